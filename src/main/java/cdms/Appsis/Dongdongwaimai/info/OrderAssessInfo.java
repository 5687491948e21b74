package cdms.Appsis.Dongdongwaimai.info;

/**
 * Reply to the order assessment services; RETVAL holds the "│"-separated assessment fields.
 */
public class OrderAssessInfo extends AddrSaveInfo {
}
