/*
 * Reads and writes the participant page keys in a Bundle, with the type key set to participant so
 * FragmentFactory picks the participant adapters. The sport key is shared with event details. It
 * also builds both loaders of the page. The header loader wraps a participant header context
 * holder the same way EventDetailLoader wraps events, and the tab loader is a
 * ParticipantPageLoader. getData unwraps a DATA response into a ParticipantPage for both adapters.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.content.Context;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.data.participant.ParticipantPage;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.ParticipantPageLoader;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.updater.participant.page.ParticipantPageHeaderContextHolder;

/**
 * Adapter arguments of a participant page (participant id and sport), and the loaders of its
 * info (page header) and of its events (tabs).
 */
class ParticipantPageArguments {

    static final String TYPE_PARTICIPANT = "participant";
    static final String ARG_PARTICIPANT_ID = "ARG_PARTICIPANT_ID";

    final String participantId;
    final int sportId;

    ParticipantPageArguments(Bundle arguments) {
        participantId = arguments.getString(ARG_PARTICIPANT_ID);
        // A missing sport reads as 0.
        sportId = arguments.getInt(EventDetailArguments.ARG_SPORT_ID);
    }

    static Bundle make(String participantId, int sportId) {
        Bundle bundle = new Bundle();
        bundle.putString(EventDetailArguments.ARG_TYPE, TYPE_PARTICIPANT);
        bundle.putString(ARG_PARTICIPANT_ID, participantId);
        bundle.putInt(EventDetailArguments.ARG_SPORT_ID, sportId);
        return bundle;
    }

    void validate(Bundle arguments) {
        // Only the participant id is required.
        if (arguments.getString(ARG_PARTICIPANT_ID) == null) {
            throw new IllegalArgumentException("Missing participant id!");
        }
    }

    boolean isSame(Bundle arguments) {
        // Unlike the event check, the sport is compared too, so the same participant under another
        // sport counts as another page.
        return TYPE_PARTICIPANT.equals(arguments.getString(EventDetailArguments.ARG_TYPE))
                && participantId.equals(arguments.getString(ARG_PARTICIPANT_ID))
                && sportId == arguments.getInt(EventDetailArguments.ARG_SPORT_ID);
    }

    void save(Bundle outState) {
        // Saves through make so the type key is written as well.
        outState.putAll(make(participantId, sportId));
    }

    static ParticipantPage getData(AbstractLoader.ResponseHolder holder) {
        if (holder == null || holder.type() != AbstractLoader.ResponseType.DATA) {
            return null;
        }
        // The cast expects every DATA response to carry a ParticipantPage.
        return (ParticipantPage) holder.get();
    }

    /**
     * The participant's events, for a tab.
     */
    @SuppressWarnings("unchecked")
    android.support.v4.content.Loader<AbstractLoader.ResponseHolder> makeLoader(Context context) {
        // The raw cast lets a ParticipantPageLoader stand where a loader of response holders is
        // expected, and the unchecked warning is suppressed for it. The third argument is always 0
        // here.
        return (android.support.v4.content.Loader) new ParticipantPageLoader(context, participantId, 0, sportId);
    }

    /**
     * The participant's info, for the page header and its tabs.
     */
    HeaderLoader makeHeaderLoader(Context context) {
        return new HeaderLoader(context, participantId, sportId);
    }

    /**
     * The header loader: each context holder callback becomes a response of the matching kind.
     */
    static class HeaderLoader extends AbstractLoader<AbstractLoader.ResponseHolder> {
        private final String participantId;
        private final int sportId;

        HeaderLoader(Context context, String participantId, int sportId) {
            super(context);
            this.participantId = participantId;
            this.sportId = sportId;
        }

        @Override
        protected ContextHolder createContextHOlder() {
            return new ParticipantPageHeaderContextHolder<ParticipantPage>(participantId, sportId) {
                @Override
                public void onLoadFinished(ParticipantPage data) {
                    // Wrapped as DATA, which getData unwraps for the page adapter.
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
                    // Context teardown is passed on to the loader's own onDestroyContext.
                    onDestroyContext();
                }
            };
        }
    }
}
