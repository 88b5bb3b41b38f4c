/*
 * Takes the quiz source key from the "apilinkdata" extra, recovers the saved highest open level
 * stored under that key, and fetches the full question set through Retrofit. onCreate sets the
 * title, loads the level status, creates the grid, dialog and banner in initilize, then
 * checkConnection starts a task that enqueues the request. The response callback keeps the
 * question, answer, choice, explanation and image arrays in fields and adds the level tiles. A tap
 * on an open tile hands every array plus the block's first question index to Quiz; empty or failed
 * loads close the screen.
 */
package mcq.engineering.exam.Level_Quiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

import mcq.engineering.exam.Api.Quiz_Api;
import mcq.engineering.exam.Api.Quiz_model;
import mcq.engineering.exam.Api.Util;
import mcq.engineering.exam.Comingsoon;
import mcq.engineering.exam.Competition_Quiz.Quizlist;
import mcq.engineering.exam.Contentlist;
import mcq.engineering.exam.Nonetowrk;
import mcq.engineering.exam.R;
import mcq.engineering.exam.Recycleview.CustomProgressDialog;
import mcq.engineering.exam.Recycleview.Model_class;
import mcq.engineering.exam.Recycleview.RecycleAdapterwithlevel;
import mcq.engineering.exam.Submitissue;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Activity that loads every question for apilinkdata in one request and shows one grid tile for
 * each block of ten questions, the last one possibly shorter; tiles still showing the lock image
 * cannot be opened.
 */
public class Quiz_Levels extends AppCompatActivity {

    private Model_class model_class;
    private ArrayList<Model_class> profiles;
    /**
     * Numeric form of levelpassed, set in getlevelstatus.
     */
    int levelnumber;
    private RecycleAdapterwithlevel recycleAdapter;
    private GridView gridView;
    /**
     * Whole question set from the last response; all of it goes to Quiz on every tap, together
     * with the start index of the chosen level.
     */
    String[] questtionlist;
    String[] answrlist, explainatiolist, imagelist;
    String[][] choicelist;
    private AdView adView;
    private FrameLayout adContainerView;
    static Quiz_Levels tutoriallist;
    private String BASE_URL;
    /**
     * Static, so it holds the value most recently read by any instance from its intent; it also
     * names the preferences file that stores level progress.
     */
    public static String apilinkdata;
    private String choiceType, segmentType;

