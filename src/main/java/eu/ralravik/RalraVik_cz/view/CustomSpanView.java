/*
 * Replaces a text range with white bold text drawn on a rounded rectangle filled with a resource
 * color. getSize measures the text plus one radius of padding on each side and stores that width,
 * which draw then reuses. This relies on getSize running before draw for the same text. The radius
 * and typeface are static and are created when the class loads, which needs App.getContext().
 */
package eu.ralravik.RalraVik_cz.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.style.ReplacementSpan;

import eu.ralravik.RalraVik_cz.App;
import eu.ralravik.RalraVik_cz.Common;

public class CustomSpanView extends ReplacementSpan{
/**
 * Serves both as the corner radius and as the horizontal padding on each side of the text.
 */
static int radius = Common.dimensionToPx(3);
static Typeface tf = Typeface.createFromAsset(App.getContext().getAssets(), "fonts/PFDinDisplayPro-Bold.ttf");

/**
 * Resolved once from a color resource id in the constructor.
 */
int resourceBackgroundColor;
/**
 * Written by getSize and read by draw, so it holds the width of the last range measured.
 */
int widthSpan;

public CustomSpanView(int backgroundColor) {
	super();
	this.resourceBackgroundColor = ContextCompat.getColor(App.getContext(),backgroundColor);
}

@Override
public void draw(Canvas canvas, CharSequence text, int start, int end,
	float x, int top, int y, int bottom, Paint paint) {
	
	paint.setTypeface(tf);
	Paint.FontMetricsInt fm = paint.getFontMetricsInt();
    // Example: ascent -20, top -24, descent 5 gives textHeight max(4, 5) = 5; with baseline y 30,
    // newTop = 30 - 20 - 5 + 1 = 6 and newBottom = 35.
    int textHeight = Math.max((fm.ascent - fm.top), fm.descent) ;
    int newTop = (y + fm.ascent - textHeight) + 1;
    int newBottom = y + textHeight;
    // A box above the canvas top is clamped to 0 and its bottom is raised by the same amount, e.g.
    // newTop -3 and bottom 35 become 0 and 32.
    if (newTop < 0){
        newBottom += newTop;
        newTop = 0;
    }
	RectF rect = new RectF(x, newTop, widthSpan + x,newBottom);
	
	paint.setColor(resourceBackgroundColor);
	
	canvas.drawRoundRect(rect, radius, radius, paint);
	
	paint.setColor(Color.WHITE);
	// Starting one radius right of x centres the text in the width getSize reserved.
	canvas.drawText(text, start, end, x + radius, y, paint);
}

@Override
public int getSize(Paint paint, CharSequence text, int start, int end,
		Paint.FontMetricsInt fm) {
	
	
	
	paint.setTypeface(tf);
	// The typeface is set before measuring so the width matches the bold font draw uses; fm is
	// left unchanged.
	widthSpan = measureText(paint,  text,  start,  end);
	return widthSpan;
}


private int measureText(Paint paint, CharSequence text, int start, int end) {
	// The cast truncates the fractional text width before adding both padding radii.
	return (int) paint.measureText(text, start, end) + (radius *2);
}
}
