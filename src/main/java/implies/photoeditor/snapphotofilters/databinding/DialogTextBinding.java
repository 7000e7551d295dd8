/*
 * Holds typed references to the views of the dialog_text layout. The constructor walks the
 * inflated tree once with mapBindings, placing each view found by id in the slot that viewsWithIds
 * gives it, with the root in slot 0. The layout has no variables, so the dirty flag only records
 * whether a rebind is pending, and executeBindings just clears it.
 */
package implies.photoeditor.snapphotofilters.databinding;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import implies.photoeditor.snapphotofilters.R;

/**
 * Binds dialog_text: a text input and the layout that wraps it.
 */
public class DialogTextBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns. Slot 0 is the root, so the ids
     * start at 1 and the array needs three slots.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final TextInputEditText etText;
    public final TextInputLayout tilText;
    private final LinearLayout rootLayout;
    /**
     * Starts with every bit set, is set to 1 by the invalidateAll in the constructor, and drops to
     * 0 once executeBindings runs.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.tilText, 1);
        viewsWithIds.put(R.id.etText, 2);
    }

    public DialogTextBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.etText = (TextInputEditText) bindings[2];
        this.tilText = (TextInputLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared once the views are found, so a later bind on the same
        // root fails its tag check and throws.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only a root tagged "layout/dialog_text_0" is accepted. Anything else throws.
     */
    public static DialogTextBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/dialog_text_0".equals(view.getTag()))
        {
            return new DialogTextBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    protected void executeBindings() {
        // dirtyFlags is only read or written while holding this object's lock.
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
        // requestRebind runs after the flag is set and outside the lock, so the scheduled pass
        // finds the binding dirty.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever asks for a rebind.
        return false;
    }

}
