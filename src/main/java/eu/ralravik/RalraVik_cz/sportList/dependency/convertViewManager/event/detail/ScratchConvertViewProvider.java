/*
 * Lazily builds and caches two ConvertViewManager instances for scratch lists. One handles player
 * rows, inflated from the scratch player row layout and filled by the scratch
 * PlayersRowHolderFiller. The other handles delimiter rows that carry no data. Each manager is
 * created on its getter's first call and reused afterwards.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.event.detail.list.PlayersRowModel;
import eu.ralravik.RalraVik_cz.view.event.detail.scratch.list.PlayersRowHolderFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.scratch.list.PlayersRowViewHolder;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.event.lineup.scratch.Player;

public class ScratchConvertViewProvider {

    private ConvertViewManager<PlayersRowModel<Player>> convertViewManager;
    private ConvertViewManager<Void> delimiterConvertViewManager;

    public ConvertViewManager<PlayersRowModel<Player>> getPlayersRow() {
        if (convertViewManager == null) {
            // Declared raw, so its model type is not checked against PlayersRowModel<Player>.
            ViewHolderFiller playersRowHolderFiller = new PlayersRowHolderFiller();

            ViewHolderFactory<PlayersRowViewHolder>
                    playersRowViewHolderFactory = new ClassViewHolderFactory<>(
                    PlayersRowViewHolder.class);

            InflaterViewFactory factory =
                    new InflaterViewFactory(R.layout.fragment_event_detail_scratch_player_row);
            convertViewManager = new ConvertViewManagerImpl<>(
                    playersRowHolderFiller, playersRowViewHolderFactory, factory);
        }
        return convertViewManager;
    }

    /**
     * Delimiter rows take a Void model, so callers pass null; the layout is inflated and nothing
     * is written into it.
     */
    public ConvertViewManager<Void> getDelimiterRow() {
        if (delimiterConvertViewManager == null) {

            // Does nothing, so the delimiter layout is shown exactly as inflated.
            ViewHolderFiller<Object, Void> filler = new ViewHolderFiller<Object, Void>() {

                @Override
                public void fillHolder(Context context, Object holder, Void model) {

                }
            };

            // Uses the factory itself as the holder for every view, so no per-view state is kept.
            ViewHolderFactory<Object> holderFactory = new ViewHolderFactory<Object>() {
                @Override
                public Object makeViewHolder(View view, ViewGroup parent) {
                    return this;
                }

                @Override
                public boolean isHolderValid(Object holder) {
                    return holder == this;
                }
            };

            InflaterViewFactory factory =
                    new InflaterViewFactory(R.layout.fragment_event_detail_scratch_delimiter_row);
            delimiterConvertViewManager = new ConvertViewManagerImpl<>(
                    filler, holderFactory, factory);

        }
        return delimiterConvertViewManager;
    }

}
