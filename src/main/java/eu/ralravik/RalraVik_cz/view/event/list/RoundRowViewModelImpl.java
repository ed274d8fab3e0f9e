/*
 * Mutable round row model, filled through its setters and reused between rows.
 */
package eu.ralravik.RalraVik_cz.view.event.list;

public class RoundRowViewModelImpl implements RoundRowViewModel {
    private String name;
    private boolean useBackgroundWithoutTopBorder;

    public void setName(String name) {
        this.name = name;
    }

    public void setUseBackgroundWithoutTopBorder(boolean useBackgroundWithoutTopBorder) {
        this.useBackgroundWithoutTopBorder = useBackgroundWithoutTopBorder;
    }

    public void recycle() {
        // Clears only the name; the border flag keeps its old value until set again, so set both
        // before each use.
        name = null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean useBackgroundWithoutTopBorder() {
        return useBackgroundWithoutTopBorder;
    }
}
