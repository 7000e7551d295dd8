/*
 * Holds direct references to the views of the activity_choose_image layout. The constructor walks
 * the inflated tree once, and mapBindings fills a five-slot array where slot 0 is the root and
 * slots 1 to 4 are the views whose ids are listed in viewsWithIds. The layout declares no binding
 * variables, so the dirty-flag methods only track whether a rebind is pending.
 */
package implies.photoeditor.snapphotofilters.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.rey.material.widget.LinearLayout;

import implies.photoeditor.snapphotofilters.R;

public class ActivityChooseImageBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps a view id to its slot in the array mapBindings returns; slot 0 is kept for the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final AdView adView;
    public final LinearLayout llCamera;
    public final LinearLayout llGallery;
    public final LinearLayout llMyImage;
    private final android.widget.LinearLayout rootLayout;
    /**
     * The flag is -1 until invalidateAll sets it to 1; executeBindings resets it to 0, and
     * hasPendingBindings is true while it is non-zero.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.llGallery, 1);
        viewsWithIds.put(R.id.llCamera, 2);
        viewsWithIds.put(R.id.llMyImage, 3);
        viewsWithIds.put(R.id.adView, 4);
    }

    public ActivityChooseImageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.adView = (AdView) bindings[4];
        this.llCamera = (LinearLayout) bindings[2];
        this.llGallery = (LinearLayout) bindings[1];
        this.llMyImage = (LinearLayout) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityChooseImageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry the tag "layout/activity_choose_image_0"; any other view, or
        // one with no tag, gets a RuntimeException naming the tag found.
        if ("layout/activity_choose_image_0".equals(view.getTag()))
        {
            return new ActivityChooseImageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
