/*
 * Flattens the items of a DataProvider into list rows grouped under sticky section headers, for a
 * list that pins the current section's header. prepareList walks the provider once, turning sticky
 * items into section entries and everything else into rows, and records maps from row and section
 * indices back to provider positions. getView, getHeaderView, getItemViewType and the section
 * lookups all go through these maps. Row height and background are then set from whether a row is
 * first, last or last in its section. The arrays hold provider items as they were when prepareList
 * ran, so setDataProvider or restore must run again after the provider's content changes.
 */
package eu.ralravik.RalraVik_cz;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.view.ViewFiller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * {@link android.widget.Adapter} pro seznam udalosti se sticky hlavickami sekci
 */
public class EventListAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {

    /**
     * Provider items shown as list rows, in display order; sticky items are left out.
     */
    private Object[] rows;
    /**
     * Section entries: after prepareList, index 0 is the shared EMPTY_HEADER, followed by each
     * sticky item or stopper placeholder in order of appearance.
     */
    private Object[] sections;
    /**
     * For each row, the index into sections of the section it belongs to; this index is also the
     * row's header id.
     */
    private Integer[] sectionIndexByPosition;
    /**
     * Row position to provider position, needed because sticky items are skipped when rows are
     * built.
     */
    private Map<Integer, Integer> rowPositionsInDataProvider = new HashMap<Integer, Integer>();
    /**
     * Section index to provider position, only for sections opened by a sticky item; section 0 and
     * stopper sections have no entry.
     */
    private Map<Integer, Integer> headerPositionsInDataProvider = new HashMap<Integer, Integer>();

    /**
     * Section index to the position of that section's first row, read by getPositionForSection.
     */
    private final Map<Integer, Integer> sectionStartPositionBySectionId;
    private final LayoutInflater mInflater;
    private final Resources resources;
    private final Context context;
    private final TabTypes tab;
    private final int day;

    /**
     * Per-row settings built lazily by getSettingsForPosition; replaced with an empty map whenever
     * a new provider is set.
     */
    private Map<Integer, EventListSettings> settingsMap;

    private DataProvider dataProvider;


    /**
     * Metoda ktera dela empty adapter s prazdnym datovym zdrojem.
     * @return Adapter
     */
    public static StickyListHeadersAdapter makeEmptyAdapter() {
        // A provider with zero items yields a single section (the shared empty header) and no
        // rows; no tab and day 0 are passed.
        return new EventListAdapter(App.getContext(), null, new DataProvider() {
            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public View getView(int position, Context context, ViewGroup parent, View convertView) {
                return null;
            }

            @Override
            public ViewType getViewType(int position) {
                return null;
            }

            @Override
            public int count() {
                return 0;
            }

            @Override
            public boolean isEmpty() {
                // Reports not empty, so this adapter's isEmpty returns false although it has no
                // rows.
                return false;
            }

            @Override
            public void restore() {

            }

            @Override
            public boolean rebuildNeeded() {
                return false;
            }
        }, 0);
    }

    /**
     * The constructor runs prepareList through setDataProvider, so the provider must be non-null
     * and answer count, getViewType and getItem here.
     */
    public EventListAdapter(
            Context context, TabTypes tab, DataProvider dataProvider, int day) {
        mInflater = LayoutInflater.from(context);
        this.resources = context.getResources();
        this.context = context;
        this.tab = tab;
        this.sectionStartPositionBySectionId = new HashMap<>();
        this.day = day;
        setDataProvider(dataProvider);
    }

    /**
     * Nastavi dataProvider. Prida entity a provede prestavbu pole
     * @param dataProvider - novy zdroj dat
     */
    public void setDataProvider(DataProvider dataProvider) {
        // Cleared here because prepareList only puts entries into this map and does not clear it.
        this.sectionStartPositionBySectionId.clear();
        this.dataProvider = dataProvider;
        settingsMap = new HashMap<>();
        prepareList();
    }

