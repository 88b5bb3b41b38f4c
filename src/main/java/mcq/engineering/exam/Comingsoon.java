/*
 * Shows the coming-soon layout with an Up arrow, and finishing on Up returns to whichever screen
 * opened it.
 */
package mcq.engineering.exam;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Placeholder for content that is not available yet; Up and Back return to the caller.
 */
public class Comingsoon extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comingsoon);
        setTitle("Coming Soon");
        try {
            // getSupportActionBar returns null when the theme has no action bar; the catch absorbs
            // that so the screen still opens.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ignored) {
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            try {
                finish();
            } catch (Exception e) {
                Log.e("HOME_ERROR!!!!", e.getMessage());
            }
            return true;
        }
        // Other items keep the default handling.
        return super.onOptionsItemSelected(item);
    }
}
