/*
 * Builds the race list's row and header convert view managers on first request and caches them,
 * while delimiters come straight from the EventListBorder given to the constructor. Each built
 * manager chains a model transformer in front of a ConvertViewManagerImpl, which combines a
 * filler, a view holder factory keyed by holder class and an inflater for one layout. A row entity
 * is thus first turned into a ParticipantPageRacingModel and then written into a
 * RaceRowViewHolder; a league entity follows the same path through the category-name classes.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.net.NetTranslate;
import eu.ralravik.RalraVik_cz.view.border.EventListBorder;
import eu.ralravik.RalraVik_cz.view.event.list.item.ParticipantRankFiller;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ModelTransformConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class RaceConvertViewManagerProviderImpl implements RaceConvertViewManagerProvider {

    /**
     * Both cached managers stay null until their getter first runs.
     */
    private ConvertViewManager<EventEntity> raceRowCVM;
    private ConvertViewManager<LeagueEntity>headerCVM;
    private final EventListBorder eventListBorder;


    public RaceConvertViewManagerProviderImpl(final EventListBorder eventListBorder) {
        this.eventListBorder = eventListBorder;
    }

    @Override
    public ConvertViewManager<EventEntity> getForRow() {
        // Built only on the first call; later calls return this same instance, so every row it
        // converts shares one transformer and its reused model objects.
        if (raceRowCVM == null) {
            InflaterViewFactory inflaterViewFactory
                    = new InflaterViewFactory(R.layout.fragment_event_list_participant_page_racing);

            // The filler sets time, flag, rank, title and click listener; ranks go through
            // ParticipantRankFiller, times through TimeFormatterImpl.
            ViewHolderFiller<RaceRowViewHolder, ParticipantPageRacingModel> fillerRace =
                    new RaceRowFiller(
                            new ParticipantRankFiller(NetTranslate.instance(), true),
                            new TimeFormatterImpl(),
                            new OnClickListenerFactoryImpl()
                    );

            ClassViewHolderFactory factoryViewHolder
                    = new ClassViewHolderFactory<>(RaceRowViewHolder.class);

            ConvertViewManagerImpl convertViewManager = new ConvertViewManagerImpl<>(
                    fillerRace, factoryViewHolder, inflaterViewFactory);

            // A transformer reuses its model objects, so one is created per manager here rather
            // than shared.
            ParticipantPageRacingModelTransformer transformer = new ParticipantPageRacingModelTransformer();

            // Wrapping the plain manager makes it accept EventEntity and convert it before the
            // filler sees it.
            raceRowCVM = new ModelTransformConvertViewManager<>(transformer, convertViewManager);
        }

        return raceRowCVM;
    }

    @Override
    public ConvertViewManager<LeagueEntity> getForHeader() {
        // Same lazy build as the row manager, using the header layout without borders and the
        // category-name holder, filler and transformer.
        if (headerCVM == null) {
            InflaterViewFactory inflaterViewFactory
                    = new InflaterViewFactory(
                    R.layout.fragment_event_list_header_container_without_borders
            );

            CategoryNameFiller categoryNameFiller = new CategoryNameFiller();

            ClassViewHolderFactory categoryNameFactoryViewHolder
                    = new ClassViewHolderFactory<>(CategoryNameViewHolder.class);

            ConvertViewManagerImpl categoryNameConverViewManager = new ConvertViewManagerImpl<>(
                    categoryNameFiller,
                    categoryNameFactoryViewHolder,
                    inflaterViewFactory
            );

            CategoryNameModelTransformer categoryNameTransformer
                    = new CategoryNameModelTransformer();

            headerCVM = new ModelTransformConvertViewManager<>(
                    categoryNameTransformer, categoryNameConverViewManager
            );
        }

        return headerCVM;
    }

    @Override
    public ConvertViewManager<Void> getForDelimiter() {
        // Not cached here; each call asks the border object, which decides whether it returns a
        // shared instance.
        return eventListBorder.getForRowThin();
    }

    @Override
    public ConvertViewManager<Void> getForHeaderDelimiter() {
        return eventListBorder.getForHeaderThin();
    }
}
