/*
 * Lists the items of one category fetched from a server and lets the user open each one as a quiz
 * or a PDF, or save the PDF on the device. onCreate reads the server base URL from shared
 * preferences and the request path and category from the intent, then checkConnection leads to
 * getEngineering, whose Retrofit callback turns the response arrays into rows and picks the
 * adapter. Each row callback copies the row's shown name and link into tablename and apilinkdata,
 * which uploadquiz, setfilename and DownloadFile then read. Saved files live in a folder named by
 * setfoldername from the category, and only one download runs at a time.
 */
package mcq.engineering.exam.governmentexam;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import mcq.engineering.exam.Api.Tutorial_list_Api;
import mcq.engineering.exam.Api.Tutorial_list_model;
import mcq.engineering.exam.Api.Util;
import mcq.engineering.exam.Comingsoon;
import mcq.engineering.exam.MainActivity;
import mcq.engineering.exam.Nonetowrk;
import mcq.engineering.exam.R;
import mcq.engineering.exam.Recycleview.CustomProgressDialog;
import mcq.engineering.exam.Recycleview.Model_class;
import mcq.engineering.exam.Recycleview.RecycleAdapter;
import mcq.engineering.exam.Recycleview.RecycleAdapter_download;
import mcq.engineering.exam.Submitissue;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Both listener interfaces are implemented because getEngineering may install either adapter type,
 * and each calls back into this activity.
 */
