package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import eu.ralravik.RalraVik_cz.MyLeagues;

/**
 * Action bar button of a league page that adds the league's template to my leagues; shown
 * selected while the template is one of them.
 */
public class MyLeagueIconView extends ImageView implements eu.ralravik.javalib.mvp.actionbar.view.icon.MyLeagueIconView {
    private String templateId;
    private int sportId;

    public MyLeagueIconView(Context context) {
        super(context);
    }

    public MyLeagueIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLeagueIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTemplate(String templateId, int sportId) {
        this.templateId = templateId;
        this.sportId = sportId;
        setSelected(MyLeagues.isTopLeague(sportId, templateId));
    }

    @Override
    public int getSportId() {
        return sportId;
    }

    @Override
    public String getTemplateId() {
        return templateId;
    }

    @Override
    public void toggle() {
        setSelected(!isSelected());
    }
}
