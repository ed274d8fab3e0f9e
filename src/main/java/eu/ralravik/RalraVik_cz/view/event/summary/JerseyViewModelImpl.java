/*
 * Wraps one JerseyModel with its first and last position flags for a jersey row. Jersey and name
 * are read from the wrapped model on each call, while the flags stay fixed after construction.
 */
package eu.ralravik.RalraVik_cz.view.event.summary;

import eu.ralravik.RalraVik_cz.data.event.summary.JerseyModel;
import eu.ralravik.RalraVik_cz.view.event.icon.Jersey;

public class JerseyViewModelImpl implements JerseyViewModel {
    private final JerseyModel jersey;
    private final boolean first;
    private final boolean last;

    public JerseyViewModelImpl(JerseyModel jersey, boolean first, boolean last) {
        this.jersey = jersey;
        this.first = first;
        this.last = last;
    }

    @Override
    public Jersey getJersey() {
        return jersey.getJersey();
    }

    @Override
    public String getName() {
        return jersey.getName();
    }

    @Override
    public boolean isFirst() {
        return first;
    }

    @Override
    public boolean isLast() {
        return last;
    }
}
