/*
 * Pairs an address with a coordinate, storing the constructor's x as latitude and y as longitude.
 */
package cdms.Appsis.Dongdongwaimai.templates;

public class PoiItemInfo {

    public String poiaddress;
    public double latitude;
    public double longitude;

    public PoiItemInfo(String addr, double x, double y) {
        this.poiaddress = addr;
        this.latitude = x;
        this.longitude = y;
    }
}
