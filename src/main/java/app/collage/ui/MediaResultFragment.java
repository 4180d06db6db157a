/*
 * A base fragment that keeps its activity title in sync and routes activity results and picker
 * callbacks to overridable hooks. onAttach stores the context and sets the title, and onStart sets
 * it again. onActivityResult decodes the picker and editor results into file Uris plus paths and
 * calls the matching hook. Subclasses override the empty hooks to react.
 */
package app.collage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaResultFragment extends Fragment {
    /**
     * These are request codes matched in onActivityResult. An activity must be started with one of
     * them for its result to reach the hooks.
     */
    private static final int EDIT_IMAGE = 994;
    private static final int IMAGE_PICKER = 996;

    /**
     * This is set in onAttach. updateTitle and the permission listeners cast it to
     * FragmentActivity.
     */
    public Context context;
    public String title = null;

    /**
     * This applies title to the activity and, for an AppCompatActivity that has a support action
     * bar, to that bar too. It does nothing while detached.
     */
    public final void updateTitle() {
        title = title;
        if(this.isUiAttached()) {
            ((FragmentActivity) context).setTitle(title);
            if(context instanceof AppCompatActivity) {
                ActionBar actionBar = ((AppCompatActivity) context).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(title);
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, and data must then be non-null.
        if(resultCode == Activity.RESULT_OK) {
            data.getData();
            switch (requestCode) {
                case IMAGE_PICKER:
                    // Each path in selectedImages becomes a file Uri in the same order. A missing
                    // or empty list skips the hook.
                    ArrayList<String> imagePaths = data.getStringArrayListExtra("selectedImages");
                    if(imagePaths != null && imagePaths.size() > 0) {
                        Uri[] images = new Uri[imagePaths.size()];
                        for(int i = 0; i < images.length; i++) {
                            images[i] = Uri.fromFile(new File(imagePaths.get(i)));
                        }
                        onImagesReturned(images, imagePaths);
                    }
                    break;

                case EDIT_IMAGE:
                    // editedImage must be present, because a null path makes new File throw.
                    String path = data.getStringExtra("editedImage");
                    Uri editedImage = Uri.fromFile(new File(path));
                    onImageEdited(editedImage, path);
                    break;
            }
        }
    }

    public final boolean isUiAttached()
    {
        // This is true only while the fragment is added and has an activity, and it guards the
        // cast in updateTitle.
        return isAdded() && getActivity() != null;
    }

    /**
     * These are empty hooks for subclasses. The callbacks in this package call onImageSelected and
     * onImagesSelected, and onActivityResult calls onImageEdited and onImagesReturned.
     */
    public void onImageSelected(Uri image, String path){

    }
    public void onImageEdited(Uri image, String path){

    }
    public void onImagesReturned(Uri[] images, List<String> paths){

    }
    public void onImagesSelected(Uri[] images, List<String> paths){

    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        updateTitle();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);


    }
    @Override
    public final void onStart() {
        super.onStart();
        updateTitle();
    }
}
