/*
 * Lets the user invite friends either by typing one phone number or by picking entries from the
 * device address book, then sends the chosen numbers to service "0401_V01". The "invitetype" extra
 * decides which of the two forms init reveals. onUpdate rebuilds mData_content from ModelUtil
 * contact data, filtered by mobile prefixes and the search text, and MultiAdapter draws those
 * WorkerAssess rows with a button that flips each row's check flag. The SMS button gathers the
 * checked numbers, up to a per-user limit, into a comma-terminated string for requestInvitePut. A
 * successful reply sets isInsert and reloads the list, and pressing back then returns RESULT_OK.
 */
package cdms.Appsis.Dongdongwaimai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.info.RecommInfo;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.templates.AlertList;
import cdms.Appsis.Dongdongwaimai.templates.WorkerAssess;
import cdms.Appsis.Dongdongwaimai.util.ModelUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RecommAddActivity extends BaseActivity {
	/**
	 * Binds mData_content rows. The list is shared by reference with the activity, so the screen
	 * refreshes when the activity rebuilds or toggles that list and then calls
	 * notifyDataSetChanged.
	 */
	private class MultiAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		ArrayList<WorkerAssess> arrSrc;

		public MultiAdapter(Context context, ArrayList<WorkerAssess> aArrSrc) {
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			arrSrc = aArrSrc;
		}

		@Override
		public int getCount() {
			return arrSrc.size();
		}

		@Override
		public WorkerAssess getItem(int position) {
			return arrSrc.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			// Each row's Type picks its recycled view type. Only Type 0 has a layout and a binding
			// below, and onUpdate creates only Type 0 rows.
			return arrSrc.get(position).Type;
		}

		@Override
		public int getViewTypeCount() {
			return 5;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Only new views are inflated; recycled views keep their layout and are bound again
			// below.
			if (convertView == null) {

				int res = 0;
				switch (arrSrc.get(position).Type) {
				case 0:
					res = R.layout.list_recomm_add;
					break;
				}

				convertView = mInflater.inflate(res, parent, false);
			}

			final WorkerAssess row = arrSrc.get(position);
			switch (row.Type) {
			case 0: {

				Button bn_yn = (Button) convertView.findViewById(R.id.bn_yn);
				TextView txt_name = (TextView) convertView
						.findViewById(R.id.txt_name);
				TextView txt_phone = (TextView) convertView
						.findViewById(R.id.txt_phone);

				// The row is not a real CheckBox, so the button's background is what shows the
				// row's check flag.
				if (row.isCheck())
					bn_yn.setBackgroundResource(R.drawable.btn_invitation_checkbox_over);
				else
					bn_yn.setBackgroundResource(R.drawable.btn_invitation_checkbox_normal);

				txt_name.setText(row.getWkName());
				txt_phone.setText(Util.phone_hyphen(row.getWkHp()));

				// A new listener is set on every bind because a recycled view would otherwise keep
				// a listener that captured an earlier row and position.
				bn_yn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Toggling changes the shared WorkerAssess object, and notifying the
						// adapter redraws the row so its background shows the new flag.
						row.setCheck(!row.isCheck());
						mData_content.set(position, row);
						ListAdapter.notifyDataSetChanged();
					}
				});

			}
				break;
			}

			return convertView;
		}
	}

	private final int ALERTLIST_SELTYPE = 11;

	/**
	 * Set once any invite request succeeds; onBackPressed reports RESULT_OK to the caller only in
	 * that case.
	 */
	private boolean isInsert = false;

	/**
	 * Reused for every request; requestInvitePut clears it before adding parameters.
	 */
	private List<NameValuePair> defaultParams;
	private MultiAdapter ListAdapter;
	private ArrayList<WorkerAssess> mData_content;

	private ListView list_recommend_add;

	private TextView txt_recomm_add_seltype;

	private EditText ed_recomm_add_selmemo, ed_phone_input;

	private InputMethodManager Imm;
	/**
	 * Search mode: 0 matches the search text against names and 1 against phone numbers. It also
	 * indexes asSelType.
	 */
	private int nSelType = 0;
	private String[] asSelType = new String[] { "이름", "전화번호" };

	private LinearLayout li_recomm_classification, li_recomm_add_seltype,
			li_phone_inviting, li_address_inviting,
			li_phone_inviting_form, li_message;

	private FrameLayout fr_address_inviting_form;
	
	private Button bn_recomm_name, bn_recomm_phonenumber;

	private CheckBox ch_recomm_add_book;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		onIntent(this, R.layout.activity_recomm_add);

		init();
	}

	@Override
	protected void onUpdate() {
		// The list is emptied before the select-all box is reset. The listener fired by
		// setChecked(false) therefore loops over nothing, and every rebuilt row starts unchecked.
		mData_content.clear();
		ModelUtil modelUtil = new ModelUtil();
		ch_recomm_add_book.setChecked(false);

		int i = 0;
		String sSelMemo = ed_recomm_add_selmemo.getText().toString();

		System.out.println("sSelMemo=" + sSelMemo);

		// 키보드 설정 메소드
		setKeyboardOption();

		ArrayList<HashMap<String, String>> arData = modelUtil
				.getContactData(context);

		for (i = 0; i < arData.size(); i++) {

			HashMap<String, String> tmp = arData.get(i);

			WorkerAssess worker = new WorkerAssess();
			worker.Type = 0;
			worker.setWkName(tmp.get("name"));
			worker.setWkHp(tmp.get("phone"));
			worker.setCheck(false);

			// A number is kept if it contains one of these mobile prefixes anywhere, because
			// indexOf tests for a substring rather than a prefix. For example, 02-010-1234 passes
			// because it contains "010".
			if (worker.getWkHp().indexOf("010") > -1
					|| worker.getWkHp().indexOf("011") > -1
					|| worker.getWkHp().indexOf("016") > -1
					|| worker.getWkHp().indexOf("019") > -1) {

				// When Util.isNull reports the search text empty, every mobile contact is kept.
				// Otherwise a case-sensitive substring match on the field chosen by nSelType
				// decides which contacts stay.
				if (Util.isNull(sSelMemo))
					mData_content.add(worker);
				else {
					if (nSelType == 0)// 이름
					{
						if (worker.getWkName().indexOf(sSelMemo) >= 0)
							mData_content.add(worker);
					} else if (nSelType == 1) { // 전화번호
						if (worker.getWkHp().indexOf(sSelMemo) >= 0)
							mData_content.add(worker);
					}
				}
			}
		}

		ListAdapter.notifyDataSetChanged();

		// The empty-message panel replaces the list when no contact survives the filters.
		if (mData_content.size() == 0) {
			li_message.setVisibility(View.VISIBLE);
			list_recommend_add.setVisibility(View.GONE);
		} else {
			li_message.setVisibility(View.GONE);
			list_recommend_add.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Creates the adapter over mData_content before onUpdate can fill it, wires the buttons to
	 * mClickListener, and shows the form that matches the invitetype extra.
	 */
	private void init() {
		defaultParams = new ArrayList<NameValuePair>();

		Imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		mData_content = new ArrayList<WorkerAssess>();
		ListAdapter = new MultiAdapter(context, mData_content);
		list_recommend_add = (ListView) findViewById(R.id.list_recommend_add);
		list_recommend_add.setAdapter(ListAdapter);

		txt_recomm_add_seltype = (TextView) findViewById(R.id.txt_recomm_add_seltype);

		ed_recomm_add_selmemo = (EditText) findViewById(R.id.ed_recomm_add_selmemo);
		ed_phone_input = (EditText) findViewById(R.id.ed_phone_input);

		li_recomm_classification = (LinearLayout) findViewById(R.id.li_recomm_classification);
		li_recomm_add_seltype = (LinearLayout) findViewById(R.id.li_recomm_add_seltype);
		
		bn_recomm_name = (Button)findViewById(R.id.bn_recomm_name);
		bn_recomm_phonenumber = (Button)findViewById(R.id.bn_recomm_phonenumber);
		
		li_phone_inviting = (LinearLayout) findViewById(R.id.li_phone_inviting);
		li_address_inviting = (LinearLayout) findViewById(R.id.li_address_inviting);
		li_phone_inviting_form = (LinearLayout) findViewById(R.id.li_phone_inviting_form);
		fr_address_inviting_form = (FrameLayout) findViewById(R.id.fr_address_inviting_form);
		
		li_message = (LinearLayout) findViewById(R.id.li_message);

		li_recomm_add_seltype.setOnClickListener(mClickListener);
		bn_recomm_name.setOnClickListener(mClickListener);
		bn_recomm_phonenumber.setOnClickListener(mClickListener);

		((Button) findViewById(R.id.bn_recomm_add_selmemo_search))
				.setOnClickListener(mClickListener);
		((Button) findViewById(R.id.bn_recomm_add_selmemo_del))
				.setOnClickListener(mClickListener);

		((Button) findViewById(R.id.bn_send)).setOnClickListener(mClickListener);
		((Button) findViewById(R.id.bn_phone_input_del)).setOnClickListener(mClickListener);
		
		((Button) findViewById(R.id.bn_recomm_add_book_sms))
				.setOnClickListener(mClickListener);

		ch_recomm_add_book = (CheckBox) findViewById(R.id.ch_recomm_add_book);
		ch_recomm_add_book
				.setOnCheckedChangeListener(mCkeckedListener);

		Intent baseIntent = getIntent();
		title.setText(getString(R.string.recommand_friend_invite));
		
		// An invitetype of "0" reveals the single-number form and "1" the address-book form. Any
		// other value leaves both hidden under the generic title.
		if (baseIntent != null) {
			if (baseIntent.getStringExtra("invitetype").equals("0")) {// 번호 입력 초대
				title.setText(getString(R.string.recomm_phone_invite));
				
				li_phone_inviting.setVisibility(View.VISIBLE);
				li_phone_inviting_form.setVisibility(View.VISIBLE);
				
			} else if (baseIntent.getStringExtra("invitetype").equals("1")) {// 주소록 초대
				title.setText(getString(R.string.recomm_phonebook_invite));
				
				li_address_inviting.setVisibility(View.VISIBLE);
				fr_address_inviting_form.setVisibility(View.VISIBLE);
			}
		}
		
		img_previous_key.setVisibility(View.VISIBLE);
	}

	// 버튼클릭 처리
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int i = 0, nSize;
			switch (v.getId()) {
			case R.id.bn_recomm_add_book_sms: // 전화번호 문자
				nSize = mData_content.size();
				// RECOMM_PUT_CNT caps how many checked numbers one request may carry.
				int nrecommcut = UserData.getInstance().RECOMM_PUT_CNT;

				if (nSize != 0) {
					WorkerAssess worker;
					String sPhones = "";
					int count = 0;
					Boolean isRet = false;

					// The limit message is built from one string in two ways. For Chinese it is
					// split after its first four characters and the bracketed limit is inserted
					// there; for other languages the bracketed limit is put in front.
					String temp = getString(R.string.recommand_cannot_select_over);
					String temp1 = temp.substring(0, 4);
					String temp2 = temp.substring(4);

					for (; i < nSize; i++) {

						worker = mData_content.get(i);
						if (worker.isCheck()) {

							// count rises only for checked rows. With a limit of 5, the sixth
							// checked row brings up the popup and stops the loop, so no request is
							// sent.
							if (++count > nrecommcut)
							{
								if (UserData.getInstance().getLanguage()
										.equals(Common.LN_CH_VALUE))
									MessagePopup(temp1 + "[" + nrecommcut + "]"
											+ temp2);
								else
									MessagePopup("[" + nrecommcut + "]" + temp);

								isRet = true;
								break;
							}

							// Each number is followed by a comma; two picks give
							// "01011112222,01033334444,".
							sPhones += worker.getWkHp() + ",";
						}
					}

					if (!isRet) {
						// If rows exist but none is checked, sPhones stays empty and the same
						// no-selection popup appears as for an empty list.
						if (Util.isNull(sPhones))
							MessagePopup(getString(R.string.recommand_no_phonenumber_select));
						else
							requestInvitePut(sPhones);
					}

				} else
					MessagePopup(getString(R.string.recommand_no_phonenumber_select));

				break;

			// Refills the shared ValertList with the two search modes, coded "0" and "1", and
			// toggles the visibility of the classification panel.
			case R.id.li_recomm_add_seltype: // 이름, 전화번호 선택

				UserData.getInstance().ValertList.clear();
				for (i = 0; i < asSelType.length; i++) {
					AlertList list = new AlertList();
					list.Type = 0;
					list.setCode(i + "");
					list.setName(asSelType[i]);
					UserData.getInstance().ValertList.add(list);
				}

				if (li_recomm_classification.getVisibility() == View.GONE)
					li_recomm_classification.setVisibility(View.VISIBLE);
				else
					li_recomm_classification.setVisibility(View.GONE);
				break;

			// Switching to name search clears the search text and reloads, so the results match
			// the new mode. It then swaps the tab backgrounds and hides the classification panel.
			case R.id.bn_recomm_name:
				i = 0;
				nSelType = i;
				txt_recomm_add_seltype.setText(asSelType[i]);

				ed_recomm_add_selmemo.setText("");
				onUpdate();
				li_recomm_classification.setVisibility(View.VISIBLE);
				
				bn_recomm_name.setBackgroundResource(R.drawable.img_tab_name_over);
				bn_recomm_phonenumber.setBackgroundResource(R.drawable.img_tab_phone_number_normal);
				
				li_recomm_classification.setVisibility(View.GONE);
			
				break;
				
			// Same as the name tab, but for phone-number search.
			case R.id.bn_recomm_phonenumber:
				i = 1;
				nSelType = i;
				txt_recomm_add_seltype.setText(asSelType[i]);

				ed_recomm_add_selmemo.setText("");
				onUpdate();
				li_recomm_classification.setVisibility(View.VISIBLE);
				
				bn_recomm_name.setBackgroundResource(R.drawable.img_tab_name_normal);
				bn_recomm_phonenumber.setBackgroundResource(R.drawable.img_tab_phone_number_over);
				
				li_recomm_classification.setVisibility(View.GONE);
			
				break;

			case R.id.bn_recomm_add_selmemo_search: // 이름 및 전화번호 검색
				// The keyboard is hidden before the list reloads with the typed search text.
				Imm.hideSoftInputFromWindow(
						ed_recomm_add_selmemo.getWindowToken(), 0);
				onUpdate();
				break;
			case R.id.bn_recomm_add_selmemo_del: // 이름 및 전화번호 삭제
				ed_recomm_add_selmemo.setText("");
				onUpdate();
				break;
			
			case R.id.bn_phone_input_del:
				ed_phone_input.setText("");
				break;
			
			// The typed number gets a trailing comma so it has the same comma-terminated format as
			// the address-book list.
			case R.id.bn_send:
				String sphone = ed_phone_input.getText().toString();
				System.out.println("sphone=" + sphone);
				requestInvitePut(sphone + ",");
				break;
			}
		}
	};

	private CompoundButton.OnCheckedChangeListener mCkeckedListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			switch (buttonView.getId()) {
			// Select-all sets every row currently in mData_content to the box's state. Contacts
			// filtered out by the search are not in the list, so they are left alone.
			case R.id.ch_recomm_add_book: // 주소록 전체 선택
				if (isChecked) {
					for (int i = 0; i < mData_content.size(); i++) {
						mData_content.get(i).setCheck(true);
					}
					ListAdapter.notifyDataSetChanged();
				} else {
					for (int i = 0; i < mData_content.size(); i++) {
						mData_content.get(i).setCheck(false);
					}
					ListAdapter.notifyDataSetChanged();
				}
				break;
			}
		}
	};

	@Override
	public void onBackPressed() {
		if (isInsert)
			setResult(RESULT_OK, new Intent());

		finish();
	}

	/**
	 * Sets the search label from a string resource and passes a private IME option that asks for a
	 * Korean or a numeric input mode, depending on nSelType. Because onUpdate calls it, this label
	 * replaces the asSelType text set by the tab handlers.
	 */
	private void setKeyboardOption() {
		if (nSelType == 0) {
			txt_recomm_add_seltype.setText(getString(R.string.recommand_name));

			ed_recomm_add_selmemo.setPrivateImeOptions("defaultInputmode=korea");

		} else {
			txt_recomm_add_seltype.setText(getString(R.string.recommand_phonenumber));

			ed_recomm_add_selmemo.setPrivateImeOptions("defaultInputmode=numeric");
		}
	}

	/**
	 * Sends phones, a comma-terminated list, to service "0401_V01". The val parameter is "1" and
	 * the list, each followed by the '│' separator. Replies arrive in parseDataCallback.
	 */
	private void requestInvitePut(String phones) {
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", String
				.valueOf("0401_V01")));
		defaultParams.add(new BasicNameValuePair("val", "1" + "\u2502" + phones
			+ "\u2502"));

		GeneralJson<RecommInfo> json = new GeneralJson<RecommInfo>(

		getApplicationContext());
		json.requestData(parseDataCallback, "0401_V01",
				"http://api.delivery-service.example:8096/request.asp?", defaultParams, RecommInfo.class);
	}

	private OnJsonListener parseDataCallback = new OnJsonListener() {

		Intent intent = null;

		@Override
		public void onJsonError(String service, String errorCode) {
			MessagePopup(getString(R.string.error_network));
		}

		@Override
		public <T> void onJsonComplete(String service, T jsonObject) {

			// Only replies for this service are handled. On success isInsert is set and the
			// contact list is rebuilt, which clears all checks. The server's message is shown
			// whatever the return code.
			if (service.equals("0401_V01")) {
				RecommInfo ri = (RecommInfo) jsonObject;
				if (ri.getRETCODE().equals(Data.SUCCESS)) {
					isInsert = true;
					onUpdate();
				}
				MessagePopup(ri.getRETMSG());
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 3:
			switch (resultCode) {
			case RESULT_OK:

				finish();
				break;
			}
			break;
		}
	}
}
