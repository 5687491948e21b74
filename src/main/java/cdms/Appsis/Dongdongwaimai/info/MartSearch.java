/*
 * Describes one ST entry as fifteen String fields: code, name, five address parts, DIS, map
 * coordinates, work day and time, phone, info and MIN_DVRY_SRV. NearStoreInfo collects these in
 * its ITEM list. Nothing converts or checks a value, and a field reads null until it is set.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class MartSearch {
 /**
  * The fields are public, so callers can set them directly as well as through the accessors; both
  * paths write the same storage.
  */
 public String ST_CODE; 
 public String ST_NAME;
 /**
  * The address is split over five fields, and nothing here joins them, so a display must
  * concatenate ST_ADDR1 to ST_ADDR5 itself and skip any that are null.
  */
 public String ST_ADDR1;
 public String ST_ADDR2;
 public String ST_ADDR3;
 public String ST_ADDR4;
 public String ST_ADDR5;
 /**
  * DIS is text, so sorting by it needs parsing: as Strings "10" sorts before "9".
  */
 public String DIS;
 /**
  * The coordinates are Strings; map or distance code must parse both and handle null.
  */
 public String ST_MAP_X;
 public String ST_MAP_Y;
 public String WORK_DAY;
 public String WORK_TIME;
 public String ST_OFFICE_TEL;
 public String ST_INFO;
 public String MIN_DVRY_SRV;
 
 public String getST_CODE() {
	return ST_CODE;
}
public void setST_CODE(String sT_CODE) {
	ST_CODE = sT_CODE;
}
public String getST_NAME() {
	return ST_NAME;
}
public void setST_NAME(String sT_NAME) {
	ST_NAME = sT_NAME;
}
public String getST_ADDR1() {
	return ST_ADDR1;
}
public void setST_ADDR1(String sT_ADDR1) {
	ST_ADDR1 = sT_ADDR1;
}
public String getST_ADDR2() {
	return ST_ADDR2;
}
public void setST_ADDR2(String sT_ADDR2) {
	ST_ADDR2 = sT_ADDR2;
}
public String getST_ADDR3() {
	return ST_ADDR3;
}
public void setST_ADDR3(String sT_ADDR3) {
	ST_ADDR3 = sT_ADDR3;
}
public String getST_ADDR4() {
	return ST_ADDR4;
}
public void setST_ADDR4(String sT_ADDR4) {
	ST_ADDR4 = sT_ADDR4;
}
public String getST_ADDR5() {
	return ST_ADDR5;
}
public void setST_ADDR5(String sT_ADDR5) {
	ST_ADDR5 = sT_ADDR5;
}
public String getDIS() {
	return DIS;
}
public void setDIS(String dIS) {
	DIS = dIS;
}
public String getST_MAP_X() {
	return ST_MAP_X;
}
public void setST_MAP_X(String sT_MAP_X) {
	ST_MAP_X = sT_MAP_X;
}
public String getST_MAP_Y() {
	return ST_MAP_Y;
}
public void setST_MAP_Y(String sT_MAP_Y) {
	ST_MAP_Y = sT_MAP_Y;
}
public String getWORK_DAY() {
	return WORK_DAY;
}
public void setWORK_DAY(String wORK_DAY) {
	WORK_DAY = wORK_DAY;
}
public String getWORK_TIME() {
	return WORK_TIME;
}
public void setWORK_TIME(String wORK_TIME) {
	WORK_TIME = wORK_TIME;
}
public String getST_OFFICE_TEL() {
	return ST_OFFICE_TEL;
}
public void setST_OFFICE_TEL(String sT_OFFICE_TEL) {
	ST_OFFICE_TEL = sT_OFFICE_TEL;
}
public String getST_INFO() {
	return ST_INFO;
}
public void setST_INFO(String sT_INFO) {
	ST_INFO = sT_INFO;
}
public String getMIN_DVRY_SRV() {
	return MIN_DVRY_SRV;
}
public void setMIN_DVRY_SRV(String mIN_DVRY_SRV) {
	MIN_DVRY_SRV = mIN_DVRY_SRV;
}
 
}
