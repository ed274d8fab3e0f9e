package eu.ralravik.RalraVik_cz.view.event.detail.header.noduel;

import android.view.View;

import eu.ralravik.RalraVik_cz.view.TextViewCustomFont;
import eu.ralravik.RalraVik_cz.view.util.span.TextViewWithIcon;

/**
 * Views of the main race stage row in a racing header.
 */
public interface CyclingScoreCardViewHolder {
    TextViewCustomFont getRank();

    TextViewCustomFont getTimeOverall();

    TextViewCustomFont getTimeGap();

    TextViewCustomFont getStageName();

    View getView();

    TextViewWithIcon getTextViewWithIcon();
}
