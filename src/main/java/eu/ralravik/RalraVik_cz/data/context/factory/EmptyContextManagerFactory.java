/*
 * Builds a context manager for EmptyContextHolder holders whose contexts load nothing.
 * makeContextManager picks one of two factory base classes, and both build the same EmptyContext
 * around the holder that triggered its creation. Each EmptyContext matches only that exact holder
 * instance and reads its data straight from it. It always reports being up to date and never
 * reports a network error. Its start, stop, register and unregister steps do nothing.
 */
package eu.ralravik.RalraVik_cz.data.context.factory;

import eu.ralravik.RalraVik_cz.loader.AbstractContextFactory;
import eu.ralravik.RalraVik_cz.loader.AbstractContextImpl;
import eu.ralravik.RalraVik_cz.loader.AbstractSingleInstanceContextImpFactory;
import eu.ralravik.RalraVik_cz.loader.ContextManagerFactory;
import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.Context;
import eu.ralravik.javalib.data.context.ContextFactory;
import eu.ralravik.javalib.data.context.ContextManager;
import eu.ralravik.javalib.data.context.ContextManagerImpl;
import eu.ralravik.javalib.data.context.empty.EmptyContextHolder;

/**
 * Contexts of the holders that carry their own data: each holder gets its own context, which
 * hands that data back as soon as the holder registers. The flag only picks the factory base
 * class.
 */
public class EmptyContextManagerFactory implements ContextManagerFactory {

	/**
	 * Read only in makeContextManager, so changing it after construction is impossible and each
	 * manager this factory makes uses the same base class.
	 */
	private final boolean useSingleInstanceContextFactory;

	public EmptyContextManagerFactory(boolean useSingleInstanceContextFactory) {
		this.useSingleInstanceContextFactory = useSingleInstanceContextFactory;
	}

	@Override
	public ContextManager makeContextManager() {
		ContextFactory factory;
		if (useSingleInstanceContextFactory)
			factory = new AbstractSingleInstanceContextImpFactory<EmptyContextHolder<Object>>() {
				@Override
				public Context<EmptyContextHolder<Object>> makeNewContextImpl(EmptyContextHolder<Object> holder, AppDataSetup setup) {
					return new EmptyContext(holder);
				}
			};
		else
			factory = new AbstractContextFactory<EmptyContextHolder<Object>>() {
				@Override
				public Context<EmptyContextHolder<Object>> makeNewContextImpl(EmptyContextHolder<Object> holder, AppDataSetup setup) {
					return new EmptyContext(holder);
				}
			};
		// A new anonymous factory and a new manager are built on every call, so two managers made
		// by separate calls share no factory instance.
		return new ContextManagerImpl<>(EmptyContextHolder.class, factory);
	}

	/**
	 * A context with no updater: it owns a reference to one holder and every data or state query
	 * is answered from that holder or from constants.
	 */
	private static class EmptyContext extends AbstractContextImpl<Object, EmptyContextHolder<Object>> {

		private final EmptyContextHolder<Object> holder;

		private EmptyContext(EmptyContextHolder<Object> holder) {
			this.holder = holder;
		}

		@Override
		public void start() {
		}

		@Override
		protected void stopImpl() {
		}

		@Override
		public boolean resolveHolder(EmptyContextHolder<Object> contextHolder) {
			// Identity comparison, not equals: a second holder object carrying equal data still
			// does not resolve to this context.
			return contextHolder == holder;
		}

		@Override
		protected void registerImpl(EmptyContextHolder<Object> loader, boolean first) {
		}

		@Override
		protected void unregisterImpl(EmptyContextHolder<Object> loader, boolean last) {
		}

		@Override
		protected Object getData() {
			// Read through on each call with no copy kept, so a change to the holder's data shows
			// on the next read.
			return holder.getData();
		}

		@Override
		protected boolean isUpToDate() {
			// Constant, since there is nothing to fetch and the data can never lag behind a
			// source.
			return true;
		}

		@Override
		protected boolean isInNetworkError() {
			return false;
		}
	}
}
