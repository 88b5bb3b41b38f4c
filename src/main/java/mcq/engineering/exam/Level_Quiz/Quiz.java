/*
 * Runs one round of a multiple-choice quiz level. The launching Intent supplies parallel arrays of
 * questions, answers, four-choice rows, explanations and image URLs, plus a start index; the
 * questions are then shown one at a time and each pick is scored. A click on a choice grades it,
 * colours the picked and correct buttons, locks all four and reveals the follow-up controls. The
 * next control calls quizprogress, which either loads the following question or ends the round,
 * where scoring at least half can raise the level number stored in a preferences file named by
 * apilinkdata. Once a question is shown, the shared cursor questionnumber points one past it, and
 * every helper that reads the current question allows for that. The activity also shares the
 * question as text, files correction reports to Firebase Realtime Database, toggles sound and
 * vibration from the menu, and loads an adaptive banner plus occasional full-screen ads.
 */
package mcq.engineering.exam.Level_Quiz;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

import mcq.engineering.exam.Api.Util;
import mcq.engineering.exam.Comingsoon;
import mcq.engineering.exam.Nonetowrk;
import mcq.engineering.exam.R;
import mcq.engineering.exam.Recycleview.CustomProgressDialog;
import mcq.engineering.exam.Recycleview.Model_class;
import mcq.engineering.exam.Recycleview.MyBounceInterpolator;
import mcq.engineering.exam.Recycleview.RoundedCornersTransform;

/**
 * One onClick handles every clickable view, dispatched by view id.
 */
public class Quiz extends AppCompatActivity implements View.OnClickListener {

