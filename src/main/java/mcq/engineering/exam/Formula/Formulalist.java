/*
 * Fetches one content document with Retrofit and lists the topics of the subject whose index
 * equals the "number" extra, in a searchable RecyclerView under an adaptive banner ad. onCreate
 * reads the extras and the stored base URL, and initializeUI builds the views and the list that
 * the response callback fills. checkConnection then starts an AsyncTask whose background step only
 * enqueues the call. The response callback adds rows, swaps in the adapter and dismisses the
 * progress dialog, or opens Comingsoon when nothing was added. Tapping a row reads the link text
 * from the row's views and opens Formula. The static tutoriallist lets Formula close this screen.
 */
package mcq.engineering.exam.Formula;

import android.annotation.SuppressLint;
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
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import mcq.engineering.exam.Api.Content_Api;
import mcq.engineering.exam.Api.Content_model;
import mcq.engineering.exam.Api.Util;
import mcq.engineering.exam.Comingsoon;
import mcq.engineering.exam.Nonetowrk;
import mcq.engineering.exam.R;
import mcq.engineering.exam.Recycleview.CustomProgressDialog;
import mcq.engineering.exam.Recycleview.Model_class;
import mcq.engineering.exam.Recycleview.RecycleAdapter_withoutdownload;
import mcq.engineering.exam.Submitissue;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Formulalist extends AppCompatActivity implements RecycleAdapter_withoutdownload.Onclicklisten {
    private String getapilink;
    private String apilinkdata;
    private SearchView searchView;
    private RecyclerView recyclerView;
    private CustomProgressDialog progressDialog;
    private ArrayList<Model_class> profiles;
    private RecycleAdapter_withoutdownload recycleAdapter;
    /**
     * Subject index as a decimal string; it is matched against String.valueOf(i) for each subject
     * position i.
     */
    private String number;
    private String path2;
    private String[] subject;
    /**
     * Parallel arrays indexed [subject][topic], so topics[i][k] and imagelink[i][k] describe the
     * same row.
     */
    private String[][] topics,imagelink;
    private Model_class model_class;
    private String BASE_URL;
    private String formulaname;
    /**
     * Optional in the response. A null or short array only loses that row's number, because each
     * access is caught separately.
     */
    private String[][] formulatextdatalink;
    private String textdatalink;
    /**
     * Holds the latest created instance so Formula can finish this screen from its home_main
     * action. It is cleared when that instance is destroyed.
     */
    static Formulalist tutoriallist;
    private FrameLayout adContainerView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upsc_exam_list);
        // Initialised before initializeUI requests the first banner.
        MobileAds.initialize(this);
        try {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        catch (Exception e){
        }
        try {
            number = getIntent().getStringExtra("number");
            path2 = getIntent().getStringExtra("result");
            getapilink = getIntent().getStringExtra("type");
            BASE_URL = getApplicationContext().getSharedPreferences("API_Data", Context.MODE_PRIVATE).getString("baseurl", null);

        } catch ( Exception e) {
            Log.e("Prevoius Activity ", " error is " + e.toString());
        }
        // Must run before checkConnection: the response callback uses profiles, recyclerView,
        // searchView and progressDialog, which are created here.
        initializeUI();
        tutoriallist = this;
        try {
            // checkConnection sits inside this try, so a missing "result" extra makes toUpperCase
            // throw, and no request is made.
            setTitle(path2.toUpperCase() + " FORMULA LIST");
            checkConnection();
        } catch ( Exception e) {
            Log.e("Title or Topic List", " error is " + e.toString());
        }
    }

    public static Formulalist getInstance(){
        return tutoriallist;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check stops an older instance being destroyed from clearing the reference
        // to a newer one.
        if (tutoriallist == this) {
            tutoriallist = null;
        }
    }

    /**
     * Builds a new client and Retrofit instance on every call and logs full request and response
     * bodies. enqueue returns at once, and the result arrives in the callback.
     */
    public void getEngineering () {

        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor ();
        httpLoggingInterceptor.setLevel (HttpLoggingInterceptor.Level.BODY);


        OkHttpClient.Builder client = new OkHttpClient.Builder ();
        client.addInterceptor (httpLoggingInterceptor);

        // Retrofit rejects a null base URL or one that does not end in "/". That exception reaches
        // the catch in doInBackground, and the progress dialog is left showing.
        Retrofit retrofit = new  Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();

        //create an instance for interface

        Content_Api content_api = retrofit.create(Content_Api.class);

        //set call object
        Call<Content_model> call = content_api.getData(getapilink);

        //Enqueue the call and handle the parsed response
        call.enqueue(new Callback <Content_model> () {

            @Override
            public void onResponse(Call <Content_model> call, Response <Content_model> response) {
                if(response.isSuccessful()){

                    Content_model content_model = response.body();
                    if(content_model !=null){
                        try {

                            subject = content_model.getSubject();
                            topics = content_model.getTopic();
                            imagelink = content_model.getImagelink();
                            try{
                            formulatextdatalink=content_model.getApilink();}
                            catch ( Exception e){
                                Log.e("Api Message"," error is " + e.toString()) ;
                            }

                            // Only the subject whose index matches is expanded. For example, with
                            // number "2" and topics[2] holding three names, three rows are added
                            // and the other subjects are skipped.
                            for(int i =0; i<subject.length;i++){
                                // A null "number" throws here; the outer catch logs it, profiles
                                // stays empty, and the check below opens Comingsoon.
                                if(number.equals(String.valueOf(i))){
                                    for(int k =0; k < topics[i].length; k++){
                                        model_class = new Model_class();
                                        model_class.setFullname(topics[i][k]);
                                        // The row's description carries the image link that
                                        // OnClick later forwards to Formula as "result".
                                        model_class.setDescription(imagelink[i][k]);
                                        try{
                                            model_class.setNumber(formulatextdatalink[i][k]);
                                        }
                                        catch ( Exception e){
                                            Log.e("Api Message"," error is " + e.toString()) ;
                                        }
                                        profiles.add(model_class);
                                        // The adapter is rebuilt and the dialog dismissed inside
                                        // the loop for every topic. If the selected subject has no
                                        // topics, or no index matches, the check after the loop
                                        // opens Comingsoon.
                                        recycleAdapter = new RecycleAdapter_withoutdownload(Formulalist.this, profiles,Formulalist.this);
                                        recyclerView.setAdapter(recycleAdapter);

                                        filterview();
                                        searchView.setVisibility(View.VISIBLE);
                                        progressDialog.dismiss();
                                    }
                                }
                            }//for

                        }
                        catch ( Exception e){
                            Log.e("Api Message"," error is " + e.toString()) ;
                        }

                    }
                    // Also catches an exception partway through the loop before any row was added.
                    if (profiles.isEmpty()) {
                        progressDialog.dismiss();
                        startActivity(new Intent(Formulalist.this, Comingsoon.class));
                        finish();
                    }
                }//is sucessful

                else{
                    // An HTTP error response opens Comingsoon, as does a successful response that
                    // adds no rows.
                    progressDialog.dismiss();
                    Intent myintent = new Intent(Formulalist.this, Comingsoon.class);
                    startActivity(myintent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call <Content_model> call, Throwable t) {
                // Runs on network or parsing failures; the screen closes rather than showing
                // Comingsoon.
                Toast.makeText(Formulalist.this, "Server Error", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Each call replaces the listener. The recycleAdapter field is read when a query arrives, so
     * filtering always uses the adapter set most recently.
     */
    private void filterview() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                recycleAdapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                recycleAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    private void initializeUI() {
        recyclerView = findViewById(R.id.recycle3);
        searchView = findViewById(R.id.searchview);
        // Hidden until at least one row has been added by the response callback.
        searchView.setVisibility(View.GONE);
        searchView.setQueryHint("Enter Topic hint..");
        progressDialog = new CustomProgressDialog(this,R.drawable.custom_progress_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        profiles = new ArrayList<>();

        adContainerView = findViewById(R.id.ad_view_container);
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner));
        // Add the ad view to the container.
        adContainerView.addView(adView);
        loadBanner();
    }
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }
    /**
     * Turns the screen width from pixels into density-independent units. For example, 1080 px at
     * density 2.75 gives 392 after truncation, which sets the width of the anchored adaptive
     * banner.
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

    @Override
    public void OnClick(int position) throws IOException {
        // The values come from the tapped row's views rather than from profiles, so they match
        // what is shown after filtering.
        apilinkdata = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.namedetails)).getText().toString();
        formulaname = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.name)).getText().toString();
        try {
            textdatalink = ((TextView)  recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.numberdetails)).getText().toString();

        }
        catch ( Exception e) {
            Log.e("Text_Onclick", " error is " + e.toString());
        }

        try {

            // An empty image link opens Comingsoon and keeps this list open behind it.
            if(apilinkdata.equals("")){
                Intent myintent = new Intent(this,Comingsoon.class);
                startActivity(myintent);
            }
            else{
                gotoformula();
            }
        }
        catch ( Exception e ) {
            Log.e("On Click", " error is " + e.toString());
        }
    }

    /**
     * No "notification" extra is added, so Formula's home actions take their null branches.
     */
    private void gotoformula() {
        Intent myintent = new Intent(this,Formula.class);
        myintent.putExtra("result",apilinkdata);
        myintent.putExtra("name",formulaname);
        myintent.putExtra("textdatalink",textdatalink);
        startActivity(myintent);
    }

    public void checkConnection () {
        if (isOnline()) {
            try {
                // checkConnection runs only from onCreate, so each instance loads its list once.
                new displayquizsubjectlistbyAPI().execute();
            } catch (Exception e) {
            }
        }
        else {
            Toast.makeText(this,"Connected to Internet to get more Functionality",Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this,Nonetowrk.class));
            finish();
        }
    }


    protected boolean isOnline()
    {
        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()){
            if (Util.isVPNused(this)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @SuppressLint("StaticFieldLeak")
    class displayquizsubjectlistbyAPI extends AsyncTask<String, Integer,String> {

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled; only the response and failure callbacks dismiss it.
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                // Only enqueues the request, so onPostExecute can run before any response arrives;
                // the callbacks run later, on the main thread.
                getEngineering();
            }
            catch ( Exception e){
                e.printStackTrace();
                Log.e("Background", " error is "+ e.toString());
            }
            return null;
        }
        @Override
        protected void onPostExecute(String list) {

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_onlyhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            try {
                finish();
            } catch (Exception e) {
                Log.e("HOME_ERROR!!!!", e.getMessage());
            }
            return true;
        }else if(id == R.id.home_main){
            try {
               // Closes Modulelist first; if getInstance returns null, the exception is logged and
               // this screen stays open.
               Modulelist.getInstance().finish();
                finish();

            }
            catch (Exception e){
                Log.e("Optionitem", " Error is"+ e.getMessage());
            }
            return true;
        }else if(id == R.id.problem){
            startActivity(new Intent(this, Submitissue.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
