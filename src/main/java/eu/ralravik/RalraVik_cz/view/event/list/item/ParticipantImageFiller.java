package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.view.View;

import eu.ralravik.RalraVik_cz.view.ImageLoaderView;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

/**
 * Shows the participant logo when the sport and config allow it, else hides the view.
 */
public class ParticipantImageFiller implements ViewHolderFiller<ImageLoaderView, ParticipantImageModel> {
    @Override
    public void fillHolder(Context context, ImageLoaderView holder, ParticipantImageModel model) {
        if (holder == null) {
            return;
        }
        if (model.isImageEnabled()) {
            holder.setImageName(model.getParticipantImageName());
            holder.setVisibility(View.VISIBLE);
        } else {
            holder.setVisibility(View.GONE);
        }
    }
}
