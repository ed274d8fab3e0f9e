/*
 * Fills a country row holder with a flag drawable, looked up by a name built from the country id,
 * and with the country name.
 */
package eu.ralravik.RalraVik_cz.view.country.list;

import android.content.Context;
import android.content.res.Resources;

import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class CountryViewFiller implements ViewHolderFiller<CountryViewHolder, CountryViewModel> {

    @Override
    public void fillHolder(Context context, CountryViewHolder holder, CountryViewModel model) {
        Resources resources = context.getResources();
        // For id 42 the lookup name is country_flag_42; getIdentifier returns 0 when no drawable
        // has that name.
        final int flagId = resources.getIdentifier(
                "country_flag_" + model.getCountryId(),
                "drawable",
                context.getPackageName());

        holder.flag.setImageResource(flagId);
        holder.name.setText(model.getCountryName());
    }

}
