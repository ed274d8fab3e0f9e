package eu.ralravik.javalib.data.search;

public class TournamentResultItemModelImpl implements TournamentResultItemModel {
    private final String tournamentTemplateId;
    private final String favouriteKey;
    private final String[] tournamentStageIds;
    private final String tournamentId;
    private final int countryId;
    private final ResultItemModel resultItemModel;

    public TournamentResultItemModelImpl(String tournamentTemplateId, String favouriteKey, String[] tournamentStageIds,
                                         String tournamentId, int countryId, ResultItemModel resultItemModel) {
        this.tournamentTemplateId = tournamentTemplateId;
        this.favouriteKey = favouriteKey;
        this.tournamentStageIds = tournamentStageIds;
        this.tournamentId = tournamentId;
        this.countryId = countryId;
        this.resultItemModel = resultItemModel;
    }

    @Override
    public String getTournamentTemplateId() {
        return tournamentTemplateId;
    }

    @Override
    public String getFavouriteKey() {
        return favouriteKey;
    }

    @Override
    public String[] getTournamentStageIds() {
        return tournamentStageIds;
    }

    @Override
    public String getTournamentId() {
        return tournamentId;
    }

    @Override
    public int getCountryId() {
        return countryId;
    }

    @Override
    public String getLogo() {
        return resultItemModel.getLogo();
    }

    @Override
    public String getName() {
        return resultItemModel.getName();
    }

    @Override
    public String getSecondaryName() {
        return resultItemModel.getSecondaryName();
    }

    @Override
    public int getSportId() {
        return resultItemModel.getSportId();
    }
}
