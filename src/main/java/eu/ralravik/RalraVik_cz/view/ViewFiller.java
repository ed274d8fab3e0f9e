package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.App;

/**
 * Shared base of the list view fillers: the app context and resources, and the settings a list row
 * fills its view with.
 */
public class ViewFiller {

	/**
	 * Read from the App context when the class loads, so the context must exist before first use.
	 */
	public static Context context = App.getContext();
	public static Resources resources = context.getResources();

	/**
	 * What a row needs to build its view: the inflater, the view to reuse and the parent.
	 */
	public interface Settings {
		LayoutInflater inflater();

		View convertView();

		ViewGroup parent();
	}

	/**
	 * A list row that fills its view from the given settings.
	 */
	public interface ViewFill<S extends Settings> {
		View fillView(S settings);

		ViewModel viewModel();
	}

	/**
	 * Builds a view from the given settings.
	 */
	public interface ViewModel<S extends Settings> {
		View getView(S data);
	}

	/**
	 * Settings kept per row; recycle rebinds them to the current view, parent and inflater before
	 * each fill.
	 */
	public static class BaseSettings implements Settings {
		private final Resources resources;
		private final Context context;
		private LayoutInflater inflater;
		private View convertView;
		private ViewGroup parent;

		public BaseSettings(LayoutInflater inflater, Resources resources, Context context) {
			this.inflater = inflater;
			this.resources = resources;
			this.context = context;
		}

		public void recycle(View convertView, ViewGroup parent, LayoutInflater inflater) {
			this.convertView = convertView;
			this.parent = parent;
			this.inflater = inflater;
		}

		@Override
		public LayoutInflater inflater() {
			return inflater;
		}

		@Override
		public View convertView() {
			return convertView;
		}

		@Override
		public ViewGroup parent() {
			return parent;
		}

		public Resources resources() {
			return resources;
		}

		public Context context() {
			return context;
		}
	}
}
