package eu.ralravik.RalraVik_cz.mvp.view;

import android.os.Bundle;

/**
 * Tells whether fragment arguments equal the arguments kept in a bundle.
 */
public interface FragmentArgumentsComparator<A> {
    boolean compare(A arguments, Bundle argumentsHolder);
}
