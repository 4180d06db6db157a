/*
 * Confirm button of the paint-size dialog: it closes the dialog, then pushes the size shown in the
 * preview into the host's paint view.
 */
package app.image;

import android.app.Dialog;
import android.view.View;

import com.valsanor.splicingpicture.customView.FingerPaintView;
import com.valsanor.splicingpicture.customView.PreviewDrawingView;

import app.edit.action.DrawAction;

public final class PaintConfirmListener implements View.OnClickListener {
    public final Dialog dialog;

    public final PaintSizeHost host;
    public final PreviewDrawingView previewView;

    @Override
    public void onClick(View view) {
        // Dismissal happens before the null check, so the dialog closes even when there is no
        // host.
        dialog.dismiss();
        if (host != null) {
            // Reads the size at click time, which is whatever value the seek bar's
            // PaintSizeListener last set on the preview.
            float paintSize = previewView.getPaintSize();
            // Host must be a DrawAction whose editView is a FingerPaintView, otherwise these
            // casts throw.
            DrawAction drawAction = (DrawAction) host;
            FingerPaintView paintView = (FingerPaintView) drawAction.editView;
            paintView.setPaintSize(paintSize);
        }
    }

    public PaintConfirmListener(Dialog dialog, PaintSizeHost host, PreviewDrawingView previewView) {
        super();
        this.dialog = dialog;
        this.host = host;
        this.previewView = previewView;
    }
}
