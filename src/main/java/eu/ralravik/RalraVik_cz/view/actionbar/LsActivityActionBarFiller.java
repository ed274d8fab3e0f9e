package eu.ralravik.RalraVik_cz.view.actionbar;

import android.view.View;

import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarConfig;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;
import eu.ralravik.javalib.mvp.actionbar.view.ButtonsManager;
import eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView;

/**
 * Delegates background, title and share-button calls to its helpers. Every setter returns this, so
 * calls can be chained on one filler.
 */
class LsActivityActionBarFiller implements ActionBarFiller {

	private final BackgroundFiller backgroundFiller;
	private final TitleFiller titleFiller;
	private final LsFragmentActivity activity;
	private final ButtonsManager buttonsManager;

	public LsActivityActionBarFiller(ButtonsManager buttonsManager, BackgroundFiller backgroundFiller, TitleFiller titleFiller, LsFragmentActivity activity, View headerView) {
		this.buttonsManager = buttonsManager;
		this.backgroundFiller = backgroundFiller;
		this.titleFiller = titleFiller;
		this.activity = activity;
	}

	/**
	 * Sets background of the actionbar from the sport's actionbar config
	 * @param sport sport whose config colors the actionbar
	 * @return this filler
	 */
	@Override
	public ActionBarFiller setBackground(Sport sport) {
		// The sport's action bar config picks the background color; the other overload takes a
		// config directly.
		backgroundFiller.setColor(sport.getActionBarConfig());
		return this;
	}

	/**
	 * Sets background of the actionbar
	 * @param config config that colors the actionbar
	 * @return this filler
	 */
	@Override
	public ActionBarFiller setBackground(ActionBarConfig config) {
		backgroundFiller.setColor(config);
		return this;
	}


	/**
	 * Setup both actionbar title and background
	 * @param sport
	 * @return this filler
	 */
	@Override
	public ActionBarFiller setupSport(Sport sport) {
		// Background comes from the sport's config and the title from the same sport, so both
		// match after one call.
		backgroundFiller.setColor(sport.getActionBarConfig());
		titleFiller.setTitle(sport);
		return this;
	}


	@Override
	public ActionBarFiller setShareButtonInfo(ShareIconView.ShareInfo shareInfo) {
		// Share state lives in the buttons manager; clearShareButton removes it there as well.
		buttonsManager.setShareButtonInfo(shareInfo);
		return this;
	}

	@Override
	public ActionBarFiller setSubTitle(String text) {
		titleFiller.setSubTitle(text);
		return this;
	}

	@Override
	public ActionBarFiller setTitle(String text) {
		titleFiller.setTitle(text);
		return this;
	}

	@Override
	public ActionBarFiller setTitle(Sport sport) {
		titleFiller.setTitle(sport);
		return this;
	}

	@Override
	public ActionBarFiller clearShareButton() {
		buttonsManager.clearShareButton();
		return this;
	}

	@Override
	public ButtonsManager getButtonsManager() {
		return buttonsManager;
	}


}
