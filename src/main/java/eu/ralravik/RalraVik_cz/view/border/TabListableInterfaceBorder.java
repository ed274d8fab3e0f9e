/*
 * Supplies a full-width delimiter row for a tab list: a plain view whose background and height
 * come from the resource ids given to the constructor. The view is created lazily, reused on later
 * fills and has no view model.
 */
package eu.ralravik.RalraVik_cz.view.border;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;

import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

/**
 * draws horizontal line at specific hight and with background
 */
public class TabListableInterfaceBorder implements TabFragment.TabListableInterface {

    /**
     * Dimension resource id, resolved to pixels on every fill; the color id is applied through
     * setBackgroundResource.
     */
    private final int heightDimension;
    private final int colorResource;
    private View view;

    public TabListableInterfaceBorder(int heightDimension, int colorResource) {
        this.heightDimension = heightDimension;
        this.colorResource = colorResource;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.ROW_DELIMITER;
    }

    @Override
    public View fillView(TabFragment.DetailTabSettings ds) {
        Context c = ds.context();
        // The reused view keeps the context of its first fill, while background and layout params
        // are reapplied each time.
        if (view == null) {
            view = new View(c);
        }
        view.setBackgroundResource(colorResource);
        int height = c.getResources().getDimensionPixelSize(heightDimension);
        AbsListView.LayoutParams lp =
                new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        height);
        view.setLayoutParams(lp);
        return view;
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        return null;
    }
}
