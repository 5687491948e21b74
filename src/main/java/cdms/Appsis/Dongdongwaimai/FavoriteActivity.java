/*
 * Shows the user's favorite stores and favorite goods on a two-tab screen, and sends
 * favorite-delete and basket-add requests to the server. onInit builds the tab bar, then sends two
 * list requests. Every JSON reply arrives in the one shared parseDataCallback, which tells them
 * apart by the service code passed with each request and fills arFavoriteStoreList or
 * arFavoriteGoodsList. A tab click swaps a FavoriteStoreView or FavoriteGoodsView fragment into
 * the container. Each request method clears and refills the shared defaultParams list before
 * sending.
 */
package cdms.Appsis.Dongdongwaimai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.info.BasketAddInfo;
import cdms.Appsis.Dongdongwaimai.info.FavoriteChildItem;
import cdms.Appsis.Dongdongwaimai.info.FavoriteDelInfo;
import cdms.Appsis.Dongdongwaimai.info.FavoriteGoods;
import cdms.Appsis.Dongdongwaimai.info.FavoriteGroupItem;
import cdms.Appsis.Dongdongwaimai.info.FavoriteInfo;
import cdms.Appsis.Dongdongwaimai.info.FavoriteItem;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.templates.Area;
import cdms.Appsis.Dongdongwaimai.templates.FavoriteGoodsInfo;
import cdms.Appsis.Dongdongwaimai.templates.Goods;
import cdms.Appsis.Dongdongwaimai.templates.StoreInfo;
import cdms.Appsis.Dongdongwaimai.util.Util;
import cdms.Appsis.Dongdongwaimai.view.CustomTabbar;
import cdms.Appsis.Dongdongwaimai.view.FavoriteGoodsView;
import cdms.Appsis.Dongdongwaimai.view.FavoriteStoreView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FavoriteActivity extends BaseActivity {
	
	private CustomTabbar customTab;
	/**
	 * Created in init rather than here. The preferred-goods reply only appends groups to it and
	 * never clears it, so each further reply adds its groups after the existing ones.
	 */
	public ArrayList<FavoriteGoodsInfo> arFavoriteGoodsList;
	/**
	 * Cleared and rebuilt on every successful "193" reply, so it always holds just the latest
	 * store list.
	 */
	public ArrayList<StoreInfo> arFavoriteStoreList = new ArrayList<StoreInfo>();
	/**
	 * Type tag written into each StoreInfo built from the store reply; TYPE_FAVORITE_CHILD (1)
	 * tags each Goods built from the goods reply.
	 */
	private final int TYPE_FAVORITE_GROUP = 0;
	private final int TYPE_FAVORITE_CHILD = 1;
	/**
	 * Shared by all four request methods, and each one clears it first so that no parameters from
	 * an earlier request leak into the next.
	 */
	private List<NameValuePair> defaultParams;
	
	protected void onInit(Bundle savedInstanceState) {
    	super.onInit(savedInstanceState);
		onIntent(this, R.layout.activity_favorite);
		init();	
        // Both lists are requested at startup; delete and basket requests come from the tabs' rows.
        requestFavoritePreferList();   //즐겨찾기 선호음식 정보가져오기
        requestFavoriteList();
    }    
    
    protected void onUpdate() {
    	super.onUpdate();
    }    
    
    /**
     * Must run before either request in onInit, because both request methods call
     * defaultParams.clear() and the goods reply appends to arFavoriteGoodsList; both would be null
     * before this.
     */
    private void init(){
    	defaultParams = new ArrayList<NameValuePair>();
    	arFavoriteGoodsList = new ArrayList<FavoriteGoodsInfo>();    	
        customTab = new CustomTabbar(this.context, 2, "즐겨찾기");
        title.setText(this.getResources().getString(R.string.favorite_title));
        viewContent();
        
    }   
    
    private void viewContent(){
    	LinearLayout layout = (LinearLayout)findViewById(R.id.rel_container);
    	
    	 // 탭바 보이기
		View v = customTab.init();
		
		LinearLayout li_menu_rect = (LinearLayout)findViewById(R.id.li_menu_rect);
		
		// The listener receives the tab index as a string: "0" shows the store fragment and "1"
		// the goods fragment. Any other value commits an empty transaction.
		customTab.buttonCreate(v, new CustomTabbar.CustomClickListener() {
			
			@Override
			public void CustomClick(String obj) {
				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				
				if(obj.equals("0")){
					System.out.println("favorite1~~");	
					ft.replace(R.id.rel_container, new FavoriteStoreView());
				}else if(obj.equals("1")){
					System.out.println("favorite2~~");
					ft.replace(R.id.rel_container, new FavoriteGoodsView());
				}
				
				ft.commit();
			}
		});
		
		
		li_menu_rect.addView(v);		
		
    	customTab.focusButton(0);
    }

    /**
     * Dispatches on the service code: "193" is the store list, "" the preferred-goods list, "125"
     * a delete and "0203_V01" a basket add.
     */
    private OnJsonListener parseDataCallback = new OnJsonListener() {
		Intent intent = null;
		@Override
		public void onJsonError(String service, String errorState) { // error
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
     /////매장 즐겨찾기 리스트///////////////////////				
			if(service.equals("193")){
				
				FavoriteInfo data = (FavoriteInfo) jsonObject;
				
				
				// COUNT is parsed before RETCODE is checked, and the loop indexes ITEM from 0 to
				// count-1, so ITEM must hold at least COUNT entries.
				int count = Util.toInteger(data.getCOUNT());
				if(data.getRETCODE().equals(Data.SUCCESS)){
					arFavoriteStoreList.clear();
					for (int i = 0; i < count; i++) {
						FavoriteItem item = data.getITEM().get(i);						
						StoreInfo mart = new StoreInfo();
						mart.Type = TYPE_FAVORITE_GROUP;	
						mart.setSeq(Util.toInteger(item.getSEQ()));
						mart.setSt_code(item.getST_CODE());
						mart.setSt_name(item.getST_NAME());
									
						// Only address parts 1, 2, 3 and 5 are copied into the Area.
						Area area = new Area();
						area.setArea1(item.getST_ADDR1());
						area.setArea2(item.getST_ADDR2());
						area.setArea3(item.getST_ADDR3());
						area.setArea5(item.getST_ADDR5());
						mart.setArea(area);
						arFavoriteStoreList.add(mart);
					}
					// Focuses the first (store) tab again once the store list has been rebuilt.
					customTab.focusButton(0);
	    	    	
				}else{
					MessagePopup(data.getRETMSG());
				}
				
			}		
			else if(service.equals("")){		
				FavoriteGoods fg = (FavoriteGoods) jsonObject;
				if(fg.getRETCODE().equals(Data.SUCCESS)){
					int count = Util.toInteger(fg.getCOUNT());
					for (int i = 0; i < count; i++) {
						FavoriteGroupItem item = fg.getITEM().get(i);				

						// Each group carries its own COUNT2 and ITEM2 list. Its goods are
						// collected into a fresh list, which is wrapped with the group name and
						// count in one FavoriteGoodsInfo.
						int count2 = Util.toInteger(item.getCOUNT2());

						ArrayList<Goods> arGoodslist = new ArrayList<Goods>();
						for (int j = 0; j < count2; j++) {						
							FavoriteChildItem item2 = item.getITEM2().get(j);

							Goods goods = new Goods();	
							
							goods.Type = TYPE_FAVORITE_CHILD;																								
							goods.setSeq(item2.getSEQ());
							goods.setStCode(item2.getST_CODE());
							goods.setBcode(item2.getBARCODE());
							// Goods and store names go through Util.replaceChar, and the price is
							// stored already formatted by Util.getMoneyFormat rather than as a raw
							// number.
							goods.setGoodName(Util.replaceChar(item2.getGOODS_NAME()));
							goods.setCharge(Util.getMoneyFormat(item2.getGOODS_PRICE()));
							goods.setGoodsTypeCd(item2.getGOODS_TYPE_NM());
							goods.setGoodsDetailCd(item2.getGOODS_DETAIL_NM());
							goods.setUpdate(item2.getIMG_UPDATE());
							goods.setDvryYN(item2.getDVRY_YN());
							goods.setStName(Util.replaceChar(item2.getST_NAME()));
							arGoodslist.add(goods);
						}
						
						FavoriteGoodsInfo favoritegoodsinfo = new FavoriteGoodsInfo(item.getGRP_NAME(), count2, arGoodslist);
						arFavoriteGoodsList.add(favoritegoodsinfo);
					}
				}
				else{					
					MessagePopup(fg.getRETMSG());
				}
				
			}	
			
			
			
     /////삭제///////////////////////				
			else if(service.equals("125")){
				FavoriteDelInfo del = (FavoriteDelInfo) jsonObject;
				
				if(del.getRETCODE().equals(Data.SUCCESS)){
					
                  Util.ToastShow(context, del.getRETMSG());	
                  // Re-requests the store list after a successful delete, so the "193" reply
                  // clears and rebuilds arFavoriteStoreList without the deleted entry.
                  requestFavoriteList();
                  
                  InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                 
				}else{					
					MessagePopup(del.getRETMSG());
				}
				
			}   //////////////장바구니 담기////////////////////////////////////	
			 else if(service.equals("0203_V01")){
				 BasketAddInfo bobj = (BasketAddInfo)jsonObject;
				 if(bobj.getRETCODE().equals(Data.SUCCESS)){
					 // The basket count comes from the first ITEM entry; onResume() is called
					 // directly to refresh the screen and its badge after a successful basket add.
					 UserData.getInstance().setBasketCount(Util.toInteger(bobj.getITEM().get(0).getBASKET_CNT()));
					 onResume();
					 Util.ToastShow(context, bobj.getRETMSG());
			        						
				 }else{
					 MessagePopup(bobj.getRETMSG());
				 }
			 }				
		}
	};
	
	 /**
	 * 즐겨찾기 리스트 요청하기
	 */
	 private void requestFavoriteList(){	
    	// "val" joins fixed fields with the user's area X and Y coordinates, each followed by the
    	// '│' separator.
    	defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", "193"));
		defaultParams.add(new BasicNameValuePair("val",("0│a││1│20│" + UserData.getInstance().MY_AREA.getAreaX() + "│" + UserData.getInstance().MY_AREA.getAreaY() + "│")));

		new GeneralJson<FavoriteInfo>(getApplicationContext()).requestData(parseDataCallback, "193", "http://api.delivery.example:8096/request.asp?", defaultParams, FavoriteInfo.class);		
	}
	 
	 /**
	 * 즐겨찾기 선호음식 리스트 요청하기
	 */
	 private void requestFavoritePreferList(){	
    	defaultParams.clear();
		// Unlike the other requests, this one adds no "service" parameter and goes to a separate
		// endpoint. Its reply is routed by the empty service code.
		defaultParams.add(new BasicNameValuePair("val", ("1││" + UserData.getInstance().MY_AREA.getAreaX() + "│" + UserData.getInstance().MY_AREA.getAreaY() + "│"))); 

		new GeneralJson<FavoriteGoods>(getApplicationContext()).requestData(parseDataCallback, "", "http://api.delivery.example:8096/requestFavorite.asp?", defaultParams, FavoriteGoods.class);		
	}
	 
	 /**
	 * 즐겨찾기 삭제요청
	 */
	 public void requestFavoriteDel(String seq){	
    	// "val" is just the favorite's seq followed by a separator, so the delete targets one
    	// entry.
    	defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", "125"));
		defaultParams.add(new BasicNameValuePair("val", (seq + "│")));

		new GeneralJson<FavoriteDelInfo>(getApplicationContext()).requestData(parseDataCallback, "125", "http://api.delivery.example:8096/request.asp?", defaultParams, FavoriteDelInfo.class);		
	 }
	 
	 /////장바구니 담기 요청//////////
	 public void requestBasketPut(Goods goods){
	    	defaultParams.clear();
			defaultParams.add(new BasicNameValuePair("service","0203_V01"));
			// "val" carries the goods' store code and barcode between fixed fields. On success,
			// the reply's first ITEM gives the new basket count.
			defaultParams.add(new BasicNameValuePair("val",("0│"+goods.getStCode()+"│"+goods.getBcode()+"│1││││")));

			new GeneralJson<BasketAddInfo>(getApplicationContext()).requestData(parseDataCallback,"0203_V01","http://api.delivery.example:8096/request.asp?",defaultParams,BasketAddInfo.class);
			
	 }
}
