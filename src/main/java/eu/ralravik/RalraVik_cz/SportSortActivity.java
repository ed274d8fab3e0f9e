/*
 * Settings screen that lets the user reorder sports by dragging and mark sports as popular.
 * setupListView shows a loading lock and requests the shared sport list entity, then builds the
 * list when the load callback fires. Each drag finish and each answer to the popular-toggle dialog
 * goes through updateItemsSort. That method numbers the sport items in their on-screen order, asks
 * the entity to rebuild, and regenerates the adapter items. onStop saves the sort and restores the
 * event lists. Popular sports appear as draggable SportItems; other sports appear as
 * OtherSportItems with the drag handle hidden.
 */
package eu.ralravik.RalraVik_cz;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import eu.ralravik.RalraVik_cz.data.SportEntity;
import eu.ralravik.RalraVik_cz.data.SportListEntity;
import eu.ralravik.RalraVik_cz.data.event.list.EventListEntity;
import eu.ralravik.RalraVik_cz.utils.SharedToast;
import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;
import eu.ralravik.RalraVik_cz.view.list.DataAdapter;
import eu.ralravik.RalraVik_cz.view.list.SortableListView;
import eu.ralravik.RalraVik_cz.view.settings.SettingsListviewItems;

import java.util.ArrayList;
import java.util.List;

public class SportSortActivity extends SettingsSportAbstractActivity {

    private SortableListView sportSortListView;
    private DataAdapter<DataAdapter.AdapterItem> sportAdapter;
    private SportListEntity sportListEntity;
    /**
     * These locks are tied to this activity class and passed to showDialog and hideDialog to show
     * or hide the loading and network-error dialogs.
     */
    private DialogManager.DialogLock loadingDialogLock = new DialogManager.DialogLock(getClass(), DialogManager.Types.LOADING);
    private DialogManager.DialogLock dialogLock = new DialogManager.DialogLock(getClass(), DialogManager.Types.NETWORK_ERROR);

    @Override
    protected void onStop() {
        super.onStop();

        EventListEntity.restoreAll();
        // Runs on every stop, so the order the user left on screen is persisted even without an
        // explicit save action.
        SportListEntity.saveSportSort(sportListEntity);
    }

