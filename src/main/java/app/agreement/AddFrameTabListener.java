/*
 * Drives the frame editor's bottom tabs: the active tab's icon is tinted and its tag, compared
 * with string resources, decides what appears. Selecting a tab can open the picker dialog, show
 * the option, control or edit panel, start the sticker screen, open the text popup or show a hint
 * toast. The panels a branch does not show are hidden. Reselecting repeats only the picker,
 * sticker, watermark and filter actions, so tapping an open panel tab again only re-tints it.
 * Unselecting restores the white icon.
 */
package app.agreement;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Toast;

import com.valsanor.splicingpicture.R;
import com.google.android.material.tabs.TabLayout;
import com.valsanor.splicingpicture.activity.AddFrameActivity;
import com.valsanor.splicingpicture.activity.AddStickActivity;

public final class AddFrameTabListener implements TabLayout.OnTabSelectedListener {
    public final AddFrameActivity activity;

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
        Context context = this.activity.activity;
        // onTabReselected and onTabSelected tint the tab icon with the highlight colour.
        // onTabUnselected sets it back to white.
        int color = context.getColor(R.color.color_primary);
        // getIcon must return non-null, as the colour filter is applied without a check.
        tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        // Tags are compared with equals on the tag, so every tab needs a non-null tag; a tag
        // matching no resource gets only the tint.
        if (tab.getTag().equals(this.activity.getResources().getString(R.string.modelId65))) {
            // The picker dialog may be null; then only the panels are hidden.
            Dialog dialog = this.activity.pickerDialog;
            if (dialog != null) {
                dialog.show();
            }
            // Hiding all three panels leaves the picker dialog as the only editing surface.
            this.activity.binding.editPanel.setVisibility(View.GONE);
            this.activity.optionPanel.setVisibility(View.GONE);
            this.activity.controlPanel.setVisibility(View.GONE);
        } else if (tab.getTag().equals(this.activity.getResources().getString(R.string.modelId66))) {
            this.activity.binding.editPanel.setVisibility(View.GONE);
            this.activity.controlPanel.setVisibility(View.GONE);
            this.activity.optionPanel.setVisibility(View.GONE);
            Intent intent = new Intent(this.activity.activity, AddStickActivity.class);
            intent.putExtra("packageType", "sticker");
            // 9960 is the request code handed back to the activity's onActivityResult when the
            // sticker screen returns.
            this.activity.startActivityForResult(intent, 9960);
        } else if (tab.getTag().equals(this.activity.getResources().getString(R.string.text_controller_watermark))) {
            this.activity.controlPanel.setVisibility(View.GONE);
            this.activity.optionPanel.setVisibility(View.GONE);
            this.activity.binding.editPanel.setVisibility(View.GONE);
            // No popup fields are set before showing here, so the popup shows whatever they
            // already hold.
            this.activity.textStylePopup.showWithBold(this.activity.binding.root, Boolean.FALSE);
        } else if (tab.getTag().equals(this.activity.getResources().getString(R.string.text_controller_filter))) {
            this.activity.controlPanel.setVisibility(View.GONE);
            this.activity.optionPanel.setVisibility(View.GONE);
            // editPanel is left as it is in this branch; the toast only asks the user to tap an
            // image.
            Toast.makeText(this.activity.activity, "请点击图片", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        // Resets the icon to white so only the selected tab keeps the highlight colour.
        Context context = this.activity.activity;
        int color = context.getColor(R.color.white);
        tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Repeats onTabReselected's branches and adds three more. Two of them show the option or
     * control panel, and one shows editPanel.
     */
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Context context = this.activity.activity;
        int color = context.getColor(R.color.color_primary);
        tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        if (tab.getTag().equals(this.activity.getResources().getString(R.string.modelId65))) {
            Dialog dialog = this.activity.pickerDialog;
            if (dialog != null) {
                dialog.show();
            }
            this.activity.binding.editPanel.setVisibility(View.GONE);
            this.activity.optionPanel.setVisibility(View.GONE);
            this.activity.controlPanel.setVisibility(View.GONE);
        } else if (tab.getTag().equals(this.activity.getResources().getString(R.string.text_controller_pattern))) {
            this.activity.binding.editPanel.setVisibility(View.GONE);
            this.activity.optionPanel.setVisibility(View.VISIBLE);
            this.activity.controlPanel.setVisibility(View.GONE);
        } else if (tab.getTag().equals(this.activity.getResources().getString(R.string.text_controller_frame))) {
            this.activity.binding.editPanel.setVisibility(View.GONE);
            this.activity.controlPanel.setVisibility(View.VISIBLE);
            this.activity.optionPanel.setVisibility(View.GONE);
        } else if (tab.getTag().equals(this.activity.getResources().getString(R.string.modelId66))) {
            this.activity.binding.editPanel.setVisibility(View.GONE);
            this.activity.controlPanel.setVisibility(View.GONE);
            this.activity.optionPanel.setVisibility(View.GONE);
            Intent intent = new Intent(this.activity.activity, AddStickActivity.class);
            intent.putExtra("packageType", "sticker");
            this.activity.startActivityForResult(intent, 9960);
        } else if (tab.getTag().equals(this.activity.getResources().getString(R.string.text_controller_color))) {
            this.activity.binding.editPanel.setVisibility(View.VISIBLE);
            this.activity.controlPanel.setVisibility(View.GONE);
            this.activity.optionPanel.setVisibility(View.GONE);
        } else if (tab.getTag().equals(this.activity.getResources().getString(R.string.text_controller_watermark))) {
            this.activity.controlPanel.setVisibility(View.GONE);
            this.activity.optionPanel.setVisibility(View.GONE);
            this.activity.binding.editPanel.setVisibility(View.GONE);
            this.activity.textStylePopup.showWithBold(this.activity.binding.root, Boolean.FALSE);
        } else if (tab.getTag().equals(this.activity.getResources().getString(R.string.text_controller_filter))) {
            this.activity.controlPanel.setVisibility(View.GONE);
            this.activity.optionPanel.setVisibility(View.GONE);
            Toast.makeText(this.activity.activity, "请点击图片", Toast.LENGTH_SHORT).show();
        }
    }

    public AddFrameTabListener(AddFrameActivity activity) {
        this.activity = activity;
    }
}
