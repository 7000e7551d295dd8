package implies.photoeditor.snapphotofilters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import implies.photoeditor.snapphotofilters.R;
import implies.photoeditor.snapphotofilters.widget.AVLoadingIndicatorView;

/**
 * Binds activity_splash: the loading indicator and the root.
 */
public class SplashBinding extends android.a.g {

    private static final android.a.g.b includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final AVLoadingIndicatorView avi;
    public final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        // Slot 1 is the indicator. Slot 0 is the root, giving the array size of 2 below.
        viewsWithIds.put(R.id.avi, 1);
    }

    public SplashBinding(android.a.d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 2, includes, viewsWithIds);
        this.avi = (AVLoadingIndicatorView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root tag makes a second bind() on this view throw.
        this.rootLayout.setTag(null);
        a(root);
        invalidateAll();
    }

    /**
     * Only "layout/activity_splash_0" is accepted. Any other tag throws.
     */
    public static SplashBinding bind(View view, android.a.d bindingComponent) {
        if ("layout/activity_splash_0".equals(view.getTag()))
        {
            return new SplashBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void b() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            // No expressions are bound, so clearing the flags is all this pass does.
            this.dirtyFlags = 0;
        }

    }

    @Override
    public boolean c() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        e();
    }

}
