package eu.ralravik.RalraVik_cz.view.event.detail.lineup.field;

import android.view.View;
import android.view.ViewGroup;

/**
 * The field view the players are placed in, and the lineup it shows now.
 */
public class LineupFieldHolder {
    public final ViewGroup field;
    public long shownLastUpdate = -1;

    public LineupFieldHolder(View root) {
        this.field = (ViewGroup) root;
    }
}
