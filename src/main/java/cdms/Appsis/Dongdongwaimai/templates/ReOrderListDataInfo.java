/*
 * Carries a short order summary for a list and travels between Android components as a Parcelable.
 * It is written by writeToParcel and rebuilt through the Parcel constructor and CREATOR.
 */
package cdms.Appsis.Dongdongwaimai.templates;

import android.os.Parcel;
import android.os.Parcelable;

public class ReOrderListDataInfo implements Parcelable {


    public String ordNo;
    public int ordType;
    public String ordStatus;
    public String ordvrfyStatus;
    public String stname;


    public ReOrderListDataInfo(String ordno, int ordType, String ordstatus, String ordvstatus,
                               String stname) {
        this.ordNo = ordno;
        this.ordType = ordType;
        this.ordStatus = ordstatus;
        this.ordvrfyStatus = ordvstatus;
        this.stname = stname;
    }

    public ReOrderListDataInfo(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ordNo, then the int ordType, then three strings, and readFromParcel mirrors this
     * order exactly. The order differs from OrderListDataInfo, so neither class can read the
     * other's parcels.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ordNo);
        dest.writeInt(ordType);
        dest.writeString(ordStatus);
        dest.writeString(ordvrfyStatus);
        dest.writeString(stname);
    }

    private void readFromParcel(Parcel in) {
        ordNo = in.readString();
        ordType = in.readInt();
        ordStatus = in.readString();
        ordvrfyStatus = in.readString();
        stname = in.readString();
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ReOrderListDataInfo createFromParcel(Parcel in) {
            return new ReOrderListDataInfo(in);
        }

        public ReOrderListDataInfo[] newArray(int size) {
            return new ReOrderListDataInfo[size];
        }
    };

}
