/*
 * Holds one button type string, set by the constructor.
 */
package cdms.Appsis.Dongdongwaimai.templates;

public class ButtonItem {
	public String type="";
	
	public ButtonItem(String type)
	{
		this.type=type;
	}

}
