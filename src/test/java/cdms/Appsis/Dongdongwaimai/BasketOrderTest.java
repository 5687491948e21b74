package cdms.Appsis.Dongdongwaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.data.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BasketOrderTest extends AppTestBase {

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A signed-in user with goods already in the basket opens it from the title bar. */
	static Activity basket(String... lines) throws Exception {
		String phone = signIn();
		for (String line : lines) {
			post("0203_V01", line, phone);
		}
		Activity main = launchToMain();
		click(main.findViewById(R.id.img_shopping));
		Activity basket = next(main);
		assertTrue(basket instanceof BasketActivity);
		return basket;
	}

	/** The basket lists goods by store; +, - and delete change it on the server and the total follows. */
	@Test
	public void basketChangesCountsAndRemovesGoods() throws Exception {
		Activity basket = basket("1│S001│G0001│1││││", "1│S001│G0003│1││││");
		View root = basket.getWindow().getDecorView();
		assertNotNull(findText(root, "老北京炸酱面"));
		assertEquals("28.00", text(basket, R.id.txt_basket_sum).replace(",", ""));
		assertTrue(inRowOf(root, "炸酱面", R.id.bn_plus).getWidth() > 0);

		click(inRowOf(root, "炸酱面", R.id.bn_plus));
		assertEquals("2", ((EditText) inRowOf(root, "炸酱面", R.id.ed_cnt)).getText().toString());
		assertEquals("46.00", text(basket, R.id.txt_basket_sum).replace(",", ""));
		click(inRowOf(root, "炸酱面", R.id.bn_minus));
		assertEquals("1", ((EditText) inRowOf(root, "炸酱面", R.id.ed_cnt)).getText().toString());

		click(inRowOf(root, "可乐", R.id.bn_minus));
		Activity ask = next(basket);
		click(ask.findViewById(R.id.bn_alert_yes));
		deliverResult(basket, ask);
		assertEquals(null, findText(root, "可乐"));
		assertEquals(1, UserData.getInstance().getBasketCount());

		click(inRowOf(root, "炸酱面", R.id.bn_del));
		assertEquals(0, UserData.getInstance().getBasketCount());
		assertEquals(View.VISIBLE, basket.findViewById(R.id.li_basket_message).getVisibility());
	}

	/** Take-out is offered where the store allows it; a pickup time outside its hours is refused. */
	@Test
	@Config(qualifiers = "h1000dp")
	public void takeOutTimeIsCheckedByTheStore() throws Exception {
		// the pizza shop, drawn on the tall screen after the bun shop, takes no take-out: the bun shop's own code is sent
		Activity basket = basket("1│S004│G0301│2││││", "1│S002│G0101│1││││");
		View root = basket.getWindow().getDecorView();
		View takeOut = inRowOf(root, "早点包子铺", R.id.ra_dabao);
		assertEquals(View.VISIBLE, basket.findViewById(R.id.li_take_out).getVisibility());
		click(takeOut);
		// 3.00 of the bun shop's delivery fee leaves the total when it is picked up, though the pizza shop's row is drawn after it
		assertEquals("72.00", text(basket, R.id.txt_basket_sum).replace(",", ""));
		// the server's totals after "+" and "-" hold both full fees too, so the bun shop's is taken off once
		click(inRowOf(root, "玛格丽特披萨", R.id.bn_plus));
		assertEquals("122.00", text(basket, R.id.txt_basket_sum).replace(",", ""));
		click(inRowOf(root, "玛格丽特披萨", R.id.bn_minus));
		assertEquals("72.00", text(basket, R.id.txt_basket_sum).replace(",", ""));
		EditText time = (EditText) basket.findViewById(R.id.ed_dabao);
		assertEquals(View.VISIBLE, time.getVisibility());
		// The predicted pickup is half an hour from now; a quarter past midnight reads 00:15.
		java.util.Calendar now = java.util.Calendar.getInstance();
		int pickup = now.get(java.util.Calendar.HOUR_OF_DAY) * 60 + now.get(java.util.Calendar.MINUTE) + 30;
		String expected = String.format("%02d:%02d", pickup / 60 % 24, pickup % 60);
		assertEquals(basket.getString(R.string.take_out_prediction_time) + expected, time.getText().toString());
		assertEquals(null, shadowOf(basket).getNextStartedActivity());

		time.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		ShadowDialog.getLatestDialog().cancel();
		settle();
		time.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		// the bun shop closes two hours from now; three hours from now is past its closing
		picker.updateTime(Integer.parseInt(OrderRulesTest.hour(3).substring(0, 2)), 0);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("该时间不能取餐。", started(basket).getStringExtra("message"));
	}

	/** Check-out sums the basket, uses mileage, confirms the address, places the order and opens the Orders tab. */
	@Test
	public void orderUsesMileageAndOpensOrders() throws Exception {
		String phone = signIn();
		post("0403_V01", "1│" + phone + "│", verifiedPhone());
		post("0203_V01", "1│S001│G0001│2││││", phone);
		Activity main = launchToMain();
		click(main.findViewById(R.id.img_shopping));
		Activity basket = next(main);
		click(basket.findViewById(R.id.bn_basket_order));
		Activity order = next(basket);
		idleUntil(() -> text(order, R.id.txt_ord_charge).contains("41"));
		assertEquals("41.00", text(order, R.id.txt_ord_charge).replace(",", ""));
		assertEquals("5.00", text(order, R.id.txt_order_mileage).replace(",", ""));

		click(order.findViewById(R.id.ch_mileage));
		// cash typed first leaves the mileage amount as it is; a typed mileage amount counts at once
		EditText mileage = (EditText) order.findViewById(R.id.ed_mileage);
		String untouched = mileage.getText().toString();
		((EditText) order.findViewById(R.id.ed_cash)).setText("30");
		assertEquals(untouched, mileage.getText().toString());
		mileage.setText("2");
		assertEquals("39.00", text(order, R.id.txt_payment_sum).replace(",", ""));
		click(order.findViewById(R.id.bn_alluse_mileage));
		assertEquals("36.00", text(order, R.id.txt_payment_sum).replace(",", ""));
		assertEquals("0.00", text(order, R.id.txt_order_mileage).replace(",", ""));
		// More mileage than the user has is refused and reset.
		mileage.setText("6");
		assertEquals(order.getString(R.string.order_mileage_use_price), started(order).getStringExtra("message"));
		assertEquals("41.00", text(order, R.id.txt_payment_sum).replace(",", ""));
		mileage.setText("5");
		assertEquals("36.00", text(order, R.id.txt_payment_sum).replace(",", ""));
		// Unchecked, no mileage is used and the whole sum is paid; checked again, it is.
		click(order.findViewById(R.id.ch_mileage));
		assertEquals("0", mileage.getText().toString());
		assertEquals("41.00", text(order, R.id.txt_payment_sum).replace(",", ""));
		click(order.findViewById(R.id.ch_mileage));
		mileage.setText("5");
		assertEquals("36.00", text(order, R.id.txt_payment_sum).replace(",", ""));
		((EditText) order.findViewById(R.id.ed_ordmemo)).setText("不要辣");

		UserData.getInstance().MY_AREA.setArea6("东华门");
		click(order.findViewById(R.id.bn_order_put));
		Activity address = next(order);
		((EditText) address.findViewById(R.id.ed_alert_area9_detail)).setText("3号楼");
		click(address.findViewById(R.id.bn_alert_confirm));
		assertEquals("3号楼", UserData.getInstance().MY_AREA.getArea9());
		assertEquals("东华门", UserData.getInstance().MY_AREA.getArea6());
		deliverResult(order, address);
		Activity done = next(order);
		assertTrue(done.getIntent().getStringExtra("message").startsWith("下单成功"));
		assertEquals("1.80", UserData.getInstance().CU_MILEAGE);
		assertEquals(0, UserData.getInstance().getBasketCount());
		click(done.findViewById(R.id.bn_alert_confirm));
		deliverResult(order, done);
		Intent orders = started(order);
		assertEquals("1", orders.getStringExtra("order_put"));

		String history = post("0303_V01", "20000101│29991231│1│20││", phone);
		assertTrue(history, history.contains("\"PAY_MILEAGE\":\"5\"") && history.contains("\"ORD_MEMO\":\"不要辣\""));
	}

	/** With nothing to order, the no-goods dialog sends the user back to the main tabs. */
	@Test
	public void orderWithEmptyBasketReturnsToMain() throws Exception {
		signIn();
		Activity order = start(new Intent(launchToMain(), OrderActivity.class));
		Activity none = next(order);
		assertEquals(order.getString(R.string.order_goods_no), none.getIntent().getStringExtra("message"));
		click(none.findViewById(R.id.bn_alert_confirm));
		assertTrue(!shadowOf(none).getResultIntent().hasExtra("barcode"));
		deliverResult(order, none);
		assertEquals(TabMainActivity.class.getName(), started(order).getComponent().getClassName());
	}

	/** Choosing a new address on the map with goods in the basket empties it after a yes. */
	@Test
	public void newAddressEmptiesTheBasket() throws Exception {
		String phone = signIn();
		post("0203_V01", "1│S001│G0001│1││││", phone);
		Activity main = launchToMain();
		assertEquals(1, UserData.getInstance().getBasketCount());
		click(main.findViewById(R.id.img_delvery_address));
		Activity map = next(main);
		((EditText) map.findViewById(R.id.ed_map_selbunji)).setText("王府井");
		click(map.findViewById(R.id.bn_mart_sel_ok));
		ListView results = (ListView) map.findViewById(R.id.list_map);
		idleUntil(() -> results.getAdapter().getCount() > 0);
		results.performItemClick(null, 0, 0);
		Activity ask = next(map);
		assertEquals(map.getString(R.string.basket_all_delete_noti), ask.getIntent().getStringExtra("message"));
		click(ask.findViewById(R.id.bn_alert_yes));
		deliverResult(map, ask);
		idleUntil(() -> UserData.getInstance().getBasketCount() == 0);
		assertEquals(0, UserData.getInstance().getBasketCount());
		assertEquals(main.getString(R.string.basket_all_delete), ShadowToast.getTextOfLatestToast());
		assertTrue(post("0301_V01", "│", phone).contains("\"PRICE_SNUM\":\"0.00\""));
	}
}
