/*
 * Shows a month grid for picking a day and returns the picked day to the caller. It starts at the
 * date passed in the "date" extra, parsed by fixed character positions. The year, 0-based month
 * and day live in sltDate, which the previous and next buttons change. After every change,
 * setDate() refills the 42 day buttons from the shared Calendar. Tapping a numbered cell sends the
 * date back with RESULT_OK and finishes the activity, and the close button finishes it with a
 * slide animation.
 */
package cdms.Appsis.Dongdongwaimai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.util.DateUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CalendarActivity extends Activity {
	/**
	 * Three slots filled by setDate(): at I_SDAY the count of blank cells before day 1, at I_CDAY
	 * the number of days in the month, and at I_TODAY the selected day.
	 */
	private int iDate[];
	public static final int I_SDAY = 0;
	public static final int I_CDAY = 1;
	public static final int I_TODAY = 2;
	/**
	 * YEAR and MONTH index into sltDate, and sltDate[I_TODAY] (index 2) holds the day of month.
	 */
	public static final int YEAR = 0;
	public static final int MONTH = 1;
	private int[] sltDate;
	/**
	 * Six rows of seven weekday columns, so any month fits whatever weekday it starts on.
	 */
	private Button bn_calendar[] = new Button[42];

	private TextView txt_calendar_date_month;
	private TextView txt_calendar_date_year;
	private Calendar calendar;
	private int dayCount;
	private Button img_previous_key;
	private ImageView img_shopping;
	private TextView title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);

		// 將每格日期放入一個物件,以供之後setText
		bn_calendar[0] = (Button) findViewById(R.id.bn_calendar_1);
		bn_calendar[1] = (Button) findViewById(R.id.bn_calendar_2);
		bn_calendar[2] = (Button) findViewById(R.id.bn_calendar_3);
		bn_calendar[3] = (Button) findViewById(R.id.bn_calendar_4);
		bn_calendar[4] = (Button) findViewById(R.id.bn_calendar_5);
		bn_calendar[5] = (Button) findViewById(R.id.bn_calendar_6);
		bn_calendar[6] = (Button) findViewById(R.id.bn_calendar_7);
		bn_calendar[7] = (Button) findViewById(R.id.bn_calendar_8);
		bn_calendar[8] = (Button) findViewById(R.id.bn_calendar_9);
		bn_calendar[9] = (Button) findViewById(R.id.bn_calendar_10);
		bn_calendar[10] = (Button) findViewById(R.id.bn_calendar_11);
		bn_calendar[11] = (Button) findViewById(R.id.bn_calendar_12);
		bn_calendar[12] = (Button) findViewById(R.id.bn_calendar_13);
		bn_calendar[13] = (Button) findViewById(R.id.bn_calendar_14);
		bn_calendar[14] = (Button) findViewById(R.id.bn_calendar_15);
		bn_calendar[15] = (Button) findViewById(R.id.bn_calendar_16);
		bn_calendar[16] = (Button) findViewById(R.id.bn_calendar_17);
		bn_calendar[17] = (Button) findViewById(R.id.bn_calendar_18);
		bn_calendar[18] = (Button) findViewById(R.id.bn_calendar_19);
		bn_calendar[19] = (Button) findViewById(R.id.bn_calendar_20);
		bn_calendar[20] = (Button) findViewById(R.id.bn_calendar_21);
		bn_calendar[21] = (Button) findViewById(R.id.bn_calendar_22);
		bn_calendar[22] = (Button) findViewById(R.id.bn_calendar_23);
		bn_calendar[23] = (Button) findViewById(R.id.bn_calendar_24);
		bn_calendar[24] = (Button) findViewById(R.id.bn_calendar_25);
		bn_calendar[25] = (Button) findViewById(R.id.bn_calendar_26);
		bn_calendar[26] = (Button) findViewById(R.id.bn_calendar_27);
		bn_calendar[27] = (Button) findViewById(R.id.bn_calendar_28);
		bn_calendar[28] = (Button) findViewById(R.id.bn_calendar_29);
		bn_calendar[29] = (Button) findViewById(R.id.bn_calendar_30);
		bn_calendar[30] = (Button) findViewById(R.id.bn_calendar_31);
		bn_calendar[31] = (Button) findViewById(R.id.bn_calendar_32);
		bn_calendar[32] = (Button) findViewById(R.id.bn_calendar_33);
		bn_calendar[33] = (Button) findViewById(R.id.bn_calendar_34);
		bn_calendar[34] = (Button) findViewById(R.id.bn_calendar_35);
		bn_calendar[35] = (Button) findViewById(R.id.bn_calendar_36);
		bn_calendar[36] = (Button) findViewById(R.id.bn_calendar_37);
		bn_calendar[37] = (Button) findViewById(R.id.bn_calendar_38);
		bn_calendar[38] = (Button) findViewById(R.id.bn_calendar_39);
		bn_calendar[39] = (Button) findViewById(R.id.bn_calendar_40);
		bn_calendar[40] = (Button) findViewById(R.id.bn_calendar_41);
		bn_calendar[41] = (Button) findViewById(R.id.bn_calendar_42);

		// All cells share one listener, so the array must be filled first or this loop throws on a
		// null entry.
		for(int i = 0; i < bn_calendar.length; i++){
			bn_calendar[i].setOnClickListener(mClickListener);
		}

		// 獲取日曆
		calendar = Calendar.getInstance();
		String sDate=this.getIntent().getStringExtra("date");
		System.out.println("sDate="+sDate);
		// The extra must be at least ten characters, with the year at 0-3, the month at 5-6 and
		// the day at 8-9, so the separators may be any character; month "03" becomes 2 because
		// Calendar months start at 0.
		calendar.set(Util.toInteger(sDate.substring(0, 4)),Util.toInteger(sDate.substring(5, 7))-1,Util.toInteger(sDate.substring(8, 10)));

		sltDate = new int[3];
		// A freshly allocated int array holds zeros, so this branch runs on every create and
		// copies the parsed year, month and day.
		if (sltDate[YEAR] == 0) {
			sltDate[YEAR] = calendar.get(Calendar.YEAR);
			sltDate[MONTH] = calendar.get(Calendar.MONTH);
			sltDate[I_TODAY] = calendar.get(Calendar.DAY_OF_MONTH);
		}

		setDate();

		txt_calendar_date_year = (TextView) findViewById(R.id.txt_calendar_date_year);
		txt_calendar_date_month = (TextView) findViewById(R.id.txt_calendar_date_month);
		txt_calendar_date_year.setText(sltDate[YEAR] + "");
		txt_calendar_date_month.setText(getMonthText(sltDate[MONTH] + 1));
		img_shopping=(ImageView)findViewById(R.id.img_shopping);
		img_shopping.setVisibility(View.GONE);
		title = (TextView)findViewById(R.id.txt_actionbar_title);
		title.setText(getResources().getString(R.string.calendar_date_search_title));
		title.setPadding(20, 0, 0, 0);
		((Button) findViewById(R.id.bn_calendar_pre)).setOnClickListener(mClickListener);
		((Button) findViewById(R.id.bn_calendar_next)).setOnClickListener(mClickListener);
		((Button) findViewById(R.id.btn_close)).setVisibility(View.VISIBLE);

		((Button) findViewById(R.id.btn_close)).setOnClickListener(mClickListener);
	}

	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			boolean isCalendarClick = false;
			int id = v.getId();

			// 點擊左 切換到前一個月
			if (id == R.id.bn_calendar_pre) {
				// sltDate is shifted first so that setDate() and both labels read the new month.
				calenminus();
				setDate();
				txt_calendar_date_year.setText(sltDate[YEAR] + "");
				txt_calendar_date_month.setText(getMonthText(sltDate[MONTH] + 1));
				// 點擊右 切換到後一個月
			} else if (id == R.id.bn_calendar_next) {
				calenplus();
				setDate();
				txt_calendar_date_year.setText(sltDate[YEAR] + "");
				txt_calendar_date_month.setText(getMonthText(sltDate[MONTH] + 1));
			}else if (id==R.id.btn_close){
				finish();
				overridePendingTransition(R.anim.slide_up_down_enter, R.anim.slide_up_down_exit);
			}else {
				// 按到日期格就回傳所選日期
				if (id == R.id.bn_calendar_1 || id == R.id.bn_calendar_2
						|| id == R.id.bn_calendar_3 || id == R.id.bn_calendar_4
						|| id == R.id.bn_calendar_5 || id == R.id.bn_calendar_6
						|| id == R.id.bn_calendar_7 || id == R.id.bn_calendar_8
						|| id == R.id.bn_calendar_9 || id == R.id.bn_calendar_10
						|| id == R.id.bn_calendar_11
						|| id == R.id.bn_calendar_12
						|| id == R.id.bn_calendar_13
						|| id == R.id.bn_calendar_14
						|| id == R.id.bn_calendar_15
						|| id == R.id.bn_calendar_16
						|| id == R.id.bn_calendar_17
						|| id == R.id.bn_calendar_18
						|| id == R.id.bn_calendar_19
						|| id == R.id.bn_calendar_20
						|| id == R.id.bn_calendar_21
						|| id == R.id.bn_calendar_22
						|| id == R.id.bn_calendar_23
						|| id == R.id.bn_calendar_24
						|| id == R.id.bn_calendar_25
						|| id == R.id.bn_calendar_26
						|| id == R.id.bn_calendar_27
						|| id == R.id.bn_calendar_28
						|| id == R.id.bn_calendar_29
						|| id == R.id.bn_calendar_30
						|| id == R.id.bn_calendar_31
						|| id == R.id.bn_calendar_32
						|| id == R.id.bn_calendar_33
						|| id == R.id.bn_calendar_34
						|| id == R.id.bn_calendar_35
						|| id == R.id.bn_calendar_36
						|| id == R.id.bn_calendar_37
						|| id == R.id.bn_calendar_38
						|| id == R.id.bn_calendar_39
						|| id == R.id.bn_calendar_40
						|| id == R.id.bn_calendar_41
						|| id == R.id.bn_calendar_42) {
					isCalendarClick = true;
				}

				if (isCalendarClick) {
					// Cell text is the day number set by setDate(); blank cells give an empty
					// string.
					Button bClickday = (Button) findViewById(v.getId());
					String sCalendarClickDay = bClickday.getText().toString();

					// 回傳格式為 yyyy.MM.dd 的日期
					Intent intent = new Intent();
					try {
						SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
						// The month is concatenated unpadded (for example 3), and the day is taken
						// from the cell text; a blank cell leaves the string ending in "-" with no
						// day, so parse throws ParseException, which is only printed, and the
						// screen stays open.
						intent.putExtra("date", Util.replaceAll(DateUtil.getDateNTimeByForm(f.parse(sltDate[YEAR]+"-"+(sltDate[MONTH]+1) +"-"+sCalendarClickDay), "yyyy-MM-dd"),"-","."));
						CalendarActivity.this.setResult(RESULT_OK, intent);
						CalendarActivity.this.finish();
						
					} catch (ParseException e) {
						e.printStackTrace();
					}
					
				}
			}
		}
	};

	// 往後一個月
	private void calenplus() {
		// Month 11 advances to 12, which wraps to 0 and adds one to the year.
		sltDate[MONTH]++;
		if (sltDate[MONTH] == 12) {
			sltDate[MONTH] = 0;
			sltDate[YEAR]++;
		}
	}

	// 往前一個月
	private void calenminus() {
		// Month 0 drops to -1, which wraps to 11 and subtracts one from the year.
		sltDate[MONTH]--;
		if (sltDate[MONTH] == -1) {
			sltDate[MONTH] = 11;
			sltDate[YEAR]--;
		}
	}

	/**
	 * Takes a 1-based month and pads it to two digits: 3 gives "03", while 12 is left as is.
	 */
	private String getMonthText(int month) {
		String sTmp = month + "";
		if (sTmp.length() == 1) {
			sTmp = "0" + sTmp;
		}
		return sTmp;
	}

	// set number into Button
	private void setDate() {
		// set the target date
		calendar.set(sltDate[YEAR], sltDate[MONTH], 1);

		iDate = new int[3];
		// 取當月天數
		dayCount = 0;
		// The loop adds one per day, so dayCount ends equal to getActualMaximum(DATE), for example
		// 30 for a 30-day month.
		for (int i = 1; i <= calendar.getActualMaximum(Calendar.DATE); i++) {
			dayCount++;
		}
		iDate[I_CDAY] = dayCount;
		// 取1號星期X,星期天=1,所以在陣列為0的位置要排空格
		iDate[I_SDAY] = calendar.get(Calendar.DAY_OF_WEEK) - 1;
		// 取選定的日
		iDate[I_TODAY] = sltDate[I_TODAY];

		Log.d("", "I_SDAY:" + iDate[I_SDAY]);
		Log.d("", "I_CDAY:" + iDate[I_CDAY]);
		Log.d("", "I_TODAY:" + iDate[I_TODAY]);

		// Holds the next day number to write, and it only advances when a cell gets a number.
		int dayCounut = 1;
		// Continuing the Wednesday example with 30 days, cells 3-32 get 1-30 and cells 33-41 are
		// blanked.
		for (int p = 0; p < bn_calendar.length; p++) {
			if (p < iDate[I_SDAY]) {
				bn_calendar[p].setText("");
			} else {
				if (iDate[I_CDAY] >= dayCounut) {
					bn_calendar[p].setText(dayCounut++ + "");
				} else {
					bn_calendar[p].setText("");
				}
			}
		}
		// 是否需要第六列
		if (bn_calendar[35].getText().toString().equals("")) {
			for (int i = 35; i < bn_calendar.length; i++) {
				bn_calendar[i].setVisibility(View.GONE);
			}
		} else {
			for (int i = 35; i < bn_calendar.length; i++) {
				bn_calendar[i].setVisibility(View.VISIBLE);
			}
		}

	}

	private int getDateYear() {
		return sltDate[YEAR];
	}

	private int getDateMonth() {
		// Converts the 0-based stored month back to the 1-based form.
		return sltDate[MONTH] + 1;
	}

	/**
	 * The m argument is 0-based as Calendar expects, and the result runs from 0 for Sunday to 6
	 * for Saturday, matching the offset used in setDate().
	 */
	private int getDateWeek(int y, int m, int d) {
		Calendar calTemp = Calendar.getInstance();
		calTemp.set(y, m, d);
		return calTemp.get(Calendar.DAY_OF_WEEK) - 1;
	}

	private void startIntent(int year, final int mon, final int day,
			final int week) {
	}

	/**
	 * Pads a single digit with a leading zero, as getMonthText does: 7 gives "07".
	 */
	private String spaceFull(int number) {
		String temp = number + "";
		if (temp.length() < 2) {
			temp = 0 + "" + number;
		}
		return temp;
	}

}