public class Topper_booklet_2 extends AppCompatActivity implements RecycleAdapter_download.OnItemClickListener, RecycleAdapter.Onclicklisten {
    /**
     * Rows shared by reference with whichever adapter is installed; filled only in the
     * getEngineering callback.
     */
    private ArrayList<Model_class> profiles;
    private SearchView searchView;
    /**
     * Only the adapter chosen in getEngineering is created and the other stays null, which is why
     * filterview wraps each one in its own try.
     */
    private RecycleAdapter_download recycleAdapter ;
    private RecycleAdapter recycleAdapter1 ;
    private RecyclerView recyclerView;
    ProgressDialog mProgressDialog;
    private CustomProgressDialog progressDialog;
    private Model_class model_class;
    private String BASE_URL;
    /**
     * Parallel arrays from the response, indexed by row; entry i of each builds row i.
     */
    private String[] apilink,imagelink,topics;
    /**
     * tablename and apilinkdata always hold the name and link of the row tapped last; filename is
     * derived from tablename and foldername from path2.
     */
    private String getapilink,path2,notification,apilinkdata,tablename,foldername,filename,downloadlink;
    static Topper_booklet_2 tutoriallist;
    private static final int PERMISSION_REQUEST_CODE = 100;
    private AdView adView;
    private FrameLayout adContainerView;
    long total=0;
    /**
     * Set when a download starts and cleared when it ends; while it is true, onDownloadClick
     * refuses a new download.
     */
    private Boolean isanydowloadinprogress=false;
    /**
     * Row of the running download, refreshed once the file is saved or the download fails.
     */
    private int itemClickPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upsc_exam_list);
        //Admob Start.....................

        MobileAds.initialize(this);

        //Admob End.....................

        try{
            SharedPreferences sharedPreferences=getApplicationContext().getSharedPreferences("API_Data",MODE_PRIVATE);
            // Without a stored base URL this stays null and the list request cannot be built.
            BASE_URL=sharedPreferences.getString("baseurl",null);
            getapilink=getIntent().getStringExtra("result");
            path2=getIntent().getStringExtra("type");
            // A non-null value changes what the home button does in onOptionsItemSelected.
            notification=getIntent().getStringExtra("notification");

        }catch (Exception ex){
            Log.e("Prevoius Activity "," error is "+ex.toString());
        }
        //Enable backbutton on abr
        try {
            ActionBar actionBar = getSupportActionBar();
            assert actionBar != null;
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception ex) { }
        initializeUI();
        // A static reference lets other screens reach this activity through getInstance. It is
        // cleared again in onDestroy.
        tutoriallist=this;
        try {

            // If the type extra is missing, toUpperCase throws and the catch also skips folder
            // setup and loading.
            setTitle(path2.toUpperCase() + " LIST");
            // foldername must be set before any row is saved or deleted, because DownloadFile and
            // onDeleteClick build their paths from it.
            setfoldername();
            checkConnection();
        }catch (Exception ex){
            Log.e("Title or Topic List"," error is "+ex.toString());
        }
    }
    @Override
    public void OnClick(int position) throws IOException {
        // Name and link are read back from the tapped row's views, so they match what the adapter
        // shows after filtering.
        tablename=((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
        apilinkdata=((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.namedetails)).getText().toString();
        // An empty link means the item has no content yet, so the Comingsoon screen opens instead.
        if(apilinkdata.equals(""))
            startActivity(new Intent(this, Comingsoon.class));
        else {
            uploadquiz("online");
        }
    }
    private void initializeUI() {
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
        recyclerView=(RecyclerView) findViewById(R.id.recycle3);
        searchView=(SearchView) findViewById(R.id.searchview);
        // Search stays hidden until the first row is loaded.
        searchView.setVisibility(View.GONE);
        searchView.setQueryHint("Enter Topic hint..");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        profiles=new ArrayList<>();
        // The dialog cannot be cancelled and stays up until the first row is built or the screen
        // closes.
        progressDialog.show();
        progressDialog.setCancelable(false);

        //admob banner

        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        adContainerView.addView(adView);
        loadBanner();

        //admob banner


    }

    //New Banner Add

    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner; for example, 1080 px at
     * density 2.625 gives 1080 / 2.625 = 411.4, cut to 411 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //End New Banner Add

    private void filterview(){
        // Each query is passed to both adapters; the one that is null throws and is skipped, and
        // returning false leaves the SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                try {
                    recycleAdapter.getFilter().filter(s);
                }catch (Exception ex){

                }
                try {
                    recycleAdapter1.getFilter().filter(s);
                }catch (Exception ex){

                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                try {
                    recycleAdapter.getFilter().filter(s);
                }catch (Exception ex){

                }
                try {
                    recycleAdapter1.getFilter().filter(s);
                }catch (Exception ex){

                }
                return false;
            }
        });
    }
    /**
     * A link containing ".json" opens the quiz screen; any other link is treated as a PDF and
     * opens the viewer with status "online" or "offline".
     */
    private void uploadquiz(String status) {
        try {

            Intent myIntent1 ;
            if(apilinkdata.contains(".json")){
                myIntent1 = new Intent(this, Test_series_3.class);
            }else{
                myIntent1 = new Intent(this, PdfView.class);
                myIntent1.putExtra("status",status);
            }
            // pdffolder carries the raw category, not the cleaned foldername.
            myIntent1.putExtra("pdffolder",path2);
            myIntent1.putExtra("result",apilinkdata);
            myIntent1.putExtra("type",tablename);
            startActivity(myIntent1);
        } catch (Exception ex) {
            Log.e("OnClick"," error is "+ex.toString());
        }
    }
    @Override
    public void onDeleteClick(int position) throws IOException {
        tablename=((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
        apilinkdata=((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.namedetails)).getText().toString();
        setfilename();
        File photo=null;
        try {
             // The internal files folder is used first; external storage is tried only if building
             // that folder throws.
             photo = new File(getFilesDir(),foldername);
            if (!photo.exists()) {
                // mkdir makes one level, enough here since the parent is the app's files folder.
                photo.mkdir();
            }
        }catch (Exception ex){
            try {
                String root = Environment.getExternalStorageDirectory().toString();
                 photo = new File(root, foldername);
                if (!photo.exists()){
                    photo.mkdir();
                }
            }catch (Exception ex1){
                Log.e("ExternalSave!!!",ex.getMessage());
            }
       }
        File file = new File(photo, filename);
        if (file.exists()) {
            Log.e("FILE_EXIST!!!","YES");
            // A missing file is left alone, so deleting twice does nothing.
            file.delete();
        }
        // Rebinds the row so it is drawn again after the file is gone.
        recycleAdapter.notifyItemChanged(position);
    }
    @Override
    public void onOnlineClick(int position) throws IOException {
        tablename=((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
        apilinkdata=((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.namedetails)).getText().toString();
        if(apilinkdata.equals(""))
            startActivity(new Intent(this, Comingsoon.class));
        else {
            uploadquiz("online");
        }
    }

    @Override
    public void onOfflineClick(int position) throws IOException {
        tablename = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
        apilinkdata = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.namedetails)).getText().toString();
        // filename and foldername are refreshed from this row and the category before the offline
        // copy is opened.
        setfilename();
        setfoldername();
        if (apilinkdata.equals(""))
            startActivity(new Intent(this, Comingsoon.class));
        else {
            uploadquiz("offline");
        }
    }

    @Override
    public void onDownloadClick(int position) throws IOException {
        // Only one download may run; a second tap while one is running just shows a toast.
        if(!isanydowloadinprogress) {
            tablename = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
            apilinkdata = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.namedetails)).getText().toString();
            if (apilinkdata.equals(""))
                startActivity(new Intent(this, Comingsoon.class));
            else {
                setfilename();
                // Kept for DownloadFile, which refreshes this row when it finishes.
                this.itemClickPosition = position;
                // The download starts only when Util.isallpermissionok returns true; otherwise
                // nothing happens and the flag stays false.
                if (Util.isallpermissionok(this, this)) {
                    // Set before the task starts so a quick second tap is already refused.
                    isanydowloadinprogress = true;
                    try {
                        startdownloading();
                    } catch (Exception ex) {
                        Log.e("download_error!!!", ex.getMessage());
                    }
                }
            }
        }else
            Toast.makeText(tutoriallist,"Another Downloading in progress, Please Wait!!!",Toast.LENGTH_SHORT).show();
    }

    public void getEngineering() {
        //Define the logging interceptor
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level logs the full request and response bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        //Define the http client
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(logging);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClientBuilder.build())
                .build();
        //creating API service
        Tutorial_list_Api Api = retrofit.create(Tutorial_list_Api.class);
        Call<Tutorial_list_model> call = Api.getData(getapilink);
        //Execute the request asynchronously
        call.enqueue(new Callback<Tutorial_list_model>() {
            @Override
            public void onResponse(Call<Tutorial_list_model> call, Response<Tutorial_list_model> response) {
                if (response.isSuccessful()) {
                    Tutorial_list_model myResult = response.body();
                    if (myResult != null) {
                        try {
                            // Row i takes its name from topics[i], its description (later read
                            // back as the link) from apilink[i], and its image from imagelink[i].
                            topics = myResult.getTutorialname();
                            apilink = myResult.getTutorialimagelink();
                            imagelink=myResult.getTutorialtopiclink();
                            for (int i = 0; i < topics.length; i++) {
                                model_class = new Model_class();
                                model_class.setNumber(foldername);
                                model_class.setFullname(topics[i]);
                                model_class.setDescription(apilink[i]);
                                if(!imagelink[i].equals(""))
                                    model_class.setItemimage(BASE_URL+imagelink[i]);
                                profiles.add(model_class);
                                // The adapter type is chosen from the first two links: with
                                // {"a.json", "b.pdf"}, s is "a.json---b.pdf", contains ".json",
                                // and gets the plain adapter. With a single link, index 1 throws
                                // and s is just the first link.
                                String s="";
                                try {
                                     s=apilink[0]+"---"+apilink[1];
                                }catch (Exception ex){
                                     s=apilink[0];
                                }
                                try {
                                  if(s.contains(".json")){
                                      recycleAdapter1 = new RecycleAdapter(Topper_booklet_2.this, profiles, Topper_booklet_2.this);
                                      recyclerView.setAdapter(recycleAdapter1);
                                  }else{
                                      recycleAdapter = new RecycleAdapter_download(Topper_booklet_2.this, profiles,Topper_booklet_2.this);
                                      recyclerView.setAdapter(recycleAdapter);
                                  }
                                }catch (Exception ex){
                                    recycleAdapter1 = new RecycleAdapter(Topper_booklet_2.this, profiles, Topper_booklet_2.this);
                                    recyclerView.setAdapter(recycleAdapter1);
                                }
                                // Runs on every row; after the first row the dialog is gone and
                                // search is visible, so later passes change nothing visible.
                                filterview();
                                searchView.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                            }
                        } catch (Exception ex) {
                            Log.e("Api Message", " error is " + ex.toString());
                        }
                    }
                    // No rows at all (null body, empty list or an error before the first row) is
                    // handled like a failed response.
                    if (profiles.isEmpty()) {
                        progressDialog.dismiss();
                        startActivity(new Intent(Topper_booklet_2.this, Comingsoon.class));
                        finish();
                    }
                }else{
                    // A non-success HTTP status opens Comingsoon and closes this screen.
                    Intent intent = new Intent(Topper_booklet_2.this, Comingsoon.class);
                    startActivity(intent);
                    finish();
                }
            }

           @Override
            public void onFailure(Call<Tutorial_list_model> call, Throwable t) {
                // Network or parsing failure: a toast, then this screen closes.
                Toast.makeText(Topper_booklet_2.this,"Server Error",Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_onlyhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                try {
                    // Without a notification extra the home button only closes this screen; with
                    // one it starts MainActivity before closing.
                    if (notification == null) {
                        Log.e("HOME_EMPTY!!!!", "notification is empty!!!");
                        finish();
                    } else {
                        Intent I = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(I);
                        finish();
                    }
                } catch (Exception ex) {
                    Log.e("HOME_ERROR!!!!", ex.getMessage());
                    finish();
                }
                return true;
            case R.id.home_main:
                try {
                    // Also closes the Pastpaper_1 screen reached through its static instance; if
                    // that call throws, this screen still closes.
                    Pastpaper_1.getInstance().finish();
                    finish();
                } catch (Exception ex) {
                    finish();
                    Log.e("Optionitem"," Error is" + ex.getMessage());
                }
                return true;
            case R.id.problem:
                startActivity(new Intent(this, Submitissue.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Downloads the tapped row's PDF into the category folder on a background thread and reports
     * the result on the UI thread.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        // The link and file name of the tapped row are copied when the task is made, so taps on
        // other rows while it runs do not change what is fetched or where it is saved.
        private final String apilinkdata = Topper_booklet_2.this.apilinkdata;
        private final String filename = Topper_booklet_2.this.filename;
        @Override
        protected Void doInBackground(String... strings) {
            File photo= null;
            try {
                // Same folder resolution as onDeleteClick, so a delete finds what a download
                // wrote.
                photo = new File(getFilesDir(),foldername);
                if (!photo.exists()) {
                    photo.mkdir();
                }
            }catch (Exception ex){
                try {
                    String root = Environment.getExternalStorageDirectory().toString();
                    photo = new File(root, foldername);
                    if (!photo.exists()){
                        photo.mkdir();
                    }
                }catch (Exception ex1){
                    Log.e("ExternalSave!!!",ex.getMessage());
                }
            }
            File pdfFile = new File(photo, filename);
            try{
                if (pdfFile.exists()) {
                    Log.e("FILE_EXIST!!!","YES");
                    pdfFile.delete();
                }
                // Any older copy is deleted and an empty file created before the fetch; a failed
                // download deletes it again below.
                pdfFile.createNewFile();

                    Log.e("DOWNLOADING!!!",foldername+"---"+filename);

            }catch (IOException e){
                Log.e("ERORR!!!",e.getMessage());
                e.printStackTrace();
            }
            try{
                URL url;
                // Three link forms: a Google Drive share link, any other http link used as is, and
                // a bare value.
                if (apilinkdata.contains("http")) {
                    if (apilinkdata.contains("https://drive.google.com")) {
                        // Characters at positions 33 through 64 of the link (32 characters) are
                        // appended as the id parameter of the direct-download address.
                        String main="https://drive.google.com/uc?export=download&id="+apilinkdata.substring(33, 65);
                        url = new URL(main);
                        Log.e("URL LOAD!!!","FIRST!!");
                    } else {
                        Log.e("URL LOAD!!!","SECOND!!");
                        url = new URL(apilinkdata);
                    }
                } else {
                    // A bare value is treated as a Google Drive file id
                    Log.e("URL LOAD!!!","LAST!! "+apilinkdata);
                    url = new URL("https://drive.google.com/uc?export=download&id="+apilinkdata);
                }
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.connect();
                InputStream is = c.getInputStream();
                FileOutputStream fos = new FileOutputStream(pdfFile);
                // Copies in 1 MB chunks until read returns -1 at end of stream; the > 0 test also
                // stops on a zero-length read.
                byte[] buffer = new byte[1024 * 1024];
                int len;
                while ((len = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                fos.close();
                is.close();
                c.disconnect();
                // On success the toast, row refresh and flag reset run on the UI thread, and the
                // method returns before the failure path.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Topper_booklet_2.this, "File Offline Saved!!!", Toast.LENGTH_SHORT).show();
                        // The download adapter is the only one that offers downloads, so it is the
                        // one set here.
                        recycleAdapter.notifyItemChanged(itemClickPosition);
                        isanydowloadinprogress=false;
                    }
                });
                return null;
            } catch (FileNotFoundException e) {
                Log.e("Error!!!",e.getMessage());
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Only a failed download gets here: the empty or partial file is removed, so the row
            // does not show a saved copy, and the user is told.
            pdfFile.delete();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Topper_booklet_2.this, "Download failed", Toast.LENGTH_SHORT).show();
                    recycleAdapter.notifyItemChanged(itemClickPosition);
                }
            });
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Clears the flag after failure too, since the failure path does not reset it itself.
            isanydowloadinprogress=false;
        }
    }
    /**
     * Each call makes a new task, because an AsyncTask instance can run only once.
     */
    private void startdownloading() {
        new DownloadFile().execute();
    }
    /**
     * Runs getEngineering off the main thread; since the request is enqueued, doInBackground
     * returns at once and results arrive in the Retrofit callback.
     */
    class displayquizsubjectlistbyAPI extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                getEngineering();
            }catch (Exception ex){
                ex.printStackTrace();
                Log.e("Background"," error is "+ex.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }
    /**
     * Without a usable connection the Nonetowrk screen opens and this screen closes, so no request
     * is made.
     */
    public void checkConnection() {
        if (isOnline()) {
            try {
                new displayquizsubjectlistbyAPI().execute();
            } catch (Exception ignored) {

            }
        } else {
            Toast.makeText(this, "Connected to Internet to get more Functionality", Toast.LENGTH_SHORT).show();
            Intent myIntent = new Intent(this, Nonetowrk.class);
            startActivity(myIntent);
            finish();
        }
    }
    /**
     * Returns false when there is no active network, when it is not connected or connecting, or
     * when Util.isVPNused reports a VPN, so a VPN counts as offline.
     */
    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if ((netInfo == null || !netInfo.isConnectedOrConnecting())|| Util.isVPNused(this)) {
            return false;
        }
        return true;
    }
    /**
     * Builds a file name from the row name: "Paper-1 (2019): A/B" drops \ / : * ? " < > | to
     * "Paper-1 (2019) AB", gains ".pdf", turns '-' into '_' and drops parentheses, giving "Paper_1
     * 2019 AB.pdf"; spaces are kept.
     */
    private void setfilename(){
        filename=tablename.replaceAll("[\\\\/:*?\"<>|]","");
        filename=filename+".pdf";
        filename=filename.replaceAll("[-]","_");
        filename=filename.replaceAll("[()]","");
        Log.e("filename!!!",filename);
    }
    /**
     * Same cleaning as setfilename applied to the category, without the extension.
     */
    private void setfoldername(){
        foldername=path2.replaceAll("[\\\\/:*?\"<>|]","");
        foldername=foldername.replaceAll("[-]","_");
        foldername=foldername.replaceAll("[()]","");
        Log.e("setFolder!!!",foldername);
    }
    /**
     * Returns null before the first onCreate and after the last instance is destroyed.
     */
    public static Topper_booklet_2 getInstance() {
        return tutoriallist;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if the reference still points here, so a newer instance that replaced it
        // keeps its reference.
        if (tutoriallist == this) {
            tutoriallist = null;
        }
    }
}
