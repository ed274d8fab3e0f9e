/*
 * Walks the holder's title cells by index against the model's parallel arrays.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header.noduel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Writes the column titles; columns without a type are hidden.
 */
public class ColumnsDetailHeaderFiller implements ViewHolderFiller<ColumnsDetailHeaderHolder, ColumnsDetailHeaderModel> {
    @Override
    public void fillHolder(Context context, ColumnsDetailHeaderHolder holder, ColumnsDetailHeaderModel model) {
        for (int i = 0; i < holder.columns.length; i++) {
            TextView column = holder.columns[i];
            if (column == null) {
                continue;
            }
            // The types array decides how many columns show, and a missing text leaves a shown
            // column blank. Example: types TIME and GAP with texts only "Time" give cell 0 "Time"
            // at 70 dp, cell 1 empty at 60 dp and cell 2 gone.
            if (i < model.getTypes().length) {
                column.setText(i < model.getTexts().length ? model.getTexts()[i] : "");
                column.setWidth(model.getTypes()[i].getWidth());
                column.setVisibility(View.VISIBLE);
            } else {
                column.setVisibility(View.GONE);
            }
        }
    }
}
