/*
 * Creates a ContextManagerImpl for EventListContextHolder holders whose factory passes each new
 * holder to makeNewContext. That method looks up the holder's sport and builds an event list
 * updater fed by exactly one feed for the holder's day, sport, odds flag and template id. It then
 * wires a holder collection and updater callbacks over that same collection. It adds a resolver
 * keyed on sport id, day, odds and template id. Last comes a lifecycle listener wrapping an
 * EventSortListenerImpl over those callbacks. Everything is created per context, so two contexts
 * share no collection, callbacks or updater.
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
import eu.ralravik.javalib.data.context.updater.event.list.EventListContextHolder;
import eu.ralravik.javalib.data.context.updater.event.list.EventListContextLifecycleListener;

import java.util.Collections;

/**
 * Builds the contexts of the event lists of a sport on a day, one per sport, day, odds and
 * league. The flag only picks the factory base class.
 */
public class EventListContextManagerFactory implements ContextManagerFactory {

	private final boolean useSingleInstanceContextFactory;

	public EventListContextManagerFactory(boolean useSingleInstanceContextFactory) {
		this.useSingleInstanceContextFactory = useSingleInstanceContextFactory;
	}

	@Override
	public ContextManager makeContextManager() {
		ContextFactory factory;
		if (useSingleInstanceContextFactory)
			factory = new AbstractSingleInstanceContextImpFactory<EventListContextHolder<EventListEntity>>() {
				@Override
				public Context<EventListContextHolder<EventListEntity>> makeNewContextImpl(EventListContextHolder<EventListEntity> holder, AppDataSetup setup) {
					return makeNewContext(holder);
				}
			};
		else
			factory = new AbstractContextFactory<EventListContextHolder<EventListEntity>>() {
				@Override
				public Context<EventListContextHolder<EventListEntity>> makeNewContextImpl(EventListContextHolder<EventListEntity> holder, AppDataSetup setup) {
					return makeNewContext(holder);
				}
			};
		// The raw EventListContextHolder class tells the manager which holders this factory
		// serves.
		return new ContextManagerImpl<>(EventListContextHolder.class, factory);
	}

	/**
	 * The day's feed of the sport, or of one league when the holder names its template.
	 */
	private Context<EventListContextHolder<EventListEntity>> makeNewContext(final EventListContextHolder<EventListEntity> holder) {
		// Looked up once per context; the same Sport chooses the dependency config and is passed
		// to the feed factory below.
		final Sport sport = Sports.getById(holder.getSportId());
		final HolderCollectionImpl<EventListContextHolder<EventListEntity>> holderCollection = new HolderCollectionImpl<>();
		// The callbacks are given the same collection instance the builder receives, so they act
		// on exactly the holders registered with this context.
		final UpdaterCallbacksImpl<EventListContextHolder<EventListEntity>, EventListEntity> callbacks = new UpdaterCallbacksImpl<>(holderCollection);
		final UpdaterContextBuilder<EventListContextHolder<EventListEntity>, EventListEntity> builder = new UpdaterContextBuilder<>();
		// The entity factory yields a fresh, unfiltered EventListEntity on each call, so entities
		// made for one context never share state.
		builder.setUpdater(UpdaterFactory.makeEventListUpdater(
						new UpdaterFactory.EventListEntityFactory() {
							@Override
							public EventListEntity make() {
								return new EventListEntity();
							}
						},
						Collections.singleton(Dependency.getForConfig(DependencyConfig.forSport(sport)).getFeedFactoryResolver()
								.getEventListFeedFactory().make(holder.getDay(), sport, holder.hasOdds(), holder.getTemplateId())),
						null))
				.setHolderCollection(holderCollection)
				.setHolderResolver(new HolderResolver<EventListContextHolder<EventListEntity>>() {
					@Override
					public boolean resolveHolder(EventListContextHolder<EventListEntity> candidate) {
						// Sport id, day and odds are compared with ==, and the template id is
						// compared null-safely with equals. Holders (sport 1, day 0, odds, no
						// template) and (1, 0, odds, template T) therefore get separate contexts,
						// each with its own feed.
						return candidate.getSportId() == holder.getSportId()
								&& candidate.getDay() == holder.getDay()
								&& candidate.hasOdds() == holder.hasOdds()
								&& (holder.getTemplateId() == null ? candidate.getTemplateId() == null : holder.getTemplateId().equals(candidate.getTemplateId()));
					}
				})
				.setUpdaterCallbacks(callbacks)
				.setLifecycleListener(new EventListContextLifecycleListener(new EventSortListenerImpl(callbacks)));
		return builder.build();
	}
}