    @Override
    protected void setupListView() {

        sportSortListView = (SortableListView)findViewById(R.id.sortable_listview);
        prepareListView(sportSortListView);

        sportSortListView.setSortListener(new SortableListView.SortListener() {
            // The dragged view's tag is the holder set in getView, so its handle stays pressed
            // during the drag. getView resets pressed to false on the next bind.
            @Override
            public void onStart(View dragView) {
                ((SportSortItemViewHolder) dragView.getTag()).sortHandler.setPressed(true);
            }

            @Override
            public void onFinish() {
                updateItemsSort();
            }
        });

        //prepare adapter
        showDialog(loadingDialogLock);
        // The returned entity is stored at once and replaced by the loaded one in onLoadFinished.
        // The adapter exists only after that callback, so updateItemsSort depends on it having
        // run.
        sportListEntity = SportListEntity.updateSharedInstance(new SportListEntity.SharedUpdaterCallbacks() {
            @Override
            public void onLoadFinished(SportListEntity sportListEntity) {
                SportSortActivity.this.sportListEntity = sportListEntity;
                List<DataAdapter.AdapterItem> list = getListItems();
                // The number of view types comes from the ViewTypes enum, so both sortable and
                // plain sport rows can be recycled separately.
                sportAdapter = new SortableListView.Adapter<>(SportSortActivity.this, list, SettingsListviewItems.ViewTypes.values().length);
                sportSortListView.setItems(list);
                sportSortListView.setAdapter(sportAdapter);
                hideDialog(loadingDialogLock);
            }

            @Override
            public void onNetworkError() {
                showDialog(dialogLock);
            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onRestart() {

            }
        });


    }

    private void updateItemsSort() {
        // Reads the list view's items, which already reflect the order after the drag, before the
        // entity is rebuilt.
        updateSportOrder(sportSortListView.getItems());
        sportListEntity.requestRebuild();
        // Items are regenerated from the entity, so the section headers and the membership of each
        // section follow the new order and popularity.
        sportAdapter.setItems(getListItems());
        sportAdapter.notifyDataSetChanged();
    }

    // number sport entities in the order of their items in the list
    private void updateSportOrder(List<? extends DataAdapter.AdapterItem> items) {
        // OtherSportItem extends SportItem, so it is numbered too. For example, items [empty row,
        // header, A, B, other header, C] give A=0, B=1, C=2, and the rows that are not sports are
        // skipped.
        int sortId = 0;
        for(DataAdapter.AdapterItem item : items){
            if(item instanceof SportItem){
                ((SportItem)item).sport.setOrderInList(sortId++);
            }
        }
    }

    private List<DataAdapter.AdapterItem> getListItems() {
        List<DataAdapter.AdapterItem> ret = new ArrayList<>();
        // The empty row and the two headers use fixed ids 999, 1000 and 1001, which getId reports
        // alongside the sport ids.
        ret.add(SettingsListviewItems.makeEmptyRow(getApplicationContext(), 999));
        SettingsListviewItems.fillListWithSports(
                ret,
                sportListEntity,
                new SettingsListviewItems.ListItemGetters() {
                    @Override
                    public DataAdapter.AdapterItem getHeader() {
                        return SettingsListviewItems.makeHeader(1000, Translate.get("TRANS_PORTABLE_POPULAR_SPORTS"));
                    }

                    @Override
                    public DataAdapter.AdapterItem getOtherHeader() {
                        return SettingsListviewItems.makeHeader(1001, Translate.get("TRANS_PORTABLE_OTHER_SPORTS_AZ"));
                    }

                    @Override
                    public DataAdapter.AdapterItem getItem(SportEntity sport) {
                        return new SportItem(sport);
                    }

                    @Override
                    public DataAdapter.AdapterItem getOtherItem(SportEntity sport) {
                        return new OtherSportItem(sport);
                    }
                }
        );

        return ret;
    }

    private class SportItem implements DataAdapter.AdapterItem, SortableListView.CustomSortHandlerView {
        private final SportEntity sport;

        SportItem(SportEntity sport){
            this.sport = sport;
        }

        @Override
        public View getView(LayoutInflater inflater, View convertView, final ViewGroup parent) {
            SportSortItemViewHolder holder;
            // A recycled view is reused only if its tag is this holder type; any other view is
            // inflated fresh.
            if(convertView != null && convertView.getTag() instanceof SportSortItemViewHolder){
                holder = (SportSortItemViewHolder)convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.settings_sport_list_item, parent, false);
                holder = new SportSortItemViewHolder();
                holder.sportName = (TextView)convertView.findViewById(R.id.sport_name);
                holder.popularSortToggle = (ToggleButton)convertView.findViewById(R.id.top_league_toggle);
                holder.sortHandler = convertView.findViewById(R.id.sort_handler);
                convertView.setTag(holder);
            }
            // Recycled views may come from an OtherSportItem that hid the handle, so visibility
            // and pressed state are reset on every bind.
            holder.sortHandler.setVisibility(View.VISIBLE);
            holder.sortHandler.setPressed(false);
            holder.sportName.setText(sport.getMenuName());
            holder.popularSortToggle.setTextOn("");
            holder.popularSortToggle.setTextOff("");
            // The listener is removed before setChecked, so restoring the state on a recycled row
            // does not open the confirmation dialog.
            holder.popularSortToggle.setOnCheckedChangeListener(null);
            holder.popularSortToggle.setChecked(sport.isPopular());
            holder.popularSortToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                    String question, acceptButtonText;
                    if(isChecked) {
                        question = Translate.get("TRANS_PORTABLE_SETTINGS_REALLY_ADD_POPULAR_SPORT");
                        acceptButtonText = Translate.get("TRANS_PORTABLE_SETTINGS_POPULAR_SPORT_CONFIRM_ADD");
                    }
                    else {
                        question = Translate.get("TRANS_PORTABLE_SETTINGS_REALLY_REMOVE_POPULAR_SPORT");
                        acceptButtonText = Translate.get("TRANS_PORTABLE_SETTINGS_POPULAR_SPORT_CONFIRM_REMOVE");
                    }
                    String cancelButtonText = Translate.get("TRANS_PORTABLE_BUTTON_NO");
                    // Every answer rebuilds the items. When the user declines, the toggle is
                    // redrawn from the sport's unchanged popularity, which undoes the visual flip.
                    DialogInterface.OnClickListener addRemoveClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String message;
                            switch (which){
                                case DialogInterface.BUTTON_POSITIVE:
                                    // Only the positive button changes the sport; any other button
                                    // just falls through to the rebuild.
                                    sport.setPopular(isChecked);
                                    if(isChecked) {
                                        message = Translate.get("TRANS_PORTABLE_TOOLTIP_ADDED_TO_POPULAR_SPORTS");
                                    } else {
                                        message = Translate.get("TRANS_PORTABLE_TOOLTIP_REMOVED_FROM_POPULAR_SPORTS");
                                    }
                                    SharedToast.showText(message);
                                    break;
                                default:
                                    break;
                            }
                            // update sort list
                            updateItemsSort();
                        }
                    };
                    DialogInterface.OnCancelListener cancelClickListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            // Cancelling the dialog also rebuilds the list, so the toggle returns
                            // to the sport's actual state.
                            updateItemsSort();
                        }
                    };
                    // The same listener handles both buttons, and cancelling is handled separately
                    // by cancelClickListener.
                    LsFragmentActivity.showAnswerDialog(SportSortActivity.this, question, acceptButtonText, cancelButtonText, addRemoveClickListener, addRemoveClickListener,cancelClickListener);
                }
            });

            return convertView;
        }

        @Override
        public long getId() {
            return sport.getId();
        }

        @Override
        public int getViewType() {
            return SettingsListviewItems.ViewTypes.SORTABLE_SPORT_ITEM.getId();
        }

        @Override
        public void setOnTouchView(View view, View.OnTouchListener onTouchListener) {
            // Only the handle receives the touch listener, so dragging starts only from the
            // handle. This relies on the tag set in getView.
            SportSortItemViewHolder holder = (SportSortItemViewHolder)view.getTag();
            holder.sortHandler.setOnTouchListener(onTouchListener);
        }

        @Override
        public boolean isSticky() {
            return false;
        }
    }

    /**
     * Marked NotSortable and shown without a handle, but still numbered by updateSportOrder
     * because it is a SportItem.
     */
    private class OtherSportItem extends SportItem implements SortableListView.NotSortable {

        OtherSportItem(SportEntity s) {
            super(s);
        }

        @Override
        public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
            View view = super.getView(inflater, convertView, parent);
            SportSortItemViewHolder holder = (SportSortItemViewHolder) view.getTag();
            holder.sortHandler.setVisibility(View.GONE);
            return view;
        }

        @Override
        public int getViewType() {
            // Uses a separate view type from the sortable rows, so the adapter recycles the two
            // kinds of row separately.
            return SettingsListviewItems.ViewTypes.SPORT_ITEM.getId();
        }
    }

    private static class SportSortItemViewHolder {
        TextView sportName;
        ToggleButton popularSortToggle;
        View sortHandler;
    }
}
