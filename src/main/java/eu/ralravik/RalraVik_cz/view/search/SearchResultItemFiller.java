package eu.ralravik.RalraVik_cz.view.search;

import android.widget.TextView;

import eu.ralravik.RalraVik_cz.view.ImageLoaderView;
import eu.ralravik.javalib.data.search.ResultItemModel;

/**
 * Fills the parts every search result row shows: logo, name and country.
 */
public class SearchResultItemFiller {

    public void fill(ImageLoaderView logo, TextView name, TextView secondaryName, ResultItemModel model) {
        logo.setImageName(model.getLogo());
        name.setText(model.getName());
        secondaryName.setText(model.getSecondaryName());
    }
}
