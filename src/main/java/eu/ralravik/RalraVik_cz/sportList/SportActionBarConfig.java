/*
 * Gives each sport's action bar the image and colour of
 * ActionBarActivityConfig.EVENT_LIST_MYGAMES, whatever ResourceSet the constructor receives.
 */
package eu.ralravik.RalraVik_cz.sportList;

import eu.ralravik.RalraVik_cz.sportList.dependency.ResourceSet;
import eu.ralravik.RalraVik_cz.view.actionbar.ActionBarActivityConfig;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarConfig;

class SportActionBarConfig implements ActionBarConfig {
    SportActionBarConfig(ResourceSet resourceSet) {
    }

    @Override
    public int getImageResourceId() {
        return ActionBarActivityConfig.EVENT_LIST_MYGAMES.getImageResourceId();
    }

    @Override
    public int getColor() {
        return ActionBarActivityConfig.EVENT_LIST_MYGAMES.getColor();
    }
}
