/*
 * Shows a loading animation for two seconds, then either opens ChooseImageActivity or first
 * compares the installed version with the one listed on the app's store page. The check runs only
 * when the network is up: VersionCheckTask fetches and parses the page off the main thread, and
 * onPostExecute decides on the main thread whether to go on, show an update dialog or open the
 * store. Every path that reaches ChooseImageActivity goes through openChooseImage, which finishes
 * the splash so back navigation skips it.
 */
package implies.photoeditor.snapphotofilters.activity;

import android.databinding.DataBindingUtil;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import implies.photoeditor.snapphotofilters.R;
import implies.photoeditor.snapphotofilters.databinding.SplashBinding;
import implies.photoeditor.snapphotofilters.util.AppUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class SplashActivity extends AppCompatActivity {

    private SplashBinding binding;

    // Reads the version listed on the Play Store page and offers an update if it differs
    private class VersionCheckTask extends AsyncTask<Void, String, String> {

        @Override
        protected String doInBackground(Void... voids) {

            String newVersion = null;
            try {

                // The page request waits up to 30000 ms (30 s) and sends a desktop browser user
                // agent and a referrer with it.
                Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=" + getPackageName()).timeout(30000)
                   .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                   .referrer("http://www.google.com").get();

                // first() returns null when no element carries itemprop=softwareVersion; ownText
                // then throws, the catch below logs it, and null is returned.
                Element versionElement = doc.select("div[itemprop=softwareVersion]").first();

                newVersion = versionElement.ownText();
            } catch (Exception e) {

                // Any failure, whether network or parsing, only logs and leaves newVersion null,
                // which onPostExecute treats as no update.
                Log.d("Tag", "Error : "+e.getMessage());
            }

            return newVersion;
        }

        @Override
        protected void onPostExecute(String newVersion) {
            super.onPostExecute(newVersion);

            // Null or empty means the version could not be read, so the user goes straight on.
            if (newVersion != null && !newVersion.isEmpty()) {

                // This is plain string equality: any difference, older or newer, such as installed
                // "1.2" against listed "1.3", opens the dialog.
                if (!AppUtils.getVersionName(getApplicationContext()).equals(newVersion)) {

                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(SplashActivity.this);
                    // The dialog is not cancelable, so it closes only through one of its two
                    // buttons.
                    builder.setMessage("Newer version available!")
                       .setCancelable(false)
                       .setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                           public void onClick(DialogInterface dialog, int id) {

                               // The splash finishes before the store is opened; this button does
                               // not open ChooseImageActivity.
                               finish();
                               Uri uri = Uri.parse("market://details?id=" + getPackageName());
                               Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                               goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                  Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                  Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                               // If no app handles market: links, the same listing is opened as a
                               // web page instead.
                               try {
                                   startActivity(goToMarket);
                               } catch (ActivityNotFoundException e) {

                                   startActivity(new Intent(Intent.ACTION_VIEW,
                                      Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                               }

                           }
                       })
                       .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                           public void onClick(DialogInterface dialog, int id) {

                               openChooseImage();
                           }
                       });

                    // When the activity is already finishing, no dialog is shown and nothing else
                    // is started from this point.
                    if(!SplashActivity.this.isFinishing())
                        builder.create().show();

                } else {
                    openChooseImage ();
                }
            } else {

                    openChooseImage ();
            }
        }
    }

    private void openChooseImage() {
        startActivity(new Intent(SplashActivity.this, ChooseImageActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // hide status bar

        binding.avi.smoothToShow();

        // The 2000 ms delay keeps the splash and its animation on screen for two seconds before
        // any check.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                    new VersionCheckTask().execute();
                } else {
                    openChooseImage();
                }
            }
        }, 2000);
    }
}
