package eu.ralravik.RalraVik_cz.view.standings;

/**
 * What a top-league row shows; a null league name shows the country only.
 */
interface RowModel {
	int getCountryId();

	String getCountryName();

	String getLeagueName();
}
