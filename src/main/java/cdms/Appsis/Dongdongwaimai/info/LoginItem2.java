/*
 * Holds one entry's String values (BOARD_SEQ, TYPE_MOVE, title, link URL, image URL and
 * IMG_UPDATE), each set and read through plain accessors with no checks.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class LoginItem2 {
	/**
	 * The fields have package access, so classes in this package can read or write them without
	 * going through the accessors.
	 */
	String BOARD_SEQ;
	String TYPE_MOVE;
	String TITLE;
	String LINK_URL;
	String IMG_URL;
	String IMG_UPDATE;

	public void setBoardSeq(String seq)
	{
		BOARD_SEQ=seq;
	}
	
	public String getBoardSeq()
	{
		return BOARD_SEQ;
	}
	
	public void setTitle(String title)
	{
		TITLE=title;
	}

	/**
	 * getTle returns TITLE and pairs with setTitle.
	 */
	public String getTle()
	{
		return TITLE;
	}
	
	public void setLink_Url(String link_url)
	{
		LINK_URL=link_url;
	}

	public String getLink_Url()
	{
		return LINK_URL;
	}
	
	public void setType_Move(String type_move)
	{
		TYPE_MOVE=type_move;
	}

	public String getType_Move()
	{
		return TYPE_MOVE;
	}
	
	public void setImg_Update(String img_update)
	{
		IMG_UPDATE=img_update;
	}

	public String getImg_Update()
	{
		return IMG_UPDATE;
	}
	
	public void setImg_Url(String img_url)
	{
		IMG_URL=img_url;
	}

	public String getImg_Url()
	{
		return IMG_URL;
	}

}
