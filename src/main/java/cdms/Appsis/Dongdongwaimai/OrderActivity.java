/*
 * Builds an order checkout screen that loads the basket's charge and the user's mileage, lets the
 * user split the payment between cash and mileage, and submits the order. The server reply for
 * service 0301_V01 fills the cached totals (order sum, service charge, available mileage), and
 * text watchers on the cash and mileage fields recompute the remaining payment from them. Each
 * recomputation stores its result through setTotalPaymentSum. Pressing the order button first
 * opens an address confirmation dialog, and only a RESULT_OK from it sends the 0302_V01 order
 * request. All server replies come back through one callback that dispatches on the service code
 * string.
 */
package cdms.Appsis.Dongdongwaimai;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.info.OrderChargeInfo;
import cdms.Appsis.Dongdongwaimai.info.OrderChargeItem;
import cdms.Appsis.Dongdongwaimai.info.OrderInfo;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.templates.Order;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.OrderUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderActivity extends BaseActivity {
	/**
	 * Request code for the delivery address dialog; onActivityResult turns a RESULT_OK for it into
	 * the order request.
	 */
	public static final int ALERT_MAP_DETAIL = 1;

	/**
	 * One parameter list shared by every request method; each clears it before adding its own
	 * service and val pairs.
	 */
	private List<NameValuePair> defaultParams;
	private Button bn_alluse_mileage;
	private Button bn_order_put;
	private RadioButton ra_cash;
	private RadioButton ra_alipay;
	private CheckBox ch_mileage;
	private EditText ed_cash;
	private EditText ed_alipay;
	private EditText ed_mileage;
	private EditText ed_ordmemo;
	private TextView txt_ord_charge;
	private TextView txt_payment_sum;
	private TextView txt_order_mileage;
	/**
	 * Mirrors the mileage checkbox and selects which branch the cash watcher uses.
	 */
	private boolean bmileage = false;
	/**
	 * Elapsed-realtime timestamp of the last accepted click, used to drop clicks that come within
	 * 500 ms of it.
	 */
	private long lastime = 0;

	/**
	 * Product price plus service charge from the 0301_V01 reply; every payment calculation
	 * subtracts from this value.
	 */
	private float total_order_sum;
	private float total_payment_sum;
	private float order_sum;
	private float srv_sum;
	private float total_cu_mileage;
	/**
	 * Amount sent as the payment total in the order request; it is written only through
	 * setTotalPaymentSum and read through getTotalPaymentSum.
	 */
	private float input_total_pay;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		onIntent(this, R.layout.activity_order);
		init();
	}

	@Override
	protected void onUpdate() {
		super.onUpdate();
		if (!this.loading.isShowing()) {
			this.loading.show();
		}
		CLog.write("input_total_pay=" + input_total_pay);
		requestOrderChargeInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.title.setText(getString(R.string.order));

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Looks up the views, wires the click, checkbox and text listeners, and then sets the initial
	 * payment state; the watchers must exist before the fields get text, because later setText
	 * calls rely on them to recompute totals.
	 */
	private void init() {
		defaultParams = new ArrayList<NameValuePair>();
		txt_ord_charge = (TextView) findViewById(R.id.txt_ord_charge);
		txt_payment_sum = (TextView) findViewById(R.id.txt_payment_sum);
		txt_order_mileage = (TextView) findViewById(R.id.txt_order_mileage);
		ra_cash = (RadioButton) findViewById(R.id.ra_cash);
		ra_alipay = (RadioButton) findViewById(R.id.ra_alipay);
		ch_mileage = (CheckBox) findViewById(R.id.ch_mileage);
		ed_cash = (EditText) findViewById(R.id.ed_cash);
		ed_alipay = (EditText) findViewById(R.id.ed_alipay);
		ed_mileage = (EditText) findViewById(R.id.ed_mileage);
		ed_ordmemo = (EditText) findViewById(R.id.ed_ordmemo);

		bn_alluse_mileage = (Button) findViewById(R.id.bn_alluse_mileage);
		bn_order_put = (Button) findViewById(R.id.bn_order_put);

		ra_cash.setOnClickListener(monClickListener);
		ra_alipay.setOnClickListener(monClickListener);
		bn_alluse_mileage.setOnClickListener(monClickListener);
		bn_order_put.setOnClickListener(monClickListener);

		ed_mileage.setOnClickListener(monClickListener);
		ch_mileage.setOnCheckedChangeListener(monCheckedChangeListener);

		this.img_previous_key.setVisibility(View.VISIBLE);
		this.imgbtn_shopping.setVisibility(View.GONE);

		// Cash amount input: recalculates the remaining payment
		ed_cash_twt = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Commas are removed so that amounts shown in money format parse back into
				// numbers.
				String sPay = s.toString().replaceAll(",", "");
				CLog.write("sPay=" + sPay);
				// Without mileage the rest is order sum minus cash; for example, a total of 100
				// with 30 entered gives a payment of 70.
				if (!bmileage && ra_cash.isChecked()) {
					float nInputPay = Util.toFloat(sPay);
					float fSum = total_order_sum - nInputPay;
					// An amount above the total is rejected, and setting "0" fires this watcher
					// again, so with 0 the payment goes back to the full total, for example 100.
					if (total_order_sum < nInputPay) {
						MessagePopup(getString(R.string.order_mileage_use_price));
						ed_cash.setText("0");
					} else {
						CLog.write("sPay22=" + fSum);
						txt_payment_sum.setText(Util.getMoneyFormat(String
								.valueOf(fSum)));
						setTotalPaymentSum(fSum);
					}
				} else if (bmileage && ra_cash.isChecked()) {
					// With mileage on, both entries count against the total; for example, total
					// 100, cash 50 and mileage 20 give 30, while cash 90 and mileage 20 exceed 100
					// and reset cash to 0.
					float nMileage = Util.toFloat(ed_mileage.getText()
							.toString());
					float nInputPay = Util.toFloat(sPay);
					float fSum = total_order_sum - nInputPay - nMileage;
					CLog.write("sPay222222====total_order_sum="
							+ total_order_sum + ",nInputPay=" + nInputPay
							+ ",nMileage=" + nMileage);
					if (total_order_sum < nInputPay + nMileage) {
						MessagePopup(getString(R.string.order_mileage_use_price));
						ed_cash.setText("0");
					} else {
						CLog.write("sPay33=" + fSum + ",nInputPay="
								+ nInputPay);
						txt_payment_sum.setText(Util.getMoneyFormat(String
								.valueOf(fSum)));
						setTotalPaymentSum(fSum);
					}
				} else {
					CLog.write("error");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};

		ed_cash.addTextChangedListener(ed_cash_twt);

		// Mileage amount input: recalculates the payment and remaining mileage
		ed_mileage_twt = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String sPay = s.toString().replaceAll(",", "");
				CLog.write("sPay=" + sPay);
				// When cash is the method and already holds an amount, mileage takes its share
				// from the total and the rest is written into the cash field.
				if (ra_cash.isChecked()
						&& Util.toFloat(ed_cash.getText().toString()) > 0) {
					float nMileage = Util.toFloat(sPay);
					if (total_cu_mileage < nMileage) {
						MessagePopup(getString(R.string.order_mileage_use_price));
						ed_mileage.setText("0");
					} else {
						float fSum = total_order_sum - nMileage;
						CLog.write("total_order_sum44=" + total_order_sum
								+ ",nMileage=" + nMileage + ",fSum=" + fSum);
						// The cash watcher is detached first so that writing the cash field here
						// does not run the cash calculation against the new mileage a second time.
						ed_cash.removeTextChangedListener(ed_cash_twt);
						ed_cash.setText(Util.getMoneyFormat(String
								.valueOf(fSum)));
						// The sum is rounded to two decimals before it is stored; for example,
						// total 100 with mileage 30 out of 50 available gives cash 70, payment 70
						// and remaining mileage 20.
						String str = String.format("%.2f", fSum);
						fSum = Util.toFloat(str);
						float cu_mileage_tmp = total_cu_mileage
								- Util.toFloat(sPay);
						txt_payment_sum.setText(Util.getMoneyFormat(String
								.valueOf(ed_cash.getText().toString())));
						txt_order_mileage.setText(Util.getMoneyFormat(String
								.valueOf(cu_mileage_tmp)));
						setTotalPaymentSum(fSum);
					}
				} else if (!ra_alipay.isChecked()
						|| Util.toInteger(ed_alipay.getText().toString()) <= 0) {
					// This branch runs unless alipay is checked with a positive alipay amount, and
					// it puts total minus mileage into whichever method field is checked.
					float nMileage = Util.toFloat(sPay);
					CLog.write("sPay44=" + nMileage);
					float fSum = total_order_sum - nMileage;
					if (total_cu_mileage < nMileage) {
						MessagePopup(getString(R.string.order_mileage_use_price));
						ed_mileage.setText("0");
					} else {
						float cu_mileage_tmp = total_cu_mileage
								- Util.toFloat(sPay);
						// Writing the cash field here goes through the cash watcher if it is still
						// attached, and that watcher recomputes the payment from the new cash
						// value.
						if (ra_cash.isChecked()) {
							ed_cash.setText(Util.getMoneyFormat(String
									.valueOf(fSum)));
						} else if (ra_alipay.isChecked()) {
							ed_alipay.setText(Util.getMoneyFormat(String
									.valueOf(fSum)));
						}
						txt_payment_sum.setText(Util.getMoneyFormat(String
								.valueOf(fSum)));
						txt_order_mileage.setText(Util.getMoneyFormat(String
								.valueOf(cu_mileage_tmp)));
						setTotalPaymentSum(fSum);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		};

		ed_mileage.addTextChangedListener(ed_mileage_twt);

		// Cash starts selected, and alipay and its field are made unfocusable and unclickable, so
		// cash is the method the user can pick on this screen.
		ra_cash.setChecked(true);
		ra_alipay.setFocusable(false);
		ra_alipay.setClickable(false);
		ed_alipay.setFocusable(false);
		ed_alipay.setClickable(false);

		ch_mileage.setChecked(false);

	}

	/**
	 * Stores the amount that requestOrderPut will send as the payment total.
	 */
	private void setTotalPaymentSum(float total) {
		input_total_pay = total;
		CLog.write("setTotalPaymentSum=" + input_total_pay);
	}

	private float getTotalPaymentSum() {
		CLog.write("getTotalPaymentSum=" + input_total_pay);
		return input_total_pay;
	}

	private TextWatcher ed_cash_twt = null;
	private TextWatcher ed_mileage_twt = null;

	private View.OnClickListener monClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Clicks less than 500 ms after the last accepted one fall into the empty branch and
			// do nothing; lastime is updated only on accepted clicks.
			int id = v.getId();

			// 연타
			if (SystemClock.elapsedRealtime() - lastime < 500) {

			} else {
				lastime = SystemClock.elapsedRealtime(); // 현재 시간 가져옴
				// The cash radio button also unchecks alipay so that only one method stays marked.
				if (id == R.id.ra_cash) {
					ra_cash.setChecked(true);
					ra_alipay.setChecked(false);

				} else if (id == R.id.ra_alipay) {

				} else if (id == R.id.bn_alluse_mileage) {
					// The temporaries start from the cached totals and are overwritten by
					// whichever case below applies.
					float total_pyament_sum_tmp;
					float cu_mileage_tmp;
					float nSum;
					total_pyament_sum_tmp = total_payment_sum;
					cu_mileage_tmp = total_cu_mileage;
					nSum = total_order_sum;
					// Using all mileage does anything only while the mileage checkbox is on.
					if (bmileage) {

						// If mileage covers the whole order, the mileage field gets the full
						// total; for example, total 100 with 150 available gives payment 0 and 50
						// left.
						if (nSum <= total_cu_mileage) {
							CLog.write("nSum=" + nSum);
							// This setText also fires the mileage watcher, and that watcher is
							// what updates the stored payment total, since this handler never
							// calls setTotalPaymentSum itself.
							ed_mileage.setText(String.valueOf(nSum));

							total_pyament_sum_tmp = total_order_sum - nSum;
							cu_mileage_tmp = total_cu_mileage - nSum;

							if (Util.toFloat(ed_cash.getText().toString()) > 0) {
								ed_cash.setText(Util.getMoneyFormat(String
										.valueOf(total_pyament_sum_tmp)));
							} else if (Util.toFloat(ed_alipay.getText()
									.toString()) > 0) {
								ed_alipay.setText(Util.getMoneyFormat(String
										.valueOf(total_pyament_sum_tmp)));
							}
							txt_payment_sum.setText(Util
									.getMoneyFormat(String
											.valueOf(total_pyament_sum_tmp)));
							txt_order_mileage.setText(Util
									.getMoneyFormat(String
											.valueOf(cu_mileage_tmp)));

						} else {
							// If mileage is short of the total but positive, all of it is used;
							// for example, total 100 with 40 available gives payment 60 and 0
							// left.
							if (total_cu_mileage > 0) {
								if (nSum > total_cu_mileage) {

									CLog.write("total_cu_mileage="
											+ total_cu_mileage);
									ed_mileage.setText(String
											.valueOf(total_cu_mileage));

									total_pyament_sum_tmp = total_order_sum
											- total_cu_mileage;
									cu_mileage_tmp = 0;

									if (Util.toFloat(ed_cash.getText()
											.toString()) > 0) {
										ed_cash.setText(Util
												.getMoneyFormat(String
														.valueOf(total_pyament_sum_tmp)));
									} else if (Util.toFloat(ed_alipay.getText()
											.toString()) > 0) {
										ed_alipay.setText(Util
												.getMoneyFormat(String
														.valueOf(total_pyament_sum_tmp)));
									}

									txt_payment_sum.setText(Util
											.getMoneyFormat(String
													.valueOf(total_pyament_sum_tmp)));
									txt_order_mileage.setText(Util
											.getMoneyFormat(String
													.valueOf(cu_mileage_tmp)));
								}
							} else {
								MessagePopup("총주문금액보다 입력금액이 큽니다. 다시 입력해주세요.");
							}
						}

					}
				}

				else if (id == R.id.ed_mileage) {
					// Tapping the mileage field with the checkbox off only shows a hint popup.
					if (!bmileage) {
						MessagePopup("마일리지를 사용하시려면 체크해주세요");
					}

				} else if (id == R.id.bn_order_put) {
					// The order is not sent here; it is sent from onActivityResult after the
					// address dialog returns RESULT_OK.
					deliveryAddressSetting();
				}
			}
		}

	};

	private CompoundButton.OnCheckedChangeListener monCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			CLog.write("isChecked=" + isChecked);
			// Unchecking sets the mileage field to "0", which fires the mileage watcher and
			// recomputes the payment without mileage.
			if (isChecked) {
				bmileage = true;

			} else {
				bmileage = false;
				// no mileage is used, and the payment goes back to the whole sum
				ed_mileage.setText("0");
			}
		}

	};

	/**
	 * Passes every stored area field of the user's current area, plus a formatted address message,
	 * to the dialog so the user can confirm the delivery address.
	 */
	private void deliveryAddressSetting() {
		Intent intent = new Intent(context, DialogActivity.class);
		intent.putExtra("requestCode", Data.ACT_ALERT_ADDRESS_DETAIL);
		intent.putExtra("AREA_1", UserData.getInstance().MY_AREA.getArea1());
		intent.putExtra("AREA_2", UserData.getInstance().MY_AREA.getArea2());
		intent.putExtra("AREA_3", UserData.getInstance().MY_AREA.getArea3());
		intent.putExtra("AREA_4", UserData.getInstance().MY_AREA.getArea4());
		intent.putExtra("AREA_5", UserData.getInstance().MY_AREA.getArea5());
		intent.putExtra("AREA_6", UserData.getInstance().MY_AREA.getArea6());
		intent.putExtra("AREA_7", UserData.getInstance().MY_AREA.getArea7());
		intent.putExtra("AREA_8", UserData.getInstance().MY_AREA.getArea8());
		intent.putExtra("AREA_9", UserData.getInstance().MY_AREA.getArea9());
		intent.putExtra("AREA_X", UserData.getInstance().MY_AREA.getAreaX());
		intent.putExtra("AREA_Y", UserData.getInstance().MY_AREA.getAreaY());
		intent.putExtra("title", getString(R.string.order_save_deliver_address));
		intent.putExtra("message", OrderUtil.getAreaTextNoBunji(
				UserData.getInstance().MY_AREA, context));
		startActivityForResult(intent, ALERT_MAP_DETAIL);
	}

	/**
	 * Asks the server for the basket's price, service charge and available mileage; the reply
	 * lands in parseDataCallback under 0301_V01.
	 */
	private void requestOrderChargeInfo() {
		if (!this.loading.isShowing()) {
			this.loading.show();
		}

		String service = "0301_V01";
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", service));

		// The val parameter for this service holds only the separator character and no data
		// fields.
		defaultParams.add(new BasicNameValuePair("val", "\u2502"));
		new GeneralJson<OrderChargeInfo>(getApplicationContext())
				.requestData(parseDataCallback, service,
						"http://api.shop.example:8096/request.asp?", defaultParams,
						OrderChargeInfo.class);
	}

	private void requestOrderPut() {
		if (!this.loading.isShowing()) {
			this.loading.show();
		}
		// The total comes from the last value stored by the watchers or by the charge reply, not
		// from the text currently shown on screen.
		float totalSum = getTotalPaymentSum();
		float useMileage;
		String memo;
		String service = "0302_V01";
		useMileage = Util.toFloat(ed_mileage.getText().toString());
		memo = ed_ordmemo.getText().toString();
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", service));

		// Fields are joined in a fixed order, each followed by the separator: "1", mileage used,
		// payment total, "1", area 1 to 5, area 8, area 9, X, Y and the memo. The floats are
		// appended with Java's float-to-string form, so 70 is sent as 70.0.
		defaultParams.add(new BasicNameValuePair("val", "1" + "\u2502"
				+ useMileage + "\u2502" + totalSum
				+ "\u2502" + "1" + "\u2502"
				+ UserData.getInstance().MY_AREA.getArea1()
				+ "\u2502"
				+ UserData.getInstance().MY_AREA.getArea2()
				+ "\u2502"
				+ UserData.getInstance().MY_AREA.getArea3()
				+ "\u2502"
				
				+ UserData.getInstance().MY_AREA.getArea4()
				+ "\u2502"
				+ UserData.getInstance().MY_AREA.getArea5()
				+ "\u2502"
				+ UserData.getInstance().MY_AREA.getArea8()
				+ "\u2502"
				+ UserData.getInstance().MY_AREA.getArea9()
				+ "\u2502"
				+ UserData.getInstance().MY_AREA.getAreaX()
				+ "\u2502"
				+ UserData.getInstance().MY_AREA.getAreaY()
				+ "\u2502" + memo + "\u2502"));

		new GeneralJson<OrderInfo>(getApplicationContext())
				.requestData(parseDataCallback, service,
						"http://api.shop.example:8096/request.asp?", defaultParams,
						OrderInfo.class);
	}

	/**
	 * Sends service 195 with only the service parameter; its reply is handled under the 195 code
	 * in the callback.
	 */
	private void requestOrderMod() {
		if (!this.loading.isShowing()) {
			this.loading.show();
		}

		String service = "195";
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", service));
		new GeneralJson<OrderInfo>(getApplicationContext()).requestData(
				parseDataCallback, service, "http://api.shop.example:8096/request.asp?",
				defaultParams, OrderInfo.class);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes must match the ones passed to startActivityForResult in this class.
		switch (requestCode) {
		case ALERT_MAP_DETAIL:
			if (resultCode == RESULT_OK) {
				requestOrderPut();
			}
			break;
		// After the no-goods alert, the main tab screen is opened whatever the result code is.
		case Common.ALERT_ORD_SUM_CHECK:
			Intent intent = new Intent(context, TabMainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 위에 액티비티가 모두 clear됨
			CLog.write("ALERT_ORD_SUM_CHECK=");
			startActivity(intent);
			break;
		// A successful order returns to the main tab screen with order_put set to "1" so that
		// screen can tell an order was placed.
		case Common.ALERT_ORDER_PUT_SUCCESS:
			if (resultCode == RESULT_OK) {
				Intent main_activity = new Intent(context, TabMainActivity.class);
				main_activity.putExtra("order_put", "1");
				main_activity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				CLog.write("class name=" + getLocalClassName());
				startActivity(main_activity);
			}
			break;

		default:
			break;
		}
	}

	// 주문 통신
	private OnJsonListener parseDataCallback = new OnJsonListener() {
		@SuppressWarnings("unchecked")
		@Override
		public <T> void onJsonComplete(String servicecode, T object) {
			// The loading dialog is hidden before dispatching, and the codes compared below must
			// match the service strings used by the request methods.
			if (loading.isShowing()) {
				loading.hide();
			}
			if (servicecode.equals("0301_V01")) {
				OrderChargeInfo oi = (OrderChargeInfo) object;
				if (oi.getRETCODE().equals(Data.SUCCESS)) {
					// Only the first item of the reply is read; the reply must hold at least one
					// item when RETCODE is success.
					OrderChargeItem item = oi.getITEM().get(0);
					Order order = new Order();
					order.setPrice_snum(item.getPRICE_SNUM());
					order.setSrv_sum(item.getSRV_SUM());
					order.setCu_mileage(item.getCU_MILEAGE());

					order_sum = Util.toFloat(order.getPrice_snum());
					srv_sum = Util.toFloat(order.getSrv_sum());
					total_cu_mileage = Util.toFloat(order.getCu_mileage());
					// The order total is the product price plus the service charge; for example,
					// 90 plus 10 gives 100.
					total_order_sum = order_sum + srv_sum;

					// A zero total means the basket is empty, so an alert is shown and its result
					// leads back to the main screen.
					if (total_order_sum == 0) {
						// 상품없음
						Intent intent = new Intent(context,
								DialogActivity.class);
						intent.putExtra("requestCode", Data.ACT_ALERT);
						intent.putExtra("message",
								getString(R.string.order_goods_no));
						intent.putExtra("prescreen", getLocalClassName());
						startActivityForResult(intent, Common.ALERT_ORD_SUM_CHECK);
					} else {
						// Writing the cash field fires the cash watcher, which stores total minus
						// cash, which is 0. The lines after it then set the payment back to the
						// full total, so this order of steps has to stay.
						ed_cash.setText(Util.getMoneyFormat(String
								.valueOf(total_order_sum)));// 처음payment
						total_payment_sum = order_sum + srv_sum;
						CLog.write("appsis--" + "order_sum="
								+ order_sum + " ," + "srv_sum="
								+ srv_sum + "," + "cu_mileage="
								+ total_cu_mileage);
						txt_ord_charge.setText(Util.getMoneyFormat(String
								.valueOf(total_order_sum)));
						txt_payment_sum.setText(Util.getMoneyFormat(String
								.valueOf(total_payment_sum)));
						txt_order_mileage.setText(Util.getMoneyFormat(String
								.valueOf(total_cu_mileage)));
						setTotalPaymentSum(total_payment_sum);
					}

				} else {
					MessagePopup(oi.getRETMSG());
				}
			} else if (servicecode.equals("0302_V01")) {
				OrderInfo op = (OrderInfo) object;
				if (op.getRETCODE().equals(Data.SUCCESS)) {
					// On success the returned value becomes the user's mileage and the basket
					// count and price are cleared.
					UserData.getInstance().CU_MILEAGE = op.getRETVAL();
					UserData.getInstance().BASKET_PRICE_SUM = 0;
					UserData.getInstance().setBasketCount(0);

					// onResume is called directly here so the screen title is set again.
					OrderActivity.this.onResume();
					CLog.write("appsis--"
							+ "="
							+ UserData.getInstance().CU_MILEAGE + ","
							+ "op.getRETMSG()=" + op.getRETMSG());
					Intent intent = new Intent(context, DialogActivity.class);
					intent.putExtra("requestCode", Data.ACT_ALERT);
					intent.putExtra("message", op.getRETMSG());
					startActivityForResult(intent, Common.ALERT_ORDER_PUT_SUCCESS);
				}else if(op.getRETCODE().equals("3")){
					// Return code "3" shows a fixed finish message without waiting for a result.
					Intent intent = new Intent(context, DialogActivity.class);
					intent.putExtra("requestCode", Data.ACT_ALERT);
					intent.putExtra("message",
							getString(R.string.order_finish_msg));
					startActivity(intent);
				}
				else {
					Intent intent = new Intent(context, DialogActivity.class);
					intent.putExtra("requestCode", Data.ACT_ALERT);
					intent.putExtra("message", op.getRETMSG());
					startActivity(intent);
				}
			} else if (servicecode.equals("195")) {
				// Service 195 replies show the server message; only a success opens the alert with
				// request code 3.
				OrderInfo op = (OrderInfo) object;
				if (op.getRETCODE().equals(Data.SUCCESS)) {
					Intent intent = new Intent(context, DialogActivity.class);
					intent.putExtra("requestCode", Data.ACT_ALERT);
					intent.putExtra("message", op.getRETMSG());
					startActivityForResult(intent, 3);
				} else {
					Intent intent = new Intent(context, DialogActivity.class);
					intent.putExtra("requestCode", Data.ACT_ALERT);
					intent.putExtra("message", op.getRETMSG());
					startActivity(intent);
				}
			}
		}

		@Override
		public void onJsonError(String servicecode, String error) {
			// Any request failure hides the loading dialog and shows a network error popup,
			// whichever service it was.
			if (loading.isShowing()) {
				loading.hide();
			}
			networkErrorPopup(getString(R.string.error_network));
		}
	};
}
