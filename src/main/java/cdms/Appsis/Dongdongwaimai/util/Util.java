package cdms.Appsis.Dongdongwaimai.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

public class Util {
	/**
	 * Charset used by encode, decode and every byte to string conversion in this class.
	 */
	private static  final  String  CHARSET_KR = "utf-8";
	
	/**
	 * An empty string returns true because the loop never runs, and null throws. Character.isDigit
	 * also accepts non-ASCII digits.
	 */
	public static boolean isTextNumberCheck(String  sMsg) {
		boolean  bResult =  true;
		for(int i = 0; i < sMsg.length(); i ++){
			if(!Character.isDigit(sMsg.charAt(i))){
				return  false;
			}
		}
		return  bResult;
	}
	
	/**
	 * If the charset is unsupported, the input comes back unchanged. URLEncoder turns spaces into
	 * '+'.
	 */
	public static String encode(String str){
		try{
			return URLEncoder.encode(str, CHARSET_KR);
		}catch(UnsupportedEncodingException e){
			return str;
		}
	}
	
	public static String decode(String str){
		try{
			return URLDecoder.decode(str, CHARSET_KR);
		}catch(UnsupportedEncodingException e){
			return str;
		} 
	}
	
	/**
	 * Example: 125 gives "2분 5초". A negative input gives negative parts.
	 */
	public static String getSecondToMinute(int second_time){
		return second_time/60+"분 "+second_time%60+"초";
	}
	
	/**
	 * parseInt does not trim, so " 5" gives 0. Overflowing text such as "3000000000" also falls
	 * into the catch and gives 0.
	 */
	public static int toInteger(String num){
		int ret = 0;
		if(num != null &&!num.equals("")){
			try{
				ret = Integer.parseInt(num);
			}catch(Exception e){
				ret =0;
			}
		}
		return ret;
	}
	
	public static long toLong(String num){
		long ret = 0;
		if(num != null &&!num.equals("")){
			try{
				ret = Long.parseLong(num);
			}catch(Exception e){
				ret = 0;
			}
		}
		return ret;
	}
	
	/**
	 * Double.parseDouble trims whitespace, so " 1.5 " gives 1.5, unlike toInteger and toLong.
	 */
	public static double toDouble(String num){
		double ret = 0;
		if(num != null &&!num.equals("")){
			try{
				ret = Double.parseDouble(num);
			}catch(Exception e){
				ret = 0;
			}
		}
		return ret;
	}
	
	public static float toFloat(String num){
		float ret = 0;
		if(num != null &&!num.equals("")){
			try{
				ret = Float.parseFloat(num);
			}catch(Exception e){
				ret = 0;
			}
		}
		return ret;
	}
	
	/**
	 * 작업시간 포멧 
	 * @param time 09001800 -> 09:00 ~ 18:00
	 */
	public static String getWorkTimeFormat(String time){
		// Null gives an empty string. Any length other than 8 is returned as is, so "0900" stays
		// "0900".
		if(time == null){
			return "";
		}
		
		if(time.length() == 8){
			return time.substring(0, 2) + ":" +
					time.substring(2, 4) + " ~ " +
					time.substring(4, 6) + ":" +
					time.substring(6, 8);
		}
		
		return time;
		
	}
	/**
	 * 10000 -> 10,000.00
	 */
	public static String getMoneyFormat(String money){
		
		// The pattern always prints two decimals. "1234.5" gives "1,234.50", and null or
		// non-numeric text gives "0.00".
		String format  = "#,##0.00";
		DecimalFormat df=new DecimalFormat(format);		 	
		// A new DecimalFormatSymbols takes the default locale. The grouping separator is forced to
		// ',' but the decimal separator still comes from that locale.
		DecimalFormatSymbols dfs=new DecimalFormatSymbols();
		dfs.setGroupingSeparator(',');

		df.setGroupingSize(3);
		df.setDecimalFormatSymbols(dfs);
		return df.format(toDouble(money)).toString();
	}
	
	
	/**
	 * 핸드폰 번호 --> 뒤에 4자리 ****
	 */
	public static String getPhoneMaking(String num){
		// isNull also treats the literal text "null" as empty.
		if(isNull(num)){
			return "";
		}
		
		int len = num.length();
		
		// Example: "01012345678" gives "0101234****". Strings of four characters or fewer are
		// returned unmasked.
		if(len > 4){ //뒤에 4자리 빼고 **** 붙여줌 
			return  num.substring(0,len-4) + "****";
		}else{
			return  num;
		}
	}
	
	
	/**
	 * reMsg is prepended once for each missing character, so a longer filler overshoots: LPad("7",
	 * 3, "ab") gives "abab7". Strings already at or past nLen are unchanged, and null Msg gives
	 * "".
	 */
	public static String LPad(String Msg, int nLen, String reMsg){
		String sResult;
		if(Msg == null){
			sResult = "";
		}else{
			int i = 0;
			if(reMsg == null || reMsg.equals("")){
				reMsg = " ";
			}
			sResult = Msg;
			int nLength = sResult.length();
			for(i = nLength; i < nLen; i++){
				sResult = reMsg + sResult;
			}
		}
		return sResult;
	}
	
