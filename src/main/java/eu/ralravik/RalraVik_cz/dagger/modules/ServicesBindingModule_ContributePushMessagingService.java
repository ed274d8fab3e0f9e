package eu.ralravik.RalraVik_cz.dagger.modules;

import h.b.b;

public abstract class ServicesBindingModule_ContributePushMessagingService {
    /**
     * The private constructor means this class is never instantiated. It only declares
     * bindAndroidInjectorFactory and the nested subcomponent types.
     */
    private ServicesBindingModule_ContributePushMessagingService() {}

    abstract b.a<?> bindAndroidInjectorFactory(PushMessagingServiceSubcomponent.Factory factory);

    public interface PushMessagingServiceSubcomponent extends b {
        @Override
        void inject(Object instance);

        interface Factory extends b.a {
            @Override
            b create(Object instance);
        }
    }
}
