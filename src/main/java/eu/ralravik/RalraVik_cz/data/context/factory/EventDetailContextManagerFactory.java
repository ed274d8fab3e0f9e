/*
 * Creates a ContextManagerImpl for EventDetailContextHolder holders whose factory passes each new
 * holder to makeNewContext. That method builds an updater context from a NewEventDetailUpdater
 * made for that first holder. It adds a holder collection that forwards the tab of each added
 * holder to the updater. It also adds a resolver that matches later holders on event id and event
 * participant id. The updater, the collection and the resolver are all created per context and
 * captured by the anonymous classes, so no state is shared between contexts.
 */
package eu.ralravik.RalraVik_cz.data.context.factory;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractContextFactory;
import eu.ralravik.RalraVik_cz.loader.AbstractSingleInstanceContextImpFactory;
import eu.ralravik.RalraVik_cz.loader.ContextManagerFactory;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.RalraVik_cz.net.updater.event.detail.NewEventDetailUpdater;
import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.Context;
import eu.ralravik.javalib.data.context.ContextFactory;
import eu.ralravik.javalib.data.context.ContextManager;
import eu.ralravik.javalib.data.context.ContextManagerImpl;
import eu.ralravik.javalib.data.context.HolderCollectionImpl;
import eu.ralravik.javalib.data.context.HolderResolver;
import eu.ralravik.javalib.data.context.updater.UpdaterContextBuilder;
import eu.ralravik.javalib.data.context.updater.event.detail.EventDetailContextHolder;

/**
 * Builds the event detail contexts, one per event. The detail header and the tabs of an event
 * share its context; a holder with a tab makes that tab the updater's active one. The flag only
 * picks the factory base class.
 */
public class EventDetailContextManagerFactory implements ContextManagerFactory {

	private final boolean useSingleInstanceContextFactory;

	public EventDetailContextManagerFactory(boolean useSingleInstanceContextFactory) {
		this.useSingleInstanceContextFactory = useSingleInstanceContextFactory;
	}

	@Override
	public ContextManager makeContextManager() {
		ContextFactory factory;
		if (useSingleInstanceContextFactory)
			factory = new AbstractSingleInstanceContextImpFactory<EventDetailContextHolder<UpdaterFactory.EventDetailUpdaterDataHolder>>() {
				@Override
				public Context<EventDetailContextHolder<UpdaterFactory.EventDetailUpdaterDataHolder>> makeNewContextImpl(EventDetailContextHolder<UpdaterFactory.EventDetailUpdaterDataHolder> holder, AppDataSetup setup) {
					return makeNewContext(holder);
				}
			};
		else
			factory = new AbstractContextFactory<EventDetailContextHolder<UpdaterFactory.EventDetailUpdaterDataHolder>>() {
				@Override
				public Context<EventDetailContextHolder<UpdaterFactory.EventDetailUpdaterDataHolder>> makeNewContextImpl(EventDetailContextHolder<UpdaterFactory.EventDetailUpdaterDataHolder> holder, AppDataSetup setup) {
					return makeNewContext(holder);
				}
			};
		// The holder class passed here is the raw EventDetailContextHolder class, so the manager
		// serves every parameterization of it.
		return new ContextManagerImpl<>(EventDetailContextHolder.class, factory);
	}

	private Context<EventDetailContextHolder<UpdaterFactory.EventDetailUpdaterDataHolder>> makeNewContext(final EventDetailContextHolder<UpdaterFactory.EventDetailUpdaterDataHolder> holder) {
		// The updater is made from the holder that caused the context to be created; later holders
		// influence it only through the tab forwarding in add.
		final NewEventDetailUpdater updater = UpdaterFactory.makeNewEventDetailUpdater(holder);
		final HolderCollectionImpl<EventDetailContextHolder<UpdaterFactory.EventDetailUpdaterDataHolder>> holderCollection = new HolderCollectionImpl<EventDetailContextHolder<UpdaterFactory.EventDetailUpdaterDataHolder>>() {
			@Override
			public void add(EventDetailContextHolder<UpdaterFactory.EventDetailUpdaterDataHolder> tabHolder) {
				// super.add runs first so the holder is already in the collection when the updater
				// switches tab. Adding holders with tab A then tab B leaves B active, and a later
				// holder without a tab keeps B.
				super.add(tabHolder);
				if (tabHolder.getTab() != null) {
					// The cast means a holder whose tab is not an EventEntity.DetailTabs makes add
					// throw ClassCastException, after the holder has already been added.
					updater.setActiveTab((EventEntity.DetailTabs) tabHolder.getTab());
				}
			}
		};
		final UpdaterContextBuilder<EventDetailContextHolder<UpdaterFactory.EventDetailUpdaterDataHolder>, UpdaterFactory.EventDetailUpdaterDataHolder> builder = new UpdaterContextBuilder<>();
		builder.setUpdater(updater)
				.setHolderCollection(holderCollection)
				.setHolderResolver(new HolderResolver<EventDetailContextHolder<UpdaterFactory.EventDetailUpdaterDataHolder>>() {
					@Override
					public boolean resolveHolder(EventDetailContextHolder<UpdaterFactory.EventDetailUpdaterDataHolder> candidate) {
						// The event id is compared with equals, so the candidate's event id must
						// be non-null. The participant id is null-safe: a context made for (E1,
						// null) resolves (E1, null) but not (E1, P7), and one made for (E1, P7)
						// resolves only (E1, P7).
						return candidate.getEventId().equals(holder.getEventId())
								&& (holder.getEventParticipantId() == null
									? candidate.getEventParticipantId() == null
									: holder.getEventParticipantId().equals(candidate.getEventParticipantId()));
					}
				});
		return builder.build();
	}
}
