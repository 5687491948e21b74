package cdms.Appsis.Dongdongwaimai.util;

import cdms.Appsis.Dongdongwaimai.data.CommonConsts;

/**
 * Image addresses on the image server; the update stamp is part of the address, so a changed
 * image is fetched again. The flag asks for the small (list) size.
 */
public class ImageUrlUtil {

	private static String url(String folder, String name, boolean small, String update) {
		return CommonConsts.IMG_SERVER_URL + folder + "/" + (small ? "s_" : "") + name + ".png?update=" + (update == null ? "" : update);
	}

	public static String getBarcodeUrl(String barcode, boolean small, String update) {
		return url("goods", barcode, small, update);
	}

	public static String getStoreUrl(String stCode, boolean small, String update) {
		return url("store", stCode, small, update);
	}

	public static String getStoreHomeUrl(String stCode, boolean small, String update) {
		return url("storehome", stCode, small, update);
	}

	public static String getWorkerUrl(String wkCode, boolean small) {
		return url("worker", wkCode, small, null);
	}

	public static String getEventUrl(String title, String imgUrl) {
		return CommonConsts.IMG_SERVER_URL + "event/" + imgUrl;
	}

	public static String getHomeMenuNormalUrl(String imgUrl, String update) {
		return CommonConsts.IMG_SERVER_URL + "homemenu/" + imgUrl + "?update=" + update;
	}

	public static String getHomeMenuOverUrl(String imgUrl, String update) {
		return CommonConsts.IMG_SERVER_URL + "homemenu/" + imgUrl + "?update=" + update;
	}
}
