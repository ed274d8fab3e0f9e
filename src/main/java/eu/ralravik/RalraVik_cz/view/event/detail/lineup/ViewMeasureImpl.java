package eu.ralravik.RalraVik_cz.view.event.detail.lineup;

import android.view.View;

import eu.ralravik.RalraVik_cz.view.util.Measure;

/**
 * Measures the view unbounded, so the width is what its content needs; a gone view is 0 wide.
 */
public class ViewMeasureImpl implements ViewMeasure {
    @Override
    public int getWidth(View view) {
        if (view.getVisibility() == View.GONE) {
            return 0;
        }
        Measure.measureView(view);
        return view.getMeasuredWidth();
    }
}
