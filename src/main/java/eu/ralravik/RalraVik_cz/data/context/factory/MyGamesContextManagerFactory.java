/*
 * Builds the context manager for the my-games event list. makeContextManager hands
 * ContextManagerImpl an anonymous factory whose makeNewContextImpl delegates to makeNewContext for
 * each holder. makeNewContext creates the updater first through makeUpdater. It then gives one
 * HolderCollectionImpl instance to both the UpdaterCallbacksImpl and the builder. The same updater
 * instance also goes to the builder and to the setup-change listener.
 */
package eu.ralravik.RalraVik_cz.data.context.factory;

import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractContextFactory;
import eu.ralravik.RalraVik_cz.loader.ContextManagerFactory;
import eu.ralravik.RalraVik_cz.loader.EventSortListenerImpl;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.Context;
import eu.ralravik.javalib.data.context.ContextManager;
import eu.ralravik.javalib.data.context.ContextManagerImpl;
import eu.ralravik.javalib.data.context.HolderCollectionImpl;
import eu.ralravik.javalib.data.context.updater.UpdaterCallbacksImpl;
import eu.ralravik.javalib.data.context.updater.UpdaterContextBuilder;
import eu.ralravik.javalib.data.context.updater.event.list.EventListContextLifecycleListener;
import eu.ralravik.javalib.data.context.updater.event.list.MyGamesContextHolder;
import eu.ralravik.javalib.data.context.updater.event.list.MyGamesContextHolderResolver;

import java.util.HashMap;
import java.util.Map;

public class MyGamesContextManagerFactory implements ContextManagerFactory {

	
	/**
	 * Returns a new ContextManagerImpl on every call, keyed by the raw MyGamesContextHolder class.
	 */
	public ContextManager makeContextManager() {
		return new ContextManagerImpl<>(MyGamesContextHolder.class, 
									new AbstractContextFactory<MyGamesContextHolder<EventListEntity>>() {
			@Override
			public Context<MyGamesContextHolder<EventListEntity>> makeNewContextImpl(MyGamesContextHolder<EventListEntity> holder, AppDataSetup setup) {
				return makeNewContext(holder, setup);
			}
		});
		
	}
	
	/**
	 * Each call builds a fresh set of collaborators, so contexts made for different holders share
	 * none of these objects. The lifecycle listener wraps an EventSortListenerImpl around the same
	 * callbacks object that is given to the builder.
	 */
	private Context<MyGamesContextHolder<EventListEntity>> makeNewContext(MyGamesContextHolder holder, AppDataSetup setup) {
		final UpdaterFactory.MyGamesUpdater updater = makeUpdater(holder, setup);
		final HolderCollectionImpl<MyGamesContextHolder<EventListEntity>> holderCollection = new HolderCollectionImpl<>();
		final MyGamesContextHolderResolver<EventListEntity> holderResolver = new MyGamesContextHolderResolver<>(holder);
		final UpdaterCallbacksImpl<MyGamesContextHolder<EventListEntity>, EventListEntity> callbacks = new UpdaterCallbacksImpl<>(holderCollection);
		final EventListContextLifecycleListener lifecycleListener = new EventListContextLifecycleListener(new EventSortListenerImpl(callbacks));
		final UpdaterContextBuilder<MyGamesContextHolder<EventListEntity>, EventListEntity> builder = new UpdaterContextBuilder<>();
		builder.setUpdater(updater)
			   .setHolderCollection(holderCollection)
			   .setHolderResolver(holderResolver)
			   .setUpdaterCallbacks(callbacks)
			   .setLifecycleListener(lifecycleListener)
			   .setAppDataSetupChangeListener(new MyGamesAppDataSetupChangeListener(updater));
		return builder.build();
	}
	
	/**
	 * Reads the load-my-games, load-my-teams and odds flags from the holder, and the sport and day
	 * from the setup. Sports.getById turns the sport id into a Sports value.
	 */
	private UpdaterFactory.MyGamesUpdater makeUpdater(MyGamesContextHolder holder, AppDataSetup setup) {
		final Map<String, Object> filter = new HashMap<>();
		// The filter map is built once per updater and captured by the entity factory below. Every
		// EventListEntity that factory makes is given this same map, which holds one rule asking
		// for showInMyGamesTab to be true.
		filter.put(EventListEntity.FilterType.bool.getRuleForMethod("showInMyGamesTab"), true);
		return UpdaterFactory.makeMyGamesUpdater(
											new UpdaterFactory.EventListEntityFactory() {
												
												@Override
												public EventListEntity make() {
													return new EventListEntity(filter);
												}
											}, 
								holder.isLoadMyGames(), 
								holder.isLoadMyteams(), 
								Sports.getById(setup.getSport()),
								setup.getDay(), 
								holder.hasOdds());
	}


}
