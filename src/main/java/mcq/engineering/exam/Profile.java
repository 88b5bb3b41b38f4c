/*
 * onCreate fills the fields from the stored values and wires two buttons. The photo button opens a
 * picker whose answer arrives in onActivityResult, which scales the image into userimage and
 * previews it. The save button writes the fields with savelocaldata and closes the screen. The
 * three text keys are rewritten on every save, while the photo key changes only when a new photo
 * was picked.
 */
package mcq.engineering.exam;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Edits the user shown in MainActivity's drawer header: name, mobile, email and a photo, kept in
 * the "USER_Data" preferences. The photo is stored as Base64 (DEFAULT) text of a JPEG, the form
 * MainActivity.updatelocaldata decodes. The "type"/"result" extras MainActivity puts are not read.
 */
public class Profile extends AppCompatActivity {

    /**
     * Request code that onActivityResult matches to tell the picker's answer apart.
     */
    private static final int PICK_IMAGE_REQUEST = 1;
    private EditText et_name, et_mobile, et_email;
    private ImageView iv_image;
    private Button btn_choose, btn_save;
    // The picked photo, scaled down; null while the stored photo is kept.
    private Bitmap userimage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setTitle("Profile");
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ignored) {
        }

        et_name = findViewById(R.id.et_profile_name);
        et_mobile = findViewById(R.id.et_profile_mobile);
        et_email = findViewById(R.id.et_profile_email);
        iv_image = findViewById(R.id.iv_profile_image);
        btn_choose = findViewById(R.id.btn_profile_choosephoto);
        btn_save = findViewById(R.id.btn_profile_save);

        getlocaldata();

        btn_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any app that handles GET_CONTENT for images can answer with a content URI.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE_REQUEST);
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savelocaldata();
                Toast.makeText(Profile.this, "Profile Saved", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void getlocaldata() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("USER_Data", Context.MODE_PRIVATE);
        // Empty strings when nothing was saved, so a first visit shows blank fields.
        et_name.setText(preferences.getString("name", ""));
        et_mobile.setText(preferences.getString("mobile", ""));
        et_email.setText(preferences.getString("email", ""));
        try {
            String image_Data = preferences.getString("image", null);
            if (image_Data != null) {
                // Text that is not valid Base64 throws IllegalArgumentException here, which the
                // catch logs, leaving the layout's image in place.
                byte[] bytes = Base64.decode(image_Data, Base64.DEFAULT);
                // decodeStream returns null for bytes that are not an image, which clears the
                // view.
                iv_image.setImageBitmap(BitmapFactory.decodeStream(new ByteArrayInputStream(bytes)));
            }
        } catch (Exception e) {
            Log.e("LOCAL_IMAGE!!!", e.toString());
        }
    }

    private void savelocaldata() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("USER_Data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("name", et_name.getText().toString());
        editor.putString("mobile", et_mobile.getText().toString());
        editor.putString("email", et_email.getText().toString());
        // With no new photo the "image" key is not touched, so the previous photo survives the
        // save.
        if (userimage != null) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // The JPEG is saved at quality 90; Base64 then grows the bytes by about a third, plus
            // the line breaks DEFAULT inserts.
            userimage.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            editor.putString("image", Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT));
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // finish can follow straight away.
        editor.apply();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an answer without a URI leaves userimage as it was.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                InputStream inputStream = getContentResolver().openInputStream(data.getData());
                // decodeStream returns null for content it cannot decode; the size read below then
                // throws, and the catch shows the toast.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                // Scaled so the longer side is at most 256 px, which keeps the stored text small.
                float scale = Math.min(1f, 256f / Math.max(bitmap.getWidth(), bitmap.getHeight()));
                // Example: 1024x768 gives scale 0.25 and a 256x192 result; 100x50 keeps scale 1.
                // Math.max(1, …) stops a thin image such as 2000x3 from rounding a side to 0
                // (0.384 rounds to 0), which createScaledBitmap rejects.
                userimage = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                iv_image.setImageBitmap(userimage);
            } catch (Exception e) {
                Log.e("PICK_IMAGE!!!", e.toString());
                Toast.makeText(Profile.this, "Image not loaded", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Up closes the screen without saving.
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
