/*
 * Supplies push tokens: a stored token is reused only while the stored app version and system
 * build match the current ones, otherwise a new one is requested from the TokenLoader with this
 * object as callback. Listeners waiting for that load are held in a set, each gets the outcome
 * once, and the set is then emptied.
 */
package eu.ralravik.javalib.push;

import java.util.HashSet;
import java.util.Set;

public class UserTokenManagerImpl implements UserTokenManager,
		UserTokenManager.LoadTokenListener {

	private final DataStorage dataStorage;
	private final String currentAppVersion;
	private final TokenLoader concreteTokenLoader;
	private Set<Listener> listeners = new HashSet<Listener>();
	private final String systemBuild;

	public UserTokenManagerImpl(DataStorage dataStorage, String systemBuild,
			String currentAppVersion, TokenLoader tokenLoader) {
		super();
		this.dataStorage = dataStorage;
		this.currentAppVersion = currentAppVersion;
		this.concreteTokenLoader = tokenLoader;
		this.systemBuild = systemBuild;
	}

	@Override
	public void loadToken(final Listener listener) {
		String pushToken = dataStorage.getToken();
		String appVersion = dataStorage.getAppVersion();
		String systemBuild = dataStorage.getSystemBuild();
		// Example: stored version 1.2 with current 1.3 forces a new load even though a token is
		// stored.
		if (pushToken == null || pushToken.equals("")
				|| !currentAppVersion.equals(appVersion)
				|| !this.systemBuild.equals(systemBuild)) {
			listeners.add(listener);
			// Each such call starts another load; the set only keeps one listener from being
			// notified twice.
			concreteTokenLoader.loadToken(this);
		} else {
			listener.onFinished(pushToken);
		}
	}

	@Override
	public void invalidateToken() {
		dataStorage.invalidateToken();
	}

	@Override
	public void onFinished(String token) {
		dataStorage.setToken(token);
		dataStorage.setAppVersion(currentAppVersion);
		dataStorage.setSystemBuild(systemBuild);
		for (Listener listener : listeners) {
			listener.onTokenChanged(token);
		}
		listeners.clear();
	}

	@Override
	public void onFailed() {
		// Copied and cleared before notifying, so a listener that calls loadToken again is kept
		// for the next load.
		Set<Listener> pending = new HashSet<Listener>(listeners);
		listeners.clear();
		for (Listener listener : pending) {
			listener.onFailed();
		}
	}

	@Override
	public void serviceNotAvailable() {
		Set<Listener> pending = new HashSet<Listener>(listeners);
		listeners.clear();
		for (Listener listener : pending) {
			listener.serviceNotAvailable();
		}
	}

}
