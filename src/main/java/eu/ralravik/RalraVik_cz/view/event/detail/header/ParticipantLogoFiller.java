package eu.ralravik.RalraVik_cz.view.event.detail.header;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPage;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.view.ImageLoaderView;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

import java.util.List;

public class ParticipantLogoFiller implements ViewHolderFiller<ImageLoaderView, ParticipantLogoModel> {

    /**
     * Read from Config once, when the class is initialised.
     */
    private static final int smallerImageSize = Common.dimensionToPx(Config.get(Keys.EVENT_DETAIL_PARTICIPANT_IMAGE_SMALLER_SIZE));
    private static final int smallerImageSizePadding = Common.dimensionToPx(Config.get(Keys.EVENT_DETAIL_PARTICIPANT_IMAGE_SMALLER_SIZE_PADDING));
    private static final int dividerSize = Common.dimensionToPx(Config.get(Keys.EVENT_DETAIL_PARTICIPANT_IMAGE_DIVIDER));

    /**
     * Fills image names into the ImageLoaderViews of the given ViewGroup.
     * All children are hidden first; only as many children as there are images are made visible again.<br>
     * If participantImages size > 1 then the visible views get the smaller size and padding
     * and are separated by a dividerSize to each other.
     *
     * @param participantImages images names to set
     * @param viewGroup         group of ImageViews
     * @param participantIds    optional participant ids (set only to visible ImageViews)
     * @param sportId           sportId
     */
    public static void manageParticipantLogos(List<String> participantImages, ViewGroup viewGroup, String[] participantIds, int sportId) {
        // hide all at first
        for (int x = 0; x < viewGroup.getChildCount(); x++) {
            View view = viewGroup.getChildAt(x);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        //set visible and change layout params as needed
        for (int x = 0; x < participantImages.size(); x++) {
            // Children must be ImageLoaderViews in image order. Images past the last child are
            // skipped because getChildAt returns null.
            ImageLoaderView v = (ImageLoaderView) viewGroup.getChildAt(x);
            if (v != null) {
                v.setVisibility(View.VISIBLE);
                if (participantImages.size() > 1) {
                    // Requires the container to be a LinearLayout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
                    layoutParams.height = smallerImageSize;
                    layoutParams.width = smallerImageSize;

                    // Only the last view gets no divider. With 3 images, views 0 and 1 get a right
                    // margin.
                    if (x < participantImages.size() - 1) {
                        layoutParams.rightMargin = dividerSize;
                    } else {
                        layoutParams.rightMargin = 0;
                    }

                    // With one image, size, margin and padding are not touched, so the view keeps
                    // whatever an earlier fill set.
                    v.setPadding(smallerImageSizePadding, smallerImageSizePadding, smallerImageSizePadding, smallerImageSizePadding);
                }
                // Ids are matched to images by index. A missing id gives null, so that logo gets
                // no click listener.
                fillParticipantLogo(v, participantImages.get(x), participantIds != null && participantIds.length > x
                        ? participantIds[x] : null, sportId);
            }
        }
    }

    /**
     * Fills the participant logo to the given ImageLoaderView and, if the participant page
     * is enabled for the sport, opens that page on click.
     */
    public static void fillParticipantLogo(ImageLoaderView imageView, String participantImage, final String participantId, final int sportId) {
        // With logos disabled, every participant shows the generic "team" image.
        if (!Config.getBool(Keys.PARTICIPANT_LOGO_ENABLED).booleanValue()) {
            participantImage = "team";
        }
        imageView.setImageName(participantImage);
        // An earlier listener is cleared and the view made unclickable again; a click listener is
        // added only when there is an id and the sport has participant pages enabled.
        imageView.setOnClickListener(null);
        imageView.setClickable(false);
        if (participantId != null) {
            Sport sport = Sports.getById(sportId);
            if (sport != null && ParticipantPage.enabled(sport)) {
                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Navigation is queued as a task that is handed the activity, instead of
                        // the listener holding one.
                        LsFragmentActivity.ActivityTaskQueue.addTask(new LsFragmentActivity.ActivityTaskQueue.Task() {

                            @Override
                            public void run(LsFragmentActivity activity) {
                                activity.getNavigator().showParticipantPage(participantId, sportId);
                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    public void fillHolder(Context context, ImageLoaderView holder, ParticipantLogoModel model) {
        // A null image name leaves the holder as it was.
        if (model.imageName() != null) {
            fillParticipantLogo(holder, model.imageName(), model.participantId(), model.sportId());
        }

    }
}
