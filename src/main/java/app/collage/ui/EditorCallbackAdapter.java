/*
 * Implements FilterFragment's callback by holding a PreviewFragment reference; PreviewFragment
 * installs one on its editor.
 */
package app.collage.ui;

public final class EditorCallbackAdapter
        implements FilterFragment.FilterCallback {

    // 引用PreviewFragment
    public final PreviewFragment fragment;

    public EditorCallbackAdapter(PreviewFragment fragment) {
        this.fragment = fragment;
    }
}
