/*
 * Decides whether a help dialog of each kind may still be shown, and keeps a per-kind show count
 * in private SharedPreferences that are loaded once in the static initializer. show only queues a
 * task on the activity task queue, and that task asks the DialogManager to show the type's lock.
 * It does so only while the type is unflagged for this session, display isn't skipped and the
 * stored count is below the limit. hide queues a task that hides the dialog and, if it was the
 * visible one and countHide is set, commits a higher count and flags the type. A count already at
 * its limit blocks show.
 */
package eu.ralravik.RalraVik_cz;

import android.content.Context;
import android.content.SharedPreferences;

import eu.ralravik.RalraVik_cz.view.dialog.DialogManager;

public class HelpScreen
{

	/**
	 * One preferences file and one editor serve all types; every count change commits at once.
	 */
	private static SharedPreferences prefs;
	private static SharedPreferences.Editor editor;
	private static final String sotrageKey = "helpscreenStorrage";
	
	/**
	 * Once skipDisplay is called, show returns false for the rest of the process, since nothing
	 * sets this back.
	 */
	private static boolean skipDisplay = false;

	/**
	 * Runs on first use of HelpScreen and needs App.getContext to be available by then.
	 */
	static
	{
		prefs = App.getContext().getSharedPreferences(sotrageKey, Context.MODE_PRIVATE);
		editor = prefs.edit();
		Type[] types = Type.values();
		for (Type t : types)
		{
			t.loadShowCount(prefs);
		}
	}

	public enum Type
	{
		/**
		 * Every limit is 1, so a help screen counted as hidden once is never offered again.
		 */
		MAIN(DialogManager.Types.HELP_SCREEN, "showCount",1),
		DETAIL(DialogManager.Types.HELP_SCREEN_DETAIL, "showCountDetail",1),
		LOGIN(DialogManager.Types.HELP_SCREEN_LOGIN, "showCountLogin",1),
		NEW_FEATURE(DialogManager.Types.HELP_SCREEN_NEW_FEATURE, "showCountFeatureNew",1),;

		DialogManager.Types dialogManagerType;
		public DialogManager.DialogLock dialogLock;
		int showCountInt;
		/**
		 * Session flag that is not persisted; set only by a counted hide and cleared by
		 * resetShowFlag.
		 */
		boolean showed = false;
		String showCount;
		int showCountLimit;

		private Type(DialogManager.Types type, String showCount, int showCountLimit)
		{
			dialogManagerType = type;
			this.showCount = showCount;
			this.showCountLimit = showCountLimit;

			dialogLock = new DialogManager.DialogLock(HelpScreen.class, type);
		}

		void loadShowCount(SharedPreferences prefs)
		{
			// A key that was never written reads as 0, so a fresh install shows every type.
			showCountInt = prefs.getInt(showCount, 0);
		}

		void incrementShowCount(SharedPreferences.Editor editor)
		{
			showCountInt = showCountInt + 1;
			editor.putInt(showCount, showCountInt);
			editor.commit();
		}

		void setToShowCountLimit(SharedPreferences.Editor editor)
		{
			// For NEW_FEATURE this stores 1, after which show's test 1 < 1 fails.
			showCountInt = showCountLimit;
			editor.putInt(showCount, showCountInt);
			editor.commit();
		}

		public static void resetShowFlag()
		{
			for (Type type : Type.values())
			{
				type.showed = false;
			}
		}
	}

	/**
	 * Shows the desired help screen dialog only if it hasn't been shown yet
	 * and its show count limit hasn't been reached.
	 *
	 * @param type which help screen to show
	 * @return true if the dialog was queued for showing
	 */
	public static boolean show(final Type type)
	{
		boolean showed = false;
		if (!type.showed && !skipDisplay
				&& (type.showCountInt < type.showCountLimit))
			{
				LsFragmentActivity.ActivityTaskQueue.addTask(new LsFragmentActivity.ActivityTaskQueue.Task()
				{
					@Override
					public void run(LsFragmentActivity activity)
					{
						activity.getDialogManager().show(type.dialogLock);
					}
				});
				// This means the dialog was queued, not that it appeared; type.showed changes only
				// in hide.
				showed = true;
			}
		return showed;
	}

	public static void hide(final Type type, final boolean countHide)
	{
		LsFragmentActivity.ActivityTaskQueue.addTask(new LsFragmentActivity.ActivityTaskQueue.Task()
		{
			@Override
			public void run(LsFragmentActivity activity)
			{
				DialogManager dialogManager = activity.getDialogManager();

				if(dialogManager != null)
				{	
					// Read before hiding, because the hide changes which dialog is visible.
					boolean isVisible = (dialogManager.getVisibleDialog() == type.dialogManagerType );

					dialogManager.hide(type.dialogLock);

					// Only a dialog that was really on screen counts toward its limit.
					if (isVisible && countHide)
					{
						type.incrementShowCount(editor);
						type.showed = true;
					}
				}
			}
		});
	}

	public static void showNewFeature(boolean setToFeatureCountLimit)
	{
		if (setToFeatureCountLimit)
			setToShowCountLimit(Type.NEW_FEATURE);
		else if(HelpScreen.getNewFeatureImageId() > 0)
			HelpScreen.show(Type.NEW_FEATURE);
	}

	/**
	 * getIdentifier returns 0 when no such drawable exists, which makes showNewFeature skip the
	 * dialog.
	 */
	public static int getNewFeatureImageId()
	{
		Context context = App.getContext();
		return context.getResources().getIdentifier("help_screen_new_feature", "drawable", context.getPackageName());
	}

	public static void setToShowCountLimit(Type type)
	{
		type.setToShowCountLimit(editor);
	}

	public static void skipDisplay()
	{
		skipDisplay = true;
	}


}
