package cdms.Appsis.Dongdongwaimai;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
