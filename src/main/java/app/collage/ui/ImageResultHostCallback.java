/*
 * A result callback that only keeps a reference to its StickerLoadTask host and declares no
 * methods of its own.
 */
package app.collage.ui;

import callback.ResultCallback;

public final class ImageResultHostCallback implements ResultCallback {

    public final StickerLoadTask host;

    public ImageResultHostCallback(StickerLoadTask host) {
        this.host = host;
    }
}
