/*
 * Wraps a convert view manager as a summary data part: for each event model it yields one row
 * whose view the manager draws from that model, typed with the view type given at construction.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary;

import android.view.View;

import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

import java.util.Collections;
import java.util.List;

/**
 * One extra summary row drawn by a convert view manager from the event model (e.g. a legend).
 */
public class ConvertViewManagerDataPart<M> implements EventSummaryDataPart<TabFragment.TabListableInterface, M> {

    private final TabFragment.TabListableInterface.ViewType viewType;
    private final ConvertViewManager<M> convertViewManager;

    public ConvertViewManagerDataPart(TabFragment.TabListableInterface.ViewType viewType, ConvertViewManager<M> convertViewManager) {
        this.viewType = viewType;
        this.convertViewManager = convertViewManager;
    }

    @Override
    public List<TabFragment.TabListableInterface> getForModel(final M model) {
        // The list holds exactly one row and cannot be changed; the row captures the final model,
        // so each fill draws the same event.
        return Collections.<TabFragment.TabListableInterface>singletonList(new TabFragment.TabListableInterface() {
            @Override
            public View fillView(TabFragment.DetailTabSettings settings) {
                // Passes the settings' convert view through, so the manager may reuse a recycled
                // row instead of inflating a new one.
                return convertViewManager.getView(settings.context(), settings.parent(), settings.convertView(), model);
            }

            @Override
            public ViewFiller.ViewModel viewModel() {
                throw new RuntimeException("Unimplemented");
            }

            @Override
            public TabFragment.TabListableInterface.ViewType getViewType() {
                return viewType;
            }
        });
    }
}
