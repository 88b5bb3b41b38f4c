package mcq.engineering.exam.Api;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import mcq.engineering.exam.R;

/**
 * Helpers shared by the screens: VPN check, banner and interstitial ads, the storage permission
 * and the server base URL saved in the "API_Data" preferences.
 */
public class Util {
    private static final int PERMISSION_REQUEST_CODE = 100;

    /**
     * True only when the active network carries a VPN transport; false when there is no network.
     */
    public static boolean isVPNused(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /**
     * Adds a new adaptive banner for adUnitId to the container, sized to the activity's screen width.
     */
    public static void displaybannerads(Context context, Activity activity, String adUnitId, FrameLayout adContainerView) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(adUnitId);
        adContainerView.addView(adView);

        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth));
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads the admob_fullpage interstitial and shows it on the activity as soon as it is loaded.
     */
    public static void loadfullscreenads(Context context, final Activity activity) {
        InterstitialAd.load(context, context.getString(R.string.admob_fullpage), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        super.onAdLoaded(ad);
                        Log.e("FULL_ADS!!!", "onAdLoaded");
                        ad.show(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError e) {
                        super.onAdFailedToLoad(e);
                        Log.e("FULL_ADS_ERR!!!", e.toString());
                    }
                });
    }

    /**
     * Up to API 28 the external-storage fallback needs WRITE_EXTERNAL_STORAGE: when it is missing
     * it is requested with code 100 and false is returned.
     */
    public static boolean isallpermissionok(Context context, Activity activity) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
            return false;
        }
        return true;
    }

    /**
     * The "baseurl" of the "API_Data" preferences, null when it was never saved.
     */
    public static String getbaseurl(Context context) {
        SharedPreferences sharedpreferences = context.getSharedPreferences("API_Data", Context.MODE_PRIVATE);
        return sharedpreferences.getString("baseurl", null);
    }
}
