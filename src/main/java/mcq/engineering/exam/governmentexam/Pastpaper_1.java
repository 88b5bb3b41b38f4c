/*
 * Shows a list of past papers fetched from a server and lets the user open, download or delete
 * each one. On start it reads the server base URL from preferences and the folder name and list
 * type from the launching intent, then `checkConnection` either goes to the no-network screen or
 * asks the server, through Retrofit, for parallel arrays of titles, links and image paths. The
 * response fills `profiles` and picks one of two adapters: a quiz adapter when the links point at
 * JSON, or a download adapter that reports open, offline, download and delete taps back to this
 * activity. Every tap handler first copies the tapped row's title and link into `tablename` and
 * `apilinkdata`, which the file-name helpers, `uploadquiz` and the download task then read.
 * Downloads run one at a time in an `AsyncTask`, guarded by `isanydowloadinprogress`, and save
 * into a private folder named after the list.
 */
package mcq.engineering.exam.governmentexam;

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
import android.view.MenuInflater;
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
 * Acts as the click listener for both row adapters, so the quiz adapter's `OnClick` and the
 * download adapter's four callbacks all land here and share the same row-reading steps.
 */
public class Pastpaper_1 extends AppCompatActivity implements RecycleAdapter_download.OnItemClickListener, RecycleAdapter.Onclicklisten  {

    private Model_class model_class;
    /**
     * Backing rows for whichever adapter is active, filled once per server response and shared by
     * reference with that adapter.
     */
    private ArrayList<Model_class> profiles;
    private RecycleAdapter recycleAdapter1;
    private RecycleAdapter_download recycleAdapter;
    private RecyclerView recyclerView;
    /**
     * `path2` is the list name from the intent and the source of `foldername`; `getapilink` is the
     * request argument; `tablename` and `apilinkdata` hold the title and link of the row tapped
     * last.
     */
    private String BASE_URL, tablename, apilinkdata, path2, getapilink,notification;
    private String[] topics, imagelink, apilink;
    private CustomProgressDialog progressDialog;
    /**
     * Set only once a download has passed the permission check, and cleared either by the task's
     * UI-thread success step or by its `onPostExecute`.
     */
    private Boolean isanydowloadinprogress=false;
    /**
     * Holds the most recently created instance, so `getInstance` can reach the live activity from
     * outside it.
     */
    static Pastpaper_1 tutoriallist;

