/*
 * Shows the saved exam results. It reads the right-answer, total-question and attempt counts,
 * which are stored as strings in the "efficiency" shared preferences, and derives the wrong count
 * from them. It then draws a wrong-versus-correct pie chart, labels the user's level, fills the
 * counters and loads an adaptive banner ad. onCreate runs these steps in a fixed order because
 * chartprepared and settextviewdata unbox the Integer fields that getlevelstatus fills. The back
 * press and the menu both close the screen, except the problem item, which opens Submitissue.
 */
package mcq.engineering.exam;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.Serializable;
import java.util.ArrayList;

public  class  Competiton_status extends AppCompatActivity implements Serializable {
    private TextView wrongwnswer, rightanswer,questionlength, pointearned, quiznumber;
    /**
     * The _str fields hold the raw preference text shown on screen. The _int fields are parsed
     * from them, and wrongwnswer_int is derived as total minus right.
     */
    private String rightanswer_str, wrongwnswer_str,totalquestions_str,examattempts_str;
    private Integer wrongwnswer_int, rightanswer_int,totalquestions_int ;
    private PieChart chart;
    private AdView adView;
    private FrameLayout adContainerView;
    RelativeLayout  relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcq_quiz_efficiency);
        setTitle("EXAMS(Tests) STATUS");
        // getSupportActionBar can return null when the theme has no action bar; the catch lets the
        // screen still open, just without the up arrow.
        try {
            ActionBar ab = getSupportActionBar();
            ab.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {

        }

        // Intiliaze binds the views first. getlevelstatus must run before chartprepared and
        // settextviewdata, since both read its parsed integers.
        Intiliaze();
        getlevelstatus();
        chartprepared();
        settextviewdata();

    }
    private void Intiliaze() {
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner2));
        // The AdView gets its unit id and is attached to the container before loadBanner sets its
        // size and starts loading.
        adContainerView.addView(adView);
        loadBanner();
        wrongwnswer = findViewById(R.id.wronganswer);
        rightanswer = findViewById(R.id.rightanswer);
        questionlength = findViewById(R.id.question);
        pointearned = findViewById(R.id.point);
        quiznumber = findViewById(R.id.quiznumber);
        chart =  findViewById(R.id.resultpiechart);
        relativeLayout = findViewById(R.id.pointview);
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

        // Converts the screen width from pixels to density-independent units for the adaptive
        // banner; for example, 1080 px at density 2.75 gives 392.7, which the cast truncates to
        // 392.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    private void settextviewdata() {
        try {
            // With no questions recorded the method returns before writing any view, so the level
            // label and all counters are left unchanged.
            if (totalquestions_int == 0) {
                return;
            }
            else if (rightanswer_int >= (totalquestions_int / 1.1)) {
                pointearned.setText("Master");
            } else if (rightanswer_int > (totalquestions_int / 1.3) && rightanswer_int < totalquestions_int / 1.1) {
                pointearned.setText("Advanced");
            }
            else if (rightanswer_int > (totalquestions_int / 1.5) && rightanswer_int <= totalquestions_int / 1.3) {
                pointearned.setText("Medium");
            }
            else {
                pointearned.setText("Begineer");
            }
            quiznumber.setText(examattempts_str);
            wrongwnswer_str = String.valueOf(wrongwnswer_int);
            rightanswer.setText(rightanswer_str);
            wrongwnswer.setText( wrongwnswer_str);
            questionlength.setText(totalquestions_str);
        }   catch (Exception e){
            Log.e("Data_display"," error is "+e.toString());
        }
    }
    private void chartprepared() {
        try {
            // Percent mode shows each slice as a share of their sum, so 7 right and 3 wrong
            // display as 70 and 30 percent.
            chart.setUsePercentValues(true);
            chart.getDescription().setEnabled(true);
            chart.setTransparentCircleRadius(61f);
            chart.setHoleColor(getResources().getColor(R.color.background));
            chart.animateY(1000, Easing.EaseOutCubic);
            ArrayList<PieEntry> value= new ArrayList<>();
            // Entries go in wrong then correct, matching the order of the two colors given to the
            // data set below.
            value.add(new PieEntry(wrongwnswer_int, "Wrong %"));
            value.add(new PieEntry(rightanswer_int,"Correct %"));
            PieDataSet dataSet = new PieDataSet(value, "");
            dataSet.setSliceSpace(3f);
            dataSet.setSelectionShift(5f);
            dataSet.setColors(new int[]{getResources().getColor(R.color.wornganswer), getResources().getColor(R.color.correctanswer)});
            PieData data = new PieData(dataSet);
            data.setValueTextSize(20f);
            data.setValueTextColor(Color.BLACK);
            chart.setCenterText("Efficiency");
            chart.setCenterTextColor(Color.BLACK);
            chart.setData(data);
        } catch (Exception e) {
            Log.e("Chart_preparation"," error is "+e.toString());
        }
    }
    @Override
    public void onBackPressed() {
        finish();
    }

    private void getlevelstatus() {
        // read the saved results, resetting them to zero if they are missing or invalid
        try {
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("efficiency", MODE_PRIVATE);
            rightanswer_str = prefs.getString("rightanswer",null);
            totalquestions_str = prefs.getString("totalquestions",null);
            examattempts_str = prefs.getString("examattempts",null);
            // Integer.valueOf throws NumberFormatException for a null or non-numeric string, so a
            // missing key or a bad value sends control to the catch.
            rightanswer_int = Integer.valueOf( rightanswer_str);
            totalquestions_int = Integer.valueOf(totalquestions_str);
            wrongwnswer_int = totalquestions_int  - rightanswer_int;
        }catch(Exception e) {
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("efficiency", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // All three keys are reset together, so one bad value also clears the stored attempt
            // count.
            editor.putString("rightanswer","0");
            editor.putString("totalquestions","0");
            editor.putString("examattempts","0");
            editor.apply();
            // apply updates the in-memory preferences at once, so these reads return the "0" just
            // written. The integers end up 0, which settextviewdata treats as no data.
            rightanswer_str = prefs.getString("rightanswer",null);
            totalquestions_str = prefs.getString("totalquestions",null);
            examattempts_str = prefs.getString("examattempts",null);
            rightanswer_int = Integer.valueOf( rightanswer_str);
            totalquestions_int = Integer.valueOf(totalquestions_str);
            wrongwnswer_int = totalquestions_int  - rightanswer_int;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_onlyhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // home_main and problem break out to the superclass handler, while the up arrow returns
        // true directly.
        switch (item.getItemId()) {

            case R.id.home_main:
                try {
                    finish();
                } catch (Exception e) {
                }
                break;
            case R.id.problem:
                Intent i = null;
                try {
                    i = new Intent(getApplicationContext(), Submitissue.class);
                    startActivity(i);
                } catch (Exception e) {

                }
                break;
            case android.R.id.home:
                try {
                    finish();
                } catch (Exception e) {
                    Log.e("HOME_ERROR!!!!", e.getMessage());
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
