/*
 * Inflates a new "show more" row on every getView call. A tap is wired to the
 * ShowMoreClickedListener when one is set, and the divider is hidden unless the row was marked as
 * last. Both setters must be called before getView, because their values are read only while the
 * view is built.
 */
package eu.ralravik.RalraVik_cz.view.showMore;

import android.view.LayoutInflater;
import android.view.View;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.ViewFiller;

public class ShowMoreViewModel implements ViewFiller.ViewModel<ViewFiller.BaseSettings> {

    private ShowMoreClickedListener listener;
    private boolean isLastInDataList;

    public void setIsLastInDataList(boolean isLastInDataList) {
        this.isLastInDataList = isLastInDataList;
    }

    public void setOnClickListener(ShowMoreClickedListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(ViewFiller.BaseSettings data) {

        LayoutInflater inflater = data.inflater();
        View view = inflater.inflate(R.layout.fragment_event_detail_tab_h2h_show_more_layout, data.parent(), false);

        if(listener != null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    listener.onShowMoreClickedListener();
                }
            });
        }

        // The flag defaults to false, so the divider is hidden unless setIsLastInDataList(true)
        // was called first.
        if(!isLastInDataList) {
            view.findViewById(R.id.h2hdivider).setVisibility(View.GONE);
        }

        return view;
    }
}
