/*
 * Copies the three flags from a sample holder when it is built. It later accepts any holder whose
 * three flags all equal the copied ones; nothing else about the holder is compared.
 */
package eu.ralravik.javalib.data.context.updater.event.list;

import eu.ralravik.javalib.data.context.HolderResolver;

/**
 * Matches the My games holders that ask for the same lists as the given one.
 */
public class MyGamesContextHolderResolver<T> implements HolderResolver<MyGamesContextHolder<T>> {

    private final boolean loadMyGames;
    private final boolean loadMyTeams;
    private final boolean hasOdds;

    /**
     * Only the flag values are kept, not the sample holder itself.
     */
    public MyGamesContextHolderResolver(MyGamesContextHolder holder) {
        this.loadMyGames = holder.isLoadMyGames();
        this.loadMyTeams = holder.isLoadMyteams();
        this.hasOdds = holder.hasOdds();
    }

    @Override
    public boolean resolveHolder(MyGamesContextHolder<T> holder) {
        // With the sample flags (true, false, true), a holder with (true, true, true) is rejected
        // because its loadMyTeams value differs.
        return holder.isLoadMyGames() == loadMyGames
                && holder.isLoadMyteams() == loadMyTeams
                && holder.hasOdds() == hasOdds;
    }
}
