/*
 * Receives the outcome of starting the ad SDK, with no error code or message.
 */
package app.ads;

public interface SdkInitCallback {
    void fail();

    void success();
}
