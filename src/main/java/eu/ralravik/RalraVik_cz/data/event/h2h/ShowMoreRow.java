/*
 * A list item that stands for the hidden rows of one group. On click it raises that group's limit
 * in the shared ListDataProvider, which rebuilds its list, and then notifies the tab's optional
 * H2H listener.
 */
package eu.ralravik.RalraVik_cz.data.event.h2h;

import android.view.View;

import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.showMore.ShowMoreClickedListener;
import eu.ralravik.RalraVik_cz.view.showMore.ShowMoreViewModel;

public class ShowMoreRow implements TabFragment.TabListableInterface {

    private final String ident;
    private final ShowMoreViewModel viewFiller;
    private final ListDataProvider dataProvider;
    private boolean isLastInDataList;

    public ShowMoreRow(String ident, ListDataProvider dataProvider) {
        // One view model per row, reused by fillView and returned from viewModel.
        viewFiller = new ShowMoreViewModel();
        this.ident = ident;
        this.dataProvider = dataProvider;
    }

    public void setIsLastInDataList(boolean isLastInDataList) {
        this.isLastInDataList = isLastInDataList;
    }

    @Override
    public View fillView(final TabFragment.DetailTabSettings tabSettings) {
        // A new listener is built on every fillView and captures the current tab settings.
        ShowMoreClickedListener onShowMoreClickedListener = new ShowMoreClickedListener() {
            @Override
            public void onShowMoreClickedListener() {
                incrementMaxItems();
                // The provider is raised before this listener runs, so a listener that reads the
                // list gets the enlarged one.
                if(tabSettings.getH2hShowMoreClickedListener() != null) {
                    tabSettings.getH2hShowMoreClickedListener().onShowMoreClickedListener();
                }
            }
        };
        viewFiller.setIsLastInDataList(isLastInDataList);
        viewFiller.setOnClickListener(onShowMoreClickedListener);
        return viewFiller.getView(tabSettings);
    }

    private void incrementMaxItems() {
        dataProvider.incrementMaxItems(ident);
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        return viewFiller;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.DEFAULT;
    }
}
