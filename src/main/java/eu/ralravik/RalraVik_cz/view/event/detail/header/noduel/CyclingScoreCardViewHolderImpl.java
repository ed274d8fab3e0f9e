/*
 * View holder for a cycling score row. The constructor binds the rank, overall time, gap and stage
 * name text views plus the row root, and the getters return them through the
 * CyclingScoreCardViewHolder interface. Each holder also owns a single TextViewWithIcon helper.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header.noduel;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.TextViewCustomFont;
import eu.ralravik.RalraVik_cz.view.util.span.TextViewWithIcon;
import eu.ralravik.RalraVik_cz.view.util.span.TextViewWithIconImpl;

public class CyclingScoreCardViewHolderImpl implements CyclingScoreCardViewHolder {

    @Bind(R.id.player_rank)
    protected TextViewCustomFont rank;

    @Bind(R.id.time_overall)
    protected TextViewCustomFont timeOverall;

    @Bind(R.id.time_gap)
    protected TextViewCustomFont timeGap;

    @Bind(R.id.stage_name)
    protected TextViewCustomFont stageName;

    @Bind(R.id.race_stage_row)
    protected View view;

    /**
     * Created once per holder, so every caller of getTextViewWithIcon on the same holder shares
     * this one object.
     */
    protected final TextViewWithIcon textViewWithIcon = new TextViewWithIconImpl();

    public CyclingScoreCardViewHolderImpl(View view) {
        // Fields whose ids are absent from the layout stay null, because the matching binder uses
        // optional lookups.
        ButterKnife.bind(this, view);
    }

    @Override
    public TextViewCustomFont getRank() {
        return rank;
    }

    @Override
    public TextViewCustomFont getTimeOverall() {
        return timeOverall;
    }

    @Override
    public TextViewCustomFont getTimeGap() {
        return timeGap;
    }

    @Override
    public TextViewCustomFont getStageName() {
        return stageName;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public TextViewWithIcon getTextViewWithIcon() {
        return textViewWithIcon;
    }
}
