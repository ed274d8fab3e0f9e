/*
 * Holds the header TextView of a category-name row; the constructor binds it from the given view
 * through Butter Knife.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class CategoryNameViewHolder {
    @Bind(R.id.tvHeader)
    public TextView categoryName;

    public CategoryNameViewHolder(View v) {
        ButterKnife.bind(this, v);
    }
}
