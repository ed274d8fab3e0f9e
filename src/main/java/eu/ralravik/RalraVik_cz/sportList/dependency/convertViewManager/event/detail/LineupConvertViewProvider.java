/*
 * Builds and caches ConvertViewManager instances for lineup screens: a formation field, its player
 * views, player rows and section headers. Field and player-row managers are kept per
 * LineupResourceSet in two maps. LineupResourceSet does not override equals or hashCode, so a key
 * matches only the very same instance. Each resource set supplies the layouts, field image, jersey
 * and incident-icon resolvers and the incident limit that flow into the fillers, while the
 * section-header manager is one lazily built instance. Fillers for incidents and player rows are
 * created fresh on every call rather than cached.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.IconSpanFactoryWithTranslateX;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.IncidentsFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.ViewMeasureImpl;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.field.LineupFieldFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.field.LineupFieldHolder;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.field.LineupFieldModelTransformer;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.field.PlayerFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.field.PlayerHolder;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.list.PlayersRowHolderFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.list.PlayersRowViewHolder;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.list.SectionHeaderFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.list.SectionHeaderModel;
import eu.ralravik.RalraVik_cz.view.event.detail.lineup.list.SectionHeaderViewHolder;
import eu.ralravik.RalraVik_cz.view.event.detail.list.PlayersRowModel;
import eu.ralravik.RalraVik_cz.view.util.ClassViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManagerImpl;
import eu.ralravik.RalraVik_cz.view.util.InflaterViewFactory;
import eu.ralravik.RalraVik_cz.view.util.ModelTransformConvertViewManager;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFactory;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.RalraVik_cz.view.util.span.TextViewWithIconImpl;
import eu.ralravik.javalib.data.event.lineup.FormationFieldModel;
import eu.ralravik.javalib.data.event.lineup.Incident;
import eu.ralravik.javalib.data.event.lineup.Player;
import eu.ralravik.javalib.view.event.detail.lineup.field.PlayerGridBuilderImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LineupConvertViewProvider {

    /**
     * Player-row managers, keyed by resource set identity and filled on demand by
     * getPlayersRowFor.
     */
    private final Map<LineupResourceSet, ConvertViewManager<PlayersRowModel<Player>>>
            playersRowConvertViewManagerByType = new HashMap<>();

    /**
     * Formation-field managers, keyed by resource set identity, including the placeholder kept for
     * sets without a field layout.
     */
    private final Map<LineupResourceSet, ConvertViewManager<FormationFieldModel>>
            convertViewManagerByType = new HashMap<>();

    private ConvertViewManagerImpl<SectionHeaderViewHolder, SectionHeaderModel>
            sectionHeaderConvertViewManager;

    /**
     * Returns the cached field manager for resourceSet, building it on first use. A set whose
     * field layout is Resources.ID_NULL (0, the int default when the builder never set it, as in
     * LineupResourceSet.EMPTY) gets a placeholder manager. Any other set gets a LineupFieldFiller,
     * with its own player manager and a PlayerGridBuilderImpl, wrapped behind a transformer fed
     * the set's field image.
     */
    public ConvertViewManager<FormationFieldModel> getFieldFor(final LineupResourceSet resourceSet) {
        if (!convertViewManagerByType.containsKey(resourceSet)) {
            ConvertViewManager<FormationFieldModel> convertViewManager;
            if (resourceSet.getFieldLayout() == Resources.ID_NULL) {
                // no field layout set, an empty view is returned instead
                convertViewManager = new ConvertViewManager<FormationFieldModel>() {
                    @Override
                    public View getView(Context context, ViewGroup parent, View convertView,
                                        FormationFieldModel fieldModel) {
                        // Logs a warning and returns a new blank View on every call, ignoring
                        // convertView and the model, so nothing is ever reused.
                        Kocka.log("Using formation field ConvertViewManager with invalid " +
                                "layout LineupResourceSet!", Kocka.Type.WARNING);
                        return new View(context);
                    }
                };
            } else {
                LineupFieldFiller lineupFieldFiller = new LineupFieldFiller(
                        makePlayerConvertViewManager(resourceSet),
                        new PlayerGridBuilderImpl());

                ViewHolderFactory<LineupFieldHolder>
                        lineupFieldHolderFactory = new ClassViewHolderFactory<>(
                        LineupFieldHolder.class);

                final InflaterViewFactory factory = new InflaterViewFactory(
                        resourceSet.getFieldLayout());
                // Raw type, so the generic link between filler, holder and model is not checked
                // here.
                ConvertViewManagerImpl
                        convertViewManagerImpl = new ConvertViewManagerImpl<>(lineupFieldFiller,
                        lineupFieldHolderFactory, factory);

                // The set's field image is used only here, by the transformer placed in front of
                // the inner manager.
                convertViewManager =
                        new ModelTransformConvertViewManager<>(
                                new LineupFieldModelTransformer(resourceSet.getFieldImage()),
                                convertViewManagerImpl);
            }

            convertViewManagerByType.put(resourceSet, convertViewManager);
        }
        return convertViewManagerByType.get(resourceSet);
    }

    /**
     * Builds a new player manager for each field manager, inflating player_view_layout and filling
     * it with the set's jersey resolver and incident filler; a null jersey resolver, the builder
     * default, is passed on unchanged.
     */
    private ConvertViewManager<Player> makePlayerConvertViewManager(LineupResourceSet resourceSet) {
        PlayerFiller playerFiller = new PlayerFiller(resourceSet.getPlayerJerseyResolver()
                , makeIncidentsViewFiller(resourceSet));

        ViewHolderFactory<PlayerHolder>
                playerHolderFactory = new ClassViewHolderFactory<>(
                PlayerHolder.class);

        InflaterViewFactory factory = new InflaterViewFactory(R.layout.player_view_layout);
        ConvertViewManagerImpl<PlayerHolder, Player>
                convertViewManagerImpl = new ConvertViewManagerImpl<>(playerFiller,
                playerHolderFactory, factory);
        return convertViewManagerImpl;
    }

    /**
     * Builds a new IncidentsFiller on every call from the set's icon resolver and group incidents
     * limit (5 unless the builder changed it), plus fresh text and icon-span helpers; player views
     * and player rows each get their own instance.
     */
    public ViewHolderFiller<TextView, List<Incident>> makeIncidentsViewFiller(
            LineupResourceSet resourceSet) {
        IncidentsFiller fillerImpl = new IncidentsFiller(
                resourceSet.getIncidentIconResolver(),
                new TextViewWithIconImpl(),
                new IconSpanFactoryWithTranslateX(),
                resourceSet.getGroupIncidentsCountLimit());
        return fillerImpl;
    }


    /**
     * One section-header manager serves every resource set; it is built on the first call and then
     * reused.
     */
    public ConvertViewManager<SectionHeaderModel> getLineupSectionHeaderConvertViewManager() {
        if (sectionHeaderConvertViewManager == null) {
            SectionHeaderFiller sectionHeaderFiller
                    = new SectionHeaderFiller();

            ViewHolderFactory<SectionHeaderViewHolder>
                    sectionHeaderViewHolderFactory = new ClassViewHolderFactory<>(
                    SectionHeaderViewHolder.class);

            InflaterViewFactory factory = new InflaterViewFactory(R.layout.fragment_event_detail_lineup_header_container);
            sectionHeaderConvertViewManager
                    = new ConvertViewManagerImpl<>(sectionHeaderFiller, sectionHeaderViewHolderFactory, factory);
        }
        return sectionHeaderConvertViewManager;
    }

    /**
     * Builds the player-row manager for a set once and caches it under that exact instance, so a
     * second set with equal values gets its own manager.
     */
    public ConvertViewManager<PlayersRowModel<Player>> getPlayersRowFor(final LineupResourceSet resourceSet) {
        if (!playersRowConvertViewManagerByType.containsKey(resourceSet)) {
            playersRowConvertViewManagerByType.put(resourceSet, makePlayersRowConvertViewManager(resourceSet));
        }
        return playersRowConvertViewManagerByType.get(resourceSet);
    }

    private ConvertViewManager<PlayersRowModel<Player>> makePlayersRowConvertViewManager(LineupResourceSet resourceSet) {
        ViewHolderFiller<PlayersRowViewHolder, PlayersRowModel<Player>> playersRowHolderFiller = getPlayersRowFillerFor(resourceSet);

        ViewHolderFactory<PlayersRowViewHolder>
                playersRowViewHolderFactory = new ClassViewHolderFactory<>(
                PlayersRowViewHolder.class);

        InflaterViewFactory factory = new InflaterViewFactory(R.layout.fragment_event_detail_tab_lineup_player_row);
        ConvertViewManagerImpl<PlayersRowViewHolder, PlayersRowModel<Player>>
                convertViewManagerImpl = new ConvertViewManagerImpl<>(playersRowHolderFiller,
                playersRowViewHolderFactory, factory);
        return convertViewManagerImpl;
    }

    /**
     * Public and uncached: each call returns a new PlayersRowHolderFiller with its own incidents
     * filler and ViewMeasureImpl.
     */
    public ViewHolderFiller<PlayersRowViewHolder, PlayersRowModel<Player>> getPlayersRowFillerFor(final LineupResourceSet resourceSet) {
        PlayersRowHolderFiller fillerImpl = new PlayersRowHolderFiller(
                makeIncidentsViewFiller(resourceSet),
                new ViewMeasureImpl()
        );
        return fillerImpl;
    }



}
