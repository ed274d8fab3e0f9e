/*
 * Adapts a Keys entry to the ValueProvider interface. Reads go through the supplied getter, while
 * adding a listener registers it with OldStaticConfig under that key.
 */
package eu.ralravik.RalraVik_cz.config.core;

import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.core.config.ChangeListener;
import eu.ralravik.core.config.ValueProvider;

import kotlin.jvm.functions.Function0;

public final class ValueProviderFactory {

    public static final ValueProviderFactory INSTANCE = new ValueProviderFactory();

    private ValueProviderFactory() {
    }

    /**
     * get invokes the getter each time, so no value is cached. Removal searches the listeners
     * stored for all keys, not only this one.
     */
    public final <T> ValueProvider<T> create$flashscore_soccer24SingleSportGooglePlayProdRelease(final Keys key, final Function0<? extends T> getter) {
        return new ValueProvider<T>() {
            @Override
            public void addChangeListener(ChangeListener changeListener) {
                OldStaticConfig.addChangeListener(key, changeListener);
            }

            @Override
            public T get() {
                return getter.invoke();
            }

            @Override
            public void removeChangeListener(ChangeListener changeListener) {
                OldStaticConfig.removeChangeListener(changeListener);
            }
        };
    }

}
