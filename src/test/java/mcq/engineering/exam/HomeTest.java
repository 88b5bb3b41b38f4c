/*
 * Drives the home MainActivity through its grid tiles, navigation drawer, toolbar menu, Back key
 * and version check. Most checks look at the Intent each action starts rather than at the screen
 * that follows. loaded waits for the 19 server tiles before any tap, and pick and tap act as the
 * user does. assertOpens, assertView and assertSharesApp compare the started Intent's component,
 * extras, action and data. Tests that need other server content build an HttpServer with serve,
 * hand it to pointAt and stop it in finally.
 */
package mcq.engineering.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.sun.net.httpserver.HttpServer;

import mcq.engineering.exam.Formula.Modulelist;
import mcq.engineering.exam.governmentexam.Pastpaper_1;
import mcq.engineering.exam.videos.Videos;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

/** The home screen: its grid, drawer, toolbar menu, Back and the update check. */
public class HomeTest extends AppTest {

    /** Waits until the home grid shows the server's 19 tiles. */
    protected static MainActivity loaded(MainActivity main) {
        GridView grid = main.findViewById(R.id.gv_menu);
        // The adapter is set once the home list arrives, so the count is polled until all 19 tiles
        // exist; a tap before that would find no item.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 19);
        return main;
    }

    /** Picks a drawer item as the user does. */
    protected static void pick(MainActivity main, int item) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The assertion fails if the drawer menu cannot perform an item with that id, so a missing
        // drawer entry is caught here rather than later.
        assertTrue(nav.getMenu().performIdentifierAction(item, 0));
    }

    private static void tap(GridView grid, int position) {
        // getView builds a fresh tile view for the position so performItemClick has a view to hand
        // to the listener; the position doubles as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private static void assertOpens(Intent intent, Class<?> screen, String type, String result) {
        // Only the class name is compared, because the check is made on the started Intent and the
        // screen itself need not be created.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("type"));
        assertEquals(result, intent.getStringExtra("result"));
    }

    private static void assertView(Intent intent, String data) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(data, intent.getDataString());
    }

    private static void assertSharesApp(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND Intent in EXTRA_INTENT, so the action and text
        // are checked on that inner Intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the store path with this package id is required, so the wording around the link can
        // change freely.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("store/apps/details?id=mcq.engineering.exam"));
    }

    /**
     * Depth-first walk of the view tree: it returns true on the first TextView whose whole text
     * equals text, and a partial match does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void tileOpensItsSectionByName() {
        // Indexes follow the server's home list order, and each tap's Intent is taken with
        // nextIntent before the next tap, so every assertion pairs with its own tap.
        MainActivity main = loaded(start(MainActivity.class, home));
        GridView grid = main.findViewById(R.id.gv_menu);
        tap(grid, 0);
        assertOpens(nextIntent(main), Quiz_subjects.class, "exam_subjects.json", "Exam Quiz");
        tap(grid, 3);
        assertOpens(nextIntent(main), Modulelist.class, "formula_modules.json", "Formulas");
        tap(grid, 5);
        assertOpens(nextIntent(main), Pastpaper_1.class, "docs_pdf.json", "Past Papers");
        tap(grid, 13);
        assertEquals(Videos.class.getName(), nextIntent(main).getComponent().getClassName());
        tap(grid, 2); // "Quiz Status" is matched before the names that contain "Quiz"
        assertEquals(Competiton_status.class.getName(), nextIntent(main).getComponent().getClassName());
        tap(grid, 14);
        // For the issue tile only the class of the screen started next matters.
        next(main, Submitissue.class);
        tap(grid, 15);
        // Store tiles start no app screen but a VIEW Intent on a market link that names another
        // package id.
        assertView(nextIntent(main), "market://details?id=mcq.engineering.exam.pro");
        tap(grid, 17);
        assertView(nextIntent(main), "market://details?id=mcq.engineering.quiz");
        tap(grid, 16);
        Intent promo = nextIntent(main);
        // The promo tile opens a page on the local server and pins the Intent to one browser
        // package.
        assertView(promo, "http://127.0.0.1:8765/promo.html");
        assertEquals("com.android.chrome", promo.getPackage());
    }

    @Test
    public void drawerItemOpensTheTileAtItsIndexAndCloses() {
        MainActivity main = loaded(start(MainActivity.class, home));
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Opening without animation makes isDrawerOpen true at once, so the later close is the
        // only state change.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        pick(main, R.id.nav_formulas);
        assertOpens(nextIntent(main), Modulelist.class, "formula_modules.json", "Formulas");
        // The close is animated: 60 frames of 16 ms, 960 ms of looper time, each followed by
        // computeScroll to step the drawer, let it settle before its state is checked.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void shareRateFollowAndMailSendTheirIntents() {
        // Nothing waits for the tiles here, because the toolbar and drawer links checked below do
        // not depend on the loaded grid.
        MainActivity main = start(MainActivity.class, home);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.share, 0);
        assertSharesApp(nextIntent(main));
        toolbar.getMenu().performIdentifierAction(R.id.fblike, 0);
        assertView(nextIntent(main), "https://www.facebook.com/examplequizpage");
        // The drawer's share item must produce the same chooser as the toolbar's.
        pick(main, R.id.nav_share);
        assertSharesApp(nextIntent(main));
        pick(main, R.id.nav_rateus);
        assertView(nextIntent(main), "market://details?id=mcq.engineering.exam");
        pick(main, R.id.nav_otherapp);
        assertView(nextIntent(main), "market://dev?id=YOUR_DEVELOPER_ID");
        pick(main, R.id.nav_facebook);
        assertView(nextIntent(main), "https://www.facebook.com/examplequizpage");
        pick(main, R.id.nav_twitter);
        assertView(nextIntent(main), "twitter://user?user_id=ExampleQuizApp");
        pick(main, R.id.nav_insta);
        assertView(nextIntent(main), "http://instagram.com/_u/examplequizapp");
        pick(main, R.id.nav_mail);
        assertView(nextIntent(main), "mailto:support@quizapp.example");
    }

    @Test
    public void backTwiceLeavesHomeAfterAWarning() {
        MainActivity main = start(MainActivity.class, home);
        main.onBackPressed();
        // idle runs the posted work, so the warning is already in the view tree when it is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        // The warning is found by walking the window's whole decor view for a TextView with
        // exactly this text.
        assertTrue(shows(main.getWindow().getDecorView(), "Press again to Exit!!!"));
        main.onBackPressed();
        // A second Back after the warning finishes the activity.
        assertTrue(main.isFinishing());
    }

    @Test
    public void emptyDrawerLinkOpensComingSoonUnlessItIsTheStatus() throws Exception {
        // The shipped home list is read from disk and edited: the link after formula_modules.json,
        // the one for tile index 4, is blanked so one tile has an empty link.
        String list = new String(Files.readAllBytes(Paths.get("stubs/server/content/home.json")), "UTF-8");
        HttpServer stand = serve("home.json", list.replace("\"formula_modules.json\", \"docs_main.json\"",
                "\"formula_modules.json\", \"\""));
        pointAt(stand);
        try {
            MainActivity main = loaded(start(MainActivity.class, home));
            pick(main, R.id.nav_status); // "Quiz Status" has no link, yet opens its screen alone
            assertEquals(Competiton_status.class.getName(), nextIntent(main).getComponent().getClassName());
            // Status starts exactly one screen, and no coming-soon start follows it.
            assertNull(shadowOf(main).getNextStartedActivity());
            pick(main, R.id.nav_booklet); // index 4, now without a link
            Intent intent; // the drawer still starts the tile's own screen as well
            // Started Intents are taken in order until the coming-soon one, skipping the tile's
            // own screen that comes first.
            while (!(intent = nextIntent(main)).getComponent().getClassName().equals(Comingsoon.class.getName())) {
            }
            // Starting Comingsoon with the drawer's Intent shows that Intent can open the screen.
            start(Comingsoon.class, intent);
        } finally {
            stand.stop(0);
        }
    }

    @Test
    public void updateCheckOffersTheStoreOnlyForANewerVersion() throws Exception {
        // With the served version equal to the app's own, no update dialog may appear once home
        // has loaded.
        loaded(start(MainActivity.class, home)); // the server publishes this app's own version
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The test relies on version code 10 being newer than this build's, so the dialog must
        // appear.
        HttpServer stand = serve("app_version.json", "{\"versioncode\": 10}");
        pointAt(stand);
        try {
            MainActivity main = start(MainActivity.class, home);
            waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            // The positive button leads to the store page; idle runs the click's work before the
            // started Intent is read.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertView(nextIntent(main), "market://details?id=mcq.engineering.exam");
        } finally {
            stand.stop(0);
        }
    }
}
