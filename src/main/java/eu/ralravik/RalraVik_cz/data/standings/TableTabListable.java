package eu.ralravik.RalraVik_cz.data.standings;

import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

/**
 * A row of a standings table. Live values shown on top of the stored ones are dropped by
 * resetLiveData.
 */
public abstract class TableTabListable implements TabFragment.TabListableInterface {

    public abstract void resetLiveData();

    @Override
    public ViewType getViewType() {
        return ViewType.DEFAULT;
    }
}
