/*
 * Writes a category name, such as the text CategoryNameModelTransformer derives, into the holder's
 * text view.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import android.content.Context;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

class CategoryNameFiller implements ViewHolderFiller<CategoryNameViewHolder, String> {
    @Override
    public void fillHolder(Context context, CategoryNameViewHolder holder, String categoryName) {
        holder.categoryName.setText(categoryName);
    }
}
