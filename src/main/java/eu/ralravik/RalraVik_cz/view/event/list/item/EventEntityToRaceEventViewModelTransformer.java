/*
 * Builds a race-event list view model from an event entity, filling reused race, no-duel and rank
 * models and nesting them the same way. It also stamps the first-in-list flag fixed at
 * construction. Every call returns the same overwritten instance, so one transformer serves one
 * list position setting.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.javalib.data.ModelTransformer;

public class EventEntityToRaceEventViewModelTransformer implements ModelTransformer<EventEntity, RaceEventViewModel> {

	private final RaceEventViewModelImpl raceEventViewModel = new RaceEventViewModelImpl();
	private final NoDuelEventModelImpl noDuelEventModel = new NoDuelEventModelImpl();
	private ParticipantRankModelImpl participantRankModel = new ParticipantRankModelImpl();
	private final boolean firstInList;

	public EventEntityToRaceEventViewModelTransformer(boolean firstInList) {
		this.firstInList = firstInList;
	}

	@Override
	public RaceEventViewModel transform(EventEntity model) {

		model.prepareRaceEventViewModel(raceEventViewModel);
		model.prepareNoDuelEventModel(noDuelEventModel);
		model.prepareParticipantRankModel(participantRankModel);
		noDuelEventModel.setParticipantRankModel(participantRankModel);
		raceEventViewModel.setNoDuelEventModel(noDuelEventModel);
		// The flag comes from the constructor, not from the entity, so it is the same for every
		// model this transformer produces.
		raceEventViewModel.setIsFirst(firstInList);

		return raceEventViewModel;
	}

	@Override
	public void recycle() {
		raceEventViewModel.recycle();
		noDuelEventModel.recycle();
	}
}
