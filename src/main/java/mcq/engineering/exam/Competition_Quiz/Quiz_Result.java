/*
 * Shows the outcome of a finished quiz: counts of right and wrong answers, the question total and
 * a status text, all received as string extras, plus a pie chart of wrong versus correct answers.
 * onCreate reads the extras, Intiliaze binds them to views, loads a banner and parses the counts
 * to integers, and chartprepared then builds the chart from those integers, so these two calls
 * must run in this order. The question list arrives under "profile" and is passed on with the
 * title to Question_with_answer when the review button is pressed. The other button opens
 * Comingsoon.
 */
package mcq.engineering.exam.Competition_Quiz;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import mcq.engineering.exam.Comingsoon;
import mcq.engineering.exam.R;
import mcq.engineering.exam.Recycleview.Model_class_question_with_answer;

public class Quiz_Result extends AppCompatActivity implements Serializable {
    private TextView wrongwnswer,rightanswer,questionlength,pointearned,tit1;
    private PieChart chart;
    private String wrongstr,rightstr,questionstr,pointstr,statusstr,titlestr;
    private Button submitpoint,leaderbord;
    /**
     * Integer versions of the count extras, filled by Intiliaze and read by chartprepared.
     */
    private Integer rightanswer1,wrongwnswer1,questionlength1,pointearned1;
    RelativeLayout relativeLayout;
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Static and shared across instances; onCreate overwrites it from the intent and the review
     * button forwards it.
     */
    private static  ArrayList<Model_class_question_with_answer> profiles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcq_quiz_status);

        rightstr=getIntent().getStringExtra("right");
        wrongstr=getIntent().getStringExtra("wrong");
        questionstr=getIntent().getStringExtra("questions");
        pointstr=getIntent().getStringExtra("points");
        statusstr=getIntent().getStringExtra("status");
        titlestr=getIntent().getStringExtra("title");
        profiles=(ArrayList<Model_class_question_with_answer>)getIntent().getSerializableExtra("profile");
        setTitle("MCQ RESULT : "+titlestr);
        Intiliaze();
        chartprepared();

        submitpoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                // The review screen receives the same list object and title this screen got, under
                // the same extra keys.
                Intent intent=new Intent(Quiz_Result.this, Question_with_answer.class);
                intent.putExtra("profile",profiles);
                intent.putExtra("title",titlestr);
                startActivity(intent);

            }
        });

        leaderbord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(Quiz_Result.this, Comingsoon.class);
                startActivity(intent);

            }
        });


    }

    private void Intiliaze() {
        adContainerView = findViewById(R.id.ad_view_container);


        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner2));
        adContainerView.addView(adView);

        loadBanner();
        submitpoint=findViewById(R.id.submitpoint);
        // The layout's submit button is relabelled so that it serves as the way into the review
        // screen.
        submitpoint.setText("Quiz Review");
        leaderbord=findViewById(R.id.leaderboard);

        wrongwnswer=findViewById(R.id.wronganswer);
        wrongwnswer.setText(wrongstr);

        rightanswer=findViewById(R.id.rightanswer);
        rightanswer.setText(rightstr);

        questionlength=findViewById(R.id.question);
        questionlength.setText(questionstr);

        pointearned=findViewById(R.id.point);
        // The point field shows the status text; the points string is used only for the zero check
        // below.
        pointearned.setText(statusstr);

        chart=findViewById(R.id.resultpiechart);
        relativeLayout=findViewById(R.id.pointview);
        tit1=findViewById(R.id.tit1);
        tit1.setText("Status");

        // Each extra must hold a decimal integer; a null or non-numeric string makes parseInt
        // throw NumberFormatException out of onCreate.
        rightanswer1=Integer.parseInt(rightstr);
        wrongwnswer1=Integer.parseInt(wrongstr);
        questionlength1=Integer.parseInt(questionstr);
        pointearned1=Integer.parseInt(pointstr);
        // A score of zero paints the status panel and its heading in the wrong-answer color.
        if(pointearned1==0){
            relativeLayout.setBackgroundColor(getResources().getColor(R.color.wornganswer));
            tit1.setBackgroundColor(getResources().getColor(R.color.wornganswer));
        }

        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ignored) {
        }
    }

    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

    }



    /**
     * Screen width in pixels divided by density, truncated to whole density-independent units,
     * e.g. 1440 px at density 4.0 gives 360.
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

    private void chartprepared() {
        // Percent mode draws each slice as its share of the total: 3 wrong and 7 right display as
        // 30 and 70.
        chart.setUsePercentValues(true);


        chart.getDescription().setEnabled(true);


        chart.setTransparentCircleRadius(61f);


        chart.setHoleColor(getResources().getColor(R.color.background));


        chart.animateY(1000, Easing.EaseOutCubic);


        ArrayList<PieEntry> yValues = new ArrayList<PieEntry>(); // entries for the pie slices
        // Entry order must match the color array below, wrong first and then correct, because
        // slices take their colors by index.
        yValues.add(new PieEntry(wrongwnswer1, "Wrong %"));
        yValues.add(new PieEntry(rightanswer1, "Correct %"));


        PieDataSet dataSet = new PieDataSet(yValues, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(new int[] { getResources().getColor(R.color.wornganswer), getResources().getColor(R.color.correctanswer)});

        PieData data = new PieData(dataSet);
        data.setValueTextSize(20f);
        data.setValueTextColor(Color.BLACK);

        chart.setCenterText("Your Efficiency");
        chart.setCenterTextColor(Color.BLACK);




        chart.setData(data);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity and then still passes the item to the superclass handler.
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

    /**
     * Back only finishes, returning to the activity below this one in the back stack.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