    /**
     * Highest open level stored as text, shown in the toast for a locked tile.
     */
    private String levelpassed;
    private CustomProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_level);

        try {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){}

        MobileAds.initialize(Quiz_Levels.this);
        tutoriallist = this;

        // The base URL, extras, title and level status are all read inside one try, so an
        // exception skips the remaining steps and is only logged.
        try {
            BASE_URL = getApplicationContext().getSharedPreferences("API_Data",MODE_PRIVATE).getString("baseurl",null);
            apilinkdata = getIntent().getStringExtra("apilinkdata");
            choiceType = getIntent().getStringExtra("result");
            segmentType = getIntent().getStringExtra("type");

            setitle();
            // Must follow the read of apilinkdata, since that value names the preferences file
            // holding the progress.
            getlevelstatus();


        } catch (Exception e) {
            Log.e("Content Activity ", " error is " + e.toString());
        }

        // initilize comes before checkConnection because the offline branch dismisses the dialog
        // and the callback fills the grid, both of which initilize creates.
        initilize();
        checkConnection();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    // A tile counts as locked when its topic_image is visible; the adapter sets
                    // that per tile, and tapping a locked tile only shows the last open level.
                    View viewvisiblity = view.findViewById(R.id.topic_image);
                    if(viewvisiblity.getVisibility()==View.VISIBLE){
                        Toast.makeText(Quiz_Levels.this, "First unlock Previous Level\nLast Open Level - "+levelpassed, Toast.LENGTH_LONG).show();
                    }else {

                        // Each level starts ten questions after the one before it: position 2, the
                        // third tile, starts at question index 20.
                        String questionnumber = String.valueOf(position * 10);
                        Intent intent = new Intent(Quiz_Levels.this, Quiz.class);

                        Bundle bundle = new Bundle();
                        // The two-dimensional choice array goes in through putSerializable, since
                        // String[][] has no dedicated extra type; the one-dimensional arrays go in
                        // as String[] extras.
                        bundle.putSerializable("choicelist", choicelist);

                        intent.putExtra("questtionlist", questtionlist);
                        intent.putExtra("answrlist", answrlist);
                        intent.putExtra("explainatiolist", explainatiolist);
                        intent.putExtra("imagelist", imagelist);
                        intent.putExtra("questionnumber", questionnumber);
                        intent.putExtra("result", choiceType);
                        intent.putExtra("type", segmentType);
                        intent.putExtra("apilinkdata", apilinkdata);
                        intent.putExtras(bundle);

                        startActivity(intent);


                    }
                } catch (Exception e) {
                }
            }
        });
    }


    /**
     * Adds the banner first, then shows a non-cancelable progress dialog that stays up until a
     * tile is added, the load fails or the device turns out to be offline; the grid stays hidden
     * until then.
     */
    private void initilize() {
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner2));
        adContainerView.addView(adView);
        loadBanner();

        gridView = findViewById(R.id.gv_menu);
        progressDialog = new CustomProgressDialog(Quiz_Levels.this, R.drawable.custom_progress_layout);
        progressDialog.show();
        progressDialog.setCancelable(false);

        gridView.setEnabled(true);
        gridView.setVisibility(View.GONE);
        profiles = new ArrayList<>();
    }

    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width to density-independent pixels for an anchored adaptive banner; for
     * example, 1440 px at density 3.5 gives 411.4, which the int cast cuts to 411.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * A non-null "result" extra wins as the title, and "type" is used only when "result" is
     * absent.
     */
    public void setitle() {

        if (choiceType == null) {
            setTitle(segmentType);
        } else {
            setTitle(choiceType);
        }
    }

    /**
     * Builds a new Retrofit client that logs full bodies and enqueues one request for apilinkdata;
     * the callback arrives later on the main thread, after the calling background task has already
     * returned.
     */
    public void getEngineering() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.addInterceptor(loggingInterceptor);

        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).client(okHttpClient.build())
                .build();

        Quiz_Api api = retrofit.create(Quiz_Api.class);
        Call<Quiz_model> call = api.getData(apilinkdata);

        Callback<Quiz_model> callback = new Callback<Quiz_model>() {
            @Override
            public void onResponse(Call<Quiz_model> call, Response<Quiz_model> response) {
                if (response.isSuccessful()) {
                    Quiz_model quizModel = response.body();
                    if (quizModel != null) {
                        try {

                            questtionlist = quizModel.getQuestionlist();
                            answrlist = quizModel.getAnswerlist();

                            // Each optional list sits in its own try, so an exception from one
                            // getter is logged and the others still load. The question and answer
                            // lists are read outside these, so if either fails, no level is made
                            // and the empty check below sends the user to Comingsoon.
                            try {
                                choicelist = quizModel.getChoicelist();
                            } catch (Exception e) {
                                Log.e("Api Choicelist", " error is " + e.toString());
                            }

                            try {
                                explainatiolist = quizModel.getExplanationlist();
                            } catch (Exception e) {
                                Log.e("Api Explainlist", " error is " + e.toString());
                            }

                            try {
                                imagelist = quizModel.getImagelist();
                            } catch (Exception e) {
                                Log.e("Api Imagelist", " error is " + e.toString());
                            }

                            // Adds one level for every set of ten questions, the last one
                            // possibly shorter. With 35 questions, j runs 0, 10, 20, 30, making
                            // levels 1 to 4.
                            for (int i = 1, j = 0; j < questtionlist.length; j = i * 10, i++) {

                                String levelname = String.valueOf(i);
                                model_class = new Model_class();
                                model_class.setFullname(levelname);
                                profiles.add(model_class);

                                // The adapter is rebuilt and the dialog dismissed on every pass;
                                // after the last pass the adapter holds every level.
                                recycleAdapter = new RecycleAdapterwithlevel(Quiz_Levels.this, profiles);
                                gridView.setAdapter(recycleAdapter);
                                gridView.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            Log.e("Api Message", " error is " + e.toString());
                        }
                    }
                    // No question list, or an empty one, makes no level and is treated like an
                    // unsuccessful status.
                    if (profiles.isEmpty()) {
                        progressDialog.dismiss();
                        startActivity(new Intent(Quiz_Levels.this, Comingsoon.class));
                        finish();
                    }
                } else {
                    progressDialog.dismiss();
                    Intent intent = new Intent(Quiz_Levels.this, Comingsoon.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Quiz_model> call, Throwable t) {
                Toast.makeText(Quiz_Levels.this, "Server Error " + "\nPlease Submit your Query", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                finish();
            }
        };
        call.enqueue(callback);
    }


    @Override
    public void onBackPressed() {

        finish();
    }





    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_onlyhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int item_id = item.getItemId();
        switch (item_id) {
            case android.R.id.home:
                try {
                    finish();
                } catch (Exception e) {
                    Log.e("HOME_ERROR!!!!", e.getMessage());
                }
                return true;
            case R.id.home_main:
                try {
                    Contentlist.getInstance().finish();
                    Quizlist.getInstance().finish();
                    finish();
                } catch (Exception e) {
                    finish();
                    Log.e("Optionitem", " Error is" + e.getMessage());
                }
                return true;
            case R.id.problem:
                Intent submit_the_issue = new Intent(Quiz_Levels.this, Submitissue.class);
                startActivity(submit_the_issue);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Wraps getEngineering in a background task; since that method only enqueues the call, the pre
     * and post steps are empty.
     */
    class Displayquizlevel extends AsyncTask<String, Integer, String> {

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
     * Offline, or while a VPN is in use, the dialog is dismissed, Nonetowrk opens and this screen
     * closes.
     */
    public void checkConnection() {
        if (isOnline()) {
            try {
                new Displayquizlevel().execute();
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(Quiz_Levels.this, "Connected to Internet to get more Functionality", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
            startActivity(new Intent(Quiz_Levels.this, Nonetowrk.class));
            finish();
        }

    }

    /**
     * True only when an active network is connected or connecting and Util.isVPNused reports
     * false.
     */
    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting() && !Util.isVPNused(this);
    }

    /**
     * Returns the instance most recently set in onCreate, or null if none has been created.
     */
    public static Quiz_Levels getInstance() {
        return tutoriallist;
    }


    /**
     * Reads the saved level from the preferences file named by apilinkdata. With no saved value,
     * getString returns null and Integer.parseInt throws; a non-numeric value throws the same way.
     * The catch then stores level "1" and efficiency "0" and reads the level back. apply updates
     * the in-memory copy at once, so that read sees "1".
     */
    private void getlevelstatus() {
        try {
            SharedPreferences preferences = getApplicationContext().getSharedPreferences(apilinkdata, MODE_PRIVATE);
            levelpassed = preferences.getString("level", null);
            levelnumber = Integer.parseInt(levelpassed);
        } catch (Exception e) {

            // no saved progress yet: start at level 1
            SharedPreferences preferences = getApplicationContext().getSharedPreferences(apilinkdata, MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();

            edit.putString("level", "1");
            edit.putString("efficiency", "0");


            edit.apply();

            levelpassed = preferences.getString("level", null);
            levelnumber = Integer.parseInt(levelpassed);

        }
    }

}
