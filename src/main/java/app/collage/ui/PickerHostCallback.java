/*
 * A dialog marker that only holds a reference to its PhotoEditFragment host.
 */
package app.collage.ui;

import app.image.DialogUtils;

public final class PickerHostCallback implements DialogUtils.DialogMarker {

    public final PhotoEditFragment host;

    public PickerHostCallback(PhotoEditFragment host) {
        this.host = host;
    }
}
