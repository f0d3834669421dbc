/*
 * One-method callback interface with a no-argument onCancelProgress hook.
 */
package com.cysanor.library.progress;

public interface ProgressCancelListener {
    void onCancelProgress();
}
