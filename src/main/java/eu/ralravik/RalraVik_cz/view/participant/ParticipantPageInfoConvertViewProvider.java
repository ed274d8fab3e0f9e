/*
 * Returns a ConvertViewManager for participant models, chosen by ParticipantPageInfoType. Each of
 * the four managers is built on its first request and cached in its own field. Every manager pairs
 * a type-specific filler with a ParticipantPageInfoViewHolder factory and a view factory that
 * returns the parent view itself, so holders bind to an existing view instead of inflating one.
 * Each provider instance creates the three shared sub-fillers once, and the managers that need
 * them reuse them.
 */
package eu.ralravik.RalraVik_cz.view.participant;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.ViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class ParticipantPageInfoConvertViewProvider {
    /**
     * One cached manager per info type; each stays null until its type is first requested.
     */
    private ConvertViewManager<ParticipantModel>
            nameShortParticipantPageInfoConvertView, nameRankAgeShortParticipantPageInfoConvertView,
            nameTeamNameRankParticipantPageConvertViewManager, nameTeamNameAgeParticipantPageConvertViewManager;
    /**
     * These shared sub-fillers are handed to several view fillers below, so each exists only once
     * per provider instance.
     */
    private ViewHolderFiller<TextView, String> textViewFiller = new TextViewFiller();
    private ViewHolderFiller<ParticipantPageInfoViewHolder, ParticipantModel> nameImageFiller =
            new NameImageFiller();
    private ViewHolderFiller<TextView, Long> ageBirtdayTextFiller = new AgeBirthdayTextFiller();

    public ConvertViewManager<ParticipantModel> getParticipantPageInfoConvertViewManager(
            ParticipantPageInfoType participantPageInfoType) {
        // A null type throws NullPointerException at the switch. The default branch is reached
        // only by an enum constant that has no case here.
        switch (participantPageInfoType) {
            case DEFAULT_NAME_SHORT:
                return getNameShortParticipantPageConvertViewManager();
            case NAME_RANK_AGE:
                return getNameRankAgeParticipantPageConvertViewManager();
            case NAME_TEAM_NAME_RANK:
                return getNameTeamNameRankParticipantPageConvertViewManager();
            case NAME_TEAM_NAME_AGE:
                return getNameTeamNameAgeParticipantPageConvertViewManager();
            default:
                throw new IllegalArgumentException("Unknown participantPageInfoType '"
                        + participantPageInfoType + "' !!!");
        }
    }

    private ConvertViewManager<ParticipantModel>
    getNameShortParticipantPageConvertViewManager() {
        // Built on the first call; later calls return the same instance.
        if (nameShortParticipantPageInfoConvertView == null) {
            nameShortParticipantPageInfoConvertView =
                    makeCVM(new ParticipantNameShortViewFiller());
        }

        return nameShortParticipantPageInfoConvertView;
    }

    private ConvertViewManager<ParticipantModel>
    getNameRankAgeParticipantPageConvertViewManager() {
        if (nameRankAgeShortParticipantPageInfoConvertView == null) {
            // The rank-and-age view uses all three shared sub-fillers, while the team-name-rank
            // view below needs no age filler.
            nameRankAgeShortParticipantPageInfoConvertView =
                    makeCVM(new ParticipantNameRankAgeViewFiller(nameImageFiller, textViewFiller,
                            ageBirtdayTextFiller));
        }

        return nameRankAgeShortParticipantPageInfoConvertView;
    }

    private ConvertViewManager<ParticipantModel>
    getNameTeamNameRankParticipantPageConvertViewManager() {
        if (nameTeamNameRankParticipantPageConvertViewManager == null) {
            nameTeamNameRankParticipantPageConvertViewManager =
                    makeCVM(new ParticipantNameTeamNameRankViewFiller(nameImageFiller,
                            textViewFiller));
        }

        return nameTeamNameRankParticipantPageConvertViewManager;
    }

    private ConvertViewManager<ParticipantModel>
    getNameTeamNameAgeParticipantPageConvertViewManager() {
        if (nameTeamNameAgeParticipantPageConvertViewManager == null) {
            nameTeamNameAgeParticipantPageConvertViewManager =
                    makeCVM(new ParticipantNameTeamNameAgeViewFiller(nameImageFiller, textViewFiller,
                            ageBirtdayTextFiller));
        }

        return nameTeamNameAgeParticipantPageConvertViewManager;
    }

    private ConvertViewManager<ParticipantModel>
    makeCVM(ViewHolderFiller<ParticipantPageInfoViewHolder, ParticipantModel> viewHolderFiller) {
        // Returns the parent view unchanged, so the manager reuses the view it is given instead of
        // inflating a layout, and the holder is built on that parent.
        ViewFactory viewFactory = new ViewFactory() {
            @Override
            public View makeView(Context context, ViewGroup parentView) {
                return parentView;
            }
        };

        // Creates ParticipantPageInfoViewHolder instances from the class object passed here.
        ClassViewHolderFactory<ParticipantPageInfoViewHolder> viewHolderFactory
                = new ClassViewHolderFactory<ParticipantPageInfoViewHolder>(
                ParticipantPageInfoViewHolder.class);

        return new ConvertViewManagerImpl<ParticipantPageInfoViewHolder, ParticipantModel>(
                viewHolderFiller, viewHolderFactory, viewFactory);
    }
}
