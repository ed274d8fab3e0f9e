package eu.ralravik.RalraVik_cz.dagger.modules;

import h.b.b;

public abstract class LsFragmentActivityBindingModule_ContributFillEmailActivity {
    /**
     * The private constructor means this class is never instantiated. It only declares
     * bindAndroidInjectorFactory and the nested subcomponent types.
     */
    private LsFragmentActivityBindingModule_ContributFillEmailActivity() {}

    abstract b.a<?> bindAndroidInjectorFactory(FillEmailActivitySubcomponent.Factory factory);

    public interface FillEmailActivitySubcomponent extends b {
        @Override
        void inject(Object instance);

        interface Factory extends b.a {
            @Override
            b create(Object instance);
        }
    }
}
