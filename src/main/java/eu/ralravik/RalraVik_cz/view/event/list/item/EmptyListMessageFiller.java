/*
 * Writes the message into the row's no_match_msg text view, looking it up by id on every fill,
 * since the holder is the bare row view.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * The message of an empty list.
 */
public class EmptyListMessageFiller implements ViewHolderFiller<View, String> {
    @Override
    public void fillHolder(Context context, View holder, String message) {
        ((TextView) holder.findViewById(R.id.no_match_msg)).setText(message);
    }
}
