/*
 * Runs a timed multiple-choice quiz. Startup picks a difficulty in a dialog, checks connectivity,
 * then fetches question, answer, choice, explanation and image arrays over Retrofit. A successful
 * response sets the round length and start index, configures the timer for the level and shows the
 * first question. Each answer pauses the timer, records the attempt and scores it. The
 * next-question button advances the round until the progress counter reaches the round length,
 * when the totals are saved to preferences and the result screen opens. Timer expiry shows a
 * game-over dialog that can restart the round. A report dialog writes question suggestions to
 * Firebase.
 */
package mcq.engineering.exam.Competition_Quiz;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import mcq.engineering.exam.Api.Quiz_Api;
import mcq.engineering.exam.Api.Quiz_model;
import mcq.engineering.exam.Api.Util;
import mcq.engineering.exam.Comingsoon;
import mcq.engineering.exam.MainActivity;
import mcq.engineering.exam.Nonetowrk;
import mcq.engineering.exam.R;
import mcq.engineering.exam.Recycleview.CustomProgressDialog;
import mcq.engineering.exam.Recycleview.Model_class;
import mcq.engineering.exam.Recycleview.Model_class_question_with_answer;
import mcq.engineering.exam.Recycleview.MyBounceInterpolator;
import mcq.engineering.exam.Recycleview.RoundedCornersTransform;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Displays a quiz with questions and answers.
 */
public class Activity_quiz extends AppCompatActivity implements View.OnClickListener {
    /**
     * The menu item references exist only after onCreateOptionsMenu has run; the toggle cases in
     * onOptionsItemSelected rely on that. The vibration setting is held only in memory and starts
     * at "vibration" each launch.
     */
    private MenuItem vibration, novibration, tone, notone;
    private String vibrationstatus = "vibration", tonestatus;
    /**
     * Static handle assigned to the current instance in onCreate and cleared in onDestroy.
     */
    static Activity_quiz tutoriallist;
    private ImageView explaination, questionimage, usersuggestion, nextquestion, whatsapp;
    /**
     * Titles the screen with the "result" extra when present, otherwise with the "type" extra.
     */
    public void setitle(){
        if(choiceType == null){
            setTitle(segmentType);
        }else {
            setTitle(choiceType);
        }
    }
    private TextView score, tv_question, counttime, score_progress;
    /**
     * Static list of answered questions (question, user answer, correct answer). onCreate clears
     * it; verifyanswer appends to it; quizprogress passes it to the result screen.
     */
    private static ArrayList<Model_class_question_with_answer> profiles = new ArrayList<>();
    private Button btn_one, btn_two, btn_three, btn_four;
    private MediaPlayer background, next, wrong, correct;
    private LinearLayout questionlayout, answerlayout, scoreprogresslayout;
    Random randomQuests = new Random();
    /**
     * level holds one of EASIEST, EASY, MEDIUM or HARD, chosen in the difficulty dialog. answer is
     * the correct text for the shown question. selectbutton names the pressed button ("one" to
     * "four").
     */
    String choiceType, segmentType, level, answer, selectbutton;
    String BASE_URL;
    /**
     * Parallel arrays from the API, indexed by question number. choicelist rows hold the four
     * options at columns 0 to 3. The image and explanation arrays may stay null when the response
     * lacks them.
     */
    String questtionlist[], answrlist[], imagelist[], explainatiolist[], choicelist[][];
    Animation myAnim;
    MyBounceInterpolator interpolator;
    /**
     * Root Firebase path for question reports; segmentType and choiceType are added below it in
     * submitreport.
     */
    public static final String Database_Path = "01_MCQ/5_MCQ_Question_report/";
    String apilinkdata;
    List<String> levelList;
    ScrollView quizscroll;
    private FirebaseDatabase database;
    private DatabaseReference databaseReference;

    /**
     * The animation is loaded before initializeUI because initializeUI sets its interpolator.
     * initializeUI must run before choosediffuclty, since the dialog's handlers use the views and
     * the progress dialog it creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        try {
            //actionbar
            ActionBar actionBar = getSupportActionBar();
            assert actionBar != null;
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
        }
// The banner is attached only inside the completion callback, after the ad SDK reports that it is
// ready.
MobileAds.initialize(this, new OnInitializationCompleteListener() {
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        Log.e("ADS_LOADED!!!","OK");
        adContainerView = findViewById(R.id.ad_view_container);
        Util.displaybannerads(Activity_quiz.this,Activity_quiz.this,getString(R.string.admob_banner2),adContainerView);

    }
});

        // The base URL comes from the "API_Data" preferences and is null if never stored. The
        // intent extras supply the title sources, the API path and the "notification" flag that
        // decides where the back navigation goes.
        try {
            SharedPreferences prefsconfig = getApplicationContext().getSharedPreferences("API_Data", MODE_PRIVATE);
            BASE_URL = prefsconfig.getString("baseurl", null);
            choiceType = getIntent().getStringExtra("result");
            segmentType = getIntent().getStringExtra("type");
            apilinkdata = getIntent().getStringExtra("apilinkdata");
            notification = getIntent().getStringExtra("notification");
            // The static list survives across instances, so it is emptied here to keep answers
            // from an earlier quiz out of this one's result.
            profiles.clear();

        } catch (Exception e) {
            Log.e("Prevoius Activity ", " error is " + e);
        }
        //animation
        myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        // Use bounce interpolator with amplitude 0.1 and frequency 10
        interpolator = new MyBounceInterpolator(0.1, 10);
        // Shows the blocking progress dialog until the API response is handled.
        initializeUI();
        tutoriallist = this;
        choosediffuclty();
    }

    /**
     * Runs only after a difficulty is picked. Any exception while titling or starting the load
     * sends the user to the Comingsoon screen and closes this one.
     */
    private void setquiz() {
        try {
            setitle();
            checkConnection();
        } catch (Exception e) {
            Intent intent = new Intent(Activity_quiz.this, Comingsoon.class);
            startActivity(intent);
            finish();
        }
    }

