/*
 * Clickable text span that, when tapped, opens WebActivity through the activity's self reference,
 * passing a fixed policy page address and a display title as the url and title extras. It draws
 * its text in the app's green color with no underline.
 */
package app.agreement;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.activity.StartActivity;
import com.valsanor.splicingpicture.activity.WebActivity;

public final class PrivacyPolicySpan extends ClickableSpan
{
    public final StartActivity activity;

    @Override
    public void onClick(View widget)
    {
        Intent intent = new Intent(activity.self, WebActivity.class);
        intent.putExtra("url", "https://legal.example/agreement/app/yszc.html");
        intent.putExtra("title", "隐私政策");
        activity.self.startActivity(intent);
    }

    @Override
    public final void updateDrawState(TextPaint ds)
    {
        // The base call applies the default link color and underline first, and the two lines
        // after it override both.
        super.updateDrawState(ds);
        ds.setColor(activity.self.getResources().getColor(R.color.green));
        ds.setUnderlineText(false);
    }

    public PrivacyPolicySpan(StartActivity activity)
    {
        super();
        this.activity = activity;
    }
}
