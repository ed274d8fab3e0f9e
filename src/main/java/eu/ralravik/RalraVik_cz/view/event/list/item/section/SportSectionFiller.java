/*
 * Writes the section's sport name in upper case, using the default locale, into the section header
 * view.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item.section;

import android.content.Context;

import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class SportSectionFiller implements ViewHolderFiller<SportSectionHolder, Sport> {
    @Override
    public void fillHolder(Context context, SportSectionHolder holder, Sport sport) {
        holder.name.setText(sport.getName().toUpperCase());
    }
}
