package eu.ralravik.RalraVik_cz.mvp.presenter;

import eu.ralravik.javalib.dependency.State;
import eu.ralravik.javalib.mvp.Presenter;
import eu.ralravik.javalib.mvp.fragment.model.FragmentModel;
import eu.ralravik.javalib.mvp.fragment.model.FragmentModelUpdater;
import eu.ralravik.javalib.mvp.fragment.view.FragmentView;
import eu.ralravik.javalib.mvp.league.model.ActionBarPresenterFactory;
import eu.ralravik.javalib.navigation.Navigator;

/**
 * What a loader hands to a list fragment: it takes the loaded data and makes the presenters that
 * show it in the fragment's list and action bar.
 */
public class ListFragmentPresenterFactory<S, M> {

    private final Navigator navigator;
    private final FragmentModel<M> model;
    private final FragmentModelUpdater<M> modelUpdater;
    private final ActionBarPresenterFactory<S, M> actionBarPresenterFactory;
    private M data;

    public ListFragmentPresenterFactory(Navigator navigator, FragmentModel<M> model,
                                        FragmentModelUpdater<M> modelUpdater,
                                        ActionBarPresenterFactory<S, M> actionBarPresenterFactory) {
        this.navigator = navigator;
        this.model = model;
        this.modelUpdater = modelUpdater;
        this.actionBarPresenterFactory = actionBarPresenterFactory;
    }

    public void setData(M data) {
        this.data = data;
        modelUpdater.setData(data);
    }

    /**
     * A presenter that shows the model's data in the view and hands picked items to the
     * navigator.
     */
    public Presenter<S> makePresenter(final FragmentView<S, M> view) {
        return new Presenter<S>() {
            @Override
            public void onLoad(State<S> state) {
                view.onLoad(state);
                view.setOnItemClickListener(new FragmentView.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object item, int viewType) {
                        navigator.goTo(item, viewType);
                    }
                });
                model.setListener(new FragmentModel.Listener<M>() {
                    @Override
                    public void onDataChanged(M data) {
                        view.setData(data);
                    }
                });
            }

            @Override
            public void onSave(State<S> state) {
                model.setListener(null);
                view.setOnItemClickListener(null);
                view.onSave(state);
            }
        };
    }

    /**
     * The action bar presenter for the data loaded so far.
     */
    public Presenter<S> makeActionBarPresenter() {
        return data == null ? actionBarPresenterFactory.make() : actionBarPresenterFactory.make(data);
    }
}
