package eu.ralravik.RalraVik_cz.mvp.view;

import android.os.Bundle;

/**
 * Reads fragment arguments from a bundle and writes them back.
 */
public interface FragmentArgumentsFactory<A> extends FragmentArgumentsComparator<A> {
    A makeArguments(Bundle argumentsHolder);

    void saveToHolder(A arguments, Bundle argumentsHolder);
}
