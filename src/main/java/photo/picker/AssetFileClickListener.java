package photo.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Objects;

import app.collage.ui.ImageResultHostCallback;
import app.collage.ui.StickerFragment;

public final class AssetFileClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // The position is read at click time, not at bind time, so it matches the row's current
        // place in the list.
        String path = adapter.paths.get(holder.getAbsoluteAdapterPosition()).toString();
        ImageResultHostCallback hostCallback = (ImageResultHostCallback) adapter.callback;
        // The cast lets a null callback through; this check makes it fail here instead of at the
        // first field access.
        Objects.requireNonNull(hostCallback);

        Intent intent = new Intent();
        File tempFile;
        if (path.startsWith("assets://")) {
            String assetPath = path.substring(9);
            Context activity = hostCallback.host.fragment.getActivity();
            String extractAssetFolder = StickerFragment.assetRoot;

            // Copy the asset into the local folder unless it is already there
            try {
                File assetFile = new File(assetPath);
                // Only the file name is kept, so the example above is copied to assetRoot +
                // "/cat.png", and assets with the same file name share one copy.
                String destination = extractAssetFolder.concat("/").concat(assetFile.getName());
                tempFile = new File(destination);
                // An existing non-empty copy is reused; an empty file counts as missing and is
                // copied again.
                if (!tempFile.exists() || tempFile.length() == 0L) {
                    tempFile.getParentFile().mkdirs();
                    try (InputStream input = activity.getAssets().open(assetPath);
                         FileOutputStream output = new FileOutputStream(tempFile)) {
                        byte[] buffer = new byte[2048];

                        // Copies 2048 bytes at a time until read returns -1 at end of stream.
                        while (true) {
                            int length = input.read(buffer);
                            if (length == -1) {
                                break;
                            }

                            output.write(buffer, 0, length);
                        }
                        output.flush();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A partial copy is removed, so the next click copies the asset again.
                new File(extractAssetFolder, new File(assetPath).getName()).delete();
                tempFile = null;
            }
        } else {
            tempFile = new File(path);
        }

        if (tempFile != null) {
            hostCallback.host.fragment.stickerPaths.add(tempFile.getAbsolutePath());
            // The extra carries every path collected so far in this fragment, not just the one
            // tapped.
            intent.putExtra("selectedImages", hostCallback.host.fragment.stickerPaths);
            hostCallback.host.fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            hostCallback.host.fragment.getActivity().finish();
        }

    }
    public AssetFileClickListener(FilePathAdapter adapter, FilePathAdapter.FilePathHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public final FilePathAdapter.FilePathHolder holder;
    public final FilePathAdapter adapter;
}
