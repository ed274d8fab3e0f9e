/*
 * Adapts a standing to the RowModel read by top-league rows without copying anything. Transform
 * stores the standing and returns the same RowModel each time, and that model's getters read the
 * stored standing on every call. Each row must therefore be read before the next transform or
 * recycle.
 */
package eu.ralravik.RalraVik_cz.view.standings;

import eu.ralravik.javalib.data.ModelTransformer;
import eu.ralravik.javalib.data.standingsList.StandingModel;

/**
 * Reads the row values straight from the standing; one instance serves every row.
 */
class RowModelTransformer implements ModelTransformer<StandingModel, RowModel> {

	private StandingModel standing;

	private final RowModel model = new RowModel() {
		@Override
		public int getCountryId() {
			return standing.getCountry().getCountryId();
		}

		@Override
		public String getCountryName() {
			return standing.getCountry().getCountryName();
		}

		@Override
		public String getLeagueName() {
			return standing.getLeague().getName();
		}
	};

	@Override
	public RowModel transform(StandingModel standing) {
		this.standing = standing;
		return model;
	}

	@Override
	public void recycle() {
		standing = null;
	}
}