    /**
     * @return datovy zdroj pro tento adapter
     */
    public DataProvider getDataProvider() {
        return dataProvider;
    }

    /**
     * Example: provider items [header A, event1, event2, header B, event3] give sections
     * [EMPTY_HEADER, A, B], rows [event1, event2, event3], sectionIndexByPosition [1, 1, 2], row
     * positions {0:1, 1:2, 2:4}, header positions {1:0, 2:3} and section starts {1:0, 2:2}.
     */
    private void prepareList() {
        List<Object> sectionsList = new ArrayList<Object>();
        List<Object> rows = new ArrayList<Object>();
        // Rows that come before any sticky item or stopper belong to section 0, this shared empty
        // header.
        sectionsList.add(EMPTY_HEADER);
        List<Integer> headerBySectionList = new ArrayList<Integer>();
        headerPositionsInDataProvider.clear();
        rowPositionsInDataProvider.clear();
        int section = 0;
        int row = 0;
        for (int i = 0; i < dataProvider.count(); i++) {
            ViewType viewType = dataProvider.getViewType(i);
            // A sticky item opens a new section and is not added as a row; its start is the
            // position the next row will get, even if no row follows.
            if (viewType.isSticky()) {
                section = sectionsList.size();
                sectionsList.add(dataProvider.getItem(i));
                headerPositionsInDataProvider.put(section, i);
                sectionStartPositionBySectionId.put(section, row);
            } else {
                // A stopper closes the current sticky section by opening one with a fresh
                // EmptyHeader placeholder, but is itself still added as a row, the first of that
                // new section.
                if (viewType.isStickyStopper()) {
                    section = sectionsList.size();
                    sectionsList.add(new EmptyHeader());
                }
                // Only the first row of each section is stored, so the map holds the start position
                // of each section.
                if (headerBySectionList.isEmpty() || headerBySectionList.get(headerBySectionList.size() - 1) != section) {
                    sectionStartPositionBySectionId.put(section, row);
                }
                headerBySectionList.add(section);
                rows.add(dataProvider.getItem(i));
                rowPositionsInDataProvider.put(row, i);
                ++row;
            }
        }
        this.sections = new Object[sectionsList.size()];
        sectionsList.toArray(this.sections);

        this.sectionIndexByPosition = new Integer[rows.size()];
        headerBySectionList.toArray(this.sectionIndexByPosition);

        this.rows = new Object[rows.size()];
        rows.toArray(this.rows);
    }

    @Override
    public int getItemViewType(int position) {
        // The id is the ordinal of the provider's view type, so it stays below getViewTypeCount.
        return getEventListItemViewType(position).id;
    }

    private ViewType getEventListItemViewType(int position) {
        // Takes a row position, which is translated to the provider position first.
        return dataProvider.getViewType(rowPositionsInDataProvider.get(position));
    }

    @Override
    public int getViewTypeCount() {
        return ViewType.values().length;
    }

    @Override
    public int getCount() {
        return rows.length;
    }

