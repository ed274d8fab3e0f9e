/*
 * Holds the views of one stage row. ButterKnife binds them from the root view, and the three value
 * column views are exposed as an array.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header.noduel;

import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.TextViewCustomFont;

public class ColumnsDetailHolder {

    private TextViewCustomFont[] columns;

    @Bind(R.id.tvPlayerRank)
    protected TextViewCustomFont rank;

    @Bind(R.id.tvPlayerStage)
    protected TextViewCustomFont stageName;

    @Bind(R.id.tvColumn0)
    protected TextViewCustomFont tvColumn0;

    @Bind(R.id.tvColumn1)
    protected TextViewCustomFont tvColumn1;

    @Bind(R.id.tvColumn2)
    protected TextViewCustomFont tvColumn2;

    @Bind(R.id.layoutStageRow)
    protected View view;

    public ColumnsDetailHolder(View rootView) {
        ButterKnife.bind(this, rootView);
        // Built after bind so it holds the bound views, not nulls. Its index order is the order
        // ColumnsDetailFiller pairs with its types, so a new column needs both a bound field and
        // an entry here.
        columns = new TextViewCustomFont[] {
                tvColumn0,
                tvColumn1,
                tvColumn2 // add another column as you need
        };
    }

    public TextViewCustomFont getRank() {
        return rank;
    }

    public TextViewCustomFont getStageName() {
        return stageName;
    }
    public View getView() { return this.view; }

    public TextViewCustomFont[] getColumns() { return columns; }

}
