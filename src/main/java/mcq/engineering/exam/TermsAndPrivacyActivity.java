/*
 * Shows one of three HTML pages in a WebView, with a banner ad above it. The "type" extra sets the
 * screen title and picks the page. The page URL is the "baseurl" preference written by
 * SplashActivity followed by a fixed file name.
 */
package mcq.engineering.exam;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;


import mcq.engineering.exam.Api.Util;

/**
 * Shows the Privacy Policy, Terms of use or F.A.Q page, chosen by the "type" extra, in the
 * WebView of activity_terms_and_privacy. The pages are served from the base URL.
 */
public class TermsAndPrivacyActivity extends AppCompatActivity {
    private WebView mywebview;
    private FrameLayout adContainerView;
    String type, BASE_URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_privacy);
        // A null or unrecognised type still becomes the title but takes the final else branch, so
        // nothing is loaded.
        type = getIntent().getStringExtra("type");
        setTitle(type);
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ignored) {
        }

        adContainerView = findViewById(R.id.ad_view_container);
        Util.displaybannerads(this, this, getString(R.string.admob_banner2), adContainerView);

        // The base ends in "/", so adding "faq.html" gives the page's full address.
        BASE_URL = getApplicationContext().getSharedPreferences("API_Data", Context.MODE_PRIVATE).getString("baseurl", null);
        mywebview = (WebView) findViewById(R.id.web_view);
        // Links stay inside this WebView.
        mywebview.setWebViewClient(new WebViewClient());

        // Calling equals on the constant keeps a null type from throwing.
        if ("Privacy Policy".equals(type)) {
            mywebview.loadUrl(BASE_URL + "privacy_policy.html");
        } else if ("Terms of use".equals(type)) {
            mywebview.loadUrl(BASE_URL + "terms_of_use.html");
        } else if ("F.A.Q".equals(type)) {
            mywebview.loadUrl(BASE_URL + "faq.html");
        } else {
            // The page stays blank, and only the log records the unmatched type.
            Log.e("TERMS!!!", "unknown type " + type);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home id is the up arrow enabled in onCreate; finishing returns to the screen that
        // opened this one.
        if (item.getItemId() == android.R.id.home) {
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
