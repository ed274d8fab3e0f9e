/*
 * Base layout for one event-detail summary row, shared by sport-specific subclasses. getInstance
 * lets the sport's factory decide whether a recycled convertView can be reused or a new view must
 * be built. setModel then stores the model, inflates the league's summary layout into this view
 * once, and finally runs the optional CustomViewInitCallback. The callback must therefore be set
 * before setModel for it to fill that model.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import eu.ralravik.RalraVik_cz.data.event.summary.Vertical;
import eu.ralravik.RalraVik_cz.sportList.EventDetailSummaryViewFactory;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

public abstract class AbstractEventDetailSummaryView extends RelativeLayout {

    public static final String VIEW_ID_PREFIX = "fragment_event_detail_tab_summary_horizontal_";

    protected Context context;
    protected Vertical model;
    /**
     * Guards against inflating twice; once true, later setModel calls keep the first layout even
     * if the new model resolves a different layout id.
     */
    protected boolean layoutInflated = false;

    /**
     * Optional; when null, setModel only inflates and does no extra filling.
     */
    private CustomViewInitCallback customViewInitCallback;

    /**
     * Either handed in by the factory constructor or looked up lazily in initView; subclasses can
     * rely on it after initView.
     */
    protected LayoutInflater inflater;
    protected Resources resources;


    public AbstractEventDetailSummaryView(Context context) {
        super(context);
        this.context = context;
    }

    public AbstractEventDetailSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AbstractEventDetailSummaryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Lets a factory pass an existing inflater so initView skips the system-service lookup.
     */
    protected AbstractEventDetailSummaryView(Context context, LayoutInflater inflater) {
        super(context);
        this.context = context;
        this.inflater = inflater;
    }

    /**
     * The model is stored before initView because initView reads model.eventModel.league to pick
     * the layout; the callback runs last so it can find the inflated child views.
     */
    public void setModel(Vertical model, TabFragment.DetailTabSettings detailTabSettings) {
        this.model = model;
        initView(detailTabSettings);

        if( customViewInitCallback != null ) {
            customViewInitCallback.fillView(context, model, this);
        }
    }

    protected void initView(TabFragment.DetailTabSettings detailTabSettings) {
        if (!layoutInflated) {

            if(inflater == null) {
                inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Without an inflater no content could be built, so it fails at once instead of
                // with a later null dereference.
                if (inflater == null) throw new AssertionError("LayoutInflater not found.");
            }

            resources = context.getResources();

            // Requires a non-null model with eventModel.league set; the layout id comes from that
            // league's resource resolver.
            int eventDetailSummaryLayout = model.eventModel.league.getDependencyResolver().getResourceResolver()
                    .getEventDetailSummaryLayout();

            // attachToRoot is true, so the inflated views become direct children of this
            // RelativeLayout.
            inflater.inflate(eventDetailSummaryLayout, this, true);

            layoutInflated = true;
        }

    }


    /**
     * When the factory's checkViewInstance rejects convertView, a fresh view is built with the
     * given inflater; otherwise the cast below relies on that check having accepted it.
     */
    public static AbstractEventDetailSummaryView getInstance(View convertView, Sport sport, Context context, LayoutInflater inflater) {
        EventDetailSummaryViewFactory eventDetailSummaryViewFactory = sport.getEventDetailSummaryViewFactory();
        if( ! eventDetailSummaryViewFactory.checkViewInstance(convertView) ) {
            return eventDetailSummaryViewFactory.makeViewInstance(context, inflater);
        } else {
            return (AbstractEventDetailSummaryView) convertView;
        }
    }

    public void setCustomViewInitCallback(CustomViewInitCallback customViewInitCallback) {
        this.customViewInitCallback = customViewInitCallback;
    }

    /**
     * Hook for filling sport-specific content into the row after its layout has been inflated.
     */
    public static abstract class CustomViewInitCallback {
        public abstract void fillView(Context context, Vertical model, AbstractEventDetailSummaryView view);
    }

}
