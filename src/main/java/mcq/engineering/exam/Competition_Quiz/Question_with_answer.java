/*
 * Shows a read-only list of quiz questions with their answers, received as a serializable list
 * under the "profile" extra along with a "title" extra. onCreate reads both, then initializeUI
 * finds the views, shows a non-cancelable progress dialog and starts loading an anchored adaptive
 * banner. contentupload then binds the list to a RecyclerView adapter and dismisses the dialog.
 * The two calls must run in that order because contentupload uses the RecyclerView and dialog that
 * initializeUI creates. The search view is hidden, though its text listener is still wired to the
 * adapter's filter.
 */
package mcq.engineering.exam.Competition_Quiz;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

import mcq.engineering.exam.R;
import mcq.engineering.exam.Recycleview.CustomProgressDialog;
import mcq.engineering.exam.Recycleview.Model_class_question_with_answer;
import mcq.engineering.exam.Recycleview.RecycleAdapter_question_with_answer;

public class Question_with_answer extends AppCompatActivity implements RecycleAdapter_question_with_answer.Onclicklisten, Serializable {




    private RecycleAdapter_question_with_answer recycleAdapter;
    private SearchView searchView;
    /**
     * Static, so it is shared by every instance of this activity; each onCreate replaces it with
     * the list from its own intent.
     */
    private static  ArrayList<Model_class_question_with_answer> profiles = new ArrayList<>();
    private RecyclerView recyclerView;
    private CustomProgressDialog progressDialog;
    private FrameLayout adContainerView;
    private AdView adView;
    private String titlestr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.upsc_exam_list);

        // The cast is unchecked; a missing extra leaves the list null, and that null is what
        // reaches the adapter.
        profiles=(ArrayList<Model_class_question_with_answer>)getIntent().getSerializableExtra("profile");
        titlestr=getIntent().getStringExtra("title");
        setTitle("Review "+titlestr);

        initializeUI();
        contentupload();

    }


    private void initializeUI() {
        recyclerView=findViewById(R.id.recycle3);

        searchView=findViewById(R.id.searchview);
        searchView.setVisibility(View.GONE);

        progressDialog=new CustomProgressDialog(this, R.drawable.custom_progress_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        progressDialog.show();
        progressDialog.setCancelable(false);

        adContainerView = findViewById(R.id.ad_view_container);


        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner2));
        adContainerView.addView(adView);

        loadBanner();

        // getSupportActionBar returns null when the theme has no action bar; the exception is then
        // swallowed and no up arrow is shown.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ignored) {
        }




    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity but still falls through to the superclass handler, whose
        // result is returned.
        switch(item.getItemId()){
            case android.R.id.home:
                try{
                    finish();
                }
                catch(Exception e){
                    Log.e("HOME_ERROR!!!!",e.getMessage());
                }


                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    }



    /**
     * Converts the screen width from pixels to density-independent units, truncating toward zero:
     * 1080 px at density 3.0 gives 360, the width the adaptive banner size is computed for.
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




    private void filterview(){
        // Both a submit and every keystroke run the adapter's filter; returning false leaves the
        // default handling to the SearchView.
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
    private void contentupload() {
        // The activity is passed twice, once as context and once as the click listener the adapter
        // reports row taps to.
        recycleAdapter=new RecycleAdapter_question_with_answer(this,profiles,this);
        recyclerView.setAdapter(recycleAdapter);
        filterview();
        progressDialog.dismiss();
    }






    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void OnClick(int position) throws IOException {

    }
}
