/*
 * Supplies the values behind ActionBarActivityConfig: whatever constant is passed, the image id is
 * 0 and the color is the same single color resource.
 */
package eu.ralravik.RalraVik_cz.view.actionbar;

import android.content.res.Resources;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.R;

public class ActionBarConfigProvider implements ActionBarActivityConfig.ConfigProvider {

    private final Resources resources = App.getInstance().getResources();

    /**
     * Package-private, so only code in this package, such as the enum's static field, can create
     * it.
     */
    ActionBarConfigProvider() {
    }

    @Override
    public int getImageResourceId(ActionBarActivityConfig config) {
        return 0;
    }

    @Override
    public int getColor(ActionBarActivityConfig config) {
        return R.color.actionbar_bg_single_sport_soccer24;
    }
}
