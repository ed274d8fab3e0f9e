/*
 * Finds the flag and name views in a source and casts them into a CountryViewHolder's fields under
 * ButterKnife's ViewBinder contract; unbind nulls both fields again.
 */
package eu.ralravik.RalraVik_cz.view.country.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class CountryViewHolder$$ViewBinder<T extends CountryViewHolder> implements ButterKnife.ViewBinder<T> {
	public CountryViewHolder$$ViewBinder() {
	}

	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// A missing id or a view of the wrong type is reported with the quoted field description.
		view = (View)finder.findRequiredView(source, R.id.country_flag, "field \'flag\'");
		target.flag = (ImageView)finder.castView(view, R.id.country_flag, "field \'flag\'");
		view = (View)finder.findRequiredView(source, R.id.country_name, "field \'name\'");
		target.name = (TextView)finder.castView(view, R.id.country_name, "field \'name\'");
	}

	public void unbind(T target) {
		target.flag = null;
		target.name = null;
	}

}
