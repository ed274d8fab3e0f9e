/*
 * Adapts a model and its ConvertViewManager to TabListableInterface so the model can appear as a
 * row in a detail tab. fillView hands the settings' context, parent and convertView, together with
 * the model, to the manager, which creates or reuses the view. The two-argument constructor uses
 * ViewType.DEFAULT.
 */
package eu.ralravik.RalraVik_cz.view.event.detail;

import android.view.View;

import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

public class TabFragmentListableWrapper<M> implements TabFragment.TabListableInterface {

    private final M model;
    private final ConvertViewManager<M> convertViewManager;
    private final ViewType viewType;

    public TabFragmentListableWrapper(M model, ConvertViewManager<M> convertViewManager, ViewType vt) {
        this.model = model;
        this.convertViewManager = convertViewManager;
        this.viewType = vt;
    }

    public TabFragmentListableWrapper(M model, ConvertViewManager<M> convertViewManager) {
        this(model, convertViewManager, ViewType.DEFAULT);
    }

    @Override
    public View fillView(TabFragment.DetailTabSettings settings) {
        return this.convertViewManager.getView(settings.context(), settings.parent(), settings.convertView(), model);
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        // Every call throws an unchecked RuntimeException, so users of this wrapper must go
        // through fillView.
        throw new RuntimeException();
    }

    @Override
    public ViewType getViewType() {
        return viewType;
    }
}
