/*
 * Shows and manages the user's saved delivery addresses as a paged list loaded from the server.
 * Every request goes through GeneralJson with a service code, and parseDataCallback routes each
 * response by that code ("111" list, "112" add, "113" edit, "114" delete). Responses then update
 * mData_content, the same list DestinAdapter displays. The add button and row taps open
 * BaiduMapActivity, and row taps also put the chosen Area in the UserData singleton. Two fields
 * coordinate requests with their responses: mLockListView stops overlapping page loads, and
 * nPosition remembers which row a delete or edit response applies to.
 */
package cdms.Appsis.Dongdongwaimai;

import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cdms.Appsis.Dongdongwaimai.adapter.DestinAdapter;
import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.info.DestinInfo;
import cdms.Appsis.Dongdongwaimai.info.DestinItem;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.templates.Area;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/*
 * 기능    : 설정>장소>장소관리
 */
public class DestinActivity extends BaseActivity {

	private final int ALERT_MAP = 0;
	private final int ALERT_DEL = 1;
	private final int ALERT_MAP_EDIT = 2;

	private ListView listView;
	private LinearLayout li_address_message;

	/**
	 * Shared by every request method, each of which clears and refills it, so it only ever holds
	 * the parameters of the most recent request.
	 */
	private List<NameValuePair> defaultParams;

	public DestinAdapter ListAdapter;
	/**
	 * The same list instance is handed to DestinAdapter, so it is changed in place and followed by
	 * notifyDataSetChanged rather than replaced.
	 */
	public ArrayList<Area> mData_content;
	/**
	 * Set true when a list request starts and cleared by a successful list or delete response.
	 * onJsonError leaves it set, and onResume also clears it.
	 */
	private boolean mLockListView;
	/**
	 * 1-based page number sent in the "val" parameter; a full reload resets it to 1.
	 */
	private int nListPage;
	/**
	 * Compared with the current row count in the scroll listener to decide whether another page
	 * may be requested; a full reload resets it to 0.
	 */
	private int nListTotalPage;

	/**
	 * Row index of the last tapped item. The delete (114) and edit (113) responses use it to pick
	 * which row to remove or replace.
	 */
	private int nPosition;
	@Override
	protected void onInit(Bundle savedInstanceState) {
		onIntent(this, R.layout.activity_destin);
		init();
	}
	@Override
	protected void onUpdate() {
		// A full reload: requestAddressList(false) empties the list and starts again from page 1.
		requestAddressList(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Hides the list when it has no rows; the empty-state message is only toggled by the
		// response handlers.
		int nCount = mData_content.size();

		if (nCount == 0)
			listView.setVisibility(View.GONE);
		else
			listView.setVisibility(View.VISIBLE);

		mLockListView = false;
		ListAdapter.notifyDataSetChanged();
	}
	@Override
	public void onBackPressed() {
		finish();
	}
	private void init() {
		defaultParams = new ArrayList<NameValuePair>();
		
		mData_content = new ArrayList<Area>();
		ListAdapter = new DestinAdapter(context, mData_content);

		listView = (ListView) findViewById(R.id.list_address);
		listView.setAdapter(ListAdapter);
		listView.setOnScrollListener(mScrollListener_List);
		listView.setOnItemClickListener(mClickListener_List);

		((Button) findViewById(R.id.btn_destinaddr)).setVisibility(View.VISIBLE);
		((Button) findViewById(R.id.btn_destinaddr)).setOnClickListener(monClickListener);
		li_address_message = (LinearLayout) findViewById(R.id.li_address_message);
	}
	/**
	 * Stores the tapped Area in UserData and opens the map screen in mode 1 with that row's seq.
	 * The request code is 2; the address chosen there replaces the row's.
	 */
	private AdapterView.OnItemClickListener mClickListener_List = new AdapterView.OnItemClickListener()
	{
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			CLog.write("onItemClick~~~~~~~~~~~");
			listView.setFocusable(true);
			listView.setSelector(new PaintDrawable(0xffffffff));

			nPosition = position;
			Area area = mData_content.get(position);

			// 해당아이템 싱글톤에 적용
			UserData.getInstance().areaInfo = area;

			Intent intent = new Intent(context, BaiduMapActivity.class);
			intent.putExtra("preScreen", getLocalClassName());
			intent.putExtra("move", false);
			intent.putExtra("mode", 1);
			intent.putExtra("address_change_position", position);
			// The adapter's list is the same object as mData_content, so this seq belongs to the
			// Area fetched just above.
			intent.putExtra("seq",ListAdapter.getArrayList().get(position).getSeq());
			intent.putExtra("driver_info", "0");
			startActivityForResult(intent, ALERT_MAP_EDIT);
		}
	};

