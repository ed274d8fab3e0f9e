/*
 * Each constant builds the share subject from the event model and hands it with a detail string to
 * make, which joins them as the subject followed by the detail in parentheses.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.shareInfo;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView;

/**
 * Shares the match itself (home - away) or the tournament the event belongs to.
 */
public enum ShareInfoResolverType implements ShareInfoResolver {
    EVENT {
        @Override
        public ShareIconView.ShareInfo getShareInfo(EventModel model) {
            // For example home A, away B and league L give the subject "A - B" and the text "A - B
            // (L)".
            return make(model.homeName + " - " + model.awayName, model.league.getLeagueName());
        }
    },
    TOURNAMENT {
        @Override
        public ShareIconView.ShareInfo getShareInfo(EventModel model) {
            return make(model.league.getLeagueName(), model.league.getCountryName());
        }
    };

    private static ShareIconView.ShareInfo make(final String subject, final String detail) {
        return new ShareIconView.ShareInfo() {
            @Override
            public String getSubject() {
                return subject;
            }

            @Override
            public String getText() {
                return subject + " (" + detail + ")";
            }
        };
    }
}
