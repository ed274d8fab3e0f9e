/*
 * Builds a horse-event list view model from an event entity. The entity fills three reused model
 * objects, and the rank model is then nested in the no-duel model, which is nested in the horse
 * model. Each call returns and overwrites the same instances, so a caller must finish with one
 * result before the next transform.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.event.list.HorseEventViewModel;
import eu.ralravik.RalraVik_cz.data.event.list.HorseEventViewModelImpl;
import eu.ralravik.javalib.data.ModelTransformer;

public class EventEntityToHorseEventViewModelTransformer implements ModelTransformer<EventEntity, HorseEventViewModel> {
	
	private final HorseEventViewModelImpl horseEventViewModel = new HorseEventViewModelImpl();
	private final NoDuelEventModelImpl noDuelEventModel = new NoDuelEventModelImpl();
	private final ParticipantRankModelImpl participantRankModel = new ParticipantRankModelImpl();
	
	@Override
	public HorseEventViewModel transform(EventEntity model) {

		model.prepareHorseEventViewModel(horseEventViewModel);
		model.prepareNoDuelEventModel(noDuelEventModel);
		model.prepareParticipantRankModel(participantRankModel);
		// Linking happens after all three prepare calls, so each object already holds this
		// entity's data when it is attached.
		noDuelEventModel.setParticipantRankModel(participantRankModel);
		horseEventViewModel.setNoDuelEventModel(noDuelEventModel);
		return horseEventViewModel;
	}

	@Override
	public void recycle() {
		horseEventViewModel.recycle();
		noDuelEventModel.recycle();
	}
}
