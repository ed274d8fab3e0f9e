/*
 * A do-nothing ActionBarFiller: every setter ignores its argument and returns this, so call chains
 * still work where there is no real action bar.
 */
package eu.ralravik.RalraVik_cz.view.actionbar;

import eu.ralravik.javalib.mvp.actionbar.view.ActionBarConfig;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.actionbar.view.ButtonsManager;
import eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView;

class EmptyActionBarFiller implements ActionBarFiller {

    /**
     * Created along with the filler, so getButtonsManager returns the same no-op manager each time
     * instead of null.
     */
    private ButtonsManager buttonsManager = new EmptyButtonsManagerImpl();

    @Override
    public ActionBarFiller setBackground(ActionBarFiller.Sport sport) {
        return this;
    }

    @Override
    public ActionBarFiller setBackground(ActionBarConfig actionBarConfig) {
        return this;
    }

    @Override
    public ActionBarFiller setTitle(String title) {
        return this;
    }

    @Override
    public ActionBarFiller setTitle(ActionBarFiller.Sport sport) {
        return this;
    }

    @Override
    public ActionBarFiller setupSport(Sport sport) {
        return this;
    }

    @Override
    public ButtonsManager getButtonsManager() {
        return buttonsManager;
    }

    @Override
    public ActionBarFiller setSubTitle(String subTitle) {
        return this;
    }

    /**
     * Share info and clearing are ignored too; unlike ButtonsManagerImpl.clearShareButton, no
     * activity state is touched.
     */
    @Override
    public ActionBarFiller setShareButtonInfo(ShareIconView.ShareInfo share) {
        return this;
    }

    @Override
    public ActionBarFiller clearShareButton() {
        return this;
    }
}
