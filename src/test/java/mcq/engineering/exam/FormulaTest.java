/*
 * Exercises the formula screens under Robolectric: the home tile opens the module grid, a module
 * opens its topic list, and a topic opens the image screen. Each step is found through the Intent
 * or activity that the previous screen started. DocumentsTest supplies the tile, list, row, name
 * and search helpers, and AppTest supplies start, next, nextIntent and waitUntil. The second test
 * gives each list screen input with nothing to show and expects the coming-soon screen every time;
 * a local HttpServer serves the empty module list and is stopped in finally.
 */
package mcq.engineering.exam;

import static mcq.engineering.exam.DocumentsTest.list;
import static mcq.engineering.exam.DocumentsTest.name;
import static mcq.engineering.exam.DocumentsTest.row;
import static mcq.engineering.exam.DocumentsTest.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import mcq.engineering.exam.Formula.Formula;
import mcq.engineering.exam.Formula.Formulalist;
import mcq.engineering.exam.Formula.Modulelist;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Formulas: modules, their topics and a formula's image. */
public class FormulaTest extends AppTest {

    @Test
    public void moduleOpensItsTopicsAndATopicItsFormulaImage() {
        Modulelist modules = DocumentsTest.tile(home, "Formulas", Modulelist.class);
        GridView grid = modules.findViewById(R.id.gv_menu);
        // The grid's adapter is filled only after the module list arrives, so the count is polled
        // until both modules are bound; clicking earlier would find no item to click.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // the second module's topics are the second subject's
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        // next returns the Formulalist that the module grid started, so the topics are checked in
        // their own activity.
        Formulalist topics = next(modules, Formulalist.class);
        RecyclerView list = list(topics, 2);
        // The second module's list holds two topics with Entropy at row 1, which shows the list
        // keeps the file's order.
        assertEquals("Entropy", name(row(list, 1)));
        // Upper-case LAW still leaves one row, so the filter ignores case, and row 0 is then Gas
        // Law rather than the first unfiltered topic.
        search(topics, list, "LAW", 1);
        row(list, 0).performClick();
        // The click result is read from the started Intent: result carries the image path and name
        // carries the title.
        Intent open = nextIntent(topics);
        assertEquals("img/f1.png", open.getStringExtra("result"));
        assertEquals("Gas Law", open.getStringExtra("name"));

        // The formula screen is started with that same Intent, so it gets the path exactly as the
        // topic list sent it.
        Formula formula = start(Formula.class, open);
        ImageView image = formula.findViewById(R.id.formulaimage);
        ProgressBar progress = formula.findViewById(R.id.progress);
        // The progress bar going GONE marks the end of the load, so the bitmap and the absence of
        // a toast are only checked after that.
        waitUntil(() -> progress.getVisibility() == View.GONE);
        // the server's picture, fitted to the view, and not the launcher icon shown on failure
        int width = image.getWidth() - image.getPaddingLeft() - image.getPaddingRight();
        assertEquals(width, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertNull(ShadowToast.getTextOfLatestToast());

        // Clearing the drawable first makes the wait meaningful, because a non-null drawable
        // afterwards can only come from the refresh.
        image.setImageDrawable(null);
        shadowOf(formula).clickMenuItem(R.id.refresh);
        waitUntil(() -> image.getDrawable() != null && progress.getVisibility() == View.GONE);
        assertEquals(width, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        // home_main must finish the whole stack, the formula, topic and module screens alike, not
        // only the top one.
        shadowOf(formula).clickMenuItem(R.id.home_main);
        assertTrue(formula.isFinishing() && topics.isFinishing() && modules.isFinishing());
    }

    @Test
    public void aListWithNothingToShowOpensComingSoon() throws Exception {
        // a module position the formula file has no subject for
        opensComingSoon(start(Formulalist.class, new Intent().putExtra("number", "2")
                .putExtra("type", "formulas.json").putExtra("result", "Optics")));
        // a module list the server does not have
        opensComingSoon(start(Modulelist.class, new Intent().putExtra("type", "none.json").putExtra("result", "Formulas")));
        // A well-formed but empty module list, with all three arrays present and empty, must also
        // lead to coming soon rather than an empty grid.
        HttpServer stand = serve("modules.json", "{\"tutorialname\": [], \"tutorialtopiclink\": [], \"tutorialimagelink\": []}");
        pointAt(stand);
        try {
            opensComingSoon(start(Modulelist.class, new Intent().putExtra("type", "modules.json").putExtra("result", "Formulas")));
        } finally {
            // Stopping in finally releases the server even when an assertion fails, so later tests
            // can serve again.
            stand.stop(0);
        }
    }
}
