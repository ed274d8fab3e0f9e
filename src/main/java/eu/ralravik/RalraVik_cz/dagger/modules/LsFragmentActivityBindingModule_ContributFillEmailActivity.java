/*
 * Holds a Dagger Android binding: an abstract method maps the nested subcomponent's Factory to
 * AndroidInjector.Factory, whose inject and create take raw Object instances.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

public abstract class LsFragmentActivityBindingModule_ContributFillEmailActivity {
    /**
     * Private constructor, so the class only carries declarations.
     */
    private LsFragmentActivityBindingModule_ContributFillEmailActivity() {}

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FillEmailActivitySubcomponent.Factory factory);

    public interface FillEmailActivitySubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
