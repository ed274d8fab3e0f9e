/*
 * Creates contexts through a subclass hook, keeps the live ones in a set and retires each one
 * after a fixed time to live. makeContext records the new context and schedules its retirement on
 * a Handler in two steps: first the context is moved to a trash set and cleared, then a later
 * posted task stops it. getContext finds a live context by asking each one whether it resolves the
 * holder. clear cancels every pending task and stops all live and trashed contexts at once.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.os.Handler;

import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.Context;
import eu.ralravik.javalib.data.context.ContextFactory;
import eu.ralravik.javalib.data.context.ContextHolder;

import java.util.HashSet;
import java.util.Set;

/**
 * Factory to provide context
 * @param <T> type of context holder
 */
public abstract class AbstractContextFactory<T extends ContextHolder> implements ContextFactory<T> {

    /**
     * 600000 ms, that is ten minutes.
     */
    private static final long DEFAULT_CONTEXT_TTL = 600000;
    private final long contextTTL;
    private final Set<Context<T>> contexts;
    private final Handler contextKiller;
    private final Set<Context<T>> contextImplsTrash;

    protected AbstractContextFactory() {
        this(DEFAULT_CONTEXT_TTL);
    }

    /**
     * @param contextTTL time to live of context in ms
     */
    protected AbstractContextFactory(long contextTTL) {
        this.contextTTL = contextTTL;
        contexts = new HashSet<>();
        // The no-argument Handler binds to the looper of the constructing thread, so every
        // scheduled retirement runs on that thread; the plain HashSets stay on one thread only if
        // the other methods are called there too.
        contextKiller = new Handler();
        contextImplsTrash = new HashSet<>();
    }

    @Override
    public final Context<T> makeContext(T contextHolder, AppDataSetup dataSetup) {
        final Context<T> ctx = makeNewContextImpl(contextHolder, dataSetup);
        contexts.add(ctx);
        contextKiller.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check skips contexts that are no longer live, so a context is retired at
                // most once.
                if (contexts.contains(ctx)) {
                    contextImplsTrash.add(ctx);
                    contexts.remove(ctx);
                    ctx.clear();
                    Kocka.log("Context stopped and kill scheduled" + ctx);
                    // Stopping is posted as a separate later task so it runs after the clear step;
                    // the trash check means a context already stopped and dropped from the trash
                    // by clear is not stopped again here.
                    contextKiller.post(new Runnable() {
                        @Override
                        public void run() {
                            if (contextImplsTrash.contains(ctx)) {
                                contextImplsTrash.remove(ctx);
                                Kocka.log("Context killed: " + ctx);
                                ctx.stop();
                            }
                        }
                    });
                }
            }
        }, contextTTL);

        return ctx;
    }

    @Override
    public final Context<T> getContext(T contextHolder) {
        // Returns the first match in HashSet iteration order, or null when no live context
        // resolves the holder; retired contexts in the trash are not searched.
        for (Context<T> ctx : contexts) {
            if (ctx.resolveHolder(contextHolder)) {
                return ctx;
            }
        }
        return null;
    }

    public abstract Context<T> makeNewContextImpl(T contextHolder, AppDataSetup dataSetup);

    @Override
    public final void clear() {
        // The null token removes every pending retirement and stop task posted through this
        // factory's handler.
        contextKiller.removeCallbacksAndMessages(null);
        contextImplsTrash.addAll(contexts);
        contexts.clear();

        for (Context<T> ctx : contexts) {
            ctx.stop();
        }
        // Each trashed context, including the ones just moved from the live set, is stopped here,
        // and then the trash is emptied.
        for (Context<T> ctx : contextImplsTrash) {
            ctx.stop();
        }
        contextImplsTrash.clear();
    }

    @Override
    public void getContexts(Set<Context<T>> contexts) {
        // Adds the live contexts into the caller's set rather than exposing the internal one.
        contexts.addAll(this.contexts);
    }
}
