/*
 * Creates a ContextManagerImpl for LiveEventListContextHolder holders whose factory passes each
 * new holder to makeNewContext. That method builds an event list updater whose entities all carry
 * one filter requiring showInLiveTab to be true. The updater is fed by the sport's event list feed
 * for day 0 with no template. It adds a holder collection and updater callbacks over that
 * collection. It also adds a resolver keyed only on sport id and odds, plus a lifecycle listener
 * wrapping an EventSortListenerImpl over the callbacks. All of these objects are made per context.
 */
package eu.ralravik.RalraVik_cz.data.context.factory;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractContextFactory;
import eu.ralravik.RalraVik_cz.loader.AbstractSingleInstanceContextImpFactory;
import eu.ralravik.RalraVik_cz.loader.ContextManagerFactory;
import eu.ralravik.RalraVik_cz.loader.EventSortListenerImpl;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.Context;
import eu.ralravik.javalib.data.context.ContextFactory;
import eu.ralravik.javalib.data.context.ContextManager;
import eu.ralravik.javalib.data.context.ContextManagerImpl;
import eu.ralravik.javalib.data.context.HolderCollectionImpl;
import eu.ralravik.javalib.data.context.HolderResolver;
import eu.ralravik.javalib.data.context.updater.UpdaterCallbacksImpl;
import eu.ralravik.javalib.data.context.updater.UpdaterContextBuilder;
import eu.ralravik.javalib.data.context.updater.event.list.LiveEventListContextHolder;
import eu.ralravik.javalib.data.context.updater.event.list.EventListContextLifecycleListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the contexts of the live event lists, one per sport and odds: today's feed of the sport
 * with the events shown in the live tab. The flag only picks the factory base class.
 */
public class LiveEventListContextManagerFactory implements ContextManagerFactory {

	private final boolean useSingleInstanceContextFactory;

	public LiveEventListContextManagerFactory(boolean useSingleInstanceContextFactory) {
		this.useSingleInstanceContextFactory = useSingleInstanceContextFactory;
	}

	@Override
	public ContextManager makeContextManager() {
		ContextFactory factory;
		if (useSingleInstanceContextFactory)
			factory = new AbstractSingleInstanceContextImpFactory<LiveEventListContextHolder<EventListEntity>>() {
				@Override
				public Context<LiveEventListContextHolder<EventListEntity>> makeNewContextImpl(LiveEventListContextHolder<EventListEntity> holder, AppDataSetup setup) {
					return makeNewContext(holder);
				}
			};
		else
			factory = new AbstractContextFactory<LiveEventListContextHolder<EventListEntity>>() {
				@Override
				public Context<LiveEventListContextHolder<EventListEntity>> makeNewContextImpl(LiveEventListContextHolder<EventListEntity> holder, AppDataSetup setup) {
					return makeNewContext(holder);
				}
			};
		// The raw LiveEventListContextHolder class tells the manager which holders this factory
		// serves.
		return new ContextManagerImpl<>(LiveEventListContextHolder.class, factory);
	}

	private Context<LiveEventListContextHolder<EventListEntity>> makeNewContext(final LiveEventListContextHolder<EventListEntity> holder) {
		final Sport sport = Sports.getById(holder.getSportId());
		// One map per context, and the same map instance is passed to every EventListEntity this
		// context's entity factory creates.
		final Map<String, Object> filter = new HashMap<>();
		// The key comes from the bool filter type's rule for the showInLiveTab method, and the
		// value true selects the events for which that method is true.
		filter.put(EventListEntity.FilterType.bool.getRuleForMethod("showInLiveTab"), true);
		final HolderCollectionImpl<LiveEventListContextHolder<EventListEntity>> holderCollection = new HolderCollectionImpl<>();
		final UpdaterCallbacksImpl<LiveEventListContextHolder<EventListEntity>, EventListEntity> callbacks = new UpdaterCallbacksImpl<>(holderCollection);
		final UpdaterContextBuilder<LiveEventListContextHolder<EventListEntity>, EventListEntity> builder = new UpdaterContextBuilder<>();
		builder.setUpdater(UpdaterFactory.makeEventListUpdater(
						new UpdaterFactory.EventListEntityFactory() {
							@Override
							public EventListEntity make() {
								// Unlike the plain event list, each entity is built with the
								// filter, so only events passing it are kept by that entity.
								return new EventListEntity(filter);
							}
						},
						Collections.singleton(Dependency.getForConfig(DependencyConfig.forSport(sport)).getFeedFactoryResolver()
								.getEventListFeedFactory().make(0, sport, holder.hasOdds(), null)),
						null))
				.setHolderCollection(holderCollection)
				.setHolderResolver(new HolderResolver<LiveEventListContextHolder<EventListEntity>>() {
					@Override
					public boolean resolveHolder(LiveEventListContextHolder<EventListEntity> candidate) {
						// The resolver keys only on the two values the feed uses. Two holders for
						// the same sport, one with odds and one without, get two contexts with two
						// feeds.
						return candidate.getSportId() == holder.getSportId()
								&& candidate.hasOdds() == holder.hasOdds();
					}
				})
				.setUpdaterCallbacks(callbacks)
				.setLifecycleListener(new EventListContextLifecycleListener(new EventSortListenerImpl(callbacks)));
		return builder.build();
	}
}
