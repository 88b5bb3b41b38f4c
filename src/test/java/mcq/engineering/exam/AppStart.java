package mcq.engineering.exam;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;

import mcq.engineering.exam.Recycleview.Model_class;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start on its host (the README's start command, not a test): the content server's stand-in is up, the app
 * is launched from its launcher under Robolectric, the home list loads, and the tiles and a picture of the screen come out.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        MainActivity main = start(MainActivity.class, home);
        GridView grid = main.findViewById(R.id.gv_menu);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        long until = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > until);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Model_class tile = (Model_class) grid.getAdapter().getItem(i);
            System.out.println("Home tile " + i + ": " + tile.getFullname() + " -> " + tile.getDescription());
        }
        View screen = main.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File png = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen written to " + png.getAbsolutePath());
    }
}
