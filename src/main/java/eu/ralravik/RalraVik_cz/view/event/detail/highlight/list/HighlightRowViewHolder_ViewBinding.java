/*
 * Butterknife view binding for a highlight row: the constructor looks up each view by ID in source
 * and stores it in the target holder's fields, and unbind clears those fields again.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.highlight.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import eu.ralravik.RalraVik_cz.R;

public class HighlightRowViewHolder_ViewBinding implements Unbinder {
  private HighlightRowViewHolder target;

  public HighlightRowViewHolder_ViewBinding(HighlightRowViewHolder target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if the ID is missing from source, so a
    // layout without any of these views fails here and not later.
    target.convertView = Utils.findRequiredView(source, R.id.layout_convertView, "field 'convertView'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'tvTime'", TextView.class);
    target.ivIncidentIcon = Utils.findRequiredViewAsType(source, R.id.incident_icon, "field 'ivIncidentIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle1 = Utils.findRequiredViewAsType(source, R.id.subtitle1, "field 'tvSubtitle1'", TextView.class);
    target.tvSubtitle2 = Utils.findRequiredViewAsType(source, R.id.subtitle2, "field 'tvSubtitle2'", TextView.class);
  }

  @Override
  public void unbind() {
    HighlightRowViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convertView = null;
    target.tvTime = null;
    target.ivIncidentIcon = null;
    target.tvTitle = null;
    target.tvSubtitle1 = null;
    target.tvSubtitle2 = null;
  }
}
