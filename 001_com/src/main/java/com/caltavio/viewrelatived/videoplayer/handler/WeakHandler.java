package com.caltavio.viewrelatived.videoplayer.handler;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * Handler that holds its owner weakly, so queued messages don't keep a finished activity alive;
 * getOwner returns null once the owner is gone.
 */
public class WeakHandler<T> extends Handler {

	private final WeakReference<T> mOwner;

	public WeakHandler(T owner) {
		// The no-argument Handler constructor binds to the current thread's Looper, so this must
		// be created on a thread that has one.
		mOwner = new WeakReference<T>(owner);
	}

	public T getOwner() {
		// Check the result for null on every message, because the owner can be collected while
		// messages are still queued.
		return mOwner.get();
	}
}
