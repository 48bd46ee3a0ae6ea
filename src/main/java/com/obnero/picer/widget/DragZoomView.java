/*
 * A movable, resizable and rotatable text box that the view itself draws: text centered in a frame
 * inset by padding, with close, rotate and zoom icons at three corners and arrow handles on the
 * edges. onDraw rebuilds every hit rectangle on each pass, and onTouch tests the down point
 * against those rectangles to pick a region. Later move events in that region shift, resize or
 * rotate the view by calling layout or setRotation with a working copy of its bounds. Styling
 * setters change the two paints, and some of them grow or shrink the layout so the text keeps its
 * padding.
 */
package com.obnero.picer.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.obnero.picer.R;
import com.obnero.picer.OnCloseListener;
import com.obnero.picer.SvgBitmapLoader;
import com.obnero.picer.DensityUtils;
import com.obnero.picer.AngleUtils;
import com.obnero.picer.ScreenUtils;

public class DragZoomView extends View implements View.OnTouchListener {
	private String text;
	private TextPaint textPaint;
	private TextPaint strokePaint;

	private int contentWidth;
	private int contentHeight;
	private int padding;
	private int minWidth;
	/**
	 * Region code chosen by hitTest on ACTION_DOWN; 0 means no region, so move events do nothing
	 * until the next down.
	 */
	private int touchRegion;
	private float scale = 1;
	private float startSpacing;
	private int pointerCount = 0;
	private boolean pointerUp;

	private OnCloseListener closeListener;

	private Point center;
	private Paint framePaint;
	private BitmapDrawable zoomIcon;
	private BitmapDrawable closeIcon;
	private BitmapDrawable rotateIcon;
	private BitmapDrawable leftArrowIcon;
	private BitmapDrawable rightArrowIcon;
	private Paint bitmapPaint;

	private RectF frameRect;
	private RectF closeRect;
	private RectF rotateRect;
	private RectF zoomRect;
	private RectF leftArrowRect;
	private RectF topArrowRect;
	private RectF rightArrowRect;
	private RectF bottomArrowRect;
	private int handleSize;

	private Point downPoint;
	private Point lastRawPoint;
	/**
	 * Working copy of the layout bounds, snapshotted on each down and changed in place by the
	 * resize and translate helpers before each layout call.
	 */
	private int viewLeft, viewTop, viewRight, viewBottom;
	private float rotation;
	/**
	 * Frame width over height, captured on down so that every resize during one gesture keeps that
	 * gesture's starting ratio.
	 */
	private float aspectRatio;

