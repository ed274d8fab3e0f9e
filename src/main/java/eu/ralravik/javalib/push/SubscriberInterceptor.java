/*
 * Decorates another Subscriber, forwarding each call unchanged and then calling onTokenUsed with
 * the last token given to setUserToken, so subclasses can observe token use without altering
 * requests.
 */
package eu.ralravik.javalib.push;

import java.util.Set;

public abstract class SubscriberInterceptor implements Subscriber {
	
	private final Subscriber subscriber;

	private String token;

	public SubscriberInterceptor(Subscriber subscriber) {
		this.subscriber = subscriber;
	}

	@Override
	public final void setUserToken(String pushToken) {
		token = pushToken;
		// The hook runs only after the delegate returns, so it never fires for a call the delegate
		// rejects by throwing.
		subscriber.setUserToken(pushToken);
		onTokenUsed(token);
	}

	@Override
	public final void subscribeToken(Listener listener) {
		subscriber.subscribeToken(listener);
		onTokenUsed(token);
	}

	@Override
	public final void subscribe(Set<Channel> channels, Listener listener) {
		subscriber.subscribe(channels, listener);
		onTokenUsed(token);
	}

	@Override
	public final void subscribeAll(Set<Channel> channels, Listener listener) {
		subscriber.subscribeAll(channels, listener);
		onTokenUsed(token);
	}

	@Override
	public final void unSubscribe(Set<Channel> channels, Listener listener) {
		subscriber.unSubscribe(channels, listener);
		onTokenUsed(token);
	}

	@Override
	public final void unSubscribeAll(Listener listener) {
		subscriber.unSubscribeAll(listener);
		onTokenUsed(token);
	}

	@Override
	public final void subscribeSettings(Listener listener) {
		subscriber.subscribeSettings(listener);
		onTokenUsed(token);
	}

	/**
	 * Is called every time the token is used for some subscribe / unsubscribe / settings. 
	 * @param token used token
	 */
	public void onTokenUsed(String token) {
		
	}

}
