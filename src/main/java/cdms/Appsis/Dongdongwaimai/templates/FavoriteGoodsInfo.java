/*
 * Groups a name, a goods count and a list of Goods. The count is stored as given and is not
 * derived from the list. getGoodsList hands back the held reference, so changes made through it
 * show in this object.
 */
package cdms.Appsis.Dongdongwaimai.templates;

import java.util.ArrayList;

public class FavoriteGoodsInfo {
	private String sName = "";
	private int iGoodsCount=0;
	private ArrayList<Goods> arGoodsList=new ArrayList<Goods>();
	
	public FavoriteGoodsInfo(String sName,int iGoodsCount,ArrayList<Goods> arGoodsList){
		this.sName=sName;
		this.iGoodsCount=iGoodsCount;
		this.arGoodsList=arGoodsList;
	}

	public String getName() {
		return sName;
	}

	public void setName(String sName) {
		this.sName = sName;
	}

	public int getGoodCount() {
		return iGoodsCount;
	}

	public void setGoodCount(int iGoodsCount) {
		this.iGoodsCount = iGoodsCount;
	}

	public ArrayList<Goods> getGoodsList() {
		return arGoodsList;
	}

	public void setGoodsList(ArrayList<Goods> arGoodsList) {
		this.arGoodsList = arGoodsList;
	}



}
