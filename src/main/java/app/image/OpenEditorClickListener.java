/*
 * Click listener that opens ImageEditActivity for the fragment's selected image, passing its Uri
 * and an editing flag under request code 994; with a null tag, clicks do nothing.
 */
package app.image;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.collage.ui.PhotoEditFragment;

import com.valsanor.splicingpicture.activity.ImageEditActivity;
import com.valsanor.splicingpicture.multitouch.controller.ImageEntity;

public final class OpenEditorClickListener implements View.OnClickListener {
    public final DialogUtils.DialogTag callback;

    public OpenEditorClickListener(DialogUtils.DialogTag dialogTag) {
        this.callback = dialogTag;
    }

    @Override
    public void onClick(View view) {
        PhotoEditFragment fragment;
        if (callback != null) {
            fragment = (PhotoEditFragment) callback;
            // selectedEntity and its source must be non-null, or the click throws before the
            // attachment check.
            ImageEntity entity = fragment.selectedEntity;
            Uri uri = entity.imageUri;

            entity.source.toString();

            if (fragment.isUiAttached()) {
                try {
                    Intent intent = new Intent(fragment.getActivity(), ImageEditActivity.class);
                    intent.putExtra("imageUri", uri);
                    intent.putExtra("isEditingImage", true);
                    // The result returns to the fragment under request code 994. Any exception
                    // while building or starting the intent is swallowed, so a failed launch shows
                    // nothing.
                    fragment.startActivityForResult(intent, 994);
                } catch (Exception exception) {
                }
            }
        }
    }
}
