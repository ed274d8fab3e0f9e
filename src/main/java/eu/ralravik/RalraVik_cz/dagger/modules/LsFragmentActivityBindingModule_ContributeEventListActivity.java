package eu.ralravik.RalraVik_cz.dagger.modules;

import h.b.b;

public abstract class LsFragmentActivityBindingModule_ContributeEventListActivity {
    /**
     * The private constructor means this class is never instantiated. It only declares
     * bindAndroidInjectorFactory and the nested subcomponent types.
     */
    private LsFragmentActivityBindingModule_ContributeEventListActivity() {}

    abstract b.a<?> bindAndroidInjectorFactory(EventListActivitySubcomponent.Factory factory);

    public interface EventListActivitySubcomponent extends b {
        @Override
        void inject(Object instance);

        interface Factory extends b.a {
            @Override
            b create(Object instance);
        }
    }
}
