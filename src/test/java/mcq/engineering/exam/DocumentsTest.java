package mcq.engineering.exam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;


import mcq.engineering.exam.Recycleview.Model_class;
import mcq.engineering.exam.governmentexam.Coaching_notes_4;
import mcq.engineering.exam.governmentexam.Ignou_notes_5;
import mcq.engineering.exam.governmentexam.Pastpaper_1;
import mcq.engineering.exam.governmentexam.Test_series_3;
import mcq.engineering.exam.governmentexam.Topper_booklet_2;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/** The document lists: levels 1 to 5 and their search. Also holds the list helpers of the formula, PDF and video tests. */
public class DocumentsTest extends AppTest {

    /** Opens the home screen, taps the tile of that name and starts the screen it opens. */
    protected static <T extends Activity> T tile(android.content.Intent home, String name, Class<T> screen) {
        MainActivity main = start(MainActivity.class, home);
        GridView grid = main.findViewById(R.id.gv_menu);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 19);
        int i = 0;
        while (!((Model_class) grid.getAdapter().getItem(i)).getFullname().equals(name)) {
            i++;
        }
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        return next(main, screen);
    }

    /** Waits until the screen's list shows {@code rows} rows. */
    protected static RecyclerView list(Activity screen, int id, int rows) {
        RecyclerView list = screen.findViewById(id);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    protected static RecyclerView list(Activity screen, int rows) {
        return list(screen, R.id.recycle3, rows);
    }

    /** Lays the list out as on a phone screen and returns the row's view. */
    protected static View row(RecyclerView list, int position) {
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String name(View row) {
        return ((TextView) row.findViewById(R.id.name)).getText().toString();
    }

    /** Types into the screen's search box and waits until the list shows {@code rows} rows. */
    protected static void search(Activity screen, RecyclerView list, String query, int rows) {
        ((SearchView) screen.findViewById(R.id.searchview)).setQuery(query, false);
        waitUntil(() -> list.getAdapter().getItemCount() == rows);
    }

    /** Waits until the background tasks started so far (downloads, list loads) have ended and reported back. */
    protected static void background() {
        AtomicBoolean done = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        waitUntil(done::get);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsOpenTheirSubListsThroughFiveLevelsAndSearchFilters() {
        Pastpaper_1 level1 = tile(home, "Topper Booklet", Pastpaper_1.class);
        RecyclerView list = list(level1, 3);
        search(level1, list, "PAP", 1);
        assertEquals("Papers", name(row(list, 0)));
        search(level1, list, "", 3);
        row(list, 0).performClick();
        Topper_booklet_2 level2 = next(level1, Topper_booklet_2.class);
        assertEquals("docs_l2.json", level2.getIntent().getStringExtra("result"));
        assertEquals("BOOKLETS LIST", level2.getTitle().toString());
        row(list(level2, 2), 0).performClick();
        Test_series_3 level3 = next(level2, Test_series_3.class);
        row(list(level3, 2), 0).performClick();
        Coaching_notes_4 level4 = next(level3, Coaching_notes_4.class);
        list = list(level4, 2);
        // the row the search leaves on top is the one that opens
        search(level4, list, "final", 1);
        row(list, 0).performClick();
        Ignou_notes_5 level5 = next(level4, Ignou_notes_5.class);
        assertEquals("Final Papers", level5.getIntent().getStringExtra("type"));
        list = list(level5, 2);
        assertEquals("Paper One", name(row(list, 0)));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.download).getVisibility());
    }

    /**
     * Does a search's worker-thread part, which on a device runs while the main thread shows the list (Robolectric runs the
     * whole filter at once): the items shown must stay until the main thread takes the result. Then types the search.
     */
    protected static void searchOnMainThread(Activity screen, Object adapter, String query, int items) throws Exception {
        java.util.function.IntSupplier shown = adapter instanceof RecyclerView.Adapter
                ? ((RecyclerView.Adapter<?>) adapter)::getItemCount : ((android.widget.Adapter) adapter)::getCount;
        int before = shown.getAsInt();
        java.lang.reflect.Method work = android.widget.Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        work.setAccessible(true);
        work.invoke(((android.widget.Filterable) adapter).getFilter(), query);
        assertEquals(before, shown.getAsInt());
        ((SearchView) screen.findViewById(R.id.searchview)).setQuery(query, false);
        waitUntil(() -> shown.getAsInt() == items);
    }

    /** Each kind of list. */
    @Test
    public void aSearchChangesTheShownItemsOnlyOnTheMainThread() throws Exception {
        Pastpaper_1 lists = start(Pastpaper_1.class, new android.content.Intent()
                .putExtra("type", "docs_main.json").putExtra("result", "Topper Booklet"));
        searchOnMainThread(lists, list(lists, 3).getAdapter(), "PAP", 1);
        Pastpaper_1 papers = start(Pastpaper_1.class, new android.content.Intent()
                .putExtra("type", "docs_pdf.json").putExtra("result", "Past Papers"));
        searchOnMainThread(papers, list(papers, 2).getAdapter(), "TWO", 1);
        Contentlist topics = start(Contentlist.class, new android.content.Intent().putExtra("type", "exam_topics.json")
                .putExtra("result", "Units").putExtra("quiztype", "Exam Quiz"));
        searchOnMainThread(topics, list(topics, 2).getAdapter(), "bas", 1);
        Activity modules = start(mcq.engineering.exam.Competition_Quiz.Quizlist.class, new android.content.Intent()
                .putExtra("type", "exam_modules.json").putExtra("result", "Physics").putExtra("quiztype", "Exam Quiz"));
        GridView grid = modules.findViewById(R.id.gv_menu);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        searchOnMainThread(modules, grid.getAdapter(), "UNI", 1);
    }

    @Test
    public void anEmptyListOpensComingSoonInsteadOfKeepingTheDialog() throws Exception {
        HttpServer stand = serve("empty.json", "{\"tutorialname\": [], \"tutorialtopiclink\": [], \"tutorialimagelink\": []}");
        try {
            String empty = "http://127.0.0.1:" + stand.getAddress().getPort() + "/empty.json";
            for (Class<? extends Activity> screen : Arrays.asList(Pastpaper_1.class, Topper_booklet_2.class,
                    Test_series_3.class, Coaching_notes_4.class, Ignou_notes_5.class)) {
                opensComingSoon(start(screen, new Intent().putExtra("type", empty).putExtra("result", empty)));
            }
        } finally {
            stand.stop(0);
        }
    }
}
