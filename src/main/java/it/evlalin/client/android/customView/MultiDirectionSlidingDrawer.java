/*
 * Lays out a handle and a content view as a drawer along one axis and moves them between an open
 * position and a closed position. The constructor reads the axis and side from the direction
 * attribute, and onFinishInflate finds both children by id. onMeasure gives the content the room
 * left by the handle and the top offset, and onLayout places both views at the current position.
 * toggle jumps at once through a relayout, while animateOpen and animateClose post a frame
 * message; doAnimation shifts both views by a fixed step and posts again until the target is
 * reached.
 */
package it.evlalin.client.android.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import it.evlalin.client.android.StyleableAttrs;

/**
 * A drawer that slides its content in from one side of the screen, pulled by a handle view. The
 * direction is rightToLeft (0), bottomToTop (1), leftToRight (2) or topToBottom (3); a tap on the
 * handle opens or closes it with an animation.
 */
public class MultiDirectionSlidingDrawer extends ViewGroup {

	/** Told when the drawer starts and ends moving. */
	public static interface OnDrawerScrollListener {
		void onScrollStarted();
		void onScrollEnded();
	}

	/**
	 * Each frame is posted 16 ms after the previous one, and a full move takes about 10 steps, so
	 * an animation lasts roughly 160 ms plus handler delay.
	 */
	private static final int FRAME_MS = 16;
	private static final int FRAMES = 10;

	private final int handleId, contentId, bottomOffset, topOffset, handlerTopOffset;
	private final boolean vertical, invert, allowSingleTap;
	private View handle, content;
	private final DrawerHandler handler = new DrawerHandler(this);
	private OnDrawerScrollListener scrollListener;
	boolean locked;
	/**
	 * This is the target state. It is set when an animation starts, so isOpened already reports
	 * the new state while the drawer is still moving.
	 */
	boolean expanded;
	private boolean animating;
	/**
	 * Coordinate of the handle's leading edge along the drawer's axis, within this view.
	 */
	private int position;

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.MultiDirectionSlidingDrawer, defStyle, 0);
		int direction = a.getInt(StyleableAttrs.MultiDirectionSlidingDrawer_direction, 1);
		// Odd directions (1, 3) are vertical and directions 2 and 3 are inverted, so the default 1
		// is vertical and not inverted.
		vertical = direction % 2 == 1;
		invert = direction >= 2;
		handleId = a.getResourceId(StyleableAttrs.MultiDirectionSlidingDrawer_handle, 0);
		contentId = a.getResourceId(StyleableAttrs.MultiDirectionSlidingDrawer_content, 0);
		// getDimension returns pixels as a float, and the cast drops the fraction.
		bottomOffset = (int) a.getDimension(StyleableAttrs.MultiDirectionSlidingDrawer_bottomOffset, 0);
		topOffset = (int) a.getDimension(StyleableAttrs.MultiDirectionSlidingDrawer_topOffset, 0);
		handlerTopOffset = (int) a.getDimension(StyleableAttrs.MultiDirectionSlidingDrawer_handlerTopOffset, 0);
		allowSingleTap = a.getBoolean(StyleableAttrs.MultiDirectionSlidingDrawer_allowSingleTap, true);
		a.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		handle = findViewById(handleId);
		content = findViewById(contentId);
		// With allowSingleTap false, the handle gets no click listener, so only toggle or the
		// animate methods move the drawer.
		if (allowSingleTap) {
			handle.setOnClickListener(new DrawerClickListener(this));
		}
	}

	public void setOnDrawerScrollListener(OnDrawerScrollListener listener) {
		scrollListener = listener;
	}

	public boolean isOpened() {
		return expanded;
	}

	/** Opens or closes at once, without animation. */
	public void toggle() {
		// Clearing animating lets onLayout snap position to the new end, and it makes doAnimation
		// ignore any frame message still pending.
		expanded = !expanded;
		animating = false;
		requestLayout();
	}

	void animateOpen() {
		startAnimation(true);
	}

	public void animateClose() {
		startAnimation(false);
	}

	private void startAnimation(boolean open) {
		expanded = open;
		animating = true;
		if (scrollListener != null) {
			scrollListener.onScrollStarted();
		}
		// Removing a pending frame first keeps only one chain of frames running, so a second open
		// or close does not double the speed.
		handler.removeMessages(1000);
		handler.sendMessageAtTime(handler.obtainMessage(1000), SystemClock.uptimeMillis() + FRAME_MS);
	}

	/** Moves the handle and content one frame towards the open or closed place. */
	void doAnimation() {
		if (!animating) {
			return;
		}
		int target = expanded ? openPosition() : closedPosition();
		// The step is a tenth of the travel, and at least 1. For example, with height 800, a
		// handle of 50 and no offsets, travel is 750 and the step is 75.
		int step = Math.max(1, Math.abs(openPosition() - closedPosition()) / FRAMES);
		// When the target is within one step, the drawer lands exactly on it instead of
		// overshooting.
		int next = Math.abs(target - position) <= step ? target : position + (target > position ? step : -step);
		moveTo(next);
		if (next == target) {
			animating = false;
			if (scrollListener != null) {
				scrollListener.onScrollEnded();
			}
		} else {
			// Posts the same message again until the target is reached.
			handler.sendMessageAtTime(handler.obtainMessage(1000), SystemClock.uptimeMillis() + FRAME_MS);
		}
	}

	private int length() {
		return vertical ? getHeight() : getWidth();
	}

	private int handleLength() {
		return vertical ? handle.getMeasuredHeight() : handle.getMeasuredWidth();
	}

	private int openPosition() {
		// Not inverted, the drawer opens at topOffset and closes with the handle at the far edge
		// plus bottomOffset. Inverted, it opens with the handle at the far edge and closes at
		// -bottomOffset.
		return invert ? length() - handleLength() : topOffset;
	}

	private int closedPosition() {
		return invert ? -bottomOffset : length() - handleLength() + bottomOffset;
	}

	private void moveTo(int p) {
		int delta = p - position;
		position = p;
		if (vertical) {
			handle.offsetTopAndBottom(delta);
			content.offsetTopAndBottom(delta);
		} else {
			handle.offsetLeftAndRight(delta);
			content.offsetLeftAndRight(delta);
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// The handle is measured first because handleLength reads its measured size.
		measureChild(handle, widthMeasureSpec, heightMeasureSpec);
		// The content fills the axis minus the handle and topOffset. For example, 800 - 50 - 0
		// gives 750.
		int contentLength = (vertical ? height : width) - handleLength() - topOffset;
		content.measure(MeasureSpec.makeMeasureSpec(vertical ? width : contentLength, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(vertical ? contentLength : height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// During an animation the current position is kept, so a relayout does not make the views
		// jump to the end.
		if (!animating) {
			position = expanded ? openPosition() : closedPosition();
		}
		int hw = handle.getMeasuredWidth(), hh = handle.getMeasuredHeight();
		int cw = content.getMeasuredWidth(), ch = content.getMeasuredHeight();
		if (vertical) {
			// The handle is centred across the axis. For example, a width of 480 and a handle of
			// 80 give x = 200.
			int hx = (r - l - hw) / 2;
			handle.layout(hx, position, hx + hw, position + hh);
			// The content sits after the handle, or before it when inverted, so the two move
			// together.
			int cy = invert ? position - ch : position + hh;
			content.layout(0, cy, cw, cy + ch);
		} else {
			handle.layout(position, handlerTopOffset, position + hw, handlerTopOffset + hh);
			int cx = invert ? position - cw : position + hw;
			content.layout(cx, 0, cx + cw, ch);
		}
	}
}
