/*
 * Gathers static helpers used across the screens: decoding asset pictures, checking connectivity,
 * showing an interstitial ad, and hiding the keyboard. It also holds the one piece of state the
 * screens share, the background bitmap. That field carries the picture from chooser to cropper to
 * editor without putting it in an intent.
 */
package implies.photoeditor.snapphotofilters.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import implies.photoeditor.snapphotofilters.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Helpers the screens share.
 */
public class AppUtils {

    /**
     * The picture being edited: the chooser sets it, the cropper replaces it with its square crop
     * and the editor shows it.
     */
    public static Bitmap background;

    /**
     * Decodes a picture from the app's assets, such as "background/dots.png".
     */
    public static Bitmap loadAssetBitmap(Context context, String path) throws IOException {
        // A missing path throws IOException from open, before any stream exists. Once opened, the
        // stream is closed in finally whether decoding succeeds or not.
        InputStream in = context.getAssets().open(path);
        try {
            // decodeStream returns null rather than throwing for data it can't decode.
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, so that check comes first. A
        // network that exists but isn't connected also counts as unavailable.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Loads a full-screen ad and shows it once it has loaded.
     */
    public static void showAd(Activity activity) {
        // The listener captures this ad, so show runs on the same instance once loading finishes.
        // If loading fails, nothing is shown and no error reaches the caller.
        final InterstitialAd ad = new InterstitialAd(activity);
        ad.setAdUnitId(activity.getString(R.string.interstitial_ad_unit_id));
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                ad.show();
            }
        });
        ad.loadAd(new AdRequest.Builder().build());
    }

    public static void clearError(TextInputLayout layout) {
        // Passing null to setError removes the shown error text.
        layout.setError(null);
    }

    /**
     * Hides the soft keyboard of whichever view of the activity has the focus.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused there is no window token to use, so the call is skipped.
        if (view != null) {
            hideKeyboard(activity, view);
        }
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 puts no restriction on hiding, so the keyboard closes however it was opened.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * The versionName of the manifest, "" if the package can't be read.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
