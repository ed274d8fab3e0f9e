package eu.ralravik.javalib.data.event.Odds;

import java.util.List;

/**
 * A bet type and the outcomes it offers, in display order.
 */
public interface Type {
    List<Outcome> outcomeTypes();

    Types type();

    int outcomeIndex(Outcome outcome);
}
