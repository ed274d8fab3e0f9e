/*
 * Builds a free-text search URL from a query, language and project ids, an optional sport set and
 * two flags. addSports and the setters may be called repeatedly before build, which reads the
 * current state on every call.
 */
package eu.ralravik.javalib.net.updater.searchUpdater;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class UrlBuilderImpl implements UrlBuilder {

    private final String query;
    private final int langId;
    private final int projectId;
    private final int projectTypeId;

    private Set<Integer> sports = new HashSet<>();

    private boolean searchParticipants = true;
    private boolean searchTournaments = true;

    public UrlBuilderImpl(String query, int langId, int projectId, int projectTypeId) {
        this.query = query;
        this.langId = langId;
        this.projectId = projectId;
        this.projectTypeId = projectTypeId;
    }


    @Override
    public String build() throws UnsupportedEncodingException {
        // f carries tournaments, then participants, then a fixed 0; with both flags left at true
        // it reads f=1;1;0.
        String urlFormat = "%s/search/?q=%s&l=%d&ss=%s&pid=%d&sid=%d&f=%d;%d;0";
        return String.format(urlFormat, SERVER_URL, URLEncoder.encode(query, "UTF-8"), langId, buildSportFilter(),
                projectId, projectTypeId,
                (searchTournaments ? 1 : 0), (searchParticipants ? 1 : 0));
    }

    @Override
    public void setSearchParticipants(boolean searchParticipants) {
        this.searchParticipants = searchParticipants;
    }

    @Override
    public void setSearchTournaments(boolean searchTournaments) {
        this.searchTournaments = searchTournaments;
    }

    public void addSports(Collection<Integer> s) {
        sports.addAll(s);
    }

    /**
     * No sports gives "0"; otherwise the ids are joined by semicolons, e.g. {3, 7} gives "3;7", in
     * whatever order the HashSet iterates.
     */
    private String buildSportFilter() {
        String f;

        if (sports.isEmpty()) {
            f = "0";
        } else {
            StringBuilder sb = new StringBuilder();
            // True only until the first id is appended, so no semicolon leads the list.
            boolean separator = true;
            for (int i : sports) {
                if (!separator) {
                    sb.append(";");
                }
                separator = false;
                sb.append(i);
            }
            f = sb.toString();
        }

        return f;
    }
}
