/*
 * Links the local channel set held by User to remote subscription through Subscriber: channel
 * edits only change User, while each subscribe-type operation first asks UserTokenManager for a
 * token and then sends its request. A stored token leads to onFinished and the operation's own
 * work; a newly loaded token leads to onTokenChanged, which by default resends the whole channel
 * set. Failures from token loading or from any request go to the ReSubscribeScheduler.
 */
package eu.ralravik.javalib.push;

import java.util.HashSet;
import java.util.Set;

public class PushImpl implements Push {

	/**
	 * Base for the token callbacks: each operation supplies only the stored-token path, while
	 * failure, unavailable service and, unless overridden, token change are handled alike for all
	 * of them.
	 */
	private abstract class UserTokenManagerListener implements
			UserTokenManager.Listener {

		@Override
		public final void onFinished(String token) {
			// lastUsedToken is set here, where a stored token is reused, and when a token changes.
			lastUsedToken = token;
			onFinishedImpl(token);
		}

		@Override
		public void onTokenChanged(String token) {
			// A freshly loaded token resends the full channel set; unSubscribeAll sends its own.
			lastUsedToken = token;
			subscribeAllWithToken(token);
		}

		@Override
		public final void serviceNotAvailable() {
			user.notifyPublishFinished();
		}

		@Override
		public final void onFailed() {
			scheduleResubscribe();
		}

		protected abstract void onFinishedImpl(String token);
	}

	private final ReSubscribeScheduler reSubscribeScheduler;
	private final User user;
	private final Subscriber subscriber;
	private final UserTokenManager tokenManager;
	private String lastUsedToken;

	public PushImpl(User user, Subscriber subscriber,
			UserTokenManager tokenManager,
			ReSubscribeScheduler reSubscribeScheduler) {
		this.user = user;
		this.subscriber = subscriber;
		this.tokenManager = tokenManager;
		this.reSubscribeScheduler = reSubscribeScheduler;
	}

	@Override
	public boolean hasChannel(String channel) {
		return user.hasChannel(channel);
	}

	@Override
	public void addChannel(Channel channel) {
		user.addChannel(channel);
	}

	@Override
	public void removeChannel(Channel channel) {
		user.removeChannel(channel);
	}

	@Override
	public void removeAllChannelByTag(String tag) {
		user.removeAllChannelByTag(tag);
	}

	@Override
	public void updateSubscribes() {
		tokenManager.loadToken(new UserTokenManagerListener() {
			@Override
			protected void onFinishedImpl(String token) {
				subscribeWithToken(token);
			}
		});
	}

	@Override
	public String getUserToken() {
		return lastUsedToken;
	}

	@Override
	public void invalidateUserToken() {
		// Cleared first, so getUserToken returns null until a later load supplies a token.
		lastUsedToken = null;
		tokenManager.invalidateToken();
	}

	@Override
	public void subscribeAll() {
		tokenManager.loadToken(new UserTokenManagerListener() {
			@Override
			protected void onFinishedImpl(String token) {
				subscribeAllWithToken(token);
			}
		});
	}

	private void subscribeAllWithToken(String token) {
		final Subscriber.Listener listener = new Subscriber.Listener() {
			@Override
			public void onFailed() {
				scheduleResubscribe();
			}
		};
		// The token must be set before any request, since SubscriberImpl puts it into every URL
		// and rejects a null or empty one.
		subscriber.setUserToken(token);
		user.notifyPublishFinished();
		Set<Channel> channels = user.getChannels();
		// subscribeAll rejects an empty set, so with no channels only the token is registered.
		if (channels.isEmpty()) {
			subscriber.subscribeToken(listener);
		} else {
			subscriber.subscribeAll(channels, listener);
		}
	}

	@Override
	public void unSubscribeAll() {
		tokenManager.loadToken(new UserTokenManagerListener() {

			@Override
			protected void onFinishedImpl(String token) {
				unSubscribeAllWithToken(token);
			}

			@Override
			public void onTokenChanged(String token) {
				lastUsedToken = token;
				unSubscribeAllWithToken(token);
			}
		});
	}

	private void unSubscribeAllWithToken(String token) {
		final Subscriber.Listener listener = new Subscriber.Listener() {
			@Override
			public void onFailed() {
				scheduleResubscribe();
			}
		};
		subscriber.setUserToken(token);
		user.notifyPublishFinished();
		Set<Channel> channels = user.getChannels();
		Set<Channel> toUpdate = new HashSet<Channel>();
		// Only channels with a registered permanent tag survive; for example {news;null,
		// alerts;sys} with "sys" registered leaves just alerts;sys stored and resubscribed.
		for (Channel channel : channels) {
			if (channel.isPermanent()) {
				toUpdate.add(channel);
			}
		}
		user.setChannels(toUpdate);
		if (toUpdate.isEmpty()) {
			subscriber.unSubscribeAll(listener);
		} else {
			subscriber.subscribeAll(toUpdate, listener);
		}
	}

	private void subscribeWithToken(String token) {
		// Incremental path: the added and removed sets are read before notifyPublishFinished is
		// called, and each is sent only when non-empty so the subscriber's empty-set check is
		// never hit.
		final Set<Channel> toAdd = user.getAddedChannels();
		Set<Channel> toRemove = user.getRemovedChannels();
		user.notifyPublishFinished();
		subscriber.setUserToken(token);
		final Subscriber.Listener listener = new Subscriber.Listener() {
			@Override
			public void onFailed() {
				scheduleResubscribe();
			}
		};
		if (!toAdd.isEmpty()) {
			subscriber.subscribe(toAdd, listener);
		}
		if (!toRemove.isEmpty()) {
			subscriber.unSubscribe(toRemove, listener);
		}

	}

	private void scheduleResubscribe() {
		reSubscribeScheduler.scheduleResubscribe();
	}

	@Override
	public void updateSettings() {
		tokenManager.loadToken(new UserTokenManagerListener() {

			@Override
			protected void onFinishedImpl(String token) {
				subscribeSettingsWithToken(token);
			}
		});
	}

	private void subscribeSettingsWithToken(String token) {
		subscriber.setUserToken(token);
		subscriber.subscribeSettings(new Subscriber.Listener() {
			@Override
			public void onFailed() {
				scheduleResubscribe();
			}
		});
	}

}
