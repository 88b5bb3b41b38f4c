package mcq.engineering.exam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.squareup.picasso.PicassoProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @BeforeClass public static void server() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        server.ContentServer.start(8765, Paths.get("stubs/server/content"));
    }

    @Test public void home() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class, "mcq.engineering.exam.com.squareup.picasso");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("next " + next);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        GridView grid = main.findViewById(R.id.gv_menu);
        for (int i = 0; i < 100 && (grid.getAdapter() == null || grid.getAdapter().getCount() < 19); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(grid.getAdapter());
        System.out.println("count " + grid.getAdapter().getCount());
    }
}
