/*
 * Carries nine area strings, two doubles and two optional lists, and can pass the first eleven
 * values between Android components as a Parcel. writeToParcel writes them in a fixed order, and
 * the Parcel constructor reads them back in that same order through readFromParcel. CREATOR is the
 * hook the platform calls to rebuild single instances and arrays.
 */
package cdms.Appsis.Dongdongwaimai.templates;

import android.os.Parcel;
import android.os.Parcelable;

import cdms.Appsis.Dongdongwaimai.util.Util;

import java.util.ArrayList;

public class AreaBackup  implements Parcelable 
{
    public String area1="";
    public String area2="";
    public String area3 ="";
    public String area4 ="";
    public String area5 ="";
    public String area6 ="";
    public String area7 ="";
    public String area8 ="";
    public String area9 ="";
    public double areaX =0;
    public double areaY =0;
    public ArrayList<Event> VeventList=null;
    public ArrayList<HomeMenu> VhomementList=null;
	
	/**
	 * The two lists are not parameters here, so after this constructor they stay null.
	 */
	public AreaBackup(String area1, String area2, String area3, String area4,
			String area5, String area6, String area7, String area8,
			String area9, double areaX, double areaY) {
		super();
		this.area1 = area1;
		this.area2 = area2;
		this.area3 = area3;
		this.area4 = area4;
		this.area5 = area5;
		this.area6 = area6;
		this.area7 = area7;
		this.area8 = area8;
		this.area9 = area9;
		this.areaX = areaX;
		this.areaY = areaY;
		this.VeventList=VeventList;
		this.VhomementList=VhomementList;
	}
    public AreaBackup(Parcel source)
    {
    	readFromParcel(source);
    }
    /**
     * Reads must follow the exact order of writeToParcel, nine strings then two coordinates, or
     * values land in the wrong fields.
     */
    private void readFromParcel(Parcel source)
    {
        area1 = source.readString();
        area2 = source.readString();
        area3 = source.readString();
        area4 = source.readString();
        area5 = source.readString();
        area6 = source.readString();
        area7 = source.readString();
        area8 = source.readString();
        area9 = source.readString();
        areaX = Util.toDouble(source.readString());
        areaY = Util.toDouble(source.readString());

    }
    public int describeContents() {
        return 0;
    } 
    /**
     * Only the eleven scalar values are written, so a copy rebuilt from a parcel has null for both
     * lists.
     */
    public void writeToParcel(Parcel dest, int flags) {	
		dest.writeString(area1);
		dest.writeString(area2);
		dest.writeString(area3);
		dest.writeString(area4);
		dest.writeString(area5);
		dest.writeString(area6);
		dest.writeString(area7);
		dest.writeString(area8);
		dest.writeString(area9);
		dest.writeString(String.valueOf(areaX));
		dest.writeString(String.valueOf(areaY));
    }
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public AreaBackup createFromParcel(Parcel source) {
            return new AreaBackup(source);
        }
        public AreaBackup[] newArray(int size) {
            return new AreaBackup[size];
        }
    };
}
