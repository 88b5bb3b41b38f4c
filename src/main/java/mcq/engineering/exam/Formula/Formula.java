/*
 * Reads the base URL from the "API_Data" preferences and the "result", "name" and "notification"
 * extras in onCreate, then checkConnection picks one of three paths: the network screen when
 * offline, Comingsoon when there is no image link, or a Glide load into formula_image. The fields
 * set in onCreate are shared with the refresh menu action, which repeats the same load. The
 * progress bar is shown before each load and hidden by whichever listener callback fires. The two
 * home actions check whether "notification" is null to decide between closing the back stack and
 * starting MainActivity.
 */
package mcq.engineering.exam.Formula;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import mcq.engineering.exam.Api.Util;
import mcq.engineering.exam.Comingsoon;
import mcq.engineering.exam.MainActivity;
import mcq.engineering.exam.Nonetowrk;
import mcq.engineering.exam.R;

/**
 * Shows one formula image loaded from the stored base URL joined with the "result" extra. An empty or
 * missing "result" sends the user to Comingsoon instead.
 */
public class Formula extends AppCompatActivity {
    ImageView formula_image;
    private String formulaname;
    /**
     * Only compared with null; its text is never read. Formulalist.gotoformula sets no
     * "notification" extra, so on that path it is null.
     */
    private String notification;
    /**
     * Defaults to null when the preference is absent; each load joins it directly with imagelink,
     * so both must be set for a usable URL.
     */
    private String BASE_URL;
    private String imagelink;
    private FrameLayout adContainerView;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formula);
        adContainerView = findViewById(R.id.ad_view_container);
        progressBar = findViewById(R.id.progress);
        Util.displaybannerads(this,this,getString(R.string.admob_banner),adContainerView);
        // getSupportActionBar returns null when the theme has no action bar; the empty catch then
        // leaves the screen without an up arrow.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        catch (Exception e){

        }
        try {
            formula_image = findViewById(R.id.formulaimage);
            BASE_URL = getApplicationContext().getSharedPreferences("API_Data", Context.MODE_PRIVATE).getString("baseurl", null);
            imagelink = getIntent().getStringExtra("result");
            formulaname = getIntent().getStringExtra("name");
            notification = getIntent().getStringExtra("notification");

            setTitle(formulaname);

        }
        catch ( Exception e){
            Log.e("prevoius activty","Error is" + e.getMessage());
        }
        // Runs even if the block above threw, in which case imagelink is still null and an online
        // device is sent to Comingsoon.
        checkConnection();
    }

    public void checkConnection () {
        if (isOnline()) {
            try {
                // A missing "result" is treated like an empty one.
                if (imagelink == null || imagelink.equals("")) {
                    Intent intent = new Intent(Formula.this, Comingsoon.class);
                    startActivity(intent);
                    finish();
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    // Using the application context ties the request to the application's
                    // lifecycle rather than to this activity.
                    Glide.with(getApplicationContext()).load(BASE_URL + imagelink).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(Formula.this,"Server Error!!!\nPlease Click on Refresh button",Toast.LENGTH_SHORT).show();
                            // Returning false lets Glide finish its normal failure handling, which
                            // puts the error(R.mipmap.ic_launcher) drawable into formula_image.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);

                            // Returning false lets Glide set the loaded drawable on formula_image
                            // itself.
                            return false;
                        }
                    }).error(R.mipmap.ic_launcher).into(formula_image);

                }
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(this, "Connected to Internet to get more Functionality", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, Nonetowrk.class));
            finish();
        }
    }


    /**
     * A connected or connecting network counts as online unless Util.isVPNused reports true; no
     * active network also gives false.
     */
    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            if (Util.isVPNused(this)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_introduction, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            try {
                // With no "notification" extra, finishing returns to the screen underneath;
                // otherwise MainActivity is started so the user has a home screen to land on.
                if(notification==null) {
                    Log.e("HOME_EMPTY!!!!", "notification is empty!!!");
                    finish();
                }else{
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            } catch (Exception e) {
                Log.e("HOME_ERROR!!!!", e.getMessage());
               finish();
            }
            return true;
        }else if(id == R.id.home_main){
            try {
              if(notification==null){
                  // Finishes the two list screens beneath this one and then this one. If either
                  // getInstance returns null, the empty catch skips the finish calls after it.
                  Formulalist.getInstance().finish();
                  Modulelist.getInstance().finish();
                  finish();
                }
              else{
                    Intent intent =new Intent(getApplicationContext(),MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
            catch (Exception e){
            }
        }
        else if(id == R.id.refresh)
        {
            // Reuses the stored BASE_URL and imagelink without rechecking the connection or the
            // empty-link case.
            progressBar.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load(BASE_URL + imagelink).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(Formula.this,"Server Error!!!\nPlease Click on Refresh button",Toast.LENGTH_SHORT).show();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);

                    return false;
                }
            }).error(R.mipmap.ic_launcher).into(formula_image);

        }
        // The home_main and refresh branches fall through to here instead of returning true.
        return super.onOptionsItemSelected(item);
    }



}
