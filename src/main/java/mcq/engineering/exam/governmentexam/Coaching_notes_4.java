/*
 * Shows a server-supplied list of note topics and sends each tap to a viewer, a placeholder screen
 * or offline PDF storage. onCreate reads the base URL from shared preferences and the list path,
 * type and notification extras from the launching intent, then derives a folder name and checks
 * connectivity. When online, a background task enqueues a Retrofit request whose callback fills
 * profiles and attaches either a RecycleAdapter or a RecycleAdapter_download. Every row callback
 * reads the title and link back from the row's views into tablename and apilinkdata, which
 * uploadquiz, setfilename and DownloadFile read later, so a click must set them first. Downloads
 * go into a per-type folder, and a flag allows only one at a time.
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
import java.util.Objects;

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
 * Serves as the click listener for both adapter kinds; every handler reads the row title from
 * R.id.name and its link from R.id.namedetails.
 */
public class Coaching_notes_4 extends AppCompatActivity implements RecycleAdapter_download.OnItemClickListener, RecycleAdapter.Onclicklisten {
    private static final int PERMISSION_REQUEST_CODE = 100;
    /**
     * getapilink is the path sent to Tutorial_list_Api, and path2 is the list type used for the
     * title, the folder name and the pdffolder extra; tablename and apilinkdata always hold the
     * most recently clicked row.
     */
    private String getapilink, apilinkdata, path2, notification, foldername, downloadlink, filename, tablename, BASE_URL;
    private CustomProgressDialog progressDialog;
    private ArrayList<Model_class> profiles;
    private Model_class model_class;
    private RecyclerView recyclerView;
    private RecycleAdapter_download recycleAdapter;
    private String[] topics, apilink, imagelink;
    private RecycleAdapter recycleAdapter1;
    /**
     * Set in onCreate and returned by getInstance, so the most recently created instance stays
     * reachable from static code until it is destroyed; onDownloadClick also uses it as its Toast
     * context.
     */
    static Coaching_notes_4 tutoriallist;
    private SearchView searchView;
    private int itemClickPosition;
    long total = 0;
    ProgressDialog mProgressDialog;
    /**
     * Set to true when a download starts and cleared on the UI thread when it ends; while it is
     * true, onDownloadClick only shows a toast.
     */
    private Boolean isanydowloadinprogress = false;
    private FrameLayout adContainerView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upsc_exam_list);
        MobileAds.initialize(this);
        try {
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("API_Data", Context.MODE_PRIVATE);
            // A missing "baseurl" key gives null here, and this value is both the Retrofit base
            // URL and the prefix for row image URLs.
            BASE_URL = sharedPreferences.getString("baseurl", null);
            Intent intent = getIntent();
            getapilink = intent.getStringExtra("result");
            path2 = intent.getStringExtra("type");
            // Whether this extra is null later decides where the Up button leads.
            notification = intent.getStringExtra("notification");

        } catch (Exception e) {
            Log.e("Prevoius Activity ", " error is " + e.toString());
        }

        try {
            // getSupportActionBar returns null when the theme has no action bar, and the try keeps
            // that from stopping onCreate.
            ActionBar actionBar = this.getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
        }

        // This must run before checkConnection because it creates profiles and shows the progress
        // dialog that the response callback later fills and dismisses.
        initializeUI();

        tutoriallist = Coaching_notes_4.this;
        try {
            // Without a "type" extra, path2 is null and this line throws, so the catch skips
            // setfoldername and checkConnection and no list is requested.
            setTitle(path2.toUpperCase() + " LIST");
            // foldername has to exist before the response arrives, because each row's number is
            // set to it.
            setfoldername();
            checkConnection();

        } catch (Exception e) {
            Log.e("Title or Topic List", " error is " + e.toString());
        }

    }

    @Override
    public void OnClick(int position) throws IOException {
        // The title and link come from the on-screen view holder's text, not from profiles, so the
        // filtered adapter's positions and the views stay consistent.
        View v = recyclerView.findViewHolderForAdapterPosition(position).itemView;
        TextView textView = v.findViewById(R.id.name);
        tablename = textView.getText().toString();
        textView = v.findViewById(R.id.namedetails);
        apilinkdata = textView.getText().toString();
        // An empty link means there is no content yet, and the user is shown the Comingsoon screen
        // instead of a viewer.
        if (apilinkdata.equals("")) {
            Intent intent = new Intent(Coaching_notes_4.this, Comingsoon.class);
            startActivity(intent);
        } else {
            uploadquiz("online");
        }
    }

    private void initializeUI() {
        progressDialog = new CustomProgressDialog(Coaching_notes_4.this, R.drawable.custom_progress_layout);
        recyclerView = findViewById(R.id.recycle3);
        searchView = findViewById(R.id.searchview);
        searchView.setVisibility(View.GONE);
        searchView.setQueryHint("Enter Topic hint..");
        recyclerView.setLayoutManager(new LinearLayoutManager(Coaching_notes_4.this));
        profiles = new ArrayList<>();
        progressDialog.show();
        // The dialog stays up until the first row is added in the response callback, and making it
        // non-cancelable stops the user from dismissing it early.
        progressDialog.setCancelable(false);

        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        adContainerView.addView(adView);

        loadBanner();
    }

    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad into the ad view.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;

        // Converts the physical width to density-independent units; for example, 1080 px at
        // density 2.75 gives 392.7, which truncates to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Return the adaptive banner AdSize based on the screen width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    private void filterview() {
        // Only one of the two adapters is ever set, so the empty catch blocks let the call on the
        // null one fail silently while the other one filters.
        searchView.setOnQueryTextListener(new

                                                  SearchView.OnQueryTextListener() {
                                                      @Override
                                                      public boolean onQueryTextSubmit
                                                              (String query) {
                                                          try {
                                                              recycleAdapter.getFilter().filter(query);
                                                          } catch (Exception e) {
                                                          }
                                                          try {
                                                              recycleAdapter1.getFilter().filter(query);
                                                          } catch (Exception e) {
                                                          }
                                                          return false;
                                                      }

                                                      @Override
                                                      public boolean onQueryTextChange
                                                              (String newText) {
                                                          try {
                                                              recycleAdapter.getFilter().filter(newText);
                                                          } catch (Exception e) {
                                                          }
                                                          try {
                                                              recycleAdapter1.getFilter().filter(newText);
                                                          } catch (Exception e) {
                                                          }
                                                          return false;
                                                      }
                                                  });
    }

    /**
     * Picks the target screen from the link: a link containing ".json" opens Ignou_notes_5 with no
     * status extra, and any other link, such as a PDF link, opens PdfView with whichone as
     * "status".
     */
    private void uploadquiz(String whichone) {
        Intent i7 = null;
        try {
            if (apilinkdata.contains(".json")) {
                i7 = new Intent(Coaching_notes_4.this, Ignou_notes_5.class);

            } else {
                i7 = new Intent(Coaching_notes_4.this, PdfView.class);
                i7.putExtra("status", whichone);

            }
            // Both targets receive the folder type, the link and the row title under the same
            // keys.
            i7.putExtra("pdffolder", path2);
            i7.putExtra("result", apilinkdata);
            i7.putExtra("type", tablename);
            startActivity(i7);
        } catch (Exception e) {
            Log.e("OnClick", " error is " + e.toString());
        }
    }

    @Override
    public void onDeleteClick(int position) throws IOException {
        View v = recyclerView.findViewHolderForAdapterPosition(position).itemView;
        TextView textView = v.findViewById(R.id.name);
        tablename = textView.getText().toString();
        textView = v.findViewById(R.id.namedetails);
        apilinkdata = textView.getText().toString();
        setfilename();
        File path = null;
        try {
            // The external-storage fallback is used only if building or creating the internal
            // folder throws; otherwise the file lives under getFilesDir.
            path = new File(getFilesDir(), foldername);
            if (!path.exists()) {
                path.mkdir();
            }
        } catch (Exception e) {
            try {
                String extr = Environment.getExternalStorageDirectory().toString();
                path = new File(extr, foldername);
                if (!path.exists()) {
                    path.mkdir();
                }
            } catch (Exception ec) {
                // Logs the message of the first, internal-storage exception, not the one caught
                // here.
                Log.e("ExternalSave!!!", e.getMessage());
            }
        }
        File fileToDelete = new File(path, filename);
        if (fileToDelete.exists()) {
            Log.e("FILE_EXIST!!!", "YES");
            fileToDelete.delete();
        }
        // Rebinds only the affected row so the adapter can redraw it after the file is removed.
        recycleAdapter.notifyItemChanged(position);
    }

    @Override
    public void onOnlineClick(int position) throws IOException {
        View v = recyclerView.findViewHolderForAdapterPosition(position).itemView;
        TextView textView = v.findViewById(R.id.name);
        tablename = textView.getText().toString();
        textView = v.findViewById(R.id.namedetails);
        apilinkdata = textView.getText().toString();
        if (apilinkdata.equals("")) {
            Intent intent = new Intent(Coaching_notes_4.this, Comingsoon.class);
            startActivity(intent);
        } else {
            uploadquiz("online");
        }
    }

    @Override
    public void onOfflineClick(int position) throws IOException {
        View v = recyclerView.findViewHolderForAdapterPosition(position).itemView;
        TextView textView = v.findViewById(R.id.name);
        tablename = textView.getText().toString();
        textView = v.findViewById(R.id.namedetails);
        apilinkdata = textView.getText().toString();
        // filename and foldername are refreshed here from the clicked row before the viewer is
        // started with the "offline" status.
        setfilename();
        setfoldername();

        if (apilinkdata.equals("")) {
            Intent intent = new Intent(Coaching_notes_4.this, Comingsoon.class);
            startActivity(intent);
        } else {
            uploadquiz("offline");
        }
    }

    @Override
    public void onDownloadClick(int position) throws IOException {
        if (!isanydowloadinprogress) {
            // The row is read only when no download is running; a running DownloadFile task keeps
            // its own copies of the link and file name.
            View v = recyclerView.findViewHolderForAdapterPosition(position).itemView;
            TextView textView = v.findViewById(R.id.name);
            tablename = textView.getText().toString();
            textView = v.findViewById(R.id.namedetails);
            apilinkdata = textView.getText().toString();

            if (apilinkdata.equals("")) {
                Intent intent = new Intent(Coaching_notes_4.this, Comingsoon.class);
                startActivity(intent);
            } else {
                setfilename();
                // Remembered so that the success runnable refreshes this row once the file is
                // written.
                itemClickPosition = position;
                // The download task is started only when Util.isallpermissionok returns true.
                if (Util.isallpermissionok(Coaching_notes_4.this, Coaching_notes_4.this)) {
                    isanydowloadinprogress = true;
                    try {
                        startdownloading();
                    } catch (Exception e) {
                        Log.e("download_error!!!", e.getMessage());
                    }
                }
            }
        } else {
            Toast.makeText(tutoriallist, "Another Downloading in progress, Please Wait!!!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void getEngineering() {
        // BODY-level logging writes the full request and response bodies to the log.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(httpLoggingInterceptor);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        Tutorial_list_Api dataAPi = retrofit.create(Tutorial_list_Api.class);
        Call<Tutorial_list_model> call;
        // enqueue returns at once, and Retrofit on Android delivers onResponse and onFailure on
        // the main thread, which lets the callback touch views directly.
        call = dataAPi.getData(getapilink);
        call.enqueue(new Callback<Tutorial_list_model>() {
            @Override
            public void onResponse(Call<Tutorial_list_model> call, Response<Tutorial_list_model> response) {
                if (response.isSuccessful()) {
                    Tutorial_list_model model = response.body();
                    if (model != null) {
                        try {
                            // The three arrays are read in parallel by index: topics become row
                            // names, the getTutorialimagelink values become row descriptions (the
                            // links the click handlers read), and the getTutorialtopiclink values
                            // become image paths. If either link array is shorter than topics, the
                            // loop throws and the rows after that point are not added.
                            topics = model.getTutorialname();
                            apilink = model.getTutorialimagelink();
                            imagelink = model.getTutorialtopiclink();
                            for (int i = 0; i < topics.length; i++) {
                                model_class = new Model_class();
                                model_class.setNumber(foldername);
                                model_class.setFullname(topics[i]);
                                model_class.setDescription(apilink[i]);
                                // An empty path leaves the row without an image; otherwise it is
                                // appended to BASE_URL, so "img/a.png" becomes BASE_URL followed
                                // by "img/a.png".
                                if (!imagelink[i].equals("")) {
                                    model_class.setItemimage(BASE_URL + imagelink[i]);
                                }
                                profiles.add(model_class);
                                // Fall back to the first link when the list has only one entry
                                String links;
                                try {
                                    // Only the first two links are looked at, so they decide the
                                    // adapter type for the whole list; for example,
                                    // "a.pdf---b.json" contains ".json" and selects
                                    // RecycleAdapter.
                                    links = apilink[0] + "---" + apilink[1];
                                } catch (Exception e) {
                                    links = apilink[0];
                                }
                                try {
                                    if (links.contains(".json")) {
                                        recycleAdapter1 = new RecycleAdapter(Coaching_notes_4.this,
                                                profiles,
                                                Coaching_notes_4.this);
                                        recyclerView.setAdapter(recycleAdapter1);
                                    } else {
                                        recycleAdapter = new RecycleAdapter_download(Coaching_notes_4.this,
                                                profiles,
                                                Coaching_notes_4.this);
                                        recyclerView.setAdapter(recycleAdapter);
                                    }
                                } catch (Exception e) {
                                    // If the adapter choice throws, the list falls back to the
                                    // plain RecycleAdapter.
                                    recycleAdapter1 = new RecycleAdapter(Coaching_notes_4.this,
                                            profiles,
                                            Coaching_notes_4.this);
                                    recyclerView.setAdapter(recycleAdapter1);
                                }
                                filterview();
                                // The search box stays hidden until at least one row exists, so
                                // queries never reach an adapter that is not yet set.
                                searchView.setVisibility(View.VISIBLE);

                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            Log.e("Api Message", " error is " + e.toString());
                        }
                    }
                    // A successful response that adds no row (null body, empty list or an error
                    // before the first row) is handled like a failed one.
                    if (profiles.isEmpty()) {
                        progressDialog.dismiss();
                        Intent intent = new Intent(Coaching_notes_4.this, Comingsoon.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // A non-success HTTP status, for example 404, replaces this screen with
                    // Comingsoon.
                    Intent intent = new Intent(Coaching_notes_4.this, Comingsoon.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Tutorial_list_model> call, Throwable t) {
                // Reached on transport failures such as no route or a timeout; the screen closes
                // after the toast.
                Toast.makeText(Coaching_notes_4.this, "Server Error", Toast.LENGTH_LONG).show();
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
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.home_main:
                try {
                    // Closes the earlier screens in the chain through their static instances
                    // before closing this one; if any of those calls throws, the catch still calls
                    // finish.
                    Test_series_3.getInstance().finish();
                    Topper_booklet_2.getInstance().finish();
                    Pastpaper_1.getInstance().finish();
                    finish();
                } catch (Exception e) {
                    finish();
                    Log.e("Optionitem", " Error is" + e.getMessage());
                }
                return true;
            case R.id.problem:
                Intent i4 = new Intent(Coaching_notes_4.this, Submitissue.class);
                startActivity(i4);
                return true;
            case android.R.id.home:
                try {
                    // Without the notification extra, Up simply returns to the previous screen;
                    // with it, MainActivity is started first so the user lands on the main screen.
                    if (notification == null) {
                        Log.e("HOME_EMPTY!!!!", "notification is empty!!!");
                        finish();
                    } else {
                        Intent i2 = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(i2);
                        finish();
                    }
                } catch (Exception e) {
                    Log.e("HOME_ERROR!!!!", Objects.requireNonNull(e.getMessage()));
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Runs off the main thread with the link and file name copied when it is made, so clicks on
     * other rows while it runs do not change what is fetched or where it is saved.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {
        private final String apilinkdata = Coaching_notes_4.this.apilinkdata;
        private final String filename = Coaching_notes_4.this.filename;

        @Override
        protected Void doInBackground(String... strings) {
            File path = null;
            try {
                path = new File(getFilesDir(), foldername);
                if (!path.exists()) {
                    path.mkdir();
                }
            } catch (Exception e) {
                try {
                    String extr = Environment.getExternalStorageDirectory().toString();
                    path = new File(extr, foldername);
                    if (!path.exists()) {
                        path.mkdir();
                    }
                } catch (Exception ec) {
                    Log.e("ExternalSave!!!", e.getMessage());
                }
            }
            File futureStudioIconFile = new File(path, filename);

            try {
                // Any older copy is removed and an empty file is created before the stream writes
                // into it.
                if (futureStudioIconFile.exists()) {
                    Log.e("FILE_EXIST!!!", "YES");
                    futureStudioIconFile.delete();
                }
                futureStudioIconFile.createNewFile();
                Log.e("DOWNLOADING!!!", foldername + "---" + filename);

            } catch (IOException e) {
                Log.e("ERORR!!!", Objects.requireNonNull(e.getMessage()));
                e.printStackTrace();
            }
            try {
                InputStream in = null;
                URL url = null;
                // Chooses the URL in three ways: an http link to drive.google.com is rebuilt as an
                // export-download URL using a fixed character range of the link as the id, any
                // other http link is used as is, and a value without "http" is treated as the id
                // itself.
                if (apilinkdata.contains("http")) {
                    if (apilinkdata.contains("https://drive.google.com")) {
                        String driveLink = "https://drive.google.com/uc?export=download&id=" + apilinkdata.substring(33, 65);
                        url = new URL(driveLink);
                        Log.e("URL LOAD!!!", "FIRST!!");
                    } else {
                        Log.e("URL LOAD!!!", "SECOND!!");
                        url = new URL(apilinkdata);
                    }
                } else {
                    Log.e("URL LOAD!!!", "LAST!! " + apilinkdata);
                    url = new URL("https://drive.google.com/uc?export=download&id=" + apilinkdata);
                }
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.connect();
                in = urlConnection.getInputStream();
                FileOutputStream writer = new FileOutputStream(futureStudioIconFile);
                // Uses a 1 MiB buffer and copies until read returns -1 at the end of the stream,
                // writing only the c bytes actually read on each pass.
                byte[] buffer = new byte[1024 * 1024];
                int c;
                while ((c = in.read(buffer)) > 0) {
                    writer.write(buffer, 0, c);

                }
                writer.close();
                in.close();
                urlConnection.disconnect();
                // The toast and the adapter update must run on the UI thread, so they are posted
                // there; this path is reached only after a complete write.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(Coaching_notes_4.this, "File Offline Saved!!!", Toast.LENGTH_SHORT).show();
                        recycleAdapter.notifyItemChanged(itemClickPosition);
                        isanydowloadinprogress = false;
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
            futureStudioIconFile.delete();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Coaching_notes_4.this, "Download failed", Toast.LENGTH_SHORT).show();
                    recycleAdapter.notifyItemChanged(itemClickPosition);
                }
            });
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the main thread after doInBackground returns, whether or not
            // an exception was caught.
            super.onPostExecute(result);
            // Allow new downloads also after a failed one
            isanydowloadinprogress = false;
        }
    }


    private void startdownloading() {
        // Runs the task with no arguments, because DownloadFile takes all of its input from the
        // activity's fields.
        new DownloadFile().execute();
    }


    /**
     * When offline, the user is sent to Nonetowrk and this screen closes, so the list is never
     * requested.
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
     * Returns true only when a network is connected or connecting and Util.isVPNused reports
     * false; for example, a connected Wi-Fi with a VPN active returns false.
     */
    protected boolean isOnline() {
        Boolean state = false;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        //should check null because in airplane mode it will be null
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            state = true;
            if (Util.isVPNused(Coaching_notes_4.this)) {
                state = false;
            }
        }
        return state;
    }


    /**
     * doInBackground only enqueues the Retrofit call, so the task finishes almost at once, and the
     * real network work and UI updates happen in getEngineering's callback.
     */
    class displayquizsubjectlistbyAPI extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                getEngineering();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Background", " error is " + e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
        }

    }


    private void setfilename() {
        // Strips characters not allowed in file names, adds ".pdf", turns hyphens into underscores
        // and drops parentheses; for example, "Unit-1 (Intro)" becomes "Unit_1 Intro.pdf".
        filename = tablename.replaceAll("[\\\\/:*?\"<>|]", "") + ".pdf";
        filename = filename.replaceAll("[-]", "_");
        filename = filename.replaceAll("[()]", "");
        Log.e("filename!!!", filename);

    }

    private void setfoldername() {
        // Applies the same cleanup to the list type without an extension; for example, "SSC/JE-2"
        // becomes "SSCJE_2".
        foldername = path2.replaceAll("[\\\\/:*?\"<>|]", "");
        foldername = foldername.replaceAll("[-]", "_");
        foldername = foldername.replaceAll("[()]", "");
        Log.e("setFolder!!!", foldername);
    }


    /**
     * Returns the most recently created instance, or null if onCreate has not run yet or that
     * instance has been destroyed.
     */
    public static Coaching_notes_4 getInstance() {
        return tutoriallist;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tutoriallist == this) {
            tutoriallist = null;
        }
    }

}
