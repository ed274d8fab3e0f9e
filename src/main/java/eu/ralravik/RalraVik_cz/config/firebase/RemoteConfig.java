/*
 * Keeps one shared wrapper around the Firebase remote config instance, made on first use and
 * reused after that.
 */
package eu.ralravik.RalraVik_cz.config.firebase;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Holds the Firebase remote config that the remote config keys are read from.
 */
public class RemoteConfig {

    private static RemoteConfig instance;

    /**
     * Fixed when the wrapper is made, so every caller reads from the same Firebase instance.
     */
    private final FirebaseRemoteConfig remoteConfig;

    private RemoteConfig(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    /**
     * Synchronized, so concurrent first calls can't both see null and make two wrappers.
     */
    public static synchronized RemoteConfig getInstance() {
        if (instance == null) {
            instance = new RemoteConfig(FirebaseRemoteConfig.getInstance());
        }
        return instance;
    }

    public FirebaseRemoteConfig getRemoteConfig() {
        return remoteConfig;
    }
}
