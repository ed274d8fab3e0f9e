// Stub for com.crashlytics.android.core.CrashlyticsCore.
package com.crashlytics.android.core;

/**
 * Stand-in for CrashlyticsCore.
 */
public class CrashlyticsCore {
    public static class Builder {
        public Builder disabled(boolean disabled) {
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
