/*
 * A thread whose run sleeps two seconds, printing the stack trace if interrupted, then calls
 * Thread's own run.
 */
package com.valsanor.splicingpicture.fragment;

public final class DelayThread extends Thread {
    @Override
    public final void run() {
        try {
            sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.run();
    }
}
