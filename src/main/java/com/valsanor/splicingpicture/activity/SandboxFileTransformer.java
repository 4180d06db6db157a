/*
 * Picture-selector engine that turns a source path into a file in the app's sandbox.
 * SandboxTransformUtils makes the copy, and the callback gets the source path as key and the
 * copy's path as value. With a null callback nothing is copied.
 */
package com.valsanor.splicingpicture.activity;

import android.content.Context;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

public final class SandboxFileTransformer implements UriToFileTransformEngine {
    @Override
    public final void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
        if (call != null) {
            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
        }
    }
}
