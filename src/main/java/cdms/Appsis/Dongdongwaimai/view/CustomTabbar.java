/*
 * Builds a horizontal row of equal-width tab buttons inside an inflated layout and reports taps to
 * a listener, passing the tab's index as a string. The three-argument constructor records the
 * button count and the label set. buttonCreate() must then be called with the inflated view before
 * focusButton(), because it fills the button list that both click handling and focusButton() read.
 * Selecting a tab resets every button to dark gray, highlights the chosen one and notifies the
 * listener.
 */
package cdms.Appsis.Dongdongwaimai.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.util.ModelUtil;

import java.util.ArrayList;

public class CustomTabbar extends LinearLayout {
	private LinearLayout li_tabbar_button;
	private Context contxt;
	/**
	 * Only the three-argument constructor sets this. The XML constructors leave it at zero and
	 * leave btnType null.
	 */
	private int btnCount;
	private CustomClickListener customclick;
	private String btnType;
	private String[] favorieBtnItem = {"단골가게", "선호상품"};
	private String[] orderdetailBtnItem = {"배송상황", "주문내역"};
	private ArrayList<TextView> alButton;

	public CustomTabbar(Context context, int count, String type) {
		super(context);
		contxt = context;
		btnCount = count; // 버튼 갯수
		btnType = type;
		init();
	}

	public CustomTabbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		contxt = context;
		init();
	}

	public CustomTabbar(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
		contxt = context;
		init();
	}

	public View init() {
		alButton = new ArrayList<TextView>();
		View v = inflate(contxt, R.layout.custom_tabbar, this);

		return v;

	}

	public void setCustomEventListener(CustomClickListener click) {
		customclick = click;
	}

	// 버튼 생성
	public void buttonCreate(View v, final CustomClickListener click) {
		final int width = ModelUtil.getDeviceWidth(contxt);
		setCustomEventListener(click);
		final String btnTypeTmp = btnType;

		li_tabbar_button = (LinearLayout) v
				.findViewById(R.id.li_tabbar_button);

		for (int i = 0; i < btnCount; i++) {

			final TextView btn = new TextView(v.getContext());
			// Each button gets an equal share of the device width at a fixed height of 150 px. For
			// example, a 1080 px screen with 3 buttons gives each button 360 px.
			btn.setLayoutParams(new LinearLayout.LayoutParams(width / btnCount, 150));

			String btnString = "";

			// The two fixed label sets hold two entries each, so these types need a count of at
			// most 2. Any other type takes its labels from string resources, and the third and
			// later buttons share one label.
			if (btnTypeTmp.equals("즐겨찾기")) {
				btnString = favorieBtnItem[i];
			} else if (btnTypeTmp.equals("주문상세")) {
				btnString = orderdetailBtnItem[i];
			} else {
				if(i == 0)
				{
					btnString = contxt.getString(R.string.goods_menu);
				}
				else if(i == 1)
				{
					btnString = contxt.getString(R.string.store_approciate);
				}
				else
				{
					btnString = contxt.getString(R.string.store_help);
				} 
			}

			btn.setText(btnString);
			btn.setTextColor(Color.WHITE);
			btn.setGravity(Gravity.CENTER);
			// The tag holds the button's index as a string, which the click handler matches and
			// passes on to the listener.
			btn.setTag(String.valueOf(i));
			btn.setBackgroundColor(Color.DKGRAY);
			alButton.add(btn);
			btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Every button is reset first so that only the tapped one ends up highlighted.
					for (int j = 0; j < btnCount; j++) {
						alButton.get(j).setBackgroundColor(Color.DKGRAY);
					}
					// Only tags 0 to 3 call the listener and set the highlight. A fifth or later
					// button just clears all highlights.
					if (((String) btn.getTag()).equals("0")) {
						System.out.println("kkm-000");
						customclick.CustomClick((String) btn.getTag());
						btn.setBackgroundResource(R.drawable.tab_select);
					} else if (((String) btn.getTag()).equals("1")) {
						System.out.println("kkm-111");
						customclick.CustomClick((String) btn.getTag());
						btn.setBackgroundResource(R.drawable.tab_select);
					} else if (((String) btn.getTag()).equals("2")) {
						System.out.println("kkm-222");
						customclick.CustomClick((String) btn.getTag());
						btn.setBackgroundResource(R.drawable.tab_select);
					} else if (((String) btn.getTag()).equals("3")) {
						System.out.println("kkm-333");
						customclick.CustomClick((String) btn.getTag());
						btn.setBackgroundResource(R.drawable.tab_select);
					} 
				}
			});

			li_tabbar_button.addView(btn);
		}

	}

	public interface CustomClickListener {
		public void CustomClick(String value);
		
	}  

	/**
	 * Selects a tab from code the same way a tap does, including the listener call. idx must be
	 * below the number of created buttons, and a listener must already be set.
	 */
	public void focusButton(int idx) {
		for (int j = 0; j < btnCount; j++) {
			alButton.get(j).setBackgroundColor(Color.DKGRAY);
		}
		alButton.get(idx).setBackgroundResource(R.drawable.tab_select);
		customclick.CustomClick((String) alButton.get(idx).getTag());
	}
}
