package eu.ralravik.RalraVik_cz.view.actionbar;

import android.view.View;

import eu.ralravik.RalraVik_cz.R;

class TitleFillerFactory {

    /**
     * An action bar with a logo shows the logo for a sport and the text title otherwise.
     */
    static TitleFiller make(View abView) {
        TitleFiller titleFiller = new TitleFillerImpl(abView);
        if (abView.findViewById(R.id.actionbar_logo) != null) {
            return new LogoTitleFillerImpl(abView, titleFiller);
        }
        return titleFiller;
    }
}
