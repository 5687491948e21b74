/*
 * Lets the user pick a count from 1 up to the table count passed in the launching Intent, then
 * returns that count to the caller. init reads the extras, sets the NumberPicker's range and keeps
 * selCnt in step with the wheel. Both the confirm button and the back key finish with RESULT_OK.
 * They return "selcnt" together with the unchanged "selPos", so the caller can tell which row the
 * count belongs to.
 */
package cdms.Appsis.Dongdongwaimai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;

import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.Util;

public class ReNumberPicker extends Activity {

	private NumberPicker np;
	private int tableCnt;
	/**
	 * Starts at 1 to match the picker's initial value, so confirming without scrolling still
	 * returns 1.
	 */
	private int selCnt = 1;
	private int selPosition;
	private Button btn_confirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// no title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_number_picker);
		init();
	}

	private void init() {
		if (getIntent() != null) {
			// 记录可选的餐桌数量
			tableCnt = Util.toInteger(getIntent().getStringExtra("re_able_tbl_cnt"));
			// selPos is only carried through and handed back unchanged on both exit paths.
			selPosition = getIntent().getIntExtra("selPos", 0);
			CLog.write("selPosition=" + selPosition + ",tableCnt=" + tableCnt);
		}

		np = (NumberPicker) findViewById(R.id.numer_picker);
		btn_confirm = (Button) findViewById(R.id.btn_confirm);
		try {
			// set the max value
			np.setMaxValue(tableCnt);
			// set the min value
			np.setMinValue(1);
			// wrap around from the max value back to the min value
			np.setWrapSelectorWheel(true);
			// 设置初始选中的值为1
			np.setValue(1);
			// 根据滑动修改选中的值
			np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
				@Override
				public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
					System.out.println("NumberPicker-oldVal=" + oldVal);
					System.out.println("NumberPicker-newVal=" + newVal);
					selCnt = newVal;
				}
			});
		} catch (IllegalArgumentException iae) {
			// If setting the range throws, the listener below is never attached, so selCnt stays 1
			// whatever the wheel shows.
			CLog.write("tableCnt=" + tableCnt);
		} catch (IllegalStateException ise) {
			CLog.write("error=" + ise.toString());
		} catch (NullPointerException npe) {
		}

		btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("selcnt", selCnt);
				intent.putExtra("selPos", selPosition);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
	}

	/** 返回键监听 */
	public void onBackPressed() {
		// Back behaves like confirm: it reports RESULT_OK with the current selection instead of
		// cancelling.
		Intent intent = new Intent();
		intent.putExtra("selcnt", selCnt);
		intent.putExtra("selPos", selPosition);
		setResult(Activity.RESULT_OK, intent);
		finish();
		System.out.println("NumberPicker-onBackPressed");
	}

}
