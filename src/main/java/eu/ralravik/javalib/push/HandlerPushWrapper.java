/*
 * Wraps a Push so each mutating call is posted to a handler thread and runs there, after which the
 * wrapped Push's token is copied into a volatile field that getUserToken reads without posting.
 * hasChannel is the one synchronous call: it runs directly when already on the handler thread and
 * otherwise blocks on a latch until the posted query answers.
 */
package eu.ralravik.javalib.push;

import eu.ralravik.javalib.dependency.HandlerWrapper;

import java.util.concurrent.CountDownLatch;

public class HandlerPushWrapper implements Push {

	private final HandlerWrapper handler;
	private final Push push;

	public HandlerPushWrapper(HandlerWrapper handler, Push push) {
		this.handler = handler;
		this.push = push;
	}

	@Override
	public void addChannel(final Channel channel) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				push.addChannel(channel);
				getLastPushToken();
			}
		});
	}

	@Override
	public void removeChannel(final Channel channel) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				push.removeChannel(channel);
				getLastPushToken();
			}
		});
	}

	@Override
	public void removeAllChannelByTag(final String tag) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				push.removeAllChannelByTag(tag);
				getLastPushToken();
			}
		});
	}

	@Override
	public void updateSubscribes() {
		handler.post(updateSubscribes);
	}
	
	/**
	 * Each no-argument operation reuses one prebuilt Runnable, while the channel operations build
	 * a new Runnable per call to capture their argument.
	 */
	private Runnable updateSubscribes = new Runnable() {
		@Override
		public void run() {
			push.updateSubscribes();
			getLastPushToken();
		}
	};

	@Override
	public void updateSettings() {
		handler.post(updateSettings);
	}

	private Runnable updateSettings = new Runnable() {
		@Override
		public void run() {
			push.updateSettings();
			getLastPushToken();
		}
	};

	/**
	 * Written only on the handler thread but read from any thread, hence volatile; it stays null
	 * until the first posted operation has finished.
	 */
	private volatile String pushToken;

	@Override
	public String getUserToken() {
		return pushToken;
	}

	@Override
	public void invalidateUserToken() {
		handler.post(invalidateUserToken);
	}

	private Runnable invalidateUserToken = new Runnable() {
		@Override
		public void run() {
			push.invalidateUserToken();
			getLastPushToken();
		}
	};

	@Override
	public void subscribeAll() {
		handler.post(subscribeAll);
	}

	private Runnable subscribeAll = new Runnable() {
		@Override
		public void run() {
			push.subscribeAll();
			getLastPushToken();
		}
	};

	@Override
	public void unSubscribeAll() {
		handler.post(unSubscribeAll);
	}

	private Runnable unSubscribeAll = new Runnable() {
		@Override
		public void run() {
			push.unSubscribeAll();
			getLastPushToken();
		}
	};

	private void getLastPushToken() {
		pushToken = push.getUserToken();
	}

	private static class HasChannelResponse {
		volatile boolean result;
	}

	@Override
	public boolean hasChannel(final String channel) {
		boolean result = true;
		// Posting and then waiting from the handler's own thread would deadlock, because the
		// posted task could not run until this call returned.
		if (handler.getThread() == Thread.currentThread()) {
			result = push.hasChannel(channel);
		} else {
			final CountDownLatch latch = new CountDownLatch(1);
			final HasChannelResponse response = new HasChannelResponse();
			handler.post(new Runnable() {
				@Override
				public void run() {
					response.result = push.hasChannel(channel);
					latch.countDown();
				}
			});
			try {
				latch.await();
			} catch (InterruptedException e) {
				e.printStackTrace();
				Thread.currentThread().interrupt();
				return result;
			}
			result = response.result;
		}
		return result;
	}

}
