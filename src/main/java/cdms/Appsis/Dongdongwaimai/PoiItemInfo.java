/*
 * Holds a point of interest's name, address and coordinates; the constructor stores _x as latitude
 * and _y as longitude.
 */
package cdms.Appsis.Dongdongwaimai;

public class PoiItemInfo
{
	public String name;
	public String poiaddress;
	public double latitude;
	public double longitude;
	
	public PoiItemInfo(String _name, String _poiaddress, double _x, double _y)
	{
		name = _name;
		poiaddress = _poiaddress;
		latitude = _x;
		longitude = _y;
	}
}
