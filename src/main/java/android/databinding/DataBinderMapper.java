/*
 * Resolves layout ids to binding classes and layout root tags back to layout ids. getDataBinder
 * dispatches on the id and hands the inflated root to that binding's static bind, which checks the
 * root's tag. getLayoutId goes the other way, reading the id from R.layout by reflection. No state
 * is kept, so the methods can be called in any order.
 */
package android.databinding;

import android.view.View;

import implies.photoeditor.snapphotofilters.R;
import implies.photoeditor.snapphotofilters.databinding.ActivityChooseImageBinding;
import implies.photoeditor.snapphotofilters.databinding.ActivityCropperBinding;
import implies.photoeditor.snapphotofilters.databinding.ActivityMainBinding;
import implies.photoeditor.snapphotofilters.databinding.DialogTagBinding;
import implies.photoeditor.snapphotofilters.databinding.DialogTextBinding;
import implies.photoeditor.snapphotofilters.databinding.FrgDialogMainStickerBinding;
import implies.photoeditor.snapphotofilters.databinding.SplashBinding;
import implies.photoeditor.snapphotofilters.databinding.ViewImageBinding;

/**
 * Maps each layout of the app to its binding class, as data binding's compiler would have written
 * it. DataBindingUtil looks the binding up here for setContentView and inflate.
 */
class DataBinderMapper {

    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Each case passes the same root and component to its binding's bind, which throws if the
     * root's tag names another layout. A layout id not listed here gives null instead of an
     * exception.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_choose_image:
                return ActivityChooseImageBinding.bind(view, bindingComponent);
            case R.layout.activity_cropper:
                return ActivityCropperBinding.bind(view, bindingComponent);
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, bindingComponent);
            // Here the binding class name, SplashBinding, doesn't follow the layout name
            // activity_splash, unlike the other cases.
            case R.layout.activity_splash:
                return SplashBinding.bind(view, bindingComponent);
            case R.layout.activity_view_image:
                return ViewImageBinding.bind(view, bindingComponent);
            case R.layout.dialog_tag:
                return DialogTagBinding.bind(view, bindingComponent);
            case R.layout.dialog_text:
                return DialogTextBinding.bind(view, bindingComponent);
            case R.layout.frg_dialog_main_sticker:
                return FrgDialogMainStickerBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * No layout of the app has a merge root, so none binds several views.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Turns a root tag such as "layout/activity_main_0" back into its layout id, 0 when unknown.
     */
    int getLayoutId(String tag) {
        // A null tag, or one lacking the prefix or the _0 suffix, is rejected before any
        // reflection is tried.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // Cuts the 7 characters of "layout/" and the 2 of "_0", so "layout/activity_main_0"
            // becomes "activity_main". That static int field of R.layout is then read with a null
            // receiver. A name with no such field throws NoSuchFieldException, which is caught
            // below as a ReflectiveOperationException.
            return R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /**
     * The app declares no binding variables; 0 is data binding's own "_all".
     */
    String convertBrIdToString(int id) {
        // Every nonzero id maps to null.
        return id == 0 ? "_all" : null;
    }
}
