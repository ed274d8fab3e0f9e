/*
 * Wraps another TitleFiller and switches between a logo view and a text title view. A sport shows
 * only the logo and skips the wrapped filler; a text title is forwarded, then shown in place of
 * the logo.
 */
package eu.ralravik.RalraVik_cz.view.actionbar;

import android.view.View;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;

public final class LogoTitleFillerImpl implements TitleFiller {

    private final TitleFiller titleFiller;
    private final View logo;
    private final View title;

    /**
     * Both ids must exist in abView, since the setters use these views without null checks.
     */
    public LogoTitleFillerImpl(View abView, TitleFiller titleFiller) {
        this.titleFiller = titleFiller;
        this.logo = abView.findViewById(R.id.actionbar_logo);
        this.title = abView.findViewById(R.id.abTitle);
    }

    @Override
    public void setTitle(ActionBarFiller.Sport sport) {
        logo.setVisibility(View.VISIBLE);
        title.setVisibility(View.GONE);
    }

    @Override
    public void setTitle(String title) {
        titleFiller.setTitle(title);
        logo.setVisibility(View.GONE);
        this.title.setVisibility(View.VISIBLE);
    }

    /**
     * Subtitles are only forwarded; logo and title visibility stay as they were.
     */
    @Override
    public void setSubTitle(String subTitle) {
        titleFiller.setSubTitle(subTitle);
    }
}
