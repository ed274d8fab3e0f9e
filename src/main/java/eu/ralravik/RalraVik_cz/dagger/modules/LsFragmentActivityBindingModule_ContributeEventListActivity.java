/*
 * Holds a Dagger Android binding: an abstract method maps the nested subcomponent's Factory to
 * AndroidInjector.Factory, whose inject and create take raw Object instances.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

public abstract class LsFragmentActivityBindingModule_ContributeEventListActivity {
    /**
     * Private constructor, so the class only carries declarations.
     */
    private LsFragmentActivityBindingModule_ContributeEventListActivity() {}

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EventListActivitySubcomponent.Factory factory);

    public interface EventListActivitySubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
