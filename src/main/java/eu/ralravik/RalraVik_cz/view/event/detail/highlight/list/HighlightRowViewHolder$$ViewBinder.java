/*
 * Butter Knife ViewBinder for HighlightRowViewHolder. bind looks up each required view by id in
 * the source, casts the typed ones, and assigns them to the holder's package-private fields.
 * unbind nulls the same six fields. The description strings name the target field in the error
 * that findRequiredView raises when an id is missing.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.highlight.list;

import android.view.View;

import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class HighlightRowViewHolder$$ViewBinder<T extends HighlightRowViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // convertView is stored as a plain View, so it needs no cast, unlike the other fields.
    view = finder.findRequiredView(source, R.id.layout_convertView, "field 'convertView'");
    target.convertView = view;
    view = finder.findRequiredView(source, R.id.time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.incident_icon, "field 'ivIncidentIcon'");
    target.ivIncidentIcon = finder.castView(view, R.id.incident_icon, "field 'ivIncidentIcon'");
    view = finder.findRequiredView(source, R.id.title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.subtitle1, "field 'tvSubtitle1'");
    target.tvSubtitle1 = finder.castView(view, R.id.subtitle1, "field 'tvSubtitle1'");
    view = finder.findRequiredView(source, R.id.subtitle2, "field 'tvSubtitle2'");
    target.tvSubtitle2 = finder.castView(view, R.id.subtitle2, "field 'tvSubtitle2'");
  }

  /**
   * This drops all six references so the holder no longer holds onto the row's views.
   */
  @Override public void unbind(T target) {
    target.convertView = null;
    target.tvTime = null;
    target.ivIncidentIcon = null;
    target.tvTitle = null;
    target.tvSubtitle1 = null;
    target.tvSubtitle2 = null;
  }
}
