/*
 * Binds the activity_splash layout: a RelativeLayout root holding one loading indicator, which
 * SplashActivity starts through the avi field. mapBindings fills two slots, with the root at 0 and
 * avi at 1. The dirty flag only marks whether a rebind is pending.
 */
package implies.photoeditor.snapphotofilters.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import implies.photoeditor.snapphotofilters.R;
import implies.photoeditor.snapphotofilters.widget.AVLoadingIndicatorView;

public class SplashBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final AVLoadingIndicatorView avi;
    /**
     * The root is public here, so callers can reach the root layout directly.
     */
    public final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.avi, 1);
    }

    public SplashBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includes, viewsWithIds);
        this.avi = (AVLoadingIndicatorView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static SplashBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The layout name checked is activity_splash, not splash; only a root tagged
        // "layout/activity_splash_0" passes.
        if ("layout/activity_splash_0".equals(view.getTag()))
        {
            return new SplashBinding(bindingComponent, view);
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
        // This is true from construction until the first executeBindings, since the flag starts at
        // -1 and invalidateAll sets it to 1.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
