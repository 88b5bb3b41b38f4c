/*
 * Checks the screens reached from the home drawer under Robolectric. These are the profile editor
 * and its effect on the drawer header, the privacy, terms and FAQ pages, the query form and what
 * it stores, and the no-network screen with its retry. The network state, the picked photo and
 * activity results are faked through Robolectric shadows. The stored query is read back from a
 * JSON file in the app's files folder.
 */
package mcq.engineering.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

/** The screens the home screen opens: profile, pages, query form, no-network. */
public class ScreensTest extends AppTest {

    @Test
    public void savedProfileShowsInTheDrawerHeader() throws Exception {
        // Built with a controller rather than start, so that the same home screen can be paused
        // and resumed later.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, this.home).setup();
        MainActivity main = home.get();
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        header.findViewById(R.id.iv_mainActivity_editUserProfile).performClick();
        Profile profile = next(main, Profile.class);
        ((EditText) profile.findViewById(R.id.et_profile_name)).setText("Asha");
        ((EditText) profile.findViewById(R.id.et_profile_mobile)).setText("9876543210");
        ((EditText) profile.findViewById(R.id.et_profile_email)).setText("asha@example.org");
        // Choosing a photo must launch a content picker. Its intent is then answered with a
        // content Uri whose stream is a local 32 x 32 PNG.
        profile.findViewById(R.id.btn_profile_choosephoto).performClick();
        Intent pick = nextIntent(profile);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(profile.getContentResolver()).registerInputStream(photo,
                new FileInputStream("stubs/server/content/img/q.png"));
        // Hands the picked Uri back to the profile as if the picker had returned it.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        profile.findViewById(R.id.btn_profile_save).performClick();
        assertTrue(profile.isFinishing());

        // The test relies on this pause and resume for the header to show the saved name, number,
        // email and photo.
        home.pause().resume();
        assertEquals("Asha", ((TextView) header.findViewById(R.id.tv_mainActivity_username)).getText().toString());
        assertEquals("9876543210", ((TextView) header.findViewById(R.id.tv_mainActivity_monileNo)).getText().toString());
        assertEquals("asha@example.org", ((TextView) header.findViewById(R.id.tv_mainActivity_emailId)).getText().toString());
        // The image is checked by size only; 32 x 32 shows that the picked photo was loaded.
        Bitmap shown = ((BitmapDrawable) ((ImageView) header.findViewById(R.id.iv_mainActivity_userImage)).getDrawable()).getBitmap();
        assertEquals(32, shown.getWidth()); // the picked 32 x 32 picture
        assertEquals(32, shown.getHeight());
    }

    @Test
    public void privacyTermsAndFaqOpenTheirPages() {
        MainActivity main = start(MainActivity.class, home);
        int[] items = {R.id.nav_privacy, R.id.nav_terms, R.id.nav_faq};
        String[] pages = {"privacy_policy.html", "terms_of_use.html", "faq.html"};
        for (int i = 0; i < items.length; i++) {
            HomeTest.pick(main, items[i]);
            TermsAndPrivacyActivity page = next(main, TermsAndPrivacyActivity.class);
            WebView web = page.findViewById(R.id.web_view);
            // Each page is expected at the content server's address on port 8765.
            assertEquals("http://127.0.0.1:8765/" + pages[i], shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void queryIsStoredAndAnEmptyFieldRefused() throws Exception {
        MainActivity main = start(MainActivity.class, home);
        HomeTest.pick(main, R.id.nav_submitquery);
        Submitissue form = next(main, Submitissue.class);
        EditText mobile = form.findViewById(R.id.mobilenumber);
        ((EditText) form.findViewById(R.id.userquery)).setText("Add more maths");
        ((EditText) form.findViewById(R.id.username)).setText("Asha");
        form.findViewById(R.id.submitquery).performClick();
        // The form stores queries in this JSON file, so its absence after the first tap shows that
        // a missing mobile number blocks any write.
        File db = new File(RuntimeEnvironment.getApplication().getFilesDir(), "firebase_database.json");
        assertEquals("Mobile no. missing", mobile.getError().toString());
        assertFalse(db.exists());
        assertFalse(form.isFinishing());

        mobile.setText("9876543210");
        form.findViewById(R.id.submitquery).performClick();
        JSONObject queries = new JSONObject(new String(Files.readAllBytes(db.toPath()), "UTF-8"))
                .getJSONObject("01_MCQ").getJSONObject("6_User_query");
        assertEquals(1, queries.length());
        // The key of the entry is not known in advance, so the test reads the only one there is.
        JSONObject query = queries.getJSONObject(queries.keys().next());
        // The stored keys do not match the fields: the query text is saved as fullname and the
        // user name as itemimage.
        assertEquals("Add more maths", query.getString("fullname"));
        assertEquals("Asha", query.getString("itemimage"));
        assertEquals("9876543210", query.getString("number"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void offlineOpensNoNetworkAndRetryStartsTheAppOnceOnline() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connected state can be restored later.
        NetworkInfo online = network.getActiveNetworkInfo();
        // A disconnected Wi-Fi network makes the home screen hand over to Nonetowrk and finish.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        MainActivity main = start(MainActivity.class, home);
        Nonetowrk none = next(main, Nonetowrk.class);
        assertTrue(main.isFinishing());

        shadowOf(network).setActiveNetworkInfo(online); // connected, but through a VPN: still offline
        NetworkCapabilities vpn = ShadowNetworkCapabilities.newInstance();
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), vpn);
        none.findViewById(R.id.retry).performClick();
        // A retry while still offline only shows a toast and starts nothing.
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(none).getNextStartedActivity());

        // Capabilities without the VPN transport count as online. The retry now starts the splash
        // screen, which starts the home screen, and closes the no-network screen.
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        none.findViewById(R.id.retry).performClick();
        assertEquals(MainActivity.class.getName(), nextIntent(next(none, SplashActivity.class)).getComponent().getClassName());
        assertTrue(none.isFinishing());
    }
}
