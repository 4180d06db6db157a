/*
 * Shows the free collage editor by adding PhotoEditFragment as the whole content view on first
 * creation.
 */
package com.valsanor.splicingpicture.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.collage.ui.PhotoEditFragment;

/** The free collage screen: it only hosts PhotoEditFragment, which brings its own title bar. */
public class PhotoFreeActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new PhotoEditFragment())
                    .commit();
        }
    }
}
