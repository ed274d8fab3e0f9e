/*
 * Builds the top-search URL, which carries no query or sport filter, only the language and project
 * ids plus the two flags.
 */
package eu.ralravik.javalib.net.updater.searchUpdater;

public class UrlBuilderTopSearch implements UrlBuilder {
    private final int langId;
    private final int projectId;
    private final int projectTypeId;

    private boolean searchParticipants = true;
    private boolean searchTournaments = true;

    public UrlBuilderTopSearch(int langId, int projectId, int projectTypeId) {
        this.langId = langId;
        this.projectId = projectId;
        this.projectTypeId = projectTypeId;
    }

    @Override
    public void setSearchParticipants(boolean searchParticipants) {
        this.searchParticipants = searchParticipants;
    }

    @Override
    public void setSearchTournaments(boolean searchTournaments) {
        this.searchTournaments = searchTournaments;
    }

    @Override
    public String build() {
        // Nothing is URL-encoded here, so build declares no checked exception; f is
        // tournaments;participants;0, e.g. participants off gives f=1;0;0.
        String urlFormat = "%s/top/?l=%d&pid=%d&sid=%d&f=%d;%d;0";
        return String.format(urlFormat, UrlBuilder.SERVER_URL, langId,
                projectId, projectTypeId,
                (searchTournaments ? 1 : 0), (searchParticipants ? 1 : 0));
    }
}
