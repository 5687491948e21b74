/*
 * Shows the friends the user has invited. Each onUpdate requests service "0402_V01" and turns the
 * returned items into Recomm rows appended to mData_content1. The returned count then decides
 * whether the list or the empty-message panel is shown. MultiAdapter draws each row with a
 * phone-book prefix from getPhoneBook, the hyphenated number, the invite date, and a marker image
 * when the recommendation flag is "Y". A failure shows either a network-error popup or the
 * server's message.
 */
package cdms.Appsis.Dongdongwaimai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.info.RecommListInfo;
import cdms.Appsis.Dongdongwaimai.info.RecommListItem;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.templates.Recomm;
import cdms.Appsis.Dongdongwaimai.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RecommListActivity extends BaseActivity {
	private class MultiAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		ArrayList<Recomm> arrSrc;
		Context contxt;

		public MultiAdapter(Context context, ArrayList<Recomm> aArrSrc) {
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			arrSrc = aArrSrc;
			contxt = context;
		}

		@Override
		public int getCount() {
			return arrSrc.size();
		}

		@Override
		public Recomm getItem(int position) {
			return arrSrc.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Only Type 0 rows are built and bound; other types have no layout here.
		 */
		@Override
		public int getItemViewType(int position) {
			return arrSrc.get(position).Type;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {

				int res = 0;
				switch (arrSrc.get(position).Type) {
				case 0:
					res = R.layout.list_recomm;
					break;
				}

				convertView = mInflater.inflate(res, parent, false);
			}

			Recomm row = arrSrc.get(position);
			switch (row.Type) {
			case 0: {

				TextView txt_phone = (TextView) convertView
						.findViewById(R.id.txt_phone);
				TextView txt_recomm_indate = (TextView) convertView
						.findViewById(R.id.txt_recomm_indate);
				ImageView img_recomm_yn = (ImageView) convertView
						.findViewById(R.id.img_recomm_yn);

				// getPhoneBook's result is placed directly in front of the formatted number, so
				// any separator has to come from it.
				String phonebook = getPhoneBook(context, row.getInviteCuTel());

				txt_phone.setText(phonebook
						+ Util.phone_hyphen(row.getInviteCuTel()));
				txt_recomm_indate.setText(contxt.getString(R.string.recommand_invite_day) + ":"
						+ row.getIndate());

				// Only an exact "Y" shows the marker; any other value, including a lowercase "y",
				// hides it.
				if (row.getRecomm_yn().equals("Y"))
					img_recomm_yn.setVisibility(View.VISIBLE);
				else
					img_recomm_yn.setVisibility(View.GONE);

			}
				break;
			}

			return convertView;
		}
	}

	private final int PARSE_INVITE_LIST = 1;

	private ListView listView1;
	private MultiAdapter ListAdapter1;

	/**
	 * Reused for every request and cleared at the start of each.
	 */
	private List<NameValuePair> defaultParams = new ArrayList<NameValuePair>();
	private ArrayList<Recomm> mData_content1;
	private LinearLayout li_recomm_message;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		onIntent(this, R.layout.activity_recomm_list);

		init();
	}

	@Override
	protected void onUpdate() {

		// Every update requests the list from the server again.
		requestInviteList();
	}

	private void init() {
		
		li_recomm_message = (LinearLayout)findViewById(R.id.li_recomm_message);
		mData_content1 = new ArrayList<Recomm>();
		ListAdapter1 = new MultiAdapter(context, mData_content1);
		listView1 = (ListView) findViewById(R.id.list_recommend1);
		listView1.setAdapter(ListAdapter1);

		title.setText(getString(R.string.recommand_invited_friend_list));
		img_previous_key.setVisibility(View.VISIBLE);
	}

	private void requestInviteList() {
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", String
				.valueOf("0402_V01")));
		// The val parameter is just the '│' separator, carrying no fields.
		defaultParams.add(new BasicNameValuePair("val", "\u2502"));

		GeneralJson<RecommListInfo> json = new GeneralJson<RecommListInfo>(
				getApplicationContext());
		json.requestData(parseDataCallback, "0402_V01",
				"http://api.delivery-service.example:8096/request.asp?", defaultParams, RecommListInfo.class);
	}

	private OnJsonListener parseDataCallback = new OnJsonListener() {

		Intent intent = null;

		@Override
		public void onJsonError(String service, String errorCode) {
			MessagePopup(getString(R.string.error_network));
		}

		@Override
		public <T> void onJsonComplete(String service, T jsonObject) {

			if (service.equals("0402_V01")) {
				RecommListInfo li = (RecommListInfo) jsonObject;

				if (li.getRETCODE().equals(Data.SUCCESS)) {
					// COUNT arrives as a string and drives the loop. Items are read by index up to
					// it, so COUNT must not exceed the size of ITEM.
					int count = Util.toInteger(li.getCOUNT());

					for (int i = 0; i < count; i++) {
						RecommListItem item = li.getITEM().get(i);
						Recomm recomm = new Recomm();
						recomm.Type = 0;
						recomm.setInviteCuTel(item.getINVITE_CU_TEL());
						recomm.setCuID(item.getINVITE_CU_ID());
						recomm.setIndate(item.getINVITE_DATE());
						recomm.setTotalLastCallDate(item
								.getTOTAL_LAST_CALL_DATE());
						recomm.setRecomm_yn(item.getRECOMM_YN());

						mData_content1.add(recomm);
					}
					
					// A count of 0 hides the list and shows the empty message. The panels are
					// switched before the adapter is notified.
					if(count == 0)
					{
						listView1.setVisibility(View.GONE);
						li_recomm_message.setVisibility(View.VISIBLE);
					}
					else
					{
						listView1.setVisibility(View.VISIBLE);
						li_recomm_message.setVisibility(View.GONE);
					}

					ListAdapter1.notifyDataSetChanged();


				} else {
					// A non-success code shows the server's message and leaves the list unchanged.
					MessagePopup(li.getRETMSG());
				}
			}
		}
	};

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A RESULT_OK for request code 3 closes this screen too.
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
