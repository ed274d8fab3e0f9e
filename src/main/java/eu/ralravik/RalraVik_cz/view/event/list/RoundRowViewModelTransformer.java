/*
 * Maps a round name string to a row view model by writing the constructor's border flag and the
 * name into one model instance. Every call returns that same instance, so each result replaces the
 * previous one, and recycle passes that instance to its own recycle method.
 */
package eu.ralravik.RalraVik_cz.view.event.list;

import eu.ralravik.javalib.data.ModelTransformer;

public class RoundRowViewModelTransformer implements ModelTransformer<String, RoundRowViewModel> {
    private final boolean useBackgroundWithoutTopBorder;
    private final RoundRowViewModelImpl model;
    public RoundRowViewModelTransformer(boolean useBackgroundWithoutTopBorder) {
        model = new RoundRowViewModelImpl();
        this.useBackgroundWithoutTopBorder = useBackgroundWithoutTopBorder;
    }

    public RoundRowViewModel transform(String v) {
        model.setUseBackgroundWithoutTopBorder(useBackgroundWithoutTopBorder);
        model.setName(v);
        return model;
    }

    public void recycle() {
        model.recycle();
    }


}
