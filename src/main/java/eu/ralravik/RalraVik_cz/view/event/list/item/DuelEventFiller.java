/*
 * Fills a two-participant event row in the list. It writes the common event fields, then hands the
 * stage, service, games-part, odds and participant-image parts to sub-fillers, each fed from a
 * model object that is reused and often recycled around the call. Red cards, summary score, the
 * extra row, highlight colours and the choice between start time and score divider are handled
 * here directly. Resources come from the application context at construction, while most
 * sub-fillers get the context passed to fillHolder. Because the helper models are single shared
 * instances, fills on one filler must not overlap.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.Highlighter;
import eu.ralravik.RalraVik_cz.MyGames;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Time;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.data.event.formatter.stageTime.Formatter;
import eu.ralravik.RalraVik_cz.utils.TabTypes;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.RalraVik_cz.view.EventViewFiller;
import eu.ralravik.RalraVik_cz.view.ImageLoaderView;
import eu.ralravik.RalraVik_cz.view.eventStage.EventStageFiller;
import eu.ralravik.RalraVik_cz.view.eventStage.PeriodicEventStageModel;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.event.Odds.OddsModel;
import eu.ralravik.javalib.data.event.participant.ParticipantType;

/**
 * Event detailed event list filler - known as default view in event list
 *
 */
@SuppressWarnings("PMD")
public class DuelEventFiller implements ViewHolderFiller<EventListDuelViewHolder, EventViewModel> {

    /**
     * The application context from App, used for resources, odds filling and highlight colour,
     * whatever context is passed to fillHolder.
     */
    private Context context;
    private Resources resources;
    private final EventStageFiller eventStageFiller;
    private final GamesPartFiller gamesPartFiller;
    private final ViewHolderFiller<DuelOddsEventsRowViewHolder, OddsModel> oddsFiller = new DuelEventOddsFiller();
    private final DuelOddsEventRowViewHolderTransformer duelOddsEventRowViewHolderTransformer = new DuelOddsEventRowViewHolderTransformer();
    private final OddsModelTransformer oddsModelTransformer = new OddsModelTransformer();
    private ViewHolderFiller<ImageLoaderView, ParticipantImageModel> participantImageFiller;
    /**
     * One model serves both the home and the away image. fillHolder switches its participant type
     * between the two fills and recycles it afterwards.
     */
    private final ParticipantImageModelImpl participantImageModelHome;
    private Formatter formatter = new Formatter();
    private ServiceFiller fillerService;
    private ServiceModelImpl serviceModel;
    /**
     * A reused wrapper that is pointed at the current row's own part-game views on each fill.
     */
    private final GamesPartHolder gamesPartHolder;
    private final GamesPartModelImpl gamesPartModel;

    @SuppressWarnings("unchecked")
    public DuelEventFiller(ViewHolderFiller<ImageLoaderView, ParticipantImageModel> participantImageFiller, GamesPartFiller gamesPartFiller, EventStageFiller eventStageFiller) {
        this.eventStageFiller = eventStageFiller;
        this.context = App.getContext();
        this.gamesPartFiller = gamesPartFiller;
        this.resources = context.getResources();
        fillerService = new ServiceFiller();
        serviceModel = new ServiceModelImpl();
        this.participantImageFiller = participantImageFiller;
        participantImageModelHome = new ParticipantImageModelImpl();
        gamesPartHolder = new GamesPartHolder();
        gamesPartModel = new GamesPartModelImpl();
    }

