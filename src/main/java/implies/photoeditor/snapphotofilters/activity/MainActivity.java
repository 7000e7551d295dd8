/*
 * Builds a square photo collage from a shared background bitmap, lets the user layer stickers and
 * text on it, and saves the result as a PNG. The main image comes from AppUtils.background, and a
 * blurred copy of it fills the backdrop view. Menu clicks route through onClick to dialogs and
 * pickers that add or recolor layers. Every sticker or text view is added both to stickerContainer
 * and to stickerViews, and activeSticker and activeText track which layer is in edit mode. A menu
 * item selection leads through checkStoragePermission, saveImage, saveBitmap and scanMediaFile,
 * and then opens ViewImageActivity.
 */
package implies.photoeditor.snapphotofilters.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;

import implies.photoeditor.snapphotofilters.R;
import implies.photoeditor.snapphotofilters.adapter.BackgroundAdapter;
import implies.photoeditor.snapphotofilters.databinding.ActivityMainBinding;
import implies.photoeditor.snapphotofilters.databinding.DialogTagBinding;
import implies.photoeditor.snapphotofilters.databinding.DialogTextBinding;
import implies.photoeditor.snapphotofilters.fragment.MainStickerDialogFragment;
import implies.photoeditor.snapphotofilters.fragment.StickerDialogFragment;
import implies.photoeditor.snapphotofilters.listener.StickerListener;
import implies.photoeditor.snapphotofilters.view.sticker.StickerView;
import implies.photoeditor.snapphotofilters.view.sticker.TextStickerView;
import implies.photoeditor.snapphotofilters.util.AppUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import yuku.ambilwarna.AmbilWarnaDialog;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener, StickerListener {

    /**
     * The sticker most recently put in edit mode, or null before any is selected. It is not
     * cleared when that sticker is deleted.
     */
    private StickerView activeSticker;
    /**
     * The text layer most recently put in edit mode, which llMenuTextColor recolors. It is null
     * until a text is added.
     */
    private TextStickerView activeText;
    /**
     * Set by saveBitmap to the written file, or to null on failure; saveImage reads it right after
     * the call.
     */
    File imageFile;
    /**
     * Distance between the finger's raw Y and the tag's top margin, captured on ACTION_DOWN so
     * later moves keep the same grip point.
     */
    private int touchOffsetY;
    private ActivityMainBinding binding;
    private MediaScannerConnection mediaScanner;
    /**
     * Layer views in drawing order, with the last entry topmost; kept in step with
     * stickerContainer's children by the add, delete and bring-to-front handlers.
     */
    private ArrayList<View> stickerViews;

    @SuppressLint("NewApi")
    public static Bitmap blurBitmap(final Context context, Bitmap bitmap, int radius) {
        try {
            bitmap = copyBitmap(bitmap);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // The output must match the input's size and format, because forEach writes one pixel per
        // input pixel.
        Bitmap bitmapWithBlur = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        RenderScript rs = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(rs, bitmap);
        Allocation output = Allocation.createFromBitmap(rs, bitmapWithBlur);
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs,
                Element.U8_4(rs));

        script.setInput(input);
        script.setRadius(radius);
        script.forEach(output);
        output.copyTo(bitmapWithBlur);

        // Releases the RenderScript context along with the allocations it made; the blurred pixels
        // are already in bitmapWithBlur at this point.
        rs.destroy();
        return bitmapWithBlur;
    }

    /**
     * Reads every pixel into an int array and writes them into a new ARGB_8888 bitmap, so the
     * source is left untouched. For example, a 1000x1000 source needs a 1,000,000-int array (about
     * 4 MB) on top of the new bitmap.
     */
    private static Bitmap copyBitmap(Bitmap mutableBitmap) throws Exception {
        int[] pixels = new int[mutableBitmap.getWidth() * mutableBitmap.getHeight()];
        mutableBitmap.getPixels(pixels, 0, mutableBitmap.getWidth(), 0, 0, mutableBitmap.getWidth(), mutableBitmap.getHeight());

        mutableBitmap = Bitmap.createBitmap(mutableBitmap.getWidth(), mutableBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        mutableBitmap.setPixels(pixels, 0, mutableBitmap.getWidth(), 0, 0, mutableBitmap.getWidth(), mutableBitmap.getHeight());

        return mutableBitmap;
    }

    /**
     * Clears edit mode on both current layers first, so only the new text shows its edit state.
     */
    private void setActiveText(TextStickerView text) {
        deselectAll();
        activeText = text;
        activeText.setInEdit(true);
    }

    /**
     * Same as setActiveText, but for image stickers; text and sticker selection share one
     * deselectAll.
     */
    private void setActiveSticker(StickerView sticker) {
        deselectAll();
        activeSticker = sticker;
        activeSticker.setInEdit(true);
    }

    /**
     * The base image is a 320x100 bitmap erased to transparent, so only the drawn text
     * shows. The only caller passes Color.BLACK; llMenuTextColor changes it later.
     */
    private void addTextSticker(String text, final int color) {
        // The color given to the constructor is replaced at once by setTextColor(color) below.
        final TextStickerView textView = new TextStickerView(MainActivity.this, Color.WHITE, Typeface.NORMAL);
        Bitmap b = Bitmap.createBitmap(320, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.TRANSPARENT);
        textView.setImageBitmap(b);
        textView.setText(text);
        textView.setTextColor(color);


        textView.setOperationListener(new TextStickerView.TextOperationListener() {
            @Override
            public void onDelete() {
                // Removes the view from the ordering list and from the screen, so the two stay the
                // same length.
                stickerViews.remove(textView);
                binding.stickerContainer.removeView(textView);
            }

            @Override
            public void onSelect(TextStickerView textView) {
                // Turns off the previous selections by hand rather than through deselectAll, then
                // moves edit mode to the tapped text.
                if (activeSticker != null)
                    activeSticker.setInEdit(false);
                activeText.setInEdit(false);
                activeText = textView;
                activeText.setInEdit(true);
            }

            @Override
            public void onSingleTap(TextStickerView textView) {

            }

            // Brings the view to the front on screen and to the end of stickerViews. For
            // example, [A, B, C] with B brought forward becomes [A, C, B]. A view that is already
            // last stays put, and add at size() appends.
            @Override
            public void onBringToFront(TextStickerView textView) {
                textView.bringToFront();
                int currentIndex = stickerViews.indexOf(textView);
                if (currentIndex != stickerViews.size() - 1) {
                    View remove = stickerViews.remove(currentIndex);
                    stickerViews.add(stickerViews.size(), remove);
                }
            }
        });
        // MATCH_PARENT lets every layer cover the whole square container, so it can be dragged
        // anywhere inside it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        binding.stickerContainer.addView(textView, layoutParams);
        stickerViews.add(textView);
        // The new text becomes the selected layer, so a following llMenuTextColor pick recolors
        // it.
        setActiveText(textView);

    }

    /**
     * Returns the imageFile field. It is null when the folder could not be created or the picture
     * could not be written; a partly written file is deleted. PNG is lossless, so the quality
     * value 100 has no effect. The media scan starts only after the stream has closed without
     * error.
     */
    private File saveBitmap(Bitmap bitmap) {
        imageFile = createImageFile();
        if (imageFile == null) {
            Log.d("Tag", "Error creating media file, check storage permissions: ");
        } else {
            FileOutputStream fos;
            try {
                fos = new FileOutputStream(imageFile);
                boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
                if (!written)
                    throw new IOException("the picture could not be written");
                scanMediaFile(imageFile.getPath());
            } catch (FileNotFoundException e) {
                Log.d("Tag", "File not found: " + e.getMessage());
                imageFile = null;
            } catch (IOException e) {
                Log.d("Tag", "Error accessing file: " + e.getMessage());
                imageFile.delete();
                imageFile = null;
            }
        }

        return imageFile;
    }

    /**
     * Resets the tag to the container's top-left corner and empties its text each time, whether
     * showing or hiding it; showTagDialog sets the text afterwards.
     */
    private void setTagVisible(boolean visible) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.tagLayout.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = 0;
        binding.tagLayout.setLayoutParams(layoutParams);
        binding.tvTag.setText("");
        binding.tagLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the named asset into a new StickerView, adds it on top of all layers and selects it.
     * If loading throws, the error is logged and the view is still added and selected.
     */
    private void addStickerFromAsset(String assetName) {
        final StickerView stickerView = new StickerView(MainActivity.this);

        try {
            // The name is passed on unchanged, so it must be a path relative to the asset root.
            stickerView.setBitmap(AppUtils.loadAssetBitmap(getApplicationContext(), assetName));
        } catch (Exception e) {
            Log.v("Tag", "error:" + e.getMessage());
        }

        stickerView.setOperationListener(new StickerView.StickerOperationListener() {
            @Override
            public void onDelete() {
                stickerViews.remove(stickerView);
                binding.stickerContainer.removeView(stickerView);
            }

            @Override
            public void onSelect(StickerView sticker) {
                // Here deselectAll clears any selected text as well as the old sticker before this
                // one is selected.
                deselectAll();
                activeSticker = sticker;
                activeSticker.setInEdit(true);
            }

            @Override
            public void onBringToFront(StickerView sticker) {
                // Same reordering as the text layers: the view moves to the end of stickerViews
                // unless it is already last.
                sticker.bringToFront();
                int currentIndex = stickerViews.indexOf(sticker);
                if (currentIndex != stickerViews.size() - 1) {
                    View remove = stickerViews.remove(currentIndex);
                    stickerViews.add(stickerViews.size(), remove);
                }
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        binding.stickerContainer.addView(stickerView, layoutParams);
        stickerViews.add(stickerView);


        setActiveSticker(stickerView);
    }

    /**
     * Must run after binding is set in onCreate. It registers this activity for all menu clicks,
     * sizes the drawing area and loads both background views.
     */
    private void initViews() {
        stickerViews = new ArrayList<>();
        // Only the tag layout gets the touch listener, so onTouch drags just the tag.
        binding.tagLayout.setOnTouchListener(this);
        binding.ivMainBackground.setOnClickListener(this);
        binding.llMenuTurban.setOnClickListener(this);
        binding.llMenuText.setOnClickListener(this);
        binding.llMenuTextColor.setOnClickListener(this);
        binding.llMenuTag.setOnClickListener(this);
        binding.llMenuBackground.setOnClickListener(this);
        binding.llMenuOrientation.setOnClickListener(this);
        binding.llMenuSticker.setOnClickListener(this);
        binding.llMenuColorPicker.setOnClickListener(this);
        binding.ivDeleteTag.setOnClickListener(this);
        binding.ivRotateLeft.setOnClickListener(this);
        binding.ivRotateRight.setOnClickListener(this);
        binding.ivRotateUp.setOnClickListener(this);
        binding.ivRotateDown.setOnClickListener(this);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        // Makes the sticker container a square as wide as the screen, for example 1080x1080 on a
        // 1080-pixel-wide display; the saved image has this size.
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(width, width);
        binding.stickerContainer.setLayoutParams(layout);
        System.gc();
        final Bitmap background = AppUtils.background;
        // Posted to the view's message queue, so the blur runs on the UI thread after the current
        // setup pass. Any failure is swallowed and leaves the backdrop without an image.
        binding.ivMainBackground.post(new Runnable() {
            @Override
            public void run() {
                try {
                    binding.ivMainBackground.setImageBitmap(blurBitmap(getApplicationContext(), background, 25));
                } catch (Exception e) {

                }
            }

        });
        binding.ivMainImage.setImageBitmap(background);
    }

    /**
     * Each field is checked for null, since either may be unset before the first layer of that
     * kind is added.
     */
    private void deselectAll() {
        if (activeSticker != null)
            activeSticker.setInEdit(false);
        if (activeText != null)
            activeText.setInEdit(false);
    }

    /**
     * Builds a path in a folder named after the app on external storage and creates the folder if
     * needed; it returns null only when mkdirs fails. The name is AV_ followed by the date as
     * ddMMyyyy, an underscore and the time as HHmmss, so names are unique only to the second.
     */
    private File createImageFile() {
        // Find the SD Card path
        File filepath = Environment.getExternalStorageDirectory();

        // Create a new folder in SD Card
        File dir = new File(filepath.getAbsolutePath()
                + "/" + getResources().getString(R.string.app_name));
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return null;
            }
        }
        return new File(dir.getPath() + File.separator + "AV_"
                + new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date())
                + ".png");
    }

    /**
     * Shows an interstitial when online, captures stickerContainer, and opens the viewer with the
     * saved path under the extra key "myimg". It finishes this activity whether or not the save
     * worked.
     */
    private void saveImage() {
        if (AppUtils.isNetworkAvailable(getApplicationContext()))
            AppUtils.showAd(MainActivity.this);
        // Only stickerContainer and its children are drawn, so views outside it do not appear in
        // the file.
        saveBitmap(getViewBitmap(binding.stickerContainer));
        if (imageFile == null) {
            Toast.makeText(getApplicationContext(), "Image could not be saved", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getApplicationContext(), "Image has been Saved", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(MainActivity.this, ViewImageActivity.class);
            intent.putExtra("myimg", imageFile.getPath());
            startActivity(intent);
        }
        finish();
    }

    /**
     * When offline, the ad view is hidden so it takes no space. Otherwise an ad is requested with
     * two registered test devices.
     */
    private void loadAds() {
        if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
            binding.adView.setVisibility(View.GONE);
        } else {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("B60878040EDAA2005799CACFC398F135")
                    .build();
            binding.adView.loadAd(adRequest);
        }
    }

    /**
     * Draws the view and its children onto a new bitmap of the view's current size.
     * Bitmap.createBitmap throws for a width or height of 0, so the view must already be laid out.
     */
    public Bitmap getViewBitmap(View v) {
        Bitmap bm = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        v.draw(canvas);
        return bm;
    }

    @Override
    public void addSticker(String path) {
        addStickerFromAsset(path);
    }

    /**
     * Opens a new connection for each save and stores it in mediaScanner, which MediaScanClient's
     * callbacks then use to scan and disconnect.
     */
    public void scanMediaFile(String path) {
        mediaScanner = new MediaScannerConnection(getApplicationContext(), new MediaScanClient(path));
        mediaScanner.connect();
    }

    /**
     * Shows a dialog asking for tag text. The value it returns is always empty; the entered text
     * goes straight to tvTag.
     */
    public String showTagDialog() {
        final DialogTagBinding dialogTagBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_tag, null, false);
        View dialogView = dialogTagBinding.getRoot();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A null listener here only creates the buttons; the real Ok handler is set in onShow
        // below.
        builder.setPositiveButton("Ok", null);
        builder.setNegativeButton("Cancel", null);
        builder.setView(dialogView);

        dialogTagBinding.etTag.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing clears any error shown for empty input.
                AppUtils.clearError(dialogTagBinding.tilTag);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Replacing the positive button's listener after the dialog is shown stops the
                // automatic dismiss, so an empty entry keeps the dialog open with an error.
                Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            String txt = dialogTagBinding.etTag.getText().toString();
                            if (txt.length() != 0) {
                                // setTagVisible empties tvTag and resets its position, so the text
                                // must be set after it.
                                setTagVisible(true);
                                binding.tvTag.setText(txt);
                                AppUtils.hideKeyboard(MainActivity.this);
                                dialog.dismiss();
                            } else {
                                dialogTagBinding.tilTag.setError("Enter Tag!");
                                AppUtils.hideKeyboard(MainActivity.this, dialogTagBinding.etTag);
                            }
                        } catch (Exception e) {
                            Log.v("Tag", "error=>" + e.getMessage());
                        }
                    }
                });
            }
        });
        dialog.show();
        return "";
    }

    /**
     * Same pattern as showTagDialog, but a non-empty entry becomes a new black text layer through
     * addTextSticker. The returned value is always empty.
     */
    public String showTextDialog() {
        final DialogTextBinding dialogTextBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_text, null, false);
        View dialogView = dialogTextBinding.getRoot();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton("Ok", null);
        builder.setNegativeButton("Cancel", null);
        builder.setView(dialogView);

        dialogTextBinding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                AppUtils.clearError(dialogTextBinding.tilText);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            String txt = dialogTextBinding.etText.getText().toString();
                            if (txt.length() != 0) {
                                AppUtils.hideKeyboard(MainActivity.this);
                                addTextSticker(txt, Color.BLACK);
                                dialog.dismiss();
                            } else {
                                dialogTextBinding.tilText.setError("Enter Text!");
                                AppUtils.hideKeyboard(MainActivity.this, dialogTextBinding.etText);
                            }
                        } catch (Exception e) {
                            Log.v("Tag", "error=>" + e.getMessage());
                        }
                    }
                });
            }
        });
        dialog.show();
        return "";
    }

    /**
     * Saves at once when the permission is granted, or on API levels below 23. Otherwise it asks
     * for WRITE_EXTERNAL_STORAGE with request code 92 and returns false without saving. True means
     * saveImage has run.
     */
    public boolean checkStoragePermission() {
        boolean isStoragePermissionGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                saveImage();
            } else {
                Log.v("Tag", "Permission is revoked");
                ActivityCompat.requestPermissions(MainActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 92);
                isStoragePermissionGranted = false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("Tag", "Permission is granted");
            saveImage();
        }
        return isStoragePermissionGranted;
    }

    @Override
    public void onBackPressed() {
        // The ad is shown before super.onBackPressed closes the activity.
        if (AppUtils.isNetworkAvailable(getApplicationContext())) {
            AppUtils.showAd(MainActivity.this);
        }
        super.onBackPressed();
    }

    @Override
    @SuppressLint("NewApi")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivMainBackground:
                // A tap on the backdrop takes edit mode off all layers.
                deselectAll();
                break;
            case R.id.ivDeleteTag:
                setTagVisible(false);
                break;
            case R.id.llMenuColorPicker:
                int mDefaultColor = getResources().getColor(android.R.color.white);
                // The picker opens on white; on Ok the chosen color fills a screen-sized bitmap
                // that replaces the blurred backdrop.
                AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(MainActivity.this, mDefaultColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        DisplayMetrics displaymetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                        Bitmap b = Bitmap.createBitmap(displaymetrics.widthPixels, displaymetrics.heightPixels, Bitmap.Config.ARGB_8888);
                        b.eraseColor(color);
                        binding.ivMainBackground.setImageBitmap(b);


                    }
                });
                colorPicker.show();
                break;
            case R.id.ivRotateLeft:
                // Rotations add to the current angle without wrapping. For example, from 0
                // pressing right twice gives 180, and left then gives 90.
                binding.ivMainImage.setRotation(binding.ivMainImage.getRotation() - 90);
                break;
            case R.id.ivRotateRight:
                binding.ivMainImage.setRotation(binding.ivMainImage.getRotation() + 90);
                break;
            case R.id.ivRotateUp:
                // Up and Down both turn the image by half a turn, in opposite directions.
                binding.ivMainImage.setRotation(binding.ivMainImage.getRotation() - 180);
                break;
            case R.id.ivRotateDown:
                binding.ivMainImage.setRotation(binding.ivMainImage.getRotation() + 180);
                break;
            case R.id.llMenuTurban:
                MainStickerDialogFragment mainStickerDialogFragment = MainStickerDialogFragment.newInstance();
                mainStickerDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentTheme);
                mainStickerDialogFragment.show(getSupportFragmentManager(), "MainStickerDialogFragment");
                break;
            case R.id.llMenuBackground:
                // The background strip and the orientation controls share the same space, so
                // showing one hides the other.
                binding.rlViewBackground.setVisibility(View.VISIBLE);
                binding.llOrientation.setVisibility(View.GONE);
                String[] filesInfolder = null;
                try {
                    // The file names under the asset folder "background" become the adapter's
                    // items; this activity is also passed to BackgroundAdapter.
                    filesInfolder = getAssets().list("background");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                List<String> listFiles = Arrays.asList(filesInfolder);
                binding.rvBackground.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                binding.rvBackground.setItemAnimator(new DefaultItemAnimator());
                binding.rvBackground.setAdapter(new BackgroundAdapter(this, listFiles, MainActivity.this));
                break;
            case R.id.llMenuText:
                showTextDialog();
                break;
            case R.id.llMenuTextColor:
                int mAddDefaultColor = getResources().getColor(android.R.color.white);
                AmbilWarnaDialog colorAddPicker = new AmbilWarnaDialog(MainActivity.this, mAddDefaultColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        // Does nothing when no text layer has been added yet.
                        if (activeText == null)
                            return;
                        // Edit mode is switched off and back on around the color change.
                        activeText.setInEdit(false);
                        activeText.setTextColor(color);
                        activeText.setInEdit(true);
                    }
                });
                colorAddPicker.show();

                break;
            case R.id.llMenuTag:
                showTagDialog();
                break;
            case R.id.llMenuOrientation:

                binding.rlViewBackground.setVisibility(View.GONE);
                binding.llOrientation.setVisibility(View.VISIBLE);
                break;
            case R.id.llMenuSticker:
                StickerDialogFragment stickerDialogFragment = StickerDialogFragment.newInstance();
                stickerDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentTheme);
                stickerDialogFragment.show(getSupportFragmentManager(), "StickerDialogFragment");
                break;
            // Loads the asset named by the clicked view's tag from the background folder and tiles
            // it over a screen-sized bitmap that replaces the backdrop.
            case R.id.ivBackground:
                try {
                    Bitmap pictureBitmap = AppUtils.loadAssetBitmap(getApplicationContext(), "background/" + v.getTag().toString());
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    Bitmap finalBitmap = Bitmap.createBitmap(displayMetrics.widthPixels, displayMetrics.heightPixels,
                            Bitmap.Config.ARGB_8888);  // this creates a MUTABLE bitmap
                    Canvas canvas = new Canvas(finalBitmap);
                    Matrix matrix = new Matrix();
                    // The shift is the screen width modulo the tile width, applied downward. For
                    // example, a width of 1080 and a tile 500 wide give 1080 % 500 = 80 pixels.
                    // Since the shader repeats, the shift only moves where the tiles start.
                    int displacement = displayMetrics.widthPixels % pictureBitmap.getWidth();
                    matrix.setTranslate(0f, displacement);
                    canvas.setMatrix(matrix);
                    Paint paint = new Paint();
                    // REPEAT on both axes tiles the picture across the whole bitmap, whatever its
                    // size.
                    Shader shader = new BitmapShader(pictureBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    paint.setShader(shader);
                    canvas.drawPaint(paint);
                    binding.ivMainBackground.setImageBitmap(finalBitmap);
                } catch (IOException e) {
                    Log.v("Tag", "error=>" + e.getMessage());
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews and loadAds, which both read it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setSupportActionBar(binding.toolbar);
        // Hides the status bar while this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();
        loadAds();
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_download, menu);
        // Returning true shows the menu from menu_download.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        binding.ivDeleteTag.setVisibility(View.GONE);
        deselectAll();
        checkStoragePermission();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume.
        if (binding.adView != null)
            binding.adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.adView != null)
            binding.adView.resume();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Drags the touched view vertically by adjusting its top margin
        final int rawY = (int) event.getRawY();
        // ACTION_MASK strips the pointer index, so second-finger events match the POINTER cases,
        // which do nothing.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                touchOffsetY = rawY - lParams.topMargin;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                layoutParams.topMargin = rawY - touchOffsetY;
                view.setLayoutParams(layoutParams);
                break;
        }
        binding.tagLayout.invalidate();
        return true;
    }

    /**
     * Scans one saved file so it appears in media apps, then closes the connection.
     */
    private class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
        final String path;

        MediaScanClient(String path) {
            this.path = path;
        }

        @Override
        public void onMediaScannerConnected() {
            // A null MIME type lets the scanner work out the type itself.
            mediaScanner.scanFile(path, null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            // Disconnects once the scan is done.
            mediaScanner.disconnect();
        }
    }


}
