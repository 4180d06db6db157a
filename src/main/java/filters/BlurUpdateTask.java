/*
 * Sends the blur's current blurSize to its uniform when run; Blur queues it with runOnDraw, so the
 * upload happens at the next draw.
 */
package filters;

/** Uploads the style blur's blurSize (runs on the GL thread). */
public final class BlurUpdateTask implements Runnable {

  public final StyleFilter.Blur blurFilter;

  public BlurUpdateTask(StyleFilter.Blur blurFilter) {
    this.blurFilter = blurFilter;
  }

  @Override
  public void run() {
    blurFilter.setFloat(blurFilter.blurSizeLocation, blurFilter.blurSize);
  }
}
