/*
 * Shows a full-screen loading overlay with a frame animation, placed either over an activity's
 * content or inside a given layout. show() and hide() only post messages. The handler attaches the
 * inflated view on the first show and toggles its visibility afterwards, so every view change runs
 * on the handler's looper thread.
 */
package cdms.Appsis.Dongdongwaimai.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cdms.Appsis.Dongdongwaimai.R;

public class CustomLoading  implements View.OnTouchListener{

	private Activity xActivity = null;
	private View xView = null;
	private ViewGroup xLayout = null;
	private boolean isFirst = true;
	/**
	 * show() sets this at once, but only the handled HIDE message clears it, so isShowing() stays
	 * true until that message runs.
	 */
	private boolean isShow = false; 
	private final int ACTIVITY = 1;
	private final int LAYOUT = 2;
	private final int HIDE = 3;
	private int iMode = 0;
	private ImageView img_progress;
	// 프레임 드로어블
	private AnimationDrawable frame;   

	@SuppressWarnings("deprecation")
	private Handler xHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
			case ACTIVITY:
				xView.setFocusable(true);
				// The overlay is attached only once. Later shows reuse the attached view by making
				// it visible again.
				if (isFirst)
				{
					xActivity.addContentView(xView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
					isFirst = false;
				}
				else
					xView.setVisibility(xView.VISIBLE);
				break;
			case LAYOUT:
				xView.setFocusable(true);
				if (isFirst)
				{
					xLayout.addView(xView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
					isFirst = false;
				}
				else
					xView.setVisibility(xView.VISIBLE);
				break;
			case HIDE:
				xView.setVisibility(xView.GONE); 
				xView.setFocusable(false);
				isShow = false;
				break;
			} 
		}
	};

	public CustomLoading(Activity activity)
	{
		iMode = ACTIVITY;
		xView = View.inflate(activity, R.layout.activity_loading, null);
		xView.setOnTouchListener(this);
		xActivity = activity;
		img_progress = (ImageView) xView.findViewById(R.id.img_progress);
		// The image's background must be an AnimationDrawable set in the layout, or this cast
		// fails.
		frame = (AnimationDrawable) img_progress.getBackground();
	}

	public CustomLoading(Context context, View layout)
	{
		iMode = LAYOUT;
		xView = View.inflate(context, R.layout.activity_loading, null);
		xView.setOnTouchListener(this);
		xLayout = (ViewGroup)layout;
		img_progress = (ImageView) xView.findViewById(R.id.img_progress);
		frame = (AnimationDrawable) img_progress.getBackground();
	}

	public void show()
	{ 
		// Calls made while the overlay is shown do nothing, so the view is never added twice.
		if (!isShow)
		{
			isShow = true;
			xHandler.sendEmptyMessage(iMode);
			frame.start();
		}
	}

	private void setGravity()
	{ 
	}

	public void hide()
	{  
		xHandler.sendEmptyMessage(HIDE); 
		frame.stop(); 
	}

	public boolean isShowing()
	{
		return isShow;
	} 

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		// Returning true consumes every touch, so content under the overlay receives none while it
		// is visible.
		return true;
	}
}
