/*
 * Creates a ContextManagerImpl for ParticipantPageHeaderContextHolder holders whose factory passes
 * each new holder to makeNewContext. That method builds an updater context around a participant
 * page updater made from the holder's sport id and participant id. It also sets a resolver on
 * those same two ids. No holder collection, updater callbacks or lifecycle listener are set on
 * this builder, unlike in the event list factories.
 */
package eu.ralravik.RalraVik_cz.data.context.factory;

import eu.ralravik.RalraVik_cz.data.participant.ParticipantPage;
import eu.ralravik.RalraVik_cz.loader.AbstractContextFactory;
import eu.ralravik.RalraVik_cz.loader.AbstractSingleInstanceContextImpFactory;
import eu.ralravik.RalraVik_cz.loader.ContextManagerFactory;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.Context;
import eu.ralravik.javalib.data.context.ContextFactory;
import eu.ralravik.javalib.data.context.ContextManager;
import eu.ralravik.javalib.data.context.ContextManagerImpl;
import eu.ralravik.javalib.data.context.HolderResolver;
import eu.ralravik.javalib.data.context.updater.UpdaterContextBuilder;
import eu.ralravik.javalib.data.context.updater.participant.page.ParticipantPageHeaderContextHolder;

/**
 * Builds the contexts of participant page headers (participant info), one per participant and
 * sport. The flag only picks the factory base class.
 */
public class ParticipantPageHeaderContextManagerFactory implements ContextManagerFactory {

	private final boolean useSingleInstanceContextFactory;

	public ParticipantPageHeaderContextManagerFactory(boolean useSingleInstanceContextFactory) {
		this.useSingleInstanceContextFactory = useSingleInstanceContextFactory;
	}

	@Override
	public ContextManager makeContextManager() {
		ContextFactory factory;
		if (useSingleInstanceContextFactory)
			factory = new AbstractSingleInstanceContextImpFactory<ParticipantPageHeaderContextHolder<ParticipantPage>>() {
				@Override
				public Context<ParticipantPageHeaderContextHolder<ParticipantPage>> makeNewContextImpl(ParticipantPageHeaderContextHolder<ParticipantPage> holder, AppDataSetup setup) {
					return makeNewContext(holder);
				}
			};
		else
			factory = new AbstractContextFactory<ParticipantPageHeaderContextHolder<ParticipantPage>>() {
				@Override
				public Context<ParticipantPageHeaderContextHolder<ParticipantPage>> makeNewContextImpl(ParticipantPageHeaderContextHolder<ParticipantPage> holder, AppDataSetup setup) {
					return makeNewContext(holder);
				}
			};
		// The raw ParticipantPageHeaderContextHolder class tells the manager which holders this
		// factory serves.
		return new ContextManagerImpl<>(ParticipantPageHeaderContextHolder.class, factory);
	}

	private Context<ParticipantPageHeaderContextHolder<ParticipantPage>> makeNewContext(final ParticipantPageHeaderContextHolder<ParticipantPage> holder) {
		final UpdaterContextBuilder<ParticipantPageHeaderContextHolder<ParticipantPage>, ParticipantPage> builder = new UpdaterContextBuilder<>();
		// The updater is made from the ids of the holder that caused the context to be created;
		// later holders reuse it only if the resolver matches them.
		builder.setUpdater(UpdaterFactory.makeParticipantPageUpdater(holder.getSportId(), holder.getParticipantId()))
				.setHolderResolver(new HolderResolver<ParticipantPageHeaderContextHolder<ParticipantPage>>() {
					@Override
					public boolean resolveHolder(ParticipantPageHeaderContextHolder<ParticipantPage> candidate) {
						// The participant id is compared with equals, so the candidate's id must
						// be non-null, and the sport id with ==. The same participant id under two
						// sports gets two contexts and two updaters.
						return candidate.getParticipantId().equals(holder.getParticipantId())
								&& candidate.getSportId() == holder.getSportId();
					}
				});
		return builder.build();
	}
}
