/*
 * Adapts an array of saved picture files to the grid by turning them into paths for
 * StickerAdapter, which tags each item with its path. Only the loading is replaced: pictures are
 * read from disk instead of from the assets.
 */
package implies.photoeditor.snapphotofilters.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of saved pictures. Each item shows a thumbnail of its file and is tagged with the file's
 * path.
 */
public class MyImageAdapter extends StickerAdapter {

    public MyImageAdapter(Context context, File[] files, View.OnClickListener listener) {
        super(context, pathsOf(files), listener);
    }

    /**
     * Keeps the array's order. An empty array gives an empty grid.
     */
    private static List<String> pathsOf(File[] files) {
        List<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getPath());
        }
        return paths;
    }

    @Override
    protected void showPicture(ImageView view, String path) {
        // A quarter of each side is plenty for a grid cell. Glide is not used here: it claims the
        // view's tag, which holds the path.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 decodes one pixel in four along each side, so a 2000 by 1500 file
        // yields a 500 by 375 bitmap.
        options.inSampleSize = 4;
        view.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }
}
