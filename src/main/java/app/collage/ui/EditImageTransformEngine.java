/*
 * Serves as the picker's Uri-to-file engine for the edit screen: each picked input is copied into
 * the app sandbox by the library helper.
 */
package app.collage.ui;

import android.content.Context;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

/**
 * Copies picked files into the sandbox like the other engines.
 */
public final class EditImageTransformEngine implements UriToFileTransformEngine {
    @Override
    public void onUriToFileAsyncTransform(Context context, String input, String mimeType, OnKeyValueResultCallbackListener result) {
        // A null result listener means the copy is not made at all.
        if (result != null) {
            // The result is keyed by the original input string, so the caller can look up the
            // sandbox copy for each item it passed in.
            result.onCallback(input, SandboxTransformUtils.copyPathToSandbox(context, input, mimeType));
        }
    }
}
