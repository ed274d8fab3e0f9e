package eu.ralravik.RalraVik_cz.view.event.detail.lineup;

import android.view.View;

/**
 * Width a view needs for its content.
 */
public interface ViewMeasure {
    int getWidth(View view);
}
