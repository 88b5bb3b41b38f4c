/*
 * Shows one PDF, either rendered from a file in app storage with the PDFView library or opened as
 * a web page in a WebView. onCreate reads the link, mode, topic, folder and notification extras
 * from the Intent and turns the topic and folder into plain file and folder names. It then calls
 * setdataofPdf, which picks the source from status. Web loading runs Urlselection then loadurl,
 * and a shared progress dialog stays up until the page reports progress or finishes. The menu's
 * home items close this screen or open MainActivity, and refresh reruns the load for the current
 * mode.
 */
package mcq.engineering.exam.governmentexam;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.File;
import java.net.URLEncoder;

import mcq.engineering.exam.Api.Util;
import mcq.engineering.exam.MainActivity;
import mcq.engineering.exam.R;
import mcq.engineering.exam.Recycleview.CustomProgressDialog;

public class PdfView extends AppCompatActivity {
    private WebView mywebview;
    /**
     * Each of these fields is filled in onCreate and then only read. status picks the display
     * path, and filename and foldername are derived from topicname and pdffoldername.
     */
    String filename,foldername,topicname,status,notification,pdflink,pdffoldername;
    PDFView pdfView;
    /**
     * setdataofPdf sets this before it builds the file path. If both attempts fail it stays null,
     * and new File(null, filename) then resolves filename on its own.
     */
    File directoryname=null;
    /**
     * The dialog is shared by loadurl, myWebClient and the back handlers, so it must be created
     * before setdataofPdf can reach loadurl.
     */
    CustomProgressDialog progressDialog;
    private FrameLayout adContainerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_privacy);
        // status and pdffoldername must be non-null, because setdataofPdf calls status.equals and
        // setfoldername calls replaceAll. A null topicname gives "null.pdf", because string
        // concatenation turns it into that text.
        pdflink=getIntent().getStringExtra("result");
        status=getIntent().getStringExtra("status");
        topicname=getIntent().getStringExtra("type");
        pdffoldername=getIntent().getStringExtra("pdffolder");
        notification =getIntent().getStringExtra("notification");
        setTitle(topicname);
        // Both names must be built before setdataofPdf, which joins them into the file path.
        setfoldername();
        setfilename();

        progressDialog = new CustomProgressDialog(PdfView.this,R.drawable.custom_progress_layout);
        adContainerView = findViewById(R.id.ad_view_container);

        Util.displaybannerads(PdfView.this,this,getString(R.string.admob_banner2),adContainerView);

        try {
            // Show the up button in the action bar
            ActionBar actionBar = getSupportActionBar();
            assert actionBar != null;
            actionBar.setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){

        }
        // Both views are found before setdataofPdf, which switches their visibility.
        mywebview=(WebView)findViewById(R.id.web_view);
        pdfView = findViewById(R.id.pdfView);
        setdataofPdf();

    }
    /**
     * Picks the source from status. Any value other than "online", "offline" or "notify" falls
     * through and loads nothing. "online" leaves the views as the layout set them.
     */
    private void setdataofPdf() {

        if(status.equals("online")){
            Urlselection();
        }else if(status.equals("offline")){
            mywebview.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
            // The app's private files directory is tried first. External storage is used only if
            // building that path throws.
            try {
                directoryname=new File(this.getFilesDir(), foldername);
            }catch (Exception e){
                try {
                    String ex_storage = Environment.getExternalStorageDirectory().toString();
                    directoryname=new File(ex_storage, foldername);
                }catch (Exception e1){
                    Toast.makeText(PdfView.this, "App has not access to use your Storage!!!", Toast.LENGTH_SHORT).show();
                }
            }

            File pdfFile = new File(directoryname, filename);
            // A missing file only shows a toast and a log line, so the PDF view stays empty and no
            // web fallback is tried here.
            if(pdfFile.exists()) {
                Log.e("PDF_EXIST!!!","YES "+topicname+"--"+filename);
                pdfView.fromFile(pdfFile)
                        .defaultPage(0)
                        .enableAntialiasing(true)
                        .onError(new OnErrorListener() {
                            @Override
                            public void onError(Throwable t) {
                                Toast.makeText(PdfView.this, "Pdf Corrupted, Please delete file and try again!!!", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .load();
            }else {
                Toast.makeText(PdfView.this, "Pdf File not Exist!!!", Toast.LENGTH_SHORT).show();
                Log.e("PDF_EXIST!!!","NO "+topicname+"--"+filename);
            }

        }else if(status.equals("notify")){
            // This path does the same folder lookup as the offline branch, but it sets the views
            // only after it knows whether the file exists.
            try {
                directoryname=new File(this.getFilesDir(), foldername);
            }catch (Exception e){
                try {
                    String ex_storage = Environment.getExternalStorageDirectory().toString();
                    directoryname=new File(ex_storage, foldername);
                }catch (Exception e1){
                    Toast.makeText(PdfView.this, "App has not access to use your Storage!!!", Toast.LENGTH_SHORT).show();
                }
            }

            File pdfFile = new File(directoryname, filename);
            if(pdfFile.exists()) {
                mywebview.setVisibility(View.GONE);
                pdfView.setVisibility(View.VISIBLE);
                Log.e("PDF_EXIST!!!","YES "+topicname+"--"+filename);
                pdfView.fromFile(pdfFile)
                        .defaultPage(0)
                        .enableAntialiasing(true)
                        .onError(new OnErrorListener() {
                            @Override
                            public void onError(Throwable t) {
                                Toast.makeText(PdfView.this, "Pdf Corrupted, Please delete file and try again!!!", Toast.LENGTH_SHORT).show();
                            }
                        })
                        .load();
            }else {
                // With no saved file, the PDF is opened from pdflink in the WebView instead.
                mywebview.setVisibility(View.VISIBLE);
                pdfView.setVisibility(View.GONE);
                Urlselection();
                Log.e("PDF_EXIST!!!","NO "+topicname+"--"+filename);
            }

        }
    }
    /**
     * Sets up the WebView before each web load. JavaScript and DOM storage are on for the viewer
     * pages, and file access from pages is off. Zoom is enabled with on-screen controls. Any
     * exception is swallowed, so the view may stay blank.
     */
    private void Urlselection() {

        try {
            mywebview.getSettings().setDomStorageEnabled(true);
            mywebview.getSettings().setJavaScriptEnabled(true);
            mywebview.getSettings().setLoadWithOverviewMode(true);
            mywebview.getSettings().setLoadsImagesAutomatically(true);
            mywebview.getSettings().setUseWideViewPort(true);

            mywebview.getSettings().setBuiltInZoomControls(true);
            mywebview.getSettings().setDisplayZoomControls(true);
            mywebview.getSettings().setSupportZoom(true);
            mywebview.getSettings().setDefaultTextEncodingName("utf-8");
            mywebview.getSettings().setPluginState(WebSettings.PluginState.ON);
            mywebview.getSettings().setSaveFormData(true);
            mywebview.getSettings().setAllowContentAccess(true);
            mywebview.getSettings().setAllowFileAccess(false);
            mywebview.getSettings().setAllowFileAccessFromFileURLs(false);
            mywebview.getSettings().setAllowUniversalAccessFromFileURLs(false);
            mywebview.getSettings().setSupportZoom(true);

            try {
                // setMixedContentMode exists only from API 21. Older devices skip it, and the
                // layer type depends on the KitKat check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mywebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    mywebview.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                } else {
                    mywebview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }catch (Exception e){

            }

            // Refresh in online mode calls loadurl directly, so these settings are applied only on
            // this path.
            loadurl();
        }catch (Exception e){

        }
    }

    public void loadurl() {

        try {
            progressDialog.show();
            // The dialog cannot be cancelled by touch. Only progress above 60, onPageFinished or
            // the back handlers remove it.
            progressDialog.setCancelable(false);
            mywebview.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {
                    // With the threshold at 60 the dialog goes away before the page has fully
                    // loaded, once most of it is in.
                    if(progress>60){
                        progressDialog.dismiss();
                    }
                }
            });

            mywebview.setWebViewClient(new myWebClient());
            mywebview.setClickable(true);
            if(pdflink.contains("http")){
                if(pdflink.contains("https://drive.google.com")){
                    mywebview.loadUrl(pdflink);
                    Log.e("URL LOAD!!!","FIRST!!");
                }else {
                    Log.e("URL LOAD!!!","SECOND!!");
                    mywebview.loadUrl("https://docs.google.com/viewer?url="+URLEncoder.encode(pdflink, "UTF-8"));
                }
            }else {
                Log.e("URL LOAD!!!","LAST!! "+pdflink);
                mywebview.loadUrl("https://drive.google.com/file/d/"+pdflink+"/view?usp=sharing");
            }

        }catch (Exception e){
            // e.getMessage() can be null, for example with a null pdflink, and Log.e would then
            // get a null message.
            Log.e("Erorr!!!!!",e.getMessage());
        }

    }
    /**
     * Keeps link navigation inside this WebView and ties the progress dialog to each page load.
     */
    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            progressDialog.show();
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressDialog.dismiss();

        }
    }
    /**
     * Turns the topic into a file name. It removes \ / : * ? " < > |, turns hyphens into
     * underscores and drops parentheses. For example "SSC-JE (Civil)" becomes "SSC_JE Civil.pdf".
     */
    private void setfilename() {
        filename=topicname+".pdf";
        filename=filename.replaceAll("[\\\\/:*?\"<>|]", "");
        filename=filename.replaceAll("[-]", "_");
        filename=filename.replaceAll("[()]", "");
    }

    /**
     * Cleans the folder name the same way as setfilename, so "Past-Papers (2)" becomes
     * "Past_Papers 2". No .pdf suffix is added.
     */
    private void setfoldername() {
        foldername=pdffoldername;
        foldername=foldername.replaceAll("[\\\\/:*?\"<>|]", "");
        foldername=foldername.replaceAll("[-]", "_");
        foldername=foldername.replaceAll("[()]", "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first steps through the WebView's own page history and closes the activity only
        // when there is none left. Returning true marks the key as handled here.
        if((event.getAction()==KeyEvent.ACTION_DOWN)&&(keyCode==KeyEvent.KEYCODE_BACK)) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }catch (Exception e){

            }
            if (mywebview.canGoBack()) {
                mywebview.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed already closes the activity. The dialog is dismissed afterwards so
        // it does not outlive the screen.
        super.onBackPressed();
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }catch (Exception e){

        }
        finish();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_introduction,menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem){


        // Both home items branch on the notification extra. With no extra they stay in the app's
        // stack, and with one they start MainActivity.
        switch (menuItem.getItemId()){
            case android.R.id.home:
                try {
                    if(notification==null){
                        Log.e("HOME_EMPTY!!!!","notification is empty!!!");
                        // The ad load is started and finish() runs at once without waiting. If the
                        // ad loads later, it is shown with this activity as its host.
                        InterstitialAd.load(this,getString(R.string.admob_fullpage), new AdRequest.Builder().build(),
                                new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                                        super.onAdLoaded(ad);
                                        Log.e("FULL_ADS_1!!!","onAdLoaded");
                                        ad.show(PdfView.this);

                                    }

                                    @Override
                                    public void onAdFailedToLoad(@NonNull LoadAdError e) {
                                        super.onAdFailedToLoad(e);
                                        Log.e("FULL_ADS_1_ERR!!!",e.toString());
                                    }
                                });


                        finish();

                    }else {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }catch (Exception e){
                    Log.e("HOME_ERROR!!!!",e.getMessage());
                }
                // Returns here, so the home case never reaches super.onOptionsItemSelected.
                return true;
            case R.id.home_main:
                if(notification==null){
                    Log.e("HOME_EMPTY!!!!","notification is empty!!!");
                    try {
                        InterstitialAd.load(this,getString(R.string.admob_fullpage), new AdRequest.Builder().build(),
                                new InterstitialAdLoadCallback() {
                                    @Override
                                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                                        super.onAdLoaded(ad);
                                        Log.e("FULL_ADS_1!!!","onAdLoaded");
                                        ad.show(PdfView.this);
                                    }

                                    @Override
                                    public void onAdFailedToLoad(@NonNull LoadAdError e) {
                                        super.onAdFailedToLoad(e);
                                        Log.e("FULL_ADS_1_ERR!!!",e.toString());
                                    }
                                });


                        // Closes this activity along with the instances these classes return. If a
                        // call throws, each nested catch drops the first call of the list before
                        // and tries the rest again. The last level calls only finish(), so this
                        // activity always closes.
                        Ignou_notes_5.getInstance().finish();
                        Coaching_notes_4.getInstance().finish();
                        Test_series_3.getInstance().finish();
                        Topper_booklet_2.getInstance().finish();
                        Pastpaper_1.getInstance().finish();
                        finish();

                    }catch (Exception e){
                        try {
                            Coaching_notes_4.getInstance().finish();
                            Test_series_3.getInstance().finish();
                            Topper_booklet_2.getInstance().finish();
                            Pastpaper_1.getInstance().finish();
                            finish();
                        }catch (Exception e1){
                            try {
                                Test_series_3.getInstance().finish();
                                Topper_booklet_2.getInstance().finish();
                                Pastpaper_1.getInstance().finish();
                                finish();
                            }catch (Exception e1111){
                                try {
                                    Topper_booklet_2.getInstance().finish();
                                    Pastpaper_1.getInstance().finish();
                                    finish();
                                }catch (Exception e4){
                                    try {
                                        Pastpaper_1.getInstance().finish();
                                        finish();
                                    }catch (Exception e5){
                                        finish();
                                    }

                                }
                            }
                        }
                    }


                }else {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    finish();
                }

                // break leads to super.onOptionsItemSelected, unlike the home case.
                break;
            case R.id.refresh:
                // Refresh in online mode reloads the URL. In offline mode it only jumps back to
                // page 0 and does not reopen the file. In notify mode it reruns the whole
                // file-or-web choice, which can start a web load again.
                if(status.equals("online")){
                    loadurl();
                }else if(status.equals("offline")){
                    pdfView.jumpTo(0);
                }else if(status.equals("notify")){
                    setdataofPdf();
                }


        }
        return super.onOptionsItemSelected(menuItem);
    }

}