	/**
	 * Mirrors LPad but appends, so RPad("7", 3, "0") gives "700".
	 */
	public static String RPad(String Msg, int nLen, String reMsg){
		String sResult;
		if(Msg == null){
			sResult = "";
		}else{
			int i = 0;
			if(reMsg == null || reMsg.equals("")){
				reMsg = " ";
			}
			sResult = Msg;
			int nLength = sResult.length();
			for(i = nLength; i < nLen; i++){
				sResult +=  reMsg ;
			}
		}
		return sResult;
	}
	
	
	public static int getListSize(List<?> list){
		if(list == null ){
			return  0;
		}else{
			return list.size();
		}
	}
	
	/**
	 * The literal string "null" counts as null, in the same way as in NVL.
	 */
	public static boolean isNull(String msg){
		if(msg == null || msg.equals("") || msg.equals("null")){
			return true;
		}
		return false;
	}
	
	public static String NVL(String data, String data2){
		if(data == null || data.equals("") || data.equals("null")){
			return  data2;
		}else{
			return data;
		}
	}
	
	/**
	 * Null data gives "" even when data2 is null. Otherwise data3 is returned on a match and data
	 * itself when there is none.
	 */
	public static String DECODE(String data, String data2, String data3 ){
		if(data == null ){
			return "";
		}else if(data.equals(data2)){
			return data3;
		}else{
			return data;
		}
	}
	/**
	 * Same as the three-argument form, except that a non-match returns data4 instead of data.
	 */
	public static String DECODE(String data, String data2, String data3, String data4){
		if(data == null ){
			return "";
		}else if(data.equals(data2)){
			return data3;
		}else{
			return data4;
		}
	}
	
	/**
	 * 문자열 파싱
	 * @param data  //데이타 원본 
	 * @param gubun  //데이타 구분 값
	 */
	public String parserStringToString(String data, String gubun){
		String parserData ;
		// Keeps the text before the first gubun, so "a|b" with "|" gives "a". Without the
		// separator the whole string is returned.
		int pos = data.indexOf(gubun);

		if(pos != -1)
			parserData = data.substring(0, pos);
		else
			parserData = data;
		
		return parserData;
	}
	
	/**
	 * 문자열 파싱(구분자별로 String 배열로 리턴)
	 * @param data  //데이타 원본
	 * @param gubun //데이타 분리기준
	 */
	public static String[] parserStringToStringArray(String data, String gubun){
		// A piece is kept only when a gubun follows it, so text after the last separator is
		// dropped: "a,b,c" gives ["a","b"], and "a,,b," gives ["a","","b"].
		Vector<String> vector= new Vector<String>();
		while(true){
			int pos = data.indexOf(gubun);
			if(pos == -1){
				return convertVectorToStringArray(vector);
			}else{
				String temp = data.substring(0, pos);
				vector.addElement(temp);
				data = data.substring(pos+gubun.length(), data.length());
			}
		}
	}
	public static String[] convertVectorToStringArray(Vector<String> data){
		String[] stringArray = new String[data.size()];
		for(int i = 0; i < stringArray.length; i++){
			stringArray[i] = data.elementAt(i);
		}
		return stringArray;
	}
	
	
	/**
	 * Big-endian: 0x1234 puts 0x12 at offset and 0x34 at offset+1. Bits above the low 16 are
	 * discarded.
	 */
	public void setShort(int s, byte[] dest, int offset) {
		dest[offset+ 1] = (byte)(s & 0xFF);
		dest[offset + 0] = (byte)((s >>> 8) & 0xFF);
		}
	public int parseShort(byte[] src, int offset) {
		// Inverse of setShort. Masking each byte makes the result unsigned, from 0 to 65535.
		return ((src[offset] & 0xFF)) << 8 | (src[offset + 1] & 0xFF);
		}
	
