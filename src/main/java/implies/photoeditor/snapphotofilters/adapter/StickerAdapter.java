/*
 * Backs a RecyclerView with a list of picture paths. onCreateViewHolder inflates the item layout
 * and attaches the shared click listener once per view. onBindViewHolder stores the row's path in
 * the view's tag, then loads its picture. Subclasses change the item layout through the protected
 * constructor and the loading through showPicture, while tagging stays here so every listener
 * reads the path the same way.
 */
package implies.photoeditor.snapphotofilters.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import implies.photoeditor.snapphotofilters.R;
import implies.photoeditor.snapphotofilters.util.AppUtils;

import java.io.IOException;
import java.util.List;

/**
 * Grid of pictures from the assets, given by their paths. Each item is an ImageView tagged with
 * its path; a tap goes to the listener, which reads the path from the tag.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

    private final Context context;
    private final List<String> paths;
    private final View.OnClickListener listener;
    private final int itemLayout;

    public StickerAdapter(Context context, List<String> paths, View.OnClickListener listener) {
        this(context, paths, listener, R.layout.item_sticker);
    }

    protected StickerAdapter(Context context, List<String> paths, View.OnClickListener listener, int itemLayout) {
        this.context = context;
        // The list is kept as given, not copied, so later changes to it appear only after the
        // adapter is notified.
        this.paths = paths;
        this.listener = listener;
        this.itemLayout = itemLayout;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        // The listener is set once when the view is created, not on each bind. Recycled views keep
        // it, and the tag set at bind time tells rows apart.
        view.setOnClickListener(listener);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item layout's root must be an ImageView. Any other root throws ClassCastException
        // here.
        ImageView view = (ImageView) holder.itemView;
        // The tag is set before showPicture, so it is current even when loading fails.
        view.setTag(paths.get(position));
        showPicture(view, paths.get(position));
    }

    protected void showPicture(ImageView view, String path) {
        try {
            view.setImageBitmap(AppUtils.loadAssetBitmap(context, path));
        } catch (IOException e) {
            // A missing or unreadable asset is only logged, and the row stays in the list.
            Log.v("Tag", "error=>" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
