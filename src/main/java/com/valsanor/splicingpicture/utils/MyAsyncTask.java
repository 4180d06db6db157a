/*
 * Runs one filter-preview render off the main thread and reports back through a handler, in the
 * style of Android's AsyncTask. Calling execute() builds a new single-core thread pool and an
 * InternalHandler, shows a progress dialog, and submits a FutureTask that wraps WorkerCallable.
 * The worker draws the preview into the FilterFragment's sourceBitmap. When the future finishes,
 * done() posts a result or cancel message, and the handler dismisses the dialog, gives the bitmap
 * to the editor and marks the task FINISHED. The static pool, queue, handler and lastMessage are
 * shared by all instances, while fragment fields are written on the pool thread and read on the
 * handler's thread.
 */
package com.valsanor.splicingpicture.utils;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.os.Message;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.collage.ui.EditorCallbackAdapter;
import app.collage.ui.FilterFragment;

import app.image.BitmapUtils;
import app.image.FontUtils;

public abstract class MyAsyncTask<Params, Progress, Result> {

    /**
     * Names threads "MyAsyncTask #1", "MyAsyncTask #2" and so on. Each execute() creates a new
     * factory, so the numbering restarts at 1 for every run.
     */
    public static final class NamedThreadFactory implements ThreadFactory {
        public AtomicInteger threadCount = new AtomicInteger(1);

        @Override // java.util.concurrent.ThreadFactory
        public final Thread newThread(Runnable runnable) {
            StringBuilder sb = new StringBuilder("MyAsyncTask #");
            // getAndIncrement returns the value before incrementing, so the counter's starting
            // value of 1 names the first thread.
            sb.append(threadCount.getAndIncrement());
            return new Thread(runnable, sb.toString());
        }
    }

    /**
     * Lifecycle is PENDING, then RUNNING once execute() runs, then FINISHED when the handler
     * delivers a result or a cancel.
     */
    public static enum Status {
        PENDING,
        RUNNING,
        FINISHED;
    }
    /**
     * With one core thread and a queue that holds 10, a task waits in the queue rather than
     * getting a new thread. Threads above the core size are made only when the queue is full, and
     * they idle for KEEP_ALIVE seconds.
     */
    private static final int CORE_POOL_SIZE = 1;
    private static final int MAXIMUM_POOL_SIZE = 10;
    private static final int KEEP_ALIVE = 10;
    /**
     * Message codes for InternalHandler. Both codes take the same branch; a value of 2 only
     * reaches the null check at the end of handleMessage.
     */
    private static final int MESSAGE_POST_RESULT = 1;
    private static final int MESSAGE_POST_CANCEL = 3;
    /**
     * Static fields are replaced on each execute() call, so they always refer to the pool and
     * handler of the latest task started by any instance.
     */
    public static LinkedBlockingQueue workQueue;
    /**
     * Volatile, so a status written by one thread is visible to another thread that reads it.
     */
    public volatile Status status = Status.PENDING;
    public static NamedThreadFactory threadFactory;
    public static ThreadPoolExecutor executor;
    public static InternalHandler handler;
    public WorkerCallable worker;
    public FutureTask<Result> future;
    /**
     * Filled by done() from get(). The worker always returns null, so this stays null.
     */
    public Result result;
    /**
     * Payload of the most recent message handled, from whichever task sent it.
     */
    public static AsyncResult lastMessage;

    /**
     * Holds the arguments that execute() stores before submitting the task.
     */
    public abstract static class CallableTask<Params,Result> implements Callable<Result> {
        public Params[] params;
    }

    /**
     * Runs on a pool thread. It renders in a fixed order into fragment.sourceBitmap: filter,
     * overlay, texture, border. It always returns null; the image is passed through the fragment
     * field instead.
     */
    public final class WorkerCallable extends CallableTask<Params, Result> {

