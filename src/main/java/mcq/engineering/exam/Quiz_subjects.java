/*
 * onCreate reads the base URL and the extras, and initilize builds the hidden grid, the banner and
 * the progress dialog. Then checkConnection either replaces the screen with the no-network notice
 * or requests the list. getTutoriallist fills profiles, attaches the adapter and only then wires
 * the search box to it. A tap reads the item from the filtered list. An HTTP error, a network
 * failure or an exception while setting up the request dismisses the progress dialog and finishes
 * this screen.
 */
package mcq.engineering.exam;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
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

import java.util.ArrayList;

import mcq.engineering.exam.Api.APIClient;
import mcq.engineering.exam.Api.Tutorial_list_Api;
import mcq.engineering.exam.Api.Tutorial_list_model;
import mcq.engineering.exam.Api.Util;
import mcq.engineering.exam.Competition_Quiz.Quizlist;
import mcq.engineering.exam.Recycleview.CustomProgressDialog;
import mcq.engineering.exam.Recycleview.Model_class;
import mcq.engineering.exam.Recycleview.RecycleAdapterwithGridmenu;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Subject grid of a quiz tile: loads the list JSON at {baseurl}{type} and opens Quizlist for the
 * tapped subject. Its own "result" (the home tile name) travels on as "quiztype", so the
 * "Exam Quiz" tile leads to the timed quiz and the other quiz tiles to the levels.
 */
public class Quiz_subjects extends AppCompatActivity {

    private GridView gridView;
    /**
     * Backing list of grid items, filled once by getTutoriallist and handed to the adapter.
     */
    private ArrayList<Model_class> profiles;
    private RecycleAdapterwithGridmenu recycleAdapter;
    private CustomProgressDialog progressDialog;
    private SearchView searchView;
    private FrameLayout adContainerView;

    /**
     * path2 is the list path relative to BASE_URL, and titlename is the tile name shown as the
     * title and passed on as quiztype; BASE_URL is null when no base URL was saved.
     */
    String path2, titlename, BASE_URL;

