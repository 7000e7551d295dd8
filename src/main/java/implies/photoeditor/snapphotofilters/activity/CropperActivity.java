/*
 * Shows the picture from AppUtils.background in the crop view and lets the user turn it a quarter
 * turn either way. On crop, the cropped bitmap is written back to that same field before
 * MainActivity opens. The field is the only channel between the screens, so it must be set before
 * this activity is created.
 */
package implies.photoeditor.snapphotofilters.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import implies.photoeditor.snapphotofilters.R;
import implies.photoeditor.snapphotofilters.databinding.ActivityCropperBinding;
import implies.photoeditor.snapphotofilters.util.AppUtils;

/**
 * Shows AppUtils.background for a square crop. The picture turns left or right by 90 degrees; the
 * crop replaces AppUtils.background and opens the editor.
 */
public class CropperActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityCropperBinding binding;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                binding.cropImageView.rotateImage(-90);
                break;
            case R.id.ivRight:
                binding.cropImageView.rotateImage(90);
                break;
            case R.id.ivCrop:
                // The crop overwrites the shared picture, so the uncropped one is no longer
                // reachable once MainActivity starts.
                AppUtils.background = binding.cropImageView.getCroppedImage();
                startActivity(new Intent(this, MainActivity.class));
                // Finishing removes the cropper from the back stack, so going back from the editor
                // returns past it.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cropper);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // hide status bar
        setSupportActionBar(binding.toolbar);
        binding.cropImageView.setImageBitmap(AppUtils.background);
        binding.ivLeft.setOnClickListener(this);
        binding.ivRight.setOnClickListener(this);
        binding.ivCrop.setOnClickListener(this);
    }
}