    private String foldername, filename;
    /**
     * Row to refresh once the background download ends, since by then the tapped position is no
     * longer known from the click.
     */
    private int itemClickPosition;
    private SearchView searchView;
    long total = 0;
    private AdView adView;
    private FrameLayout adContainerView;
    private static final int PERMISSION_REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upsc_exam_list);
        MobileAds.initialize(this);
        try {
            // The base URL must already have been stored under this key; if it is absent, the
            // Retrofit builder in `getEngineering` receives null.
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences
                    ("API_Data", MODE_PRIVATE);
            BASE_URL = sharedPreferences.getString("baseurl", null);
            path2 = getIntent().getStringExtra("result");
            getapilink = getIntent().getStringExtra("type");
            notification = getIntent().getStringExtra("notification");
        } catch (Exception e) {
            Log.e("Prevoius Activity "," error is "+e.toString());
        }

        try {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {

        }

        // UI setup comes before the load, so the list, search box and progress dialog exist when
        // the response arrives.
        initializeUI();
        tutoriallist=this;
        // Title, folder name and load share one try, so an exception in any step skips the steps
        // after it. For example, a `path2` of "ssc" gives the title "SSC LIST". The folder name
        // must be set before loading because every row stores it.
        try {
            setTitle(path2.toUpperCase() + " LIST");
            setfoldername();
            checkConnection();
        } catch (Exception e) {
            Log.e("Title or Topic List"," error is "+e.toString());
        }

    }

    /**
     * Builds the list, the hidden search box and the banner, and leaves a non-cancelable progress
     * dialog on screen. The dialog is dismissed only when rows arrive or when the empty-list path
     * runs.
     */
    private void initializeUI() {
        progressDialog=new CustomProgressDialog(this,R.drawable.custom_progress_layout);
        recyclerView=(RecyclerView)findViewById(R.id.recycle3);
       searchView =  (SearchView) findViewById(R.id.searchview);
       // Search stays hidden until at least one row has been added, because filtering needs an
       // adapter.
       searchView.setVisibility(View.GONE);
        searchView.setQueryHint("Enter Topic hint..");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        profiles=new ArrayList<Model_class>();
        progressDialog.show();
        progressDialog.setCancelable(false);

        adContainerView = findViewById(R.id.ad_view_container);
        // Step 1 - Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        adContainerView.addView(adView);
        loadBanner();

    }

    /**
     * Requests a banner whose size comes from `getAdSize`, so the size is always set before
     * `loadAd` is called.
     */
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to density-independent units for the adaptive banner.
     * For example, 1080 px at density 2.75 gives (int) 392.7 = 392 dp.
     */
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Sends each submitted or typed query to both adapters. Only the adapter built for the current
     * list exists; the other field is null, and its call throws and is ignored. Returning false
     * leaves the search box's default handling in place.
     */
    private void filterview()
    {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                try {
                    recycleAdapter.getFilter().filter(s);
                } catch (Exception e) {

                }

                try {
                    recycleAdapter1.getFilter().filter(s);
                } catch (Exception e) {

                }

               return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                try {
                    recycleAdapter.getFilter().filter(s);
                } catch (Exception e) {

                }
                try {
                    recycleAdapter1.getFilter().filter(s);
                } catch (Exception e) {

                }
                return false;
            }
        });
    }

    /**
     * Tap from the quiz adapter. It reads the title and link straight from the visible row's
     * views, so the row at `position` must be laid out. An empty link opens the coming-soon screen
     * instead of the paper.
     */
    @Override
    public void OnClick(int position) throws IOException {
        tablename=((TextView)recyclerView.findViewHolderForAdapterPosition(position)
                .itemView.findViewById(R.id.name)).getText().toString();
        apilinkdata=((TextView)recyclerView.findViewHolderForAdapterPosition(position)
                .itemView.findViewById(R.id.namedetails)).getText().toString();
        if(apilinkdata.equals("")){
            Intent intent=new Intent(Pastpaper_1.this, Comingsoon.class);
            startActivity(intent);
        }else {
            uploadquiz("online");
        }

    }

    /**
     * Picks the viewer by the link's type. A link containing ".json" opens `Topper_booklet_2`; any
     * other link opens `PdfView` with `status` ("online" or "offline"). Both screens receive the
     * list folder, the link and the row title.
     */
    private void uploadquiz(String status)
    {
        try {
            Intent intent = null;
            if (apilinkdata.contains(".json")) {
                intent = new Intent(Pastpaper_1.this, Topper_booklet_2.class);
            } else {
                intent = new Intent(Pastpaper_1.this, PdfView.class);
                intent.putExtra("status",status);
            }
            intent.putExtra("pdffolder",path2);
            intent.putExtra("result", apilinkdata);
            intent.putExtra("type", tablename);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("OnClick"," error is "+e.toString());
        }
    }


    /**
     * Removes the saved copy for the tapped row. The file name is rebuilt from the row title, so
     * it matches the name the download used for the same title.
     */
    @Override
    public void onDeleteClick(int position) throws IOException {
        tablename=((TextView)recyclerView.findViewHolderForAdapterPosition(position)
                .itemView.findViewById(R.id.name)).getText().toString();
        apilinkdata=((TextView)recyclerView.findViewHolderForAdapterPosition(position)
                .itemView.findViewById(R.id.namedetails)).getText().toString();
        setfilename();

        File folder=null;
        // The private files directory is tried first; the external-storage folder is used only
        // when building the private path throws.
        try
        {
            folder = new File(getFilesDir(), foldername);
            if (!folder.exists()) {
                folder.mkdir();
            }
        }
        catch (Exception e)
        {

            try
            {
                String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
                folder = new File(extStorageDirectory, foldername);
                if (!folder.exists()) {
                    folder.mkdir();
                }
            }
            catch (Exception exterror)
            {
                Log.e("ExternalSave!!!",e.getMessage());
            }
        }



        // If both folder attempts failed, `folder` is null and the file is looked up by name
        // alone.
        File file = new File(folder, filename);
        if (file.exists()) {
            Log.e("FILE_EXIST!!!","YES");
            file.delete();
        }

        // Rebinds the row so the adapter can redraw it now that the file is gone.
        recycleAdapter.notifyItemChanged(position);
    }

    /**
     * Download adapter's open-online tap; it behaves like `OnClick`.
     */
    @Override
    public void onOnlineClick(int position) throws IOException {

        tablename=((TextView)recyclerView.findViewHolderForAdapterPosition(position)
                .itemView.findViewById(R.id.name)).getText().toString();
        apilinkdata=((TextView)recyclerView.findViewHolderForAdapterPosition(position)
                .itemView.findViewById(R.id.namedetails)).getText().toString();
        if(apilinkdata.equals("")){

            Intent intent=new Intent(Pastpaper_1.this, Comingsoon.class);
            startActivity(intent);

        }else {
            uploadquiz("online");
        }
    }

    /**
     * Opens the paper with status "offline". The file and folder names are refreshed first so they
     * match what the download saved for this title.
     */
    @Override
    public void onOfflineClick(int position) throws IOException {
        tablename=((TextView)recyclerView.findViewHolderForAdapterPosition(position)
                .itemView.findViewById(R.id.name)).getText().toString();
        apilinkdata=((TextView)recyclerView.findViewHolderForAdapterPosition(position)
                .itemView.findViewById(R.id.namedetails)).getText().toString();
        setfilename();
        setfoldername();

        if(apilinkdata.equals("")){

            Intent intent=new Intent(Pastpaper_1.this, Comingsoon.class);
            startActivity(intent);

        }else {
            uploadquiz("offline");
        }

    }


    /**
     * Reads the tapped row, then either shows coming soon for an empty link or starts a download.
     * The download starts only if `Util.isallpermissionok` passes; otherwise the flag stays clear
     * and nothing runs.
     */
    @Override
    public void onDownloadClick(int position) throws IOException {


        // Only one download runs at a time; the flag is set when a download starts.
        if(!isanydowloadinprogress){
            tablename=((TextView)recyclerView.findViewHolderForAdapterPosition(position)
                    .itemView.findViewById(R.id.name)).getText().toString();

            apilinkdata=((TextView)recyclerView.findViewHolderForAdapterPosition(position)
                    .itemView.findViewById(R.id.namedetails)).getText().toString();

            if(apilinkdata.equals("")) {



                Intent intent = new Intent(Pastpaper_1.this, Comingsoon.class);
                startActivity(intent);

            }else {
                // The file name and position must be set before the task is created, because
                // `DownloadFile` copies `filename` when it is constructed and reports back to
                // `itemClickPosition`.
                setfilename();
                itemClickPosition = position;
                if(Util.isallpermissionok(Pastpaper_1.this,Pastpaper_1.this)){
                    isanydowloadinprogress =true;
                    try {
                        startdownloading();}
                    catch (Exception downloaderror)
                    {
                        Log.e("download_error!!!",downloaderror.getMessage());
                    }
                }



            }}

        else  {
            // Uses the static instance as the toast context; it is this activity while it is
            // alive.
            Toast.makeText(tutoriallist,"Another Downloading in progress, Please Wait!!!",Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Builds a Retrofit client on `BASE_URL` that logs full request and response bodies, then
     * queues `getData(getapilink)`. Queuing returns at once, and the result comes back on
     * Android's main thread through the callback.
     */
    public void getEngineering() {


        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        Tutorial_list_Api topic_api = retrofit.create(Tutorial_list_Api.class);
        Call<Tutorial_list_model> call = topic_api.getData(getapilink);

        call.enqueue(new Callback<Tutorial_list_model>() {
            @Override
            public void onResponse(Call<Tutorial_list_model> call,
                                   Response<Tutorial_list_model> response) {

                if (response.isSuccessful()) {

                    //   Check response is empty

                    if (response.body() != null) {

                        //        Get all details and add into Url and Display list

                        Tutorial_list_model quizmodel = response.body();

                        try {
                            // The three arrays are read as parallel: index `count` of each belongs
                            // to one row. `apilink` and `imagelink` therefore need at least as
                            // many entries as `topics`. An index error jumps to the outer catch
                            // and stops adding rows.
                            topics = quizmodel.getTutorialname();
                            apilink = quizmodel.getTutorialtopiclink();
                            imagelink = quizmodel.getTutorialimagelink();

                            for (int count = 0; count < topics.length; count++) {

                                model_class = new Model_class();
                                if (!imagelink[count].equals("")) {
                                    model_class.setNumber(foldername);
                                    model_class.setFullname(topics[count]);
                                    model_class.setDescription(apilink[count]);
                                    model_class.setItemimage(BASE_URL + imagelink[count]);

                                } else {
                                    model_class.setNumber(foldername);
                                    model_class.setFullname(topics[count]);
                                    model_class.setDescription(apilink[count]);
                                }
                                profiles.add(model_class);
                                // The adapter type is decided from the first two links joined with
                                // "---", so a ".json" in either one selects the quiz adapter. With
                                // a single link, index 1 throws and only `apilink[0]` is checked.
                                String apilink1;
                                try {
                                    apilink1 = apilink[0]+"---"+ apilink[1];
                                }
                                catch (Exception e)
                                {
                                    try {
                                        apilink1 =apilink[0];
                                    }
                                    catch (Exception e1)
                                    {
                                        Log.e("Api Message"," error is "+e1.toString());
                                        break;
                                    }
                                }
                                try {
                                    if (apilink1.contains(".json")) {
                                        // A new adapter is set on each pass over the same growing
                                        // `profiles` list, so after the last row the adapter on
                                        // screen shows every row.
                                        recycleAdapter1 = new RecycleAdapter(Pastpaper_1.this
                                                , profiles,Pastpaper_1.this);
                                        recyclerView.setAdapter(recycleAdapter1);}
                                    else
                                    {

                                        recycleAdapter = new RecycleAdapter_download(Pastpaper_1.this
                                                , profiles,Pastpaper_1.this);
                                        recyclerView.setAdapter(recycleAdapter);

                                    }
                                }
                                catch (Exception e)
                                {
                                    // If the type check itself throws, the quiz adapter is used.
                                    try {
                                        recycleAdapter1 = new RecycleAdapter(Pastpaper_1.this
                                                , profiles,Pastpaper_1.this);
                                        recyclerView.setAdapter(recycleAdapter1);
                                    }
                                    catch (Exception e1)
                                    {
                                        Log.e("Api Message"," error is "+e1.toString());
                                        break;
                                    }
                                }


                                // Search is wired and shown, and the dialog dismissed, once the
                                // first row exists; repeating this on later rows does no further
                                // harm.
                                filterview();
                                searchView.setVisibility(View.VISIBLE);

                                progressDialog.dismiss();

                            }
                        } catch (Exception e) {
                            Log.e("Api Message"," error is "+e.toString());
                        }

                    }
                    // No rows at all (empty body, empty list or an error before the first row) is
                    // handled like an unsuccessful status.
                    if (profiles.isEmpty()) {
                        progressDialog.dismiss();
                        startActivity(new Intent(Pastpaper_1.this, Comingsoon.class));
                        finish();
                    }
                } else {
                    // A non-2xx status replaces this screen with coming soon.
                    Intent intent1 = new Intent(Pastpaper_1.this,
                            Comingsoon.class);
                    startActivity(intent1);
                    finish();
                }
            }

            // Network or parsing failure: a toast is shown and the activity closes without showing
            // a list.
            @Override
            public void onFailure(Call<Tutorial_list_model> call, Throwable t) {

                Toast.makeText(Pastpaper_1.this, "Server Error",
                        Toast.LENGTH_LONG).show();
                finish();

            }
        });
    }

    /**
     * Inflates the menu resource that provides the `home_main` and `problem` items handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_onlyhome, menu);
        return true;
    }

    /**
     * `home_main` only closes this screen. The toolbar up arrow also starts `MainActivity` when
     * the screen was opened with a "notification" extra, so closing it does not leave the app with
     * nothing behind. `problem` opens the issue form.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.home_main:

                try {

                    finish();
                } catch (Exception e) {
                    Log.e("Optionitem", " Error is" + e.getMessage());
                }
                return true;

            case android.R.id.home:
                try {
                    if(notification!=null){
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        finish();}
                    else {
                        Log.e("HOME_EMPTY!!!!","notification is empty!!!");
                        finish();
                    }
                } catch (Exception e) {
                    Log.e("HOME_ERROR!!!!",e.getMessage());
                    finish();
                }
                return true;
            case R.id.problem:
                startActivity(new Intent(Pastpaper_1.this, Submitissue.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each call makes a new task, because an `AsyncTask` instance can run only once.
     */
    private void startdownloading() {
        new DownloadFile().execute();


    }

    /**
     * Downloads one paper into the list's folder on a background thread and reports back through
     * `runOnUiThread`.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        // The link and file name of the tapped row are copied when the task is made, so clicks on
        // other rows while it runs do not change what is fetched or where it is saved.
        private final String apilinkdata = Pastpaper_1.this.apilinkdata;
        private final String filename = Pastpaper_1.this.filename;

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Allow further downloads even when this one failed
            isanydowloadinprogress =false;
        }

        @Override
        protected Void doInBackground(String... params) {
        // Folder resolution matches `onDeleteClick`, so a download and a later delete for the same
        // title find the same file.
        File folder=null;
            try
            {
                folder = new File(getFilesDir(), foldername);
                if (!folder.exists()) {
                    folder.mkdir();
                }
            }
            catch (Exception e)
            {

                try
                {
                    String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
                    folder = new File(extStorageDirectory, foldername);
                    if (!folder.exists()) {
                        folder.mkdir();
                    }
                }
                catch (Exception exterror)
                {
                    Log.e("ExternalSave!!!",e.getMessage());
                }
            }



            File file = new File(folder, filename);


            try {
                if (file.exists()) {
                    Log.e("FILE_EXIST!!!","YES");
                    file.delete();
                }
                // The file is recreated empty before the request; if the download fails, it is
                // deleted again below.
                file.createNewFile();
                Log.e("DOWNLOADING!!!",foldername+"---"+filename);
            }
            catch (IOException e) {
                Log.e("ERORR!!!",e.getMessage());
                e.printStackTrace();
            }

            // Builds the URL in one of three ways. A Google Drive link has a fixed character range
            // (indexes 33 to 64) cut out and appended to the direct-download endpoint as the id.
            // Any other link containing "http" is used unchanged. A link without "http" is taken
            // as a whole id for that endpoint.
            try {
                URL url;

                if(apilinkdata.contains("http")) {
                    if(apilinkdata.contains("https://drive.google.com"))
                    {String from = "https://drive.google.com/uc?export=download&id=";
                        String id = apilinkdata.substring(33,65);
                        url = new URL(from+id);
                        Log.e("URL LOAD!!!","FIRST!!");}
                    else {
                        Log.e("URL LOAD!!!","SECOND!!");
                        url = new URL(apilinkdata);
                    }

                }else {

                    Log.e("URL LOAD!!!","LAST!! "+apilinkdata);
                    String from="https://drive.google.com/uc?export=download&id=";
                    url = new URL(from+apilinkdata);
                }

                HttpURLConnection connection
                        = (HttpURLConnection) url
                        .openConnection();

                connection.connect();

                // Input stream to read file
                InputStream input = connection.getInputStream();

                // Output stream to write file
                FileOutputStream outputStream
                        = new FileOutputStream(file);

                // Copies in 1 MiB chunks until `read` returns 0 or -1. A shorter read just writes
                // fewer bytes.
                byte[] data = new byte[1024 *1024];

                int count;
                while ((count = input.read(data)) > 0) {
                    // Writing data to file
                    outputStream.write(data, 0, count);
                }

                // Closing output stream
                outputStream.close();
                input.close();
                connection.disconnect();

                // Success path: the toast, the row refresh and the flag reset happen on the UI
                // thread, where the adapter must be touched. The method returns before the failure
                // cleanup below.
                runOnUiThread(new Runnable() {
                    public void run() {

                        // This code run on the UI (main) thread!
                        Toast.makeText(Pastpaper_1.this, "File Offline Saved!!!", Toast.LENGTH_SHORT).show();
                        recycleAdapter.notifyItemChanged(itemClickPosition);
                        isanydowloadinprogress =false;

                    }
                });
                return null;

            }
            catch (FileNotFoundException e) {
                Log.e("Error!!!",e.getMessage());
                e.printStackTrace();
            }
            catch (MalformedURLException e) {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }

            // Only a failed download gets here: the empty or partial file is removed, so the row
            // does not show a saved copy, and the user is told.
            file.delete();
            runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(Pastpaper_1.this, "Download failed", Toast.LENGTH_SHORT).show();
                    recycleAdapter.notifyItemChanged(itemClickPosition);
                }
            });


            return null;
        }

    }


    /**
     * Runs `getEngineering` off the main thread. The call only builds the client and queues the
     * request, so the result does not come back through this task's `onPostExecute`.
     */
    class displayquizsubjectlistbyAPI extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {

            try {

                getEngineering();


            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Background"," error is "+e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String aVoid) {
        }
    }




    /**
     * Loads the list only when `isOnline` holds. Otherwise it shows a toast, opens the no-network
     * screen and closes this one.
     */
    public void checkConnection() {
        if (isOnline()) {
            try {

                new displayquizsubjectlistbyAPI().execute();



            } catch (Exception e) {
            }

        } else {
            Toast.makeText(this, "Connected to Internet to get more Functionality", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this, Nonetowrk.class);
            startActivity(intent);
            finish();

        }
    }


    /**
     * Counts the device as online only when an active network is connected or connecting and
     * `Util.isVPNused` reports false. So a VPN connection is treated the same as having no
     * network.
     */
    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting() && !Util.isVPNused(Pastpaper_1.this)) {
            return true;
        } else
            return false;
    }

    /**
     * Turns the row title into a file name. It strips the characters \ / : * ? " < > |, adds
     * ".pdf", changes hyphens to underscores and drops parentheses. For example, "Set A-2
     * (Part/1)" becomes "Set A_2 Part1.pdf".
     */
    private void setfilename() {
        filename=tablename.replaceAll("[\\\\/:*?\"<>|]","")+".pdf";
        filename=filename.replaceAll("[-]","_");
        filename=filename.replaceAll("[()]","");
        Log.e("filename!!!",filename);
    }

    /**
     * Applies the same cleaning to the list name, without an extension, to name the storage
     * folder. For example, "GATE-EE (old)" becomes "GATE_EE old".
     */
    private void setfoldername() {
        foldername=path2.replaceAll("[\\\\/:*?\"<>|]","");
        foldername=foldername.replaceAll("[-]","_");
        foldername=foldername.replaceAll("[()]","");
        Log.e("setFolder!!!",foldername);
    }

    /**
     * Returns null after the latest instance has been destroyed.
     */
    public static Pastpaper_1 getInstance(){
        return tutoriallist;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, so a newer instance that has
        // already replaced it keeps its entry.
        if (tutoriallist == this) {
            tutoriallist = null;
        }
    }
}
