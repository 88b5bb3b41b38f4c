/*
 * Drives the quiz menus under Robolectric: a subjects grid, a modules grid and a topics list lead
 * either to the exam quiz or to the levels screen. The tests check the extras each tap passes on
 * and how search filters each screen. The static helpers are shared by other quiz tests. serveQuiz
 * writes generated arithmetic quizzes to a second local content server. answer reads the question
 * shown and taps a choice by working out the sum or product. The grid, rows and search helpers
 * first wait for the adapter to reach the expected count.
 */
package mcq.engineering.exam;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import mcq.engineering.exam.Competition_Quiz.Activity_quiz;
import mcq.engineering.exam.Competition_Quiz.Quizlist;
import mcq.engineering.exam.Level_Quiz.Quiz_Levels;
import mcq.engineering.exam.Recycleview.Model_class;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

/** Quiz subjects, modules and topics; also the helpers the quiz tests share. */
public class QuizTest extends AppTest {

    /**
     * Started by the first serveQuiz call and kept for the whole run, so every generated quiz goes
     * into one folder on one server. A later call with the same n and op overwrites the earlier
     * file.
     */
    private static HttpServer quizServer;
    private static Path quizDir;

    /**
     * Writes a quiz of n questions "a + b = ?" (or "a x b = ?") into a temp folder served by a second content server and
     * points the app at that server. Explanations are given for even indices only; no images.
     */
    protected static String serveQuiz(int n, String op) throws Exception {
        // Port 0 lets the system pick a free port, so this server does not clash with the main
        // content server.
        if (quizServer == null) {
            quizDir = Files.createTempDirectory("quiz");
            quizServer = server.ContentServer.start(0, quizDir);
        }
        StringBuilder q = new StringBuilder(), a = new StringBuilder(), c = new StringBuilder(), e = new StringBuilder(), im = new StringBuilder();
        for (int i = 0; i < n; i++) {
            // Worked example for i = 1 with "+": x = 3, y = 2, r = 5. Any op other than "+" means
            // multiplication, and answer() does the same.
            int x = i + 2, y = i % 7 + 1, r = op.equals("+") ? x + y : x * y;
            String sep = i == 0 ? "" : ",";
            q.append(sep).append('"').append(x).append(' ').append(op).append(' ').append(y).append(" = ?\"");
            a.append(sep).append('"').append(r).append('"');
            // The wrong choices r+1, r+2 and r+3 never equal r, so answer() can tell right from
            // wrong by text alone.
            String[] choices = {"" + (r + 1), "" + (r + 2), "" + (r + 3)};
            c.append(sep).append('[');
            // The right answer goes into slot i % 4 and the wrong ones fill the other slots in
            // order, so for i = 1 and r = 5 the choices are "6", "5", "7", "8".
            for (int k = 0, w = 0; k < 4; k++) {
                c.append(k == 0 ? "" : ",").append('"').append(k == i % 4 ? "" + r : choices[w++]).append('"');
            }
            c.append(']');
            // Odd questions get an empty explanation: question 0 with "+" explains "2 + 1 is 3",
            // while question 1 has none.
            e.append(sep).append(i % 2 == 0 ? "\"" + x + " " + op + " " + y + " is " + r + "\"" : "\"\"");
            im.append(sep).append("\"\"");
        }
        // The name is returned to the caller, for example q10add.json for n = 10 and "+".
        String name = "q" + n + (op.equals("+") ? "add" : "mul") + ".json";
        Files.write(quizDir.resolve(name), ("{\"questionlist\":[" + q + "],\"answerlist\":[" + a + "],\"choicelist\":[" + c
                + "],\"explanlist\":[" + e + "],\"imagelist\":[" + im + "]}").getBytes(StandardCharsets.UTF_8));
        // Done on every call, not only when the server is created, because tests such as the
        // coming-soon one point the app at other servers in between.
        pointAt(quizServer);
        return name;
    }

