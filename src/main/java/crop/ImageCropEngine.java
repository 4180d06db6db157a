/*
 * Hands the picker's crop request to uCrop: it builds the uCrop intent for the source and
 * destination, points it at CropActivity, and switches to the several-photo screen when more than
 * one path was picked. The cut comes back through the fragment's onActivityResult under
 * requestCode.
 */
package crop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;
import com.valsanor.splicingpicture.activity.CropActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropMultipleActivity;

import java.util.ArrayList;

/**
 * The picker's crop engine: opens the picked image in CropActivity (uCrop), which writes the cut
 * to destinationUri and returns it to the picker fragment under requestCode. Several photos go to
 * the several-photo screen, which runs CropActivity for each and returns the list of cuts.
 */
public final class ImageCropEngine implements CropFileEngine {
    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        Context context = fragment.requireContext();
        // UCrop.of stores both URIs as intent extras, and setClass below only changes the target,
        // so those extras go with whichever activity is started.
        Intent intent = UCrop.of(srcUri, destinationUri).getIntent(context);
        intent.setClass(context, CropActivity.class);
        // An empty or one-path list stays on CropActivity; a null list throws here.
        if (dataSource.size() > 1) {
            intent.setClass(context, UCropMultipleActivity.class).putStringArrayListExtra(UCropMultipleActivity.EXTRA_CROP_TOTAL_DATA_SOURCE, dataSource);
        }
        fragment.startActivityForResult(intent, requestCode);
    }
}
