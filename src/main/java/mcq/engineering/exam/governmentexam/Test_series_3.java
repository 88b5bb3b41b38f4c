/*
 * Screen that lists the test series for one exam. It reads a base URL from the API_Data
 * preferences and a list path, type and notification flag from the starting intent. It fetches the
 * list with Retrofit and fills a RecyclerView with either a plain clickable adapter or a download
 * adapter, depending on whether the first links contain ".json". Row taps read the name and link
 * back out of the row's TextViews into the shared tablename and apilinkdata fields, which
 * uploadquiz passes on to a JSON screen or a PDF viewer. Downloads and deletions use a file named
 * after the row title, inside a folder named after the type extra. The isanydowloadinprogress flag
 * allows one download at a time, and a static reference lets other screens reach the live instance
 * through getInstance.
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

//Return Test series of each exams
public class Test_series_3  extends AppCompatActivity implements RecycleAdapter_download.OnItemClickListener, RecycleAdapter.Onclicklisten  {

    /**
     * Download adapter, built only when the fetched links do not look like JSON. The delete and
     * download handlers call notifyItemChanged on it to rebind a row.
     */
    private RecycleAdapter_download recycleAdapter;
    private RecyclerView recyclerView;
    /**
     * Parallel arrays from the API response, matched by index: topics[i] is a row title,
     * apilink[i] its link and imagelink[i] its image path.
     */
    private String []topics=null;
    private String []apilink=null;
    private String []imagelink=null;

    private Model_class model_class=null;
    private ArrayList<Model_class> profiles;
    private SearchView searchView;
    private CustomProgressDialog progressDialog;
    ProgressDialog mProgressDialog;
    /**
     * Read from the "baseurl" preference and used both as the Retrofit base URL and as the prefix
     * for row image paths.
     */
    private String BASE_URL=null;
    /**
     * Path passed to Tutorial_list_Api.getData to pick which list is fetched.
     */
    private String getapilink=null;
    private String downloadlink=null;
    /**
     * Title of the last tapped row, which setfilename and the intent extras use.
     */
    private String tablename=null;
    /**
     * Adapter position of the row whose download was started, so the row can be rebound when the
     * download ends.
     */
    private int itemClickPosition=-1;
    /**
     * True from the start of a download until it succeeds or onPostExecute runs, and blocks a
     * second download meanwhile.
     */
    private Boolean isanydowloadinprogress=false;
    private static final int PERMISSION_REQUEST_CODE = 100;
    private String filename=null;
    private String foldername=null;
    private String path2=null;
    private String notification=null;
    /**
     * Link text of the last tapped row, shared by uploadquiz, setfilename callers and the download
     * task.
     */
    private String apilinkdata=null;
    private RecycleAdapter recycleAdapter1;
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy only if it
     * still points here.
     */
    static Test_series_3 tutoriallist;
    private AdView adView;
    private FrameLayout adContainerView;

    //getting all api link and result from activity and intialise viewunit
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upsc_exam_list);

        MobileAds.initialize(this);
        try {
            // The preference and the three extras are read in one try, so if any read throws, the
            // later fields stay null and only a log line is written.
            SharedPreferences preferences =getApplicationContext().getSharedPreferences("API_Data", MODE_PRIVATE);
            BASE_URL=preferences.getString("baseurl",null);
            getapilink=getIntent().getStringExtra("result");
            path2=getIntent().getStringExtra("type");
            notification=getIntent().getStringExtra("notification");
        }catch (Exception e){
            Log.e("Prevoius Activity ", " error is "+e.toString());
        }

        //set back button in tooblar
        try {
            // getSupportActionBar returns null when the theme has no action bar, and the catch
            // ignores that case.
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){}
        // Runs before the fetch starts so the progress dialog is already showing and profiles is
        // not null when the response arrives.
        initializeUI();
        tutoriallist=this;

        try {
            // A missing "type" extra makes path2 null, so this line throws and the catch also
            // skips setfoldername and checkConnection.
            setTitle(path2.toUpperCase()+" LIST");
            // Must run before checkConnection, because each row built from the response stores
            // foldername through setNumber.
            setfoldername();
            checkConnection();
        }catch (Exception e){
            Log.e("Title or Topic List"," error is "+e.toString());
        }
    }

    private void initializeUI(){
        // Blocking progress dialog, dismissed once rows are added or before the screen is left for
        // Comingsoon.
        progressDialog = new CustomProgressDialog(Test_series_3.this,R.drawable.custom_progress_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycle3);
        searchView=(SearchView) findViewById(R.id.searchview);
        // Stays hidden until at least one row has loaded, when getEngineering makes it visible.
        searchView.setVisibility(View.GONE);
        searchView.setQueryHint("Enter Topic hint..");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        profiles=new ArrayList<>();
        progressDialog.show();
        // Not cancelable, so the user cannot dismiss it by tapping while the list is still
        // loading.
        progressDialog.setCancelable(false);
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        adContainerView.addView(adView);
        // Called after the AdView is attached to its container, so the ad size can be set before
        // the request goes out.
        loadBanner();

    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The ad size must be set on the AdView before loadAd is called.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width from pixels to density-independent units. For example, 1080 px
        // at density 2.75 gives 392.7, which the cast truncates to 392.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //search view
    private void filterview(){
        // Sends each query to both adapters. Only one of them is set for a given list, and the
        // null one throws inside its own try, which ignores the error.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                try {
                    recycleAdapter.getFilter().filter(s);
                }catch (Exception e){}
                try {
                    recycleAdapter1.getFilter().filter(s);
                }catch (Exception e){}
                // Returning false leaves the SearchView to do its default handling after
                // filtering.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                try {
                    recycleAdapter.getFilter().filter(s);
                }catch (Exception e){}
                try {
                    recycleAdapter1.getFilter().filter(s);
                }catch (Exception e){}
                return false;
            }
        });
    }

    //uplaod data to diffrent view with different status
    private void uploadquiz(String status){
        try {
            Intent intent;
            // A link containing ".json" opens Coaching_notes_4 without a status. Any other link
            // opens PdfView with "online" or "offline" as the status.
            if (apilinkdata.contains(".json")) {
                intent = new Intent(Test_series_3.this, Coaching_notes_4.class);
            } else {
                intent = new Intent(Test_series_3.this, PdfView.class);
                intent.putExtra("status", status);
            }
            // The viewer gets the exam type as the PDF folder, the row link as "result" and the
            // row title as "type".
            intent.putExtra("pdffolder",path2);
            intent.putExtra("result",apilinkdata);
            intent.putExtra("type",tablename);
            startActivity(intent);

        }catch (Exception e){
            Log.e("OnClick"," error is "+e.toString());
        }
    }

    //for delete offline data
    @Override
    public void onDeleteClick(int position) throws IOException {
        // Reads the title and link from the row's views, so the row must be laid out on screen:
        // findViewHolderForAdapterPosition returns null for a position that has no view holder.
        tablename=((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
        apilinkdata=((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.namedetails)).getText().toString();
        // Builds the same file name that the download step wrote, so the copy that gets deleted is
        // the one that was downloaded.
        setfilename();
        //check and delete offline file
        File file = null;
        try {
            // Uses the same folder rules as the download task: the app files directory first, and
            // external storage only if that path throws.
            file = new File(getFilesDir(), foldername);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            try {
                String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
                file = new File(extStorageDirectory, foldername);
                if (!file.exists()) {
                    file.mkdir();
                }
            } catch (Exception e2) {
                Log.e("ExternalSave!!!", e.getMessage());
            }
        }
        // Deletes the copy only if it exists. Afterwards the row is rebound so the adapter can
        // redraw it.
        final File myFile = new File(file,filename);
        if (myFile.exists()){
            Log.e("FILE_EXIST!!!","YES");
            myFile.delete();
        }
        //update data by using notifyItemChanged and adapter position
        recycleAdapter.notifyItemChanged(position);
    }

    //online quiz function
    @Override
    public void onOnlineClick(int position) throws IOException {
        tablename=((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
        apilinkdata=((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.namedetails)).getText().toString();
        // An empty link means the item has no content yet, so Comingsoon is shown in place of a
        // viewer.
        if (apilinkdata.equals("")){
            Intent intent = new Intent(this, Comingsoon.class);
            startActivity(intent);
        }
        else {
            uploadquiz("online");
        }
    }

    //item click from the json list adapter, opens the item online
    @Override
    public void OnClick(int position) throws IOException {
        // Handler for rows in the JSON list adapter. It behaves the same way as onOnlineClick.
        tablename=((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
        apilinkdata=((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.namedetails)).getText().toString();

        if (apilinkdata.equals("")){
            Intent intent = new Intent(this, Comingsoon.class);
            startActivity(intent);
        }
        else {
            uploadquiz("online");
        }
    }

    //offline click function its call diffrent with user want to exam their offline data
    @Override
    public void onOfflineClick(int position) throws IOException {
        tablename=((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
        apilinkdata=((TextView)recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.namedetails)).getText().toString();
        // Refreshes the file and folder names from the tapped row before the viewer is opened.
        setfilename();
        setfoldername();
        if (apilinkdata.equals("")){
            Intent intent = new Intent(this, Comingsoon.class);
            startActivity(intent);
        }
        else {
            uploadquiz("offline");
        }
    }

    //download file with adapter position
    @Override
    public void onDownloadClick(int position) throws IOException {
        // Only one download may run at a time. A tap during a download just shows a toast through
        // the static instance.
        if (!isanydowloadinprogress) {
            tablename = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
            apilinkdata = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.namedetails)).getText().toString();

            if (apilinkdata.equals("")) {
                Intent intent = new Intent(this, Comingsoon.class);
                startActivity(intent);
            } else {
                setfilename();
                // Saved so the download task can rebind this row when it finishes.
                itemClickPosition = position;
                //check permission for download file
                if (Util.isallpermissionok(this, this)) {
                    isanydowloadinprogress = true;
                    try {
                        startdownloading();
                    } catch (Exception e) {
                        Log.e("download_error!!!", e.getMessage());
                    }
                }
            }
        }
        else {
            Toast.makeText(tutoriallist,"Another Downloading in progress, Please Wait!!!",Toast.LENGTH_SHORT).show();
        }
    }

    //call api to get data and show on view
    public void getEngineering() {
        // Logging at BODY level writes full request and response bodies to the log.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(httpLoggingInterceptor);
        // Needs BASE_URL from preferences, and Retrofit.Builder.baseUrl rejects a null or
        // malformed URL.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).client(builder.build()).build();
        Tutorial_list_Api jsonPlaceHolderAPI = retrofit.create(Tutorial_list_Api.class);
        Call<Tutorial_list_model> call = jsonPlaceHolderAPI.getData(getapilink);
        // enqueue runs the request on OkHttp's own threads, and Retrofit on Android delivers
        // onResponse and onFailure on the main thread, where the views below are touched.
        call.enqueue(new Callback<Tutorial_list_model>() {
            @Override
            public void onResponse(Call<Tutorial_list_model> call, Response<Tutorial_list_model> response) {
                if(response.isSuccessful()) {
                    Tutorial_list_model lists = response.body();
                    if (lists != null) {
                        try {
                            // Rows take their title from getTutorialname, their link from
                            // getTutorialimagelink and their image path from getTutorialtopiclink.
                            topics = lists.getTutorialname();
                            apilink = lists.getTutorialimagelink();
                            imagelink = lists.getTutorialtopiclink();
                            // The adapter, the search hookup and the dialog dismissal sit inside
                            // the loop, so they run once per row over the growing list. With zero
                            // topics none of this runs, and the check after the loop takes over.
                            for (int i = 0; i < topics.length; i++) {
                                // Each row stores the folder name, title and link, and the
                                // adapters show these later.
                                model_class = new Model_class();
                                model_class.setNumber(foldername);
                                model_class.setFullname(topics[i]);
                                model_class.setDescription(apilink[i]);
                                // Rows with an empty image path get no image. Any other path is
                                // prefixed with BASE_URL.
                                if (!imagelink[i].equals("")) {
                                    model_class.setItemimage(BASE_URL + imagelink[i]);
                                }
                                profiles.add(model_class);
                                // Decides the adapter type from the first two links. For example,
                                // ["a.json","b.pdf"] joins to "a.json---b.pdf", which contains
                                // ".json" and so gets the plain adapter. With only one link, the
                                // index error falls back to apilink[0] alone.
                                String checkiftheapifirst_two_array_url_is_jsonfile=null;
                                try {
                                    checkiftheapifirst_two_array_url_is_jsonfile = apilink[0] + "---" + apilink[1];
                                } catch (Exception e2) {
                                    checkiftheapifirst_two_array_url_is_jsonfile = apilink[0];
                                }
                                try {
                                    if (checkiftheapifirst_two_array_url_is_jsonfile.contains(".json")) {
                                        recycleAdapter1 = new RecycleAdapter(Test_series_3.this, profiles,Test_series_3.this);
                                        recyclerView.setAdapter(recycleAdapter1);
                                    } else {
                                        recycleAdapter = new RecycleAdapter_download(Test_series_3.this, profiles, Test_series_3.this);
                                        recyclerView.setAdapter(recycleAdapter);
                                    }
                                } catch (Exception e) {
                                    recycleAdapter1 = new RecycleAdapter(Test_series_3.this, profiles,Test_series_3.this);
                                    recyclerView.setAdapter(recycleAdapter1);
                                }
                                // Attaches the query listener to whichever adapters exist at this
                                // point.
                                filterview();
                                searchView.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            Log.e("Api Message", " error is " + e.toString());
                        }
                    }
                    // No rows at all (null body, empty list or an error before the first row) is
                    // handled like a failed response.
                    if (profiles.isEmpty()) {
                        progressDialog.dismiss();
                        startActivity(new Intent(Test_series_3.this, Comingsoon.class));
                        finish();
                    }
                }
                else {
                    // A non-2xx HTTP status is handled like an empty list: Comingsoon opens and
                    // this screen closes.
                    Intent intent = new Intent(Test_series_3.this, Comingsoon.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Tutorial_list_model> call, Throwable t) {
                // A network or parsing failure closes the screen after a toast, with no retry.
                Toast.makeText(Test_series_3.this,"Server Error",Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    //inflate menu in tooblar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu provides the problem report and home_main items that are handled below.
        getMenuInflater().inflate(R.menu.menu_onlyhome, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case android.R.id.home:
                try {
                    // Screens opened without a "notification" extra just close. Screens opened
                    // with one go to MainActivity first, so the back stack leads somewhere.
                    if (notification == null) {
                        Log.e("HOME_EMPTY!!!!","notification is empty!!!");
                        finish();
                    } else {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    Log.e("HOME_ERROR!!!!",e.getMessage());
                    finish();
                }
                return true;
            case R.id.problem:{
                Intent intent = new Intent(this, Submitissue.class);
                startActivity(intent);
                return true;
            }
            case R.id.home_main: {
                try {
                    // Closes the two earlier screens of this flow through their static instances.
                    // If either call throws, the catch still closes this screen.
                    Topper_booklet_2.getInstance().finish();
                    Pastpaper_1.getInstance().finish();
                    finish();
                }catch (Exception e){
                    finish();
                    Log.e("Optionitem", " Error is"+e.getMessage());
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    long total=0;

    //read and download file using async task
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        // The link and file name of the tapped row are copied when the task is made, so taps on
        // other rows while it runs do not change what is fetched or where it is saved.
        private final String apilinkdata = Test_series_3.this.apilinkdata;
        private final String filename = Test_series_3.this.filename;

        @Override
        protected Void doInBackground(String... strings) {
            File file =null;
            try {
                // foldername is read from the activity when the task runs, unlike the link and
                // file name, which were copied when the task was created.
                file = new File(getFilesDir(), foldername);
                if (!file.exists()) {
                    file.mkdir();
                }
            } catch (Exception e) {

                try {
                    String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
                    file = new File(extStorageDirectory, foldername);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                } catch (Exception e2) {
                    Log.e("ExternalSave!!!", e.getMessage());
                }
            }

            File pdfFile = new File(file,filename);
            try {
                // Any earlier copy is removed and an empty file is created, so the stream below
                // always writes into a new file.
                if (pdfFile.exists()){
                    Log.e("FILE_EXIST!!!","YES");
                    pdfFile.delete();
                }
                pdfFile.createNewFile();
                Log.e("DOWNLOADING!!!",foldername+"---"+filename);
            }catch (IOException e) {
                Log.e("ERORR!!!",e.getMessage());
                e.printStackTrace();
            }

            try {
                //drive links and bare drive ids are turned into direct download links
                URL url;
                // Links with "http" that point at Google Drive, and text without "http" (treated
                // as a bare file id), are both turned into a direct download link. Any other http
                // link is used as given.
                if (apilinkdata.contains("http")){
                    if (apilinkdata.contains("https://drive.google.com")){
                        // Takes a fixed slice of the Drive link as the id, so this depends on the
                        // link following the exact layout the code expects.
                        url = new URL("https://drive.google.com/uc?export=download&id="+ apilinkdata.substring(33,65));
                        Log.e("URL LOAD!!!","FIRST!!");
                    }
                    else {
                        Log.e("URL LOAD!!!","SECOND!!");
                        url = new URL(apilinkdata);
                    }
                }
                else {
                    Log.e("URL LOAD!!!","LAST!! "+apilinkdata);
                    url = new URL("https://drive.google.com/uc?export=download&id="+apilinkdata);
                }
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();
                InputStream input = urlConnection.getInputStream();
                FileOutputStream output = new FileOutputStream(pdfFile);
                // 1 MiB read buffer. read returns -1 at end of stream, which ends the loop.
                byte data[] = new byte[1024*1024];

                int count;
                while ((count = input.read(data)) > 0) {
                    output.write(data, 0, count);
                }
                output.close();
                input.close();
                urlConnection.disconnect();
                // UI work goes through runOnUiThread because doInBackground runs on a worker
                // thread. The flag is cleared here and again in onPostExecute.
                runOnUiThread(new Runnable() {

                    public void run() {
                        Toast.makeText(Test_series_3.this, "File Offline Saved!!!",Toast.LENGTH_SHORT).show();
                        recycleAdapter.notifyItemChanged(itemClickPosition);
                        isanydowloadinprogress=false;
                    }
                });
                return null;
            } catch (FileNotFoundException e) {
                Log.e("Error!!!",e.getMessage());
                e.printStackTrace();
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            // Only a failed download gets here: the empty or partial file is removed, so the row
            // does not show a saved copy, and the user is told.
            pdfFile.delete();
            runOnUiThread(new Runnable() {

                public void run() {
                    Toast.makeText(Test_series_3.this, "Download failed",Toast.LENGTH_SHORT).show();
                    recycleAdapter.notifyItemChanged(itemClickPosition);
                }
            });
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            //allow a new download also when this one failed
            isanydowloadinprogress=false;
        }

    }

    //start download data
    private void startdownloading(){
        // Creates a new task for each download, because an AsyncTask can run only once, and each
        // new task copies the current row's link and file name.
        new DownloadFile().execute();
    }

    public void checkConnection(){
        // The list request starts only when online. Otherwise the Nonetowrk screen opens and this
        // one closes.
        if(isOnline()){
            try {
                new displayquizsubjectlistbyAPI().execute();
            }catch (Exception e){}
        }else{
            Toast.makeText(this,"Connected to Internet to get more Functionality",Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, Nonetowrk.class);
            startActivity(intent);
            finish();
        }
    }

    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Online means an active network that is connected or connecting while Util.isVPNused
        // returns false. A null NetworkInfo counts as offline.
        if (netInfo != null && netInfo.isConnectedOrConnecting() && !Util.isVPNused(this))
        {
            return true;
        }
        return false;
    }

    //call getEngineering in background
    class displayquizsubjectlistbyAPI extends AsyncTask<String, Integer, String> {
        protected  void onPreExecute(){}
        /**
         * getEngineering only queues the Retrofit call, so this task finishes at once and the
         * response arrives through the callback.
         */
        protected  String doInBackground(final String... args){
            try {
                getEngineering();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Background"," error is "+e.toString());
            }
            return null;
        }
        protected void onPostExecute(final String result){

        }
    }
    //replace string file name for pdf with (.pdf)
    private void setfilename(){
        // Strips characters that file systems reject, adds ".pdf", turns hyphens into underscores
        // and drops parentheses. For example, "Set-1 (A/B)" becomes "Set_1 AB.pdf".
        filename=tablename.replaceAll("[\\\\/:*?\"<>|]","");
        filename=filename+".pdf";
        filename=filename.replaceAll("[-]","_");
        filename=filename.replaceAll("[()]","");
        Log.e("filename!!!",filename);

    }
    //replace string foldername name for pdf
    private void setfoldername(){
        // Same cleanup as setfilename but with no extension. For example, "SSC-JE (Civil)" becomes
        // "SSC_JE Civil".
        foldername=path2.replaceAll("[\\\\/:*?\"<>|]","");
        foldername=foldername.replaceAll("[-]","_");
        foldername=foldername.replaceAll("[()]","");
        Log.e("setFolder!!!",foldername);
    }

    public static Test_series_3 getInstance(){
        // Returns null before onCreate runs and after the instance is destroyed.
        return   tutoriallist;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the field only if it still points here, so a newer instance that has already
        // registered itself is left in place.
        if (tutoriallist == this) {
            tutoriallist = null;
        }
    }
}
