/*
 * The constructor builds a single ImageView and a rotation; show starts the rotation after the
 * dialog is up, and dismiss stops it before closing.
 */
package mcq.engineering.exam.Recycleview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * Untitled, transparent loading dialog that spins the given drawable while shown; dismiss may be
 * called when it is not showing or after its activity finished.
 */
public class CustomProgressDialog extends Dialog {
    private ImageView imageView;
    private RotateAnimation rotateAnimation;

    public CustomProgressDialog(Context context, int drawableRes) {
        super(context);
        // Must precede setContentView, because requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        imageView = new ImageView(context);
        imageView.setImageResource(drawableRes);
        setContentView(imageView);

        // Turns around its own centre, one full turn per second at even speed, repeating until
        // cleared.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void show() {
        super.show();
        imageView.startAnimation(rotateAnimation);
    }

    @Override
    public void dismiss() {
        try {
            // The isShowing guard makes repeated dismiss calls do nothing; the catch logs the
            // error a dismiss can raise once the window is gone.
            if (isShowing()) {
                imageView.clearAnimation();
                super.dismiss();
            }
        } catch (Exception e) {
            Log.e("PROGRESS_DISMISS!!!", e.toString());
        }
    }
}
