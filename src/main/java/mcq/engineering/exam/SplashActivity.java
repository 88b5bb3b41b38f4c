package mcq.engineering.exam;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen. It stores the server settings (string resources "baseurl" and "apilink") in
 * the "API_Data" preferences that every screen reads, then opens MainActivity and closes itself.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // baseurl ends in "/": Retrofit needs it, and image paths are appended to it as plain strings.
        SharedPreferences sharedpreferences = getApplicationContext().getSharedPreferences("API_Data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("baseurl", getString(R.string.baseurl));
        editor.putString("apilink", getString(R.string.apilink));
        editor.apply();

        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }
}