    /**
     * Static reference to the current instance, returned by getInstance; Quizlist and Contentlist
     * finish it from their home menu item.
     */
    static Quiz_subjects quiz_subjects;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quizlist);

        // Read on each creation, so a URL saved later is used the next time the screen opens.
        BASE_URL = getApplicationContext().getSharedPreferences("API_Data", MODE_PRIVATE).getString("baseurl", null);
        path2 = getIntent().getStringExtra("type");
        titlename = getIntent().getStringExtra("result");

        // Set before any loading so getInstance returns this screen while it is open.
        quiz_subjects = this;
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ignored) {
        }
        setTitle(titlename);

        initilize();
        // Must follow initilize, which creates the progress dialog and views that the loading and
        // error paths use.
        checkConnection();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // getItemAtPosition reads the adapter's shown (filtered) list.
                    Model_class item = (Model_class) parent.getItemAtPosition(position);
                    // Description carries the subject's list path, not display text.
                    String topiclink = item.getDescription();
                    String topicname = item.getFullname();
                    // An empty link opens the coming-soon screen and leaves this one open; a null
                    // link throws here and is only logged.
                    if (topiclink.equals("")) {
                        startActivity(new Intent(Quiz_subjects.this, Comingsoon.class));
                    } else {
                        Intent intent = new Intent(Quiz_subjects.this, Quizlist.class);
                        intent.putExtra("type", topiclink);
                        intent.putExtra("result", topicname);
                        intent.putExtra("quiztype", titlename);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    Log.e("Subject click", " error is " + e.toString());
                }
            }
        });
    }

    private void initilize() {
        gridView = findViewById(R.id.gv_menu);
        searchView = findViewById(R.id.searchview);
        searchView.setVisibility(View.VISIBLE);
        searchView.setQueryHint("Enter Subject hint..");

        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
        // The grid stays hidden behind the progress dialog until the list arrives.
        gridView.setVisibility(View.GONE);
        progressDialog.show();
        // Not cancelable, so Back cannot hide the dialog while the grid is still hidden.
        progressDialog.setCancelable(false);
        profiles = new ArrayList<>();

        adContainerView = findViewById(R.id.ad_view_container);
        Util.displaybannerads(this, this, getString(R.string.admob_banner2), adContainerView);
    }

    public void getTutoriallist() {
        // A new Retrofit client is built for each load; BASE_URL must end in "/" for relative
        // paths to resolve under it.
        Tutorial_list_Api exampleApi = APIClient.getClient(BASE_URL).create(Tutorial_list_Api.class);
        Call<Tutorial_list_model> call = exampleApi.getData(path2);
        // enqueue returns at once and calls back on the main thread, so the callbacks may touch
        // views.
        call.enqueue(new Callback<Tutorial_list_model>() {
            @Override
            public void onResponse(Call<Tutorial_list_model> call, Response<Tutorial_list_model> response) {
                if (response.isSuccessful()) {
                    Tutorial_list_model tutoriallist = response.body();
                    if (tutoriallist != null) {
                        try {
                            // Fields absent from the JSON stay null, and reading
                            // tutorialname.length then throws into the catch.
                            String[] tutorialname = tutoriallist.getTutorialname();
                            String[] tutorialtopiclink = tutoriallist.getTutorialtopiclink();
                            String[] tutorialimagelink = tutoriallist.getTutorialimagelink();
                            // The three arrays are parallel by index; image paths are relative to
                            // the base URL.
                            for (int i = 0; i < tutorialname.length; i++) {
                                Model_class model_class = new Model_class();
                                model_class.setFullname(tutorialname[i]);
                                model_class.setDescription(tutorialtopiclink[i]);
                                // Example: base "B/" and image path "img/a.png" give
                                // "B/img/a.png".
                                model_class.setItemimage(BASE_URL + tutorialimagelink[i]);
                                profiles.add(model_class);
                            }
                        } catch (Exception e) {
                            // A null array, or one shorter than tutorialname, stops the loop here;
                            // items added so far are still shown below.
                            Log.e("Api Message", " error is " + e.toString());
                        }
                        // The adapter is built even when the loop failed, so a partial or empty
                        // grid appears instead of a spinner that never ends.
                        recycleAdapter = new RecycleAdapterwithGridmenu(Quiz_subjects.this, profiles);
                        gridView.setAdapter(recycleAdapter);
                        // Wired only now because the listener uses recycleAdapter, which is null
                        // before this point.
                        filterview();
                        gridView.setVisibility(View.VISIBLE);
                        progressDialog.dismiss();
                    }
                } else {
                    // A non-success HTTP status sends the user to the coming-soon screen and
                    // closes this one.
                    progressDialog.dismiss();
                    startActivity(new Intent(Quiz_subjects.this, Comingsoon.class));
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Tutorial_list_model> call, Throwable t) {
                // Reached on network errors and on a body Gson cannot parse.
                progressDialog.dismiss();
                Toast.makeText(Quiz_subjects.this, "Server Error \nPlease Submit issue", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    private void filterview() {
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting and typing run the same filter over the adapter's items.
                recycleAdapter.getFilter().filter(query);
                // Returning false leaves the SearchView's own handling of the submit in place.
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
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Adds the home and problem items handled below.
        inflater.inflate(R.menu.menu_onlyhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
            // The Up arrow and the menu home item both only close this screen.
            case R.id.home_main:
                try {
                    finish();
                } catch (Exception e) {
                    Log.e("HOME_ERROR!!!!", e.getMessage());
                }
                return true;
            case R.id.problem:
                // Opens the issue form on top of this screen, which stays open.
                startActivity(new Intent(Quiz_subjects.this, Submitissue.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void checkConnection() {
        if (isOnline()) {
            try {
                // Exceptions thrown while building the request land in the catch; those from the
                // response arrive in the callbacks instead.
                getTutoriallist();
            } catch (Exception e) {
                // A missing base URL makes the Retrofit builder throw.
                Log.e("Background", " error is " + e.toString());
                progressDialog.dismiss();
                Toast.makeText(this, "Server Error \nPlease Submit issue", Toast.LENGTH_LONG).show();
                finish();
            }
        } else {
            Toast.makeText(this, "Connected to Internet to get more Functionality", Toast.LENGTH_SHORT).show();
            // When offline, the no-network screen replaces this one.
            progressDialog.dismiss();
            // Finishing here means Retry in the notice starts the app afresh rather than returning
            // to this screen.
            startActivity(new Intent(this, Nonetowrk.class));
            finish();
        }
    }

    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // An active VPN counts as offline.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting() && !Util.isVPNused(this);
    }

    /**
     * Returns the last instance created by onCreate, or null before the first one.
     */
    public static Quiz_subjects getInstance() {
        return quiz_subjects;
    }
}
