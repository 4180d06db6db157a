/*
 * Implements the picture picker's Uri-to-file hook by handing the source path and MIME type to the
 * library's sandbox copy helper.
 */
package app.agreement;

import android.content.Context;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

/**
 * Copies a picked file into the sandbox and reports the copy keyed by its source path.
 */
public final class SelectFrameTransformEngine implements UriToFileTransformEngine {
    @Override
    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener onKeyValueResultCallbackListener) {
        // With no listener there is nowhere to report the copy, so the copy is skipped rather than
        // made and thrown away.
        if (onKeyValueResultCallbackListener != null) {
            // The key is srcPath unchanged, so the caller can match each copy to the input it
            // asked for.
            onKeyValueResultCallbackListener.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
        }
    }
}
