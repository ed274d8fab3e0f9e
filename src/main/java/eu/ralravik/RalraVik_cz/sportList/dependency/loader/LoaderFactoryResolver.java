package eu.ralravik.RalraVik_cz.sportList.dependency.loader;

/**
 * Loader factories of a sport's league list and league stage screens.
 */
public interface LoaderFactoryResolver {
    LoaderFactory getLeagueListLoaderFactory();

    LoaderFactory getLeagueStageLoaderFactory();
}
