/*
 * Gives typed access to the toolbar, grid and banner of frg_dialog_main_sticker. The constructor
 * has mapBindings search the inflated tree once, placing each view in the slot given by
 * viewsWithIds: the root LinearLayout in slot 0, four slots in all. No variables or observables
 * are bound, so the rebind cycle only sets and clears a dirty flag.
 */
package implies.photoeditor.snapphotofilters.databinding;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import implies.photoeditor.snapphotofilters.R;

/**
 * Binds frg_dialog_main_sticker: a toolbar over a grid, with the banner below. The sticker dialogs
 * and MyImageActivity share it.
 */
public class FrgDialogMainStickerBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slots 1 to 3 are assigned in the static block below. Each slot must match the bindings index
     * read for that view in the constructor.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final AdView adView;
    public final RecyclerView recyclerView;
    private final LinearLayout rootLayout;
    public final Toolbar toolbar;
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.recyclerView, 2);
        viewsWithIds.put(R.id.adView, 3);
    }

    public FrgDialogMainStickerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.adView = (AdView) bindings[3];
        this.recyclerView = (RecyclerView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's tag means a later bind on the same root no longer matches and
        // throws.
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only a root tagged "layout/frg_dialog_main_sticker_0" is accepted. Anything else throws.
     */
    public static FrgDialogMainStickerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Compares the view's tag with this layout's root tag. A view from another layout, or a
        // root whose tag the constructor already cleared, reaches the throw below.
        if ("layout/frg_dialog_main_sticker_0".equals(view.getTag()))
        {
            return new FrgDialogMainStickerBinding(bindingComponent, view);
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
        // True from construction or invalidateAll until the next executeBindings.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Schedules the pass that runs executeBindings and clears the flag.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
