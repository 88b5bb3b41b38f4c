/*
 * Checks the interview videos screen. The list loads with the first video cued, search filters the
 * rows, and a tap cues the picked video. A server list with no videos only brings a toast. The
 * player is a TextView here and shows the cued video's id.
 */
package mcq.engineering.exam;

import static mcq.engineering.exam.DocumentsTest.list;
import static mcq.engineering.exam.DocumentsTest.row;
import static mcq.engineering.exam.DocumentsTest.search;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import mcq.engineering.exam.videos.Videos;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The interview videos. */
public class VideosTest extends AppTest {

    @Test
    public void listLoadsSearchFiltersAndThePickedVideoIsCued() {
        Videos videos = DocumentsTest.tile(home, "Interview Videos", Videos.class);
        TextView title = videos.findViewById(R.id.tv_videoname);
        TextView player = videos.findViewById(R.id.ytPlayer);
        // Waits for two rows; the first video's title and id are cued before any tap.
        RecyclerView list = list(videos, R.id.recycleview_video, 2);
        assertEquals("Interview One", title.getText().toString());
        assertEquals("Video: abcDEF12345", player.getText().toString());

        search(videos, list, "TWO", 1);
        row(list, 0).performClick();
        assertEquals("Interview Two", title.getText().toString());
        assertEquals("Video: ghiJKL67890", player.getText().toString());
    }

    @Test
    public void aSearchChangesTheRowsOnlyOnTheMainThreadAndOneWithNoVideosIsIgnored() throws Exception {
        Videos videos = start(Videos.class);
        DocumentsTest.searchOnMainThread(videos, list(videos, R.id.recycleview_video, 2).getAdapter(), "ONE", 1);
        // With an empty data list the screen shows a toast, and submitting a search on it must
        // leave the screen open.
        HttpServer none = serve("videos.json", "{\"message\": \"stub-player-key\", \"data\": []}");
        try {
            pointAt(none);
            Videos empty = start(Videos.class);
            waitUntil(() -> "NO Video Available currently!!!".equals(ShadowToast.getTextOfLatestToast()));
            ((SearchView) empty.findViewById(R.id.searchview)).setQuery("One", true);
            assertFalse(empty.isFinishing());
        } finally {
            none.stop(0);
        }
    }
}
