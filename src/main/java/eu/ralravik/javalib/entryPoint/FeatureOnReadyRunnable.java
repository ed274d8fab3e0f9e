/*
 * Listener base that forwards ready and error callbacks to subclass hooks until disable is called.
 * All three entry points take the same lock, so a callback never overlaps disabling and none
 * reaches a hook after it.
 */
package eu.ralravik.javalib.entryPoint;

public abstract class FeatureOnReadyRunnable implements Listener {
	private boolean disabled;
	private final Object lock = new Object();

	@Override
	public final void onReady() {
		synchronized (lock) {
			if (!disabled) {
				readyImpl();
			}
		}
	}

	protected abstract void readyImpl();

	@Override
	public void onError() {
		synchronized (lock) {
			if (!disabled) {
				failImpl();
			}
		}
	}

	protected abstract void failImpl();

	public final void disable() {
		synchronized (lock) {
			disabled = true;
			onDisable();
		}
	}

	/**
	 * Runs inside the lock right after the flag is set, so an override can disable dependent work
	 * before any waiting callback proceeds.
	 */
	void onDisable() {
	}
}
