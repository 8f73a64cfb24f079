/*
 * Runs a client version check off the calling thread. It reaches the checker through a weak
 * reference, so a thread that is still waiting does not keep the checker alive.
 */
package com.caltavio.viewrelatived.updata;

import android.os.Handler;

import java.lang.ref.WeakReference;

public class CheckVerisonUpdateRunnable implements Runnable {

    protected WeakReference<ProcessAPKUpdate> processWeakReference;

    private Handler handler;

    public CheckVerisonUpdateRunnable(ProcessAPKUpdate processWeak, Handler handler) {
        super();
        this.processWeakReference = new WeakReference<ProcessAPKUpdate>(processWeak);
        this.handler = handler;
    }

    @Override
    public void run() {
        // If the checker has already been collected, the run ends without sending any message to
        // the handler.
        ProcessAPKUpdate process = processWeakReference.get();
        if (process != null) {
            process.checkVersionIsNeedUpdate(handler);
        }
    }
}
