/*
 * Covers the level grid and the level quiz: how the saved level sets locks and stars, how
 * questions split into levels, when a played level unlocks the next, and when the grid falls back
 * to coming soon. Progress lives in SharedPreferences named after the topic's api link, under the
 * key level. levels seeds that value before the grid starts, and the tests read it back after
 * play. QuizTest supplies answer, text and serveQuiz; play answers every question through the next
 * button and then waits for the quiz to close.
 */
package mcq.engineering.exam;

import static mcq.engineering.exam.QuizTest.answer;
import static mcq.engineering.exam.QuizTest.serveQuiz;
import static mcq.engineering.exam.QuizTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.GridView;

import com.sun.net.httpserver.HttpServer;

import mcq.engineering.exam.Level_Quiz.Quiz;
import mcq.engineering.exam.Level_Quiz.Quiz_Levels;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The level grid and the level quiz. */
public class LevelQuizTest extends AppTest {

    private static SharedPreferences progress(String quiz) {
        // Each topic keeps its own preferences file, named by its api link, so tests on different
        // links never share progress.
        return RuntimeEnvironment.getApplication().getSharedPreferences(quiz, Context.MODE_PRIVATE);
    }

    /** The level grid as Contentlist starts it for a topic whose link is apilink, with the given saved level (null: none). */
    private static GridView levels(String apilink, String saved, int tiles) {
        if (saved != null) {
            // commit writes at once, unlike apply, so the grid reads the seeded level when it
            // starts.
            progress(apilink).edit().putString("level", saved).commit();
        }
        Quiz_Levels screen = start(Quiz_Levels.class, new Intent().putExtra("result", "SI Units").putExtra("type", "Units")
                .putExtra("apilinkdata", apilink));
        GridView grid = screen.findViewById(R.id.gv_menu);
        // The grid becomes visible only after the questions load and the levels are computed, so
        // both the adapter and the visibility are awaited.
        waitUntil(() -> grid.getAdapter() != null && grid.getVisibility() == View.VISIBLE);
        assertEquals(tiles, grid.getAdapter().getCount());
        return grid;
    }

