package eu.ralravik.javalib.push;

/**
 * Keeps the push token of the device, loading a new one when the stored one cannot be used.
 */
public interface UserTokenManager {

	interface Listener {
		void onFinished(String token);

		void onTokenChanged(String token);

		void serviceNotAvailable();

		void onFailed();
	}

	interface LoadTokenListener {
		void onFinished(String token);

		void onFailed();

		void serviceNotAvailable();
	}

	interface TokenLoader {
		void loadToken(LoadTokenListener listener);
	}

	interface DataStorage {
		void invalidateToken();

		void setToken(String token);

		String getToken();

		void setAppVersion(String version);

		String getAppVersion();

		String getSystemBuild();

		void setSystemBuild(String systemBuild);
	}

	void loadToken(Listener listener);

	void invalidateToken();
}
