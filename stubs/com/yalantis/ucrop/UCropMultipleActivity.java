// Stand-in for the picker library's uCrop several-photo crop screen (io.github.lucksiege:ucrop
// UCropMultipleActivity, not served): runs the app's CropActivity for each photo in turn.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;
import com.valsanor.splicingpicture.activity.CropActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * Crops the photos listed under EXTRA_CROP_TOTAL_DATA_SOURCE one after another, each into a CROP_
 * file beside the output Uri, and answers as the picker reads it: a JSON list, one cut per photo in
 * order, under MediaStore.EXTRA_OUTPUT. A crop left without RESULT_OK ends it with that result.
 */
public class UCropMultipleActivity extends Activity {
    public static final String EXTRA_CROP_TOTAL_DATA_SOURCE = "com.yalantis.ucrop.CropTotalDataSource";
    private final JSONArray cuts = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cropNext();
    }

    private void cropNext() {
        ArrayList<String> sources = getIntent().getStringArrayListExtra(EXTRA_CROP_TOTAL_DATA_SOURCE);
        if (cuts.length() == sources.size()) {
            setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cuts.toString()));
            finish();
            return;
        }
        String path = sources.get(cuts.length());
        Uri source = PictureMimeType.isContent(path) ? Uri.parse(path) : Uri.fromFile(new File(path));
        File dir = new File(UCrop.getOutput(getIntent()).getPath()).getParentFile();
        Uri output = Uri.fromFile(new File(dir, "CROP_" + (cuts.length() + 1) + "_" + System.currentTimeMillis() + ".jpg"));
        // Only source and output go into each crop intent, so options the picker put in the
        // incoming intent (aspect ratio, quality and the like) are not passed on, unlike the
        // library screen, which applies them.
        startActivityForResult(UCrop.of(source, output).getIntent(this).setClass(this, CropActivity.class), UCrop.REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            setResult(resultCode, data);
            finish();
            return;
        }
        try {
            cuts.put(new JSONObject().put("outPutPath", UCrop.getOutput(data).getPath())
                    .put("imageWidth", data.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, 0))
                    .put("imageHeight", data.getIntExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, 0))
                    .put("aspectRatio", data.getFloatExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 0f)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        cropNext();
    }
}
