/*
 * Keeps textItems and canvasTexts as parallel lists, so one index names a text's data and its
 * view; every add or remove must touch both at that index. currentIndex is -1 when nothing is
 * selected.
 */
package com.valsanor.splicingpicture.customView;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The text layer over the collage: canvasTexts[i] shows textItems[i]; currentIndex is the
 * selected text. Selecting a text deselects the others; removing one drops it from both lists.
 */
public class RelativeCustom extends RelativeLayout {
    public final Context context;
    public final int viewWidth;
    public final int viewHeight;
    public final List<TextDataItem> textItems = new ArrayList<>();
    public final List<CanvasText> canvasTexts = new ArrayList<>();
    public int currentIndex = -1;
    public final ViewGroup textContainer = this;
    public final ViewGroup.LayoutParams layoutParams;
    public CanvasText.OnSingleTapListener singleTapListener;
    public CanvasText.OnTextSelectedListener selectedListener = new CanvasText.OnTextSelectedListener() {
        @Override
        public void onTextSelected(CanvasText text) {
            // indexOf gives -1 for a text not in canvasTexts, which leaves no selection.
            currentIndex = canvasTexts.indexOf(text);
            // Only one text stays selected, because every other text is told to deselect.
            for (CanvasText other : canvasTexts) {
                if (other != text) {
                    other.setTextSelected(false);
                }
            }
        }
    };

    public RelativeCustom(Context context, int viewWidth, int viewHeight) {
        super(context);
        this.context = context;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        // Sized to the whole text layer, viewWidth by viewHeight.
        layoutParams = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
    }

    public void updateLayout() {
        requestLayout();
        invalidate();
    }

    public final class TextRemoveListener implements CanvasText.OnTextRemoveListener {
        @Override
        public void onTextRemoved(CanvasText text) {
            int index = canvasTexts.indexOf(text);
            // The same index is removed from both lists to keep them parallel.
            canvasTexts.remove(index);
            textItems.remove(index);
            // Selection moves to the last remaining text, or to -1 once the list is empty.
            currentIndex = canvasTexts.size() - 1;
        }
    }
}
