package crop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;
import com.valsanor.splicingpicture.activity.CropActivity;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;

/**
 * The picker's crop engine: opens the picked image in CropActivity (uCrop), which writes the cut
 * to destinationUri and returns it to the picker fragment under requestCode.
 */
public final class ImageCropEngine implements CropFileEngine {
    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        Context context = fragment.requireContext();
        Intent intent = UCrop.of(srcUri, destinationUri).getIntent(context);
        intent.setClass(context, CropActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }
}
