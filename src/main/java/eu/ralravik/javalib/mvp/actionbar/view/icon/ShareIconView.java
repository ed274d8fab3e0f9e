package eu.ralravik.javalib.mvp.actionbar.view.icon;

/**
 * Action bar button sharing what the screen shows.
 */
public interface ShareIconView {

    /**
     * What is shared.
     */
    interface ShareInfo {
        String getSubject();

        String getText();
    }

    void setShareInfo(ShareInfo shareInfo);
}
