/*
 * Displays a searchable list of PDF documents fetched from a server and lets each row be opened
 * online, opened from a saved copy, downloaded to local storage, or have its saved copy deleted.
 * onCreate reads the base URL from shared preferences and the list path, "type" and "notification"
 * values from the intent. checkConnection then starts displayquizsubjectlistbyAPI, whose
 * getEngineering enqueues a Retrofit call that fills profiles and the adapter from the reply. Row
 * taps come back through the adapter's listener, which reads the row's name and link from its
 * views into tablename and apilinkdata before acting on them. Saved files live in a folder named
 * from the sanitised type, and DownloadFile writes them there one at a time.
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
 * RecycleAdapter_download calls the four on*Click methods below with the tapped row's adapter
 * position, because this activity is passed to it as the listener.
 */
public class Ignou_notes_5 extends AppCompatActivity implements RecycleAdapter_download.OnItemClickListener {
    private RecyclerView recyclerView;
    /**
     * Server root read from the "baseurl" preference; it is both the Retrofit base URL and the
     * prefix added to each row's image path.
     */
    private String BASE_URL;
    private Model_class model_class;
    private ArrayList<Model_class> profiles;
    private CustomProgressDialog progressDialog;
    private String[] apilink, imagelink;
    /**
     * getapilink is the path handed to Tutorial_list_Api.getData. The up button only checks
     * notification for null.
     */
    private String getapilink, notification;
    private SearchView searchView;
    private String[] topics;
    private RecycleAdapter_download recycleAdapter;
    static Ignou_notes_5 tutoriallist;
    /**
     * foldername is derived from path2 and filename from tablename. apilinkdata and tablename
     * describe the row tapped last and are overwritten by every click.
     */
    private String foldername, path2, apilinkdata, filename,  tablename;
    private final static int PERMISSION_REQUEST_CODE = 100;

    long total = 0;
    /**
     * Cleared by DownloadFile both on success and in onPostExecute. A refused permission check
     * never sets it, so the next tap can try again.
     */
    private Boolean isanydowloadinprogress=false;
    private FrameLayout adContainerView;
    private AdView adView;

