package eu.ralravik.RalraVik_cz.data.sport.sort;

import eu.ralravik.RalraVik_cz.data.SportModel;
import eu.ralravik.javalib.data.sport.sort.SportSortKeyParams;

/**
 * Reads the sort inputs live from the sport model. A model made again for a sport takes over the
 * popularity and order of the previous one.
 */
public class SportSortKeyParamsImpl implements SportSortKeyParams {

    private final SportModel model;

    public SportSortKeyParamsImpl(SportModel model, SportSortKeyParams previous) {
        this.model = model;
        if (previous != null) {
            model.setPopular(previous.isPopular());
            model.setOrderInList(previous.getOrderInList());
        }
    }

    @Override
    public boolean isPopular() {
        return model.isPopular();
    }

    @Override
    public int getOrderInList() {
        return model.getOrderInList();
    }

    @Override
    public String getMenuName() {
        return model.getMenuName();
    }

    @Override
    public Object[] getKeyMembers() {
        return new Object[]{isPopular(), getOrderInList(), getMenuName()};
    }
}
