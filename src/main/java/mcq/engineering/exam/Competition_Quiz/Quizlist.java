/*
 * Lists the modules of one quiz subject in a grid, fetched from a server whose base URL is stored
 * in shared preferences. onCreate reads the intent extras, registers the static instance and
 * prepares the hidden grid, progress dialog and banner. checkConnection then either opens
 * Nonetowrk or starts a task that enqueues a Retrofit request for the path in the "type" extra.
 * The response fills Model_class items into profiles, shows the grid and search view and dismisses
 * the dialog; an empty result, an error status or a failure closes this screen instead. Tapping a
 * module forwards its link, name and quiz type to Contentlist.
 */
package mcq.engineering.exam.Competition_Quiz;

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
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import mcq.engineering.exam.Api.Tutorial_list_Api;
import mcq.engineering.exam.Api.Tutorial_list_model;
import mcq.engineering.exam.Api.Util;
import mcq.engineering.exam.Comingsoon;
import mcq.engineering.exam.Contentlist;
import mcq.engineering.exam.Nonetowrk;
import mcq.engineering.exam.Quiz_subjects;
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

public class Quizlist extends AppCompatActivity {

    private GridView gridView;
    private ArrayList<Model_class> profiles;
    private Model_class model_class;
    private RecycleAdapterwithGridmenu recycleAdapter;
    private CustomProgressDialog progressDialog;
    private SearchView searchView;

    /**
     * path2 is the request path sent to the API, titlename the display name from the "result"
     * extra, and BASE_URL the server root.
     */
    String path2,titlename,BASE_URL;

