/*
 * Lazily builds a single ConvertViewManager that turns a MatchesEmptyLinkModel into a link row,
 * then returns that same manager on later calls. Views come from the footer layout, holders are
 * made from the LinkRowHolder class, and the filler copies the model's text into the holder.
 */
package eu.ralravik.RalraVik_cz.data.event.list;

import android.content.Context;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.event.list.league.LinkRowHolder;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Draws the links of an empty day as link rows.
 */
class MatchesEmptyLink {
    private ConvertViewManager<MatchesEmptyLinkModel> convertViewManager;

    ConvertViewManager<MatchesEmptyLinkModel> getMatchesConvertViewManager() {
        if (convertViewManager == null) {
            ViewHolderFiller<LinkRowHolder, MatchesEmptyLinkModel> filler = new ViewHolderFiller<LinkRowHolder, MatchesEmptyLinkModel>() {
                @Override
                public void fillHolder(Context context, LinkRowHolder holder, MatchesEmptyLinkModel model) {
                    // The text is the formatted date of the sport's last or next game, whichever
                    // the model points to.
                    holder.text.setText(model.getText());
                }
            };
            convertViewManager = new ConvertViewManagerImpl<>(filler, new ClassViewHolderFactory<LinkRowHolder>(LinkRowHolder.class),
                    new InflaterViewFactory(R.layout.fragment_event_list_table_foooter_layout));
        }
        return convertViewManager;
    }
}
