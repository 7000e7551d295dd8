/*
 * Gives the editor screen typed access to its views: toolbar, ad banner, the image and sticker
 * area, a tag label with a delete button, an orientation panel with four rotate buttons, and a row
 * of menu entries. The constructor fills a 29-slot array through mapBindings, with slot 0 for the
 * root and 1 to 28 for the ids in viewsWithIds, and casts each slot to its field type. The static
 * block that fills viewsWithIds sits near the end but runs when the class loads, before any
 * constructor. The layout declares no variables, so setVariable and onFieldChange always return
 * false and the dirty flag only marks a pending rebind.
 */
package implies.photoeditor.snapphotofilters.databinding;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.rey.material.widget.LinearLayout;

import implies.photoeditor.snapphotofilters.R;
import implies.photoeditor.snapphotofilters.widget.TextView;

public class ActivityMainBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Declared here but filled in the static block near the bottom of the class; it must be
     * complete before the first constructor call, and class loading guarantees that.
     */
    private static final SparseIntArray viewsWithIds;

    public final AdView adView;
    /**
     * Filled from the view with id flMain, slot 3.
     */
    public final FrameLayout stickerContainer;
    public final ImageView imageView;
    public final ImageView ivDeleteTag;
    public final ImageView ivMainBackground;
    public final ImageView ivMainImage;
    public final ImageView ivRotateDown;
    public final ImageView ivRotateLeft;
    public final ImageView ivRotateRight;
    public final ImageView ivRotateUp;
    /**
     * These use the material LinearLayout, while llParentMenu and llOrientation use
     * android.widget.LinearLayout. Each cast must match the class used in the layout, or
     * construction fails with ClassCastException.
     */
    public final LinearLayout llMenuBackground;
    public final LinearLayout llMenuColorPicker;
    public final LinearLayout llMenuEffect;
    public final LinearLayout llMenuOrientation;
    public final LinearLayout llMenuSticker;
    public final LinearLayout llMenuTag;
    public final LinearLayout llMenuText;
    public final LinearLayout llMenuTextColor;
    public final LinearLayout llMenuTurban;
    public final android.widget.LinearLayout llParentMenu;
    public final android.widget.LinearLayout llOrientation;
    private final CoordinatorLayout rootLayout;
    public final RelativeLayout rlMenu;
    /**
     * Filled from rlTagView, slot 6; tvTag below comes from tvTagText, slot 7, and llOrientation
     * comes from llViewOrientation, slot 13.
     */
    public final RelativeLayout tagLayout;
    public final RelativeLayout rlViewBackground;
    public final RecyclerView rvBackground;
    /**
     * textView is the app's own TextView widget, while tvTag is the platform TextView. The
     * same casting rule applies.
     */
    public final TextView textView;
    public final Toolbar toolbar;
    public final android.widget.TextView tvTag;
    /**
     * The flag is -1 before invalidateAll runs, then 1 until executeBindings clears it to 0.
     */
    private long dirtyFlags = -1;

    public ActivityMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);


        // 29 is the 28 mapped ids plus the root; each slot from 0 to 28 is read exactly once
        // below, so a new id needs a new slot number, this count raised and a matching cast.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, includes, viewsWithIds);


        this.adView = (AdView) bindings[2];

        this.stickerContainer = (FrameLayout) bindings[3];
        // Slot 24 holds the view with id imageView, listed between llMenuTextColor and llMenuTag
        // in the map.
        this.imageView = (ImageView) bindings[24];
        this.ivDeleteTag = (ImageView) bindings[8];
        this.ivMainBackground = (ImageView) bindings[4];
        this.ivMainImage = (ImageView) bindings[5];
        this.ivRotateDown = (ImageView) bindings[17];
        this.ivRotateLeft = (ImageView) bindings[14];
        this.ivRotateRight = (ImageView) bindings[15];
        this.ivRotateUp = (ImageView) bindings[16];
        this.llMenuBackground = (LinearLayout) bindings[21];
        this.llMenuColorPicker = (LinearLayout) bindings[11];
        this.llMenuEffect = (LinearLayout) bindings[27];
        this.llMenuOrientation = (LinearLayout) bindings[26];
        this.llMenuSticker = (LinearLayout) bindings[28];
        this.llMenuTag = (LinearLayout) bindings[25];
        this.llMenuText = (LinearLayout) bindings[22];
        this.llMenuTextColor = (LinearLayout) bindings[23];
        this.llMenuTurban = (LinearLayout) bindings[19];
        // llParentMenu and llOrientation are cast to the platform LinearLayout here; the other
        // menu entries use the material one imported at the top.
        this.llParentMenu = (android.widget.LinearLayout) bindings[9];
        this.llOrientation = (android.widget.LinearLayout) bindings[13];
        // The root must be a CoordinatorLayout for this cast to pass.
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlMenu = (RelativeLayout) bindings[18];
        this.tagLayout = (RelativeLayout) bindings[6];
        this.rlViewBackground = (RelativeLayout) bindings[10];
        this.rvBackground = (RecyclerView) bindings[12];
        this.textView = (TextView) bindings[20];
        this.toolbar = (Toolbar) bindings[1];
        this.tvTag = (android.widget.TextView) bindings[7];


        setRootTag(root);

        invalidateAll();
    }

    public static ActivityMainBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_main_0" is accepted; a view from any other layout,
        // or an untagged one, throws a RuntimeException naming the tag.
        if ("layout/activity_main_0".equals(view.getTag()))
        {
            return new ActivityMainBinding(bindingComponent, view);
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
            // Setting 1 marks a rebind as pending; requestRebind schedules executeBindings, which
            // clears it again.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    static {

        // Slot numbers follow the order of the ids in this block, from 1 for toolbar to 28 for
        // llMenuSticker; each view's slot must equal the index cast for its field in the
        // constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.adView, 2);
        viewsWithIds.put(R.id.flMain, 3);
        viewsWithIds.put(R.id.ivMainBackground, 4);
        viewsWithIds.put(R.id.ivMainImage, 5);
        viewsWithIds.put(R.id.rlTagView, 6);
        viewsWithIds.put(R.id.tvTagText, 7);
        viewsWithIds.put(R.id.ivDeleteTag, 8);
        viewsWithIds.put(R.id.llParentMenu, 9);
        viewsWithIds.put(R.id.rlViewBackground, 10);
        viewsWithIds.put(R.id.llMenuColorPicker, 11);
        viewsWithIds.put(R.id.rvBackground, 12);
        viewsWithIds.put(R.id.llViewOrientation, 13);
        viewsWithIds.put(R.id.ivRotateLeft, 14);
        viewsWithIds.put(R.id.ivRotateRight, 15);
        viewsWithIds.put(R.id.ivRotateUp, 16);
        viewsWithIds.put(R.id.ivRotateDown, 17);
        viewsWithIds.put(R.id.rlMenu, 18);
        viewsWithIds.put(R.id.llMenuTurban, 19);
        viewsWithIds.put(R.id.textView, 20);
        viewsWithIds.put(R.id.llMenuBackground, 21);
        viewsWithIds.put(R.id.llMenuText, 22);
        viewsWithIds.put(R.id.llMenuTextColor, 23);
        viewsWithIds.put(R.id.imageView, 24);
        viewsWithIds.put(R.id.llMenuTag, 25);
        viewsWithIds.put(R.id.llMenuOrientation, 26);
        viewsWithIds.put(R.id.llMenuEffect, 27);
        viewsWithIds.put(R.id.llMenuSticker, 28);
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
