/*
 * Reuses the sticker dialog unchanged except for the assets folder, whose name also becomes the
 * toolbar title.
 */
package implies.photoeditor.snapphotofilters.fragment;

/**
 * The sticker dialog for the pictures in assets/turban.
 */
public class MainStickerDialogFragment extends StickerDialogFragment {

    public static MainStickerDialogFragment newInstance() {
        return new MainStickerDialogFragment();
    }

    @Override
    protected String getFolder() {
        return "turban";
    }
}