    @Override
    public Object getItem(int position) {
        return rows[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = rows[position];
        // The provider builds the view from its own index; items that implement ResizeAble then
        // get their height and background adjusted.
        int dataPos = rowPositionsInDataProvider.get(position);
        View returnObject = dataProvider.getView(dataPos, context, parent, convertView);

        // The provider may return null, as the empty adapter's provider does, and then no resizing
        // is done.
        if (returnObject != null && item instanceof ResizeAble) {
            setEventViewHeight(position, returnObject, (ResizeAble) item);
        }

        return returnObject;
    }

    /**
     * Settings are built once per row position, with its first-in-section flag and the view types
     * of the neighbouring rows (null at either end of the list), then reused from settingsMap.
     */
    private EventListSettings getSettingsForPosition(final int position, View returnView, ViewGroup parent) {
        EventListSettings settings;
        if (!settingsMap.containsKey(position)) {
            ViewType prevSibling = position == 0 ? null : getEventListItemViewType(position - 1);
            ViewType nextSibling = (position + 1 < rows.length) ? getEventListItemViewType(position + 1) : null;
            settings = new EventListSettings(mInflater, resources, context, tab, day, isFirstInSection(position),
                    prevSibling, nextSibling);
            settingsMap.put(position, settings);
        } else {
            settings = settingsMap.get(position);
        }
        // recycle runs on every call because the cached settings outlive the views they were first
        // used with.
        settings.recycle(returnView, parent, mInflater);
        return settings;
    }


    /**
     * Nastavi vysku a pozadi radku udalosti podle jeho pozice v sekci a v seznamu.
     * @param position
     * @param view
     * @param item
     */
    protected void setEventViewHeight(final int position, final View view, final ResizeAble item) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Height comes from the item and depends on whether this row starts its section.
        layoutParams.height = item.getRowHeight(isFirstInSection(position));
        // Padding is read before setBackgroundResource because a background drawable that has its
        // own padding can replace the view's padding; left, top and right are restored and the
        // bottom is set per case.
        int paddingLeft = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingRight = view.getPaddingRight();
        ViewType viewType = getEventListItemViewType(position);
        // Order matters: isLastInSection is false for the final row, since lookups past the end
        // return the last row's section, so the final row reaches the isLast branch. Section ends
        // and rows with borders disabled get no bottom padding.
        if (viewType.isDisableRowBorders() || isLastInSection(position)) {
            view.setBackgroundResource(R.drawable.event_list_bg_event_last_in_section);
            view.setPadding(paddingLeft, paddingTop, paddingRight, 0);
        } else if (isLast(position)) {
            view.setBackgroundResource(R.drawable.event_list_bg_event_last);
            view.setPadding(paddingLeft, paddingTop, paddingRight, 0);
        } else {
            // Every other row grows by borderOffset and gets the same bottom padding, keeping the
            // added border strip outside the content area.
            layoutParams.height += borderOffset; // increase height of row with border height
            view.setBackgroundResource(R.drawable.event_list_bg_event);
            view.setPadding(paddingLeft, paddingTop, paddingRight, borderOffset);
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * Read once, in pixels, from the application context when the class is initialised.
     */
    private static int borderOffset = App.getContext().getResources().getDimensionPixelOffset(R.dimen.border);

    protected boolean isLast(int position) {
        return rows.length - 1 <= position;
    }

    protected boolean isFirstInSection(int position) {
        // For position 0 the section before is taken as 0, so row 0 counts as first only if it is
        // not in section 0. With sectionIndexByPosition [1, 1, 2], rows 0 and 2 are first.
        return getSectionForPosition(position - 1) != getSectionForPosition(position);
    }

    protected boolean isLastInSection(int position) {
        // With [1, 1, 2], row 1 is last in its section; row 0 is not, and neither is row 2,
        // because the lookup past the end returns section 2 again.
        return getSectionForPosition(position) != getSectionForPosition(position + 1);
    }

    @Override
    public View getHeaderView(final int position, View convertView, ViewGroup parent) {
        View returnView;
        // The shared empty header is used when there are no sticky headers, for row 0 when
        // provider item 0 is not a header, or when the row's section has no sticky header item.
        Integer dataPos = headerPositionsInDataProvider.get(sectionIndexByPosition[position]);
        if ((position == 0 && !headerPositionsInDataProvider.containsValue(0)) || headerPositionsInDataProvider.isEmpty() || dataPos == null) {
            returnView = EMPTY_HEADER.fillView(getSettingsForPosition(position, convertView, parent));
        } else {
            // The header view comes from the provider at the sticky item's own index.
            returnView = dataProvider.getView(dataPos, context, parent, convertView);
        }
        return returnView;
    }

    @Override
    public long getHeaderId(int position) {
        // The section index serves as the header id, so all rows of one section share one header.
        return sectionIndexByPosition[position];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // A sticky header section without rows maps to the position where its rows would start.
        return sectionStartPositionBySectionId.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Position -1, the one before row 0, maps to section 0 for isFirstInSection; positions
        // past the end map to the last row's section for isLastInSection.
        if (position == -1) {
            return 0;
        } else if (position >= sectionIndexByPosition.length) {
            return sectionIndexByPosition[sectionIndexByPosition.length - 1];
        } else {
            return sectionIndexByPosition[position];
        }
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    public void clear() {
        dataProvider = null;
        // Empty arrays make getCount return 0, and isEmpty returns true because the provider is
        // null.
        rows = new EventListViewListable[0];
        sections = new EventListViewListable[0];
        notifyDataSetChanged();
    }

    @Override
    public boolean isEmpty() {
        return dataProvider == null || dataProvider.isEmpty();
    }

    public void restore() {
        Kocka.log("Restore called on EventListAdapter");

        prepareList();
    }

    @Override
    public void notifyDataSetChanged() {
        Kocka.log("NotifyDataSetChanged called on EventListAdapter");
        super.notifyDataSetChanged();
    }

    @Override
    public boolean isEnabled(int i) {
        Object o = getItem(i);
        // Rows are clickable unless they hold an EventEntity whose sport has event detail
        // disabled.
        return !(o instanceof EventEntity) || !((EventEntity) o).getSport().isEventDetailDisabled();
    }


    /**
     * Shared placeholder at section index 0, also inflated as the header of every row whose
     * section has no sticky item.
     */
    private static final EmptyHeader EMPTY_HEADER = new EmptyHeader();

    public interface StickyHeader {}

    public interface StickyHeaderStopper {}

    /**
     * Kinds of provider items. The first flag makes an item a sticky section header instead of a
     * row; the second makes it a row that opens a new section with an empty header; the third,
     * true only for EVENT_ROW_LAYOUT_STAGE_MY_TEAMS, drops the row border. Ids are ordinals, so
     * they follow declaration order and change if constants are reordered.
     */
    public static enum ViewType {

        EMPTY_ROW(false, false),
        LEAGUE_HEADER(true, false),
        STAGE_ROW(false, false),
        EMPTY_LIST_MESSAGE(false, false),
        MY_TEAMS_SECTION_HEADER(false, true),
        MY_TEAM_HEADER(false, false),
        MY_TEAM_ROW(false, true),
        MY_TEAMS_FILTER(false, false),
        SPORT_SECTION_HEADER(false, false),
        STANDINGS_LINK(false, false),
        RANKINGS_LINK(false, false),
        TOP_LEAGUE_LINK(false, false),
        EVENT_ROW_LAYOUT_SETS(false, false),
        EVENT_ROW_LAYOUT_ONE_RESULT(false, false),
        EVENT_ROW_LAYOUT_DOUBLE_DEFAULT(false, false),
        EVENT_ROW_LAYOUT_DEFAULT_WITH_EXTRA_ROW(false, false),
        EVENT_ROW_LAYOUT_NO_DUEL_GOLF(false, false),
        EVENT_ROW_LAYOUT_NO_DUEL_GOLF_TWO_PARTICIPANTS(false, false),
        EVENT_ROW_LAYOUT_RACING(false, false),
        EVENT_ROW_LAYOUT_HORSE(false, false),
        EVENT_ROW_LAYOUT_COLUMNS(false, false),
        EVENT_ROW_LAYOUT_DEFAULT(false, false),
        ALL_MATCHES_LINK(false, false),
        NO_DUEL_GOLF_HEADER(false, false),
        ROUND_ROW(false, false),
        SHOW_MORE(false, false),
        EMPTY_LIST_LINK(false, false),
        LEAGUE_ROW(false, false),
        LEAGUE_LIST_SECTION_HEADER(true, false),
        EVENT_ROW_LAYOUT_RACING_MY_TEAMS(false, false),
        EVENT_ROW_LAYOUT_STAGE_MY_TEAMS(false, false, true),
        MEETING_HEADER(false, false),
        MEETING_ROW(false, false),
        DELIMITER(false, false),
        HEADER_DELIMITER(false, false),
        ;
        private final boolean sticky;
        private final boolean stickyStopper;
        private final int id;
        private boolean disableRowBorders;

        ViewType(final boolean sticky, final boolean stickyStopper, final boolean disableRowBorders) {
            this.sticky = sticky;
            this.stickyStopper = stickyStopper;
            id = ordinal();
            this.disableRowBorders = disableRowBorders;
        }

        ViewType(final boolean sticky, final boolean stickyStopper) {
            this(sticky, stickyStopper, false);
        }


        public boolean isSticky() {
            return sticky;
        }

        public boolean isStickyStopper() {
            return stickyStopper;
        }

        public boolean isDisableRowBorders() {
            return disableRowBorders;
        }
    }

    public static interface DataProvider {

        /**
         * Gets number of items in dataProvider.
         * @return
         */
        int count();

        /**
         * Gets item from the adapter at specified position.
         * @param position position to retrieve the data from.
         * @return
         */
        Object getItem(int position);

        /**
         * Retrieves the view for position.
         * @param position position to get the view for.
         * @param context
         * @param parent
         * @param convertView
         * @return
         */
        View getView(int position, Context context, ViewGroup parent, View convertView);

        ViewType getViewType(int i);

        boolean isEmpty();

        void restore();

        boolean rebuildNeeded();
    }

    public static interface EventListViewListable extends ViewFiller.ViewFill<EventListSettings> {
        ViewType getViewType();

        boolean isUpdated();

        void setUpdated(boolean b);
    }

    /**
     * Placeholder section entry that draws as empty_layout; its viewModel is not implemented and
     * throws.
     */
    static class EmptyHeader implements EventListViewListable, StickyHeader {

        @Override
        public ViewType getViewType() {
            return ViewType.EMPTY_ROW;
        }

        @Override
        public boolean isUpdated() {
            return false;
        }

        @Override
        public void setUpdated(boolean b) {

        }

        @Override
        public View fillView(EventListSettings usedSettings) {
            // The parent supplies layout params, but the view is not attached to it here.
            View resultView = usedSettings.inflater().inflate(R.layout.empty_layout, usedSettings.parent(), false);
            return resultView;
        }

        @Override
        public ViewFiller.ViewModel viewModel() {
            throw new RuntimeException("Unimplemented");
        }
    }

    /**
     * Rows whose item implements this get their height and border background from
     * setEventViewHeight.
     */
    public static interface ResizeAble {
        /**
         *
         * @param firstInSection
         * @return výška radku pro item pro udalosti a hlavicky v zavislosti zda je nebo neni prvni v sekci
         */
        int getRowHeight(boolean firstInSection);
    }

    /**
     * Per-row values handed to view fillers: tab, day, the first-in-section flag and the view
     * types of the rows before and after, on top of the inflater, resources and context from the
     * base settings.
     */
    public static final class EventListSettings extends ViewFiller.BaseSettings {
        private final TabTypes tab;
        private final int day;
        private final boolean firstInSection;
        private final ViewType prevSibling;
        private final ViewType nextSibling;

        public EventListSettings(LayoutInflater inflater, Resources resources, Context context,
                                 TabTypes tab, int day, boolean firstInSection,
                                 final ViewType prevSibling, final ViewType nextSibling) {
            super(inflater, resources, context);
            this.tab = tab;
            this.day = day;
            this.firstInSection = firstInSection;
            this.prevSibling = prevSibling;
            this.nextSibling = nextSibling;
        }

        public TabTypes tab() {
            return tab;
        }

        public int day() {
            return day;
        }

        public boolean firstInSection() {
            return firstInSection;
        }

        public ViewType prevSibling() {
            return prevSibling;
        }

        public ViewType nextSibling() {
            return nextSibling;
        }
    }
}
