/*
 * Fills the builder with chess values: sport id, translation keys for the sport name and menu
 * name, the menu icon resource, and icons for specific notification types.
 */
package eu.ralravik.sharedlib.config.appConfig.defaults;

import eu.ralravik.sharedlib.config.ConfigBuilder;
import eu.ralravik.sharedlib.config.appConfig.SportConfig;
import eu.ralravik.sharedlib.config.notifications.NotificationType;

/**
 * Configuration for {@code CHESS} sport (ID={@code 80})
 */
final class Chess extends SportConfig {
    @Override
    public void override(final ConfigBuilder b) {
        b.setId(80).namesBuilder()
                .setName("TRANS_SPORT_CHESS")
                .setMenuName("TRANS_SPORT_CHESS");
        b.menuBuilder().setIconResId(80);
        // Only goal and end-of-set notifications get an icon here; no other notification type is
        // given an entry.
        b.notificationsBuilder().iconResolverBuilder()
                .addNotificationIcon(NotificationType.GOAL, 209)
                .addNotificationIcon(NotificationType.END_OF_SET, 212);
    }
}