	private float shadowDx = DensityUtils.dp2px(1);
	private float shadowDy = -DensityUtils.dp2px(1);
	private int shadowColor = Color.BLACK;
	private float shadowRadius = 6;
	private int shadowAlpha = 178;
	/**
	 * Built from shadowAlpha and shadowColor, so it must stay declared after them; setShadowAlpha
	 * rebuilds it.
	 */
	private int shadowArgb = Color.argb(shadowAlpha, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor));
	private int screenSize;
	/**
	 * Once set, onDraw still draws the text but skips the frame and icons; the hit rectangles keep
	 * their last drawn values.
	 */
	private boolean dismissed;

	public DragZoomView(Context context) {
		this(context, null);
	}

	public DragZoomView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DragZoomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		// Rendering uses a software layer for the whole view.
		setLayerType(LAYER_TYPE_SOFTWARE, null);

		framePaint = new Paint();
		framePaint.setAntiAlias(true);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(DensityUtils.dp2px(1));
		framePaint.setColor(Color.parseColor("#666666"));

		bitmapPaint = new Paint();
		bitmapPaint.setStyle(Paint.Style.FILL);
		bitmapPaint.setAntiAlias(true);

		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.WHITE);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setTextSize(DensityUtils.dp2px(25));
		textPaint.setTextAlign(Paint.Align.CENTER);

		strokePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		strokePaint.setColor(Color.BLACK);
		strokePaint.setStrokeWidth(0);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setTextSize(DensityUtils.dp2px(25));
		strokePaint.setTextAlign(Paint.Align.CENTER);

		zoomIcon = SvgBitmapLoader.getBitmapDrawable(context, R.drawable.svg_zoom);
		closeIcon = SvgBitmapLoader.getBitmapDrawable(context, R.drawable.svg_close);
		rotateIcon = SvgBitmapLoader.getBitmapDrawable(context, R.drawable.svg_rotate);
		leftArrowIcon = SvgBitmapLoader.getBitmapDrawable(context, R.drawable.svg_cute_left);
		rightArrowIcon = SvgBitmapLoader.getBitmapDrawable(context, R.drawable.svg_cute_right);

		// With a 1080 px wide screen, padding is 54 and handleSize is 27; padding is also the side
		// length of each corner icon.
		padding = ScreenUtils.getScreenWidth() / 20;
		handleSize = ScreenUtils.getScreenWidth() / 40;

		setClickable(true);
		setOnTouchListener(this);

		// The default width is a tenth of the screen width (1080 gives 108), used until setText
		// measures real text.
		contentWidth = ScreenUtils.getScreenWidth() / 2;
		contentWidth = contentWidth / 5;

		// A width below this limit is never accepted by the resize helpers, which keeps some frame
		// between the two corner icons.
		minWidth = padding * 2 + DensityUtils.dp2px(5);

		screenSize = ScreenUtils.getScreenWidth();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The sizes from super are replaced by measureSize.
		setMeasuredDimension(measureSize(widthMeasureSpec, false), measureSize(heightMeasureSpec, true));
	}

	/**
	 * For wrap_content or unspecified specs the size comes from the content size set by setText
	 * (height stays 0 before that); for an exact spec the given size is used.
	 */
	private int measureSize(int measureSpec, boolean isHeight) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (specMode) {
			case MeasureSpec.UNSPECIFIED:
			case MeasureSpec.AT_MOST:
				result = isHeight ? contentHeight : contentWidth;
				break;
			case MeasureSpec.EXACTLY:
				result = specSize;
				break;
		}
		return result;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The frame is inset by padding on all sides, so the corner icons sit in the margin
		// outside it.
		frameRect = new RectF(padding, padding, getWidth() - padding, getHeight() - padding);
		if (!TextUtils.isEmpty(text)) {
			// The outline pass comes first so the fill is painted over it; with a stroke width of
			// 0 it is skipped.
			if (strokePaint.getStrokeWidth() != 0) {
				drawText(strokePaint, canvas);
			}
			drawText(textPaint, canvas);
		}

		if (dismissed) {
			return;
		}

		canvas.drawRect(frameRect.left, frameRect.top, frameRect.right, frameRect.bottom, framePaint);

		closeRect = new RectF(0, 0, padding, padding);
		// frameRect.width() + padding equals getWidth() - padding, so this is the padding-sized
		// square at the top-right corner; with width 300 and padding 54 it spans x 246 to 300.
		rotateRect = new RectF(frameRect.width() + padding, 0, frameRect.width() + padding * 2, padding);
		zoomRect = new RectF(frameRect.width() + padding, frameRect.height() + padding, frameRect.width() + padding * 2, frameRect.height() + padding * 2);
		canvas.drawBitmap(closeIcon.getBitmap(), new Rect(0, 0, closeIcon.getIntrinsicWidth(), closeIcon.getIntrinsicHeight()), closeRect, bitmapPaint);
		canvas.drawBitmap(rotateIcon.getBitmap(), new Rect(0, 0, rotateIcon.getIntrinsicWidth(), rotateIcon.getIntrinsicHeight()), rotateRect, bitmapPaint);
		canvas.drawBitmap(zoomIcon.getBitmap(), new Rect(0, 0, zoomIcon.getIntrinsicWidth(), zoomIcon.getIntrinsicHeight()), zoomRect, bitmapPaint);

		// Each handle is a handleSize square centered on the midpoint of one frame edge;
		// handleSize / 2 uses integer division.
		leftArrowRect = new RectF(padding - handleSize / 2, padding + frameRect.height() / 2 - handleSize / 2,
				padding + handleSize / 2, padding + frameRect.height() / 2 + handleSize / 2);
		topArrowRect = new RectF(padding + frameRect.width() / 2 - handleSize / 2, padding - handleSize / 2,
				padding + frameRect.width() / 2 + handleSize / 2, padding + handleSize / 2);
		rightArrowRect = new RectF(padding + frameRect.width() - handleSize / 2, padding + frameRect.height() / 2 - handleSize / 2,
				padding + frameRect.width() + handleSize / 2, padding + frameRect.height() / 2 + handleSize / 2);
		bottomArrowRect = new RectF(padding + frameRect.width() / 2 - handleSize / 2, padding + frameRect.height() - handleSize / 2,
				padding + frameRect.width() / 2 + handleSize / 2, padding + frameRect.height() + handleSize / 2);
		canvas.drawBitmap(leftArrowIcon.getBitmap(), new Rect(0, 0, leftArrowIcon.getIntrinsicWidth(), leftArrowIcon.getIntrinsicHeight()), leftArrowRect, bitmapPaint);
		canvas.drawBitmap(rightArrowIcon.getBitmap(), new Rect(0, 0, rightArrowIcon.getIntrinsicWidth(), rightArrowIcon.getIntrinsicHeight()), rightArrowRect, bitmapPaint);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only a change of width refits the text, to the frame's inner width w - 2 * padding.
		if (w != oldw && !TextUtils.isEmpty(text)) {
			textPaint.setTextSize(fitTextSize(textPaint, w - padding * 2, text));
			strokePaint.setTextSize(fitTextSize(strokePaint, w - padding * 2, text));
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Bounds, the frame center in view coordinates, rotation and aspect ratio are captured
		// before hitTest. frameRect and the other rectangles are only assigned in onDraw, so the
		// view must have been drawn before it is touched.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			viewLeft = v.getLeft();
			viewTop = v.getTop();
			viewRight = v.getRight();
			viewBottom = v.getBottom();

			downPoint = new Point((int) event.getX(), (int) event.getY());
			lastRawPoint = new Point((int) event.getRawX(), (int) event.getRawY());
			center = new Point((int) (frameRect.left + frameRect.width() / 2), (int) (frameRect.top + frameRect.height() / 2));
			rotation = v.getRotation();
			aspectRatio = frameRect.width() / frameRect.height();

			touchRegion = hitTest(downPoint);
		}
		handleTouch(v, event);
		invalidate();
		// Returning false lets the view's own onTouchEvent handle the event as well.
		return false;
	}

	// 命中测试
	protected int hitTest(Point point) {
		// The icons and handles are tested before the frame because half of each handle lies
		// inside frameRect; the first match wins.
		if (closeRect.contains(point.x, point.y)) {
			// close icon
			return 17;
		} else if (rotateRect.contains(point.x, point.y)) {
			// rotate icon
			return 18;
		} else if (zoomRect.contains(point.x, point.y)) {
			// zoom icon
			return 20;
		} else if (leftArrowRect.contains(point.x, point.y)) {
			// left handle
			return 21;
		} else if (topArrowRect.contains(point.x, point.y)) {
			// top handle
			return 22;
		} else if (rightArrowRect.contains(point.x, point.y)) {
			// right handle
			return 23;
		} else if (bottomArrowRect.contains(point.x, point.y)) {
			// bottom handle
			return 24;
		} else if (frameRect.contains(point.x, point.y)) {
			// inside the frame
			return 25;
		}
		return 0;
	}

	private void handleTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A down on the close icon calls the listener and clears the region, so the moves
				// that follow are ignored.
				if (touchRegion == 17 && closeListener != null) {
					closeListener.onClose();
					touchRegion = 0;
				}
				pointerCount = 1;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				pointerCount++;
				startSpacing = spacing(event);
				break;
			case MotionEvent.ACTION_POINTER_UP:
				pointerCount = -2;
				pointerUp = true;
				break;
			// Move deltas use raw screen coordinates, because the view itself moves while it is
			// dragged and its local coordinates would shift with it.
			case MotionEvent.ACTION_MOVE:
				if (touchRegion == 0) {
					return;
				}

				switch (touchRegion) {
					case 18:
						rotateView(v, new Point((int) event.getX(), (int) event.getY()));
						break;
					case 20:
						resizeBy(v, (int) event.getRawX() - lastRawPoint.x, (int) event.getRawY() - lastRawPoint.y);
						break;
					case 25:
						translate(v, (int) event.getRawX() - lastRawPoint.x, (int) event.getRawY() - lastRawPoint.y);
						break;
					case 21:
						resizeLeft(v, (int) event.getRawX() - lastRawPoint.x);
						break;
					case 23:
						resizeRight(v, (int) event.getRawX() - lastRawPoint.x);
						break;
				}

				// Stored after each move so the next delta is counted from this event and not from
				// the down point.
				lastRawPoint = new Point((int) event.getRawX(), (int) event.getRawY());
				break;
			case MotionEvent.ACTION_UP:
				touchRegion = 0;
				pointerCount = 0;
				break;
		}
	}

	/**
	 * Only the left edge moves, so the width changes and the height follows the fixed ratio. As in
	 * resizeBy, an edge that would leave the box below minWidth goes back to the current layout.
	 */
	private void resizeLeft(View v, int offset) {
		// Example: with left 100, right 400, minWidth 113 and an offset of 200, the width would be
		// 100, so viewLeft goes back to v.getLeft().
		viewLeft += offset;
		if (viewRight - viewLeft < minWidth) {
			viewLeft = v.getLeft();
		}
		fixAspectRatio();
		v.layout(viewLeft, viewTop, viewRight, viewBottom);
	}

	private void resizeRight(View v, int offset) {
		// Mirrors resizeLeft but moves only the right edge.
		viewRight += offset;
		if (viewRight - viewLeft < minWidth) {
			viewRight = v.getRight();
		}
		fixAspectRatio();
		v.layout(viewLeft, viewTop, viewRight, viewBottom);
	}

	private void translate(View v, int offsetX, int offsetY) {
		viewLeft += offsetX;
		viewTop += offsetY;
		viewRight += offsetX;
		viewBottom += offsetY;
		v.layout(viewLeft, viewTop, viewRight, viewBottom);
	}

	/**
	 * The angle AngleUtils gives for the frame center, the down point and the current point is
	 * added to the running rotation; the pivot is set to the frame center first so the box turns
	 * in place.
	 */
	private void rotateView(View v, Point point) {
		float offset = AngleUtils.getRotateAngle(center, downPoint, point);
		v.setPivotX(center.x);
		v.setPivotY(center.y);
		rotation += offset;
		v.setRotation(rotation);
	}

	/**
	 * 调整框体大小
	 *
	 * @param v 调整对象
	 * @param offsetX 横向偏移量
	 * @param offsetY 纵向偏移量
	 */
	private void resizeBy(View v, int offsetX, int offsetY) {
		if (offsetX == 0 && offsetY == 0) {
			return;
		}
		// Horizontal and vertical drag are summed and applied to both sides. Dragging 10 px right
		// and 5 px down gives 15, so the width grows by 30 while the center stays.
		int offset = offsetX + offsetY;
		viewLeft -= offset;
		viewRight += offset;
		// Each side is checked on its own against the current layout, so a shrink that is too
		// small falls back to the previous width.
		if (viewRight - viewLeft < minWidth) {
			viewLeft = v.getLeft();
		}
		if (viewRight - viewLeft < minWidth) {
			viewRight = v.getRight();
		}
		fixAspectRatio();
		v.layout(viewLeft, viewTop, viewRight, viewBottom);
	}

	/**
	 * 修复长宽比
	 */
	private void fixAspectRatio() {
		int height = viewBottom - viewTop;
		// Inner width over the ratio gives the wanted inner height; half the gap is moved to each
		// edge. Example: width 300, padding 54 and ratio 2 want 96, against a current inner height
		// of 92, so top and bottom each move 2. An odd gap loses 1 px to truncation.
		int wantHeight = (int) ((((viewRight - viewLeft - (padding * 2)) / aspectRatio) - (height - (padding * 2))) * 0.5f);
		viewTop -= wantHeight;
		viewBottom += wantHeight;
	}

	public void setOnCloseListener(OnCloseListener listener) {
		closeListener = listener;
	}

	/**
	 * 求两指距离
	 *
	 * @param event 事件
	 * @return 距离
	 */
	private float spacing(MotionEvent event) {
		// Distance between pointers 0 and 1, so the event must carry at least two pointers.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	public void setText(String text) {
		this.text = text;
		// Measured with the current text size plus padding on each side; requestLayout then lets
		// measureSize use these values under wrap_content.
		contentWidth = (int) measureTextWidth(textPaint, this.text) + padding * 2;
		contentHeight = (int) measureTextHeight(textPaint) + padding * 2;
		requestLayout();
		invalidate();
	}

	public String getText() {
		return text;
	}

	private void drawText(TextPaint paint, Canvas canvas) {
		if (text.contains("\n")) {
			String[] strings = text.split("\n");
			// Each line gets an equal band 2 * space tall and is centered in it. With 3 lines and
			// a frame 150 tall, space is 25 and the centers are at 25, 75 and 125 from the frame
			// top.
			float space = frameRect.height() / strings.length / 2;
			Paint.FontMetrics fontMetrics = paint.getFontMetrics();
			// The offset from the vertical center to the baseline that puts the glyph box, from
			// top to bottom, centered on that point.
			float baselineOffset = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
			float baseline = frameRect.top + space + baselineOffset;
			for (String string : strings) {
				canvas.drawText(string, frameRect.centerX(), baseline, paint);
				baseline += space * 2;
			}
		} else {
			Paint.FontMetrics fontMetrics = paint.getFontMetrics();
			float baselineOffset = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
			float baseline = frameRect.centerY() + baselineOffset;
			canvas.drawText(text, frameRect.centerX(), baseline, paint);
		}
	}

	/**
	 * 计算文字适合大小
	 *
	 * @param paint 画笔
	 * @param width 适合宽度
	 * @param text 文字
	 * @return 文字大小
	 */
	private float fitTextSize(Paint paint, int width, String text) {
		// The search starts at size 15 and steps by 1 until the measured width crosses the target.
		// Growing stops at the first size that reaches or passes the width, so the result can be
		// slightly too wide. The paint is left at the returned size.
		if (width <= 0) {
			return 0;
		}
		float textSize = 15;
		paint.setTextSize(textSize);
		if (measureTextWidth(paint, text) > width) {
			while (measureTextWidth(paint, text) > width) {
				textSize -= 1;
				paint.setTextSize(textSize);
			}
		} else {
			while (measureTextWidth(paint, text) < width) {
				textSize += 1;
				paint.setTextSize(textSize);
			}
		}

		return textSize;
	}

	/**
	 * 计算文字宽度
	 *
	 * @param paint 画笔
	 * @param text 文字
	 * @return 宽度
	 */
	private float measureTextWidth(Paint paint, String text) {
		// For multi-line text the width is the widest line; Java's split drops trailing empty
		// lines.
		if (text.contains("\n")) {
			String[] strings = text.split("\n");
			float width = 0;
			for (String string : strings) {
				width = Math.max(paint.measureText(string), width);
			}
			return width;
		} else {
			return paint.measureText(text);
		}
	}

	/**
	 * 计算文字高度
	 *
	 * @param paint 画笔
	 * @return 高度
	 */
	private float measureTextHeight(Paint paint) {
		// Each line counts as descent minus ascent; the line count comes from the text field, not
		// from a parameter.
		int count = 1;
		if (text.contains("\n")) {
			count = text.split("\n").length;
		}
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		float textHeight = fontMetrics.descent - fontMetrics.ascent;
		return textHeight * count;
	}

	private void adjustLayout(TextPaint paint) {
		if (textPaint == null) {
			return;
		}
		// Half the gap between the needed and current size goes to each side, keeping the center.
		// Text needing 400 px wide in a 360 px view gives bw = 20, so the left edge moves 20 left
		// and the right edge 20 right.
		int bw = ((int) measureTextWidth(paint, text) + padding * 2 - getWidth()) / 2;
		int bh = ((int) measureTextHeight(paint) + padding * 2 - getHeight()) / 2;
		layout(getLeft() - bw, getTop() - bh, getRight() + bw, getBottom() + bh);
	}

	public void setTypeface(Typeface typeface) {
		if (textPaint != null) {
			textPaint.setTypeface(typeface);
		}
		if (strokePaint != null) {
			strokePaint.setTypeface(typeface);
		}
		adjustLayout(textPaint);
		invalidate();
	}

	public void setTextColor(int color) {
		if (textPaint == null) {
			return;
		}
		textPaint.setColor(color);
		invalidate();
	}

	public void setStrokeColor(int color) {
		if (strokePaint == null) {
			return;
		}
		strokePaint.setColor(color);
		invalidate();
	}

	public void setStrokeWidth(int width) {
		if (strokePaint == null) {
			return;
		}
		// The given width is halved with truncation, so 3 becomes 1 and 1 becomes 0, which turns
		// off the outline pass in onDraw.
		strokePaint.setStrokeWidth((int) (width * 0.5f));
		adjustLayout(strokePaint);
		invalidate();
	}

	public void setTextAlpha(int alpha) {
		// The input is a percentage: 50 maps to 127 and 100 to 255.
		alpha = (int) (alpha * 255 * 0.01f);
		if (textPaint != null) {
			textPaint.setAlpha(alpha);
		}
		if (strokePaint != null) {
			strokePaint.setAlpha(alpha);
		}
		invalidate();
	}

	public void setShadowRadius(int radius) {
		if (textPaint == null) {
			return;
		}
		// Half the given value, truncated and raised to at least 1, so both 1 and 2 give radius 1.
		shadowRadius = (int) (radius * 50 * 0.01f);
		if (shadowRadius < 1) {
			shadowRadius = 1;
		}
		textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowArgb);
		strokePaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowArgb);
		invalidate();
	}

	public void setShadowAlpha(int alpha) {
		if (textPaint == null) {
			return;
		}
		// Percentage mapped to 0 to 255; the shadow keeps the color in shadowColor.
		shadowAlpha = (int) (alpha * 255 * 0.01f);
		shadowArgb = Color.argb(shadowAlpha, Color.red(shadowColor), Color.green(shadowColor), Color.blue(shadowColor));
		textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowArgb);
		strokePaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowArgb);
		invalidate();
	}

	public void dismiss() {
		dismissed = true;
		// postInvalidate queues the redraw on the UI thread, so this may be called from another
		// thread.
		postInvalidate();
	}

	public Paint getTextPaint() {
		return textPaint;
	}

	public Paint getTextStrokePaint() {
		return strokePaint;
	}

	public RectF getFrameRectPosition() {
		// Frame bounds in parent coordinates, taken from layout bounds that do not include the
		// view's rotation.
		return new RectF(getLeft() + padding, getTop() + padding, getRight() - padding, getBottom() - padding);
	}
}
