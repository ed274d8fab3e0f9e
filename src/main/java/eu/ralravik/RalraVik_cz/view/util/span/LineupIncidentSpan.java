package eu.ralravik.RalraVik_cz.view.util.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.style.ImageSpan;

import eu.ralravik.RalraVik_cz.R;

/**
 * Span used in the lineup view.
 * <p/>
 * This class draws incident icon, adjust its size
 * And also draws incident count in circle
 */
public class LineupIncidentSpan extends ImageSpan {

    /**
     * Captured once from the drawable's first bounds and reused. draw() later overwrites the
     * drawable's bounds with a smaller box, so reading them again would shrink the icon on every
     * pass.
     */
    private Rect iconBounds;
    private Paint incidentCountCirclePaint;
    private Paint incidentCountTextPaint;
    private Rect incidentCountBounds;
    private boolean isLast;
    private int resize;
    private int incidentCountBackground;
    private int translateX;

    public LineupIncidentSpan(Context cont, Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
        incidentCountBackground  = ContextCompat.getColor(cont, R.color.event_detail_statisitics_bar_win);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Rect bounds = measureSize(paint, fm);
        // The reported width is the icon's right edge minus resize. For example, right 60 and
        // resize 10 give 50; if this is the last span and its text is not blank, 60 / 6 = 10 is
        // added, giving 60.
        int retSize = bounds.right - resize;

        // the last span with an incident count gets extra room for the count
        if(!text.subSequence(start, end).toString().trim().isEmpty() && isLast)
            retSize += bounds.right / 6;

        return retSize;
    }

    /**
     * Determine Drawable size itself
     * and assign FontsMetric
     *
     * @param paint for FontMetrics
     */
    private Rect measureSize(Paint paint, Paint.FontMetricsInt fm) {
        Drawable dr = getDrawable();

        if (iconBounds == null) {
            iconBounds = dr.copyBounds();
        }

        // fm may be null when only the width is wanted. When it is given, the line metrics are
        // copied from the paint so the icon leaves the line height unchanged.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            fm.ascent = fmPaint.ascent;
            fm.descent = fmPaint.descent;

            fm.top = fmPaint.top;
            fm.bottom = fmPaint.bottom;
        }

        return iconBounds;
    }

    /**
     * Call this to translate icon position if
     * icon should be placed differently
     *
     * @param translateX
     */
    public void translateX(int translateX) {
        this.translateX = translateX;
        this.resize = 0;
    }

    /**
     * Marks the span as last, so getSize adds room for the count. isLast is never cleared
     * afterwards.
     */
    public void translateX(int translateX, int resize) {
        this.isLast = true;
        this.resize = resize;
        this.translateX = translateX;
    }

    /**
     * Draw the span into Canvas.
     *
     * @param canvas the canvas
     * @param text   the text containing the span, can be null if rendering is not needed
     * @param start  the start offset of the span in the text
     * @param end    the end offset of the span in the text
     * @param x      the edge of the replacement closest to the leading margin
     * @param top    the top of the line
     * @param y      the baseline
     * @param bottom the bottom of the line
     * @param paint  the work paint
     */
    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {

        Drawable b = getDrawable();

        // save/restore keeps this translation out of drawLabel, which adds x and translateX
        // itself.
        canvas.save();

        int transY = 0;

        canvas.translate(x + translateX, transY);

        if(iconBounds == null)
            iconBounds = b.copyBounds();

        // The icon is trimmed by a sixth of its height at the top and on the right. For example,
        // 60x60 bounds draw at (0, 10, 50, 60).
        b.setBounds(0, iconBounds.bottom / 6, iconBounds.right - iconBounds.bottom / 6, iconBounds.bottom);
        b.draw(canvas);
        canvas.restore();

        if(text != null)
            drawLabel(canvas, "" + text.subSequence(start, end), x, iconBounds.bottom / 6, bottom, paint);
    }

    /**
     * Draw the incident count in a colored circle
     *
     * @param canvas
     * @param text
     * @param x
     * @param y
     * @param paint
     */
    private void drawLabel(Canvas canvas, String text, float x, int y, int bottom, Paint paint) {
        // Blank text draws neither circle nor number, so only spans with a real label get a count.
        if (!text.trim().isEmpty()) {

            Paint strokePainter = incidentCountTextPaint;

            //tu instantuj current text paint a background painter, nestusovat a nenastavovat
            //instanciuj jednorazovo
            if (strokePainter == null) {
                // Built once from the first line's paint. Text size follows the first call's
                // bottom, and later lines reuse it.
                strokePainter = new Paint(paint);
                strokePainter.setColor(Color.WHITE);
                strokePainter.setTextSize(bottom / 3.0f);
                strokePainter.setAntiAlias(true);
                strokePainter.setTextAlign(Paint.Align.CENTER);
                incidentCountTextPaint = strokePainter;
            }

            if (incidentCountCirclePaint == null) {
                incidentCountCirclePaint = new Paint();
                incidentCountCirclePaint.setColor(incidentCountBackground);
                incidentCountCirclePaint.setAntiAlias(true);
            }

            // ktore volas iba raz, treba rozmery len raz
            Rect txtRect = incidentCountBounds;

            if (txtRect == null) {
                txtRect = new Rect();
                // Only the first character is measured, and the result is cached. Multi-digit
                // counts are centred using that character's height.
                strokePainter.getTextBounds(text, 0, 1, txtRect);
                incidentCountBounds = txtRect;
            }

            // rozmery kruhu vseobecne su rovnake a pozicia stredu je rovnaka
            float radius = bottom / 4.5f;

            // posuniem kruh o sirku obrazku
            int transX = this.measureSize(strokePainter, paint.getFontMetricsInt()).right - resize;

            // a aby nebol pri okraji, posuniem o citelnu sirku
            transX += resize;
            // Example: right 60, resize 10, y 10. transX is 60 - 10 + 10 = 60 and transY is 60 / 6
            // + 10 = 20, so the circle centre sits at x + translateX + 40.
            int transY = transX / 6 + y;

            // The circle is centred half a text height below y, and the baseline is a full text
            // height below y, so the glyph sits inside the circle.
            canvas.drawCircle((float) (x + translateX) + transX - transY, y + txtRect.height() / 2, radius, incidentCountCirclePaint);
            canvas.drawText(text, (float) (x + translateX) + transX - transY, (y + txtRect.height()), strokePainter);
        }
    }
}
