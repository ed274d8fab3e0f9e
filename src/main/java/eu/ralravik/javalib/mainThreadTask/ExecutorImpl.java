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
		// With blocking on and off the main thread, this thread waits until the main thread runs a
		// marker task. The runnable then runs on this thread, not the main one.
		if (handler.blockCurrentThread() &&
				handler.currentThreadHandler().getThread() != handler.mainThreadHandler().getThread()) {
			final CountDownLatch latch = new CountDownLatch(1);

			handler.mainThreadHandler().post(new Runnable() {
				@Override
				public void run() {
					latch.countDown();
				}
			});

			try {
				latch.await();
				runnable.run();
			} catch (InterruptedException e) {
				e.printStackTrace();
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
