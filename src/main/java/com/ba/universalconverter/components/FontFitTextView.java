package com.ba.universalconverter.components;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ba.universalconverter.R;

/**
 * Text view that shrinks or grows its font so a single line of text fits the view's width and
 * height.
 */
public class FontFitTextView extends HorizontalScrollingTextView {

	private Paint mTestPaint;

	/**
	 * @see android.widget.TextView#TextView(Context)
	 */
	public FontFitTextView(final Context context) {
		super(context);
		initialise();
	}

	/**
	 * @see android.widget.TextView#TextView(Context, AttributeSet)
	 */
	public FontFitTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initialise();
	}

	/**
	 * Create a helper Paint object to perform measurements.
	 */
	private void initialise() {
		mTestPaint = new Paint();
		// The measuring paint copies the view paint so typeface and style match. The text size is
		// then changed only on this copy.
		mTestPaint.set(getPaint());
		setIncludeFontPadding(false);
	}

	/**
	 * Calculate a new font size to render a particular text string.
	 * 
	 * @param text The text to render.
	 * @param availableWidth The width available for text rendering.
	 */
	private void refitText(String text, int availableWidth) {
		if (availableWidth <= 0)
			return;

		int finalWidth = availableWidth - getPaddingLeft() - getPaddingRight();
		// The starting upper bound is the view height, so text never grows taller than the view.
		// If the height is not larger than the lower bound, the loop is skipped and the lower
		// bound is used.
		float targetHeight = getHeight() - getPaddingBottom() - getPaddingTop();
		float trySize;
		float lowerBound = getResources().getDimension(R.dimen.main_value_source_text_size);
		float upperBound = targetHeight;

		mTestPaint.set(getPaint());
		// Binary search over text size, stopping when the range is under half a pixel. The result
		// is the largest size tried whose measured width stays below the available width, never
		// smaller than the dimension resource.
		while ((upperBound - lowerBound) > 0.5f) {
			trySize = (lowerBound + upperBound) / 2;
			mTestPaint.setTextSize(trySize);
			if (mTestPaint.measureText(text) >= finalWidth) {
				upperBound = trySize;
			} else {
				lowerBound = trySize;
			}
		}

		// Negative bottom padding of half the descent pulls the baseline down. For example, a
		// descent of 10 px gives a bottom padding of -5 px.
		setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), -(mTestPaint.getFontMetricsInt().descent / 2));
		setTextSize(TypedValue.COMPLEX_UNIT_PX, lowerBound);
	}

	/* (non-Javadoc)
	 * @see android.widget.TextView#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = getMeasuredHeight();
		refitText(this.getText().toString(), parentWidth);
		// The width is forced to the full size from the parent spec, so the fitted text always has
		// the whole parent width to fill.
		this.setMeasuredDimension(parentWidth, height);
	}

	/* (non-Javadoc)
	 * @see android.widget.TextView#onSizeChanged(int, int, int, int)
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (w != oldw) {
			refitText(this.getText().toString(), w);
		}
	}

	/* (non-Javadoc)
	 * @see android.widget.TextView#onTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		// getWidth() is 0 before the first layout, so refitText returns without doing anything
		// until onSizeChanged runs.
		refitText(text.toString(), this.getWidth());
	}

}
