/*
 * Shows one saved image, whose file path arrives as the "myimg" intent extra, and lets the user
 * share or delete it from the toolbar menu. onCreate binds the layout, makes the toolbar the
 * action bar so the menu appears there, loads the image with Glide, and loads a banner ad when the
 * network is up. Leaving through back or the toolbar arrow first asks AppUtils to show an ad when
 * the device is online.
 */
package implies.photoeditor.snapphotofilters.activity;

import android.databinding.DataBindingUtil;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;

import implies.photoeditor.snapphotofilters.R;
import implies.photoeditor.snapphotofilters.databinding.ViewImageBinding;
import implies.photoeditor.snapphotofilters.util.AppUtils;

import java.io.File;

public class ViewImageActivity extends AppCompatActivity {

    private ViewImageBinding binding;

    private void loadImage() {

        // The starting intent must carry the "myimg" extra; MyImageActivity supplies it from the
        // tapped item's tag.
        File file = new File(getIntent().getExtras().getString("myimg"));
        Glide.with(this.getApplicationContext()).load(file.getAbsoluteFile())
           .into(binding.ivMyImage);
    }

    private void setupAds() {
        if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
            binding.adView.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest
                    .Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("B6E92D6A3C428FAC6BB9E5E04DD19255")
                    .build();
            binding.adView.loadAd(adRequest);
        }
    }

    @Override
    public void onBackPressed() {

        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            // The ad request is made before super.onBackPressed, which finishes the activity.
            AppUtils.showAd(this);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_image);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // hide status bar

        // Without this, the view_image menu inflated in onCreateOptionsMenu would have no bar to
        // appear in.
        setSupportActionBar(binding.toolbar);

        loadImage();
        setupAds();

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.view_image, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy () {
        if (binding.adView != null){
            binding.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_share) {

            File file = new File(getIntent().getExtras().getString("myimg"));
            Intent intent = new Intent(Intent.ACTION_SEND);

            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/*");
            // The file is shared as a file: Uri with a generic image type, and the chooser lets
            // the user pick the target app.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            startActivity(Intent.createChooser(intent, "Share with"));

            return true;
        }
        if (id == R.id.menu_delete) {

            try {
                File file = new File(getIntent().getExtras().getString("myimg"));
                // The boolean result of delete is ignored, so the activity closes whether or not
                // the file was removed.
                file.delete();
                finish();
            } catch (Exception e) {
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (binding.adView != null){
            binding.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(binding.adView != null){
            binding.adView.resume();
        }
    }
}
