/*
 * Lets a sticker dialog pass the chosen asset path to the activity hosting it.
 */
package implies.photoeditor.snapphotofilters.listener;

/**
 * Told by the sticker dialogs which picture was picked, as an assets path such as
 * "sticker/circle.png".
 */
public interface StickerListener {

    void addSticker(String path);
}
