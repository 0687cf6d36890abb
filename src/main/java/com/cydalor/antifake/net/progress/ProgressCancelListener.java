/*
 * Callback for cancelling a progress dialog, so that the running request can be stopped;
 * ProgressSubscriber implements it by unsubscribing.
 */
package com.cydalor.antifake.net.progress;

public interface ProgressCancelListener {
    void onCancelProgress();
}
