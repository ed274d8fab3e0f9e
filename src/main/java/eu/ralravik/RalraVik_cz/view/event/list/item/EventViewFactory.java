/*
 * Builds the managers that turn events into list rows. Each FillerType constant pairs a
 * transformer from EventEntity to that type's view model with a ConvertViewManagerImpl. That
 * manager inflates a layout, creates a view holder of a fixed class and fills it. The manager is
 * built once per Layout and cached in the constant's own map, so later calls for the same layout
 * reuse it. The transformer is new on every call and carries that call's config. The duel
 * constants share the two static stage fillers declared at the end of the class.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.event.list.HorseEventViewModel;
import eu.ralravik.RalraVik_cz.net.NetTranslate;
import eu.ralravik.RalraVik_cz.view.eventStage.EventStageFiller;
import eu.ralravik.RalraVik_cz.view.eventStage.Filler;
import eu.ralravik.RalraVik_cz.view.eventStage.PeriodicEventStageHolder;
import eu.ralravik.RalraVik_cz.view.eventStage.PeriodicEventStageModel;
import eu.ralravik.RalraVik_cz.view.periodicView.PeriodicViewHolderFiller;
import eu.ralravik.RalraVik_cz.view.periodicView.ViewUpdaterFactoryImpl;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ModelTransformConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.event.Odds.Outcome;

import java.util.HashMap;
import java.util.Map;

public class EventViewFactory {

	/**
	 * Enum constants are single instances, so each constant's fillers map is shared by every
	 * caller for as long as the class is loaded. Callers only ever see a
	 * ConvertViewManager<EventEntity>, because each result is a ModelTransformConvertViewManager
	 * wrapping the cached manager.
	 */
	public enum FillerType {
		DUEL {
			// Cache keyed by Layout, filled lazily. An entry is created the first time its layout
			// is requested and is never replaced afterwards.
			private final Map<Layout, ConvertViewManager<EventViewModel>> fillers = new HashMap<Layout, ConvertViewManager<EventViewModel>>();

			private ConvertViewManager<EventViewModel> makeDuelEventFiller(int layoutId) {
				// Duel rows combine participant images, the games part and the event stage, and
				// the event stage uses the shared static stage fillers.
				ViewHolderFiller filler = new DuelEventFiller(
						new ParticipantImageFiller(),
						new GamesPartFillerImpl(),
						new EventStageFiller(EventViewFactory.filler, EventViewFactory.periodicViewFiller)
				);
				ClassViewHolderFactory viewHolderFactory = new ClassViewHolderFactory<EventListDuelViewHolder>(EventListDuelViewHolder.class);
				InflaterViewFactory inflaterViewFactory = new InflaterViewFactory(layoutId);
				return new ConvertViewManagerImpl<>(filler, viewHolderFactory, inflaterViewFactory);
			}

			@Override
			public ConvertViewManager<EventEntity> makeConvertViewManager(
					EventListConvertViewManagerConfig config, Layout layout,
					ColumnsEventType[] columns) {
				// Builds on first use only. For example, two calls with the same Layout return two
				// wrappers around one cached manager, which differ only in their transformer.
				if (!fillers.containsKey(layout)) {
					fillers.put(layout, makeDuelEventFiller(layout.getResource()));
				}
				// Created per call because it takes the day and tab from this call's config.
				EventViewModelTransformer transformer = new EventViewModelTransformer(
						config.getDay(), config.getTab());
				return new ModelTransformConvertViewManager<EventEntity, EventViewModel>(
						transformer, fillers.get(layout));
			}
		},
		GOLF {
			private final Map<Layout, ConvertViewManager<NoDuelGolfEventModel>> fillers = new HashMap<Layout, ConvertViewManager<NoDuelGolfEventModel>>();

			private ConvertViewManager<NoDuelGolfEventModel> makeNoDuelGolfEventFiller(int layoutId) {
				// Golf rows nest fillers: the generic no-duel filler (rank plus WINNER odds) is
				// wrapped by NoDuelGolfEventFiller, which adds results through GolfResultsFiller.
				ViewHolderFiller noDuelEventFiller = new NoDuelEventFiller(
						new ParticipantRankFiller(NetTranslate.instance()),
						new NoDuelEventOddsFiller(Outcome.WINNER)
				);
				ViewHolderFiller noDuelGolfEventFiller = new NoDuelGolfEventFiller(noDuelEventFiller, new GolfResultsFiller());
				ClassViewHolderFactory viewHolderFactory = new ClassViewHolderFactory<NoDuelEventListViewHolder>(NoDuelEventListViewHolder.class);
				InflaterViewFactory inflaterViewFactory = new InflaterViewFactory(layoutId);
				return new ConvertViewManagerImpl<>(noDuelGolfEventFiller, viewHolderFactory, inflaterViewFactory);
			}

			@Override
			public ConvertViewManager<EventEntity> makeConvertViewManager(
					EventListConvertViewManagerConfig config, Layout layout,
					ColumnsEventType[] columns) {
				if (!fillers.containsKey(layout)) {
					fillers.put(layout, makeNoDuelGolfEventFiller(layout.getResource()));
				}
				NoDuelGolfEventModelTransformer transformer = new NoDuelGolfEventModelTransformer();
				return new ModelTransformConvertViewManager<EventEntity, NoDuelGolfEventModel>(
						transformer, fillers.get(layout));
			}
		},
		RACING {
			private final Map<Layout, ConvertViewManager<RaceEventViewModel>> fillers = new HashMap<Layout, ConvertViewManager<RaceEventViewModel>>();

			private ConvertViewManager<RaceEventViewModel> makeCyclingEventFiller(int layoutId) {
				// Racing rows wrap the no-duel filler in RacingEventFiller, with the rank filler
				// built with the extra true argument.
				ViewHolderFiller filler = new RacingEventFiller(new NoDuelEventFiller(
						new ParticipantRankFiller(NetTranslate.instance(), true),
						new NoDuelEventOddsFiller(Outcome.WINNER)
				));
				ClassViewHolderFactory viewHolderFactory = new ClassViewHolderFactory<NoDuelEventListViewHolder>(NoDuelEventListViewHolder.class);
				InflaterViewFactory inflaterViewFactory = new InflaterViewFactory(layoutId);
				return new ConvertViewManagerImpl<>(filler, viewHolderFactory, inflaterViewFactory);
			}

			@Override
			public ConvertViewManager<EventEntity> makeConvertViewManager(
					EventListConvertViewManagerConfig config, Layout layout,
					ColumnsEventType[] columns) {
				if (!fillers.containsKey(layout)) {
					fillers.put(layout, makeCyclingEventFiller(layout.getResource()));
				}
				// Only the first-in-list flag from the config reaches this transformer; day and
				// tab are not read here.
				EventEntityToRaceEventViewModelTransformer transformer = new EventEntityToRaceEventViewModelTransformer(config.isFirstInList());
				return new ModelTransformConvertViewManager<EventEntity, RaceEventViewModel>(
						transformer, fillers.get(layout));
			}
		},
		HORSE {
			private final Map<Layout, ConvertViewManager<HorseEventViewModel>> fillers = new HashMap<Layout, ConvertViewManager<HorseEventViewModel>>();

			private ConvertViewManager<HorseEventViewModel> makeCyclingEventFiller(int layoutId) {
				// Same nesting as RACING, but with HorseEventFiller and EACH_WAY odds instead of
				// WINNER.
				ViewHolderFiller filler = new HorseEventFiller(new NoDuelEventFiller(
						new ParticipantRankFiller(NetTranslate.instance(), true),
						new NoDuelEventOddsFiller(Outcome.EACH_WAY)
				));
				ClassViewHolderFactory viewHolderFactory = new ClassViewHolderFactory<NoDuelEventListViewHolder>(NoDuelEventListViewHolder.class);
				InflaterViewFactory inflaterViewFactory = new InflaterViewFactory(layoutId);
				return new ConvertViewManagerImpl<>(filler, viewHolderFactory, inflaterViewFactory);
			}

			@Override
			public ConvertViewManager<EventEntity> makeConvertViewManager(
					EventListConvertViewManagerConfig config, Layout layout,
					ColumnsEventType[] columns) {
				if (!fillers.containsKey(layout)) {
					fillers.put(layout, makeCyclingEventFiller(layout.getResource()));
				}
				EventEntityToHorseEventViewModelTransformer transformer = new EventEntityToHorseEventViewModelTransformer();
				return new ModelTransformConvertViewManager<EventEntity, HorseEventViewModel>(
						transformer, fillers.get(layout));
			}
		},
		COLUMNS {
			private final Map<Layout, ConvertViewManager<ColumnsEventModel>> fillers = new HashMap<Layout, ConvertViewManager<ColumnsEventModel>>();

			private ConvertViewManager<ColumnsEventModel> makeEventFiller(int layoutId,
																 ColumnsEventType[] columns) {
				ViewHolderFiller noDuelEventFiller = new NoDuelEventFiller(
						new ParticipantRankFiller(NetTranslate.instance(), true),
						new NoDuelEventOddsFiller(Outcome.WINNER)
				);
				// ColumnsEventFiller receives the columns array given on the first call for this
				// layout.
				ViewHolderFiller columnsEventFiller = new ColumnsEventFiller(noDuelEventFiller,
						columns);
				ClassViewHolderFactory viewHolderFactory = new ClassViewHolderFactory<ColumnsEventHolder>(ColumnsEventHolder.class);
				// Besides the row layout, this inflater factory is also given the flColumns
				// container id and the per-column layout.
				InflaterViewFactory inflaterViewFactory = new InflaterViewFactory(layoutId,
						R.id.flColumns,
						R.layout.fragment_event_list_event_layout_columns_cols);
				return new ConvertViewManagerImpl<>(columnsEventFiller, viewHolderFactory, inflaterViewFactory);
			}

			@Override
			public ConvertViewManager<EventEntity> makeConvertViewManager(
					EventListConvertViewManagerConfig config,
					Layout layout, ColumnsEventType[] columns) {
				// The cache key is the layout alone. On later calls for a layout that is already
				// cached, the columns argument is not read.
				if (!fillers.containsKey(layout)) {
					fillers.put(layout, makeEventFiller(layout.getResource(),
							columns));
				}
				ColumnsEventModelTransformer transformer = new ColumnsEventModelTransformer(config.isFirstInList());
				return new ModelTransformConvertViewManager<EventEntity, ColumnsEventModel>(
						transformer, fillers.get(layout));
			}
		},
		TENNIS_DUEL {
			private final Map<Layout, ConvertViewManager<EventViewModel>> fillers = new HashMap<Layout, ConvertViewManager<EventViewModel>>();

			private ConvertViewManager<EventViewModel> makeDuelEventFiller(int layoutId) {
				// Matches DUEL except that the games part filler is wrapped in
				// GamesTennisInterruptedPartFillerImpl.
				ViewHolderFiller filler = new DuelEventFiller(
						new ParticipantImageFiller(),
						new GamesTennisInterruptedPartFillerImpl(
								new GamesPartFillerImpl()
						),
						new EventStageFiller(EventViewFactory.filler, EventViewFactory.periodicViewFiller)
				);
				ClassViewHolderFactory viewHolderFactory = new ClassViewHolderFactory<EventListDuelViewHolder>(EventListDuelViewHolder.class);
				InflaterViewFactory inflaterViewFactory = new InflaterViewFactory(layoutId);
				return new ConvertViewManagerImpl<>(filler, viewHolderFactory, inflaterViewFactory);
			}

			@Override
			public ConvertViewManager<EventEntity> makeConvertViewManager(
					EventListConvertViewManagerConfig config,
					Layout layout, ColumnsEventType[] columns) {
				if (!fillers.containsKey(layout)) {
					fillers.put(layout, makeDuelEventFiller(layout.getResource()));
				}
				EventViewModelTransformer transformer = new EventViewModelTransformer(
						config.getDay(), config.getTab());
				return new ModelTransformConvertViewManager<EventEntity, EventViewModel>(
						transformer, fillers.get(layout));
			}
		},
		RACING_MY_TEAMS {
			private final Map<Layout, ConvertViewManager<RacingMyTeamsModel>> fillers = new HashMap<Layout, ConvertViewManager<RacingMyTeamsModel>>();

			private ConvertViewManager<RacingMyTeamsModel> makeFiller(int resource) {
				final ParticipantRankFiller rankFiller = new ParticipantRankFiller(NetTranslate.instance(), true);

				// Rank text goes through ExtendedParticipantRankFiller, which shows the start time
				// for scheduled events and the rank otherwise.
				ViewHolderFiller eventFiller = new RacingMyTeamsEventFiller(
						new NoDuelEventOddsFiller(Outcome.WINNER),
						new ExtendedParticipantRankFiller(rankFiller));

				ClassViewHolderFactory viewHolderFactory = new ClassViewHolderFactory<RacingMyTeamsEventHolder>(RacingMyTeamsEventHolder.class);
				InflaterViewFactory inflaterViewFactory = new InflaterViewFactory(resource);
				return new ConvertViewManagerImpl<>(eventFiller, viewHolderFactory, inflaterViewFactory);
			}

			@Override
			public ConvertViewManager<EventEntity> makeConvertViewManager(
					EventListConvertViewManagerConfig config,
					Layout layout, ColumnsEventType[] columns) {

				if (!fillers.containsKey(layout)) {
					fillers.put(layout, makeFiller(layout.getResource()));
				}
				RacingMyTeamsModelTransformer transformer = new RacingMyTeamsModelTransformer();
				return new ModelTransformConvertViewManager<EventEntity, RacingMyTeamsModel>(
						transformer, fillers.get(layout));
			}
		},
		STAGE_MY_TEAMS {
			private final Map<Layout, ConvertViewManager<StageMyTeamsModel>> fillers = new HashMap<Layout, ConvertViewManager<StageMyTeamsModel>>();

			private ConvertViewManager<StageMyTeamsModel> makeFiller(int resource) {
				final ParticipantRankFiller rankFiller = new ParticipantRankFiller(NetTranslate.instance(), true);

				// Built like RACING_MY_TEAMS; only the filler, holder and transformer classes
				// differ.
				ViewHolderFiller eventFiller = new StageMyTeamsEventFiller(
						new NoDuelEventOddsFiller(Outcome.WINNER),
						new ExtendedParticipantRankFiller(rankFiller));

				ClassViewHolderFactory viewHolderFactory = new ClassViewHolderFactory<StageMyTeamsEventHolder>(StageMyTeamsEventHolder.class);
				InflaterViewFactory inflaterViewFactory = new InflaterViewFactory(resource);
				return new ConvertViewManagerImpl<>(eventFiller, viewHolderFactory, inflaterViewFactory);
			}

			@Override
			public ConvertViewManager<EventEntity> makeConvertViewManager(
					EventListConvertViewManagerConfig config,
					Layout layout, ColumnsEventType[] columns) {

				if (!fillers.containsKey(layout)) {
					fillers.put(layout, makeFiller(layout.getResource()));
				}
				StageMyTeamsModelTransformer transformer = new StageMyTeamsModelTransformer();
				return new ModelTransformConvertViewManager<EventEntity, StageMyTeamsModel>(
						transformer, fillers.get(layout));
			}
		};

		/**
		 * Returns a row manager for the given layout. Depending on the constant, config supplies
		 * the day and tab or the first-in-list flag, and only COLUMNS reads columns.
		 */
		public abstract ConvertViewManager<EventEntity> makeConvertViewManager(
				EventListConvertViewManagerConfig config,
				Layout layout, ColumnsEventType[] columns);
	}

	/**
	 * Stage filler shared by the EventStageFiller instances that DUEL and TENNIS_DUEL create.
	 */
	private static ViewHolderFiller<PeriodicEventStageHolder, PeriodicEventStageModel> filler = new Filler();
	/**
	 * Created during class initialization, so App.getInstance() must already return an instance
	 * with a handler when EventViewFactory is first used. It wraps filler together with a
	 * ViewUpdaterFactoryImpl, that handler and 1000L.
	 */
	private static PeriodicViewHolderFiller<PeriodicEventStageHolder, PeriodicEventStageModel> periodicViewFiller
			= new PeriodicViewHolderFiller<PeriodicEventStageHolder, PeriodicEventStageModel>(
			new ViewUpdaterFactoryImpl<PeriodicEventStageHolder, PeriodicEventStageModel>(),
			App.getInstance().getHandler(), 1000L, filler);
}
