package eu.ralravik.RalraVik_cz.data.participant;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

import java.util.ArrayList;

/**
 * Every row is drawn by the event list itself; the tab row only wraps it.
 */
public class WrappedDataListFactoryImpl implements DataListFactory {

    @Override
    public ArrayList<TabFragment.TabListableInterface> build(EventListAdapter.DataProvider dataProvider, ParticipantModel participantModel) {
        ArrayList<TabFragment.TabListableInterface> rows = new ArrayList<>();
        for (int i = 0; i < dataProvider.count(); i++) {
            rows.add(new WrapperTabListable(dataProvider, i));
        }
        return rows;
    }
}
