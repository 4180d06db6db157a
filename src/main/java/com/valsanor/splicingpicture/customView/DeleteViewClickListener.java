/*
 * Dialog button listener that, whichever button fired it, asks the CanvasText it was built with to
 * delete the view it was built with.
 */
package com.valsanor.splicingpicture.customView;

import android.content.DialogInterface;
import android.view.View;

public final class DeleteViewClickListener implements DialogInterface.OnClickListener {

    public DeleteViewClickListener(CanvasText textParent, View view) {
        this.text = textParent;
        this.view = view;
    }

    public final CanvasText text;
    public final View view;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        text.deleteView(view);
    }
}
