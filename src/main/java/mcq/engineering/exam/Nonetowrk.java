package mcq.engineering.exam;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import mcq.engineering.exam.Api.Util;

/**
 * No-connection notice. Every caller finishes itself after opening it, so Retry starts the app
 * again from its launcher in a new task once the network is back.
 */
public class Nonetowrk extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nonetowrk);
        setTitle("No Internet");

        Button retry = findViewById(R.id.retry);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOnline()) {
                    Intent intent = new Intent(Nonetowrk.this, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(Nonetowrk.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    protected boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Same rule as the other screens: an active VPN counts as offline.
        return (netInfo != null && netInfo.isConnectedOrConnecting() && !Util.isVPNused(this));
    }
}
