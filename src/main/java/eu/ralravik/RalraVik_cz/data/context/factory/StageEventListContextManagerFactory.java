/*
 * Creates a ContextManagerImpl for StageEventListContextHolder holders whose factory passes each
 * new holder to makeNewContext. That method builds an event list updater of unfiltered
 * EventListEntity objects fed by exactly one StageEventsFeed for the holder's stage id. It wires a
 * holder collection, updater callbacks over that collection and a resolver on stage id, sport id
 * and odds. It also adds a lifecycle listener wrapping an EventSortListenerImpl over the
 * callbacks. No Sport lookup or dependency config is involved here: the feed is built directly.
 */
package eu.ralravik.RalraVik_cz.data.context.factory;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractContextFactory;
import eu.ralravik.RalraVik_cz.loader.AbstractSingleInstanceContextImpFactory;
import eu.ralravik.RalraVik_cz.loader.ContextManagerFactory;
import eu.ralravik.RalraVik_cz.loader.EventSortListenerImpl;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.Context;
import eu.ralravik.javalib.data.context.ContextFactory;
import eu.ralravik.javalib.data.context.ContextManager;
import eu.ralravik.javalib.data.context.ContextManagerImpl;
import eu.ralravik.javalib.data.context.HolderCollectionImpl;
import eu.ralravik.javalib.data.context.HolderResolver;
import eu.ralravik.javalib.data.context.updater.UpdaterCallbacksImpl;
import eu.ralravik.javalib.data.context.updater.UpdaterContextBuilder;
import eu.ralravik.javalib.data.context.updater.event.list.StageEventListContextHolder;
import eu.ralravik.javalib.data.context.updater.event.list.EventListContextLifecycleListener;
import eu.ralravik.javalib.net.updater.event.list.feed.StageEventsFeed;

import java.util.Collections;

/**
 * Builds the contexts of the event lists of one tournament stage (e.g. a race), one per stage,
 * sport and odds. The flag only picks the factory base class.
 */
public class StageEventListContextManagerFactory implements ContextManagerFactory {

	private final boolean useSingleInstanceContextFactory;

	public StageEventListContextManagerFactory(boolean useSingleInstanceContextFactory) {
		this.useSingleInstanceContextFactory = useSingleInstanceContextFactory;
	}

	@Override
	public ContextManager makeContextManager() {
		ContextFactory factory;
		if (useSingleInstanceContextFactory)
			factory = new AbstractSingleInstanceContextImpFactory<StageEventListContextHolder<EventListEntity>>() {
				@Override
				public Context<StageEventListContextHolder<EventListEntity>> makeNewContextImpl(StageEventListContextHolder<EventListEntity> holder, AppDataSetup setup) {
					return makeNewContext(holder);
				}
			};
		else
			factory = new AbstractContextFactory<StageEventListContextHolder<EventListEntity>>() {
				@Override
				public Context<StageEventListContextHolder<EventListEntity>> makeNewContextImpl(StageEventListContextHolder<EventListEntity> holder, AppDataSetup setup) {
					return makeNewContext(holder);
				}
			};
		// The raw StageEventListContextHolder class tells the manager which holders this factory
		// serves.
		return new ContextManagerImpl<>(StageEventListContextHolder.class, factory);
	}

	private Context<StageEventListContextHolder<EventListEntity>> makeNewContext(final StageEventListContextHolder<EventListEntity> holder) {
		final HolderCollectionImpl<StageEventListContextHolder<EventListEntity>> holderCollection = new HolderCollectionImpl<>();
		// The callbacks get the same collection instance the builder receives, so both see the
		// same registered holders.
		final UpdaterCallbacksImpl<StageEventListContextHolder<EventListEntity>, EventListEntity> callbacks = new UpdaterCallbacksImpl<>(holderCollection);
		final UpdaterContextBuilder<StageEventListContextHolder<EventListEntity>, EventListEntity> builder = new UpdaterContextBuilder<>();
		builder.setUpdater(UpdaterFactory.makeEventListUpdater(
						new UpdaterFactory.EventListEntityFactory() {
							@Override
							public EventListEntity make() {
								// A fresh, unfiltered entity is made on each call.
								return new EventListEntity();
							}
						},
						Collections.singleton(new StageEventsFeed(holder.getStageId())),
						null))
				.setHolderCollection(holderCollection)
				.setHolderResolver(new HolderResolver<StageEventListContextHolder<EventListEntity>>() {
					@Override
					public boolean resolveHolder(StageEventListContextHolder<EventListEntity> candidate) {
						// The stage id is compared with equals, so the candidate's stage id must
						// be non-null. Sport id and odds are compared with ==.
						return candidate.getStageId().equals(holder.getStageId())
								&& candidate.getSportId() == holder.getSportId()
								&& candidate.hasOdds() == holder.hasOdds();
					}
				})
				.setUpdaterCallbacks(callbacks)
				.setLifecycleListener(new EventListContextLifecycleListener(new EventSortListenerImpl(callbacks)));
		return builder.build();
	}
}
