/*
 * Robolectric tests of the timed exam quiz: they pick a difficulty, answer questions through
 * QuizTest's helpers and check the counters, marks, sounds, vibration, timer, reports, share
 * intent, result screen, review list and competition status. Each test drives the main looper
 * itself, by waitUntil or by idleFor, which moves the clock. Rounds add to running totals kept in
 * the "efficiency" preferences, so a test that plays several rounds sees their sum.
 */
package mcq.engineering.exam;

import static mcq.engineering.exam.QuizTest.answer;
import static mcq.engineering.exam.QuizTest.openExamQuiz;
import static mcq.engineering.exam.QuizTest.row;
import static mcq.engineering.exam.QuizTest.serveQuiz;
import static mcq.engineering.exam.QuizTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import mcq.engineering.exam.Competition_Quiz.Activity_quiz;
import mcq.engineering.exam.Competition_Quiz.Question_with_answer;
import mcq.engineering.exam.Competition_Quiz.Quiz_Result;
import mcq.engineering.exam.Recycleview.Model_class_question_with_answer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/** The timed exam quiz, its result, review and the competition status. */
public class ExamQuizTest extends AppTest {

    /** Picks the difficulty in the quiz's first dialog and waits for the first question. */
    private static Activity_quiz pick(Activity_quiz quiz, int level) {
        // The quiz opens the difficulty dialog first; level is the id of one of its buttons, and
        // the first question appears only after the click.
        ShadowDialog.getLatestDialog().findViewById(level).performClick();
        waitUntil(() -> quiz.findViewById(R.id.quizscroll).getVisibility() == View.VISIBLE);
        return quiz;
    }

    /** The quiz as Contentlist starts it for a topic whose link is apilink. */
    private static Activity_quiz quiz(String apilink) {
        // Topic "Basics" and type "Units" also become the path under which a question report is
        // stored.
        return pick(start(Activity_quiz.class, new Intent().putExtra("result", "Basics").putExtra("type", "Units")
                .putExtra("apilinkdata", apilink)), R.id.intermediate);
    }

    /** Answers a whole round, the first {@code right} answers right and the rest wrong; returns the result screen's Intent. */
    private static Intent play(Activity_quiz quiz, int right) {
        // The counter reads "current/length", so "1/5" gives a round of 5.
        int length = Integer.parseInt(text(quiz, R.id.score_progress).split("/")[1]);
        for (int i = 0; i < length; i++) {
            // With right = 3 in a round of 5, questions 0 to 2 are answered right and 3 to 4
            // wrong.
            answer(quiz, i < right);
            quiz.findViewById(R.id.nextquestion).performClick();
        }
        // The last next click starts Quiz_Result, whose Intent carries the counts and the review
        // list.
        Intent result = nextIntent(quiz);
        assertEquals(Quiz_Result.class.getName(), result.getComponent().getClassName());
        return result;
    }

    private static void idle(Duration duration) {
        // idleFor advances the looper's clock, so timer ticks and delayed callbacks due within the
        // duration run.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static int background(View view) {
        // Gives the drawable resource the background was created from, so the mark on a choice can
        // be compared with a resource id.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static float volume(Object screen, String player) throws Exception {
        // Reads a private MediaPlayer field, such as "correct", by reflection; its shadow records
        // the volume last set.
        Field field = screen.getClass().getDeclaredField(player);
        field.setAccessible(true);
        return shadowOf((MediaPlayer) field.get(screen)).getLeftVolume();
    }

