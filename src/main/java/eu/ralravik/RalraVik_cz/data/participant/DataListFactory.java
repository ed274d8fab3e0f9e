package eu.ralravik.RalraVik_cz.data.participant;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

import java.util.ArrayList;

/**
 * Turns the rows of a participant page's event list into tab rows.
 */
public interface DataListFactory {
    ArrayList<TabFragment.TabListableInterface> build(EventListAdapter.DataProvider dataProvider, ParticipantModel participantModel);
}
