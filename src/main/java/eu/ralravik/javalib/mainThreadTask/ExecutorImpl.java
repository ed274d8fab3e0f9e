/*
 * Runs runnables on the main thread or the current thread through the injected handlers. For
 * main-thread work, when the handler asks to block and the caller is on another thread, the caller
 * waits on a latch until the main thread has run the runnable; otherwise the runnable is only
 * posted.
 */
package eu.ralravik.javalib.mainThreadTask;

import eu.ralravik.javalib.dependency.ExecutorHandler;

import java.util.concurrent.CountDownLatch;

class ExecutorImpl implements Executor {
	private final ExecutorHandler handler;

	ExecutorImpl(final ExecutorHandler handler) {
		this.handler = handler;
	}

	@Override
	public void runOnMainThread(final Runnable runnable) {
		// With blocking on and off the main thread, this thread waits until the main thread has run
		// the runnable.
		if (handler.blockCurrentThread() &&
				handler.currentThreadHandler().getThread() != handler.mainThreadHandler().getThread()) {
			final CountDownLatch latch = new CountDownLatch(1);

			handler.mainThreadHandler().post(new Runnable() {
				@Override
				public void run() {
					try {
						runnable.run();
					} finally {
						// Counting down in finally releases the waiting thread even when the
						// runnable throws.
						latch.countDown();
					}
				}
			});

			try {
				latch.await();
			} catch (InterruptedException e) {
				e.printStackTrace();
				// Restores the interrupt flag; the caller stops waiting, though the posted
				// runnable may still run later.
				Thread.currentThread().interrupt();
			}

		} else {
			handler.mainThreadHandler().post(runnable);
		}
	}

	@Override
	public void runOnCurrentThread(final Runnable runnable) {
		handler.currentThreadHandler().post(runnable);
	}
}
