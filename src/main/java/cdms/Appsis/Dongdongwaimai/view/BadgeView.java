/*
 * FrameLayout subclass whose three constructors only store the context. init has an empty body.
 */
package cdms.Appsis.Dongdongwaimai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BadgeView extends FrameLayout {

	private Context mContxt;
	
	public BadgeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContxt = context;
		
	}

	public BadgeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContxt = context;
		
	}

	public BadgeView(Context context) {
		super(context);
		mContxt = context;
		
	}
	
	public void init(){
	}

}
