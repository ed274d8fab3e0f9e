/*
 * Copies eight views of a players row from the source onto the holder, for the home and away sides
 * alike: name, flag, incidents and a second incidents row. Unbind sets the same eight fields back
 * to null.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.lineup.list;

import android.view.View;

import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

/**
 * A ButterKnife view binder for binding / unbinding views of the holder.
 *
 * @param <T> The view holder type that will be used with this view binder.
 */
public class PlayersRowViewHolder$$ViewBinder<T extends PlayersRowViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws if an id is missing from the layout; castView then casts the view to
   * the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the failure raised for a missing id.
    view = finder.findRequiredView(source, R.id.tvPlayerHome, "field 'homeName'");
    target.homeName = finder.castView(view, R.id.tvPlayerHome, "field 'homeName'");
    view = finder.findRequiredView(source, R.id.tvPlayerAway, "field 'awayName'");
    target.awayName = finder.castView(view, R.id.tvPlayerAway, "field 'awayName'");
    view = finder.findRequiredView(source, R.id.homeFlag, "field 'homeFlag'");
    target.homeFlag = finder.castView(view, R.id.homeFlag, "field 'homeFlag'");
    view = finder.findRequiredView(source, R.id.awayFlag, "field 'awayFlag'");
    target.awayFlag = finder.castView(view, R.id.awayFlag, "field 'awayFlag'");
    // Each side's incidents view and its second row are separate ids, so both must exist in the
    // layout.
    view = finder.findRequiredView(source, R.id.home_incidents, "field 'homeIncidents'");
    target.homeIncidents = finder.castView(view, R.id.home_incidents, "field 'homeIncidents'");
    view = finder.findRequiredView(source, R.id.away_incidents, "field 'awayIncidents'");
    target.awayIncidents = finder.castView(view, R.id.away_incidents, "field 'awayIncidents'");
    // The second incidents rows are stored in the fields named LargeContainer.
    view = finder.findRequiredView(source, R.id.home_incidents_second_row, "field 'homeIncidentsLargeContainer'");
    target.homeIncidentsLargeContainer = finder.castView(view, R.id.home_incidents_second_row, "field 'homeIncidentsLargeContainer'");
    view = finder.findRequiredView(source, R.id.away_incidents_second_row, "field 'awayIncidentsLargeContainer'");
    target.awayIncidentsLargeContainer = finder.castView(view, R.id.away_incidents_second_row, "field 'awayIncidentsLargeContainer'");
  }

  /**
   * Clearing every field drops the holder's hold on the row views, so the holder must not be used
   * again until it is bound again.
   */
  @Override public void unbind(T target) {
    target.homeName = null;
    target.awayName = null;
    target.homeFlag = null;
    target.awayFlag = null;
    target.homeIncidents = null;
    target.awayIncidents = null;
    target.homeIncidentsLargeContainer = null;
    target.awayIncidentsLargeContainer = null;
  }
}
