/*
 * Carries the summary of one order for a list and can be passed between Android components as a
 * Parcelable. writeToParcel flattens the fields, and the Parcel constructor restores them through
 * readFromParcel. CREATOR is the entry point the platform calls to rebuild the object.
 */
package cdms.Appsis.Dongdongwaimai.templates;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderListDataInfo implements Parcelable{

    public int ordType;
    public String ordNo;
    public String ordStatus;
    public String ordVStatus;
    public String ordAmt;
    public String ordSrvAmt;
    public String ordMemo;
    public String ordDate;

    public String ordStName;

    public OrderListDataInfo(int ordtype,String ordno, String ordstatus, String ordvstatus,
                             String amt, String srvamt, String memo, String ord_date, String ord_stname) {
        this.ordType = ordtype;
        this.ordNo = ordno;
        this.ordStatus = ordstatus;
        this.ordVStatus = ordvstatus;
        this.ordAmt = amt;
        this.ordSrvAmt = srvamt;
        this.ordMemo = memo;
        this.ordDate = ord_date;
        this.ordStName = ord_stname;
    }

    public OrderListDataInfo(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the int first and then eight strings. readFromParcel must read the same types in the
     * same order, or every later field is read from the wrong slot.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordType);
        dest.writeString(ordNo);
        dest.writeString(ordStatus);
        dest.writeString(ordVStatus);
        dest.writeString(ordAmt);
        dest.writeString(ordSrvAmt);
        dest.writeString(ordMemo);
        dest.writeString(ordDate);
        dest.writeString(ordStName);
    }

    private void readFromParcel(Parcel in)  {
        ordType = in.readInt();
        ordNo = in.readString();
        ordStatus = in.readString();
        ordVStatus = in.readString();
        ordAmt = in.readString();
        ordSrvAmt = in.readString();
        ordMemo = in.readString();
        ordDate = in.readString();
        ordStName = in.readString();
    }

    /**
     * CREATOR must be a public static field with exactly this name for Parcel to rebuild the
     * object. newArray supplies typed arrays when a list of these is parceled.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public OrderListDataInfo createFromParcel(Parcel in) {
            return new OrderListDataInfo(in);
        }

        public OrderListDataInfo[] newArray(int size) {
            return new OrderListDataInfo[size];
        }
    };

}
