/*
 * Binds the my-teams header holder to its row through ButterKnife: bind looks up each required
 * view by id and casts it into the holder field, and unbind nulls the same five fields.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.view.View;

import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

/**
 * Binds the my-teams header row's views; root is set by the holder's constructor.
 */
public class MyTeamsHeaderViewHolder$$ViewBinder<T extends MyTeamsHeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookups: a layout lacking the id makes the lookup fail, and the message names the
    // field given here.
    view = finder.findRequiredView(source, R.id.country_name, "field 'countryName'");
    target.countryName = finder.castView(view, R.id.country_name, "field 'countryName'");
    view = finder.findRequiredView(source, R.id.participant_name, "field 'participantName'");
    target.participantName = finder.castView(view, R.id.participant_name, "field 'participantName'");
    view = finder.findRequiredView(source, R.id.participant_logo, "field 'participantImage'");
    target.participantImage = finder.castView(view, R.id.participant_logo, "field 'participantImage'");
    view = finder.findRequiredView(source, R.id.my_teams_icon, "field 'myTeamsIconView'");
    target.myTeamsIconView = finder.castView(view, R.id.my_teams_icon, "field 'myTeamsIconView'");
    view = finder.findRequiredView(source, R.id.participant_page_link, "field 'participantPageLink'");
    // The page link stays a plain View, so it needs no cast.
    target.participantPageLink = view;
  }

  @Override public void unbind(T target) {
    // Clearing every field drops the holder's hold on the old row's views.
    target.countryName = null;
    target.participantName = null;
    target.participantImage = null;
    target.myTeamsIconView = null;
    target.participantPageLink = null;
  }
}
