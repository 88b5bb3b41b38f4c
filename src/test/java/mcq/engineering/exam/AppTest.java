package mcq.engineering.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.BindException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the content server's stand-in runs on this machine at the app's own setting, and each test
 * starts the app from its launcher, which writes the server address the screens read.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** What the launcher started: the home screen. */
    protected Intent home;

    @BeforeClass
    public static void startServer() throws Exception {
        // On a device Retrofit and OkHttp see "Dalvik" and post callbacks to the main thread; the screens rely on that.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            server.ContentServer.start(8765, Paths.get("stubs/server/content"));
        } catch (BindException alreadyRunning) {
            // started by an earlier test class
        }
    }

    @Before
    public void launchApp() {
        // A device starts the app's content providers; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class, "mcq.engineering.exam.com.squareup.picasso");
        // Robolectric plays no audio: it opens only the sounds it has been told of.
        Context context = RuntimeEnvironment.getApplication();
        for (int sound : new int[]{R.raw.background, R.raw.next_question, R.raw.correct, R.raw.wrong, R.raw.clapping}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context,
                    Uri.parse("android.resource://" + context.getPackageName() + "/" + sound)), new ShadowMediaPlayer.MediaInfo(300, 0));
        }
        home = nextIntent(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    }

    /** Runs the main looper until the condition holds, letting network and background work finish. */
    protected static void waitUntil(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out");
    }

    /** Serves the stand-in's home list and {@code file} holding {@code text} from a temp folder on a free port. */
    protected static HttpServer serve(String file, String text) throws Exception {
        Path dir = Files.createTempDirectory("content");
        Files.copy(Paths.get("stubs/server/content/home.json"), dir.resolve("home.json"));
        Files.write(dir.resolve(file), text.getBytes("UTF-8"));
        return server.ContentServer.start(0, dir);
    }

    /** Points the app's saved base URL at {@code stand}. */
    protected static void pointAt(HttpServer stand) {
        RuntimeEnvironment.getApplication().getSharedPreferences("API_Data", Context.MODE_PRIVATE).edit()
                .putString("baseurl", "http://127.0.0.1:" + stand.getAddress().getPort() + "/").commit();
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** Takes the screen that {@code from} started, checks its class and starts it as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = nextIntent(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen, intent);
    }

    protected static Intent nextIntent(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return intent;
    }

    /** Waits until the screen gives up: its loading dialog closed, Comingsoon opened and the screen finished. */
    protected static void opensComingSoon(Activity screen) {
        waitUntil(screen::isFinishing);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Comingsoon.class.getName(), nextIntent(screen).getComponent().getClassName());
    }
}
