/*
 * Image view that starts a burst of particle images at the finger on each press and animates them
 * by redrawing itself about every 30 ms while the burst is live. The burst is a SimplePool whose
 * items are Particle objects; the draw pass moves and fades live particles and sets the pool's
 * size to 1 once none is left. A press while a burst exists and hasSingleItem is false starts no
 * new burst. Each press also passes the touch point to the TouchBlurAction behind the listener,
 * which moves its blur filter's centre and asks the surface view to render again.
 */
package com.valsanor.splicingpicture.customView;

import app.edit.action.TouchBlurAction;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import com.valsanor.splicingpicture.R;
import app.image.Particle;
import util.pool.SimplePool;

public class TouchBlurView extends ImageView {
    public SimplePool blurSession;
    public TouchListener touchListener;
    public int bitmapHeight = 0;
    public int bitmapWidth = 0;

    public Handler handler;

    public TouchBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TouchBlurView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public TouchBlurView(Context context) {
        super(context);
        init();
    }



    /**
     * Drives the animation; removing pending copies of itself first keeps at most one redraw
     * queued.
     */
    public Runnable invalidateTask = new Runnable() {
        @Override
        public void run() {
            handler.removeCallbacks(invalidateTask);
            invalidate();
        }
    };

    public final void init() {
        handler = new Handler();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the drawable's size without decoding its pixels; the size is used to centre a
        // new burst on the finger.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.touchblur_point, options);
        bitmapHeight = options.outHeight;
        bitmapWidth = options.outWidth;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Particles are updated and drawn only while a burst exists and hasSingleItem reports
        // false; otherwise only the image is drawn.
        if (blurSession != null && !blurSession.hasSingleItem()) {
            SimplePool session = blurSession;
            // 更新仍在活动的粒子的位置和透明度
            if (session.size != 1) {
                boolean allFinished = true;
                for (int i = 0; i < ((Particle[]) session.items).length; i++) {
                    Particle[] particles = (Particle[]) session.items;
                    // Status 0 marks a live particle and 1 a finished one; only live particles
                    // move, fade and are drawn.
                    if (particles[i].status == 0) {
                        Particle particle = particles[i];
                        if (particle.status != 1) {
                            particle.x = (float) (particle.x + particle.speedX);
                            particle.y = (float) (particle.y + particle.speedY);
                            if (particle.alpha <= 0) {
                                particle.status = 1;
                            } else {
                                particle.age += 1.0F;
                                // With lifetime 20, age 5 gives 255 − 5/20·2·255 = 127 and age 10
                                // gives 0, so a particle fades out by half its lifetime and the
                                // next frame marks it finished through the alpha check.
                                particle.alpha = (int) (255.0F - particle.age / particle.lifetime * 2.0F * 255.0F);
                                particle.paint.setAlpha(particle.alpha);
                            }
                            if (particle.age >= particle.lifetime) {
                                particle.status = 1;
                            }
                        }
                        // A particle that was live at the start of this pass keeps the burst
                        // running for at least one more frame, even if it was just marked
                        // finished.
                        allFinished = false;
                    }
                }
                if (allFinished) {
                    // Setting size to 1 makes later frames skip the update block above.
                    session.size = 1;
                }
            }
            for (int i = 0; i < ((Particle[]) session.items).length; i++) {
                Particle[] particles = (Particle[]) session.items;
                if (particles[i].status == 0) {
                    Particle particle = particles[i];
                    canvas.drawBitmap(particle.bitmap, particle.x, particle.y, particle.paint);
                }
            }
            // Replaces any pending redraw with one 30 ms ahead, so the animation keeps ticking
            // while the burst is live.
            handler.removeCallbacks(invalidateTask);
            handler.postDelayed(invalidateTask,30);
        }
        super.onDraw(canvas);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //新建一个粒子集合,偏移量控制中心点在手指下面
                if (blurSession == null || blurSession.hasSingleItem()) {
                    // Subtracting half the particle bitmap's size centres the burst under the
                    // finger.
                    blurSession = new SimplePool((int) event.getX() - bitmapWidth / 2, (int) event.getY() - bitmapHeight / 2, getContext());
                    handler.removeCallbacks(invalidateTask);
                    // Starts the redraw cycle at once instead of waiting for the next frame.
                    handler.post(invalidateTask);
                }
                //给监听器即调用图片处理方法
                if (this.touchListener != null) {
                    float x = event.getX();
                    float y = event.getY();
                    // The listener must be a TouchBlurAction, otherwise this cast throws
                    // ClassCastException.
                    TouchBlurAction action = (TouchBlurAction) this.touchListener;
                    // y is flipped against the blur view's height, giving a centre measured from
                    // the bottom edge; for example y 100 in a view 1000 pixels high becomes 900.
                    action.blurFilter.setCenter(new float[]{x, action.touchBlurView.getHeight() - y});
                    action.activity.surfaceView.requestRender();
                }
                // Consuming ACTION_DOWN makes Android send the rest of the gesture here; every
                // other action falls through to ImageView's default handling.
                return true;
        }
        return super.onTouchEvent(event);
    }


    public void setTouchBlurListener(TouchListener onTouchBlur) {
        this.touchListener = onTouchBlur;
    }
    /**
     * 触屏事件监听器
     */
    public interface TouchListener {
    }
}
