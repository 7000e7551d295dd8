/*
 * Shows every file of one assets folder as a three-column grid in a dialog and reports the tapped
 * one to the hosting activity. onCreateView lists the folder named by getFolder, builds
 * folder/name paths and gives them to a StickerAdapter with this fragment as listener. onClick
 * reads the path back from the tapped view's tag, passes it to addSticker and dismisses.
 */
package implies.photoeditor.snapphotofilters.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import implies.photoeditor.snapphotofilters.R;
import implies.photoeditor.snapphotofilters.adapter.StickerAdapter;
import implies.photoeditor.snapphotofilters.databinding.FrgDialogMainStickerBinding;
import implies.photoeditor.snapphotofilters.listener.StickerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures in one assets folder. A tap hands the picture's path to the activity, a
 * StickerListener, and closes the dialog.
 */
public class StickerDialogFragment extends DialogFragment implements View.OnClickListener {

    public static StickerDialogFragment newInstance() {
        return new StickerDialogFragment();
    }

    /**
     * The assets folder whose pictures this dialog lists.
     */
    protected String getFolder() {
        // Subclasses override this to list another folder. The same string is also the dialog's
        // title.
        return "sticker";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrgDialogMainStickerBinding binding = DataBindingUtil.inflate(inflater, R.layout.frg_dialog_main_sticker, container, false);
        binding.toolbar.setTitle(getFolder());
        List<String> paths = new ArrayList<>();
        try {
            // getFolder is called for the title, the listing and each path, so an override must
            // keep returning the same name.
            for (String name : getContext().getAssets().list(getFolder())) {
                // For example, "circle.png" in sticker becomes "sticker/circle.png", the form that
                // loadAssetBitmap opens.
                paths.add(getFolder() + "/" + name);
            }
        } catch (IOException e) {
            // If the folder can't be listed, the error is logged and the dialog shows an empty
            // grid.
            Log.v("Tag", "error=>" + e.getMessage());
        }
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.recyclerView.setAdapter(new StickerAdapter(getContext(), paths, this));
        return binding.getRoot();
    }

    /**
     * The tag was set by StickerAdapter at bind time, so it is the tapped item's path. The host
     * activity must implement StickerListener, or the cast throws ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((StickerListener) getActivity()).addSticker(v.getTag().toString());
        // Each tap picks one picture and closes the dialog. Picking another means opening the
        // dialog again.
        dismiss();
    }
}
