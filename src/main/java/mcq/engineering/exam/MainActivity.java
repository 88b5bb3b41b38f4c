/*
 * Drives the app's home screen: a grid of topic tiles and a navigation drawer, both fed from a
 * list fetched from a server whose base address and endpoint path come from the "API_Data"
 * preferences. onCreate builds the views through initilize, then checkConnection either sends an
 * offline user to a no-network screen or starts an AsyncTask whose background step enqueues a
 * Retrofit request. That request's callback fills the shared profiles list and attaches the grid
 * adapter. Grid taps and drawer choices both write the shared topicname and topiclink fields,
 * which outerIntent and the profile button read later. Drawer entries pick fixed positions in
 * profiles, so they rely on the list having loaded in the server's order, and the drawer header is
 * refilled from "USER_Data" preferences on creation and on every resume.
 */
package mcq.engineering.exam;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import mcq.engineering.exam.Api.Tutorial_list_Api;
import mcq.engineering.exam.Api.Tutorial_list_model;
import mcq.engineering.exam.Api.Util;
import mcq.engineering.exam.Formula.Modulelist;
import mcq.engineering.exam.Recycleview.CustomProgressDialog;
import mcq.engineering.exam.Recycleview.Model_class;
import mcq.engineering.exam.Recycleview.RecycleAdapterwithGridmenu;
import mcq.engineering.exam.governmentexam.Pastpaper_1;
import mcq.engineering.exam.videos.Videos;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Base address of the API, read from preferences in onCreate and given to the Retrofit
     * builder. It is also put in front of every tile image path, so a relative path such as
     * "icons/a.png" becomes a full address on the same server. It stays null if the preference is
     * missing.
     */
    private String BASE_URL;
    /**
     * Endpoint path passed to Tutorial_list_Api.getData and resolved against BASE_URL; null if the
     * preference is missing.
     */
    private String APIlink;
    SharedPreferences sharedpreferences;
    /**
     * Holder for the entry being built in the response loop. Each pass creates a fresh instance
     * before it is added, so earlier list items are never overwritten.
     */
    private Model_class model_class;
    private GridView recyclerView;
    /**
     * Back-press counter for the double-press exit. 0 means the next press only shows a warning,
     * and 1 means the next press finishes the activity. A background thread puts it back to 0
     * about 3000 ms after the warning.
     */
    private int  backvalue;
    private RelativeLayout relativeLayout;
    private Toolbar toolbar;
    private ReviewManager reviewManager;

    /**
     * Title of the tile or drawer entry chosen last, set by the grid listener or getdetails and
     * sent on as the "result" extra. It is null before any selection.
     */
    private String topicname;
    /**
     * Parallel arrays taken from the server response. Index i of each describes one tile, and the
     * length of tutorialname decides how many indexes the loop reads.
     */
    private String[] tutorialname;
    private String[] tutorialtopiclink;
    private String[] tutorialimagelink;
    /**
     * Link of the entry chosen last, sent on as the "type" extra. For promotion and pro entries it
     * holds a package id that outerIntent turns into a store link.
     */
    private String topiclink;
    /**
     * Package id placed in the rate-us store link and its web fallback.
     */
    private String appPackageName = "mcq.engineering.exam";
    /**
     * Developer id placed in the store developer-page link and its web fallback.
     */
    final String developerPackage = "YOUR_DEVELOPER_ID";
    /**
     * Share text used by both the drawer share entry and the toolbar share action.
     */
    String apprpomotes = "Absolutely Free!!! "+"\n"+
            "*Crack Any Competitive Exam with MCQ-Exam Preparation App*"+"\n"+"\n"
            + " App Content"+ "\n"+
            " 1. All Engineering/GK/Current Affairs/Aptitude/Logical Reasoning Modules Quiz" +"\n"+
            " 2. UPSC Past Exam paper with Answer key"+"\n"+
            " 3. UPSC Topper Booklets" +"\n"+
            " 4. Coaching Notes"+"\n"+
            " 5. Latest Magzines" +"\n"+
            " 6. NCERT and IGNOU Materials and Books" +"\n"+
            " 7. Economics Survey" +"\n"+
            " & much More ...  " +"\n"+
            "*Now Download App from here* "+"\n"+"  \uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47\uD83D\uDC47  " +"\n"+
            " https://play.google.com/store/apps/details?id=mcq.engineering.exam";


    /**
     * Tile list shared by the grid adapter, the tile click listener and getdetails. It is only
     * appended to in the Retrofit callback, so its positions follow the server's order.
     */
    private ArrayList<Model_class> profiles;
    private RecycleAdapterwithGridmenu recycleAdapter;
    /**
     * Spinner shown non-cancelable in initilize. It is dismissed when the list loads or the
     * request fails, so the user cannot interact until one of those happens.
     */
    private CustomProgressDialog progressDialog;
    private static final int PERMISSION_REQUEST_CODE = 100;
    private FrameLayout adContainerView;
    /**
     * Address and page id that getFacebookPageURL combines into an app link, or returns as-is as
     * the web fallback.
     */
    public static String FACEBOOK_URL = "https://www.facebook.com/examplequizpage";
    public static String FACEBOOK_PAGE_ID = "examplequizpage";
    static MainActivity tutoriallist;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;

    /**
     * The grid click listener is attached before any data arrives. Taps can only happen once the
     * Retrofit callback has set an adapter, so the listener never sees an empty list position.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_navigation);

        // Ads SDK setup runs asynchronously, so the banner container is looked up and filled only
        // inside the completion callback, after the layout already exists.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.e("ADS_LOADED!!!","OK");
                adContainerView = findViewById(R.id.ad_view_container);
                Util.displaybannerads(MainActivity.this,MainActivity.this,getString(R.string.admob_banner2),adContainerView);
            }
        });

        // A static reference exposed through getInstance. It points at the most recent instance
        // and is cleared when that instance is destroyed.
        tutoriallist = this;
        // A missing key returns null rather than throwing. The catch only logs other errors, and
        // onCreate continues either way.
        try{
            sharedpreferences = getApplicationContext().getSharedPreferences("API_Data", Context.MODE_PRIVATE);
            BASE_URL= sharedpreferences.getString("baseurl", null);
            APIlink= sharedpreferences.getString("apilink", null);
        } catch (Exception e) {
            Log.e("Splash Activity "," error is "+ e.toString());
        }

        // initilize must run before checkConnection, because the network callback writes into the
        // grid, progress dialog and profiles list that initilize creates.
        initilize();
        checkConnection();

        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Any exception in the dispatch, including one from a bad position or a null
                // title, is swallowed, so a faulty tile does nothing.
                try{
                    topicname=profiles.get(i).getFullname().toString();
                    topiclink=profiles.get(i).getDescription().toString();
                    // The link value "Currently N/A" marks an unavailable tile. Such a tile opens
                    // the coming-soon screen and skips the full-screen ad.
                    if (topiclink.equals("Currently N/A")){
                        Intent intent=new Intent(MainActivity.this,Comingsoon.class);
                        startActivity(intent);
                    }else {
                        // A full-screen ad is requested for every available tile except those
                        // whose title contains "Videos".
                        if(!(topicname.contains("Videos"))){
                            Util.loadfullscreenads(MainActivity.this,MainActivity.this);
                        }
                        // The branches are tested in order, so exact titles win over the later
                        // contains("Quiz") test. For example, "Quiz Status" opens the status
                        // screen, while "Physics Quiz" reaches the quiz-subjects branch. Any title
                        // matching nothing falls through to Pastpaper_1.
                        if (topicname.equals("App_promotion")){
                            // For the promotion and pro tiles, topiclink holds a package id, which
                            // outerIntent opens as a store listing.
                            outerIntent(null);
                        }else if (topicname.equals("Submit Query")){
                            Intent intent=new Intent(MainActivity.this,Submitissue.class);
                            startActivity(intent);
                        }else if (topicname.equals("Pro Version")){
                            outerIntent(null);
                        }else if (topicname.equals("Quiz Status")){
                            Intent intent=new Intent(MainActivity.this,Competiton_status.class);
                            startActivity(intent);
                        }else if (topicname.equals("Interview Videos")) {
                            Intent intent=new Intent(MainActivity.this,Videos.class);
                            startActivity(intent);
                        }else if (topicname.equals("Formulas")) {
                            Intent intent=new Intent(MainActivity.this,Modulelist.class);
                            intent.putExtra("type",topiclink);
                            intent.putExtra("result",topicname);
                            startActivity(intent);
                        }else if (topicname.equals("normal_promotion")) {
                            // The first attempt pins one browser package. If that browser is
                            // absent, ActivityNotFoundException is thrown, the package is cleared
                            // and any handler of the link may open it.
                            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(topiclink));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try{
                                intent.setPackage("com.android.chrome");
                                startActivity(intent);
                            }catch (ActivityNotFoundException  ex){
                                intent.setPackage(null);
                                startActivity(intent);
                            }
                        }else if (topicname.contains("Quiz")){
                            Intent intent = new Intent(MainActivity.this, Quiz_subjects.class);
                            intent.putExtra("type", topiclink);
                            intent.putExtra("result",topicname);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(MainActivity.this, Pastpaper_1.class);
                            intent.putExtra("type", topiclink);
                            intent.putExtra("result",topicname);
                            startActivity(intent);
                        }
                    }

                } catch (Exception e) {
                }

            }
        });
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Every content branch follows one pattern: getdetails(index) loads topicname and
        // topiclink from that fixed position in profiles, then the target screen receives them as
        // "type" and "result". The indexes used are 0 to 12 and 15, so each item needs the list to
        // reach its index; profiles.get throws for a shorter list. For example, nav_past reads
        // entry 5. getdetails may itself open the coming-soon screen for an empty link, and the
        // target screen is still started afterwards.
        if (id == R.id.nav_exam) {
            // exam
            getdetails(0);
            Intent intent = new Intent(MainActivity.this, Quiz_subjects.class);
            intent.putExtra("type", topiclink);
            intent.putExtra("result",topicname);
            startActivity(intent);
        }  else if (id == R.id.nav_quiz) {
            // quiz
            getdetails(1);
            Intent intent = new Intent(MainActivity.this, Quiz_subjects.class);
            intent.putExtra("type", topiclink);
            intent.putExtra("result",topicname);
            startActivity(intent);
        }  else if (id == R.id.nav_status) {
            // Competiton Status
            getdetails(2);
            Intent intent = new Intent(MainActivity.this, Competiton_status.class);
            intent.putExtra("type", topiclink);
            intent.putExtra("result",topicname);
            startActivity(intent);
        }  else if (id == R.id.nav_formulas) {
            // formulas
            getdetails(3);
            Intent intent = new Intent(MainActivity.this, Modulelist.class);
            intent.putExtra("type", topiclink);
            intent.putExtra("result",topicname);
            startActivity(intent);
        }  else if (id == R.id.nav_booklet) {
            // Booklet
            getdetails(4);
            Intent intent = new Intent(MainActivity.this, Pastpaper_1.class);
            intent.putExtra("type", topiclink);
            intent.putExtra("result",topicname);
            startActivity(intent);
        }  else if (id == R.id.nav_past) {
            // Past Paper
            getdetails(5);
            Intent intent = new Intent(MainActivity.this, Pastpaper_1.class);
            intent.putExtra("type", topiclink);
            intent.putExtra("result",topicname);
            startActivity(intent);
        }  else if (id == R.id.nav_series) {
            // Test series
            getdetails(6);
            Intent intent = new Intent(MainActivity.this, Pastpaper_1.class);
            intent.putExtra("type", topiclink);
            intent.putExtra("result",topicname);
            startActivity(intent);
        }  else if (id == R.id.nav_magazine) {
            // magazine
            getdetails(7);
            Intent intent = new Intent(MainActivity.this, Pastpaper_1.class);
            intent.putExtra("type", topiclink);
            intent.putExtra("result",topicname);
            startActivity(intent);
        }  else if (id == R.id.nav_notes) {
            // notes
            getdetails(8);
            Intent intent = new Intent(MainActivity.this, Pastpaper_1.class);
            intent.putExtra("type", topiclink);
            intent.putExtra("result",topicname);
            startActivity(intent);
        }  else if (id == R.id.nav_ncert) {
            // ncert
            getdetails(9);
            Intent intent = new Intent(MainActivity.this, Pastpaper_1.class);
            intent.putExtra("type", topiclink);
            intent.putExtra("result",topicname);
            startActivity(intent);
        }  else if (id == R.id.nav_ignou) {
            // ignou
            getdetails(10);
            Intent intent = new Intent(MainActivity.this, Pastpaper_1.class);
            intent.putExtra("type", topiclink);
            intent.putExtra("result",topicname);
            startActivity(intent);
        }  else if (id == R.id.nav_survey) {
            // survey
            getdetails(11);
            Intent intent = new Intent(MainActivity.this, Pastpaper_1.class);
            intent.putExtra("type", topiclink);
            intent.putExtra("result",topicname);
            startActivity(intent);
        }  else if (id == R.id.nav_optional) {
            // optional
            getdetails(12);
            Intent intent = new Intent(MainActivity.this, Pastpaper_1.class);
            intent.putExtra("type", topiclink);
            intent.putExtra("result",topicname);
            startActivity(intent);
        }else if (id == R.id.nav_videos) {
            // Videos
            Intent intent=new Intent(MainActivity.this,Videos.class);
            startActivity(intent);
        }else if (id == R.id.nav_submitquery) {
            // query
            Intent intent=new Intent(MainActivity.this,Submitissue.class);
            startActivity(intent);
        }else if (id == R.id.nav_pro) {
            // pro
            getdetails(15);
            // Index 15 supplies a package id in topiclink, which outerIntent opens in the store.
            outerIntent(null);
        } else if (id == R.id.nav_share) {
            // share
            Intent intent = new Intent(Intent.ACTION_SEND);
            // Plain-text share goes through a chooser, so the user picks the target app each time.
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Engineering Skill");
            intent.putExtra(Intent.EXTRA_TEXT,apprpomotes);
            startActivity(Intent.createChooser(intent, "choose one"));
        } else if (id == R.id.nav_rateus) {
            // rateus
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(getApplicationContext(),"Are you enjoying this app,then please Rate us",Toast.LENGTH_LONG).show();
            // NO_HISTORY together with NEW_DOCUMENT and MULTIPLE_TASK opens the store in its own
            // task that is dropped once the user leaves it, so going back lands on this screen.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            // A device with no handler for the market scheme throws ActivityNotFoundException, and
            // the same listing is then opened as a web page.
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        } else if (id == R.id.nav_otherapp) {
            // otherapp
            Uri uri = Uri.parse("market://dev?id=" + developerPackage);
            // Uses the same store-then-web fallback as rate-us, but for the developer page built
            // from developerPackage.
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            Toast.makeText(getApplicationContext(),"Enjoy our Other Apps",Toast.LENGTH_LONG).show();
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/dev?id=" + developerPackage)));
            }
        } else if (id == R.id.nav_facebook) {
            // facebook
            Toast.makeText(getApplicationContext(),"Like us on Facebook to get updates",Toast.LENGTH_LONG).show();
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
            // getFacebookPageURL decides between an app-specific link and the web address,
            // depending on whether the app is installed.
            facebookIntent.setData(Uri.parse(getFacebookPageURL(this)));
            startActivity(facebookIntent);
        } else if (id == R.id.nav_twitter) {
            // twitter
            try {
                // Pinning the package makes startActivity throw when that app is absent. The catch
                // then shows a toast and opens the web profile instead.
                Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("twitter://user?user_id=ExampleQuizApp"));
                intent.setPackage("com.twitter.android");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }catch (Exception  ex){
                Toast.makeText(this,"Twitter App not installed!!!",Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://twitter.com/ExampleQuizApp")));
            }
        } else if (id == R.id.nav_insta) {
            // insta
            try {
                // Same pattern as the previous entry: the app is pinned by package, and a missing
                // app falls back to the web profile after a toast.
                Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("http://instagram.com/_u/examplequizapp"));
                intent.setPackage("com.instagram.android");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }catch (Exception  ex){
                Toast.makeText(this,"Instagram App not installed!!!",Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.instagram.com/examplequizapp")));
            }
        } else if (id == R.id.nav_mail) {
            // mail
            try {
                // The mail client is pinned by package, so when it is missing the catch shows a
                // toast and opens the web page instead.
                Intent mailintent=new Intent(Intent.ACTION_VIEW);
                mailintent.setPackage("com.google.android.gm");
                mailintent.setType("message/rfc822")
                        .setData(Uri.parse("mailto:support@quizapp.example"))
                        .putExtra(Intent.EXTRA_EMAIL, "support@quizapp.example") // recipient
                        .putExtra(Intent.EXTRA_TEXT, "Type Message here...");
                mailintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mailintent);
            }catch (Exception  ex){
                Toast.makeText(this,"Gmail not installed!!!",Toast.LENGTH_SHORT).show();
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.gmail.com/")));
            }
        }
        else if (id == R.id.nav_privacy) {
            //privacy policy
            Intent intent=new Intent(MainActivity.this,TermsAndPrivacyActivity.class);
            // The three document entries open the same screen and differ only in the "type" string
            // they send.
            intent.putExtra("type","Privacy Policy");
            startActivity(intent);
        }  else if (id == R.id.nav_terms) {
            //terms
            Intent intent=new Intent(MainActivity.this,TermsAndPrivacyActivity.class);
            intent.putExtra("type","Terms of use");
            startActivity(intent);
        }  else if (id == R.id.nav_faq) {
            //faq
            Intent intent=new Intent(MainActivity.this,TermsAndPrivacyActivity.class);
            intent.putExtra("type","F.A.Q");
            startActivity(intent);
        }

        // Runs after every branch, including those that launched another app, so the drawer is
        // closed when the user returns.
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Opens the store listing for the package id held in topiclink, falling back to the web
     * listing when nothing handles the market scheme. The parameter is replaced at once, so
     * callers pass null. topiclink must be set first, by a tile tap or by getdetails(15).
     */
    private void outerIntent(Intent intent){
        //goto google play
        Uri uri = Uri.parse("market://details?id=" + topiclink);
        intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + topiclink)));
        }
    }

    private void initilizeNavigationView() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawerLayout.addDrawerListener(toggle);
        // syncState sets the toolbar's drawer icon to match whether the drawer is currently open,
        // which matters when the activity is recreated with the drawer open.
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // getting nav_Header
        View navigationDrawer = navigationView.getHeaderView(0);

        //TxtView
        TextView tv_userName,tv_userEmailId,tv_userMobileNo,tv_iconname;
        tv_userName = navigationDrawer.findViewById(R.id.tv_mainActivity_username);
        tv_userMobileNo = navigationDrawer.findViewById(R.id.tv_mainActivity_monileNo);
        tv_userEmailId = navigationDrawer.findViewById(R.id.tv_mainActivity_emailId);
        tv_iconname=navigationDrawer.findViewById(R.id.icon_text);
        //ImageView
        ImageView iv_userImage,iv_userProfile;
        iv_userImage = navigationDrawer.findViewById(R.id.iv_mainActivity_userImage);
        iv_userProfile = navigationDrawer.findViewById(R.id.iv_mainActivity_editUserProfile);

        // First fill of the header. onResume repeats it, so edits made on the profile screen show
        // on return.
        updatelocaldata(tv_userName,tv_userMobileNo,tv_userEmailId,iv_userImage);

        // The profile screen receives whatever topiclink and topicname hold at click time. Both
        // are null unless a tile or drawer entry was chosen earlier.
        iv_userProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(MainActivity.this,Profile.class);
                intent.putExtra("type",topiclink);
                intent.putExtra("result",topicname);
                startActivity(intent);

            }
        });
    }

    /**
     * Fills the drawer header from the "USER_Data" preferences in two independent try blocks, so a
     * failure in the text part does not stop the image from loading, and the reverse.
     */
    private void updatelocaldata(TextView tv_userName, TextView tv_userMobileNo, TextView tv_userEmailId, ImageView iv_userImage) {
        try {
            //getting local data from the shared preference
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("USER_Data", Context.MODE_PRIVATE);
            String userName = preferences.getString("name", null);
            String userMobileNo = preferences.getString("mobile", null);
            String userEmailId = preferences.getString("email", null);
            //setting userName,Mobile no , EmailId
            if (!userName.equals("")) {
                tv_userName.setText(userName);
                tv_userMobileNo.setText(userMobileNo);
                tv_userEmailId.setText(userEmailId);
            }
        } catch (Exception e) {
        }
        try {
            //Getting ImageData form local Storage
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("USER_Data", Context.MODE_PRIVATE);
            // The image is stored as Base64 text and decoded to bytes, then to a Bitmap. Bytes
            // that are not an image make decodeStream return null, which clears the view's image.
            // Text that is not valid Base64 throws IllegalArgumentException, which is logged
            // below.
            String image_Data= preferences.getString("image", null);
            if (image_Data!=null) {
                byte[] bytes = Base64.decode(image_Data, Base64.DEFAULT);
                Bitmap bitmap= BitmapFactory.decodeStream(new ByteArrayInputStream(bytes));
                //setting Image
                iv_userImage.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            Log.e("LOCAL_IMAGE!!!",e.getMessage());
        }

    }

    /**
     * Builds the drawer, then hides the grid and shows a non-cancelable progress dialog until the
     * list callback reveals the grid. profiles starts empty here so the callback can append to it.
     */
    private void initilize() {
        initilizeNavigationView();

        recyclerView=(GridView) findViewById(R.id.gv_menu);
        relativeLayout=findViewById(R.id.relativelayout);
        recyclerView.setEnabled(true);
        progressDialog = new CustomProgressDialog(this, R.drawable.custom_progress_layout);
        recyclerView.setVisibility(View.GONE);
        progressDialog.show();
        progressDialog.setCancelable(false);

        profiles = new ArrayList<>();


    }

    /**
     * May return null before any onCreate, or after the instance is destroyed.
     */
    public static MainActivity getInstance(){
        return  tutoriallist;
    }

    /**
     * Clears the static reference only if it still points at this instance. Destroying an older
     * activity after a newer one was created therefore leaves the newer reference in place.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tutoriallist == this) {
            tutoriallist = null;
        }
    }

    /**
     * Counts the device as online only when an active network exists, is connected or connecting,
     * and Util.isVPNused returns false for this context. Every other case returns false.
     */
    protected boolean isOnline()
    {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return (netInfo != null && netInfo.isConnectedOrConnecting() && !Util.isVPNused(this));
    }

    /**
     * When online, it starts an update check and the list load. Otherwise it shows a toast, opens
     * the no-network screen and finishes, so going back does not return to a home screen that has
     * no data.
     */
    public void checkConnection(){
        if(isOnline()) {
            AppUpdateChecker appUpdateChecker = new AppUpdateChecker(this);
            appUpdateChecker.checkForUpdate(false);
            try{
                // The task only hands off to getTutoriallist. Retrofit on Android delivers its
                // callbacks on the main thread, which is where the grid and dialog are touched.
                new tutoriallistdiaplay().execute();
            } catch (Exception e) {}
        } else{
            Toast.makeText(MainActivity.this,"Connected to Internet to get more Functionality",Toast.LENGTH_SHORT).show();
            startActivity(new Intent(MainActivity.this,Nonetowrk.class));
            finish();
        }
    }

    /**
     * Copies the title and link of profiles[i] into the shared fields for the caller to send on,
     * and throws if i is past the end of the list. An empty link opens the coming-soon screen
     * unless the title contains "submit" or "Quiz Status". The non-short-circuit | evaluates both
     * contains calls but gives the same truth value as ||.
     */
    private void getdetails(int i) {
        topicname=profiles.get(i).getFullname().toString();
        topiclink=profiles.get(i).getDescription().toString();
        if (topiclink.equals("")){
            if ((topicname.contains("submit"))|(topicname.contains("Quiz Status"))) {
            } else {
                Intent intent=new Intent(MainActivity.this,Comingsoon.class);
                startActivity(intent);
            }
        }
    }


    /**
     * Builds a Retrofit client that logs full bodies, requests APIlink relative to BASE_URL, and
     * handles the result asynchronously. A successful body is turned into list entries. An empty
     * result or an HTTP error status opens the coming-soon screen and finishes. A transport
     * failure opens the query form and finishes.
     */
    public void getTutoriallist() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // BODY level logs the headers and bodies of both the request and the response.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder okhttpclientBuilder = new OkHttpClient.Builder();
        okhttpclientBuilder.addInterceptor(httpLoggingInterceptor);
        /**
         * setting the and create object for building a Retrofit Service
         */
        Retrofit.Builder builder = new Retrofit.Builder().
                baseUrl(BASE_URL).
                addConverterFactory(GsonConverterFactory.create()).
                client(okhttpclientBuilder.build());

        /**
         * Create a Retrofit object and defining Api_List Interface
         */
        Retrofit retrofit = builder.build();
        Tutorial_list_Api tutorial_list_api = retrofit.create(Tutorial_list_Api.class);

        /**
         * Calling Api call
         */
               /* Getting the result In Model_Class*/
        Call<Tutorial_list_model> tutorial_list_call = tutorial_list_api.getData(APIlink);

        // enqueue returns at once and runs the request on OkHttp's threads. The callbacks below
        // run later on the main thread, so views can be changed directly.
        tutorial_list_call.enqueue(new Callback<Tutorial_list_model>() {
            @Override
            public void onResponse(Call<Tutorial_list_model> call, Response<Tutorial_list_model> response) {
                /*Getting Response*/
                if (response.isSuccessful()) {
                    Tutorial_list_model tutorial_list_model = response.body();
                    if (tutorial_list_model != null) {
                        try{
                            // The three arrays are read by the same index, with tutorialname's
                            // length driving the loop. A shorter link or image array throws inside
                            // the try, keeping the entries already added. For example, 3 names
                            // with 2 links add entries 0 and 1, and index 2 throws and is logged.
                            tutorialname=tutorial_list_model.getTutorialname();
                            tutorialtopiclink=tutorial_list_model.getTutorialtopiclink();
                            tutorialimagelink=tutorial_list_model.getTutorialimagelink();
                            /* Setting the parameters in Recycler ModelClass Array List*/
                            for (int i = 0; i <tutorialname.length ; i++) {
                                model_class = new Model_class();
                                model_class.setFullname(tutorialname[i]);
                                model_class.setDescription(tutorialtopiclink[i]);
                                model_class.setItemimage(BASE_URL+tutorialimagelink[i]);
                                profiles.add(model_class);
                                // setting the grid view adapter
                                recycleAdapter = new RecycleAdapterwithGridmenu(MainActivity.this, profiles);
                                recyclerView.setAdapter(recycleAdapter);
                                recyclerView.setVisibility(View.VISIBLE);
                                progressDialog.dismiss();
                                // The result of the permission check only decides whether a log
                                // line is written. The check itself runs once per entry.
                                if (Util.isallpermissionok(MainActivity.this,MainActivity.this)){
                                   Log.e("PERMISSION!!!","ALL DONE");
                                }
                            }
                        } catch (Exception e) {
                            Log.e("Api Message"," error is "+ e.toString());
                        }
                    }
                    // Covers a null body, empty arrays, or a parse error before the first entry.
                    // With nothing added, the user is sent to the coming-soon screen and this
                    // activity finishes.
                    if (profiles.isEmpty()) {
                        progressDialog.dismiss();
                        startActivity(new Intent(MainActivity.this, Comingsoon.class));
                        finish();
                    }
                } else{
                    // Reached for a non-successful HTTP status.
                    progressDialog.dismiss();
                    Intent intent=new Intent(MainActivity.this,Comingsoon.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Tutorial_list_model> call, Throwable t) {
                // Retrofit reports transport errors and body conversion errors here. The user is
                // sent to the query form and this screen finishes.
                Toast.makeText(MainActivity.this,"Server Error \nPlease Submit your Query",Toast.LENGTH_LONG).show();
                Intent intent=new Intent(MainActivity.this,Submitissue.class);
                startActivity(intent);
                finish();
                progressDialog.dismiss();
            }
        });

    }


    /*first AsyncTask and its method*/
    class tutoriallistdiaplay extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
        }

        /**
         * Runs on a worker thread but only enqueues the request, so it returns null almost at
         * once. onPostExecute therefore runs before the list arrives, and both hooks are empty.
         */
        @Override
        protected String doInBackground(String... arg0) {
            try {
                //fetching the data with the help of Retrofit
                getTutoriallist();
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Background"," error is "+ e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(String unused) {
        }
    }

    /**
     * Double-press exit: the first press shows a snackbar and sets backvalue to 1, and a second
     * press within about 3 seconds finishes the activity. Once the thread wakes, backvalue returns
     * to 0 and the next press warns again. On API 21 and above each press also requests an in-app
     * review first. Any exception simply finishes the activity.
     */
    @Override
    public void onBackPressed(){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                rateus();
            }
         if (backvalue == 0) {
             // The font tag colours the snackbar text white.
             Spanned spanned= Html.fromHtml("<font color=\"#ffffff\">Press again to Exit!!!</font>");
             Snackbar.make(relativeLayout, spanned, Snackbar.LENGTH_SHORT).show();
             backvalue = backvalue + 1;
             // This thread only sleeps and resets the counter. It never touches views, so it needs
             // no main-thread handler.
             new Thread() {
                 @Override
                 public void run() {
                     try {
                         sleep(3000);
                         backvalue = 0;
                     } catch (InterruptedException e) {
                         e.printStackTrace();
                     }
                 }
             }.start();
         }
         else {
             finish();
         }
        }catch (Exception e){
            finish();
        }
    }

    /**
     * Requests review information asynchronously. Only when that request succeeds does the
     * completion listener launch the review flow on this activity. Failures and success are only
     * logged.
     */
    private void rateus() {
        try{
            // Kept in a field so the listener can launch the flow with the same manager that
            // produced the request.
            reviewManager = ReviewManagerFactory.create(this);
            Task<ReviewInfo> request = reviewManager.requestReviewFlow();

            request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                @Override

                public void onComplete(@NonNull Task<ReviewInfo> task) {

                    if (task.isSuccessful()) {
                        Log.e("REVIEW 1!!!","YES = 1");
                        ReviewInfo reviewInfo = task.getResult();

                        Task<Void> flow = reviewManager.launchReviewFlow(MainActivity.this, reviewInfo);
                        flow.addOnSuccessListener(new OnSuccessListener<Void>() {

                            @Override

                            public void onSuccess(Void aVoid) {
                                try {
                                    Log.e("REVIEW 2!!!","YES = 2"+aVoid.toString());
                                }catch (Exception e){
                                    Log.e("REVIEW 2_ERR!!!",e.getMessage());
                                }
                            }

                        });

                    }

                    else

                    {
                        try {
                            Log.e("REVIEW FAIL!!!","NO!!!"+task.getResult().toString());
                        }catch (Exception e){
                            Log.e("REVIEW FAIL_ERR!!!",e.getMessage());}
                    }

                }

            });
        } catch (Exception e) {}
    }

    /**
     * Inflates the toolbar menu whose share and like actions are handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_maincontent, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // Sends the same share text as the drawer entry, but with a different subject line.
        if (id==R.id.share){
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "MCQ-Exam Preparation");
            intent.putExtra(Intent.EXTRA_TEXT,apprpomotes);
            startActivity(Intent.createChooser(intent, "choose one"));
        }
        else if (id==R.id.fblike){
            Toast.makeText(getApplicationContext(),"Like us on Facebook to get updates",Toast.LENGTH_LONG).show();
            Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
            facebookIntent.setData(Uri.parse(getFacebookPageURL(this)));
            startActivity(facebookIntent);
        }
        // super is called for every item, including those handled above, so the base class can
        // still process its own items.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a link the installed social app can open. It reads the app's versionCode and picks
     * one of two app link forms by comparing it with a fixed threshold. If the package is not
     * installed, NameNotFoundException is caught and the plain web address is returned.
     */
    public String getFacebookPageURL(@NonNull Context context){
        PackageManager packageManager = context.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { //older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return FACEBOOK_URL; //normal web url
        }
    }

    /**
     * Re-reads the user data into the drawer header on every return, so changes made on the
     * profile screen appear. The view lookups repeat those in initilizeNavigationView because the
     * header views are not kept in fields.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // getting nav_Header
            View navigationDrawer = navigationView.getHeaderView(0);

            //TxtView
            TextView tv_userName, tv_userEmailId, tv_userMobileNo, tv_iconname;
            tv_userName = navigationDrawer.findViewById(R.id.tv_mainActivity_username);
            tv_userMobileNo = navigationDrawer.findViewById(R.id.tv_mainActivity_monileNo);
            tv_userEmailId = navigationDrawer.findViewById(R.id.tv_mainActivity_emailId);
            tv_iconname = navigationDrawer.findViewById(R.id.icon_text);
            //ImageView
            ImageView iv_userImage, iv_userProfile;
            iv_userImage = navigationDrawer.findViewById(R.id.iv_mainActivity_userImage);
            iv_userProfile = navigationDrawer.findViewById(R.id.iv_mainActivity_editUserProfile);

            updatelocaldata(tv_userName, tv_userMobileNo, tv_userEmailId, iv_userImage);
        }catch (Exception e){}
    }
}
