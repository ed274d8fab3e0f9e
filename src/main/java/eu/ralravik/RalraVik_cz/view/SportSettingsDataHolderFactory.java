/*
 * Maps a settings-screen intent to the action-bar title, subtitle and layout resource for that
 * screen. factory reads the SettingsTypes value stored under "ATTRIBUTE_SETTING_TYPE", fills a
 * Builder through one of three helpers, and wraps the Builder in a holder that exposes it through
 * getters.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Intent;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.sportList.Sports;

public class SportSettingsDataHolderFactory {

    public static SportSettingsDataHolder factory(Intent intent) {
        SportSettingsDataHolder sportSettingsDataHolder = null;
        // The extra must be present: a missing Bundle fails at getExtras().get, and a null type
        // makes the switch throw NullPointerException.
        SettingsTypes type = (SettingsTypes) intent.getExtras().get("ATTRIBUTE_SETTING_TYPE");

        // All three constants have a case; the holder stays null only for a value that matches
        // none of them.
        switch (type) {
            case SORT:
                sportSettingsDataHolder = new SportSettingsDataHolder(getSportSortBuilder(intent));
                break;
            case NOTIFICATIONS:
                sportSettingsDataHolder = new SportSettingsDataHolder(getSportNotificationsBuilder(intent));
                break;
            case NOTIFICATIONS_BY_SPORT:
                sportSettingsDataHolder = new SportSettingsDataHolder(getSportNotificationsBySportBuilder(intent));
                break;
        }

        return sportSettingsDataHolder;
    }

    /**
     * Sort screen: fixed title and layout; the subtitle keeps its empty default.
     */
    private static SportSettingsDataHolder.Builder getSportSortBuilder(Intent sportSettingsActivity) {
        SportSettingsDataHolder.Builder builder = new SportSettingsDataHolder.Builder();
        builder.actionBarTitle = Translate.get("TRANS_PORTABLE_SETTINGS_POPULAR_SPORTS_ORDER");
        builder.layoutResource = R.layout.settings_sport_list;

        return builder;
    }

    /**
     * General notification screen: like the sort screen, only the title and layout differ.
     */
    private static SportSettingsDataHolder.Builder getSportNotificationsBuilder(Intent sportSettingsActivity) {
        SportSettingsDataHolder.Builder builder = new SportSettingsDataHolder.Builder();
        builder.actionBarTitle = Translate.get("TRANS_NOTIFICATION_SETTINGS_NOTIFICATION_SETTINGS");
        builder.layoutResource = R.layout.settings_sport_notifications;

        return builder;
    }

    private static SportSettingsDataHolder.Builder getSportNotificationsBySportBuilder(Intent sportSettingsActivity) {
        SportSettingsDataHolder.Builder builder = new SportSettingsDataHolder.Builder();
        // The title is the sport's menu name, looked up by "ATTRIBUTE_SPORT_ID". When that extra
        // is absent, -1 is passed to Sports.getById as is. The generic notification text moves to
        // the subtitle.
        builder.actionBarTitle = Sports.getById(sportSettingsActivity.getIntExtra("ATTRIBUTE_SPORT_ID", -1)).getMenuName();
        builder.actionBarSubTitle = Translate.get("TRANS_NOTIFICATION_SETTINGS_NOTIFICATION_SETTINGS");
        builder.layoutResource = R.layout.settings_sport_notifications_by_sport;

        return builder;
    }

    public enum SettingsTypes {
        SORT,
        NOTIFICATIONS,
        NOTIFICATIONS_BY_SPORT
    }

    public static class SportSettingsDataHolder {

        /**
         * The holder keeps a reference to the Builder rather than a copy, so later changes to the
         * Builder show through the getters.
         */
        private final Builder data;

        public SportSettingsDataHolder(Builder data) {
            this.data = data;
        }

        public String getActionBarTitle() {
            return data.actionBarTitle;
        }

        public String getActionBarSubTitle() {
            return data.actionBarSubTitle;
        }

        public int getLayoutResource() {
            return data.layoutResource;
        }

        public static class Builder {
            /**
             * Titles default to the empty string, so a screen that sets no subtitle reports ""
             * rather than null.
             */
            String actionBarTitle = "";
            String actionBarSubTitle = "";

            public int layoutResource;

            /**
             * Package-private; factory calls the holder's constructor directly instead.
             */
            SportSettingsDataHolder build() {
                return new SportSettingsDataHolder(this);
            }
        }
    }
}
