package eu.ralravik.RalraVik_cz.data.participant;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

import java.util.ArrayList;

/**
 * League headers and event rows, drawn from the participant's side; other rows (e.g. the empty
 * message) are kept as the list draws them. An event is last in its group when no event follows.
 */
public class DataListFactoryImpl implements DataListFactory {

    @Override
    public ArrayList<TabFragment.TabListableInterface> build(EventListAdapter.DataProvider dataProvider, ParticipantModel participantModel) {
        ArrayList<TabFragment.TabListableInterface> rows = new ArrayList<>();
        boolean firstLeague = true;
        int count = dataProvider.count();
        for (int i = 0; i < count; i++) {
            Object item = dataProvider.getItem(i);
            if (item instanceof LeagueEntity) {
                rows.add(new LeagueTabListable((LeagueEntity) item, firstLeague));
                firstLeague = false;
            } else if (item instanceof EventEntity) {
                boolean lastInGroup = i + 1 >= count || !(dataProvider.getItem(i + 1) instanceof EventEntity);
                rows.add(new EventTabListable((EventEntity) item, lastInGroup, inEvent((EventEntity) item, participantModel)));
            } else {
                rows.add(new WrapperTabListable(dataProvider, i));
            }
        }
        return rows;
    }

    /**
     * The participant as the event knows it (with the event's sides); the page's own model holds
     * none. Null when the event does not list it.
     */
    private static ParticipantModel inEvent(EventEntity event, ParticipantModel participantModel) {
        for (ParticipantModel participant : event.getParticipants()) {
            if (participant.getId().equals(participantModel.getId())) {
                return participant;
            }
        }
        return null;
    }
}