    private static View tile(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid);
    }

    private static Quiz open(GridView grid, int position) {
        grid.performItemClick(tile(grid, position), position, position);
        // The grid's context is the Quiz_Levels activity, so the started Quiz is taken from it.
        return next((Quiz_Levels) grid.getContext(), Quiz.class);
    }

    /** Plays the level, the first {@code right} answers right; a pass waits for the quiz to close itself. */
    private static Quiz play(Quiz quiz, int right) {
        // The level size is read from the progress label: for example 1/10 gives 10, so play
        // covers the whole level without knowing its size.
        int length = Integer.parseInt(text(quiz, R.id.score_progress).split("/")[1]);
        for (int i = 0; i < length; i++) {
            // Question i is answered right while i < right, so the right answers come first.
            answer(quiz, i < right);
            quiz.findViewById(R.id.nextquestion).performClick();
        }
        // Every call waits for the quiz to finish, so the failed plays in these tests also rely on
        // the quiz closing itself.
        waitUntil(quiz::isFinishing);
        return quiz;
    }

    private static int visibility(View tile, int id) {
        return tile.findViewById(id).getVisibility();
    }

    @Test
    public void savedLevelSetsLocksAndStarsAndPassingTheOpenLevelUnlocksTheNextButFailingDoesNot() {
        // Saved level 2 with 3 levels: level 1 is passed and starred, level 2 is open with neither
        // star nor lock, and level 3 is locked.
        GridView grid = levels("q_units.json", "2", 3);
        assertEquals(View.VISIBLE, visibility(tile(grid, 0), R.id.star1));
        assertEquals(View.GONE, visibility(tile(grid, 0), R.id.topic_image));
        assertEquals(View.GONE, visibility(tile(grid, 1), R.id.star1));
        assertEquals(View.GONE, visibility(tile(grid, 1), R.id.topic_image));
        assertEquals(View.VISIBLE, visibility(tile(grid, 2), R.id.topic_image));

        Quiz quiz = open(grid, 1);
        // Levels hold ten questions each, so the second level starts at 1/10; the last level has
        // 3, which puts 23 questions in this file.
        assertEquals("1/10", text(quiz, R.id.score_progress));
        assertEquals("12 x 3 = ?", text(quiz, R.id.tv_question));
        // Passing the open level 2 raises the saved level to 3 and closes the grid as well as the
        // quiz.
        play(quiz, 10);
        assertEquals("10", text(quiz, R.id.rightanswer));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.celebrationlayout).getVisibility());
        assertTrue(((Quiz_Levels) grid.getContext()).isFinishing());
        assertEquals("3", progress("q_units.json").getString("level", null));

        // Passing null keeps the saved 3, so level 3 is open; failing it leaves the saved level at
        // 3.
        Quiz last = open(levels("q_units.json", null, 3), 2);
        assertEquals("1/3", text(last, R.id.score_progress));
        play(last, 0);
        assertEquals("Level Failed", ShadowToast.getTextOfLatestToast());
        assertEquals("3", progress("q_units.json").getString("level", null));
    }

    @Test
    public void recycledTileOfALockedLevelShowsTheLockAndWillNotOpen() {
        GridView grid = levels("q_units.json", null, 3);
        // The open first tile's view is reused for the locked second.
        View reused = grid.getAdapter().getView(1, tile(grid, 0), grid);
        assertEquals(View.VISIBLE, visibility(reused, R.id.topic_image));
        assertEquals(View.GONE, visibility(reused, R.id.starlayout));
        // A click on a locked tile shows a toast naming the last open level, here 1, and starts no
        // activity.
        grid.performItemClick(reused, 1, 1);
        assertEquals("First unlock Previous Level\nLast Open Level - 1", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf((Quiz_Levels) grid.getContext()).getNextStartedActivity());
    }

    @Test
    public void aLevelPerTenQuestionsTheLastOneShorter() throws Exception {
        // Each case is {questions, levels, size of the last level}: 7 gives one level of 7, 20
        // gives two full levels, and 21 gives three with a last level of 1.
        int[][] cases = {{7, 1, 7}, {20, 2, 10}, {21, 3, 1}};
        for (int[] c : cases) {
            // Saved level 9 unlocks every tile, so the last level can always be opened.
            GridView grid = levels(serveQuiz(c[0], "x"), "9", c[1]);
            assertEquals(c[0] + " questions", "1/" + c[2], text(open(grid, c[1] - 1), R.id.score_progress));
        }
    }

    @Test
    public void halfRightPassesButOnlyTheNewestOpenLevelUnlocksTheNext() {
        // Replaying the passed level 1 with 5 of 10 right is a pass, yet the saved level stays 3,
        // because only the newest open level moves it.
        Quiz replay = play(open(levels("q_units.json", "3", 3), 0), 5);
        assertEquals(View.VISIBLE, replay.findViewById(R.id.celebrationlayout).getVisibility());
        assertEquals("3", progress("q_units.json").getString("level", null));
        // 4 of 10 is below half, so the level fails.
        play(open(levels("q_units.json", null, 3), 1), 4);
        assertEquals("Level Failed", ShadowToast.getTextOfLatestToast());
        // The last level has 3 questions: 1 right is half, rounded down.
        play(open(levels("q_units.json", null, 3), 2), 1);
        // Passing the open level 3 moves the saved level to 4.
        assertEquals("4", progress("q_units.json").getString("level", null));
    }

    @Test
    public void noQuestionListOrAnEmptyOneLeadsToComingSoon() throws Exception {
        // Both a body without questionlist and one with an empty array must end in coming soon.
        for (String body : new String[]{"{}", "{\"questionlist\": []}"}) {
            HttpServer stand = serve("none.json", body);
            try {
                pointAt(stand);
                opensComingSoon(start(Quiz_Levels.class, new Intent().putExtra("result", "SI Units").putExtra("type", "Units")
                        .putExtra("apilinkdata", "none.json")));
            } finally {
                stand.stop(0);
            }
        }
    }
}
