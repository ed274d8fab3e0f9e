package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.widget.TextView;

/**
 * The game score views of a set sport row; set by the row filler before each fill.
 */
public class GamesPartHolder {
    public TextView home;
    public TextView away;
}
