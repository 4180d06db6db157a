/*
 * Drives the collage editor's text panel under Robolectric with native graphics. One helper opens
 * the panel from the edit activity, another fills the input and confirms, and a third sends touch
 * events straight to a CanvasText. The tests check four things: a confirmed text is added to the
 * activity's text layout in the picked font and colour and shows in the rendered collage; empty
 * input and the word TEXT are refused; a tap reopens the panel on an existing text while a drag
 * moves it; and the delete handle removes a text after a confirmation dialog. Each action is
 * followed by idling the main looper so posted work has run before the assertions.
 */
package app.collage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.activity.EditImageActivity;
import com.valsanor.splicingpicture.customView.CanvasText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextPanelTest {

    /**
     * Clicks the edit-text button and idles the main looper so the fragment transaction is
     * committed before the fragment is read back from the activity's textFragment field.
     */
    static TextEditFragment openTextPanel(EditImageActivity activity) {
        activity.findViewById(R.id.edit_text_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (TextEditFragment) activity.textFragment;
    }

    /**
     * Sets the input field and presses OK; the idle lets any posted UI update run, so callers may
     * assert right after returning.
     */
    static void type(TextEditFragment panel, String text) {
        ((EditText) panel.getView().findViewById(R.id.text_input)).setText(text);
        panel.getView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Down time and event time are both the current uptime, and the meta state is zero, so each
     * event carries no modifier keys.
     */
    static void touch(CanvasText text, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * Counts only pixels exactly equal to the colour, so blended edge pixels are not counted;
     * every pixel is visited, width times height.
     */
    static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) == color) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void aTypedTextIsAddedInItsColourAndDrawnIntoTheCollage() throws Exception {
        EditImageActivity activity = FilterPanelTest.open().get();
        TextEditFragment panel = openTextPanel(activity);
        // The font list adapter arrives asynchronously. This polls up to 300 times, about three
        // seconds of sleep, idling the looper each round; if the adapter never arrives, the next
        // line fails on a null adapter.
        for (int i = 0; i < 300 && panel.fontList.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, panel.fontList.getAdapter().getItemCount());
        // The RecyclerView gets no real layout here, so it is measured and laid out by hand at 320
        // by 100 to make its first item view exist and be clickable.
        panel.fontList.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        panel.fontList.layout(0, 0, 320, 100);
        panel.fontList.getChildAt(0).performClick();
        assertEquals("fonts/DejaVuSansMono.ttf", panel.textItem.getFontPath());
        panel.getView().findViewById(R.id.btn_colorPicker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The colour picker is a dialog fragment found by its tag; onColorChanged sets the colour
        // and the positive button confirms it.
        ColorPickerDialog picker = (ColorPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog_color");
        picker.onColorChanged(Color.MAGENTA);
        ((androidx.appcompat.app.AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing a colour alone draws nothing: no magenta pixel exists until a text has been
        // typed.
        assertEquals(0, count(activity.renderCollage(), Color.MAGENTA));

        type(panel, "Hello");
        assertEquals(1, activity.textLayout.canvasTexts.size());
        CanvasText text = activity.textLayout.canvasTexts.get(0);
        assertEquals("Hello", text.textData.message);
        assertTrue(text.textSelected);
        assertFalse(panel.isVisible());
        // The check asks for more than 20 magenta pixels rather than an exact count, since the
        // number of glyph pixels depends on font rendering.
        assertTrue(count(activity.renderCollage(), Color.MAGENTA) > 20);
    }

    @Test
    public void anEmptyTextOrTheWordTextIsRefused() throws Exception {
        EditImageActivity activity = FilterPanelTest.open().get();
        TextEditFragment panel = openTextPanel(activity);
        type(panel, "");
        // Empty input is answered with this toast and the panel stays open.
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        type(panel, "TEXT");
        // Neither refusal creates the text layout, so the field is still null.
        assertNull(activity.textLayout);
        assertTrue(panel.isVisible());
    }

    @Test
    public void aTapOnATextEditsItAndADragMovesIt() throws Exception {
        EditImageActivity activity = FilterPanelTest.open().get();
        type(openTextPanel(activity), "One");
        type(openTextPanel(activity), "Two");
        assertEquals(2, activity.textLayout.canvasTexts.size());
        CanvasText first = activity.textLayout.canvasTexts.get(0);
        CanvasText second = activity.textLayout.canvasTexts.get(1);
        // the two new texts start at the same place; moving the second uncovers the first
        float x = second.textData.xPos;
        touch(second, MotionEvent.ACTION_DOWN, second.textBounds.centerX(), second.textBounds.centerY());
        // The move goes 60 left and 50 down from the down point.
        touch(second, MotionEvent.ACTION_MOVE, second.textBounds.centerX() - 60, second.textBounds.centerY() + 50);
        touch(second, MotionEvent.ACTION_UP, second.textBounds.centerX(), second.textBounds.centerY());
        assertTrue(second.textData.xPos < x);

        // A down and up with no move counts as a tap. It selects the first text, deselects the
        // second and reopens the panel filled with the first text's message.
        touch(first, MotionEvent.ACTION_DOWN, first.textBounds.centerX(), first.textBounds.centerY());
        touch(first, MotionEvent.ACTION_UP, first.textBounds.centerX(), first.textBounds.centerY());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.textLayout.currentIndex);
        assertFalse(second.textSelected);
        TextEditFragment panel = (TextEditFragment) activity.textFragment;
        assertEquals("One", panel.inputField.getText().toString());
        // Confirming while a text is selected edits it in place: the count stays 2 and only the
        // first text's message changes.
        type(panel, "Uno");
        assertEquals(2, activity.textLayout.canvasTexts.size());
        assertEquals("Uno", first.textData.message);
        assertEquals("Two", second.textData.message);
    }

    @Test
    public void theDeleteHandleRemovesTheSelectedTextAfterAsking() throws Exception {
        EditImageActivity activity = FilterPanelTest.open().get();
        type(openTextPanel(activity), "Bye");
        CanvasText text = activity.textLayout.canvasTexts.get(0);
        // A down on the delete handle's centre is enough on its own to raise the confirmation
        // dialog.
        touch(text, MotionEvent.ACTION_DOWN, text.deleteBounds.centerX(), text.deleteBounds.centerY());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming removes the text from the CanvasText list, from the item list and from the
        // view hierarchy alike.
        assertTrue(activity.textLayout.canvasTexts.isEmpty());
        assertTrue(activity.textLayout.textItems.isEmpty());
        assertEquals(0, activity.textLayout.getChildCount());
    }
}
