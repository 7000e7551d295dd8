/*
 * Shows the images saved in the app's own folder on external storage as a three-column grid, and
 * opens a tapped image in ViewImageActivity. onCreate binds the layout, then initViews either
 * loads the files at once or, on Android 6.0 and later without read access, asks for it and leaves
 * loading to onRequestPermissionsResult. The banner ad is loaded only when the network is up, and
 * it is paused, resumed and destroyed along with the activity's own lifecycle.
 */
package implies.photoeditor.snapphotofilters.activity;

import android.Manifest;
import android.databinding.DataBindingUtil;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;

import implies.photoeditor.snapphotofilters.R;
import implies.photoeditor.snapphotofilters.adapter.MyImageAdapter;
import implies.photoeditor.snapphotofilters.databinding.FrgDialogMainStickerBinding;
import implies.photoeditor.snapphotofilters.util.AppUtils;

import java.io.File;

public class MyImageActivity extends AppCompatActivity implements View.OnClickListener {

    private FrgDialogMainStickerBinding binding;

    private void initViews () {
        binding.toolbar.setTitle("My Image");
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Runtime permissions exist from API 23 on; below that the manifest grant is enough, so
        // the files are read at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is the value onRequestPermissionsResult matches; if the two
                // differ, the grid stays empty after the user grants access.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            } else {
                loadImages();
            }
        } else {
            loadImages();
        }

    }

    private void loadImages () {

        // The folder path is the external storage root plus the app_name string; every entry in
        // it, whatever its type, is handed to the adapter.
        File imagesFolder = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));

        if (imagesFolder.exists()) {

            File[] files = imagesFolder.listFiles();

            // listFiles gives null when the path is not a directory or cannot be read; in that
            // case, or when the folder is empty, no adapter is set and the grid shows nothing.
            if (files != null && files.length != 0) {
                // The activity passes itself as the click listener, so taps on grid items arrive
                // in onClick below.
                MyImageAdapter adapter = new MyImageAdapter(this.getApplicationContext(), files, this);
                binding.recyclerView.setAdapter(adapter);
            }
        }
    }

    private void loadAds() {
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
    public void onClick(View v) {

        Intent in = null;

        switch (v.getId()) {

            case R.id.ivSticker:

                in = new Intent(this, ViewImageActivity.class);
                // The tapped view's tag, as a string, becomes the "myimg" extra that
                // ViewImageActivity turns back into a File path.
                in.putExtra("myimg", v.getTag().toString());
                break;
        }

        startActivity(in);
        // Finishing here takes the grid off the back stack, so leaving the viewer does not return
        // to it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.frg_dialog_main_sticker);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // hide status bar

        initViews();
        loadAds();

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy () {
        // The ad calls wrap the super calls: pause and destroy run before them, and resume runs
        // after.
        if(binding.adView != null){
            binding.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (binding.adView != null){
            binding.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // A denied or cancelled request arrives with an empty or non-granted result;
                // nothing is loaded then and the grid stays empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadImages();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(binding.adView != null){
            binding.adView.resume();
        }
    }
}
