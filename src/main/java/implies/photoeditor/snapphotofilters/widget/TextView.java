/*
 * Adds nothing to AppCompatTextView; it passes the context and layout attributes straight on so
 * layouts can use it by this name.
 */
package implies.photoeditor.snapphotofilters.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The app's own text view, as the layouts name it.
 */
public class TextView extends AppCompatTextView {

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
