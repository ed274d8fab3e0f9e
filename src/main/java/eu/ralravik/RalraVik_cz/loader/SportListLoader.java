/*
 * Loads the sport list through an anonymous SportListContextHolder, the holder type the sport list
 * context manager resolves. Each holder callback becomes a response holder for deliverResult; only
 * the data callback wraps the sport list, and context destruction is forwarded to
 * onDestroyContext.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;

import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.javalib.data.context.ContextHolder;

/**
 * Loads the sport list.
 */
public class SportListLoader extends AbstractLoader<AbstractLoader.ResponseHolder<SportListEntity>> {

    public SportListLoader(Context context) {
        super(context);
    }

    @Override
    protected ContextHolder createContextHOlder() {
        // Holds no key, so it joins any sport list context that already exists.
        return new SportListContextManagerFactory.SportListContextHolder() {
            @Override
            public void onLoadFinished(SportListEntity data) {
                deliverResult(new DataResponseHolder<>(data));
            }

            @Override
            public void onRestart() {
                deliverResult(new RestartResponseHolder<SportListEntity>());
            }

            @Override
            public void onNetworkError() {
                deliverResult(new NetworkErrorResponseHolder<SportListEntity>());
            }

            @Override
            public void onRefresh() {
                deliverResult(new RefreshResponseHolder<SportListEntity>());
            }

            @Override
            public void onContextDestroyed() {
                onDestroyContext();
            }
        };
    }
}