	/**
	 * Every string, the last included, is followed by gubun: ["ab","c"] with 0x03 gives a b 03 c
	 * 03. An IOException makes the method return null.
	 */
	public byte[] stringArrayToByteArray(String[] data, byte gubun){
		ByteArrayOutputStream by = new ByteArrayOutputStream();
		try{
	    	for(int i = 0; i < data.length; i++){
	    		by.write(data[i].getBytes(CHARSET_KR));
	    		by.write(gubun);
	    	}
	    	return by.toByteArray(); 
    	}catch(IOException e){
    		
    	} finally{
    		if(by != null){
    			try{
    				by.close();
    			}catch(Exception e){}
    		}
    	}
		return null;
	}
	

	/**
	 * Splits the window [off, off+length) at each gubun byte. Consecutive separators give "", and
	 * a trailing separator adds no empty last element. Example: bytes a 03 b give ["a","b"].
	 */
	public static String[] byteArreyToStringArray(byte[] data, int off, int length, byte gubun){
		byte[] realData = new byte[length];
		System.arraycopy(data, off, realData, 0, length);
		
		Vector<String> temp = new Vector<String>();
		int pos = 0;
		for(int i = 0; i< realData.length; i ++){
    		if(realData[i] == gubun){
    			String sTmp ="";
    			if(gubun == (byte)0x03){
    				try{
    					sTmp =new String(realData, pos, i - pos ,CHARSET_KR);
    				}catch(UnsupportedEncodingException e){
    					
    				} 
    			}else{
    				try{ 
    					sTmp =new String(realData, pos, i - pos ,CHARSET_KR);
    				}catch(UnsupportedEncodingException e){
    					
    				}
    			}
    			temp.addElement(sTmp);
    			pos = i +1;
    		} 
    	}
		// Text after the last separator becomes the final element, but only if any bytes remain.
		if(length > pos){
			try{
				temp.addElement( new String(realData, pos , length - pos  , CHARSET_KR) );
			}catch(UnsupportedEncodingException e){
				temp.addElement("");
			}
		}
		return convertVectorToStringArray(temp);
	}
	
	
	/**
	 * Copies length bytes starting at pos. A window past the end of data throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public byte[] subByteArray(byte[] data, int pos, int length){
		byte[] subData = new byte[length];
		for(int i = 0; i< length; i++){
			subData[i] = data[pos++];
			}
		return subData;
	}

	
	public String[][] stringArrayToDoubleStringArray(String[] data,	int start, int width) {
		// One row for each width values from start on, the last one possibly part filled.
		String[][] returnData = new String[(data.length - (start - 1) + width - 1) / width][width];
		int hPos = 0;
		int wPos = 0;
		// start is 1-based, so with 7 items, start 2 and width 3, the six items fill 2 rows.
		// Unfilled cells in the last row stay null.
		for (int i = start - 1; i < data.length; i++) {
			returnData[hPos][wPos] = data[i];
			wPos++;
			if (wPos == width) {
				hPos++;
				wPos = 0;
			}
		}
		return returnData;
	}
	
	
	
	/**
	 * Only ASCII '0' to '9' bytes are kept, so "1-2a3" gives 123 and the sign is lost. Input with
	 * no digits makes parseInt("") throw NumberFormatException.
	 */
	public int parseInt(byte[] data){
		String realData = "";
		for(int i = 0; i < data.length; i++){
			if(data[i] >= 48 && data[i] <= 57)
				 realData += new String(data, i, 1);
		}
		return Integer.parseInt(realData);
	}	

