/*
 * Gives typed references to the views of the activity_cropper layout, including the crop view, the
 * toolbar and three image buttons in an event bar. The constructor asks mapBindings for eight
 * slots, with slot 0 for the root and 1 to 7 for the ids in viewsWithIds, then casts each slot to
 * its field. The layout has no variables, so the dirty flag only records whether a rebind is
 * pending.
 */
package implies.photoeditor.snapphotofilters.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import implies.photoeditor.snapphotofilters.R;
import implies.photoeditor.snapphotofilters.widget.cropper.CropImageView;

public class ActivityCropperBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final CropImageView cropImageView;
    public final ImageView ivCrop;
    public final ImageView ivLeft;
    public final ImageView ivRight;
    public final LinearLayout llEvent;
    private final CoordinatorLayout rootLayout;
    public final Toolbar toolbar;
    public final View view;
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        // The id civCrop fills slot 2, which becomes the cropImageView field; the field name and
        // the id differ.
        viewsWithIds.put(R.id.civCrop, 2);
        viewsWithIds.put(R.id.view, 3);
        viewsWithIds.put(R.id.llEvent, 4);
        viewsWithIds.put(R.id.ivLeft, 5);
        viewsWithIds.put(R.id.ivCrop, 6);
        viewsWithIds.put(R.id.ivRight, 7);
    }

    public ActivityCropperBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 is the seven listed ids plus the root; adding a view id to the map needs this count
        // raised and a new cast for the new slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.cropImageView = (CropImageView) bindings[2];
        this.ivCrop = (ImageView) bindings[6];
        this.ivLeft = (ImageView) bindings[5];
        this.ivRight = (ImageView) bindings[7];
        this.llEvent = (LinearLayout) bindings[4];
        // The root is cast to CoordinatorLayout, so the layout's outer element must be one, or
        // construction throws ClassCastException.
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.view = (View) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityCropperBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_cropper_0" is accepted; anything else throws with
        // the tag found.
        if ("layout/activity_cropper_0".equals(view.getTag()))
        {
            return new ActivityCropperBinding(bindingComponent, view);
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
            // The flag is read under the same lock that invalidateAll and executeBindings use when
            // they write it.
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
