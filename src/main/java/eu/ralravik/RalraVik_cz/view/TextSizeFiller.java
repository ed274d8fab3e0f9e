package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Sets the text size (in dp) given by an integer resource; the model is not used.
 */
public class TextSizeFiller implements ViewHolderFiller<TextView, Object> {

    private final int textSizeResource;

    public TextSizeFiller(int textSizeResource) {
        this.textSizeResource = textSizeResource;
    }

    @Override
    public void fillHolder(Context context, TextView holder, Object model) {
        holder.setTextSize(TypedValue.COMPLEX_UNIT_DIP, context.getResources().getInteger(textSizeResource));
    }
}
