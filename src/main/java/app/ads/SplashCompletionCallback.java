/*
 * This is a one-method interface, so a lambda can implement it.
 */
package app.ads;

/**
 * Told once the splash is over, whatever its outcome (load fail, render fail, ad closed).
 */
public interface SplashCompletionCallback {
    void onComplete();
}
