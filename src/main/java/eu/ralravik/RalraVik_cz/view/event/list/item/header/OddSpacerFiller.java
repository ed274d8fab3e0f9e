package eu.ralravik.RalraVik_cz.view.event.list.item.header;

import android.content.Context;
import android.view.View;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * The space a header keeps above the odds column, shown only while odds are in the list.
 */
public class OddSpacerFiller implements ViewHolderFiller<View, Object> {
    @Override
    public void fillHolder(Context context, View holder, Object model) {
        if (holder != null) {
            holder.setVisibility(Settings.getBool(Settings.Keys.ODDS_IN_LIST) && Config.getBool(Keys.ODDS_ENABLE) ? View.VISIBLE : View.GONE);
        }
    }
}
