/*
 * Lists the topics of one subject fetched from a server and opens a quiz for the tapped topic.
 * onCreate takes the base URL from the "API_Data" preferences and the subject, API path and quiz
 * type from the intent, then shows a blocking progress dialog and checks connectivity. When
 * online, an AsyncTask enqueues a Retrofit call, and its callback turns the returned parallel
 * arrays into rows, shows the search box and dismisses the dialog. An empty or failed response
 * ends the activity, through Comingsoon or a toast. A tap passes the row's name and link to a quiz
 * screen.
 */
package mcq.engineering.exam;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.IOException;
import java.util.ArrayList;

import mcq.engineering.exam.Api.Tutorial_list_Api;
import mcq.engineering.exam.Api.Tutorial_list_model;
import mcq.engineering.exam.Api.Util;
import mcq.engineering.exam.Competition_Quiz.Activity_quiz;
import mcq.engineering.exam.Competition_Quiz.Quizlist;
import mcq.engineering.exam.Level_Quiz.Quiz_Levels;
import mcq.engineering.exam.Recycleview.CustomProgressDialog;
import mcq.engineering.exam.Recycleview.Model_class;
import mcq.engineering.exam.Recycleview.RecycleAdapter_withoutdownload;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class   Contentlist extends AppCompatActivity implements  RecycleAdapter_withoutdownload.Onclicklisten{
    private SearchView searchView;
    private RecyclerView recyclerView;
    private RecycleAdapter_withoutdownload recycleAdapter;
    private Model_class model_class;
    /**
     * getapilink is the path sent in the topic-list request. tablename and apilinkdata are the
     * name and API link of the last tapped row, which uploadquiz passes on.
     */
    private String    getapilink,apilinkdata;
    /**
     * Parallel arrays from the response: index i of each array describes the same topic.
     */
    private String[] apilink,topics,imagelink;
    /**
     * path2 is the subject name from the "result" extra, used in the title and passed on as
     * "type". BASE_URL serves both as the Retrofit base and as the prefix for image paths.
     */
    private String path2,BASE_URL ,quiztype,tablename;
    //progress dialog
    private CustomProgressDialog progressDialog;
    //array list to store data
    private ArrayList<Model_class> profiles;
    private AdView adView;
    private FrameLayout adContainerView;
    /**
     * Holds the last created instance so other screens can reach it through getInstance. It is
     * cleared when that instance is destroyed.
     */
    static Contentlist tutoriallist ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upsc_exam_list);
        MobileAds.initialize(this);
        try{
            // Each value is null if its preference or extra is absent; later uses of it then fail
            // inside their own try blocks.
            BASE_URL = getApplicationContext().getSharedPreferences("API_Data", MODE_PRIVATE).getString("baseurl", null);
            path2   = getIntent().getStringExtra("result");   // previous intent page subject exams
            getapilink  = getIntent().getStringExtra("type");   // this is API Link
            quiztype = getIntent().getStringExtra("quiztype");
        } catch (Exception e) {
            Log.e("Prevoius Activity ", " error is " + e.toString());
        }
        try {
            ActionBar ab = getSupportActionBar();
            ab.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {

        }
        initializeUI(); // called to initialize all the UI view ( listview data , search etc..)
        tutoriallist = this;
        try {
            // Both steps share one try, so an exception from setTitle, such as one from a missing
            // "result" extra, also skips checkConnection and the list load.
            setTitle(path2.toUpperCase() + " MCQ TOPIC LIST");
            checkConnection();  //getEngineering() method called here
        } catch (Exception e) {
            Log.e("Title or Topic List", " error is " + e.toString());
        }
    }
    @Override
    public void  OnClick(int pos) throws IOException
    {
        //use viewholder to findViewbyId
        tablename = ((TextView) recyclerView.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.name)).getText().toString();
        apilinkdata = ((TextView) recyclerView.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.namedetails)).getText().toString();
        // An empty link marks a topic without a quiz, so Comingsoon opens instead.
        if(apilinkdata.equals("")){
            Intent i = new Intent(this, Comingsoon.class);
            startActivity(i);
        }else {
            uploadquiz();
        }

    }
    private void initializeUI() {
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
        recyclerView =  findViewById(R.id.recycle3);
        searchView =  findViewById(R.id.searchview);
        // The search box stays hidden until the response callback has added topics.
        searchView.setVisibility(View.GONE);
        searchView.setQueryHint("Enter Topic hint..");
        recyclerView.setLayoutManager(new LinearLayoutManager(this)); // scroll up-down
        profiles = new ArrayList<>(); // provides a platform to store data
        //show progress dialog
        progressDialog.show();
        // The dialog cannot be cancelled by the user, so it stays up until one of the callback
        // paths dismisses it.
        progressDialog.setCancelable(false);
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner2));
        adContainerView.addView(adView);
        loadBanner();
    }
    private void loadBanner() {
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;

        // Pixel width divided by density gives the dp width that the anchored adaptive banner
        // expects; the cast truncates, so 720 px at density 2 gives 360.
        int adWidth = (int) (adWidthPixels / density);
        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    private void filterview() {
        // used for filter the recycler view
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Both submitting and each text change run the adapter's filter. Returning false
                // leaves the SearchView's default handling in place.
                recycleAdapter.getFilter().filter(s);
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                recycleAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    private void uploadquiz() {
        try {
            Intent i;
            // Any quiz type other than exactly "Exam Quiz" opens the level-based quiz. A null
            // quiztype throws here, is logged, and no screen opens.
            if(quiztype.equals("Exam Quiz")){
                i = new Intent(this, Activity_quiz.class);
            }else{
                i = new Intent(this, Quiz_Levels.class);}
            // The next screen receives the topic name as "result", the subject as "type" and the
            // topic's API link as "apilinkdata".
            i.putExtra("result", tablename);   //title of your exam
            i.putExtra("type", path2);
            i.putExtra("apilinkdata", apilinkdata);
            startActivity(i);
        } catch (Exception e) {
            Log.e("OnClick", " error is " + e.toString());
        }
    }
    //RETROFIT API CALL
    public void getEngineering() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BODY level makes OkHttp log full request and response bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        Tutorial_list_Api getResponse = retrofit.create(Tutorial_list_Api.class);
        Call<Tutorial_list_model> call = getResponse.getData(getapilink);
        // enqueue runs the request off the calling thread, and Retrofit on Android delivers the
        // callback on the main thread, so the callback can update views.
        call.enqueue(new Callback<Tutorial_list_model>() {
            @Override
            public void onResponse(Call<Tutorial_list_model> call, Response<Tutorial_list_model> response) {
                if (response.isSuccessful()) {
                        Tutorial_list_model modellist = response.body();
                    if (modellist != null) {
                        try {
                            //fetching data from api mainly topics, Api Link, image link
                            topics = modellist.getTutorialname();
                            apilink = modellist.getTutorialtopiclink();
                            imagelink = modellist.getTutorialimagelink();
                            // Each pass adds one topic and rebuilds the adapter over the list so
                            // far, so after the loop the adapter holds every topic. If the link or
                            // image array is shorter than topics, the exception ends the loop and
                            // the rows already added stay.
                            for (int i = 0; i < topics.length; i++) {
                                model_class = new Model_class();
                                model_class.setFullname(topics[i]);
                                model_class.setDescription(apilink[i]);
                                // An empty image path leaves the row without an image; otherwise
                                // the relative path is appended to the base URL.
                                if (!imagelink[i].equals("")) {
                                    model_class.setItemimage(BASE_URL + imagelink[i]);}
                                profiles.add(model_class);
                                recycleAdapter = new RecycleAdapter_withoutdownload(Contentlist.this, profiles, Contentlist.this);
                                recyclerView.setAdapter(recycleAdapter);
                                //filter the searchview
                                filterview();
                                searchView.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            Log.e("Api Message", " error is " + e.toString());
                        }
                    }
                    // This check is also reached when the body was null or the first row failed,
                    // so an empty list always ends in Comingsoon.
                    if (profiles.isEmpty()) {
                        progressDialog.dismiss();
                        startActivity(new Intent(Contentlist.this, Comingsoon.class));
                        finish();
                    }
                } else {
                    progressDialog.dismiss();
                    Intent i = new Intent(Contentlist.this, Comingsoon.class);
                    startActivity(i);
                    finish();
                }
            }
            @Override
            public void onFailure(Call<Tutorial_list_model> call, Throwable t) {
                // A transport failure only shows a toast and closes the screen, unlike the
                // unsuccessful-HTTP path, which opens Comingsoon.
                Toast.makeText(Contentlist.this, "Server Error", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                finish();
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_onlyhome, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case R.id.home_main:   //kill everything
                try {
                    // Closes the subject and quiz-list screens through their static instances. If
                    // either getInstance returns null, the exception skips the remaining calls and
                    // only this screen is finished in the catch.
                    Quiz_subjects.getInstance().finish();
                    Quizlist.getInstance().finish();
                    finish();
                } catch (Exception e) {
                    finish();
                    Log.e("Optionitem", " Error is" + e.getMessage());
                }return true;
            case R.id.problem:
                Intent i = new Intent(this, Submitissue.class);
                startActivity(i);
                return true;
            case android.R.id.home:
                try {
                    finish();
                } catch (Exception e) {
                    Log.e("HOME_ERROR!!!!", e.getMessage());}
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    public void checkConnection() {
        // The AsyncTask only enqueues the call; the request itself runs on Retrofit's own threads.
        if (isOnline()) {
            try {
                new displayquizsubjectlistbyAPI().execute();
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(this, "Connected to Internet to get more Functionality", Toast.LENGTH_SHORT).show();
            Intent i = new Intent(this, Nonetowrk.class);
            startActivity(i);
            finish();
        }

    }

    /**
     * Reports online only when an active network is connected or connecting and Util.isVPNused
     * returns false, so a detected VPN also sends the user to Nonetowrk.
     */
    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting() && !Util.isVPNused(this);
    }
    /**
     * doInBackground only calls getEngineering and returns null, and the pre and post hooks do
     * nothing; the list is built in the Retrofit callback.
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
                Log.e("Background", " error is " + e.toString());
            }
            return null;
        }
        @Override
        protected void onPostExecute(String s) {
        }
    }
    /**
     * Returns null before any instance is created or after the stored instance is destroyed.
     */
    public static Contentlist getInstance()
    {
        return tutoriallist;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check stops an older instance that is destroyed after a newer one was
        // created from clearing the newer reference.
        if (tutoriallist == this) {
            tutoriallist = null;
        }
    }
}
