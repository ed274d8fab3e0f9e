package eu.ralravik.RalraVik_cz.loader;

import android.content.Context;

import eu.ralravik.RalraVik_cz.data.participant.ParticipantPage;

/**
 * Makes the loader of a participant page's events for a sport and page.
 */
public interface ParticipantPageLoaderFactory {
    AbstractLoader<AbstractLoader.ResponseHolder<ParticipantPage>> make(Context context, String participantId, int sportId, int page);
}