	/**
	 * The add button opens the map screen in mode 0 with "move" true and request code 0; the
	 * address chosen there is added.
	 */
	private View.OnClickListener monClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_destinaddr:
				Intent intent = new Intent(context, BaiduMapActivity.class);
				intent.putExtra("preScreen", getLocalClassName());
				intent.putExtra("move", true);
				intent.putExtra("mode", 0);
				intent.putExtra("driver_info", "0");
				startActivityForResult(intent, ALERT_MAP);
				break;
			default:
				break;
			}
		}
	};

	// 목록 끝에 닿으면 다음 페이지를 요청
	private AbsListView.OnScrollListener mScrollListener_List = new AbsListView.OnScrollListener() {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// count is the number of rows that are not visible; once firstVisibleItem reaches it,
			// the last row is on screen. Example: 20 rows with 8 visible gives count 12, so
			// scrolling until row 12 is first triggers the next page.
			int count = totalItemCount - visibleItemCount;
			if (firstVisibleItem >= count && totalItemCount != 0 && !mLockListView
					&& totalItemCount < nListTotalPage) {
				requestAddressList(true);
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}
	};
	/************************************************
	 ********************* PROC *********************
	 ************************************************/
	private void requestAddressList(boolean nextPage) {
		// Locked before the request goes out so that further scroll events cannot start a second
		// load of the same page.
		mLockListView = true;
		if (nextPage) {
			nListPage++;
		} else {

			nListPage = 1;
			nListTotalPage = 0;
			// Clearing here drops old rows before the first page arrives, so a reload never mixes
			// old and new entries.
			mData_content.clear();
		}

		// 쌓아올려야할 리스트를 초기화
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", "111"));
		// Packs the page number and a page size of 20, each followed by the "│" separator; page 2
		// gives "2│20│".
		defaultParams.add(new BasicNameValuePair("val", nListPage + "│" + Data.LIST_MAX_CNT + "│"));

		new GeneralJson<DestinInfo>(getApplicationContext()).requestData(parseDataCallback, "111", "http://api.delivery-app.example:8096/request.asp?", defaultParams, DestinInfo.class);
	}

	private void requestAddressAdd() {

		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", "112"));
		defaultParams.add(new BasicNameValuePair("val", myAreaVal()));

		new GeneralJson<DestinInfo>(getApplicationContext()).requestData(parseDataCallback, "112", "http://api.delivery-app.example:8096/request.asp?", defaultParams, DestinInfo.class);
	}

	private void requestAddressEdit() {

		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", "113"));
		defaultParams.add(new BasicNameValuePair("val", sSeq + "│" + myAreaVal()));

		new GeneralJson<DestinInfo>(getApplicationContext()).requestData(parseDataCallback, "113", "http://api.delivery-app.example:8096/request.asp?", defaultParams, DestinInfo.class);
	}

	/** The address the map screen saved, in the field order orders use: area1..5, area8, area9, X, Y. */
	private String myAreaVal() {
		Area area = UserData.getInstance().MY_AREA;
		return area.getArea1() + "│" + area.getArea2() + "│" + area.getArea3() + "│" + area.getArea4() + "│" + area.getArea5() + "│"
				+ area.getArea8() + "│" + area.getArea9() + "│" + area.getAreaX() + "│" + area.getAreaY() + "│";
	}

	private void requestAddressDel(String seq) {

		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", "114"));
		// The delete request carries only the row's seq followed by the separator.
		defaultParams.add(new BasicNameValuePair("val", seq + "│"));
		new GeneralJson<DestinInfo>(getApplicationContext()).requestData(parseDataCallback, "114", "http://api.delivery-app.example:8096/request.asp?", defaultParams, DestinInfo.class);
	}

	private OnJsonListener parseDataCallback = new OnJsonListener() {
		@Override
		public <T> void onJsonComplete(String service, T jsonObject) {

			if(service.equals("111")){	//배달지 조회
				DestinInfo di = (DestinInfo) jsonObject;
				int count = Util.toInteger(di.getCOUNT());
				if (di.getRETCODE().equals(Data.SUCCESS)) {
					for (int i=0; i<count; i++){
						DestinItem destinItem = di.getITEM().get(i);
						Area area = new Area();
						area.Type = 0;
						area.setSeq(destinItem.getSEQ());
						area.setTitle(destinItem.getEA_TITLE());
						area.setArea1(destinItem.getEA_ADDR1());
						area.setArea2(destinItem.getEA_ADDR2());
						area.setArea3(destinItem.getEA_ADDR3());
						area.setArea4(destinItem.getEA_ADDR4());
						area.setArea5(destinItem.getEA_ADDR5());
						area.setArea6(destinItem.getEA_ADDR6());
						area.setArea7(destinItem.getEA_ADDR7());
						area.setArea8(destinItem.getEA_ADDR8());
						area.setArea9(destinItem.getEA_ADDR9());
						area.setAreaX(Util.toDouble(destinItem.getEA_MAP_X()));
						area.setAreaY(Util.toDouble(destinItem.getEA_MAP_Y()));
						mData_content.add(area);
					}

					// The empty message is only shown when the very first page is empty; an empty
					// later page keeps the rows already loaded visible.
					if (nListPage == 1 && count == 0) {
						listView.setVisibility(View.GONE);
						li_address_message.setVisibility(View.VISIBLE);
					} else {
						listView.setVisibility(View.VISIBLE);
						li_address_message.setVisibility(View.GONE);
					}
					// a full page of 20 may have another after it
					nListTotalPage = (Data.LIST_MAX_CNT == count) ? nListPage*Data.LIST_MAX_CNT +1 : 0;
					mLockListView = false;
					ListAdapter.notifyDataSetChanged();
				}else{
					MessagePopup(di.getRETMSG());	
				}
			}else if(service.equals("114")){	//배달지 삭제
				DestinInfo di = (DestinInfo) jsonObject;
				if (di.getRETCODE().equals(Data.SUCCESS)) {
					// Removes the row at nPosition, the row of the deleted seq.
					mData_content.remove(nPosition);

					if (mData_content.size() == 0) {
						listView.setVisibility(View.GONE);
						li_address_message.setVisibility(View.VISIBLE);
					} else {
						listView.setVisibility(View.VISIBLE);
						li_address_message.setVisibility(View.GONE);
					}
					mLockListView = false;
					ListAdapter.notifyDataSetChanged();
				}else{
					MessagePopup(di.getRETMSG());
				}
			}else if(service.equals("112")){	//배달지 추가
				DestinInfo di = (DestinInfo) jsonObject;
				if (di.getRETCODE().equals(Data.SUCCESS)) {
					// A successful add inserts an Area carrying only the new seq at the top. It
					// then shows the server message in DialogActivity with request code 3, and
					// confirming that dialog closes this screen.
					if(di.getITEM().size()>0){
						DestinItem item = di.getITEM().get(0);
						Area area = new Area();
						area.setSeq(item.getSEQ());
						mData_content.add(0,area);

						ListAdapter.notifyDataSetChanged();

						Intent intent = new Intent(context, DialogActivity.class);
						intent.putExtra("requestCode", Data.ACT_ALERT);
						intent.putExtra("message", di.getRETMSG());
						startActivityForResult(intent, 3); // 액티비티 시작
					}
				}else{
					MessagePopup(di.getRETMSG());	
				}
			}else if(service.equals("113")){	// 배달지 수정
				DestinInfo di = (DestinInfo) jsonObject;

				if (di.getRETCODE().equals(Data.SUCCESS)) {

					// A successful edit replaces the row at nPosition with an Area holding only
					// sSeq, then shows the same closing dialog as an add.
					Area area = new Area();
					area.setSeq(sSeq);
					mData_content.set(nPosition, area);
					ListAdapter.notifyDataSetChanged();

					Intent intent = new Intent(context, DialogActivity.class);
					intent.putExtra("requestCode", Data.ACT_ALERT);
					intent.putExtra("message", di.getRETMSG());
					startActivityForResult(intent, 3); // 액티비티 시작
				}else{
					MessagePopup(di.getRETMSG());
				}
			}
		}
		@Override
		public void onJsonError(String service, String errorCode) {
			// Every failed request, whatever its service, shows the same network error popup.
			MessagePopup(getString(R.string.error_network));
		}
	};
	private String sSeq;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// ALERT_MAP and ALERT_MAP_EDIT are the map screen's answers for an add and an edit of the
		// tapped row. Code 3 is the result dialog after an add or edit, and confirming it finishes
		// this screen. Common.ALERT_DEL carries "dseq" back from a confirmation, and the delete
		// request is sent only when data is present and the result is RESULT_OK.
		switch (requestCode) {
		case ALERT_MAP:
			if (resultCode == RESULT_OK) {
				requestAddressAdd();
			}
			break;
		case ALERT_MAP_EDIT:
			if (resultCode == RESULT_OK) {
				sSeq = UserData.getInstance().areaInfo.getSeq();
				requestAddressEdit();
			}
			break;
		case 3:
			if (resultCode == RESULT_OK) {
				finish();
			}
			break;
		case Common.ALERT_DEL:

			if (data != null) {
				String seq = data.getStringExtra("dseq");
				for (int i = 0; i < mData_content.size(); i++) {
					if (mData_content.get(i).getSeq().equals(seq)) nPosition = i;
				}
				if (resultCode == RESULT_OK) { // 확인버튼을 눌렀을때
					requestAddressDel(seq);
				}
			}
			break;
		default:
			break;
		}
	}
}
