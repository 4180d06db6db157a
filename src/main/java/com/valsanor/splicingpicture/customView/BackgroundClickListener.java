/*
 * Passes a tap on the layout's background image to the PhotoLayout's quick action listener; when
 * no listener is set, the tap is dropped.
 */
package com.valsanor.splicingpicture.customView;

/** A tap on the template's background asks the editor for a new background picture. */
public class BackgroundClickListener implements TransitionImageView.OnImageClickListener {
    public final PhotoLayout photoLayout;

    public BackgroundClickListener(PhotoLayout photoLayout) {
        this.photoLayout = photoLayout;
    }

    @Override
    public void onImageClick(TransitionImageView view) {
        if (photoLayout.quickActionClickListener != null) {
            photoLayout.quickActionClickListener.onBackgroundClick(view);
        }
    }
}