        @Override // java.util.concurrent.Callable
        public final Result call() {
            // The worker casts its outer task to FilterFragment.FilterTask, so any other subclass
            // fails here with ClassCastException.
            FilterFragment.FilterTask filterTask = (FilterFragment.FilterTask) MyAsyncTask.this;
            // If the fragment is detached, nothing is drawn and null is still returned. The
            // handler then posts a result but skips the editor update because the fragment is not
            // added.
            if (filterTask.fragment.isAdded()) {
                FilterFragment fragment = filterTask.fragment;
                // The first run makes a mutable ARGB_8888 copy of the preview. Later runs reuse
                // that bitmap and paint the preview over it, so every run starts from the
                // unfiltered image.
                if (fragment.sourceBitmap == null) {
                    fragment.sourceBitmap = fragment.previewBitmap.copy(Bitmap.Config.ARGB_8888, true);
                } else {
                    new Canvas(fragment.sourceBitmap).drawBitmap(fragment.previewBitmap, 0.0F, 0.0F, new Paint());
                }
                new Canvas(fragment.sourceBitmap).drawBitmap(fragment.previewBitmap, 0.0F, 0.0F, new Paint());
                // A positive blur value replaces the base with a blurred copy of the preview
                // before any filter is drawn.
                if (fragment.parameter.blur > 0) {
                    Bitmap blurred = BitmapUtils.blurBitmap(fragment.previewBitmap, fragment.parameter.blur);
                    new Canvas(fragment.sourceBitmap).drawBitmap(blurred, 0.0F, 0.0F, new Paint());
                }
                // Attachment is checked again because the fragment can detach while the earlier
                // steps run. If it has detached, the task cancels its own future.
                if (fragment.isAdded()) {
                    Bitmap bitmap = fragment.sourceBitmap;
                    // filters 1..22 are each drawn with their own paint
                    int filterIndex = fragment.parameter.selectedFilterIndex;
                    // The index is shifted down by one. For example, index 1 becomes case 0
                    // (plainPaint), index 5 becomes case 4 (brightenPaint), and index 22 becomes
                    // case 21 (dimPaint). Index 0 or a negative index reaches default, and an
                    // index above 22 skips the switch, so in both cases the bitmap is left
                    // unchanged.
                    if (filterIndex <= 22) {
                        switch (filterIndex - 1) {
                            case 0:
                                // Drawing the bitmap onto a canvas backed by itself applies the
                                // chosen paint to its pixels in place.
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.plainPaint);
                                break;
                            case 1:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.sepiaPaint);
                                break;
                            case 2:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.desaturatePaint);
                                break;
                            case 3:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.invertPaint);
                                break;
                            case 4:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.brightenPaint);
                                break;
                            case 5:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.contrastPaint);
                                break;
                            case 6:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.swapPaint);
                                break;
                            case 7:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.vintagePaint);
                                break;
                            case 8:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.lomoPaint);
                                break;
                            case 9:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.warmPaint);
                                break;
                            case 10:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.fadePaint);
                                break;
                            case 11:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.fadedPaint);
                                break;
                            case 12:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.tiltPaint);
                                break;
                            case 13:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.faintPaint);
                                break;
                            case 14:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.redShiftPaint);
                                break;
                            case 15:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.coldPaint);
                                break;
                            case 16:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.shadowPaint);
                                break;
                            case 17:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.vividPaint);
                                break;
                            case 18:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.blueShiftPaint);
                                break;
                            case 19:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.doubleGreenPaint);
                                break;
                            case 20:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.halfGreenPaint);
                                break;
                            case 21:
                                new Canvas(bitmap).drawBitmap(bitmap, 0.0F, 0.0F, fragment.dimPaint);
                                break;
                            default:
                                break;
                        }
                    }
                    int overlayIndex = fragment.parameter.selectedOverlayIndex;
                    Bitmap overlay;
                    if (fragment.isAdded()) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        // load at full size only when enough memory is available
                        if (FontUtils.availableMemory() > 1.024E07) {
                            options.inSampleSize = 1;
                        } else {
                            options.inSampleSize = 2;
                        }
                        // Index 0 means no overlay. An index at or beyond the length of the
                        // overlays array also gives null. For example, with 10 entries, index 10
                        // gives no overlay.
                        if (overlayIndex > 0) {
                            int[] overlays = FontUtils.overlays;
                            if (overlayIndex < overlays.length) {
                                overlay = BitmapFactory.decodeResource(fragment.getResources(), overlays[overlayIndex],
                                        options);
                                Bitmap.Config config = overlay.getConfig();
                                Bitmap.Config argb = Bitmap.Config.ARGB_8888;
                                // The decoder may return another config even when ARGB_8888 is
                                // preferred. The converted copy is immutable, and the original is
                                // recycled unless copy() returned the same object.
                                if (config != argb) {
                                    Bitmap converted = overlay.copy(argb, false);
                                    if (converted != overlay) {
                                        overlay.recycle();
                                    }
                                    overlay = converted;
                                }
                                int width = overlay.getWidth();
                                int height = overlay.getHeight();
                                int imageHeight = fragment.previewHeight;
                                int imageWidth = fragment.previewWidth;
                                // turn the overlay so its orientation matches the image
                                if (imageHeight > imageWidth && height < width || imageHeight < imageWidth && height > width) {
                                    Matrix matrix = new Matrix();
                                    matrix.postRotate(90.0F);
                                    Bitmap rotated = Bitmap.createBitmap(overlay, 0, 0, overlay.getWidth(),
                                            overlay.getHeight(), matrix, true);
                                    if (rotated != overlay) {
                                        overlay.recycle();
                                    }
                                    overlay = rotated;
                                }
                            } else {
                                overlay = null;
                            }
                        } else {
                            overlay = null;
                        }
                    } else {
                        overlay = null;
                    }
                    // Overlay index 2 is blended with mode 2, and every other overlay with mode 1.
                    if (overlay != null && !overlay.isRecycled()) {
                        fragment.blendBitmaps(overlay, bitmap, fragment.parameter.selectedOverlayIndex == 2 ? 2 : 1);
                    }
                    int textureIndex = fragment.parameter.selectedTextureIndex;
                    if (textureIndex != 0 && fragment.isAdded()) {
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        // texture blend mode: 1 multiply, 2 overlay, otherwise screen
                        PorterDuff.Mode mode = PorterDuff.Mode.SCREEN;
                        int[] textureModes = FontUtils.textureModes;
                        if (textureModes[textureIndex] == 1) {
                            mode = PorterDuff.Mode.MULTIPLY;
                        } else if (textureModes[textureIndex] == 2) {
                            mode = PorterDuff.Mode.OVERLAY;
                        }
                        paint.setXfermode(new PorterDuffXfermode(mode));
                        Matrix matrix = new Matrix();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        if (FontUtils.availableMemory() > 1.024E07) {
                            options.inSampleSize = 1;
                        } else {
                            options.inSampleSize = 2;
                        }
                        Bitmap texture = BitmapFactory.decodeResource(fragment.getResources(),
                                FontUtils.textures[textureIndex], options);
                        // The texture is stretched to the bitmap's exact size, and its aspect
                        // ratio is not kept. For example, a 1080x1920 bitmap and a 540x960 texture
                        // give scale factors of 2.0 and 2.0.
                        float scaleX = (float) bitmap.getWidth() / texture.getWidth();
                        float scaleY = (float) bitmap.getHeight() / texture.getHeight();
                        matrix.reset();
                        Canvas canvas = new Canvas(bitmap);
                        matrix.postScale(scaleX, scaleY);
                        canvas.drawBitmap(texture, matrix, paint);
                        // Each decoded texture is drawn once and then freed.
                        if (bitmap != texture) {
                            texture.recycle();
                        }
                    }
                    int borderIndex = fragment.parameter.selectedBorderIndex;
                    // The border step holds the fragment's monitor, so it cannot overlap other
                    // code that locks the same fragment. Unlike the overlay and texture, the
                    // border is decoded with no sample size.
                    synchronized (fragment) {
                        if (fragment.isAdded() && borderIndex != 0) {
                            int[] borders = FontUtils.borders;
                            if (borderIndex < borders.length) {
                                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                Matrix matrix = new Matrix();
                                Bitmap border = BitmapFactory.decodeResource(fragment.getResources(),
                                        borders[borderIndex]);
                                // The border is stretched independently on each axis to cover the
                                // whole bitmap, in the same way as the texture.
                                float scaleX = (float) bitmap.getWidth() / border.getWidth();
                                float scaleY = (float) bitmap.getHeight() / border.getHeight();
                                matrix.reset();
                                Canvas canvas = new Canvas(bitmap);
                                matrix.postScale(scaleX, scaleY);
                                canvas.drawBitmap(border, matrix, paint);
                                if (bitmap != border) {
                                    border.recycle();
                                }
                            }
                        }
                    }
                    Canvas canvas = new Canvas(bitmap);
                    // For filter index 22 or higher, this final redraw with a default paint is
                    // skipped.
                    if (fragment.parameter.selectedFilterIndex < 22) {
                        canvas.drawBitmap(bitmap, 0.0F, 0.0F, new Paint());
                    }
                } else {
                    // Cancelling the future makes done() catch CancellationException and post
                    // MESSAGE_POST_CANCEL. The dialog is then dismissed without updating the
                    // editor.
                    filterTask.future.cancel(true);
                }
            }
            return null;
        }
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that calls execute().
     * That thread must have a Looper, and every message is handled on it.
     */
    public static final class InternalHandler extends Handler {

        @Override // android.os.Handler
        public final void handleMessage(Message message) {
            AsyncResult asyncResult = (AsyncResult) message.obj;
            lastMessage = asyncResult;
            switch (message.what) {
                case MESSAGE_POST_RESULT:
                case MESSAGE_POST_CANCEL: {
                    // A finished or cancelled run closes its dialog and ends, so the next change
                    // can run.
                    FilterFragment.FilterTask filterTask = (FilterFragment.FilterTask) asyncResult.task;
                    // Throws NullPointerException if the task has lost its fragment, before the
                    // dialog is dismissed.
                    Objects.requireNonNull(filterTask.fragment);
                    try {
                        // An exception from dismiss() is printed and does not stop the editor
                        // update or the status change.
                        filterTask.progressDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The editor gets the bitmap only from a finished run while the fragment is
                    // attached; the status becomes FINISHED either way.
                    if (message.what == MESSAGE_POST_RESULT && filterTask.fragment.isAdded()) {
                        FilterFragment fragment = filterTask.fragment;
                        Bitmap filteredBitmap = fragment.sourceBitmap;
                        // The editor's view and field both receive the same Bitmap object held in
                        // fragment.sourceBitmap, which later runs draw into.
                        EditorCallbackAdapter adapter = (EditorCallbackAdapter) fragment.filterCallback;
                        adapter.fragment.imageView.setImageBitmap(filteredBitmap);
                        adapter.fragment.sourceBitmap = filteredBitmap;
                    }
                    asyncResult.task.status = Status.FINISHED;
                    return;
                }
                // Code 2 breaks out to the null check below, and any other unknown code returns at
                // once.
                case 2:
                    break;
                default:
                    return;
            }
            Objects.requireNonNull(lastMessage.task);
        }
    }
    /**
     * A task runs once, and only from PENDING. The static pool, queue, factory and handler are
     * rebuilt on every call, so they always belong to the most recently started task; each pool is
     * shut down once its task is queued, so its thread ends with that task.
     */
    public final MyAsyncTask<Params,Progress,Result> execute(Params... params){
        // The lookup gives PENDING 1, RUNNING 2 and FINISHED 3. A running task throws "already
        // running", and a finished task throws "already executed".
        if (this.status != Status.PENDING){
            switch (statusOrdinals()[this.status.ordinal()]){
                case 2:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case 3:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
                default:
                    break;
            }
        }
        workQueue = new LinkedBlockingQueue(MAXIMUM_POOL_SIZE);
        threadFactory = new NamedThreadFactory();
        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS, workQueue, threadFactory);
        handler = new InternalHandler();
        worker = new WorkerCallable();
        // done() runs on the thread that completes the future. That is the pool thread after a
        // normal finish, and the cancelling thread after cancel().
        this.future = new FutureTask<Result>(worker) {
            @Override
            public final void done() {
                try {
                    // By the time done() runs the future is complete, so get() returns without
                    // blocking.
                    result = get();
                } catch (InterruptedException e) {
                } catch (ExecutionException e) {
                    // A failure inside the worker is rethrown with its cause on the thread running
                    // done(). No message is posted, so the dialog stays open and the status stays
                    // RUNNING.
                    throw new RuntimeException("An error occured while executing doInBackground()",
                            e.getCause());
                } catch (CancellationException e) {
                    // A cancelled run posts an empty data array.
                    handler.obtainMessage(MESSAGE_POST_CANCEL,
                            new MyAsyncTask.AsyncResult(MyAsyncTask.this, new Object[0]))
                            .sendToTarget();
                    return;
                } catch (Throwable e) {
                    new RuntimeException("An error occured while executing doInBackground()",
                            e);
                }
                // The result is wrapped as a one-element data array together with this task.
                handler.obtainMessage(MESSAGE_POST_RESULT,
                        new MyAsyncTask.AsyncResult(MyAsyncTask.this, result))
                        .sendToTarget();
            }
        };
        // RUNNING is set before the dialog is shown and the task is submitted, so a second
        // execute() on this instance from here on throws.
        this.status = Status.RUNNING;
        FilterFragment.FilterTask filterTask = (FilterFragment.FilterTask) this;
        Objects.requireNonNull(filterTask.fragment);
        try {
            // The dialog is built from the fragment's attachedActivity. If this fails, the error
            // is printed and the render is still submitted.
            filterTask.progressDialog = new ProgressDialog(filterTask.fragment.attachedActivity);
            filterTask.progressDialog.setMessage("Please Wait...");
            filterTask.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The params are stored for the worker, although call() never reads them.
        this.worker.params = params;
        executor.execute(this.future);
        // shutdown() lets the already-queued future run but refuses new work, so each pool serves
        // exactly one task.
        executor.shutdown();
        return this;
    }
    /**
     * Pairs the sending task with the data array carried in a handler message. The task field is
     * raw-typed.
     */
    public static final class AsyncResult<Data> {
        public final Data[] data;

        public final MyAsyncTask task;

        public AsyncResult(MyAsyncTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    /**
     * Lazily built table that maps each Status ordinal to a small code used by the switch in
     * execute(). Each slot is filled in a NoSuchFieldError catch, so a missing constant leaves its
     * slot at 0. Concurrent first calls may each build an equal array.
     */
    public static int[] statusOrdinals;

    static int[] statusOrdinals() {
        int[] ordinals = statusOrdinals;
        if (ordinals == null) {
            ordinals = new int[Status.values().length];
            try {
                ordinals[Status.FINISHED.ordinal()] = 3;
            } catch (NoSuchFieldError unused) {
            }
            try {
                ordinals[Status.PENDING.ordinal()] = 1;
            } catch (NoSuchFieldError unused) {
            }
            try {
                ordinals[Status.RUNNING.ordinal()] = 2;
            } catch (NoSuchFieldError unused) {
            }
            statusOrdinals = ordinals;
        }
        return ordinals;
    }
}
