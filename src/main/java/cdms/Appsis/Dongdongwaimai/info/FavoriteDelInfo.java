package cdms.Appsis.Dongdongwaimai.info;

/**
 * Reply to deleting a favourite store: the status-only reply.
 */
public class FavoriteDelInfo extends AddrSaveInfo {
}
