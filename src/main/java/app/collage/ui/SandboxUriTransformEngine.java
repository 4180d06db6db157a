package app.collage.ui;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

import factory.CollectionProvider;

/**
 * Copies each picked file into the app sandbox and reports the copied path, keyed by the original
 * input.
 */
public final class SandboxUriTransformEngine implements UriToFileTransformEngine, CollectionProvider {
    @Override
    public void onUriToFileAsyncTransform(Context context, String input, String output, OnKeyValueResultCallbackListener result) {
        // With no listener there is nothing to report to, so no copy is made.
        if (result != null) {
            result.onCallback(input, SandboxTransformUtils.copyPathToSandbox(context, input, output));
        }
    }

    @Override
    public Object createCollection() {
        // Starts empty and maps strings to strings.
        return new LinkedTreeMap<String, String>();
    }
}
