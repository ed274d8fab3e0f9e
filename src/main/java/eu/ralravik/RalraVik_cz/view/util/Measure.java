package eu.ralravik.RalraVik_cz.view.util;

import android.view.View;

/**
 * Measures a view at its wanted size, so that getMeasuredHeight/Width can be read before layout.
 */
public class Measure {

    public static void measureView(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
    }
}
