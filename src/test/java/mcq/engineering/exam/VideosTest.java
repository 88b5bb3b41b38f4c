package mcq.engineering.exam;

import static mcq.engineering.exam.DocumentsTest.list;
import static mcq.engineering.exam.DocumentsTest.row;
import static mcq.engineering.exam.DocumentsTest.search;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import mcq.engineering.exam.videos.Videos;

import org.junit.Test;

/** The interview videos. */
public class VideosTest extends AppTest {

    @Test
    public void listLoadsSearchFiltersAndThePickedVideoIsCued() {
        Videos videos = DocumentsTest.tile(home, "Interview Videos", Videos.class);
        TextView title = videos.findViewById(R.id.tv_videoname);
        TextView player = videos.findViewById(R.id.ytPlayer);
        RecyclerView list = list(videos, R.id.recycleview_video, 2);
        assertEquals("Interview One", title.getText().toString());
        assertEquals("Video: abcDEF12345", player.getText().toString());

        search(videos, list, "TWO", 1);
        row(list, 0).performClick();
        assertEquals("Interview Two", title.getText().toString());
        assertEquals("Video: ghiJKL67890", player.getText().toString());
    }
}