    ProgressDialog mProgressDialog;
    private String downloadlink;
    /**
     * Row to refresh when a download ends. It is written only while no download runs, so it still
     * names the row that started the current task.
     */
    private int itemClickPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upsc_exam_list);
        MobileAds.initialize(this);
        try {
            // A failure here is only logged, so any of these fields can stay null.
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("API_Data", Context.MODE_PRIVATE);
            BASE_URL = sharedPreferences.getString("baseurl", null);
            getapilink = getIntent().getStringExtra("result");
            path2 = getIntent().getStringExtra("type");
            notification = getIntent().getStringExtra("notification");
        } catch (Exception e) {
            Log.e("Prevoius Activity ", " error is " + e.toString());
        }
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
        }
        initializeUI();
        // This static field keeps the newest instance for getInstance(), which other screens use
        // to finish this one. onDestroy clears it.
        tutoriallist = this;
        try {
            // A missing "type" extra makes toUpperCase throw. The catch below then skips both the
            // folder name and the list load, and the progress dialog stays up.
            setTitle(path2.toUpperCase() + " LIST");
            setfoldername();    //folder name

            checkConnection();   // load the list if online

        } catch (Exception e) {
            Log.e("Title or Topic List", " error is " + e.toString());
        }
    }

    /**
     * The progress dialog is shown before any request and cannot be cancelled. Only the reply
     * handler dismisses it, or the activity finishes.
     */
    private void initializeUI() {
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
        recyclerView = findViewById(R.id.recycle3);
        searchView = findViewById(R.id.searchview);
        // Hidden until the reply has produced at least one row.
        searchView.setVisibility(View.GONE);
        searchView.setQueryHint("Enter Topic hint..");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        profiles = new ArrayList<>();
        progressDialog.show();
        progressDialog.setCancelable(false);
        adContainerView = findViewById(R.id.ad_view_container);
        // The ad view is built in code and placed in the container. loadBanner must set its size
        // before loadAd, which the ads library requires.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        adContainerView.addView(adView);
        loadBanner();

    }

    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest =new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units for the adaptive banner. For example, 1080
        // px at density 2.75 gives 392.7, which truncates to 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return  AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Each submitted or changed query is passed to the adapter's filter. Exceptions, such as a
     * null adapter, are swallowed, so typing before the list loads has no effect.
     */
    private void filterview() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                try {
                    recycleAdapter.getFilter().filter(query);
                } catch (Exception e) {
                }
                // Returning false leaves the default SearchView handling in place for submit and
                // change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    recycleAdapter.getFilter().filter(newText);
                } catch (Exception e) {
                }

                return false;
            }
        });
    }

    /**
     * Opens PdfView with "online" or "offline" as the status, path2 as given by the intent, and
     * the tapped row's link and name taken from the fields the click handlers just set.
     */
    private void uploadquiz(String downloadtype) {
        try {
            Intent intent;
            intent = new Intent(Ignou_notes_5.this, PdfView.class);
            intent.putExtra("status", downloadtype);
            intent.putExtra("pdffolder", path2);
            intent.putExtra("result", apilinkdata);
            intent.putExtra("type", tablename);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("OnClick", " error is " + e.toString());
        }

    }

    @Override
    public void onDeleteClick(int position) throws IOException {
        // The name and link are read back from the row's bound views, not from profiles, so they
        // match what the row shows after filtering.
        tablename = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
        apilinkdata = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.namedetails)).getText().toString();
        setfilename();
        File offline, systemdir=null;
        try {
            // Only an exception switches to the external storage directory. A false result from
            // mkdir does not, so the internal path is still used.
            systemdir = new File(getFilesDir(), foldername);
            if (!systemdir.exists()) {
                systemdir.mkdir();
            }
        } catch (Exception e) {
            try {
                String extstorage = Environment.getExternalStorageDirectory().toString();
                systemdir = new File(extstorage, foldername);
                if (!systemdir.exists()) {
                    systemdir.mkdir();
                }
            } catch (Exception p) {
                Log.e("ExternalSave!!!", e.getMessage());
            }
        }
        // The file name comes from setfilename, so it matches the name DownloadFile used for the
        // same row title.
        offline = new File(systemdir, filename);
        if (offline.exists()) {
            Log.e("FILE_EXIST!!!", "YES");
            offline.delete();
        }
        // Rebinding the row lets the adapter redraw it now that the saved copy is gone.
        recycleAdapter.notifyItemChanged(position);
    }

    @Override
    public void onOnlineClick(int position) throws IOException {
        tablename = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
        apilinkdata = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.namedetails)).getText().toString();
        // An empty link means nothing can be shown, so the Comingsoon screen opens instead of
        // PdfView.
        if (apilinkdata.equals("")) {
            Intent intent = new Intent(this, Comingsoon.class);
            startActivity(intent);
        } else {
            uploadquiz("online");
        }
    }

    @Override
    public void onOfflineClick(int position) throws IOException {
        tablename = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
        apilinkdata = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.namedetails)).getText().toString();
        setfilename();
        // path2 does not change after onCreate, so this recomputes the same folder name set there.
        setfoldername();
        if (apilinkdata.equals("")) {
            Intent intent = new Intent(this, Comingsoon.class);
            startActivity(intent);
        } else {
            uploadquiz("offline");
        }
    }

    @Override
    public void onDownloadClick(int position) throws IOException {
        // This flag lets only one download run at a time. It is set when a download starts.
        if (!isanydowloadinprogress) {
            tablename = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
            apilinkdata = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.namedetails)).getText().toString();
            setfilename();
            itemClickPosition=position;
            // If Util.isallpermissionok reports missing permissions, the flag stays false and
            // nothing is downloaded on this tap.
            if (Util.isallpermissionok(this, this)) {
                isanydowloadinprogress=true;
                try {
                    startdownloading();
                } catch (Exception e) {
                    Log.e("download_error!!!", e.getMessage());
                }
            }
        }else{
            Toast.makeText(tutoriallist, "Another Downloading in progress, Please Wait!!!", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Runs from displayquizsubjectlistbyAPI's background thread but only builds the client and
     * enqueues the call. The reply arrives later through the callback, which Retrofit delivers on
     * the main thread on Android.
     */
    public void getEngineering() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs full request and response bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(httpLoggingInterceptor);


        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL).addConverterFactory(GsonConverterFactory.create()).client(builder.build()).build();
        Tutorial_list_Api api_interface = retrofit.create(Tutorial_list_Api.class);
        // getapilink is the path from the "result" extra. A null BASE_URL fails at baseUrl above,
        // inside the background task's catch.
        Call<Tutorial_list_model> tutorial_list_modelCall = api_interface.getData(getapilink);
        tutorial_list_modelCall.enqueue(new Callback<Tutorial_list_model>() {
            @Override
            public void onResponse(Call<Tutorial_list_model> call, Response<Tutorial_list_model> response) {
                if (response.isSuccessful()) {
                    Tutorial_list_model res = response.body();
                    if (res != null) {
                        try {
                            topics = res.getTutorialname();
                            apilink = res.getTutorialimagelink();  //apilink
                            imagelink = res.getTutorialtopiclink();
                            // topics sets the row count, and apilink and imagelink are indexed in
                            // step with it. A shorter array throws at that index, so the rows
                            // built before it stay and the catch logs the error.
                            for (int i = 0; i < topics.length; i++) {
                                model_class = new Model_class();
                                model_class.setNumber(foldername); //foldername
                                model_class.setFullname(topics[i]);
                                model_class.setDescription(apilink[i]);   //api link
                                // An empty image path leaves the row without an image. Any other
                                // path becomes an absolute URL by prefixing BASE_URL.
                                if (!imagelink[i].equals(""))
                                    model_class.setItemimage(BASE_URL + imagelink[i]);
                                profiles.add(model_class);
                                try {
                                    // The adapter and search listener are rebuilt on each pass, so
                                    // the last pass leaves one adapter holding every row.
                                    recycleAdapter = new RecycleAdapter_download(Ignou_notes_5.this, profiles, Ignou_notes_5.this);
                                    recyclerView.setAdapter(recycleAdapter);
                                } catch (Exception e) {

                                }
                                filterview();
                                searchView.setVisibility(View.VISIBLE);
                                // The dialog is dismissed here once a row exists; an empty topic
                                // list is handled after the loop.
                                progressDialog.dismiss();

                            }
                        } catch (Exception e) {
                            Log.e("Api Message", " error is " + e.toString());
                        }
                    }
                    // No rows at all (null body, empty list or an error before the first row) is
                    // handled like a non-2xx response.
                    if (profiles.isEmpty()) {
                        progressDialog.dismiss();
                        Intent intent = new Intent(Ignou_notes_5.this, Comingsoon.class);
                        startActivity(intent);
                        finish();
                    }
                } else {

                    Intent intent = new Intent(Ignou_notes_5.this, Comingsoon.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Tutorial_list_model> call, Throwable t) {
                // A network failure or unreadable body ends the screen after a toast. Nothing is
                // retried.
                Toast.makeText(Ignou_notes_5.this, "Server Error", Toast.LENGTH_LONG).show();
                finish();

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_onlyhome, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // R.id.problem opens the issue form; the other two cases close this screen.
        if (id == R.id.problem) {
            Intent intent = new Intent(this, Submitissue.class);
            startActivity(intent);
            return true;
        } else if (id == R.id.home_main) {
            try {
                // Closes the other list screens through their static instances, in this order. A
                // null instance throws here, so the screens after it stay open and only this one
                // finishes in the catch.
                Coaching_notes_4.getInstance().finish();
                Test_series_3.getInstance().finish();
                Topper_booklet_2.getInstance().finish();
                Pastpaper_1.getInstance().finish();
                finish();
            } catch (Exception e) {
                finish();
                Log.e("Optionitem", " Error is" + e.getMessage());
            }
            return true;
        } else if (id == android.R.id.home) {
            try {
                // Without a "notification" extra, up only finishes this screen. With one,
                // MainActivity is started first so that closing this screen does not leave the
                // app.
                if (notification == null) {
                    Log.e("HOME_EMPTY!!!!", "notification is empty!!!");
                    finish();
                } else {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            } catch (Exception e) {
                Log.e("HOME_ERROR!!!!", e.getMessage());
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call makes a new task. The link and file name are captured when it is constructed.
     */
    private void startdownloading() {
        new DownloadFile().execute();
    }



    public void checkConnection() {
        // Offline, or behind a VPN, the list is never requested: Nonetowrk opens and this screen
        // finishes.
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

    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        boolean isvpnused = Util.isVPNused(this);
        // Util.isVPNused returning true counts as offline even when a network is connected.
        return netInfo != null && netInfo.isConnectedOrConnecting() && !isvpnused;
    }

    /**
     * Wraps getEngineering in a background task. Because the call is only enqueued there, the task
     * finishes before the reply arrives, and its empty onPostExecute has nothing to handle.
     */
    class displayquizsubjectlistbyAPI extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... strings) {
            try {
                getEngineering();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Background", " error is " + e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
        }

        @Override
        protected void onPreExecute() {
        }
    }


    /**
     * Strips the characters \ / : * ? " < > |, appends ".pdf", turns hyphens into underscores and
     * drops parentheses. For example, "Unit-2 (Part A)/Notes" becomes "Unit_2 Part ANotes.pdf".
     * Different titles can map to the same name and then share one file.
     */
    private void setfilename() {
        filename = tablename.replaceAll("[\\\\/:*?\"<>|]", "");
        filename = filename + ".pdf";
        filename = filename.replaceAll("[-]", "_");
        filename = filename.replaceAll("[()]", "");
        Log.e("filename!!!", filename);

    }

    /**
     * Applies the same rules as setfilename without the extension. For example, "Old-Papers (Set
     * 1)" becomes "Old_Papers Set 1".
     */
    private void setfoldername() {
        foldername = path2.replaceAll("[\\\\/:*?\"<>|]", "");
        foldername = foldername.replaceAll("[-]", "_");
        foldername = foldername.replaceAll("[()]", "");
        Log.e("setFolder!!!", foldername);
    }

    /**
     * Runs one download on a background thread. It writes into the folder from foldername, with
     * the file named from the captured filename.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        // The link and file name of the tapped row are copied when the task is made, so taps on
        // other rows while it runs do not change what is fetched or where it is saved.
        private final String apilinkdata = Ignou_notes_5.this.apilinkdata;
        private final String filename = Ignou_notes_5.this.filename;

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // allow further downloads even when this one failed
            isanydowloadinprogress=false;
        }

        @Override
        protected Void doInBackground(String... strings) {
            File folder, file;
            folder=null;
            try {
                // Uses the same folder choice as onDeleteClick, so delete and download reach the
                // same path for a given row.
                folder = new File(getFilesDir(), foldername);
                if (!folder.exists()) {
                    folder.mkdir();
                }
            } catch (Exception e) {
                try {
                    String extstorage = Environment.getExternalStorageDirectory().toString();
                    folder = new File(extstorage, foldername);
                    if (!folder.exists()) {
                        folder.mkdir();
                    }
                } catch (Exception p) {
                    Log.e("ExternalSave!!!", e.getMessage());
                }
            }
             file = new File(folder, filename);
            try {

                // An older copy is removed and an empty file created first; a download that fails
                // later deletes it again below.
                if (file.exists()) {
                    Log.e("FILE_EXIST!!!", "YES");
                    file.delete();
                }
                // A failure here is only logged, and the download still runs. FileOutputStream
                // then creates or fails on the file itself.
                file.createNewFile();
                Log.e("DOWNLOADING!!!", foldername+"---"+filename);
            } catch (IOException e) {
                Log.e("ERORR!!!", e.getMessage());
                e.printStackTrace();
            }
            try {
                URL url;
                // There are three link forms. A Drive link has a fixed substring cut out as the
                // id. Another http link is used as is. A value without "http" is treated as a bare
                // Drive id and placed into the download URL.
                if (apilinkdata.contains("http")) {
                    if (apilinkdata.contains("https://drive.google.com")){
                        // substring(33, 65) needs the link to be at least 65 characters long.
                        // Whatever sits at those positions is used as the id, unchecked.
                        String link = "https://drive.google.com/uc?export=download&id=" + apilinkdata.substring(33, 65);
                        url = new URL(link);
                        Log.e("URL LOAD!!!", "FIRST!!");
                    }else{
                        Log.e("URL LOAD!!!", "SECOND!!");
                       url = new URL(apilinkdata);

                    }
                } else {
                    Log.e("URL LOAD!!!", "LAST!! "+apilinkdata);
                    String link = "https://drive.google.com/uc?export=download&id=" + apilinkdata;
                    url = new URL(link);
                }
                final HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                urlConnection.connect();

             final   InputStream inputStream = urlConnection.getInputStream();
                final FileOutputStream fileOutputStream = new FileOutputStream(file);

                // A 1 MiB buffer is reused for every read, and only the byteread bytes filled by
                // each read are written.
                byte[] buffer = new byte[1024 * 1024];
                int byteread;
                // read returns -1 at the end of the stream, which ends the loop. A read of zero
                // would also stop it.
                while ((byteread = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, byteread);
                }
                // The streams and the connection are closed only on this path. If a read or write
                // throws first, they stay open and the partial file is deleted below.
                fileOutputStream.close();
                inputStream.close();
                urlConnection.disconnect();

                Ignou_notes_5.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(Ignou_notes_5.this, "File Offline Saved!!!", Toast.LENGTH_SHORT).show();
                        // Refreshes the row so the adapter can show the new saved copy. Clearing
                        // the flag here frees the next download before onPostExecute runs.
                        recycleAdapter.notifyItemChanged(itemClickPosition);
                        isanydowloadinprogress=false;
                    }
                });
                return null;
            } catch (FileNotFoundException e) {
                Log.e("Error!!!", e.getMessage());
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Only a failed download gets here: the empty or partial file is removed, so the row
            // does not show a saved copy, and the user is told.
            file.delete();
            // Failure is reported on the UI thread, because toasts and adapter updates must happen
            // there.
            Ignou_notes_5.this.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(Ignou_notes_5.this, "Download failed", Toast.LENGTH_SHORT).show();
                    recycleAdapter.notifyItemChanged(itemClickPosition);
                }
            });
            return null;
        }
    }
    /**
     * Returns the most recently created instance, or null after it is destroyed. Other screens
     * call finish on it from their home menu.
     */
    public static Ignou_notes_5 getInstance() {
        return tutoriallist;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reference is cleared only when it still points at this instance, so destroying an
        // older instance cannot erase a newer one.
        if (tutoriallist == this) {
            tutoriallist = null;
        }
    }

}
