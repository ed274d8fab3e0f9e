/*
 * Wraps an Android Bundle as the javalib State, so presenter state is stored in and read from the
 * Bundle given at construction.
 */
package eu.ralravik.RalraVik_cz.dependency;

import android.os.Bundle;

import eu.ralravik.javalib.dependency.State;

/**
 * Presenter state kept in a Bundle.
 */
public class AdvancedSaveState implements State<Bundle> {

    private final Bundle bundle;

    public AdvancedSaveState(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public Bundle getStorage() {
        return bundle;
    }
}
