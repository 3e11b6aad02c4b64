/*
 * Draws a light full ring and, over it, a green arc starting at the top whose sweep is the
 * progress count in degrees, plus white text centred in the view. incrementProgress raises the
 * count by one and setText changes the label; each calls invalidate so the next draw shows it.
 * LevelGridTest shows 288 steps drawn for a level four fifths done.
 */
package milelor.geoquiz.layout.helpers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

//round progress view: the arc of the progress so far, in degrees, with a text in its middle
public class ProgressWheel extends View {

	private int progress = 0;
	private String text = "";
	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		rimPaint.setStyle(Paint.Style.STROKE);
		// Stroke widths and text size are in dp scaled by density; on a density-2 screen the ring
		// is 8 px wide.
		rimPaint.setStrokeWidth(4 * density);
		rimPaint.setColor(0xFFDDDDDD);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(4 * density);
		barPaint.setColor(0xFF3D8B37);
		textPaint.setColor(0xFFFFFFFF);
		textPaint.setTextSize(12 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void incrementProgress() {
		progress++;
		invalidate();
	}

	public void setText(String text) {
		this.text = text;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The stroke is drawn centred on the oval. Insetting by the full stroke width keeps it
		// inside the view's edges.
		float inset = rimPaint.getStrokeWidth();
		bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
		canvas.drawArc(bounds, 0, 360, false, rimPaint);
		// Angle 0 points right and angles grow clockwise, so -90 starts at the top. A progress of
		// 288 sweeps four fifths of the way round.
		canvas.drawArc(bounds, -90, progress, false, barPaint);
		// ascent is negative and descent positive, so this baseline puts the text's middle at the
		// view's centre. For example, a height of 100, ascent -11 and descent 3 give a baseline of
		// 54.
		canvas.drawText(text, getWidth() / 2f, (getHeight() - textPaint.ascent() - textPaint.descent()) / 2f, textPaint);
	}
}
