package eu.ralravik.RalraVik_cz.mvp.view;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import eu.ralravik.RalraVik_cz.LsFragment;
import eu.ralravik.RalraVik_cz.dependency.AdvancedSaveState;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.LoaderManagerProxy;
import eu.ralravik.RalraVik_cz.mvp.presenter.ListFragmentPresenterFactory;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.fragment.view.FragmentView;

/**
 * List fragment built of a loader, a view and presenters. The loader delivers a presenter factory
 * holding the data; the factory's presenter shows it in the view given by getPresenterView, and
 * its action bar presenter fills the action bar. The fragment's arguments (or saved state) are
 * read by onLoad and written by onSave.
 *
 * @param <V> the view of the fragment
 * @param <F> the presenter factory the loader delivers
 */
public abstract class MVPFragment<V extends FragmentView<Bundle, ?>, F extends ListFragmentPresenterFactory<Bundle, ?>> extends LsFragment {

    private static final String ARG_VIEW_STATE = "MVPFragment_ARG_VIEW_STATE";

    private LoaderManagerProxy<AbstractLoader.ResponseHolder<F>> loaderManagerProxy;
    private F presenterFactory;
    private F pendingPresenterFactory;
    private Presenter<Bundle> presenter;
    private Presenter<?> actionBarPresenter;
    private Bundle viewState = new Bundle();
    private boolean animating;

    /**
     * Id of the loader; loaders with the same id are shared.
     */
    protected abstract int getPresenterLoaderId();

    protected abstract Loader<AbstractLoader.ResponseHolder<F>> onCreatePresenterLoader();

    /**
     * The view the data is shown in; null while there is no view.
     */
    protected abstract V getPresenterView();

    /**
     * False to hold delivered data back until the fragment's animation has ended.
     */
    protected abstract boolean deliverDataBeforeAnimationStarted();

    /**
     * Reads the fragment's arguments or saved state.
     */
    protected abstract void onLoad(Bundle state);

    protected abstract void onSave(Bundle outState);

    /**
     * The action bar presenter used until data arrives.
     */
    protected abstract Presenter<?> getActionBarPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onLoad(savedInstanceState != null ? savedInstanceState : getArguments());
        if (savedInstanceState != null && savedInstanceState.containsKey(ARG_VIEW_STATE)) {
            viewState = savedInstanceState.getBundle(ARG_VIEW_STATE);
        }
        loaderManagerProxy = new LoaderManagerProxy<>(loaderCallbacks);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new view of a fragment that already has data shows it at once; the loader keeps
        // delivering through the proxy.
        if (presenterFactory != null) {
            bindPresenter(presenterFactory);
        }
        loaderManagerProxy.initLoader();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        onSave(outState);
        if (presenter != null && getPresenterView() != null) {
            getPresenterView().onSave(new AdvancedSaveState(viewState));
        }
        outState.putBundle(ARG_VIEW_STATE, viewState);
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onSave(new AdvancedSaveState(viewState));
            presenter = null;
        }
        super.onDestroyView();
    }

    /**
     * Takes new arguments; the loader of the new arguments is started.
     */
    @Override
    public void update(Bundle newData) {
        super.update(newData);
        onLoad(newData);
        if (isAdded()) {
            restartLoader();
        }
    }

    /**
     * Drops the current data and loads again.
     */
    protected void restartLoader() {
        getLoaderManager().destroyLoader(getPresenterLoaderId());
        loaderManagerProxy.initLoader();
    }

    @Override
    protected LoaderManagerProxy getLoaderManagerProxy() {
        return loaderManagerProxy;
    }

    @Override
    protected void onSetActionBar() {
        if (getBaseActivity().actionBarAccessPermitted(this)) {
            actionBarPresenter = presenterFactory != null
                    ? presenterFactory.makeActionBarPresenter()
                    : getActionBarPresenter();
            if (actionBarPresenter != null) {
                actionBarPresenter.onLoad(null);
            }
        }
    }

    @Override
    protected void cleanActionBar() {
        if (actionBarPresenter != null) {
            actionBarPresenter.onSave(null);
        }
    }

    @Override
    protected void onNoAnimation() {
        onAnimationEnd();
    }

    @Override
    protected void onAnimationStart() {
        animating = true;
    }

    @Override
    protected void onAnimationEnd() {
        animating = false;
        if (pendingPresenterFactory != null) {
            F factory = pendingPresenterFactory;
            pendingPresenterFactory = null;
            onPresenterFactoryDelivered(factory);
        }
    }

    private void onPresenterFactoryDelivered(F factory) {
        if (animating && !deliverDataBeforeAnimationStarted()) {
            pendingPresenterFactory = factory;
            return;
        }
        bindPresenter(factory);
        hideLoading();
        setActionBar();
    }

    /**
     * A new factory (from a new loader) replaces the presenter; the view keeps its state.
     */
    @SuppressWarnings("unchecked")
    private void bindPresenter(F factory) {
        if (factory != presenterFactory) {
            if (presenter != null) {
                presenter.onSave(new AdvancedSaveState(viewState));
                presenter = null;
            }
            presenterFactory = factory;
        }
        V view = getPresenterView();
        if (presenter == null && view != null) {
            presenter = ((ListFragmentPresenterFactory) factory).makePresenter(view);
            presenter.onLoad(new AdvancedSaveState(viewState));
        }
    }

    private final LoaderManagerProxy.LoaderCallbacks<AbstractLoader.ResponseHolder<F>> loaderCallbacks =
            new LoaderManagerProxy.LoaderCallbacks<AbstractLoader.ResponseHolder<F>>() {
                @Override
                public Loader<AbstractLoader.ResponseHolder<F>> onCreateLoader(int id, Bundle args) {
                    showLoading();
                    return onCreatePresenterLoader();
                }

                @Override
                public void onLoadFinished(Loader<AbstractLoader.ResponseHolder<F>> loader, AbstractLoader.ResponseHolder<F> data) {
                    onPresenterFactoryDelivered(data.get());
                }

                @Override
                public void onLoaderReset(Loader<AbstractLoader.ResponseHolder<F>> loader) {
                }

                @Override
                public LoaderManager getLoaderManager() {
                    return MVPFragment.this.getLoaderManager();
                }

                @Override
                public int getLoaderId() {
                    return getPresenterLoaderId();
                }

                @Override
                public void onRefreshContext() {
                    showLoading();
                }

                @Override
                public void onRestartContext() {
                    restartLoader();
                }

                @Override
                public void onNetworkError() {
                    showNetworkError();
                }

                @Override
                public Bundle getLoaderArgs() {
                    return null;
                }

                @Override
                public boolean forceLoadDataOnStart() {
                    return false;
                }

                @Override
                public boolean hasData() {
                    return presenterFactory != null;
                }
            };
}
