/*
 * Collects a free-text query, a name and a mobile number and stores them in the Firebase Realtime
 * Database. The submit listener checks the three fields, builds a Model_class, writes it under a
 * pushed key and closes the screen. If a field is empty it shows a toast and an error on that
 * field instead. The up arrow in the action bar also closes the screen.
 */
package mcq.engineering.exam;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import mcq.engineering.exam.Recycleview.Model_class;

/**
 * Form for a user query. All three fields must be non-empty; otherwise the first empty one, in
 * query, name, mobile order, is marked with an error, as in the question report dialog.
 */
public class Submitissue extends AppCompatActivity {

    /**
     * Node under which every query is stored; database and databaseReference are assigned only
     * when a submit passes the checks.
     */
    String Database_Path = "01_MCQ/6_User_query";
    FirebaseDatabase database;
    DatabaseReference databaseReference;
    private EditText username, mobilenumber, userquery;
    private Button submitquery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitissue);
        setTitle("Submit Query");
        try {
            // getSupportActionBar returns null when the theme has no action bar; the catch lets
            // onCreate go on without the up arrow.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ignored) {
        }

        username = findViewById(R.id.username);
        mobilenumber = findViewById(R.id.mobilenumber);
        userquery = findViewById(R.id.userquery);
        submitquery = findViewById(R.id.submitquery);

        submitquery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // matches("") is true only for the empty string, so text of spaces alone counts as
                // filled in.
                if (!userquery.getText().toString().matches("") && !username.getText().toString().matches("") && !mobilenumber.getText().toString().matches("")) {
                    try {
                        // Each query gets its own child node under Database_Path with a key from push().
                        database = FirebaseDatabase.getInstance();
                        databaseReference = database.getReference(Database_Path);
                        String TempKeyHolder = databaseReference.push().getKey();
                        // The query goes into Fullname, the name into Itemimage, the mobile number
                        // into Number and the app version into Description.
                        Model_class userInfo = new Model_class();
                        userInfo.setFullname(userquery.getText().toString());
                        userInfo.setDescription(BuildConfig.VERSION_NAME);
                        userInfo.setItemimage(username.getText().toString());
                        userInfo.setNumber(mobilenumber.getText().toString());
                        // setValue is asynchronous, so the toast and finish run without waiting
                        // for the write to reach the server.
                        databaseReference.child(TempKeyHolder).setValue(userInfo);
                        Toast.makeText(getApplicationContext(), "Query Submitted, Thanks!!!", Toast.LENGTH_LONG).show();
                        finish();
                    } catch (Exception j) {
                        // Any exception while building or writing the record keeps the screen open
                        // and shows its message.
                        Toast.makeText(getApplicationContext(), j.getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else if (userquery.getText().toString().matches("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter your Query", Toast.LENGTH_SHORT).show();
                    userquery.setError("Query missing");
                } else if (username.getText().toString().matches("")) {
                    Toast.makeText(getApplicationContext(), "Please Enter your username", Toast.LENGTH_SHORT).show();
                    username.setError("Your Name missing");
                } else {
                    // Reached only when the query and the name are filled in, so the mobile number
                    // is the empty field.
                    Toast.makeText(getApplicationContext(), "Please Enter Your Mobile No.", Toast.LENGTH_SHORT).show();
                    mobilenumber.setError("Mobile no. missing");
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The home id is the up arrow enabled in onCreate; returning true marks the event as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            try {
                finish();
            } catch (Exception e) {
                Log.e("HOME_ERROR!!!!", e.getMessage());
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
