/*
 * Holds a group number and a group name as public strings, filled in by the constructor.
 */
package cdms.Appsis.Dongdongwaimai.templates;

public class leftMenuItem
{
	public leftMenuItem(String no, String name)
	{
		grp_no 		= no;
		grp_name 	= name;
	}
	
	public String grp_no;
	public String grp_name;
}
