/*
 * Receives a request's decoded result or its error text, keyed by service name.
 */
package cdms.Appsis.Dongdongwaimai.json;

public interface OnJsonListener {
	<T> void onJsonComplete(String service, T jsonObject);

	void onJsonError(String service, String errorCode);
}
