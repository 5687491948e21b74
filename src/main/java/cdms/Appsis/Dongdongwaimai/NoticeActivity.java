/*
 * Lists notices, events or help articles, chosen by the "notice_screen_mode" extra, and opens
 * NoticeDetailActivity for a row. init reads the mode, binds the ListView to an adapter over
 * mData_content and picks the title. Each onUpdate requests the list, showing a loading dialog
 * that both callbacks hide. A successful reply appends rows, switches between the list and the
 * empty message, and, if the "notiseq" extra matches a row's seq, opens that row's detail at once.
 */
package cdms.Appsis.Dongdongwaimai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cdms.Appsis.Dongdongwaimai.adapter.NoticeAdapter;
import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.info.NoticeInfo;
import cdms.Appsis.Dongdongwaimai.info.NoticeItem;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.templates.Cash;
import cdms.Appsis.Dongdongwaimai.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NoticeActivity extends BaseActivity{
	
	private String sScreenMode, sTitle;	
	private LinearLayout li_notice_message;
	
	private ListView listview;
	private NoticeAdapter ListAdapter;
	private ArrayList<Cash> mData_content;
	private List<NameValuePair> defalutParams;
	/**
	 * Never changed here, so it stays 1. The empty-message check relies on it, and the request
	 * always asks for page "1".
	 */
	private int listpage = 1;
	
    @Override
    protected void onInit(Bundle savedInstanceState) {
    	super.onInit(savedInstanceState);
		onIntent(this, R.layout.activity_notice);
		init();
    }
    
    @Override
    protected void onUpdate() {
    	super.onUpdate();	
		// Runs on every update, and the reply appends to mData_content without clearing it, so
		// each further call adds the returned rows after the existing ones.
		requestNoticeList();
    }    
	
    // 초기화   
    private void init(){    	
    	defalutParams = new ArrayList<NameValuePair>();
    	mData_content = new ArrayList<Cash>();
    	
    	// The mode read here drives the title, forms the start of the request's "val" and is
    	// passed on to the detail screen.
    	if(getIntent() != null){
    		sScreenMode = getIntent().getStringExtra("notice_screen_mode");    		
    	}
    	
    	li_notice_message = (LinearLayout)findViewById(R.id.li_notice_message);
    	
		listview = (ListView)findViewById(R.id.list_notice);
		ListAdapter = new NoticeAdapter(this.context, mData_content);
		listview.setAdapter(ListAdapter);
		listview.setOnItemClickListener(monitemClickListener);
		
		
		// Compared against the Common type constants. Any other mode gets the generic
		// notice-message title.
		if(sScreenMode.equals(Common.NTB_TYPE_NOTICE)){
			sTitle = getString(R.string.setup_notice_title);
		}else if(sScreenMode.equals(Common.NTB_TYPE_EVENT)){
			sTitle = getString(R.string.setup_event_title);
		}else if(sScreenMode.equals(Common.NTB_TYPE_HELP)){
			sTitle = getString(R.string.setup_help_title);
		}else{
			sTitle = getString(R.string.mainmenu_notice_message);
		}
		title.setText(sTitle);
		img_previous_key.setVisibility(View.VISIBLE);
		
		
    }
    
    //요청 처리
    private OnJsonListener parseDataCallback = new OnJsonListener() {

		@Override
		public void onJsonError(String service, String errorState) { // error
			// The dialog is hidden before the popup so that it does not stay up over the error
			// message.
			if(loading.isShowing()){
				loading.hide();
			}
			
			MessagePopup(getString(R.string.error_network));
		}

		/**
		 * Json 데이터를 성공적으로 가져왔을 경우 호출
		 * 
		 * @param jsonObject
		 *            : 타입 변환한 Model 데이터.
		 * **/

		@Override
		public <T> void onJsonComplete(String service, T jsonObject) {
			if(loading.isShowing()){
				loading.hide();
			}
			
			if (service.equals("0106_V01")) {				
				NoticeInfo ni = (NoticeInfo) jsonObject;
				
				// The loop indexes ITEM from 0 to COUNT-1, so the reply must hold at least COUNT
				// items.
				int count = Util.toInteger(ni.getCOUNT());
				if(ni.getRETCODE().equals(Data.SUCCESS)){	
					
					for (int i = 0; i < count; i++) {
						NoticeItem item = ni.getITEM().get(i);
						
						Cash cash = new Cash();
					  	cash.Type = 0;					  	
						cash.setSeq(item.getSEQ());
						cash.setMemo(item.getARTICLE_TITLE());
						cash.setIndate(item.getIN_DATE());
						cash.setNewYn(item.getNEW_YN());
						
						mData_content.add(cash);
					}
					
					// The empty message appears only when the first page returns zero rows. For
					// example, listpage 1 with count 0 hides the list, while any rows show it
					// again.
					if(listpage == 1 && count == 0) {
						listview.setVisibility(View.GONE);
						li_notice_message.setVisibility(View.VISIBLE);
					}
					else {
						listview.setVisibility(View.VISIBLE);
						li_notice_message.setVisibility(View.GONE);
					}
					
					ListAdapter.notifyDataSetChanged();
					
					/////////전달받은 notiseq에 해당하는 공지 상세 열기////////////////////
					
					String notiseq = baseIntent.getStringExtra("notiseq");
					
					// Compares each row's seq string with the extra and opens only the first match
					// because of the break. With no match, nothing opens.
					if(!Util.isNull(notiseq)) {										
						
						for(int i = 0 ; i < mData_content.size() ; i++) {
							Cash cash = mData_content.get(i);
							
							if(cash.getSeq().equals(notiseq)) {
								Intent intent = new Intent(context, NoticeDetailActivity.class);

				        		intent.putExtra("screen", "알림" );

				        		intent.putExtra("seq", mData_content.get(i).getSeq());
				        		intent.putExtra("indate", mData_content.get(i).getIndate());	        		
				        		intent.putExtra("title", mData_content.get(i).getMemo());	        	
				        		intent.putExtra("new_yn",mData_content.get(i).getNewYn());
				        		intent.putExtra("notice_screen_mode", sScreenMode);				
								
				        		startActivity(intent);
				        		
								break;
							}							
						}
					}
					
					
					
				}else{
					MessagePopup(ni.getRETMSG());
				}
				
				
				
			}
		}

	};
	
	//리스트뷰 클릭 리스너
	private AdapterView.OnItemClickListener monitemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Sends the same extras as the automatic open plus "dt_cd", which NVL turns into ""
			// when absent. position indexes mData_content directly, so the adapter must show rows
			// in list order.
			Intent intent = new Intent(context, NoticeDetailActivity.class);

    		intent.putExtra("screen", "알림" );

    		intent.putExtra("seq", mData_content.get(position).getSeq());
    		intent.putExtra("indate", mData_content.get(position).getIndate());	        		
    		intent.putExtra("title", mData_content.get(position).getMemo());	        	
    		intent.putExtra("new_yn",mData_content.get(position).getNewYn());
    		intent.putExtra("notice_screen_mode", sScreenMode);	
    		intent.putExtra("dt_cd", Util.NVL(baseIntent.getStringExtra("dt_cd"),""));
    		
    		startActivity(intent);
		}
	};
	
	
	/**
	 * 공지 리스트 요청하기
	 */
	private void requestNoticeList(){
		// The dialog is shown only if it is not already up, so repeated updates do not show it
		// twice.
		if(!loading.isShowing()){
			loading.show();
		}		
		defalutParams.clear();
		defalutParams.add(new BasicNameValuePair("service", "0106_V01"));
		// The value is the mode, page "1" and page size LIST_MAX_CNT (20), each followed by '│';
		// for mode "0" it is "0│1│20│".
		defalutParams.add(new BasicNameValuePair("val", (sScreenMode + "│" + "1" + "│" + Data.LIST_MAX_CNT + "│" )));

		new GeneralJson<NoticeInfo>(getApplicationContext()).requestData(parseDataCallback, 
				"0106_V01", "http://api.delivery.example:8096/request.asp?", defalutParams, NoticeInfo.class);
	}	
}
