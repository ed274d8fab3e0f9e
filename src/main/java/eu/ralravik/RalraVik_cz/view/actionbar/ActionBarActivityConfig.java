/*
 * Lists action bar setups whose image and color come from one shared static ConfigProvider. That
 * provider is an ActionBarConfigProvider built when the enum class initializes, so
 * App.getInstance() must be usable before any constant is first used.
 */
package eu.ralravik.RalraVik_cz.view.actionbar;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarConfig;

public enum ActionBarActivityConfig implements ActionBarConfig {
    LOGIN,
    SETTINGS,
    SETTINGS_SPORT,
    SETTINGS_REGISTRATION,
    EVENT_LIST_MYGAMES,
    SETTINGS_USER;

    private static ConfigProvider configProvider = new ActionBarConfigProvider();

    @Override
    public int getImageResourceId() {
        return configProvider.getImageResourceId(this);
    }

    @Override
    public int getColor() {
        return configProvider.getColor(this);
    }

    interface ConfigProvider {
        int getImageResourceId(ActionBarActivityConfig config);
        int getColor(ActionBarActivityConfig config);
    }
}
