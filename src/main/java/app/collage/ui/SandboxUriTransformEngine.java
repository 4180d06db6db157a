/*
 * A Uri-to-file engine for the picture selector library. It copies each input into the app sandbox
 * with SandboxTransformUtils and reports the copied path, keyed by the original input.
 */
package app.collage.ui;

import android.content.Context;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

public final class SandboxUriTransformEngine implements UriToFileTransformEngine {
    @Override
    public void onUriToFileAsyncTransform(Context context, String input, String mimeType, OnKeyValueResultCallbackListener result) {
        // With no listener, nothing is copied.
        if (result != null) {
            result.onCallback(input, SandboxTransformUtils.copyPathToSandbox(context, input, mimeType));
        }
    }
}
