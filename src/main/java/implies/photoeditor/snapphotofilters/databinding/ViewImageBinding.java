/*
 * Binds the activity_view_image layout used by ViewImageActivity: a toolbar, a RelativeLayout
 * holding the image, the image view and an ad banner. mapBindings fills five slots, with the root
 * at 0 and the four mapped ids at 1 to 4, and the constructor casts them to the public fields. The
 * layout has no variables.
 */
package implies.photoeditor.snapphotofilters.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import implies.photoeditor.snapphotofilters.R;

public class ViewImageBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final AdView adView;
    public final CoordinatorLayout rootLayout;
    public final ImageView ivMyImage;
    /**
     * Despite the ll prefix, this view is cast to RelativeLayout, so the layout must declare it as
     * one.
     */
    public final RelativeLayout llMain;
    public final Toolbar toolbar;
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.llMain, 2);
        // The id is ivMyimage with a lower-case i; it fills slot 3, which is read into the
        // ivMyImage field.
        viewsWithIds.put(R.id.ivMyimage, 3);
        viewsWithIds.put(R.id.adView, 4);
    }

    public ViewImageBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 is the four mapped ids plus the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewsWithIds);
        this.adView = (AdView) bindings[4];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivMyImage = (ImageView) bindings[3];
        this.llMain = (RelativeLayout) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static ViewImageBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The check compares against "layout/activity_view_image_0"; a root with any other tag
        // throws.
        if ("layout/activity_view_image_0".equals(view.getTag()))
        {
            return new ViewImageBinding(bindingComponent, view);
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
            // requestRebind schedules executeBindings, which resets the flag to 0.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
