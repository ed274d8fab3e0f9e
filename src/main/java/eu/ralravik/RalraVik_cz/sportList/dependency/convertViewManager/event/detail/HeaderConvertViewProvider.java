/*
 * Supplies ConvertViewManager<EventModel> instances for the event-detail header, one per layout
 * family: duel, racing, golf and column-based race. Each manager combines a filler, a class-based
 * holder factory and a view factory. Each is built lazily on its first request and cached in its
 * own field, so later calls return the same instance. The duel, racing and golf managers use a
 * view factory that hands back the given ViewGroup unchanged, so the header view must already
 * exist when they run; only the race manager inflates extra column layouts into it.
 * getEventDetailHeaderConvertViewManager routes a HeaderViewType to the first three, while the
 * race manager is requested directly with a layout type.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.net.NetTranslate;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventDetailLayoutType;
import eu.ralravik.RalraVik_cz.view.event.detail.header.ParticipantLogoFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.header.duel.DuelViewFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.header.duel.DuelViewHolder;
import eu.ralravik.RalraVik_cz.view.event.detail.header.noduel.ColumnsDetailFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.header.noduel.ColumnsDetailHeaderFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.header.noduel.ColumnsDetailHeaderHolder;
import eu.ralravik.RalraVik_cz.view.event.detail.header.noduel.ColumnsDetailHeaderModel;
import eu.ralravik.RalraVik_cz.view.event.detail.header.noduel.CyclingViewHolder;
import eu.ralravik.RalraVik_cz.view.event.detail.header.noduel.GolfViewFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.header.noduel.GolfViewHolder;
import eu.ralravik.RalraVik_cz.view.event.detail.header.noduel.ParticipantHolderFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.header.noduel.RaceEventViewModelTransformer;
import eu.ralravik.RalraVik_cz.view.event.detail.header.noduel.RaceViewFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.header.noduel.RaceViewHolder;
import eu.ralravik.RalraVik_cz.view.event.detail.header.noduel.RacingViewFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.GolfResultsFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.ParticipantRankFiller;
import eu.ralravik.RalraVik_cz.view.event.summary.RaceStageHolderFiller;
import eu.ralravik.RalraVik_cz.view.eventStage.EventStageFiller;
import eu.ralravik.RalraVik_cz.view.eventStage.Filler;
import eu.ralravik.RalraVik_cz.view.periodicView.PeriodicViewHolderFiller;
import eu.ralravik.RalraVik_cz.view.periodicView.ViewUpdaterFactoryImpl;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.ModelTransformConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFactory;

public class HeaderConvertViewProvider {

    /**
     * Lazily built managers, null until their getter first runs and then reused for the life of
     * this provider; the racing getter stores its manager in the cycling field.
     */
    private ConvertViewManager<EventModel> cyclingEventDetailHeaderConvertView;
    private ConvertViewManager<EventModel> duelEventDetailHeaderConvertView;
    private ConvertViewManager<EventModel> golfEventDetailHeaderConvertView;
    private ConvertViewManager<EventModel> raceEventDetailHeaderConvertView;

    /**
     * Maps a header type to its cached manager: STANDARD and GOLF_DUEL both return the same duel
     * manager, RACING the racing one and GOLF the golf one. Any other constant reaches the default
     * branch and throws IllegalArgumentException, and a null argument makes the switch itself
     * throw NullPointerException.
     */
    public ConvertViewManager<EventModel> getEventDetailHeaderConvertViewManager(HeaderViewType headerViewType) {
        ConvertViewManager<EventModel> convertView;
        switch (headerViewType) {
            case STANDARD:
                convertView = getDuelEventDetailHeaderConvertViewManager();
                break;
            case RACING:
                convertView = getRacingEventDetailHeaderConvertViewManager();
                break;
            case GOLF:
                convertView = getGolfEventDetailHeaderConvertViewManager();
                break;
            case GOLF_DUEL:
                convertView = getDuelEventDetailHeaderConvertViewManager();
                break;
            default:
                throw new IllegalArgumentException("Unknown headerViewType '" + headerViewType + "' !!!");
        }
        return convertView;
    }

    private ConvertViewManager<EventModel> getDuelEventDetailHeaderConvertViewManager() {
        if (duelEventDetailHeaderConvertView == null) {
            // Returns the ViewGroup passed in instead of creating a view, so this manager only
            // works on a view the caller supplies; the Context is ignored.
            final ViewFactory factory = new ViewFactory() {
                @Override
                public View makeView(Context context, ViewGroup convertView) {
                    return convertView;
                }
            };

            // One Filler instance is shared by the periodic filler and EventStageFiller, so both
            // delegate to the same object.
            Filler defaultFiller = new Filler();
            // Declared as a raw type, so generic checks are skipped here; it is given a fresh
            // ViewUpdaterFactoryImpl, the app-wide Handler from App, the value 1000L and the
            // shared default filler.
            PeriodicViewHolderFiller periodicFiller = new PeriodicViewHolderFiller<>(new ViewUpdaterFactoryImpl<>(), App.getInstance().getHandler(), 1000L, defaultFiller);
            DuelViewFiller filler = new DuelViewFiller(new EventStageFiller(defaultFiller, periodicFiller));
            // Holders are created from the DuelViewHolder class through ClassViewHolderFactory.
            ViewHolderFactory<DuelViewHolder> holderFactory = new ClassViewHolderFactory<>(DuelViewHolder.class);
            duelEventDetailHeaderConvertView = new ConvertViewManagerImpl<>(filler, holderFactory, factory);
        }
        return duelEventDetailHeaderConvertView;
    }

    private ConvertViewManager<EventModel> getRacingEventDetailHeaderConvertViewManager() {
        if (cyclingEventDetailHeaderConvertView == null) {
            // Same pass-through factory as the duel manager: the caller must provide the view.
            final ViewFactory factory = new ViewFactory() {
                @Override
                public View makeView(Context context, ViewGroup convertView) {
                    return convertView;
                }
            };
            // Combines a RaceStageHolderFiller with a ParticipantHolderFiller that itself wraps a
            // ParticipantLogoFiller.
            RacingViewFiller filler = new RacingViewFiller(
                    new RaceStageHolderFiller(),
                    new ParticipantHolderFiller(new ParticipantLogoFiller())
            );
            // Holders here are CyclingViewHolder instances even though this manager is reached
            // through RACING.
            ViewHolderFactory<CyclingViewHolder> holderFactory = new ClassViewHolderFactory<>(CyclingViewHolder.class);
            cyclingEventDetailHeaderConvertView = new ConvertViewManagerImpl<>(filler, holderFactory, factory);
        }
        return cyclingEventDetailHeaderConvertView;
    }

    private ConvertViewManager<EventModel> getGolfEventDetailHeaderConvertViewManager() {
        if (golfEventDetailHeaderConvertView == null) {
            final ViewFactory factory = new ViewFactory() {
                @Override
                public View makeView(Context context, ViewGroup convertView) {
                    return convertView;
                }
            };
            // The rank filler gets the shared NetTranslate instance and false as its flag; results
            // go through a separate GolfResultsFiller.
            GolfViewFiller filler = new GolfViewFiller(
                    new ParticipantRankFiller(NetTranslate.instance(), false),
                    new GolfResultsFiller()
            );
            ViewHolderFactory<GolfViewHolder> holderFactory = new ClassViewHolderFactory<>(GolfViewHolder.class);
            golfEventDetailHeaderConvertView = new ConvertViewManagerImpl<>(filler, holderFactory, factory);
        }
        return golfEventDetailHeaderConvertView;
    }


    /**
     * Builds on first call the manager for column-based race headers, using layoutType both for
     * the header texts and column types drawn into the view and for the ColumnsDetailFiller handed
     * to the RaceViewFiller; the result is kept in raceEventDetailHeaderConvertView.
     */
    public ConvertViewManager<EventModel> getRaceEventDetailHeaderConvertViewManager(
            final EventDetailLayoutType.LayoutType layoutType
    ) {
        if (raceEventDetailHeaderConvertView == null) {
            // Unlike the other factories, this one adds column sub-layouts to the given view
            // before returning it. Each step is skipped when its container id is not found, so the
            // same factory serves views that have a header, a stage row, both or neither.
            final ViewFactory factory = new ViewFactory() {
                @Override
                public View makeView(Context context, ViewGroup convertView) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    ViewGroup layoutStageHeader =
                            (ViewGroup) convertView.findViewById(R.id.columnsHeader);
                    if (layoutStageHeader != null) {
                        // With attachToRoot true, inflate adds the new layout to the flColumns
                        // FrameLayout and returns that FrameLayout, so the view passed on below is
                        // the container, not the inflated root.
                        View view = inflater.inflate(
                                R.layout.fragment_event_detail_tab_summary_stages_header_columns_cols,
                                (FrameLayout)layoutStageHeader.findViewById(R.id.flColumns),
                                true
                        );
                        // The header columns are filled once, while the view is prepared, from the
                        // header texts and column detail types of layoutType.
                        new ColumnsDetailHeaderFiller()
                                .fillHolder(
                                        context,
                                        new ColumnsDetailHeaderHolder(view),
                                        new ColumnsDetailHeaderModel(
                                                layoutType.getTextsHeader(),
                                                layoutType.getColumnsDetailTypes()
                                        )
                                );
                    }
                    ViewGroup layoutStageRow =
                            (ViewGroup) convertView.findViewById(R.id.layoutStageRow);
                    if (layoutStageRow != null) {
                        // The stage row only gets its column layout inflated here; this factory
                        // writes no values into it.
                        inflater.inflate(
                                R.layout.fragment_event_detail_tab_summary_stages_columns_cols,
                                (FrameLayout)layoutStageRow.findViewById(R.id.flColumns),
                                true
                        );
                    }
                    return convertView;
                }
            };
            // The same layoutType column types drive the per-event column filling, so header and
            // row columns come from one source.
            RaceViewFiller filler = new RaceViewFiller(
                    new ColumnsDetailFiller(layoutType.getColumnsDetailTypes()),
                    new ParticipantHolderFiller(new ParticipantLogoFiller())
            );
            ViewHolderFactory<RaceViewHolder> holderFactory = new ClassViewHolderFactory<>(RaceViewHolder.class);
            // The ConvertViewManagerImpl is wrapped so that each EventModel first goes through
            // RaceEventViewModelTransformer before the race filler receives it.
            raceEventDetailHeaderConvertView = new ModelTransformConvertViewManager<>(
                    new RaceEventViewModelTransformer(),
                    new ConvertViewManagerImpl<>(filler, holderFactory, factory)
            );
        }
        return raceEventDetailHeaderConvertView;
    }


}
