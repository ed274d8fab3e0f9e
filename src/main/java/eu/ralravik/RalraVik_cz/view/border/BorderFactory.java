package eu.ralravik.RalraVik_cz.view.border;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

/**
 * Delimiter rows of the event detail tab lists.
 */
public class BorderFactory {

    public static TabFragment.TabListableInterface makeTabListableInterface() {
        return new TabListableInterfaceBorder(R.dimen.border, R.color.gray33);
    }

    public static TabFragment.TabListableInterface makeTabListableInterfaceThin() {
        return new TabListableInterfaceBorder(R.dimen.border, R.color.gray);
    }
}