    /** Draws the chart and checks its two slices: wrong (red) first, then right (green). */
    private static void assertPie(View chart, int wrong, int right) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        chart.layout(0, 0, 100, 100);
        chart.draw(canvas);
        ShadowCanvas drawn = shadowOf(canvas);
        // Slice angles are shares of 360, for example 2 wrong and 3 right give 144 and 216
        // degrees.
        assertEquals(2, drawn.getArcPaintHistoryCount());
        assertEquals(360f * wrong / (wrong + right), drawn.getDrawnArc(0).sweepAngle, 0.01f);
        assertEquals(360f * right / (wrong + right), drawn.getDrawnArc(1).sweepAngle, 0.01f);
    }

    private static SharedPreferences efficiency() {
        // The quiz screens keep the running totals here as strings: rightanswer, totalquestions
        // and examattempts.
        return RuntimeEnvironment.getApplication().getSharedPreferences("efficiency", Context.MODE_PRIVATE);
    }

    /**
     * Answers the question shown and checks its explanation icon (it follows the answered question;
     * q_exam explains even indices and question i reads "i+2 + ..."); reads the explanation when there is one.
     */
    private static Button answerAndExplain(Activity_quiz quiz, boolean right) {
        String question = text(quiz, R.id.tv_question);
        Button tapped = answer(quiz, right);
        assertFalse(tapped.isEnabled());
        // The question starts with a number n, and it has an explanation when n - 2 is even: "2 +
        // 1 = ?" has one and "3 + 1 = ?" does not.
        boolean explained = (Integer.parseInt(question.split(" ")[0]) - 2) % 2 == 0;
        assertEquals(explained, quiz.findViewById(R.id.explanation).getVisibility() == View.VISIBLE);
        if (explained) {
            quiz.findViewById(R.id.explanation).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The explanation starts with the question with "= ?" turned into "is ", for example
            // "2 + 1 is ".
            assertTrue(((TextView) dialog.findViewById(R.id.explainationdialog)).getText().toString().startsWith(question.replace("= ?", "is ")));
            dialog.dismiss();
        }
        return tapped;
    }

    private static void nextQuestion(Activity_quiz quiz, String progress) {
        // Lets the callbacks posted in the 300 ms after an answer run before the next question is
        // asked for.
        idle(Duration.ofMillis(300));
        quiz.findViewById(R.id.nextquestion).performClick();
        assertEquals(progress, text(quiz, R.id.score_progress));
    }

    @Test
    public void examQuizScoresMarksExplainsTogglesSoundAndVibrationAndQuitsOnlyWhenConfirmed() throws Exception {
        Activity_quiz quiz = pick(openExamQuiz(), R.id.intermediate);
        assertEquals("1/5", text(quiz, R.id.score_progress));
        // Either value is accepted, because the first tick of the two-minute timer may already
        // have run.
        assertTrue(text(quiz, R.id.counttime).matches("02:00|01:59"));
        // A right answer turns the tapped choice to bg_tab_pressed4 and raises the right count to
        // 1.
        assertEquals(R.drawable.bg_tab_pressed4, background(answerAndExplain(quiz, true)));
        assertEquals("1", text(quiz, R.id.rightanswer));
        nextQuestion(quiz, "2/5");

        Vibrator vibrator = (Vibrator) quiz.getSystemService(Context.VIBRATOR_SERVICE);
        // A wrong answer turns the choice to bg_tab_pressed3, keeps the count at 1, shows a toast
        // and vibrates.
        assertEquals(R.drawable.bg_tab_pressed3, background(answerAndExplain(quiz, false)));
        assertEquals("1", text(quiz, R.id.rightanswer));
        assertEquals("Incorrect Answer!!!", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(vibrator).isVibrating());
        int marked = 0;
        // Counts the choices marked right; after a wrong tap exactly one must show the correct
        // answer.
        for (int id : new int[]{R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four}) {
            marked += background(quiz.findViewById(id)) == R.drawable.bg_tab_pressed4 ? 1 : 0;
        }
        assertEquals("the right choice", 1, marked);
        nextQuestion(quiz, "3/5");

        // This item turns vibration off, so the next wrong answer leaves the vibrator still.
        shadowOf(quiz).clickMenuItem(R.id.vibration);
        answerAndExplain(quiz, false);
        assertFalse(shadowOf(vibrator).isVibrating());
        // The tone item mutes the players and notone sets the volume back to 0.3.
        shadowOf(quiz).clickMenuItem(R.id.tone);
        assertEquals(0f, volume(quiz, "correct"), 0f);
        shadowOf(quiz).clickMenuItem(R.id.notone);
        assertEquals(0.3f, volume(quiz, "correct"), 0.001f);

        // Back opens a confirm dialog; "no" keeps the quiz open and "yes" finishes it.
        quiz.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertFalse(quiz.isFinishing());
        quiz.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void afterTimeOutStartAgainPlaysAFreshRoundOfTheRoundLengthInTheListsRange() throws Exception {
        // 8 questions and rounds of 5: the only start that fits is the first question.
        Activity_quiz quiz = quiz(serveQuiz(8, "+"));
        assertEquals("2 + 1 = ?", text(quiz, R.id.tv_question));
        answer(quiz, true);
        quiz.findViewById(R.id.nextquestion).performClick();
        // After 105 s of the 120 s timer the counter has turned red.
        idle(Duration.ofSeconds(105));
        assertEquals(Color.RED, ((TextView) quiz.findViewById(R.id.counttime)).getCurrentTextColor());
        // A further 16 s is past the timer's end, so the time-over dialog is showing.
        idle(Duration.ofSeconds(16));
        Dialog over = ShadowDialog.getLatestDialog();
        assertTrue(over.isShowing());
        over.findViewById(R.id.startagain).performClick();
        // Counter 1/5, a start within the list, a round of 5 whose review holds only its answers.
        assertEquals("1/5", text(quiz, R.id.score_progress));
        assertEquals("0", text(quiz, R.id.rightanswer));
        assertEquals("2 + 1 = ?", text(quiz, R.id.tv_question));
        // The new round is played in full with every answer right.
        Intent result = play(quiz, 5);
        assertEquals("5", result.getStringExtra("right"));
        assertEquals("0", result.getStringExtra("wrong"));
        ArrayList<?> review = (ArrayList<?>) result.getSerializableExtra("profile");
        assertEquals(5, review.size());
        assertEquals("2 + 1 = ?", ((Model_class_question_with_answer) review.get(0)).getQuestion());
        // Only the finished round adds to the totals; the timed-out round left none.
        assertEquals("5", efficiency().getString("totalquestions", null));
    }

    @Test
    public void reportIsStoredUnderTheTopicOnlyWithEveryFieldAndShareGoesToWhatsApp() throws Exception {
        Activity_quiz quiz = pick(openExamQuiz(), R.id.intermediate);
        answer(quiz, true);
        String question = text(quiz, R.id.tv_question);
        // The report stores the question followed by the four choices, each with its letter.
        String choices = " A. " + text(quiz, R.id.btn_one) + " B. " + text(quiz, R.id.btn_two) + " C. " + text(quiz, R.id.btn_three)
                + " D. " + text(quiz, R.id.btn_four);
        quiz.findViewById(R.id.usersuggestion).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.questionanswer)).setText("The answer is wrong");
        ((EditText) report.findViewById(R.id.username)).setText("Asha");
        report.findViewById(R.id.submitreport).performClick();
        // Without a mobile number the report is refused and nothing is written to the local
        // database file.
        assertEquals("Please Enter Your Mobile No.", ShadowToast.getTextOfLatestToast());
        File db = new File(quiz.getFilesDir(), "firebase_database.json");
        assertFalse(db.exists());
        ((EditText) report.findViewById(R.id.mobilenumber)).setText("9876543210");
        report.findViewById(R.id.submitreport).performClick();
        assertFalse(report.isShowing());
        JSONObject reports = new JSONObject(new String(Files.readAllBytes(db.toPath()), "UTF-8"))
                .getJSONObject("01_MCQ").getJSONObject("5_MCQ_Question_report").getJSONObject("Units").getJSONObject("Basics");
        // Exactly one record sits under the topic, keyed by a generated key; fullname holds the
        // question, description the report, itemimage the name and number the mobile number.
        assertEquals(1, reports.length());
        JSONObject stored = reports.getJSONObject(reports.keys().next());
        assertEquals(question + choices, stored.getString("fullname"));
        assertEquals("The answer is wrong", stored.getString("description"));
        assertEquals("Asha", stored.getString("itemimage"));
        assertEquals("9876543210", stored.getString("number"));

        // Sharing sends ACTION_SEND to the com.whatsapp package, with the question in capitals
        // followed by the first choice.
        quiz.findViewById(R.id.whatsapp).performClick();
        Intent share = nextIntent(quiz);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(question.toUpperCase() + "\nA. " + text(quiz, R.id.btn_one)));
    }

    @Test
    public void resultShowsCountsStatusAndChartAndTheReviewListsEachAnswer() {
        // Three of five right gives 3 right and 2 wrong, the status "Average" and a pie of 2 to 3.
        Intent result = play(pick(openExamQuiz(), R.id.intermediate), 3);
        Quiz_Result screen = start(Quiz_Result.class, result);
        assertEquals("3", text(screen, R.id.rightanswer));
        assertEquals("2", text(screen, R.id.wronganswer));
        assertEquals("5", text(screen, R.id.question));
        assertEquals("Average", text(screen, R.id.point));
        assertPie(screen.findViewById(R.id.resultpiechart), 2, 3);
        screen.findViewById(R.id.leaderboard).performClick();
        assertEquals(Comingsoon.class.getName(), nextIntent(screen).getComponent().getClassName());
        screen.findViewById(R.id.submitpoint).performClick();
        Question_with_answer review = next(screen, Question_with_answer.class);
        ArrayList<?> answers = (ArrayList<?>) result.getSerializableExtra("profile");
        // The round answered the first three right and the last two wrong, so the first row shows
        // ok and the last shows notok with the correct answer.
        View first = row(review, 5, 0), last = row(review, 5, 4);
        assertEquals("1. " + ((Model_class_question_with_answer) answers.get(0)).getQuestion(),
                ((TextView) first.findViewById(R.id.recyclequestion)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.ok).getVisibility());
        assertEquals(View.VISIBLE, last.findViewById(R.id.notok).getVisibility());
        assertEquals("Correct Ans. : " + ((Model_class_question_with_answer) answers.get(4)).getAnswer(),
                ((TextView) last.findViewById(R.id.recyclecorrectanswer)).getText().toString());
    }

    @Test
    public void competitionStatusAddsUpTheFinishedExamRounds() {
        // Two rounds, 5 of 5 and 2 of 5, add up to 2 attempts, 7 right, 3 wrong and 10 questions;
        // 7 of 10 rates "Medium".
        play(pick(openExamQuiz(), R.id.intermediate), 5);
        play(pick(openExamQuiz(), R.id.advanced), 2);
        Competiton_status status = start(Competiton_status.class);
        assertEquals("2", text(status, R.id.quiznumber));
        assertEquals("7", text(status, R.id.rightanswer));
        assertEquals("3", text(status, R.id.wronganswer));
        assertEquals("10", text(status, R.id.question));
        assertEquals("Medium", text(status, R.id.point));
        assertPie(status.findViewById(R.id.resultpiechart), 3, 7);
    }

    @Test
    public void roundLengthFollowsTheQuestionCount() throws Exception {
        // Each pair is a question count and its expected round length: 75 gives 5, 76 to 149 give
        // 10, 150 to 225 give 15, and 226 gives 20.
        int[][] cases = {{75, 5}, {76, 10}, {149, 10}, {150, 15}, {225, 15}, {226, 20}};
        for (int[] c : cases) {
            assertEquals(c[0] + " questions", "1/" + c[1], text(quiz(serveQuiz(c[0], "+")), R.id.score_progress));
        }
    }

    @Test
    public void statusAndPointsFollowTheShareOfRightAnswers() throws Exception {
        // 76 questions give rounds of 10, so the right counts below are out of 10.
        String name = serveQuiz(76, "+");
        // Right count, status and points: 3 gives Poor and 0, 4 Below Average and 4, 5 Below
        // Average and 5, 6 Average and 12, 7 Good and 21, 8 Outstanding and 32.
        String[][] cases = {{"3", "Poor", "0"}, {"4", "Below Average", "4"}, {"5", "Below Average", "5"}, {"6", "Average", "12"},
                {"7", "Good", "21"}, {"8", "Outstanding", "32"}};
        for (String[] c : cases) {
            Intent result = play(quiz(name), Integer.parseInt(c[0]));
            assertEquals(c[0] + " of 10", c[1], result.getStringExtra("status"));
            assertEquals(c[0] + " of 10", c[2], result.getStringExtra("points"));
            assertEquals(c[0] + " of 10", 10 - Integer.parseInt(c[0]) + "", result.getStringExtra("wrong"));
        }
        // No points: the status box turns red.
        Quiz_Result poor = start(Quiz_Result.class, play(quiz(name), 0));
        // The status box's background is the wornganswer colour.
        assertEquals(RuntimeEnvironment.getApplication().getColor(R.color.wornganswer),
                ((ColorDrawable) poor.findViewById(R.id.pointview).getBackground()).getColor());
    }

    @Test
    public void rankFollowsTheShareOfRightAnswersOverAllRoundsAndBadTotalsStartAgainAtZero() {
        // Right answers out of 110: 100 rates Master, 99 to 85 Advanced, 84 to 74 Medium and 73
        // Begineer.
        String[][] cases = {{"100", "Master"}, {"99", "Advanced"}, {"85", "Advanced"}, {"84", "Medium"}, {"74", "Medium"},
                {"73", "Begineer"}};
        for (String[] c : cases) {
            efficiency().edit().putString("rightanswer", c[0]).putString("totalquestions", "110").putString("examattempts", "11").commit();
            assertEquals(c[0] + " of 110", c[1], text(start(Competiton_status.class), R.id.point));
        }
        // A total that is not a number shows "Not rated yet" and resets both totals to "0".
        efficiency().edit().putString("totalquestions", "many").commit();
        assertEquals("Not rated yet", text(start(Competiton_status.class), R.id.point));
        assertEquals("0", efficiency().getString("rightanswer", null));
        assertEquals("0", efficiency().getString("totalquestions", null));
    }

    @Test
    public void decliningToQuitAfterAnAnswerLeavesTheTimerStopped() {
        Activity_quiz quiz = pick(openExamQuiz(), R.id.intermediate);
        answer(quiz, true);
        String left = text(quiz, R.id.counttime);
        // Answering stops the timer, and declining to quit does not restart it: 125 s later the
        // counter is unchanged and no time-over dialog has opened.
        quiz.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        idle(Duration.ofSeconds(125));
        assertEquals(left, text(quiz, R.id.counttime));
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.startagain));
    }
}
