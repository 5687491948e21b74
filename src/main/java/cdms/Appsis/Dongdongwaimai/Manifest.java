/*
 * Holds the app's custom permission names as string constants in a nested permission class.
 */
package cdms.Appsis.Dongdongwaimai;

public final class Manifest {
    public static final class permission {
        public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
        public static final String C2D_MESSAGE="cdms.Appsis.Dongdongwaimai.permission.C2D_MESSAGE";
    }
}
