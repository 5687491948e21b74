/*
 * Swaps ViewPager's private scroller, through reflection, for one that multiplies every requested
 * scroll duration by a factor. If reflection fails the pager keeps its normal scroller, and
 * setting the factor does nothing.
 */
package cdms.Appsis.Dongdongwaimai.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A ViewPager whose programmatic smooth scrolls take setScrollDurationFactor times as long.
 */
public class CustomViewPager extends ViewPager {

	private ScrollerCustomDuration scroller;

	public CustomViewPager(Context context) {
		super(context);
		postInitViewPager();
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		postInitViewPager();
	}

	private void postInitViewPager() {
		try {
			// Reads ViewPager's private fields "mScroller" and "sInterpolator" by name, so the new
			// scroller keeps the pager's usual easing curve.
			Field fScroller = ViewPager.class.getDeclaredField("mScroller");
			fScroller.setAccessible(true);
			Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
			interpolator.setAccessible(true);
			scroller = new ScrollerCustomDuration(getContext(), (Interpolator) interpolator.get(null));
			fScroller.set(this, scroller);
		} catch (Exception e) {
			// Any reflection error leaves scroller null, which turns setScrollDurationFactor into
			// a no-op.
			scroller = null;
		}
	}

	public void setScrollDurationFactor(double factor) {
		if (scroller != null) {
			scroller.factor = factor;
		}
	}

	static class ScrollerCustomDuration extends Scroller {
		double factor = 1;

		ScrollerCustomDuration(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			// With factor 2, a requested 250 ms scroll runs for (int) (250 * 2) = 500 ms.
			super.startScroll(startX, startY, dx, dy, (int) (duration * factor));
		}
	}
}
