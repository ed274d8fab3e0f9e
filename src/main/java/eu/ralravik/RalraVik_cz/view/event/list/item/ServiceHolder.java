package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.view.View;
import android.widget.ImageView;

/**
 * The home and away service icons; either may be missing (null).
 */
public class ServiceHolder {
    public final ImageView home;
    public final ImageView away;

    public ServiceHolder(ImageView home, ImageView away) {
        this.home = home;
        this.away = away;
    }

    public ServiceHolder(View view, int homeId, int awayId) {
        this((ImageView) view.findViewById(homeId), (ImageView) view.findViewById(awayId));
    }
}