    /**
     * Static reference to the current instance, returned by getInstance; onDestroy clears it.
     */
    static Quizlist tutoriallist;
    private String topiclink;
    private String topicname;
    /**
     * Parallel arrays from the last response; index i in each of them describes the same module.
     */
    private String[] tutorialname;
    private String tutorialimagelink[];
    private String tutorialtopiclink[];
    private FrameLayout adContainerView;
    private AdView adView;
    private String quiztype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quizlist);

        try {



            // Read from the private "API_Data" preferences; it is null if no "baseurl" value was
            // ever saved.
            BASE_URL=getApplicationContext().getSharedPreferences("API_Data",MODE_PRIVATE).getString("baseurl",null);
            path2=getIntent().getStringExtra("type");
            titlename=getIntent().getStringExtra("result");
            quiztype=getIntent().getStringExtra("quiztype");



       }
       catch (Exception e){
            // The fallback reads the base URL again and uses an empty request path, leaving
            // titlename and quiztype unset.
            BASE_URL=getApplicationContext().getSharedPreferences("API_Data",MODE_PRIVATE).getString("baseurl",null);
            path2="";
       }



        tutoriallist=this;
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ignored) {
        }

        initilize();

        try {

            // A missing "result" extra makes toUpperCase throw, which also skips checkConnection;
            // the exception message is then shown as a toast.
            setTitle(titlename.toUpperCase()+" MODULES LIST");
            checkConnection();
        }
        catch(Exception e){
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();

        }


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                try {
                    // The grid's items are Model_class objects whose description field holds the
                    // module's topic link.
                    Model_class item=(Model_class) parent.getItemAtPosition(position);
                    topiclink=item.getDescription().toString();
                    topicname=item.getFullname().toString();
                    // An empty link goes to Comingsoon; a null link or name throws inside the try
                    // and the tap is silently ignored.
                    if(topiclink.equals("")){
                        Intent intent = new Intent(Quizlist.this, Comingsoon.class);
                        startActivity(intent);
                    }
                    else {
                        // Contentlist receives the link as "type", the name as "result" and the
                        // incoming quiz type unchanged, the same keys this screen reads.
                        Intent intent = new Intent(Quizlist.this, Contentlist.class);
                        intent.putExtra("type", topiclink);
                        intent.putExtra("result", topicname);
                        intent.putExtra("quiztype", quiztype);
                        startActivity(intent);
                    }
                }catch (Exception ignored){
                }
            }
        });




    }

    private void initilize() {


        gridView=findViewById(R.id.gv_menu);

        gridView.setEnabled(true);

        searchView=findViewById(R.id.searchview);
        searchView.setVisibility(View.GONE);
        searchView.setQueryHint("Enter Topic hint..");

        progressDialog=new CustomProgressDialog(this, R.drawable.custom_progress_layout);
        // The grid stays hidden and the dialog stays up until the response yields at least one
        // item.
        gridView.setVisibility(View.GONE);
        progressDialog.show();
        progressDialog.setCancelable(false);
        // A fresh list per instance, so the emptiness check after the response reflects only this
        // load.
        profiles=new ArrayList<>();




        adContainerView = findViewById(R.id.ad_view_container);


        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner2));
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


    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public void getTutoriallist(){

        HttpLoggingInterceptor loggingInterceptor= new HttpLoggingInterceptor();
        // BODY level makes the interceptor log full request and response bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(loggingInterceptor);

        Retrofit retrofit=new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();

        Tutorial_list_Api exampleApi=retrofit.create(Tutorial_list_Api.class);
        Call<Tutorial_list_model> call=exampleApi.getData(path2);
        // enqueue sends the request on OkHttp's threads, and Retrofit delivers the callbacks on
        // the Android main thread, which is why they can touch views directly.
        call.enqueue(new Callback<Tutorial_list_model>() {
            @Override
            public void onResponse(Call<Tutorial_list_model> call, Response<Tutorial_list_model> response) {
                if ((response.isSuccessful())) {
                    // This local shadows the static field of the same name; the static reference
                    // is left unchanged.
                    Tutorial_list_model tutoriallist = response.body();
                    if (tutoriallist != null) {
                        try {
                            tutorialname = tutoriallist.getTutorialname();
                            tutorialtopiclink = tutoriallist.getTutorialtopiclink();
                            tutorialimagelink = tutoriallist.getTutorialimagelink();


                            // The name array sets the count; a null name array, or a link or image
                            // array shorter than it, throws inside the loop, and the catch logs it
                            // while keeping the items already added and shown.
                            for (int i = 0; i < tutorialname.length; i++) {
                                model_class = new Model_class();
                                model_class.setFullname(tutorialname[i]);
                                model_class.setDescription(tutorialtopiclink[i]);
                                // Image paths are joined to the base URL by plain concatenation,
                                // so a base ending in a slash needs a path without a leading one.
                                model_class.setItemimage(BASE_URL + tutorialimagelink[i]);//imagelink
                                profiles.add(model_class);

                                // The adapter is rebuilt for each item; with an empty name array
                                // this never runs, and the check below handles that.
                                recycleAdapter = new RecycleAdapterwithGridmenu(Quizlist.this, profiles);
                                gridView.setAdapter(recycleAdapter);
                                filterview();
                                searchView.setVisibility(View.VISIBLE);
                                gridView.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();

                            }
                        }
                        catch(Exception e){
                            Log.e("Api Message"," error is "+e.toString());
                        }
                    }
                    // No module at all is treated like a non-success status.
                    if (profiles.isEmpty()) {
                        // profiles is empty here after a null body, an empty name array or an
                        // exception on the first item.
                        progressDialog.dismiss();
                        startActivity(new Intent(Quizlist.this, Comingsoon.class));
                        finish();
                    }
                }
                else {
                    progressDialog.dismiss();
                    Intent intent = new Intent(Quizlist.this, Comingsoon.class);
                    startActivity(intent);
                    finish();

                }
            }

            @Override
            public void onFailure(Call<Tutorial_list_model> call, Throwable t) {
                // A network or conversion failure shows a toast and closes this screen, returning
                // to the previous one.
                Toast.makeText(Quizlist.this, "Server Error \nPlease Submit issue", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                finish();
            }
        });
    }

    private void filterview() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The listener is attached only once the first item has created recycleAdapter, so
                // filtering never runs without an adapter.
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater=getMenuInflater();
        inflater.inflate(R.menu.menu_onlyhome,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each item handled here returns true, so the superclass never sees it.
        switch(item.getItemId()){
            case android.R.id.home:
                try{
                    finish();
                }
                catch(Exception e){
                    Log.e("HOME_ERROR!!!!",e.getMessage());
                }


                return true;
            case R.id.problem:
                startActivity(new Intent(Quizlist.this, Submitissue.class));
                return true;

            case(R.id.home_main):
                try{
                    // Closes the subject screen as well as this one; if getInstance returns null
                    // the call throws, and the catch still finishes this screen and logs the
                    // message.
                    Quiz_subjects.getInstance().finish();
                    finish();
                }catch (Exception e){
                    finish();
                    Log.e("Optionitem"," Error is"+e.getMessage());
                }

                return true;
        }

        return super.onOptionsItemSelected(item);
    }





    /**
     * Calls getTutoriallist off the main thread; that method only builds the client and enqueues
     * the call, so doInBackground returns at once and the result arrives later in the Retrofit
     * callback.
     */
    class tutoriallistdiaplay extends AsyncTask<String, Integer, String> {

        @Override //here is the background work takes place
        protected String doInBackground(String... strings) {

            try {


                getTutoriallist();
            }
            catch(Exception e){
                e.printStackTrace();
                Log.e("Background"," error is "+e.toString());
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


    public void checkConnection() {
        if (isOnline()) {
            try{
                new tutoriallistdiaplay().execute();
            }
            catch(Exception ignored){
            }

        }
        else{
            // Offline: the dialog is dismissed before leaving so it does not outlive the activity,
            // then Nonetowrk opens and this screen finishes.
            Toast.makeText(this, "Connected to Internet to get more Functionality", Toast.LENGTH_SHORT).show();


            progressDialog.dismiss();
            startActivity(new Intent(this, Nonetowrk.class));
            finish();

        }

    }

    protected boolean isOnline() {
        // getActiveNetworkInfo returns null when no network is active, which the check below
        // counts as offline.
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting() && !Util.isVPNused(this)) {// a VPN connection is treated as offline
            return true;
        } else {
            return false;
        }
    }

    public static Quizlist getInstance(){
        return tutoriallist;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the field only if it still points here, so destroying an older instance after a
        // newer one has registered leaves the newer reference in place.
        if (tutoriallist == this) {
            tutoriallist = null;
        }
    }
}
