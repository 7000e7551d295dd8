/*
 * Lets the user pick a photo from the gallery or take one with the camera. The result goes into
 * the shared AppUtils.background before CropperActivity, which reads that field, is started.
 * onClick starts the picker or camera for a result, and onActivityResult tells the two apart by
 * request code, decoding or unpacking the picture. The banner ad loads once in onCreate and then
 * follows the activity's pause, resume and destroy callbacks.
 */
package implies.photoeditor.snapphotofilters.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;

import implies.photoeditor.snapphotofilters.R;
import implies.photoeditor.snapphotofilters.databinding.ActivityChooseImageBinding;
import implies.photoeditor.snapphotofilters.util.AppUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Start screen: takes a picture from the gallery or the camera into AppUtils.background and
 * opens the cropper with it, or opens the saved pictures.
 */
public class ChooseImageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request codes that onActivityResult uses to tell the gallery result from the camera one.
     * They only need to differ from each other.
     */
    private static final int PICK_IMAGE = 1;
    private static final int TAKE_PICTURE = 2;

    private ActivityChooseImageBinding binding;

    /**
     * Decodes the picked picture, halving it until no side is longer than the screen's longer
     * side.
     */
    private Bitmap loadPicture(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the picture's size into outWidth and outHeight. No pixels are
        // allocated, so even a very large file can be measured.
        options.inJustDecodeBounds = true;
        decode(uri, options);
        options.inSampleSize = 1;
        // The longer screen side is the limit, so the result is the same in portrait and
        // landscape.
        int screen = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        // Sample sizes double each step. For a 4000 by 3000 photo on a 1920 by 1080 screen, 4000/1
        // and 4000/2 both exceed 1920, but 4000/4 = 1000 doesn't. So inSampleSize ends at 4 and
        // the bitmap decodes at 1000 by 750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > screen) {
            options.inSampleSize *= 2;
        }
        // The second pass decodes pixels with the sample size just found. It reads from a fresh
        // stream, since decode closed the first one.
        options.inJustDecodeBounds = false;
        return decode(uri, options);
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        // A new stream is opened for each call and closed in finally. Both passes of loadPicture
        // therefore read from the start of the file, and the stream is closed even when decoding
        // throws.
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private void loadAds() {
        // Without a connection the banner is hidden rather than left as empty space.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture, or one with no intent, leaves AppUtils.background unchanged
        // and stays on this screen.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        try {
            if (requestCode == PICK_IMAGE) {
                AppUtils.background = loadPicture(data.getData());
            } else if (requestCode == TAKE_PICTURE) {
                // The camera returns its picture as a Bitmap in the intent's "data" extra, so
                // nothing is decoded on this path.
                AppUtils.background = (Bitmap) data.getExtras().get("data");
            }
            // CropperActivity reads AppUtils.background in its onCreate, so the field must be set
            // before this start.
            startActivity(new Intent(this, CropperActivity.class));
        } catch (IOException e) {
            // A failed open or decode is only logged, and the cropper is not started.
            Log.v("Tag", "error=>" + e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llGallery:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_IMAGE);
                break;
            case R.id.llCamera:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PICTURE);
                break;
            case R.id.llMyImage:
                startActivity(new Intent(this, MyImageActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_image);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // hide status bar
        binding.llGallery.setOnClickListener(this);
        binding.llCamera.setOnClickListener(this);
        binding.llMyImage.setOnClickListener(this);
        loadAds();
    }

    @Override
    public void onDestroy() {
        binding.adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner's pause, resume and destroy are tied to the activity's own callbacks, so the
        // ad view stops while the screen is hidden and is released with it.
        binding.adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.adView.resume();
    }
}
