/*
 * Marks which side serves in an event row by setting the sport's service icon on the home and away
 * image views.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Shows the sport's service icon beside the serving side.
 */
public class ServiceFiller implements ViewHolderFiller<ServiceHolder, ServiceModel> {
    @Override
    public void fillHolder(Context context, ServiceHolder holder, ServiceModel model) {
        // The icon is resolved once and shared by both sides; 0 means the sport has no icon, which
        // hides both.
        int icon = model.getResourceResolver().getServiceIconResource();
        fill(holder.home, model.hasServiceHome(), icon);
        fill(holder.away, model.hasServiceAway(), icon);
    }

    private void fill(ImageView view, boolean serves, int icon) {
        if (view == null) {
            return;
        }
        if (serves && icon != 0) {
            view.setImageResource(icon);
            view.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the view's space, so the row does not shift when service passes to
            // the other side.
            view.setVisibility(View.INVISIBLE);
        }
    }
}
