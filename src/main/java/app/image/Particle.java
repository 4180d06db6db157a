/*
 * One particle of a touch effect: its position, age and lifetime, alpha, paint, its own randomly
 * scaled copy of one shared image, and a random velocity.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import com.valsanor.splicingpicture.R;

public final class Particle {
    public static Bitmap sharedBitmap;
    public float lifetime;
    public Bitmap bitmap;
    public int status;
    public float x;
    public float y;
    public float age;
    public int alpha;
    public Paint paint;
    public double speedX;
    public double speedY;

    public Particle(int startX, int startY, Context context) {
        this.x = startX;
        this.y = startY;
        this.status = 0;

        // The source image is decoded once and shared by all particles through the static field,
        // using the Context of the first particle created.
        if (sharedBitmap == null) {
            sharedBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_touch_blur_particle);
        }

        // Width and height are each scaled by a separate random factor between 1.01 and 4, so
        // particles differ in both size and shape.
        double scaleX = randomBetween(1.01, 4) * sharedBitmap.getWidth();
        double scaleY = randomBetween(1.01, 4) * sharedBitmap.getHeight();

        this.bitmap = Bitmap.createScaledBitmap(sharedBitmap, (int) scaleX, (int) scaleY, true);

        this.lifetime = 50;
        this.age = 0.0F;
        this.alpha = 0xFF;

        // Each speed lies in [-30, 30). Vectors longer than 30 are shortened by 0.7: for example
        // (25, 20) has squared length 1025, which is over 900, and becomes (17.5, 14).
        this.speedX = randomBetween(0, 60) - 30;
        this.speedY = randomBetween(0, 60) - 30;

        this.paint = new Paint();

        if (this.speedX * this.speedX + this.speedY * this.speedY > 30 * 30) {
            this.speedX *= 0.7;
            this.speedY *= 0.7;
        }
    }

    /**
     * The result lies in [min, max), because Math.random never returns 1.
     */
    public final double randomBetween(double min, double max) {
        return Math.random() * (max - min) + min;
    }
}
