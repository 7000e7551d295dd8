/*
 * Lists background pictures with the item_background layout. The folder prefix is added only when
 * loading, so the tags the listener reads are bare file names such as "dots.png".
 */
package implies.photoeditor.snapphotofilters.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import implies.photoeditor.snapphotofilters.R;

import java.util.List;

/**
 * Row of the pictures in assets/background. Each item is tagged with the bare file name.
 */
public class BackgroundAdapter extends StickerAdapter {

    public BackgroundAdapter(Context context, List<String> names, View.OnClickListener listener) {
        super(context, names, listener, R.layout.item_background);
    }

    @Override
    protected void showPicture(ImageView view, String name) {
        super.showPicture(view, "background/" + name);
    }
}
