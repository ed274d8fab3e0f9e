/*
 * Holds a Dagger Android binding: an abstract method maps the nested subcomponent's Factory to
 * AndroidInjector.Factory, whose inject and create take raw Object instances.
 */
package eu.ralravik.RalraVik_cz.dagger.modules;

import dagger.android.AndroidInjector;

public abstract class ServicesBindingModule_ContributePushMessagingService {
    /**
     * Private constructor, so the class only carries declarations.
     */
    private ServicesBindingModule_ContributePushMessagingService() {}

    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(PushMessagingServiceSubcomponent.Factory factory);

    public interface PushMessagingServiceSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
