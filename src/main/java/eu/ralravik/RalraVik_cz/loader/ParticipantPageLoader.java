/*
 * Runs one participant page request as a loader. The ParticipantPageContextHolder built here
 * carries the participant id, page and sport id, and each of its callbacks becomes a response
 * holder for deliverResult. Only the data callback wraps the page itself, and context destruction
 * is forwarded to onDestroyContext.
 */
package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;

import eu.ralravik.RalraVik_cz.data.participant.ParticipantPage;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.updater.participant.page.ParticipantPageContextHolder;

/**
 * Loads one page of a participant's events in one sport.
 */
public class ParticipantPageLoader extends AbstractLoader<AbstractLoader.ResponseHolder<ParticipantPage>> {

    private final String participantId;
    private final int page;
    private final int sportId;

    /**
     * Takes page before sportId, the reverse of ParticipantPageLoaderFactory.make, so
     * implementations of that factory have to swap the two when calling this constructor.
     */
    public ParticipantPageLoader(Context context, String participantId, int page, int sportId) {
        super(context);
        this.participantId = participantId;
        this.page = page;
        this.sportId = sportId;
    }

    @Override
    protected ContextHolder createContextHOlder() {
        return new ParticipantPageContextHolder<ParticipantPage>(participantId, page, sportId) {
            @Override
            public void onLoadFinished(ParticipantPage data) {
                deliverResult(new DataResponseHolder<>(data));
            }

            @Override
            public void onRestart() {
                deliverResult(new RestartResponseHolder<ParticipantPage>());
            }

            @Override
            public void onNetworkError() {
                deliverResult(new NetworkErrorResponseHolder<ParticipantPage>());
            }

            @Override
            public void onRefresh() {
                deliverResult(new RefreshResponseHolder<ParticipantPage>());
            }

            @Override
            public void onContextDestroyed() {
                onDestroyContext();
            }
        };
    }
}
