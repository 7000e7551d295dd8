/*
 * Holds the two views of the dialog_tag layout, a text input layout and its edit field, plus the
 * root. mapBindings fills three slots with the root first, and the constructor casts each slot to
 * its field. The layout has no variables, so only the pending-rebind flag is tracked.
 */
package implies.photoeditor.snapphotofilters.databinding;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import implies.photoeditor.snapphotofilters.R;

public class DialogTagBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final TextInputEditText etTag;
    public final TextInputLayout tilTag;
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        // The id ilTag fills slot 1 and is read into the tilTag field; etTag fills slot 2.
        viewsWithIds.put(R.id.ilTag, 1);
        viewsWithIds.put(R.id.etTag, 2);
    }

    public DialogTagBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.etTag = (TextInputEditText) bindings[2];
        this.tilTag = (TextInputLayout) bindings[1];
        // The root must be a platform LinearLayout, or the cast throws ClassCastException.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static DialogTagBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root tagged with anything other than "layout/dialog_tag_0" throws a RuntimeException
        // showing the tag.
        if ("layout/dialog_tag_0".equals(view.getTag()))
        {
            return new DialogTagBinding(bindingComponent, view);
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
