/*
 * Loads one page of a league section for a fixed tournament stage, sport and page number and
 * reports each outcome through deliverResult. The context holder built in the base class hook
 * receives data, restart, network-error and refresh signals and wraps each in its own response
 * holder type, so the receiver can tell data apart from status. Context destruction is forwarded
 * to onDestroyContext and produces no result.
 */
package eu.ralravik.RalraVik_cz.loader.league.page;

import android.content.Context;

import eu.ralravik.RalraVik_cz.data.League.page.LeaguePageEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.javalib.data.context.ContextHolder;
import eu.ralravik.javalib.data.context.updater.league.page.LeaguePageContextHolder;
import eu.ralravik.javalib.data.league.page.Section;

public class LeaguePageLoader extends AbstractLoader<AbstractLoader.ResponseHolder<LeaguePageEntity>> {

    private final String tournamentStageId;
    private final Section section;
    private final int sportId;
    private final int page;

    /**
     *  @param context required fo superClass init call
     * @param tournamentStageId tournament stage id
     * @param section league [@link Section]
     * @param sportId sport id
     * @param page page number
     */
    public LeaguePageLoader(Context context, String tournamentStageId, Section section, int sportId, int page) {
        super(context);
        this.tournamentStageId = tournamentStageId;
        this.section = section;
        this.sportId = sportId;
        this.page = page;
    }

    @Override
    protected ContextHolder createContextHOlder() {
        // The four request values are final fields captured at construction, so this loader always
        // asks for the same stage, section, sport and page.
        return new LeaguePageContextHolder<LeaguePageEntity>(tournamentStageId, section, sportId, page) {

            @Override
            public void onLoadFinished(LeaguePageEntity e) {
                // Only this path carries an entity; every other signal delivers an empty holder of
                // the matching kind.
                deliverResult(new DataResponseHolder<>(e));
            }

            @Override
            public void onRestart() {
                deliverResult(new RestartResponseHolder<LeaguePageEntity>());
            }

            @Override
            public void onNetworkError() {
                deliverResult(new NetworkErrorResponseHolder<LeaguePageEntity>());
            }

            @Override
            public void onContextDestroyed() {
                onDestroyContext();
            }

            @Override
            public void onRefresh() {
                deliverResult(new RefreshResponseHolder<LeaguePageEntity>());
            }
        };
    }
}
