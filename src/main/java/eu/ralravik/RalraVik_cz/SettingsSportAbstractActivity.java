package eu.ralravik.RalraVik_cz;

import android.os.Bundle;
import android.widget.ListView;

import eu.ralravik.RalraVik_cz.view.SportSettingsDataHolderFactory;
import eu.ralravik.RalraVik_cz.view.actionbar.ActionBarActivityConfig;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.utils.ViewListener;

/**
 * Base of the sport settings screens. The ATTRIBUTE_SETTING_TYPE extra of the intent picks the
 * title and the layout (SportSettingsDataHolderFactory); the subclass then sets up its list.
 */
public abstract class SettingsSportAbstractActivity extends LsFragmentActivity {

	protected ViewListener.OnClickListener abListener = new ViewListener.OnClickListener() {
		@Override
		public void onClick(int id) {
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SportSettingsDataHolderFactory.SportSettingsDataHolder dataHolder = SportSettingsDataHolderFactory.factory(getIntent());
		getActionBarFiller()
			.setTitle(dataHolder.getActionBarTitle())
			.setSubTitle(dataHolder.getActionBarSubTitle())
			.setBackground(ActionBarActivityConfig.SETTINGS_SPORT)
			.getButtonsManager().setLeftButtonListener(abListener)
			.setButtonState(ActionBarFiller.ButtonState.HIDE_ALL);

		setContentView(dataHolder.getLayoutResource());
		setupListView();
	}

	/**
	 * Finds the list in the layout and fills it.
	 */
	protected abstract void setupListView();

	/**
	 * The rows hold their own check boxes and toggles, which keep their focus and clicks.
	 */
	protected void prepareListView(ListView listView) {
		listView.setItemsCanFocus(true);
	}

	@Override
	public boolean actionBarAccessPermitted(Object fragment) {
		return false;
	}
}
