/*
 * Walks the first launch with native drawing against its own BackendStandIn. It clicks through the
 * consent dialog, moves the paused main-looper clock past the splash, then builds MainActivity
 * from the intent the splash started, because Robolectric records started activities without
 * launching them. save() lays each root view out at a fixed size, draws it into a PNG and writes
 * its visible texts beside it.
 */
package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.valsanor.splicingpicture.MainActivity;
import com.valsanor.splicingpicture.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;

/**
 * Starts the app as the launcher does on a first run: StartActivity, the consent dialog, Agree,
 * the splash, then the home screen. Leaves screenshots and the visible texts in target/app-start/.
 * Run it explicitly: mvn -B -o test -Dtest=AppStartRun (the test phase does not pick it up).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartRun {
    /**
     * Relative to the working directory the run starts in.
     */
    private static final File OUT = new File("target/app-start");

    @Test
    public void firstRunAgreeLandsOnHome() throws Exception {
        OUT.mkdirs();
        // Latest version 1 named 1.0; started here and stopped in finally even when an assertion
        // fails.
        BackendStandIn backend = new BackendStandIn(1, "1.0");
        System.setProperty("app.api.baseUrl", backend.start());
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            StartActivity start = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
            Dialog consent = ShadowDialog.getLatestDialog();
            save("1-consent", consent.getWindow().getDecorView());
            consent.findViewById(2131231595).performClick();
            // Runs the work the click posted before the splash is captured.
            shadowOf(Looper.getMainLooper()).idle();
            save("2-splash", start.getWindow().getDecorView());
            // Advances the paused clock 5 s so that delayed tasks fire, which is enough for the
            // stub splash ad's 3000 ms auto-close if one is shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

            // The intent recorded by startActivity; a null intent or another target fails the run
            // here.
            Intent next = shadowOf(start).getNextStartedActivity();
            if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                throw new AssertionError("the splash did not open MainActivity: " + next);
            }
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            long deadline = System.currentTimeMillis() + 20000;
            // Polls in real time until check_u_time is non-zero, which the run takes as the update
            // check having answered over the socket; after 20 s it moves on without failing.
            while (SPUtils.getInstance().getLong("check_u_time", 0) == 0 && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            save("3-home", main.getWindow().getDecorView());
            System.out.println("update check answered: " + backend.server.getRequestCount() + " request(s)");
        } finally {
            backend.stop();
        }
    }

    /**
     * Views never laid out in a window report 0 width and height, so 1080x1920 is used instead; an
     * exact measure and layout give the tree that size before drawing. PNG is lossless, so the
     * quality value 100 has no effect.
     */
    private static void save(String name, View root) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(new File(OUT, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        // One line per collected text in UTF-8, replacing any file an earlier run left.
        Files.write(new File(OUT, name + ".txt").toPath(), texts, StandardCharsets.UTF_8);
        System.out.println("== " + name + ": " + String.join(" | ", texts));
    }

    /**
     * Depth-first in child order; a view that is not VISIBLE is skipped with its whole subtree,
     * and TextViews with empty text add nothing.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