    /** Taps the right choice of the question shown (or a wrong one) and returns the button tapped. */
    protected static Button answer(Activity quiz, boolean right) {
        // Relies on the "x op y = ?" text from serveQuiz: splitting on spaces puts x, op and y in
        // slots 0, 1 and 2, and any other question text fails to parse.
        String[] q = ((TextView) quiz.findViewById(R.id.tv_question)).getText().toString().split(" ");
        int x = Integer.parseInt(q[0]), y = Integer.parseInt(q[2]);
        String result = String.valueOf(q[1].equals("+") ? x + y : x * y);
        for (int id : new int[]{R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four}) {
            Button button = quiz.findViewById(id);
            // Taps the first button, in order, whose text equals the result when right is true, or
            // differs from it when right is false.
            if (button.getText().toString().equals(result) == right) {
                button.performClick();
                return button;
            }
        }
        throw new AssertionError("no such choice");
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits for recycle3 to have exactly count items, then forces a 1080 x 1920 measure and layout
     * so that view holders exist for the rows that fit.
     */
    protected static RecyclerView rows(Activity a, int count) {
        RecyclerView rv = a.findViewById(R.id.recycle3);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so position
     * must be among the rows that fit in 1080 x 1920.
     */
    protected static View row(Activity a, int count, int position) {
        return rows(a, count).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types the query into the screen's search box and waits until the list or grid shows count items. */
    private static void search(Activity a, String query, int count) {
        SearchView box = a.findViewById(R.id.searchview);
        assertEquals(View.VISIBLE, box.getVisibility());
        // Passing false changes the text without submitting it, so filtering is tested as it
        // happens while the user types.
        box.setQuery(query, false);
        GridView grid = a.findViewById(R.id.gv_menu);
        // Screens with a gv_menu grid are checked through the grid's count; any other screen is
        // treated as using the recycle3 list.
        if (grid != null) {
            waitUntil(() -> grid.getAdapter().getCount() == count);
        } else {
            rows(a, count);
        }
    }

    private static GridView grid(Activity a, int count) {
        GridView grid = a.findViewById(R.id.gv_menu);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count);
        return grid;
    }

    private static void tap(GridView grid, int position) {
        // A new item view from getView is enough to fire the grid's item-click listener; the
        // position is also passed as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    protected static Activity_quiz openExamQuiz() {
        Contentlist topics = start(Contentlist.class, new Intent().putExtra("type", "exam_topics.json")
                .putExtra("result", "Units").putExtra("quiztype", "Exam Quiz"));
        // Taps the first of the two "Units" exam topics and returns the quiz screen that this tap
        // starts.
        row(topics, 2, 0).performClick();
        return next(topics, Activity_quiz.class);
    }

    @Test
    public void quizTilesLeadThroughSearchedSubjectsModulesAndTopicsToTheExamQuizOrTheLevels() {
        Quiz_subjects subjects = start(Quiz_subjects.class, new Intent().putExtra("type", "exam_subjects.json").putExtra("result", "Exam Quiz"));
        grid(subjects, 2);
        search(subjects, "chem", 1);
        tap(subjects.findViewById(R.id.gv_menu), 0);
        Quizlist modules = next(subjects, Quizlist.class);
        // The "result" given to the subjects screen comes back as the modules' "quiztype".
        assertEquals("Exam Quiz", modules.getIntent().getStringExtra("quiztype"));
        grid(modules, 2);
        // After a search the tap opens the module shown ("Units", second in the server's list).
        search(modules, "UNI", 1);
        tap(modules.findViewById(R.id.gv_menu), 0);
        Contentlist topics = next(modules, Contentlist.class);
        assertEquals("Units", topics.getIntent().getStringExtra("result"));
        assertEquals("Exam Quiz", topics.getIntent().getStringExtra("quiztype"));
        rows(topics, 2);
        search(topics, "bas", 1);
        // After filtering by "bas" only the Basics row is left; the quiz intent takes the topic as
        // result and the module as type.
        row(topics, 1, 0).performClick();
        Intent quiz = nextIntent(topics);
        assertEquals(Activity_quiz.class.getName(), quiz.getComponent().getClassName());
        assertEquals("Basics", quiz.getStringExtra("result"));
        assertEquals("Units", quiz.getStringExtra("type"));
        assertEquals("q_exam.json", quiz.getStringExtra("apilinkdata"));

        // Any other quiz tile's name leads to the levels.
        Contentlist levelTopics = start(Contentlist.class, new Intent().putExtra("type", "quiz_topics.json")
                .putExtra("result", "Units").putExtra("quiztype", "Subject Quiz"));
        // With quiztype "Subject Quiz" the same tap opens Quiz_Levels instead of the quiz, still
        // passing the topic's quiz file.
        row(levelTopics, 2, 0).performClick();
        assertEquals("q_units.json", next(levelTopics, Quiz_Levels.class).getIntent().getStringExtra("apilinkdata"));
    }

    @Test
    public void searchMatchesAnyPartOfTheNameInAnyCaseNothingForNoMatchAndAllAgainWhenCleared() {
        Quizlist modules = start(Quizlist.class, new Intent().putExtra("type", "exam_modules.json")
                .putExtra("result", "Physics").putExtra("quiztype", "Exam Quiz"));
        grid(modules, 2);
        // Matching ignores case and finds text inside the name: "HANIC" keeps Mechanics, "xyz"
        // empties the grid and an empty query brings both modules back.
        search(modules, "HANIC", 1);
        assertEquals("Mechanics", ((Model_class) grid(modules, 1).getAdapter().getItem(0)).getFullname());
        search(modules, "xyz", 0);
        search(modules, "", 2);
        Contentlist topics = start(Contentlist.class, new Intent().putExtra("type", "exam_topics.json")
                .putExtra("result", "Units").putExtra("quiztype", "Exam Quiz"));
        rows(topics, 2);
        // The topics list follows the same rules: "SOON" keeps only the Coming Soon row.
        search(topics, "SOON", 1);
        assertEquals("Coming Soon", ((TextView) row(topics, 1, 0).findViewById(R.id.name)).getText().toString());
        search(topics, "xyz", 0);
        search(topics, "", 2);
    }

    @Test
    public void aModuleOrTopicListWithNothingInItLeadsToComingSoon() throws Exception {
        HttpServer stand = serve("none.json", "{\"tutorialname\": [], \"tutorialtopiclink\": [], \"tutorialimagelink\": []}");
        try {
            pointAt(stand);
            // Both screens get the same extras, and opensComingSoon checks each one.
            for (Class<? extends Activity> screen : Arrays.asList(Quizlist.class, Contentlist.class)) {
                opensComingSoon(start(screen, new Intent().putExtra("type", "none.json")
                        .putExtra("result", "Physics").putExtra("quiztype", "Exam Quiz")));
            }
        } finally {
            // Stopped in finally so that a failed check does not leave the server holding its
            // port.
            stand.stop(0);
        }
    }
}