    //Using Rest API
    public void getEngineering() {

        //logger
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        //define the client
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(logging);


        // Retrofit needs a base URL ending in "/"; a null or malformed stored URL makes build
        // throw, which doInBackground catches and logs. The logging interceptor logs full request
        // and response bodies.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(httpClient.build())
                .build();
        //create the object of the interface
        Quiz_Api bdata = retrofit.create(Quiz_Api.class);
        //prepare the call
        Call<Quiz_model> eData = bdata.getData(apilinkdata);

        //start the call
        eData.enqueue(new Callback<Quiz_model>() {
            // Retrofit on Android delivers this callback on the main thread, so the views can be
            // touched directly here.
            @Override
            public void onResponse(Call<Quiz_model> call, Response<Quiz_model> response) {
                Quiz_model b;
                // A non-2xx status goes to Comingsoon. So does a successful response from which no
                // question could be shown, for example a null body or too short a list.
                if (response.isSuccessful()) {
                    b = response.body();
                    if (b != null) {
                        try {

                            // Questions and answers are required. Choices, explanations and images
                            // are each read in their own try so that one failing getter does not
                            // stop the rest.
                            questtionlist = b.getQuestionlist();
                            answrlist = b.getAnswerlist();
                            try {
                                choicelist = b.getChoicelist();
                            } catch (Exception j) {
                                Log.e("Api Choicelist", " error is " + j);
                            }
                            try {
                                explainatiolist = b.getExplanationlist();
                            } catch (Exception j) {
                                Log.e("Api Explainlist", " error is " + j);
                            }
                            try {
                                imagelist = b.getImagelist();
                            } catch (Exception j) {
                                Log.e("Api Imagelist", " error is " + j);
                            }
                            // The round length must be set before the start index below, because
                            // the index range depends on it.
                            setquizlength();
                            // Picks a random start so the round's consecutive questions stay in
                            // range. For 100 questions and a length of 10, nextInt(88) gives 0 to
                            // 87, and the last index used is at most 87 + 9 = 96. A non-positive
                            // bound makes nextInt throw, and the outer catch only logs it; the
                            // dialog still showing then leads to Comingsoon below.
                            questionnumber = randomQuests.nextInt(questtionlist.length - (questionLength + 2));
                            // Order matters: levelparameter sets the level's time limit and resets
                            // the remaining time before startTimer counts it down.
                            progressDialog.dismiss();
                            quizscroll.setVisibility(View.VISIBLE);
                            //level parameter
                            levelparameter();
                            // Initialize question
                            updateQuestion();
                            // Initialize score
                            updatescore(mScroe);
                            //Initialize score/progress
                            updatescoreprogress(mScroe_progress);
                            //timer start
                            startTimer();
                        } catch (Exception r) {
                            Log.e("Api Message", " error is " + r);
                        }
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        startActivity(new Intent(Activity_quiz.this, Comingsoon.class));
                        finish();
                    }
                } else {
                    // An unsuccessful HTTP status leaves this screen for the Comingsoon screen.
                    progressDialog.dismiss();
                    Intent intent = new Intent(Activity_quiz.this, Comingsoon.class);
                    startActivity(intent);
                    finish();
                }
            }

            // A network or conversion failure shows a toast and closes the quiz.
            @Override
            public void onFailure(Call<Quiz_model> call, Throwable t) {
                Toast.makeText(Activity_quiz.this, "Server Error \nPlease Submit your Query", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                finish();

            }
        });
    }
    /**
     * Non-cancelable loading dialog, shown in initializeUI and dismissed in onResponse once the
     * data has arrived.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Finds the views, registers this activity as click listener for the answer buttons and the
     * action icons, and prepares the sound players.
     */
    private void initializeUI() {

        //progress dialogue set during extracting api values
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
        progressDialog.setCancelable(false);
        progressDialog.show();
        quizscroll = findViewById(R.id.quizscroll);
        answerlayout = findViewById(R.id.answerlayout);
        scoreprogresslayout = findViewById(R.id.scoreprogresslayout);
        counttime = findViewById(R.id.counttime);
        score = (TextView) findViewById(R.id.rightanswer);
        score_progress = findViewById(R.id.score_progress);
        btn_one = (Button) findViewById(R.id.btn_one);
        btn_one.setOnClickListener(this);
        btn_two = (Button) findViewById(R.id.btn_two);
        btn_two.setOnClickListener(this);
        btn_three = (Button) findViewById(R.id.btn_three);
        btn_three.setOnClickListener(this);
        btn_four = (Button) findViewById(R.id.btn_four);
        btn_four.setOnClickListener(this);
        questionlayout = (LinearLayout) findViewById(R.id.nextlayout);
        explaination = (ImageView) findViewById(R.id.explanation);
        explaination.setOnClickListener(this);
        questionimage = findViewById(R.id.questionimage);
        nextquestion = (ImageView) findViewById(R.id.nextquestion);
        nextquestion.setOnClickListener(this);
        whatsapp = (ImageView) findViewById(R.id.whatsapp);
        whatsapp.setOnClickListener(this);
        usersuggestion = findViewById(R.id.usersuggestion);
        usersuggestion.setOnClickListener(this);
        tv_question = (TextView) findViewById(R.id.tv_question);
        // The background player is started only by gettonestatus; the other three sounds play on
        // next, wrong and correct events at half volume.
        background = MediaPlayer.create(getApplicationContext(), R.raw.background);
        next = MediaPlayer.create(getApplicationContext(), R.raw.next_question);
        wrong = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        correct = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        next.setVolume(0.5f, 0.5f);
        wrong.setVolume(0.5f, 0.5f);
        correct.setVolume(0.5f, 0.5f);
        //interpolator
        myAnim.setInterpolator(interpolator);
        adContainerView = findViewById(R.id.ad_view_container);
    }
    /**
     * Any exception from the full-screen ad helper is ignored, so a failed ad never blocks a
     * restart.
     */
    private void showInterstitial() {
        try {
            Util.loadfullscreenads(this, this);
        }catch (Exception w){

        }
    }
    /**
     * mScroe counts correct answers. mScroe_progress is the 1-based number of the question being
     * shown, displayed as "n/questionLength".
     */
    private int mScroe = 0, mScroe_progress = 1;
    /**
     * Static, so the last chosen level's limit carries over to the next instance until
     * levelparameter sets it again.
     */
    private static long START_TIME_IN_MILLIS = 61000;
    private CountDownTimer countDownTimer;
    /**
     * Remaining time, carried across pause and start so that a resumed timer continues from where
     * it stopped.
     */
    private long mTimeLeftInMillis = START_TIME_IN_MILLIS;
    private boolean mTimerRunning;
    /**
     * Default round length of 10 until setquizlength replaces it; questionnumber is the index of
     * the next question to show.
     */
    private int questionLength = 10, questionnumber;
    /**
     * Sets the time limit per question: 41 s for HARD, 61 s for MEDIUM, 120 s for EASY. HARD also
     * hides the answer layout.
     */
    private void levelparameter() {
        if (level.matches("HARD")) {
            START_TIME_IN_MILLIS = 41000;
            answerlayout.setVisibility(View.GONE);
            answerlayout.setVisibility(View.GONE);
        } else if (level.matches("MEDIUM")) {
            START_TIME_IN_MILLIS = 61000;
            } else if (level.matches("EASY")) {
            START_TIME_IN_MILLIS = 120000;
            } else {
            // EASIEST falls through to here: 6100000 ms formats as "101:40", and the counter is
            // hidden as well.
            START_TIME_IN_MILLIS = 6100000;
            counttime.setVisibility(View.GONE);
        }
        // Copies the new limit into the remaining time, since the field was set from the old
        // static value when the activity was created.
        resetTimer();
    }

    /**
     * Hides the post-answer controls while a new question waits for an answer.
     */
    private void gonetv() {
        questionlayout.setVisibility(View.GONE);
        explaination.setVisibility(View.GONE);
        usersuggestion.setVisibility(View.GONE);
        nextquestion.setVisibility(View.GONE);
    }

    /**
     * Shows the controls for after an answer, with the bounce animation. The explanation icon
     * appears only when the explanation string is non-empty. A null list, an out-of-range index or
     * a null entry throws, and the catch leaves the icon hidden.
     */
    private void visibletv() {
        questionlayout.setVisibility(View.VISIBLE);
        usersuggestion.setAnimation(myAnim);
        nextquestion.setAnimation(myAnim);
        usersuggestion.setVisibility(View.VISIBLE);
        nextquestion.setVisibility(View.VISIBLE);
        try {
            if (!getExplan(questionnumber - 1).isEmpty()) {
                explaination.setVisibility(View.VISIBLE);
            }
}catch (Exception e){

        }
    }

    //get string from list of question and answer
    private void updateQuestion() {
        // Fills the question and four choices at questionnumber, then stores the correct answer
        // for verifyanswer to compare against.
        try {
    tv_question.setText(getQuestion(questionnumber));
    btn_one.setText(getchoice1(questionnumber));
    btn_two.setText(getchoice2(questionnumber));
    btn_three.setText(getchoice3(questionnumber));
    btn_four.setText(getchoice4(questionnumber));
    // The correct answer is matched by exact text against the button labels, so it must equal one
    // choice string exactly.
    answer = getCorrectAnswer(questionnumber);
    tv_question.startAnimation(myAnim);
    btn_one.startAnimation(myAnim);
    btn_two.startAnimation(myAnim);
    btn_three.startAnimation(myAnim);
    btn_four.startAnimation(myAnim);
        }catch (Exception v){
            // Reached when the choices cannot be read, for example when choicelist is null. The
            // question and answer are shown again, but the buttons keep their earlier labels.
            tv_question.setText(getQuestion(questionnumber));
            answer = getCorrectAnswer(questionnumber);
            tv_question.startAnimation(myAnim);
            btn_one.startAnimation(myAnim);
            btn_two.startAnimation(myAnim);
            btn_three.startAnimation(myAnim);
            btn_four.startAnimation(myAnim);
            try {
            // This path loads the image with rounded corners, unlike the normal path below; any
            // failure just leaves the image view as it was.
            if (!getImage(questionnumber).isEmpty()) {
                    questionimage.setVisibility(View.VISIBLE);
                    Picasso.get()
                            .load(getImage(questionnumber))
                            .transform(new RoundedCornersTransform())
                            .error(R.mipmap.ic_launcher)
                            .placeholder(R.mipmap.ic_launcher)
                            .into(questionimage);
            } else {
                questionimage.setVisibility(View.GONE);
            }
             }catch (Exception w){
            }
            Toast.makeText(getApplicationContext(), "Database Error - Submit A Question Error Report", Toast.LENGTH_LONG).show();
            // The index still advances on this path, so the next call moves on to the following
            // question.
            questionnumber++;
            return;
        }
        try {
            // An empty URL hides the image view. A null image list or entry throws, and the empty
            // catch leaves the view unchanged.
            if (!getImage(questionnumber).isEmpty()) {
            questionimage.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(getImage(questionnumber))
                        .error(R.mipmap.ic_launcher)
                        .placeholder(R.mipmap.ic_launcher)
                        .into(questionimage);
            } else {
            questionimage.setVisibility(View.GONE);
        }
        } catch (Exception e) {
        }
        // Advancing after display means the question on screen is at questionnumber - 1, which
        // explanation relies on.
        questionnumber++;
    }

    /**
     * Restores the full limit for the current level and refreshes the counter text.
     */
    private void resetTimer() {
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        updateCountDownText();
    }

    private void updateCountDownText() {
        try {
            // Whole seconds only, for example 61000 ms gives 1 minute and 1 second, shown as
            // "01:01".
            int minutes = (int) ((mTimeLeftInMillis / 1000) / 60);
            int seconds = (int) ((mTimeLeftInMillis / 1000) % 60);

            String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
            counttime.setText(timeLeftFormatted);

        } catch (Exception e) {
            Log.e("COUNTER TIMER ERROR : ", e.getMessage());
        }
    }

    /**
     * Stops the countdown while keeping mTimeLeftInMillis, so that startTimer resumes from the
     * remaining time. With no timer created yet, the exception is logged.
     */
    private void pauseTimer() {
        try {
            countDownTimer.cancel();
            mTimerRunning = false;
        } catch (Exception e) {
            Log.e("PAUSE TIMER ERROR : ", e.getMessage());
        }
    }

    /**
     * Each call creates a new one-second-tick timer from the remaining time; callers cancel the
     * old one first through pauseTimer or GameOver.
     */
    private void startTimer() {
        try {
            countDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
                @Override
                public void onTick(long l) {
                    mTimeLeftInMillis = l;
                    // The counter turns red below 16 s. Only the restart in GameOver sets the
                    // colour back.
                    if (mTimeLeftInMillis < 16000) {
                        counttime.setTextColor(Color.RED);
                    }
                    updateCountDownText();
                }
                @Override
                public void onFinish() {
                    // Running out of time ends the round through the game-over dialog.
                    mTimerRunning = false;
                    GameOver();
                }
            }.start();
            mTimerRunning = true;
        } catch (Exception e) {
            Log.e("START TIMER ERROR : ", e.getMessage());
        }
    }