    /**
     * Fills eventListDuelViewHolder with eventViewModel data
     *
     * @param eventListDuelViewHolder
     * @param eventViewModel
     */
    public void fillHolder(Context t, EventListDuelViewHolder eventListDuelViewHolder, EventViewModel eventViewModel) {

        EventModel eventModel = eventViewModel.getModel();

        // The common event fields are filled before the row-specific parts below.
        EventViewFiller.fillEventViewHolder(eventListDuelViewHolder, eventModel);

        // fill staged event holder
        PeriodicEventStageModel periodicEventStageModel = eventListDuelViewHolder.periodicEventStageHolder.getPeriodicModel();
        // The stage model belongs to the holder. It is refilled with this event, the shared
        // formatter and the flag true before the stage filler draws it.
        periodicEventStageModel.setData(eventModel, formatter, true);
        eventStageFiller.fillHolder(t, eventListDuelViewHolder.periodicEventStageHolder, periodicEventStageModel);

        // service
        serviceModel.setEventModel(eventModel);
        fillerService.fillHolder(t, eventListDuelViewHolder.serviceHolder, serviceModel);
        serviceModel.recycle();

        // red cards
        setRedCards(eventListDuelViewHolder, eventModel);

        // summary score
        fillSummaryScore(eventListDuelViewHolder, eventModel);

        // part games
        fillPartGames(eventListDuelViewHolder, eventModel);

        // odds
        if(eventListDuelViewHolder.oddsContainer != null) {
            // Odds show only when both the list-odds user setting and the odds-enable config flag
            // are on; otherwise the container is hidden.
            if (Settings.getBool(Settings.Keys.ODDS_IN_LIST) && Config.getBool(Keys.ODDS_ENABLE)) {
                eventListDuelViewHolder.oddsContainer.setVisibility(View.VISIBLE);
                fillOdds(eventListDuelViewHolder, eventModel);
            } else {
                eventListDuelViewHolder.oddsContainer.setVisibility(View.GONE);
            }
        }

        // colorUpdatedParts runs after the text fills, so its highlight colours are applied on top
        // of them.
        fillEventExtraRow(eventListDuelViewHolder, eventModel);
        colorUpdatedParts(eventListDuelViewHolder, eventModel);

        // start time
        if (eventModel.stageType == 1 && eventModel.getHomeResult(EventResultType.CURRENT) == null && eventModel.getAwayResult(EventResultType.CURRENT) == null) {
            if (eventListDuelViewHolder.startTime != null) {
                Time.Formats timeFormat = Time.Formats.TIME_ONLY;
                // On the MYGAMES tab, an event whose MyGames day is not 0 shows a short date
                // instead of only the time.
                if (eventViewModel.getTab() == TabTypes.MYGAMES && MyGames.getDay(eventModel.entity) != 0) {
                    timeFormat = Time.Formats.SHORT_DATE;
                }

                String startTimeText = Time.get(eventModel.startTime, timeFormat);

                // A one-result layout whose event has only a final result gets a translated note
                // added on a second line.
                if(Layout.getLayout(eventModel).equals(Layout.ONE_RESULT) && eventModel.hasOnlyFinalResult()){
                    startTimeText = startTimeText+"\n"+Translate.get("TRANS_FINAL_RESULT_ONLY_SHORT");
                }

                eventListDuelViewHolder.startTime.setText(startTimeText);
                eventListDuelViewHolder.startTime.setVisibility(View.VISIBLE);
            }
            if (eventListDuelViewHolder.scoreDivider != null) {
                eventListDuelViewHolder.scoreDivider.setVisibility(View.GONE);
            }

        } else {
            if (eventListDuelViewHolder.startTime != null) {
                eventListDuelViewHolder.startTime.setText("");
                eventListDuelViewHolder.startTime.setVisibility(View.GONE);
            }
            // On API 11 and above, both dividers are switched to software layers before the first
            // divider is shown.
            if (Build.VERSION.SDK_INT >= 11) {
                if (eventListDuelViewHolder.scoreDivider != null) {
                    eventListDuelViewHolder.scoreDivider.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }

                if (eventListDuelViewHolder.scoreDividerSecond != null) {
                    eventListDuelViewHolder.scoreDividerSecond.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            }
            if(eventListDuelViewHolder.scoreDivider != null) {
                eventListDuelViewHolder.scoreDivider.setVisibility(View.VISIBLE);
            }
        }

        // MyGames
        eventListDuelViewHolder.mygamesIcon.setEvent(eventModel.entity);
        // Images
        participantImageModelHome.setEventModel(eventModel);
        participantImageModelHome.setParticipantType(ParticipantType.HOME);
        participantImageFiller.fillHolder(t, eventListDuelViewHolder.participantImageHome, participantImageModelHome);
        participantImageModelHome.setParticipantType(ParticipantType.AWAY);
        participantImageFiller.fillHolder(t, eventListDuelViewHolder.participantImageAway, participantImageModelHome);
        participantImageModelHome.recycle();
    }

    /**
     * Fills extra row if there is some event stage description
     *
     * @param holder
     * @param eventModel
     */
    private void fillEventExtraRow(EventListDuelViewHolder holder, EventModel eventModel) {
        // Runs only when the view exists, the sport is known and its layout helper asks for an
        // extra row. A null sentence collapses the view to height 0; otherwise it gets the
        // extra-row dimension.
        if (holder.extraRowValue != null && eventModel.sport != null) {
            if(eventModel.sport.getLayoutHelper().listViewEventHasExtraRow()){
                String extraRowText = eventModel.cricketSentenceProvider.build(eventModel);

                if (extraRowText == null) {
                    holder.extraRowValue.getLayoutParams().height = 0;
                } else {
                    holder.extraRowValue.getLayoutParams().height = resources.getDimensionPixelSize(R.dimen.event_list_event_extra_row_height);
                }
                holder.extraRowValue.setText(extraRowText);
            }
        }

    }

    /**
     * fills OddsModel to oddsContainer in EventListDuelViewHolder
     *
     * @param holder
     * @param model
     */
    private void fillOdds(EventListDuelViewHolder holder, EventModel model) {
        // Both transformers are recycled only after the odds filler has consumed the holder and
        // model they returned.
        oddsFiller.fillHolder(context, duelOddsEventRowViewHolderTransformer.transform(holder), oddsModelTransformer.transform(model));
        duelOddsEventRowViewHolderTransformer.recycle();
        oddsModelTransformer.recycle();
    }

    /**
     * A positive count shows the number. Zero or less hides the view as INVISIBLE, which keeps its
     * space, unlike the GONE used elsewhere in this class.
     */
    private void setRedCards(EventListDuelViewHolder holder, EventModel eventModel) {
        if(holder.homeRedCards != null){
            if(eventModel.homeRedCards > 0) {
                holder.homeRedCards.setVisibility(View.VISIBLE);
                holder.homeRedCards.setText(eventModel.homeRedCards+"");
            } else {
                holder.homeRedCards.setVisibility(View.INVISIBLE);
            }
        }
        if(holder.awayRedCards != null){
            if(eventModel.awayRedCards > 0) {
                holder.awayRedCards.setVisibility(View.VISIBLE);
                holder.awayRedCards.setText(eventModel.awayRedCards+"");
            } else {
                holder.awayRedCards.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Both sides show the GAMES_IN_LAST_SET result, and each side is written only if its view
     * exists.
     */
    private void fillSummaryScore(EventListDuelViewHolder holder, EventModel model) {
        // Summary Result
        if(holder.homeResultSummary != null) {
            holder.homeResultSummary.setText(model.getHomeResult(EventResultType.GAMES_IN_LAST_SET));
        }
        if(holder.awayResultSummary != null) {
            holder.awayResultSummary.setText(model.getAwayResult(EventResultType.GAMES_IN_LAST_SET));
        }
    }

    /**
     * Both part-game views must exist. The model's event is set back to null after the fill, so
     * the shared model holds no event between rows.
     */
    private void fillPartGames(EventListDuelViewHolder holder, EventModel model) {
        // Part Games
        if (holder.homeScorePartGame != null && holder.awaysScorePartGame != null) {
            gamesPartHolder.home = holder.homeScorePartGame;
            gamesPartHolder.away = holder.awaysScorePartGame;
            gamesPartModel.setEventModel(model);

            gamesPartFiller.fill(gamesPartHolder, gamesPartModel);
            gamesPartModel.setEventModel(null);
        }
    }

    /**
     * The event's highlighter must be non-null here. Colours are only set when a side is
     * highlighted and are never reset in this method. The content view's selected flag is always
     * written, so a row with no highlight is deselected.
     */
    private void colorUpdatedParts(EventListDuelViewHolder holder, EventModel model) {
        boolean selected = false;
        int highlightedColor = ContextCompat.getColor(context, R.color.highlighted_text);
        if (model.highlighter.isHighlighted(Highlighter.Type.HOME_CURRENT_SCORE)) {
            holder.homeName.setTextColor(highlightedColor);
            holder.homeResultCurrent.setTextColor(highlightedColor);
            selected = true;
        }
        if (model.highlighter.isHighlighted(Highlighter.Type.AWAY_CURRENT_SCORE)) {
            holder.awayName.setTextColor(highlightedColor);
            // The away current-result view is optional here, so it is coloured only when present.
            if (holder.awayResultCurrent != null) {
                holder.awayResultCurrent.setTextColor(highlightedColor);
            }
            selected = true;
        }
        if (holder.contentView != null) {
            holder.contentView.setSelected(selected);
        }
    }
}
