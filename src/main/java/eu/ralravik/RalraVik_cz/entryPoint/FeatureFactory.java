package eu.ralravik.RalraVik_cz.entryPoint;

/**
 * Makes a new feature on every call; FeatureContextWrapper uses it to rebuild its feature.
 */
public interface FeatureFactory {

    eu.ralravik.javalib.entryPoint.Feature make();
}