    /**
     * Root of the report tree; submitreport appends segmentType and choiceType to it and pushes
     * each report as a new child.
     */
    public static final String Database_Path= "01_MCQ/5_MCQ_Question_report/";
    /**
     * questionumber keeps the start index exactly as received and is never advanced, so
     * quizprogress can derive the level from it. vibrationstatus is never saved, so it starts as
     * "vibration" in every new activity.
     */
    private String questionumber, vibrationstatus="vibration";
    /**
     * answer holds the text of the current correct choice and is compared by equality with button
     * text; selectbutton records which of the four buttons was pressed.
     */
    String tonestatus,levelpassed,selectbutton,answer,apilinkdata;
    private TextView tv_question,score,score_progress,counttime;
    Button btn_one,btn_two,btn_three,btn_four;
    /**
     * questionnumber is the array cursor that updateQuestion advances after each display. mScroe
     * counts correct picks, mScroe_progress is the 1-based position of the question on screen, and
     * questionLength is the round size: ten unless fewer questions remain.
     */
    private int questionnumber,mScroe=0,mScroe_progress=1,questionLength=10;
    int levelnumber;
    private ImageView explaination,nextquestion,usersuggestion,questionimage,whatsapp;
    private ProgressBar quizprogress;
    /**
     * Parallel arrays indexed by question position; each row of choicelist holds four choice
     * texts.
     */
    String[] questtionlist,answrlist,explainatiolist,imagelist;
    String[][] choicelist;
    LinearLayout answerlayout,scoreprogresslayout;
    Animation myAnim;
    MyBounceInterpolator interpolator;
    static Quiz tutoriallist;
    private MediaPlayer background,next,wrong,correct,clapping;
    private DatabaseReference databaseReference;
    private FirebaseDatabase database;
    private LinearLayout questionlayout;
    RelativeLayout celebrationlayout;
    private FrameLayout adContainerView;
    private AdView adView;
    String choiceType,segmentType;
    private MenuItem vibration,tone,novibration,notone;
    private CustomProgressDialog progressDialog;
    ScrollView quizscroll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_quiz);

        //Load the animation
        myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
        // Use bounce interpolator with amplitude 0.1 and frequency 10
        interpolator = new MyBounceInterpolator(0.1, 10);

        //Display Previous Icon on ToolBar
        try
        {
            // A failure to enable the Up arrow is ignored; the home item itself is handled in
            // onOptionsItemSelected.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        catch(Exception e)
        {
        }
        // Views must be bound first, because getintentdata sets the progress bar's maximum when
        // fewer than ten questions remain.
        initializeUI();

        //Capture previous activty
         tutoriallist =this;

        //get question number & question list from intent
        try
        {
            getintentdata();
            // getlevelstatus must run after getintentdata, since it uses apilinkdata as the
            // preferences file name.
            getlevelstatus();
        }
        catch (Exception e){
            Log.e("Prevoius Activity ", " error is "+ e.toString());
        }


        try
        {
            // If the title or connection step throws, the quiz is abandoned in favour of the
            // Comingsoon screen.
            setitle();

            //Check for Internet connection
            checkConnection();

        }
        catch (Exception e){
            startActivity(new Intent(Quiz.this,Comingsoon.class));
            finish();
        }
    }

    /**
     * Titles the screen with the Intent's "result" extra, falling back to the "type" extra when
     * "result" is absent.
     */
    public void setitle() {
        if(choiceType==null){setTitle(segmentType); }
        else { setTitle(choiceType);         }
    }

    /**
     * Loads the launch Intent into the quiz arrays and cursor. Example: 25 questions starting at
     * index 20 leave 5, so questionLength and the bar's maximum become 5; starting at 0 keeps the
     * default 10. A missing or non-numeric "questionnumber" or a null question array is logged by
     * the outer catch, and any field not yet read stays unset.
     */
    private void getintentdata() {
        try
        {
            questionumber= this.getIntent().getStringExtra("questionnumber");
            apilinkdata=this.getIntent().getStringExtra("apilinkdata");
            //Get choice list of array in API intent
            Bundle bundle = this.getIntent().getExtras();
            questtionlist = this.getIntent().getStringArrayExtra("questtionlist");
            answrlist = this.getIntent().getStringArrayExtra("answrlist");
            questionnumber = Integer.parseInt(questionumber);
            //Remaining questions = list length - current position
            int remainingquestions = questtionlist.length-questionnumber;
            if (remainingquestions < 10)
            {
                //update questionLength with new value as current max quest
                questionLength =remainingquestions;
                quizprogress.setMax(questionLength);
                quizprogress.setSecondaryProgress(questionLength);
            }

            //Get choice list of array in API
            try
            {
                // choicelist arrives as a Serializable two-dimensional array. If it stays null,
                // every updateQuestion call takes its error branch.
                choicelist = (String[][]) bundle.getSerializable("choicelist");
            }
            catch (Exception e){
                Log.e("Api Choicelist", " error is "+ e.toString());
            }

            //Get explanation question list of array in API
            try {
                explainatiolist = this.getIntent().getStringArrayExtra("explainatiolist");
            }
            catch (Exception e){
                Log.e("Api Explainlist", " error is "+ e.toString());
            }

            //Get Image choice list of array in API
            try {
                imagelist = this.getIntent().getStringArrayExtra("imagelist");
            }
            catch (Exception e){
                Log.e("Api Imagelist", " error is "+ e.toString());
            }


            // "result" and "type" feed both the title and the report path in submitreport.
            choiceType= this.getIntent().getStringExtra("result");
            segmentType= this.getIntent().getStringExtra("type");

          }
        catch (Exception e){
            Log.e("Intent Get", " error is "+ e.toString());
       }
    }


    /**
     * Binds every view and registers this activity as the click listener for the four choices and
     * the action icons. It also prepares the sound players and starts the banner. The
     * non-cancelable progress dialog shown here stays up until checkConnection dismisses it.
     */
    private void initializeUI() {
        //Custom Progress bar
        progressDialog=new CustomProgressDialog(this,R.drawable.custom_progress_layout);
        progressDialog.setCancelable(false);
        progressDialog.show();

        celebrationlayout=(RelativeLayout) findViewById(R.id.celebrationlayout);
        celebrationlayout.setVisibility(View.GONE);
        quizscroll =(ScrollView)findViewById(R.id.quizscroll);

        // Initially hide the content view.
        answerlayout=(LinearLayout) findViewById(R.id.answerlayout);
        scoreprogresslayout=(LinearLayout) findViewById(R.id.scoreprogresslayout);
        scoreprogresslayout.setVisibility(View.GONE);
        answerlayout.setVisibility(View.GONE);

        quizprogress=(ProgressBar) findViewById(R.id.quiz_progressBar);
        score= (TextView) findViewById(R.id.rightanswer);
        counttime=findViewById(R.id.counttime);
        counttime.setVisibility(View.GONE);
        score_progress=(TextView) findViewById(R.id.score_progress);
        btn_one = (Button) findViewById(R.id.btn_one);
        btn_one.setOnClickListener(this);
        btn_two = (Button) findViewById(R.id.btn_two);
        btn_two.setOnClickListener(this);
        btn_three = (Button) findViewById(R.id.btn_three);
        btn_three.setOnClickListener(this);
        btn_four = (Button) findViewById(R.id.btn_four);
        btn_four.setOnClickListener(this);

        questionlayout=(LinearLayout) findViewById(R.id.nextlayout);
        explaination=(ImageView) findViewById(R.id.explanation);
        explaination.setOnClickListener(this);
        questionimage=(ImageView)findViewById(R.id.questionimage);
        nextquestion=(ImageView) findViewById(R.id.nextquestion);
        nextquestion.setOnClickListener(this);
        whatsapp=(ImageView) findViewById(R.id.whatsapp);
        whatsapp.setOnClickListener(this);
        usersuggestion=(ImageView) findViewById(R.id.usersuggestion);
        usersuggestion.setOnClickListener(this);
        tv_question = (TextView) findViewById(R.id.tv_question);

        //Sound for next questions
        background = MediaPlayer.create(getApplicationContext(), R.raw.background);
        next = MediaPlayer.create(getApplicationContext(), R.raw.next_question);
        wrong = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
        correct = MediaPlayer.create(getApplicationContext(), R.raw.correct);
        clapping= MediaPlayer.create(getApplicationContext(), R.raw.clapping);
        // Effect sounds start at half volume; the tone menu items later change next, correct and
        // wrong.
        clapping.setVolume(.5f, .5f);
        next.setVolume(.5f, .5f);
        wrong.setVolume(.5f, .5f);
        correct.setVolume(.5f, .5f);

        //Animate Quiz button
        myAnim.setInterpolator(interpolator);


        // Container for the banner ad.
        adContainerView = findViewById(R.id.ad_view_container);

        // Create a new ad view.
        adView = new AdView(this);
        // The unit id is set before the view is attached and before loadBanner requests an ad.
        adView.setAdUnitId(getString(R.string.admob_banner2));
        adContainerView.addView(adView);

        // Start loading the ad in the background.
        loadBanner();

    }


    /**
     * Depends on the adView created in initializeUI; the adaptive size must be set before loadAd
     * is called.
     */
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }


    /**
     * Converts the screen width from pixels to density-independent units for the adaptive banner.
     * Example: 1080 px at density 2.625 gives 411.43, truncated by the int cast to 411.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Full-screen ad loading is handed to Util.loadfullscreenads; any exception is swallowed so
     * the quiz flow continues.
     */
    private void showInterstitial() {
        try{Util.loadfullscreenads(this,this);}
        catch (Exception e)
        {
        }
    }

    /**
     * Hides the post-answer controls while a freshly loaded question is unanswered; quizprogress
     * calls it after updateQuestion.
     */
    private void gonetv() {
        questionlayout.setVisibility(View.GONE);
        explaination.setVisibility(View.GONE);
        usersuggestion.setVisibility(View.GONE);
        nextquestion.setVisibility(View.GONE);
    }

    /**
     * Reveals the post-answer controls with the bounce animation after a pick. The explanation
     * icon is shown only when that question's explanation is non-empty; a null list or entry
     * throws and is caught, leaving the icon as it was.
     */
    private void visibletv() {
        questionlayout.setVisibility(View.VISIBLE);
        usersuggestion.setAnimation(myAnim);
        nextquestion.setAnimation(myAnim);
        usersuggestion.setVisibility(View.VISIBLE);
        nextquestion.setVisibility(View.VISIBLE);
        // questionnumber already points past the question on screen
        try{if(!getExplan(questionnumber-1).isEmpty()){
            explaination.setVisibility(View.VISIBLE);
        }}
        catch (Exception e){
            //do nothing
        }
    }

    /**
     * Shows the question at questionnumber with its four choices and stores its answer, then
     * advances questionnumber by one. The explanation, report and visibility helpers therefore
     * read questionnumber-1. Example: with questionnumber at 20, index 20 is displayed and the
     * cursor becomes 21.
     */
    private void updateQuestion() {
        try
        {
            tv_question.setText(getQuestion(questionnumber));
            btn_one.setText(getchoice1(questionnumber));
            btn_two.setText(getchoice2(questionnumber));
            btn_three.setText(getchoice3(questionnumber));
            btn_four.setText(getchoice4(questionnumber));
            answer = getCorrectAnswer(questionnumber);
            tv_question.startAnimation(myAnim);
            btn_one.startAnimation(myAnim);
            btn_two.startAnimation(myAnim);
            btn_three.startAnimation(myAnim);
            btn_four.startAnimation(myAnim);
             }
        catch (Exception e)
        {
            //Api Error
            tv_question.setText(getQuestion(questionnumber));
            // Reached when reading any choice throws. Only the question text and answer are
            // refreshed here, so buttons whose text was not yet set keep their earlier texts.
            answer = getCorrectAnswer(questionnumber);
            tv_question.startAnimation(myAnim);
            btn_one.startAnimation(myAnim);
            btn_two.startAnimation(myAnim);
            btn_three.startAnimation(myAnim);
            btn_four.startAnimation(myAnim);
            try
            {
                //Image availaible for questions
                if (!getImage(questionnumber).isEmpty())
                {
                   questionimage.setVisibility(View.VISIBLE);
                   // In this branch the image gets rounded corners, while the normal branch below
                   // loads it plain; the launcher icon serves as placeholder and error image.
                   Picasso.get().load(getImage(questionnumber)).transform(new RoundedCornersTransform()).error(R.mipmap.ic_launcher).
                           placeholder(R.mipmap.ic_launcher).into(questionimage);

                }
                else
                {
                    questionimage.setVisibility(View.GONE);
                }
            }
            catch (Exception e1)
            {
            }
            Toast.makeText(getApplicationContext(), "Database Error - Submit A Question Error Report",Toast.LENGTH_LONG).show();
            // The cursor is advanced here too before returning, so it stays one past the question
            // on screen.
            ++questionnumber;
            return;
        }
        // A null image list or entry throws and is ignored, leaving the image view's visibility
        // unchanged.
        try
        {
            //Image available for questions
            if (!getImage(questionnumber).isEmpty())
            {
                questionimage.setVisibility(View.VISIBLE);
                Picasso.get().load(getImage(questionnumber)).error(R.mipmap.ic_launcher).
                        placeholder(R.mipmap.ic_launcher).into(questionimage);

            }
            else
            {
                questionimage.setVisibility(View.GONE);
            }
        }
        catch (Exception e)
        {
        }
        ++questionnumber;

    }


    /**
     * Builds the exit confirmation opened by Back. The no button only closes the dialog; yes stops
     * and releases the background player and finishes the activity.
     */
    private void Wronganswer() {
        try
        {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.CustomAlertDialog);
            LayoutInflater inflater = getLayoutInflater();
            @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.alertdialog_stop, null);
            Button no=(Button)dialogView.findViewById(R.id.no);
            Button yes=(Button)dialogView.findViewById(R.id.yes);
            builder.setView(dialogView);
            final AlertDialog alertDialog = builder.create();
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();

                }
            });

            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    background.setLooping(false);
                    background.stop();
                    background.release();
                    finish();

                }
            });
            alertDialog.show();
        }
        catch (Exception e)
        {
            Log.e("WRONG ANSWER : ", e.getMessage());
        }
    }

    //press BackButton to do something
    @Override
    public void onBackPressed() {
        // super is never called, so Back leaves the quiz only through the dialog's yes button, or
        // directly if the call throws.
        try
        {
            Wronganswer();
        }
        catch (Exception e)
        {
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        // selectbutton must be set before verifyanswer, because wronganswerbutton reads it to
        // colour the pressed button.
        switch (v.getId())
        {
            case R.id.btn_one:
                selectbutton="one";
                verifyanswer(btn_one);

                break;

            case R.id.btn_two:
                selectbutton="two";
                verifyanswer(btn_two);
                break;

            case R.id.btn_three:
                selectbutton="three";
                verifyanswer(btn_three);
                break;

            case R.id.btn_four:
                selectbutton="four";
                verifyanswer(btn_four);
                break;

            case R.id.explanation:
               explanation();
                break;
            case R.id.nextquestion:
                // Plays the transition sound and passes control to quizprogress, which either
                // loads the next question or ends the round.
                next.start();
                 quizprogress();
                break;

            case R.id.usersuggestion:
                submitreport();
                break;
            case R.id.whatsapp:
                // Shares the question on screen as plain text, with the question upper-cased and
                // the current button texts labelled A to D. setPackage restricts the share to one
                // messaging app's package.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                try
                {
                    String title="*Today's Question*"+"\n\n"+tv_question.getText().toString().toUpperCase()+"\nA. "+btn_one.getText().toString()
                            +"\n"+"B. "+btn_two.getText().toString()+"\n"+"C. "+
                            btn_three.getText().toString()+"\n"+"D. "+btn_four.getText().toString()+"\n\n\nAbsolutely Free!!! \n"
                            +"*Crack Any Competitive Exam with MCQ-Exam Preparation App*"+"\n\n App Content"+"\n"+" 1. All Engineering Modules Quiz\n 2. General Knowledge Quiz\n 3. Current Affairs(English & हिन्दी) Quiz\n" +
                            " 4. Aptitude Quiz with formulas\n 5. Logical Reasoning with Explanation\n & much More ...  \n"
                            + "*Now Download App from here* \n  👇👇👇👇👇👇  \n https://play.google.com/store/apps/details?id=mcq.engineering.exam";
                    sendIntent.putExtra(Intent.EXTRA_TEXT, title);
                    sendIntent.setType("text/plain");
                    sendIntent.setPackage("com.whatsapp");

                }
                catch (Exception e)
                {
                    Toast.makeText(getApplicationContext(), "System Error, Please submit a report", Toast.LENGTH_SHORT).show();

                }
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(sendIntent);
                break;
        }
    }

    /**
     * Opens a dialog with the current question and its explanation. Both read index
     * questionnumber-1 because updateQuestion has already advanced the cursor.
     */
    private void explanation() {
        Dialog my_dialog = new Dialog(this,R.style.CustomAlertDialog);
        my_dialog.setContentView(R.layout.explaination);
        TextView  explaintquestion=(TextView) my_dialog.findViewById(R.id.explaintquestion);
        TextView  explainationdialog=(TextView) my_dialog.findViewById(R.id.explainationdialog);
        explaintquestion.setText("\n"+getQuestion(questionnumber-1)+"\n");
        explainationdialog.setText(getExplan(questionnumber-1));
        explaintquestion.startAnimation(myAnim);
        explainationdialog.startAnimation(myAnim);
        my_dialog.show();
    }

    /**
     * Grades the pressed button by exact text equality with answer. The pressed button is coloured
     * as wrong first and the correct one afterwards, so a right pick ends with the correct colour.
     * Disabling all four buttons then stops a second pick from scoring again. Only a correct pick
     * increments mScroe, and it does so before updatescore reads it.
     */
    private void verifyanswer(Button btn) {

        wronganswerbutton();
        correctanswerbutton();
        buttondisabled();
        visibletv();
        if (btn.getText() .equals(answer))
        {
            updatescore(++mScroe);
            correct.start();
        }
        else
        {
            wrong.start();
            vibratephone();
            Toast.makeText(getApplicationContext(), "Incorrect Answer!!!",Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Vibrates for 200 ms on a wrong pick unless the menu set vibrationstatus to "novibration".
     * API 26 and above use a one-shot VibrationEffect; older releases use the plain duration call.
     */
    private void vibratephone() {
        Vibrator v = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        if(!vibrationstatus.matches("novibration"))
        {if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(200);
        }}

    }


    private void gettonestatus() {
        SharedPreferences prefs = getSharedPreferences("Tone_Status", MODE_PRIVATE);
        tonestatus = prefs.getString("STATUS", "tone");
        if (tonestatus.equals("tone"))
        {
            tonestatus="tone";
            background.start();
            background.setLooping(true);

        }
        else
        {
            tonestatus="notone";
        }

    }

    /**
     * Keeps the four toggle items so onOptionsItemSelected can swap which item of each pair is
     * visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_music, menu);
        vibration=menu.findItem(R.id.vibration);
        novibration=menu.findItem(R.id.novibration);
        tone=menu.findItem(R.id.tone);
        notone=menu.findItem(R.id.notone);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item returns directly; every other item reaches super after its case.
        switch (item.getItemId()) {
            case android.R.id.home:
                try
                {
                    finish();
                }
                catch (Exception e)
                {
                    Log.e("HOME_ERROR!!!!", e.getMessage());

                }
                return true;

            // Writes "tone" under STATUS in the Tone_Status preferences, swaps the visible item
            // and sets next, correct and wrong to 0.3 volume.
            case R.id.notone:
                tonestatus="tone";
                SharedPreferences settings = getSharedPreferences("Tone_Status", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("STATUS",tonestatus);
                editor.commit();
                tone.setVisible(true);
                notone.setVisible(false);
                next.setVolume(.3f, .3f);
                correct.setVolume(.3f, .3f);
                wrong.setVolume(.3f, .3f);
                break;
            // Writes "notone" and sets next, correct and wrong to zero volume; the clapping and
            // background players are left as they are.
            case R.id.tone:
                tonestatus="notone";
                SharedPreferences settings1 = getSharedPreferences("Tone_Status", MODE_PRIVATE);
                SharedPreferences.Editor editor1 = settings1.edit();
                editor1.putString("STATUS", tonestatus);
                editor1.commit();
                notone.setVisible(true);
                tone.setVisible(false);
                next.setVolume(0, 0);
                correct.setVolume(0, 0);
                wrong.setVolume(0, 0);
                break;
            // The vibration pair only flips the in-memory vibrationstatus that vibratephone reads;
            // nothing is written to preferences.
            case R.id.novibration:
                vibrationstatus="vibration";
                vibration.setVisible(true);
                novibration.setVisible(false);

                break;
            case R.id.vibration:
                vibrationstatus="novibration";
                novibration.setVisible(true);
                vibration.setVisible(false);
                break;

            default:
                break;

        }
        return super.onOptionsItemSelected(item);

    }


    /**
     * Opens a report form prefilled with the question on screen. On submit, all three fields must
     * be non-empty. Otherwise the first empty one, checked in the order suggestion, name, mobile,
     * gets an error and nothing is sent.
     */
    private void submitreport() {
        Dialog my_dialog = new Dialog(this);
        my_dialog.setContentView(R.layout.questionreportsubmit);
        final TextView reportquestion = (TextView) my_dialog.findViewById(R.id.reportquestion);
        TextView dialogtitle = (TextView) my_dialog.findViewById(R.id.dialogtitle);
        final EditText questionanswer = (EditText) my_dialog.findViewById(R.id.questionanswer);
        final EditText username = (EditText) my_dialog.findViewById(R.id.username);
        final EditText mobilenumber = (EditText) my_dialog.findViewById(R.id.mobilenumber);
        Button submitreport = (Button) my_dialog.findViewById(R.id.submitreport);
        reportquestion.setText(tv_question.getText().toString());
        my_dialog.show();
        submitreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!questionanswer.getText().toString().matches("") && !username.getText().toString().matches("") && !mobilenumber.getText().toString().matches("")) {

                    // The substitution writes the field itself, so later reports from this
                    // activity also go under "withoutchoice".
                    if(choiceType==null){choiceType="withoutchoice";}
                    try {
                        database = FirebaseDatabase.getInstance();
                        databaseReference = database.getReference(Database_Path + "/" + segmentType + "/" + choiceType);
                        // push() generates a fresh child key, so each report is stored separately
                        // and never overwrites an earlier one.
                        String objectname = databaseReference.push().getKey();
                        Model_class upload = new Model_class();
                        // fullname carries the question with its four choices, description the
                        // suggestion, itemimage the entered name and number the mobile number.
                        upload.setFullname(reportquestion.getText().toString()+" A. "+btn_one.getText().toString()+" B. "
                                +btn_two.getText().toString()+" C. "+btn_three.getText().toString()
                                +" D. "+btn_four.getText().toString());
                        upload.setDescription(questionanswer.getText().toString());
                        upload.setItemimage(username.getText().toString());
                        upload.setNumber(mobilenumber.getText().toString());
                        // setValue runs asynchronously, so the dialog closes and the thanks toast
                        // appears without waiting for the write to finish.
                        databaseReference.child(objectname).setValue(upload);
                        my_dialog.dismiss();
                        showInterstitial();

                        Toast.makeText(getApplicationContext(), "Thanks for your Suggestion, Answer is under Review process!!!!", Toast.LENGTH_LONG).show();

                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_LONG).show();
                    }
                } else {

                    if(questionanswer.getText().toString().matches(""))
                    {
                        Toast.makeText(getApplicationContext(), "Please Enter your suggestion", Toast.LENGTH_SHORT).show();
                        questionanswer.setError("Suggestion missing");

                    }
                    else if(username.getText().toString().matches(""))
                    {
                        Toast.makeText(getApplicationContext(), "Please Enter your username", Toast.LENGTH_SHORT).show();
                        username.setError("Your Name missing");
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), "Please Enter Your Mobile No.", Toast.LENGTH_SHORT).show();
                        mobilenumber.setError("Mobile no. missing");
                    }

                }
            }
        });

    }

    /**
     * Shows the value of mScroe itself; callers increment the field before calling.
     */
    private void updatescore(int scoreCount) {
        score.setText("" +mScroe);
    }

    /**
     * Shows the position over the round size, e.g. "3/10".
     */
    private void updatescoreprogress(int scoreCount) {
        score_progress.setText(mScroe_progress+"/"+questionLength);
    }

    /**
     * Runs each time the next control is pressed, after the current question was answered. While
     * mScroe_progress is below questionLength it loads the next question. Once they are equal, the
     * last question has been answered and the round is judged.
     */
    private void quizprogress() {
         quizprogress.setProgress(mScroe_progress);
         if (mScroe_progress== questionLength)
         {
             // Integer division sets the pass mark: ten questions need 5 correct, five need
             // 250/100 = 2, and three need 1.
             try
             {
                 //Passing Marks is 50%
                 if(mScroe>=(questionLength*50)/100)
                 {
                     try
                     {
                         //Level Passed
                         clapping.start();
                     }
                     catch(Exception e)
                     {
                            Log.e("Celebration", "Error is"+ e.getMessage());
                     }

                     questionlayout.setVisibility(View.GONE);
                     celebrationlayout.setVisibility(View.VISIBLE);
                     // Unlocks only when the start index divided by ten reaches levelnumber-1.
                     // Example: start 20 gives 2; with a stored level of 3, 2 >= 2 holds and "4"
                     // is written under "level". With no stored level, levelnumber is 0, any start
                     // qualifies and "1" is written.
                     if((Integer.parseInt(questionumber)/10)>=levelnumber-1)
                     {
                         Toast.makeText(this, "Level Passed", Toast.LENGTH_LONG).show();
                         levelpassed = String.valueOf(++levelnumber);
                         SharedPreferences prefs = getApplicationContext().getSharedPreferences(apilinkdata, MODE_PRIVATE);
                         SharedPreferences.Editor editor = prefs.edit();
                         editor.putString("level",levelpassed);
                         editor.apply();

                         background.setLooping(false);
                         background.stop();
                         background.release();

                     }
                     else
                     {
                         Toast.makeText(this, "Level Passed", Toast.LENGTH_LONG).show();

                         background.setLooping(false);
                         background.stop();
                         background.release();

                     }

                     //Sleep for 3.5 sec before you get back screen
                     Thread thread = new Thread()
                     {
                         @Override
                         public void run() {
                             try {
                                 sleep(3500);
                                 Quiz_Levels.getInstance().finish();
                                 finish();
                             } catch (InterruptedException e) {
                                 e.printStackTrace();
                             }
                         }
                     };
                     // The wait runs on its own thread so the UI thread stays free to draw the
                     // celebration layout. The activity returned by Quiz_Levels.getInstance() is
                     // then finished along with this one.
                     thread.start();

                 }
                 //Level failed
                 else
                 {
                     // A failed round shows a full-screen ad, stops the background player and
                     // closes the quiz without touching the stored level.
                     showInterstitial();
                     Toast.makeText(this, "Level Failed", Toast.LENGTH_LONG).show();

                     background.setLooping(false);
                     background.stop();
                     background.release();
                     finish();

                 }
             }
             catch (Exception e)
             {
                 // Any exception while ending the round closes this activity and the Quiz_Levels
                 // instance.
                 Log.e("Mediaplayer", "Error is"+ e.getMessage());
                 //Unknown Error exit to question screen
                 Quiz_Levels.getInstance().finish();
                 finish();

             }
         }
        else
         {

             // The position is incremented before the label refreshes, then the buttons are
             // re-enabled and reset. updateQuestion shows the question at the already advanced
             // cursor, and gonetv hides the controls until the next pick.
             updatescoreprogress(++mScroe_progress);
             buttonenabled();
             resetanswerbutton();
             updateQuestion();
             gonetv();

         }

    }


    /**
     * Marks the button whose text equals answer, checking four down to two; when none matches,
     * button one is marked.
     */
    private void correctanswerbutton() {
        if(btn_four.getText().equals(answer))
        {
            btn_four.setBackgroundResource(R.drawable.bg_tab_pressed4);
        }
        else if(btn_three.getText().equals(answer))
        {
            btn_three.setBackgroundResource(R.drawable.bg_tab_pressed4);

        }
        else if(btn_two.getText().equals(answer))
        {
            btn_two.setBackgroundResource(R.drawable.bg_tab_pressed4);

        }
        else
        {
            btn_one.setBackgroundResource(R.drawable.bg_tab_pressed4);

        }
    }

    /**
     * Restores the neutral background on all four buttons before the next question appears.
     */
    private void resetanswerbutton() {
        btn_four.setBackgroundResource(R.drawable.bg_tab_pressed5);
        btn_three.setBackgroundResource(R.drawable.bg_tab_pressed5);
        btn_two.setBackgroundResource(R.drawable.bg_tab_pressed5);
        btn_one.setBackgroundResource(R.drawable.bg_tab_pressed5);
    }


    /**
     * Marks the pressed button named by selectbutton; any value other than four, three or two
     * marks button one.
     */
    private void wronganswerbutton() {
        if(selectbutton.equals("four"))
        {
            btn_four.setBackgroundResource(R.drawable.bg_tab_pressed3);

        }
        else if(selectbutton.equals("three"))
        {
            btn_three.setBackgroundResource(R.drawable.bg_tab_pressed3);

        }
        else if(selectbutton.equals("two"))
        {
            btn_two.setBackgroundResource(R.drawable.bg_tab_pressed3);
        }
        else
        {
            btn_one.setBackgroundResource(R.drawable.bg_tab_pressed3);

        }
    }


    /**
     * Locks the choices after a pick; buttonenabled undoes this when quizprogress moves on.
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


    /**
     * Plain array accessors with no bounds checks. A null array or an index past the end throws,
     * and callers catch that to choose their fallbacks.
     */
    public String getImage(int index) {
      return imagelist[index];

    }


    public String getExplan(int index1) {
        return explainatiolist[index1];

    }


    public String getQuestion(int index) {
      return questtionlist[index];

    }


    /**
     * The four choices are columns 0 to 3 of the question's row in choicelist.
     */
    public String getchoice1(int index) {
         return choicelist[index][0];

    }


    public String getchoice2(int index) {
       return choicelist[index][1];

    }


    public String getchoice3(int index) {
       return choicelist[index][2];

    }


    public String getchoice4(int index) {
     return choicelist[index][3];

    }


    public String getCorrectAnswer(int index) {
      return answrlist[index];

    }

    /**
     * When online, dismisses the progress dialog from initializeUI, shows the quiz and loads the
     * first question with both labels; failures here are swallowed. When offline, dismisses it,
     * opens the Nonetowrk screen and finishes.
     */
    public void checkConnection() {
        if (isOnline())
        {
            try
            {
                //Initial custom progress bar - dismiss
                //Display data on the screen
                progressDialog.dismiss();
                quizscroll.setVisibility(View.VISIBLE);
                updateQuestion();
                updatescore(mScroe);
                updatescoreprogress(mScroe_progress);

            }
            catch (Exception e)
            {
            }
        }
        else
        {
            Toast.makeText(this, "Connected to Internet to get more Functionality", Toast.LENGTH_SHORT).show();
            progressDialog.dismiss();
            startActivity(new Intent(Quiz.this,Nonetowrk.class));
            finish();
        }
    }

    /**
     * Counts as online only with an active network that is connected or connecting while
     * Util.isVPNused reports false, so a detected VPN is treated as offline.
     */
    protected boolean isOnline()
    {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting() && (!Util.isVPNused(this))) {
            return true;
        }
        return false;
    }

    /**
     * Reads the stored level from the preferences file named by apilinkdata. A missing value makes
     * parseInt(null) throw NumberFormatException, which is logged and leaves levelnumber at 0.
     */
    private void getlevelstatus() {
        try
        {
            SharedPreferences prefs = getApplicationContext().getSharedPreferences(apilinkdata, MODE_PRIVATE);
            levelpassed = prefs.getString("level", null);
            levelnumber=Integer.parseInt(levelpassed);
        }
        catch (Exception e)
        {
            Log.e("Quiz Level", "Error is"+ e.getMessage());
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
        clapping.release();
    }
}
