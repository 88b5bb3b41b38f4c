/*
 * checkForUpdate reads the saved base URL and hands the full address to a VersionCheck task. The
 * task's background step downloads and parses the JSON, and its main-thread step compares the
 * result and shows the dialog or toast. The dialog's Update button calls openstore. The task uses
 * the activity given to the constructor, so that activity must still be alive when the answer
 * arrives.
 */
package mcq.engineering.exam;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Compares BuildConfig.VERSION_CODE with the "versioncode" the content server publishes at
 * {baseurl}{update_link}. A newer version offers the store page; with manual set it also says
 * when the app is up to date. Network and parse errors are only logged.
 */
public class AppUpdateChecker {
    private Activity activity;

    public AppUpdateChecker(Activity activity) {
        this.activity = activity;
    }

    public void checkForUpdate(boolean manual) {
        String baseurl = activity.getApplicationContext().getSharedPreferences("API_Data", Context.MODE_PRIVATE).getString("baseurl", null);
        // A base URL that was never saved becomes the text "null" at the front of the address, so
        // the request fails and is only logged.
        new VersionCheck(manual).execute(baseurl + activity.getString(R.string.update_link));
    }

    /**
     * Non-static so it can reach activity and openstore; each check needs a new instance because
     * an AsyncTask runs only once.
     */
    private class VersionCheck extends AsyncTask<String, Void, Integer> {
        private boolean manual;

        VersionCheck(boolean manual) {
            this.manual = manual;
        }

        /**
         * Returns the published version code, or null when it could not be read.
         */
        @Override
        protected Integer doInBackground(String... params) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(params[0]).openConnection();
                connection.connect();
                InputStream input = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                StringBuilder text = new StringBuilder();
                String line;
                // readLine drops line breaks, so a body spread over several lines is joined into
                // one string before parsing.
                while ((line = reader.readLine()) != null) {
                    text.append(line);
                }
                reader.close();
                connection.disconnect();
                // A missing or non-numeric "versioncode" throws JSONException, which the catch
                // turns into null.
                return new JSONObject(text.toString()).getInt("versioncode");
            } catch (Exception e) {
                Log.e("UPDATE_CHECK!!!", e.toString());
                return null;
            }
        }

        @Override
        protected void onPostExecute(Integer versioncode) {
            // A failed read shows nothing, even for a manual check.
            if (versioncode == null) {
                return;
            }
            try {
                // Example: server 12 and build 11 offers the update; server 11 and build 11 only
                // toasts when manual is set.
                if (versioncode > BuildConfig.VERSION_CODE) {
                    new AlertDialog.Builder(activity)
                            .setTitle("Update available")
                            .setMessage("A new version of the app is available.")
                            .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    openstore();
                                }
                            })
                            .setNegativeButton("Later", null)
                            .show();
                } else if (manual) {
                    Toast.makeText(activity, "App is up to date", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // The activity may be gone by the time the answer comes back.
                Log.e("UPDATE_CHECK!!!", e.toString());
            }
        }
    }

    private void openstore() {
        String appPackageName = activity.getPackageName();
        try {
            // The market scheme needs an installed store app; without one,
            // ActivityNotFoundException falls back to the web store page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
