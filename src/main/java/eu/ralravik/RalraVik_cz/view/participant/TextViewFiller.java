/*
 * Text filler shared by the participant header variants.
 */
package eu.ralravik.RalraVik_cz.view.participant;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Shows the text, or hides the view when there is none.
 */
public class TextViewFiller implements ViewHolderFiller<TextView, String> {
    @Override
    public void fillHolder(Context context, TextView textView, String text) {
        // Null and "" both remove the view from layout (GONE). Otherwise the view is made visible
        // again, so a view hidden earlier shows the new text.
        if (text == null || text.isEmpty()) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }
}
