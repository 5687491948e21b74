/*
 * Turns coordinates into Korean address parts through the platform Geocoder and measures
 * straight-line distances with Location.distanceBetween. getAreaInfo returns a six-slot array
 * whose first slot is always "9"; the others hold city or province, district, neighbourhood, road
 * or village, and the feature name. getDisKmeter and getDisMeter return distances as strings,
 * giving "0" whenever any single coordinate is exactly zero and "0.1" in place of "0.0".
 * getKmDistance and getDistance parse those strings with Util.toFloat and compare them with a
 * threshold: kilometres at or above it, metres at or below it. Every method is static and no state
 * is shared.
 */
package cdms.Appsis.Dongdongwaimai.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class GpsUtil {
	/**
	 * mapx is passed as latitude and mapy as longitude, the order Geocoder.getFromLocation takes.
	 * Slots 2 to 5 stay null when no address comes back; slot 1 then stays "", or becomes "Addr
	 * Error" if the lookup throws IOException.
	 */
	public static String[] getAreaInfo(Context context, double mapx, double mapy) {
		CLog.write("", "getAreaInfo ========================");
		String[] asRet = new String[6];
		asRet[0] = "9";
		asRet[1] = "";

		Locale locale = Locale.KOREA;
		Geocoder coder = new Geocoder(context, locale);
		try {
			// Up to three results are requested, but only the first one is used.
			List<Address> list = coder.getFromLocation(mapx, mapy, 3);

			Iterator<Address> it = (list != null) ? list.iterator() : null;

			if (it != null && it.hasNext()) {
				Address namedLoc = it.next();

				String locInfo = namedLoc.getAddressLine(0);
				CLog.write("", "locInfo2:" + locInfo);

				// 주소를 공백으로 나누고 끝 글자로 시/도/구/동/리를 구분
				String[] arTmp = locInfo.split(" ");
				int index = 0;
				String sDo = "", sSi = "", sGu = "", sDong = "", sRi = "";
				// A later token of the same class overwrites an earlier one, and a token whose
				// last character matches none of the tested ones is ignored.
				for (index = 0; index < arTmp.length; index++) {
					CLog.write("", "" + index + ":" + arTmp[index]);
					String sLongName = arTmp[index];

					int nLen = sLongName.length();
					sLongName = sLongName.substring(nLen - 1, nLen);
					if (sLongName.equals("시"))
						sSi = arTmp[index];
					else if (sLongName.equals("도"))
						sDo = arTmp[index];
					else if (sLongName.equals("구") || sLongName.equals("군"))
						sGu = arTmp[index];
					else if (sLongName.equals("동") || sLongName.equals("읍") || sLongName.equals("면") || sLongName.equals("가"))
						sDong = arTmp[index];
					else if (sLongName.equals("리") || sLongName.equals("로") || sLongName.equals("길"))
						sRi = arTmp[index];
				}

				// For the tokens "경기도 수원시 팔달구", sDo and sSi are both set, so sGu becomes "수원시팔달구"
				// and sSi takes "경기도". If only sDo passes the Util.isNull check, the province
				// moves into sSi and sGu stays as found.
				if(Util.isNull(sDo) == false && Util.isNull(sSi) == false) {  // 도와 시가 모두 있으면 시를 구 앞에 붙인다
					sGu = sSi + sGu;	
					sSi = sDo;
				}
				else if(Util.isNull(sDo) == false)
					sSi = sDo;
					
					
				// The first Address's feature name goes into slot 5 unchanged.
				String sBunji = namedLoc.getFeatureName();
				asRet[1] = sSi;
				asRet[2] = sGu;
				asRet[3] = sDong;
				asRet[4] = sRi;
				asRet[5] = sBunji;
				return asRet;
				

			}
		} catch (IOException e) {
			CLog.write("GPS","Failed to get address:" + e);
			asRet[1] = "Addr Error";
		}
		return asRet;
	}

	public static String getDisKmeter(double start_x, double start_y,
			double dest_x, double dest_y) {  // 위도 = x, 경도 = y.
		String sDis = "";

		// A zero in any one coordinate short-circuits to "0" without computing a distance.
		if (start_x == 0 || start_y == 0 || dest_x == 0 || dest_y == 0)
			sDis = "0";
		else {
			Location loc_start = new Location("start");
			loc_start.setLatitude(start_x);
			loc_start.setLongitude(start_y);

			Location loc_end = new Location("end");
			loc_end.setLatitude(dest_x);
			loc_end.setLongitude(dest_y);


			CLog.write("getDis", "dis0:"+start_x+","+start_y+","+dest_x+","+dest_y);
			float dis; 
			float[] results = new float[3];

			// results[0] receives the distance in metres; the bearings in results[1] and
			// results[2] are only logged.
			Location.distanceBetween(start_x, start_y, dest_x, dest_y, results);
			CLog.write("getDis", "dis2_1:"+Float.toString(results[0]));
			CLog.write("getDis", "dis2_2:"+Float.toString(results[1]));
			CLog.write("getDis", "dis2_3:"+Float.toString(results[2]));

			dis = results[0];

			dis = dis / 1000;
			sDis = Float.toString(dis);

			// 소수점 아래 한 자리까지만 남긴다
			int pos = sDis.indexOf(".");
			// Truncates rather than rounds to one decimal. 1,278 m becomes "1.278" and then "1.2";
			// 40 m becomes "0.04" and then "0.0", which is replaced by "0.1" on the next step.
			if (pos > 0) {
				String sTmp = sDis.substring(pos + 1, sDis.length());
				if (sTmp.length() > 1) {
					sDis = sDis.substring(0, pos + 2);
				}
			}
			if (sDis.equals("0.0"))
				sDis = "0.1";

		}
		return sDis;
	}

	/**
	 * Same steps as getDisKmeter, but it returns metres straight from Float.toString with no
	 * truncation, for example "1278.4"; "0.0" still becomes "0.1".
	 */
	public static String getDisMeter(double start_x, double start_y,
			double dest_x, double dest_y) {
		String sDis = "";

		if (start_x == 0 || start_y == 0 || dest_x == 0 || dest_y == 0)
			sDis = "0";
		else {
			Location loc_start = new Location("start");
			loc_start.setLatitude(start_x);
			loc_start.setLongitude(start_y);

			Location loc_end = new Location("end");
			loc_end.setLatitude(dest_x);
			loc_end.setLongitude(dest_y);


			CLog.write("getDis", "dis0:"+start_x+","+start_y+","+dest_x+","+dest_y);
			float dis; 
			float[] results = new float[3];

			Location.distanceBetween(start_x, start_y, dest_x, dest_y, results);
			CLog.write("getDis", "dis2_1:"+Float.toString(results[0]));
			CLog.write("getDis", "dis2_2:"+Float.toString(results[1]));
			CLog.write("getDis", "dis2_3:"+Float.toString(results[2]));

			dis = results[0];

			sDis = Float.toString(dis);
			CLog.write("###getDisMeter="+sDis);

			if (sDis.equals("0.0"))
				sDis = "0.1";

		}
		return sDis;
	}

	/**
	 * Returns true when the start-to-end distance, truncated to one decimal kilometre, is at least
	 * distance; 2.99 km against 3 gives "2.9" and so false. A start at exactly (0, 0) returns
	 * false. If only one other coordinate is zero, getDisKmeter yields "0", and that value is what
	 * gets compared.
	 */
	public static boolean getKmDistance(double lat1, double lon1, double lat2, double lon2, float distance){
		  String result;
		  Boolean ret = false;

		  CLog.write("CalcDistance11"+"--lat1="+lat1+", lon1="+lon1+", lat2="+lat2+", lon2="+lon2+", distance="+distance);
		  
		  if(lat1 == 0 && lon1 == 0)
			  return false;
		  
		  result = GpsUtil.getDisKmeter(lat1, lon1, lat2, lon2);
		  CLog.write("CalcDistance22 ="+result);
		  
		  if(Util.toFloat(result) >= distance) 
			  ret = true;
		  
		  CLog.write("CalcDistance33 ="+Util.toFloat(result));
		  return ret;
		  
		 }
	
	/**
	 * Metre counterpart of getKmDistance with the test reversed: it is true when the untruncated
	 * metre distance is at or below distance, so "850.0" against 1000 gives true. A start at (0,
	 * 0) returns false, while a zero in any other single coordinate makes getDisMeter return "0",
	 * which is then compared.
	 */
	public static boolean getDistance(double lat1, double lon1, double lat2, double lon2, float distance){
		  String result;
		  Boolean ret = false;

		  CLog.write("$$CalcDistance44"+"--lat1="+lat1+", lon1="+lon1+", lat2="+lat2+", lon2="+lon2+", distance="+distance);

		  if(lat1 == 0 && lon1 == 0)
			  return false;

		  result = GpsUtil.getDisMeter(lat1, lon1, lat2, lon2);
		  CLog.write("$$CalcDistance55 ="+result);

		  if(Util.toFloat(result) <= distance)
			  ret = true;

		  CLog.write("$$CalcDistance66 ="+Util.toFloat(result));
		  return ret; 
		 }

}
