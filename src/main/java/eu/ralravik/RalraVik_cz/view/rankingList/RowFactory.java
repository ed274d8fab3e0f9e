/*
 * Supplies the convert view managers for a ranking list: a delimiter, one-participant and
 * two-participant rows, section headers, an empty-list row and a list header.
 */
package eu.ralravik.RalraVik_cz.view.rankingList;

import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.javalib.data.ranking.Ranking;
import eu.ralravik.javalib.data.ranking.RankingRow;

public interface RowFactory {
    ConvertViewManager<Void> getDelimiter();

    ConvertViewManager<RankingRow> getRowOneParticipantConvertView();

    ConvertViewManager<RankingRow> getRowTwoParticipantsConvertView();

    ConvertViewManager<String> getRowHeaderConvertView();

    ConvertViewManager<String> getEmptyListConvertView();

    ConvertViewManager<Ranking> getHeaderListConvertView();
}
