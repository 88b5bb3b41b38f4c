/*
 * Rounds the corners of an image that Picasso loads: transform draws the source through a clamped
 * BitmapShader into a new ARGB_8888 bitmap of the same size as one rounded rectangle, then
 * recycles the source, and key names the transformation for Picasso's cache.
 */
package mcq.engineering.exam.Recycleview;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that returns a copy with corners rounded by 1/8 of the smaller side and
 * recycles the source.
 */
public class RoundedCornersTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        // For a 400 x 300 image the radius is 300 / 8 = 37.5 pixels, so it scales with the image.
        float radius = Math.min(width, height) / 8f;

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);

        // Picasso requires the input to be recycled when a different bitmap is returned;
        // createBitmap always gives a new one here.
        if (output != source) {
            source.recycle();
        }
        return output;
    }

    @Override
    public String key() {
        return "rounded_corners";
    }
}
