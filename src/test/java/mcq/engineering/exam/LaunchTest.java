/*
 * Checks that launching home fills its grid from the server: it waits for all 19 tiles, then
 * checks the first and the last tile name, which shows both the order and that the list is
 * complete.
 */
package mcq.engineering.exam;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import mcq.engineering.exam.Recycleview.Model_class;

import org.junit.Test;

public class LaunchTest extends AppTest {

    @Test
    public void launcherOpensHomeWithEveryServerTile() {
        MainActivity main = start(MainActivity.class, home);
        GridView grid = main.findViewById(R.id.gv_menu);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 19);
        assertEquals("Exam Quiz", ((Model_class) grid.getAdapter().getItem(0)).getFullname());
        assertEquals("Model Papers", ((Model_class) grid.getAdapter().getItem(18)).getFullname());
    }
}