	/**
	 * Non-integer text comes back unchanged. "90" gives "1 분 30 초", with more spaces than
	 * getSecondToMinute uses.
	 */
	public  String getTime(String second){
		int nSecond ;
		 
		try{
			nSecond = Integer.parseInt(second);
		}catch(Exception e){
			return second;
		}
		 
		
		int mins = nSecond / 60;
		int secs = nSecond % 60;
		second = mins + " 분 " + secs + " 초";
		
		 
		 return second;
	}
	
	/**
	 * 8 digits split 4-4. For 10 or 11 digits the first part is 2 digits after "02" and 3
	 * otherwise, and the last 4 are split off: "0212345678" gives "02-1234-5678". Other lengths
	 * are unchanged, and null throws.
	 */
	public static String phone_hyphen(String phone){
		
		
		String temp = phone;
		int len = temp.length();
		if(len == 8){
			temp = temp.substring(0, 4) + "-" + temp.substring(4, 8);
		}else if(len == 10 || len == 11){
			
			if(temp.substring(0, 2).equals("02")){
				temp = temp.substring(0, 2) + "-" + temp.substring(2, len - 4) + "-" + temp.substring(len - 4, len);
			}else{
				temp = temp.substring(0, 3) + "-" + temp.substring(3, len - 4) + "-" + temp.substring(len - 4, len);
			}
		}
		return temp;
	}
	
	/**
	 * xx월 xx일
	 */
	public String getDate()
	{

		// Calendar.MONTH is zero-based, hence the +1.
		return (Calendar.getInstance().get(Calendar.MONTH)+1) + "월 " + Calendar.getInstance().get(Calendar.DATE) + "일";
	}
	
	/**
	 * 문자열 대체(regex 지원안함)
	 */
	public static  String replaceAll(String msg, String regex, String replacement){
		// A plain substring replace. The search resumes after each inserted replacement, so
		// replacement text is not replaced again: replaceAll("aa", "a", "aa") gives "aaaa".
		int pos = 0;
		pos = msg.indexOf(regex);
		int pos2 =pos;
		
		while(true){
			if(pos == -1){
				return msg;
			}
			msg = msg.substring(0, pos) + replacement + msg.substring(pos + regex.length(), msg.length());
			pos2 = pos + replacement.length();
			pos =msg.indexOf(regex, pos2 ); 
		}
		
		
	}
	
	
	
	/**
	 * double 좌표를 소수점 없는 _len 자리 문자열로 변경 (모자라면 뒤에 0을 채움)
	 */
	public String getMapConvert(double map, int _len){
		
		// Example: 37.5665 loses its dot to become "375665", which pads to "37566500" for _len 8
		// or cuts to "3756" for _len 4. A minus sign or exponent text such as "E-4" stays in the
		// digits.
		String tmpMap = map + "";
		
		tmpMap = replaceAll(tmpMap, ".", "");
		
		int len = tmpMap.length();
		if(len < _len){
			for(int i = len; i < _len; i++){
				tmpMap = tmpMap + "0";
			}
		}else if(len > _len){
			tmpMap = tmpMap.substring(0, _len);
		}else{
			return tmpMap;
		}
		
		return tmpMap;
		
		
	}
	
	public static void ToastShow(Context context, String sMsg){
		Toast.makeText(context, sMsg, Toast.LENGTH_LONG).show();
	}
	
	public static String replaceChar(String str){
		
		str = str.replace("&#34;", "\"");
		str = str.replace("<br>", "\n");
		
		
		
		return str;
	}
	
	/**
	 * Halves the value and rounds half up: 3.0 gives 2.
	 */
	public static int dptoPixel(float scale){
		return (int) (scale * 0.5 + 0.5);
	}
	
	/**
	 * Uses the system display density with 160 dpi as the base scale: 10dp at 480dpi gives 30. The
	 * rounded value is returned as a float.
	 */
	public static float convertDpToPixel(float dp){
		
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();

        float px = dp * (metrics.densityDpi / 160f);

        return Math.round(px);

    }
	
	public static String phoneNumHide(String phone){
		String pre_str = phone.substring(0,4); // 앞자리 
		String mid_str = phone.substring(4,4); // 가운데 자리 
        String post_str = phone.substring(8);  // 뒷자리 
        
        mid_str = mid_str.replaceAll(mid_str, "****"); // 중간 자리 **** 표시 
        
        return pre_str+mid_str+post_str;
	}

}
