/*
 * Builds the context manager for participant pages, choosing a single-instance or a regular
 * context factory by the constructor flag. Both factory variants ignore the setup and delegate to
 * makeNewContext. That method gets an updater holder from UpdaterFactory, keyed by participant id,
 * sport id and the configured project id. The updater is typed for EventListEntity data while the
 * holders expect ParticipantPage. So TransformerUpdaterCallbacks runs each result through
 * ParticipantPageDataTransformer before passing it to an inner UpdaterCallbacksImpl, which shares
 * the holder collection given to the builder.
 */
package eu.ralravik.RalraVik_cz.data.context.factory;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPage;
import eu.ralravik.RalraVik_cz.loader.AbstractContextFactory;
import eu.ralravik.RalraVik_cz.loader.AbstractSingleInstanceContextImpFactory;
import eu.ralravik.RalraVik_cz.loader.ContextManagerFactory;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.RalraVik_cz.net.updater.participant.page.ParticipantPageUpdaterHolder;
import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.Context;
import eu.ralravik.javalib.data.context.ContextFactory;
import eu.ralravik.javalib.data.context.ContextManager;
import eu.ralravik.javalib.data.context.ContextManagerImpl;
import eu.ralravik.javalib.data.context.HolderCollectionImpl;
import eu.ralravik.javalib.data.context.updater.CallbacksDataTransformer;
import eu.ralravik.javalib.data.context.updater.TransformerUpdaterCallbacks;
import eu.ralravik.javalib.data.context.updater.UpdaterCallbacksImpl;
import eu.ralravik.javalib.data.context.updater.UpdaterContextBuilder;
import eu.ralravik.javalib.data.context.updater.participant.page.ParticipantPageContextHolder;
import eu.ralravik.javalib.data.context.updater.participant.page.ParticipantPageContextHolderResolver;

public class ParticipantPageContextManagerFactory implements ContextManagerFactory {

	/**
	 * Fixed at construction; decides which abstract factory base class makeContextManager extends.
	 */
	private final boolean useSingleInstanceContextFactory;
	
	public ParticipantPageContextManagerFactory(boolean useSingleInstanceContextFactory) {
		this.useSingleInstanceContextFactory = useSingleInstanceContextFactory;
	}
	
	@Override
	public ContextManager makeContextManager() {
		ContextFactory factory;
		
		// Only the base class differs between the two branches. Both bodies call makeNewContext
		// with the holder and drop the setup argument.
		if(useSingleInstanceContextFactory)
			factory = new AbstractSingleInstanceContextImpFactory<ParticipantPageContextHolder<ParticipantPage>>() {
						@Override
						public Context<ParticipantPageContextHolder<ParticipantPage>> makeNewContextImpl(ParticipantPageContextHolder<ParticipantPage> holder, AppDataSetup setup) {
							return makeNewContext(holder);
						}
			};
		else
			factory = new AbstractContextFactory<ParticipantPageContextHolder<ParticipantPage>>() {
						@Override
						public Context<ParticipantPageContextHolder<ParticipantPage>> makeNewContextImpl(ParticipantPageContextHolder<ParticipantPage> holder, AppDataSetup setup) {
							return makeNewContext(holder);
						}
			};
			// Reached from either branch, because the if/else assigns factory in both cases.
			return new ContextManagerImpl<>(ParticipantPageContextHolder.class, factory);
		
	}
	
	
	/**
	 * Sets only the updater, resolver, holder collection and callbacks on the builder; no
	 * lifecycle or setup-change listener is configured.
	 */
	private Context<ParticipantPageContextHolder<ParticipantPage>> makeNewContext(ParticipantPageContextHolder<ParticipantPage> holder) {
		final ParticipantPageContextHolderResolver<ParticipantPageContextHolder<ParticipantPage>> holderResolver = new ParticipantPageContextHolderResolver<>(holder);
		final HolderCollectionImpl<ParticipantPageContextHolder<ParticipantPage>> holderCollection = new HolderCollectionImpl<>();
		// The project id is read from Config each time a context is built, so each context uses
		// the value current at its creation.
		final ParticipantPageUpdaterHolder updaterHolder = UpdaterFactory.makeParticipantPageSectionUpdater(holder.getParticipantId(), 
																								holder.getSportId(), 
																								Config.getInt(Keys.PROJECT_ID));
		// Type parameters are holder, source data and target data. Updates come in as
		// EventListEntity and reach the holder collection as ParticipantPage.
		final TransformerUpdaterCallbacks<ParticipantPageContextHolder<ParticipantPage>, EventListEntity, ParticipantPage> callbacks = new TransformerUpdaterCallbacks<>(
																						new ParticipantPageDataTransformer(updaterHolder), 
																						new UpdaterCallbacksImpl<ParticipantPageContextHolder<ParticipantPage>, ParticipantPage>(holderCollection));
		final UpdaterContextBuilder<ParticipantPageContextHolder<ParticipantPage>, EventListEntity> builder = new UpdaterContextBuilder<>();
		// The updater is taken from the same updater holder that the transformer keeps, so both
		// come from one source.
		builder.setUpdater(updaterHolder.getUpdater())
			   .setHolderResolver(holderResolver)
			   .setHolderCollection(holderCollection)
			   .setUpdaterCallbacks(callbacks);
		return builder.build();
	}
	
	/**
	 * Converts an EventListEntity into a ParticipantPage by pairing it with the participant held
	 * by the updater holder.
	 */
	public static class ParticipantPageDataTransformer implements CallbacksDataTransformer<EventListEntity, ParticipantPage> {
		
		private final ParticipantPageUpdaterHolder updaterHolder;
		
		public ParticipantPageDataTransformer(ParticipantPageUpdaterHolder updaterHolder) {
			this.updaterHolder = updaterHolder;
		}

		@Override
		public ParticipantPage transformFrom(EventListEntity data) {
			// The participant is read on every call, not at construction, so each page uses
			// whatever the updater holder holds when the transform runs.
			return new ParticipantPage(data, updaterHolder.getParticipant());
		}
		
	}
}
