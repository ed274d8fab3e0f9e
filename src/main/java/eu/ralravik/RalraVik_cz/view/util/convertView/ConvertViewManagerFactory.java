/*
 * Builds ConvertViewManagerImpl instances from the generic inflater, holder and filler parts.
 */
package eu.ralravik.RalraVik_cz.view.util.convertView;

import android.content.Context;
import android.view.View;

import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.RalraVik_cz.view.util.ViewPassHolderFactory;

public class ConvertViewManagerFactory {

    /**
     * A manager showing the inflated layout as it is; the model is not shown.
     */
    public static <M> ConvertViewManager<M> makeLayoutInflateConvertViewManager(int layoutId) {
        // With an empty filler and ViewPassHolderFactory, a recycled row tagged with a View is
        // returned untouched. Otherwise the layout is inflated and the new view becomes its own
        // tag.
        return new ConvertViewManagerImpl<>(new ViewHolderFiller<View, M>() {
            @Override
            public void fillHolder(Context context, View holder, M model) {
            }
        }, new ViewPassHolderFactory<>(), new InflaterViewFactory(layoutId));
    }
}
