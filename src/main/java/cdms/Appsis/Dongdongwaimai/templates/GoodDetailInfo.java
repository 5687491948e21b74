/*
 * Carries eight text details of one goods item, all Strings, and can be passed between Android
 * components as a Parcel. writeToParcel writes the fields in declaration order, and readFromParcel
 * reads them back in that same order.
 */
package cdms.Appsis.Dongdongwaimai.templates;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodDetailInfo implements Parcelable {
	public String stcode = "";
	public String barCode = "";
	public String imgUpdate = "";
	public String goodsTypeName = "";
	public String goodsDetailName = "";
	public String goodsName = "";
	public String goodsPrice = "";
	public String goodsMemo = "";
	
	public GoodDetailInfo(Parcel source) {
		readFromParcel(source);
	}

	public GoodDetailInfo(String stcode, String barcode, String imgupdate,String goodstypename,
			String goodsdetailname,String goodsname, String goodsprice,String memo) {
		this.stcode = stcode;
		this.barCode = barcode;
		this.imgUpdate = imgupdate;
		this.goodsTypeName = goodstypename;
		this.goodsDetailName = goodsdetailname;
		this.goodsName = goodsname;
		this.goodsPrice = goodsprice;
		this.goodsMemo = memo;
	}
	
	/**
	 * Public, so it can also overwrite an existing instance from another parcel; reads must follow
	 * the write order exactly or values land in the wrong fields.
	 */
	public void readFromParcel(Parcel source) {
		stcode = source.readString();
		barCode = source.readString();
		imgUpdate = source.readString();
		goodsTypeName = source.readString();
		goodsDetailName = source.readString();
		goodsName = source.readString();
		goodsPrice = source.readString();
		goodsMemo = source.readString();
	}

	/**
	 * Returns 0, meaning the parcel holds no special objects such as file descriptors.
	 */
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(stcode);
		dest.writeString(barCode);
		dest.writeString(imgUpdate);
		dest.writeString(goodsTypeName);
		dest.writeString(goodsDetailName);
		dest.writeString(goodsName);
		dest.writeString(goodsPrice);
		dest.writeString(goodsMemo);
	}

	/**
	 * Called by the platform to rebuild instances; newArray only allocates, and its slots start
	 * null.
	 */
	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public GoodDetailInfo createFromParcel(Parcel source) {
			return new GoodDetailInfo(source);
		}

		public GoodDetailInfo[] newArray(int size) {
			return new GoodDetailInfo[size];
		}
	};
}
