/*
 * Shows a two-column grid of modules fetched from the server and opens the chosen module's formula
 * list. onCreate reads the base URL from the API_Data preferences and the "type" and "result"
 * extras, then builds the grid, progress dialog and banner ad in initilize. checkConnection then
 * either leaves for Nonetowrk when offline or starts a task whose background step enqueues a
 * Retrofit request for path2. The response callback fills profiles, which backs the grid adapter,
 * and clicks index that same list. An empty or failed result closes the screen, some paths opening
 * Comingsoon first.
 */
package mcq.engineering.exam.Formula;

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

import mcq.engineering.exam.Api.Tutorial_list_Api;
import mcq.engineering.exam.Api.Tutorial_list_model;
import mcq.engineering.exam.Api.Util;
import mcq.engineering.exam.Comingsoon;
import mcq.engineering.exam.Nonetowrk;
import mcq.engineering.exam.R;
import mcq.engineering.exam.Recycleview.CustomProgressDialog;
import mcq.engineering.exam.Recycleview.Model_class;
import mcq.engineering.exam.Recycleview.RecycleAdapterwithGridmenu;
import mcq.engineering.exam.Submitissue;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Modulelist extends AppCompatActivity {

    /**
     * Items shown in the grid, filled only by the response callback; a clicked position indexes
     * this list directly, so the adapter and the list must stay in the same order.
     */
    private ArrayList<Model_class> profiles;
    private Model_class model_class;
    private RecycleAdapterwithGridmenu recycleAdapter;
    /**
     * BASE_URL comes from the API_Data preferences and serves both as the Retrofit base and as the
     * prefix for every image path; path2 is the "type" extra and is sent to the API as the request
     * argument.
     */
    String BASE_URL,path2;
    /**
     * Parallel arrays from the last response; entry i of each array describes the same module.
     */
    private String[] tutorialname, tutorialtopiclink, tutorialimagelink;
    private String tutorialsname, topiclist;
    private CustomProgressDialog progressDialog;
    /**
     * Set to the latest created instance in onCreate and read through getInstance; it is cleared
     * when that instance is destroyed.
     */
    static Modulelist tutoriallist;
    private GridView gridView;
    private AdView adView;
    private FrameLayout adContainerView;
    String titlename;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        MobileAds.initialize(Modulelist.this);

        try {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }catch (Exception e){}

        // If reading the extras throws, path2 falls back to an empty string and titlename keeps
        // whatever it had, null on a fresh instance.
        try {
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("API_Data", MODE_PRIVATE);
            BASE_URL = preferences.getString("baseurl", null);
            path2 = getIntent().getStringExtra("type");
            titlename = getIntent().getStringExtra("result");
        }catch (Exception e){
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("API_Data", MODE_PRIVATE);
            BASE_URL = preferences.getString("baseurl", null);
            path2 = "";
        }
        tutoriallist = this;
        // initilize has to run before checkConnection, because the response callback uses the
        // grid, list and progress dialog that it creates.
        initilize();
        // Any exception from building the title or starting the load is shown as a toast carrying
        // its message.
        try {
            setTitle(titlename.toUpperCase()+" MODULES LIST");
            checkConnection();
        }catch (Exception e){
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
        }


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // An empty description marks a module with no content yet, which opens
                    // Comingsoon instead of Formulalist.
                    topiclist = profiles.get(position).getDescription().toString();
                    tutorialsname = profiles.get(position).getFullname().toString();

                    if (topiclist.equals("")) {
                        Intent intent = new Intent(Modulelist.this, Comingsoon.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Modulelist.this, Formulalist.class);
                        // The next screen gets the position as a string, the description under
                        // "type" (the same key this screen reads its own request path from) and
                        // the name under "result".
                        intent.putExtra("number", String.valueOf(position));
                        intent.putExtra("type", topiclist);
                        intent.putExtra("result",tutorialsname);
                        startActivity(intent);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    private void initilize() {
        gridView = findViewById(R.id.gv_menu);
        gridView.setEnabled(true);
        gridView.setNumColumns(2);
        // Hidden until the first item arrives, so only the progress dialog shows while loading.
        gridView.setVisibility(View.GONE);
        profiles = new ArrayList<>();

        adContainerView = findViewById(R.id.ad_view_container);
        progressDialog = new CustomProgressDialog(Modulelist.this, R.drawable.custom_progress_layout);
        progressDialog.show();
        // Non-cancelable, so it stays up until onResponse adds an item or the screen closes.
        progressDialog.setCancelable(false);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        adContainerView.addView(adView);

        loadBanner();
    }
    private void loadBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        adView.loadAd(adRequest);
    }

    /**
     * Works out the screen width in density-independent pixels for an anchored adaptive banner;
     * for example, 1080 px at density 2.75 gives 392.7, which the int cast cuts to 392.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int)(widthPixels/density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Builds a new Retrofit client on every call, logging full request and response bodies, and
     * enqueues the request for path2. enqueue returns at once and the callback runs later, on the
     * main thread on Android, so the calling task ends before any data arrives.
     */
    public void getTutoriallist(){
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.addInterceptor(loggingInterceptor);

        Retrofit retrofit = new Retrofit.Builder().baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).client(okHttpClient.build())
                .build();

        Tutorial_list_Api api = retrofit.create(Tutorial_list_Api.class);
        Call<Tutorial_list_model> call = api.getData(path2);

        Callback<Tutorial_list_model> callback =new Callback<Tutorial_list_model>() {
            @Override
            public void onResponse(Call<Tutorial_list_model> call, Response<Tutorial_list_model> response) {
                if (response.isSuccessful()){
                    Tutorial_list_model tutorialList_model = response.body();
                    if (tutorialList_model!=null) {
                        try {
                            tutorialname = tutorialList_model.getTutorialname();
                            tutorialtopiclink = tutorialList_model.getTutorialtopiclink();
                            tutorialimagelink = tutorialList_model.getTutorialimagelink();

                            // All three arrays are indexed by the names' length, so a shorter link
                            // or image array throws; the catch then logs the error and closes the
                            // screen.
                            for (int i = 0; i < tutorialname.length; i++) {
                                model_class = new Model_class();
                                model_class.setFullname(tutorialname[i]);
                                model_class.setDescription(tutorialtopiclink[i]);
                                // Image paths are joined straight onto BASE_URL with nothing added
                                // between them, so a base ending in a slash plus img/a.png gives
                                // the base followed by img/a.png.
                                model_class.setItemimage(BASE_URL+tutorialimagelink[i]);
                                profiles.add(model_class);

                                // The adapter is rebuilt and the dialog dismissed on each pass;
                                // after the last pass the grid holds every module.
                                recycleAdapter = new RecycleAdapterwithGridmenu(Modulelist.this, profiles);
                                gridView.setAdapter(recycleAdapter);
                                gridView.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            Log.e("Api Message", " error is " + e.toString());
                            finish();
                        }
                    }
                    // Also reached after the catch above or after a null body; with nothing added,
                    // the user is sent to Comingsoon and this screen closes.
                    if (profiles.isEmpty()) {
                        progressDialog.dismiss();
                        startActivity(new Intent(Modulelist.this, Comingsoon.class));
                        finish();
                    }
                }else {
                    // Any status outside 200 to 299 shows a toast, then opens Comingsoon and
                    // closes this screen.
                    Toast.makeText(Modulelist.this, "not get data", Toast.LENGTH_LONG).show();
                    progressDialog.dismiss();
                    startActivity(new Intent(Modulelist.this, Comingsoon.class));
                    finish();
                }
            }
            @Override
            public void onFailure(Call<Tutorial_list_model> call, Throwable t) {
                Toast.makeText(Modulelist.this, "Server Error", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                finish();
            }
        };
        call.enqueue(callback);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }





    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_onlyhome,menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int item_id = item.getItemId();
        switch (item_id){
            case android.R.id.home:
                try {
                    finish();
                }catch (Exception e){
                    Log.e("HOME_ERROR!!!!",e.getMessage());
                }
                return true;
            case R.id.home_main:
                try{
                    finish();
                }catch (Exception e){
                    Log.e("Optionitem"," Error is"+e.getMessage());
                }
                return true;
            case R.id.problem:
                Intent submit_the_issue = new Intent(Modulelist.this,Submitissue.class);
                startActivity(submit_the_issue);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Runs getTutoriallist off the main thread; since that method only enqueues a call, the pre
     * and post steps have nothing to do.
     */
    class tutoriallistdiaplay extends AsyncTask<String,Integer,String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                getTutoriallist();

            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Background"," error is "+e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {

        }
    }

    /**
     * Offline, or with a VPN in use, a toast is shown, Nonetowrk opens and this screen closes.
     */
    public void checkConnection(){
        if(isOnline()){
            try {
                new tutoriallistdiaplay().execute();
            }catch (Exception e){
            }
        }else {
            Toast.makeText(Modulelist.this,"Connected to Internet to get more Functionality", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(Modulelist.this,Nonetowrk.class));
            finish();
        }

    }
    /**
     * True only when an active network is connected or connecting and Util.isVPNused reports
     * false.
     */
    protected boolean isOnline(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting() &&!Util.isVPNused(this);
    }

    public static Modulelist getInstance(){
        return   tutoriallist;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared reference only if it still points here, so a newer instance created
        // before this one is destroyed stays reachable through getInstance.
        if (tutoriallist == this) {
            tutoriallist = null;
        }
    }
}
