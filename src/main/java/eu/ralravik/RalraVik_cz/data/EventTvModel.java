/*
 * A detail-tab data holder with two lists of tab-listable items and a parsed row, plus the Header
 * and Row item types that go into those lists. Each item renders itself by handing the tab's
 * inflater, recycled view and parent to EventTvViewFiller. Both item types report the DEFAULT view
 * type.
 */
package eu.ralravik.RalraVik_cz.data;

import android.view.View;

import eu.ralravik.RalraVik_cz.view.EventTvViewFiller;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

import java.util.ArrayList;

public class EventTvModel {

	
	public ArrayList<TabFragment.TabListableInterface> dataList;
	public ArrayList<TabFragment.TabListableInterface> parsedDataList;
	
	public Row parsedRow;
	
	/**
	 * Header and Row are inner, non-static classes, so creating one needs an existing EventTvModel
	 * instance, for example model.new Row().
	 */
	public class Header implements TabFragment.TabListableInterface {
		@Override
		public View fillView(TabFragment.DetailTabSettings settings) {
			return EventTvViewFiller.fillHeaderView(settings.inflater(), settings.convertView(), settings.parent());
		}

		@Override
		public ViewFiller.ViewModel viewModel() {
			throw new RuntimeException();
		}

		@Override
		public TabFragment.TabListableInterface.ViewType getViewType() {
			return TabFragment.TabListableInterface.ViewType.DEFAULT;
		}
	}
	
	public class Row implements TabFragment.TabListableInterface {
		public String broadcasts;

		@Override
		public View fillView(TabFragment.DetailTabSettings settings) {
			// Passes itself so the filler can read this row's broadcasts text when it fills the
			// row layout.
			return EventTvViewFiller.fillRowView(settings.inflater(), settings.convertView(), settings.parent(), this);
		}

		@Override
		public ViewFiller.ViewModel viewModel() {
			throw new RuntimeException();
		}

		@Override
		public TabFragment.TabListableInterface.ViewType getViewType() {
			return TabFragment.TabListableInterface.ViewType.DEFAULT;
		}
	}
	
}
