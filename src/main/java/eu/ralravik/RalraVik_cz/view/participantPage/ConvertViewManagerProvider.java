/*
 * Builds and caches the view managers for a participant page's meeting list: one for race rows fed
 * by EventEntity and two for meeting headers fed by LeagueEntity. Each manager chains four parts:
 * a transformer that turns the entity into a view model, a filler that writes that model into a
 * holder, a holder factory, and a layout-inflating view factory. The two header managers differ
 * only in the flag given to MeetingModelImpl, which selects the first-header background without a
 * top border.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.net.NetTranslate;
import eu.ralravik.RalraVik_cz.view.event.list.item.ExtendedParticipantRankFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.ParticipantRankFiller;
import eu.ralravik.RalraVik_cz.view.league.LeagueHeaderViewHolder;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ModelTransformConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class ConvertViewManagerProvider {
    private ConvertViewManager<LeagueEntity> meetingHeaderConvertViewManager, meetingFirstHeaderConvertViewManager;
    private ConvertViewManager<EventEntity> meetingRowConvertViewManager;

    /**
     * Assembles the row pipeline once: an EventEntity goes through MeetingRowTransformer into a
     * MeetingRowModel, which MeetingRowHolderFiller writes into a holder built from the meeting
     * row layout.
     */
    public ConvertViewManager<EventEntity> getForRow() {
        if (meetingRowConvertViewManager == null)
        {
            MeetingRowTransformer transformer = new MeetingRowTransformer();
            // The base rank filler is wrapped by ExtendedParticipantRankFiller, which receives the
            // extended rank model that MeetingRowTransformer fills for each row.
            ExtendedParticipantRankFiller rankFiller = new ExtendedParticipantRankFiller(
                    new ParticipantRankFiller(NetTranslate.instance(), true)
            );
            ViewHolderFiller<MeetingRowViewHolder, MeetingRowModel> filler = new MeetingRowHolderFiller(
                    rankFiller, new OnClickListenerFactoryImpl()
            );
            ClassViewHolderFactory<MeetingRowViewHolder> viewHolderFactory = new ClassViewHolderFactory<>(
                    MeetingRowViewHolder.class
            );
            ViewFactory viewFactory = new InflaterViewFactory(
                    R.layout.fragment_participant_page_meeting_row
            );

            ConvertViewManagerImpl<MeetingRowViewHolder, MeetingRowModel> cvModel = new ConvertViewManagerImpl<>(
                    filler, viewHolderFactory, viewFactory
            );

            meetingRowConvertViewManager = new ModelTransformConvertViewManager<>(
                    transformer, cvModel
            );
        }

        return meetingRowConvertViewManager;
    }

    public ConvertViewManager<LeagueEntity> getForHeader()
    {
        if (meetingHeaderConvertViewManager == null)
        {
            // false selects the ordinary header background.
            meetingHeaderConvertViewManager = makeMeetingHeaderCVM(new MeetingModelImpl(false));
        }

        return meetingHeaderConvertViewManager;
    }

    public ConvertViewManager<LeagueEntity> getForFirstHeader()
    {
        if (meetingFirstHeaderConvertViewManager == null)
        {
            // true makes MeetingHeaderFiller use the background without a top border, for the
            // first header in the list.
            meetingFirstHeaderConvertViewManager = makeMeetingHeaderCVM(new MeetingModelImpl(true));
        }

        return meetingFirstHeaderConvertViewManager;
    }

    /**
     * Each call builds a new pipeline around the given model, and its transformer fills and
     * returns that same model object on every transform.
     */
    public ModelTransformConvertViewManager<LeagueEntity, MeetingModel> makeMeetingHeaderCVM(MeetingModelImpl meetingModel) {
        MeetingTransformer transformer = new MeetingTransformer(meetingModel);
        ViewHolderFiller<LeagueHeaderViewHolder, MeetingModel> filler = new MeetingHeaderFiller();
        ClassViewHolderFactory<LeagueHeaderViewHolder> viewHolderFactory = new ClassViewHolderFactory<>(
                LeagueHeaderViewHolder.class
        );
        ViewFactory viewFactory = new InflaterViewFactory(
                R.layout.fragment_event_list_league_layout
        );

        ConvertViewManagerImpl<LeagueHeaderViewHolder, MeetingModel> cvModel = new ConvertViewManagerImpl<>(
                filler, viewHolderFactory, viewFactory
        );

        return new ModelTransformConvertViewManager<>(transformer, cvModel);
    }
}