    /**
     * Non-cancelable dialog with four difficulty options. Each option sets level, then calls
     * setquiz, which starts the network load.
     */
    private void choosediffuclty() {
        try{
            AlertDialog.Builder builder = new AlertDialog.Builder(Activity_quiz.this,R.style.CustomAlertDialog);
        builder.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.alertdialog_difficulty, null);
        LinearLayout elementary = dialogView.findViewById(R.id.elementary);
        LinearLayout intermediate = dialogView.findViewById(R.id.intermediate);
        LinearLayout advanced = dialogView.findViewById(R.id.advanced);
        LinearLayout master = dialogView.findViewById(R.id.master);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        elementary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "elementary" option stores EASIEST, which levelparameter treats as the
                // untimed case.
                level = "EASIEST";
                setquiz();
                alertDialog.dismiss();
            }
        });
        intermediate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                level = "EASY";
                setquiz();
                alertDialog.dismiss();
            }
        });
        advanced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                level = "MEDIUM";
                setquiz();
                alertDialog.dismiss();
            }
        });
        master.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                level = "HARD";
                setquiz();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }catch (Exception g){
        Log.e("DIFFICULTY LEVEL: " , g.getMessage());
    }

        }

    /**
     * Shown when the countdown finishes. Close ends the activity; start again shows an
     * interstitial, restores the counter colour and restarts through resetquiz.
     */
    private void GameOver() {
        try {

            // Cancels the finished timer before the dialog opens, so it cannot fire again during
            // the dialog.
            countDownTimer.cancel();
            AlertDialog.Builder builder = new AlertDialog.Builder(Activity_quiz.this,R.style.CustomAlertDialog);
            builder.setCancelable(false);
            LayoutInflater inflater = getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.alertdialog_gameover, null);
            Button close = (Button) dialogView.findViewById(R.id.close);
            Button startagain = (Button) dialogView.findViewById(R.id.startagain);
            builder.setView(dialogView);
            vibratephone();
            final AlertDialog alertDialog = builder.create();
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    alertDialog.dismiss();
                }
            });
            startagain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showInterstitial();
                    counttime.setTextColor(getResources().getColor(R.color.colorPrimary));
                    resetquiz();
                    alertDialog.dismiss();
                }
            });
            alertDialog.show();
        } catch (Exception r) {
            Log.e("GAME OVER ERROR : ", r.getMessage());

        }
    }

    /**
     * Quit confirmation shown on back press. The timer is paused while it is open.
     */
    private void Wronganswer() {
        try {
            pauseTimer();
            AlertDialog.Builder builder = new AlertDialog.Builder(Activity_quiz.this,R.style.CustomAlertDialog);
            LayoutInflater inflater = getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.alertdialog_stop, null);
            Button no = (Button) dialogView.findViewById(R.id.no);
            Button yes = (Button) dialogView.findViewById(R.id.yes);
            builder.setView(dialogView);
            final AlertDialog alertDialog = builder.create();
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining resumes the countdown from the time left when the dialog opened,
                    // unless the question on screen was already answered.
                    if (btn_one.isEnabled()) {
                        startTimer();
                    }
                    alertDialog.dismiss();
                }
            });
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quitting stops and releases the background player, so it cannot be used
                    // after this.
                    countDownTimer.cancel();
                    background.setLooping(false);
                    background.stop();
                    background.release();
                    // Without the "notification" extra the activity just closes; with it,
                    // MainActivity is opened first.
                    if(notification == null){
                       Log.e("BACK_EMPTY!!!!","notification is empty!!!");
                        alertDialog.dismiss();
                        finish();
                    }else {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        alertDialog.dismiss();
                        finish();
                    }
                }
            });
            alertDialog.show();
        } catch (Exception r) {
            Log.e("WRONG ANSWER : ", r.getMessage());
        }
    }
    /**
     * Back always goes through the quit dialog; finish runs only if building that dialog throws.
     */
    @Override
    public void onBackPressed() {
        try{
            Wronganswer();
        }catch (Exception e){
            finish();
        }
    }
    /**
     * Handles the answer buttons and the post-answer icons.
     */
    @Override
    public void onClick(View v) {
        // Every click pauses the timer, including share, explanation and report; only next
        // question or the quit dialog's "no" before an answer starts it again.
        pauseTimer();
        switch (v.getId()) {
            case R.id.btn_one:
                selectbutton = "one";
                verifyanswer(btn_one);
                break;
            case R.id.btn_two:
                selectbutton = "two";
                verifyanswer(btn_two);
                break;
            case R.id.btn_three:
                selectbutton = "three";
                verifyanswer(btn_three);
                break;
            case R.id.btn_four:
                selectbutton = "four";
                verifyanswer(btn_four);
                break;
            case R.id.explanation:
                explanation();
                break;
            case R.id.whatsapp:
                // Shares the current question and its four choices as plain text, labelled A to D,
                // followed by promotional text.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                try {
                    intent.putExtra("android.intent.extra.TEXT", "*Today's Question*" + "\n\n" + tv_question.getText().toString().toUpperCase()
                            + "\nA. " + btn_one.getText().toString() + "\nB. " + btn_two.getText().toString() + "\nC. " + btn_three.getText().toString() + "\nD. " + btn_four.getText().toString()
                            + "\n\n\nAbsolutely Free!!! \n*Crack Any Competitive Exam with MCQ-Exam Preparation App*" + "\n\n App Content"
                            + "\n 1. All Engineering Modules Quiz"
                            + "\n 2. General Knowledge Quiz"
                            + "\n 3. Current Affairs(English & हिन्दी) Quiz"
                            + "\n 4. Aptitude Quiz with formulas"
                            + "\n 5. Logical Reasoning with Explanation"
                            + "\n & much More ... " + " \n*Now Download App from here* \n  \uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47  \n https://play.google.com/store/apps/details?id=mcq.engineering.exam");
                    intent.setType("text/plain");
                    // Restricts the share to the one package named here, so only that app can
                    // receive it.
                    intent.setPackage("com.whatsapp");
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "System Error, Please submit a report", Toast.LENGTH_SHORT).show();
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.nextquestion:
                // Plays the next-question sound, then advances or finishes the round.
                next.start();
                quizprogress();
                break;
            case R.id.usersuggestion:
                submitreport();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the on-screen question (index questionnumber - 1) with its explanation in a dialog.
     */
    private void explanation() {
        final Dialog dialog = new Dialog(this, R.style.CustomAlertDialog);
        dialog.setContentView(R.layout.explaination);
        TextView question, explaination;
        question = dialog.findViewById(R.id.explaintquestion);
        explaination = dialog.findViewById(R.id.explainationdialog);
        question.setText("\n" + getQuestion(questionnumber - 1) + "\n");
        explaination.setText(getExplan(questionnumber - 1));
        question.startAnimation(myAnim);
        explaination.startAnimation(myAnim);
        dialog.show();


    }

    /**
     * Records the attempt, colours the buttons, disables them so a question cannot be answered
     * twice, and shows the post-answer controls.
     */
    private void verifyanswer(Button btn) {
        Model_class_question_with_answer myprofile = new Model_class_question_with_answer();
        String question;
        question = tv_question.getText().toString();
        myprofile.setUseranswer(btn.getText().toString());
        myprofile.setAnswer(answer);
        myprofile.setQuestion(question);
        // Every answer is appended, right or wrong, so the list length matches the number of
        // answered questions.
        profiles.add(myprofile);
        // The wrong-selection colour goes first and the correct colour second, so a right pick
        // ends with the correct-answer background.
        wronganswerbutton();
        correctanswerbutton();
        buttondisabled();
        visibletv();
        // Exact text comparison between the button label and the stored answer; a match raises the
        // score and plays the correct sound.
        if (btn.getText().equals(answer)) {
            mScroe++;
            updatescore(mScroe);
            correct.start();
        } else {
            wrong.start();
            vibratephone();
            Toast.makeText(getApplicationContext(), "Incorrect Answer!!!", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Vibrates 200 ms unless the menu has switched vibration off.
     */
    private void vibratephone() {
        final Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (!vibrationstatus.matches("novibration")) {
            // VibrationEffect exists from API 26; older devices use the deprecated duration
            // overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(200);
            }

        }

    }

    /**
     * Reads the stored tone setting, defaulting to "tone", and in that case starts the looping
     * background sound.
     */
    private void gettonestatus() {
        SharedPreferences prefs = getSharedPreferences("Tone_Status", MODE_PRIVATE);
        tonestatus = prefs.getString("STATUS", "tone");

        if (tonestatus.equals("tone")) {
            tonestatus = "tone";
            background.start();
            background.setLooping(true);

        } else {
            tonestatus = "notone";
        }

    }

    /**
     * Keeps references to the four toggle items so onOptionsItemSelected can swap their
     * visibility.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_music, menu);
        vibration = menu.findItem(R.id.vibration);
        novibration = menu.findItem(R.id.novibration);
        tone = menu.findItem(R.id.tone);
        notone = menu.findItem(R.id.notone);
        return true;
    }

    /**
     * The home case returns true at once; the toggle cases fall through to the superclass call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                try {
                    // Same navigation rule as the quit dialog: MainActivity is opened first only
                    // when the "notification" extra was given.
                    if(notification == null){
                        Log.e("BACK_EMPTY!!!!","notification is empty!!!");
                        finish();
                    }else {
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (Exception e) {
                    Log.e("HOME_ERROR!!!!",e.getMessage());
                }
                return true;

            // Each vibration item hides itself and shows its counterpart, so only one of the pair
            // is visible at a time.
            case R.id.vibration:
                vibrationstatus = "novibration";
                novibration.setVisible(true);
                vibration.setVisible(false);

                break;
            case R.id.novibration:
                vibrationstatus = "vibration";
                vibration.setVisible(true);
                novibration.setVisible(false);
                break;
            // Choosing the tone item stores "notone", swaps the pair, and sets the three effect
            // players to volume 0.
            case R.id.tone:
                tonestatus = "notone";
                SharedPreferences settings = getSharedPreferences("Tone_Status", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("STATUS", tonestatus);
                editor.commit();
                notone.setVisible(true);
                tone.setVisible(false);
                next.setVolume(0, 0);
                correct.setVolume(0, 0);
                wrong.setVolume(0, 0);
                break;
            // Choosing notone stores "tone" and sets the effect players to volume 0.3.
            case R.id.notone:
                tonestatus = "tone";
                SharedPreferences settings1 = getSharedPreferences("Tone_Status", MODE_PRIVATE);
                SharedPreferences.Editor editor1 = settings1.edit();
                editor1.putString("STATUS", tonestatus);
                editor1.commit();
                tone.setVisible(true);
                notone.setVisible(false);
                next.setVolume((float) 0.3, (float) 0.3);
                correct.setVolume((float) 0.3, (float) 0.3);
                wrong.setVolume((float) 0.3, (float) 0.3);
                break;

        }

        // commit writes the tone preference synchronously before the superclass handles the item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Dialog for reporting the current question. All three fields must be non-empty; otherwise the
     * first empty one, in suggestion, name, mobile order, is marked with an error.
     */
    private void submitreport() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.questionreportsubmit);
        final TextView reportquestion, dialogtitle;
        reportquestion = dialog.findViewById(R.id.reportquestion);
        dialogtitle = dialog.findViewById(R.id.dialogtitle);
        final EditText questionanswer = dialog.findViewById(R.id.questionanswer);
        final EditText username = dialog.findViewById(R.id.username);
        final EditText mobilenumber = dialog.findViewById(R.id.mobilenumber);
        Button submitreport = dialog.findViewById(R.id.submitreport);
        reportquestion.setText(tv_question.getText().toString());
        dialog.show();
        submitreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check if all fields are filled or not. If not filled display filed is missing.
                if (!questionanswer.getText().toString().matches("") && !username.getText().toString().matches("") && !mobilenumber.getText().toString().matches("")) {

                    // A null choiceType is replaced with "withoutchoice", so the report path never
                    // holds "null"; the replacement stays in the field for later reports.
                    if (choiceType == null) {

                        choiceType = "withoutchoice";
                    }
                    try {
                        // Writes under Database_Path/segmentType/choiceType with a key from
                        // push(), so each report gets its own child node.
                        database = FirebaseDatabase.getInstance();
                        databaseReference = database.getReference(Database_Path + "/" + segmentType + "/" + choiceType);
                        String TempEmailHolder = databaseReference.push().getKey();
                        Model_class userInfo = new Model_class();
                        // The question text and four choices go into Fullname; the suggestion goes
                        // into Description, the name into Itemimage and the mobile number into
                        // Number.
                        userInfo.setFullname(reportquestion.getText().toString() + " A. " + btn_one.getText().toString() + " B. " + btn_two.getText().toString() + " C. " + btn_three.getText().toString() + " D. " + btn_four.getText().toString());
                        userInfo.setDescription(questionanswer.getText().toString());
                        userInfo.setItemimage(username.getText().toString());
                        userInfo.setNumber(mobilenumber.getText().toString());
                        databaseReference.child(TempEmailHolder).setValue(userInfo);
                        dialog.dismiss();
                        //show thank you message to user
                        Toast.makeText(getApplicationContext(), "Thanks for your Suggestion, Answer is under Review process!!!!", Toast.LENGTH_LONG).show();

                    } catch (Exception j) {
                        Toast.makeText(getApplicationContext(), j.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else if (questionanswer.getText().toString().matches("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter your suggestion", Toast.LENGTH_SHORT).show();
                    questionanswer.setError("Suggestion missing");
                } else if (username.getText().toString().matches("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter your username", Toast.LENGTH_SHORT).show();
                    username.setError("Your Name missing");
                } else {
                    Toast.makeText(getApplicationContext(), "Please Enter Your Mobile No.", Toast.LENGTH_SHORT).show();
                    mobilenumber.setError("Mobile no. missing");
                }
            }
        });
    }



    /**
     * Shows the field mScroe; the argument is not read.
     */
    private void updatescore(int score) {
        this.score.setText("" + mScroe);

    }

    /**
     * Shows mScroe_progress over questionLength, for example "3/10"; the argument is not read.
     */
    private void updatescoreprogress(int score_progress) {
        this.score_progress.setText(mScroe_progress + "/" + questionLength);

    }

    /**
     * After an answer, either ends the round when the counter reaches questionLength or loads the
     * next question.
     */
    private void quizprogress() {
        try {
            // The counter starts at 1 for the first question, so a round of 10 ends when the next
            // button is pressed on question 10.
            if (mScroe_progress == questionLength) {
                try {
                    // Totals must be read before updatelevelstatus adds this round to them.
                    getlevelstatus();
                    final String right = Integer.toString(mScroe);
                    final String questions = Integer.toString(questionLength);
                    // Counts every question not answered correctly as wrong.
                    String wrong = Integer.toString(questionLength - mScroe);
                    updatelevelstatus();
                    String status= "Good";
                    int point = 0;

                    // For a length of 10: 8 to 10 right gives Outstanding at 4 points each (8
                    // gives 32). 7 gives Good at 3 each. 6 gives Average at 2 each. 4 or 5 gives
                    // Below Average at 1 each (10/2 and 10/3 use integer division, giving 5 and
                    // 3). 3 or fewer gives Poor with 0.
                    if (mScroe >= questionLength/1.3) {
                        status = "Outstanding";
                        point = mScroe * 4;

                    } else if (mScroe > questionLength/1.5 && mScroe < questionLength/1.3) {
                        point = mScroe * 3;
                        status = "Good";
                    } else if (mScroe > questionLength/2 && mScroe <= questionLength/1.5) {
                        point = mScroe * 2;
                        status = "Average";
                    } else if (mScroe > questionLength/3 && mScroe <= questionLength/2) {
                        point = mScroe * 1 ;
                        status = "Below Average";
                    } else if (mScroe <= questionLength/3) {
                        status = "Poor";
                        point = 0;
                    }
                    String points = Integer.toString(point);
                    // The background player is released before the result screen opens, since this
                    // activity finishes right after.
                    background.setLooping(false);
                    background.stop();
                    background.release();
                    Intent intent = new Intent(Activity_quiz.this, Quiz_Result.class);
                    intent.putExtra("right", right);
                    intent.putExtra("wrong", wrong);
                    intent.putExtra("questions", questions);
                    intent.putExtra("points", points);
                    intent.putExtra("status", status);
                    // The answered-question list goes to the result screen as a serializable
                    // extra.
                    intent.putExtra("profile", profiles);
                    intent.putExtra("title", getTitle().toString() );
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    Log.e("Progress_ok" , "Error is" + e.getMessage());
                    finish();
                }

            } else {
                // Pre-increments so the display shows the new question's number. The buttons are
                // re-enabled, their colours reset and the timer restarted at the full limit.
                updatescoreprogress(++mScroe_progress);
                buttonenabled();
                resetanswerbutton();
                resetTimer();
                updateQuestion();
                startTimer();
                gonetv();
            }
        } catch (Exception r) {
            Log.e("Progress" , "Error is" + r.getMessage());
        }

    }

    /**
     * Colours the button whose text matches the answer, on EASY and EASIEST only. If none matches,
     * btn_one is coloured.
     */
    private void correctanswerbutton() {
        if (!level.equals("HARD") && !level.equals("MEDIUM")) {
            if (btn_four.getText().equals(answer)) {
                btn_four.setBackgroundResource(R.drawable.bg_tab_pressed4);
            } else if (btn_three.getText().equals(answer)) {
                btn_three.setBackgroundResource(R.drawable.bg_tab_pressed4);
            } else if (btn_two.getText().equals(answer)) {
                btn_two.setBackgroundResource(R.drawable.bg_tab_pressed4);
            } else {
                btn_one.setBackgroundResource(R.drawable.bg_tab_pressed4);
            }
        }
    }

    /**
     * Restores the neutral background on all four buttons before each new question.
     */
    private void resetanswerbutton() {
        btn_four.setBackgroundResource(R.drawable.bg_tab_pressed5);
        btn_three.setBackgroundResource(R.drawable.bg_tab_pressed5);
        btn_two.setBackgroundResource(R.drawable.bg_tab_pressed5);
        btn_one.setBackgroundResource(R.drawable.bg_tab_pressed5);
    }

    /**
     * Colours the pressed button, identified by selectbutton, on EASY and EASIEST only.
     */
    private void wronganswerbutton() {
        if (!level.equals("HARD") && !level.equals("MEDIUM")) {
            if (selectbutton.equals("four")) {
                btn_four.setBackgroundResource(R.drawable.bg_tab_pressed3);
            } else if (selectbutton.equals("three")) {
                btn_three.setBackgroundResource(R.drawable.bg_tab_pressed3);
            } else if (selectbutton.equals("two")) {
                btn_two.setBackgroundResource(R.drawable.bg_tab_pressed3);
            } else {
                btn_one.setBackgroundResource(R.drawable.bg_tab_pressed3);
            }
        }

    }

    /**
     * Restart after game over: clears the score and the answers, starts at a random index in the
     * same range as the first round, and resets the buttons and timer before showing a question.
     */
    private void resetquiz() {
        mScroe = 0;
        mScroe_progress = 1;
        profiles.clear();
        questionnumber = randomQuests.nextInt(questtionlist.length - (questionLength + 2));
        buttonenabled();
        resetanswerbutton();
        resetTimer();
        updatescore(mScroe);
        updatescoreprogress(mScroe_progress);
        updateQuestion();
        startTimer();
        nextquestion.setVisibility(View.GONE);

    }


    /**
     * Disabled after an answer and enabled again by quizprogress or resetquiz.
     */
    private void buttondisabled() {
        btn_one.setEnabled(false);
        btn_two.setEnabled(false);
        btn_three.setEnabled(false);
        btn_four.setEnabled(false);
    }

    private void buttonenabled() {
        btn_one.setEnabled(true);
        btn_two.setEnabled(true);
        btn_three.setEnabled(true);
        btn_four.setEnabled(true);
    }


    //set quiz length

    private void setquizlength() {
        // Chooses the round length from the question count: at most 75 gives 5, 76 to 149 gives
        // 10, 150 to 225 gives 15, and more than 225 gives 20. For example, 160 questions gives
        // 15.
        if (questtionlist.length <= 225 && questtionlist.length >= 150) {
            questionLength = 15;
        } else if (questtionlist.length < 150 && questtionlist.length > 75) {
            questionLength = 10;
        } else if (questtionlist.length <= 75) {
            questionLength = 5;
        } else if(questtionlist.length > 225){
            questionLength = 20;
        }else {
            questionLength = 5;
        }
    }
    //get image url
    public String getImage(int n){
        // Direct array reads; a null array or an out-of-range index throws, and the callers catch
        // that.
        return imagelist[n];
    }
    //get explanation
    public String getExplan(int n){
        return explainatiolist[n];
    }
    //get question
    public String getQuestion(int a) {
        return questtionlist[a];
    }

    //get choice
    public String getchoice1(int a) {
        // The four choice getters read columns 0 to 3 of the row, so each row needs at least four
        // entries.
        return choicelist[a][0];
    }
    public String getchoice2(int a) {
        return choicelist[a][1];
    }
    public String getchoice3(int a) {
        return choicelist[a][2];
    }
    public String getchoice4(int a) {
        return choicelist[a][3];
    }

    //get correct answer
    public String getCorrectAnswer(int a) {
        return answrlist[a];
    }

    /**
     * Non-null when the launch intent carried the "notification" extra; it decides whether leaving
     * opens MainActivity.
     */
    private String notification;
    /**
     * When online, starts the background task that issues the API call. Otherwise it shows a
     * toast, opens the Nonetowrk screen and closes this one.
     */
    public void checkConnection() {
        if (isOnline()) {
            try {
                new DownloadFileFromURL().execute();
            } catch (Exception e) {

            }
        } else {
            // Offline also covers the case where a VPN is detected, as decided by isOnline.
            Toast.makeText(this, "Connected to Internet to get more Functionality", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
            Intent intent = new Intent(Activity_quiz.this, Nonetowrk.class);
            startActivity(intent);
            finish();
        }
    }
    /**
     * Background task whose only work is starting the Retrofit call; results arrive through that
     * call's callbacks, not through onPostExecute.
     */
    class DownloadFileFromURL extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... f_url) {
            // getEngineering only enqueues the request, so this returns quickly. Exceptions while
            // building the client are logged here.
            try {
                getEngineering();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Background", " error is " + e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String file_url) {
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
     * Cumulative statistics across rounds, stored as strings in the "efficiency" preferences and
     * parsed into the Integer fields.
     */
    private FrameLayout adContainerView;
    private String rightanswer, totalquestions, examattempts;
    private Integer rightansweri, totalquestionsi, examattemptsi;
    //get level status
    private void getlevelstatus() {
        // Loads the running totals before updatelevelstatus adds to them.
        try {
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("efficiency", MODE_PRIVATE);
            rightanswer = prefs.getString("rightanswer", null);
            totalquestions = prefs.getString("totalquestions", null);
            examattempts = prefs.getString("examattempts", null);
                        // On the first run the stored values are null, so Integer.valueOf throws
                        // and the catch seeds the values.
                        rightansweri = Integer.valueOf(rightanswer);
            totalquestionsi = Integer.valueOf(totalquestions);
            examattemptsi = Integer.valueOf(examattempts);
        }catch (Exception e){
            // Writes "0" for all three totals, then reads them back; apply updates the in-memory
            // preferences immediately, so the read-back returns "0".
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("efficiency", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("rightanswer","0");
            editor.putString("totalquestions","0");
            editor.putString("examattempts","0");
            editor.apply();

            rightanswer = prefs.getString("rightanswer", null);
            totalquestions = prefs.getString("totalquestions", null);
            examattempts = prefs.getString("examattempts", null);
            rightansweri = Integer.valueOf(rightanswer);
            totalquestionsi = Integer.valueOf(totalquestions);
            examattemptsi = Integer.valueOf(examattempts);
        }

    }

    //update level status
    private void updatelevelstatus() {
        // Adds this round's length and correct count, increments the attempt count, and stores all
        // three as strings.
        try {
            // Relies on getlevelstatus having set the Integer fields. If one is null the addition
            // throws and the catch shows a toast.
            totalquestionsi = totalquestionsi + questionLength;
            rightansweri = rightansweri + mScroe;
            examattemptsi = 1 + examattemptsi;
            rightanswer = String.valueOf(rightansweri);
            totalquestions = String.valueOf(totalquestionsi);
            examattempts = String.valueOf(examattemptsi);
            SharedPreferences prefs = getApplicationContext().getSharedPreferences("efficiency", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("rightanswer", rightanswer);
            editor.putString("totalquestions", totalquestions);
            editor.putString("examattempts", examattempts);
            editor.apply();
            }catch (Exception r){
            Toast.makeText(getApplicationContext(),"Score not update\nplease submit report",Toast.LENGTH_LONG).show();
            }
    }

    /**
     * Clears the static handle and releases the sound players; release is harmless for the
     * background player when an exit path already released it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tutoriallist == this) {
            tutoriallist = null;
        }
        background.release();
        next.release();
        wrong.release();
        correct.release();
    }
}
