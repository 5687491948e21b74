package cdms.Appsis.Dongdongwaimai.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A pager whose tab-driven smooth scrolls run at twice the usual duration.
 */
public class SlowViewPager extends CustomViewPager {

	public SlowViewPager(Context context) {
		super(context);
		setScrollDurationFactor(2);
	}

	public SlowViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScrollDurationFactor(2);
	}
}
