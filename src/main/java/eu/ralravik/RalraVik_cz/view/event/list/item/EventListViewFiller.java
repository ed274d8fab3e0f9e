/*
 * Static helpers for event list rows: one works out a row's height, the other fills a my-teams
 * participant header row. Filling sets the name, country, logo and icon, and it adds a click
 * action that opens the participant page only when the sport's filter allows that participant
 * type.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.view.event.detail.header.ParticipantLogoFiller;

public class EventListViewFiller {

	/**
	 * These statics are read from App.getContext() when the class loads, so the application
	 * context must exist before this class is first used.
	 */
	private static int eventRowHeight = App.getContext().getResources().getDimensionPixelOffset(R.dimen.event_list_event_row_height);
	protected static Context context = App.getContext();
	protected static Resources resources = context.getResources();

	public static int getEventListEventViewHeight(EventModel model, boolean isLast){
		// With no sport, the fixed row dimension is used. Otherwise the sport's layout helper
		// decides, taking isLast into account.
		if(model.sport != null){
			return model.sport.getLayoutHelper().getEventListEventViewHeight(model, isLast);
		}
		return eventRowHeight;
	}

	public static void fillTeamHeaderView(ParticipantModel model, MyTeamsHeaderViewHolder holder, final int sportId){
		// Participant page link text
		if (Config.getBool(Keys.PARTICIPANT_PAGE_ENABLED)) {
			holder.participantPageLink.setVisibility(View.VISIBLE);
		}

		holder.participantName.setText(model.getName());
		holder.countryName.setText(model.getCountryName());

		// The old bitmap is cleared first, so a reused holder shows no logo when this participant
		// has no my-teams image.
		holder.participantImage.setImageBitmap(null);
		if (model.getMyTeamsImage() != null) {
			ParticipantLogoFiller.fillParticipantLogo(holder.participantImage, model.getMyTeamsImage(), null, -1);
		}

		holder.myTeamsIconView.setParticipant(model);
		// The id and sportId are final so the anonymous listener below can capture them.
		final String participantId = model.getId();
		int participantTypeId = model.getParticipantTypeId();
		if (Dependency.getForConfig(DependencyConfig.forSportId(sportId)).getParticipantPageFilter().isAllowed(participantTypeId)) {
			holder.root.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Navigation is queued as a task that receives the activity, instead of
					// calling an activity directly from the click.
					LsFragmentActivity.ActivityTaskQueue.addTask(new LsFragmentActivity.ActivityTaskQueue.Task() {
						@Override
						public void run(LsFragmentActivity activity) {
							activity.getNavigator().showParticipantPage(participantId, sportId);
						}
					});
				}
			});
		} else {
			// The listener is cleared so a reused header row for a disallowed participant type
			// does not keep an earlier click action.
			holder.root.setOnClickListener(null);
		}
	}

}
