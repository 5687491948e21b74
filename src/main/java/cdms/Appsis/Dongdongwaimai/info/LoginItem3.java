package cdms.Appsis.Dongdongwaimai.info;

/**
 * Holds one menu image entry; each menu type carries separate normal and over image URLs, plus a
 * pair used when a category is selected.
 */
public class LoginItem3 {

	String MENU_TYPE ;	/* 메뉴 타입 */
	/**
	 * Stored as text, like the other update numbers; any comparison is left to callers.
	 */
	String IMG_UPDATE;	/* 이미지 갱신 번호 */
	String NORMAL_IMG_URL;	/* 일반 메뉴 이미지 URL */
	String OVER_IMG_URL ; /* 오버 메뉴 이미지 URL  */
	String ALL_NORMAL_IMG_URL;	/* 카테고리 선택 시 일반 이미지 경로 */
	String ALL_OVER_IMG_URL ;	// 카테고리 선택 시 오버 이미지 경로
	
	public void setMenu_Type(String menu_type)
	{
		MENU_TYPE=menu_type;
	}
	
	public String getMenu_Type()
	{
		return MENU_TYPE;
	}
	public void setImg_Update(String img_update)
	{
		IMG_UPDATE=img_update;
	}
	public String getImg_Update()
	{
		return IMG_UPDATE;
	}
	
	public void setNormal_Img_Url(String normal_img_url)
	{
		NORMAL_IMG_URL=normal_img_url;
	}
	
	public String getNormal_Img_Url()
	{
		return NORMAL_IMG_URL;
	}
	  
	public void setOver_Img_Url(String over_img_url)
	{
		OVER_IMG_URL=over_img_url;
	}
	
	public String getOver_Img_Url()
	{
		return OVER_IMG_URL;
	}
	
	public void setAll_Normal_Img_Url(String all_normal_img_url)
	{
		ALL_NORMAL_IMG_URL=all_normal_img_url;
	}
	
	public String getAll_Normal_Img_Url()
	{
		return ALL_NORMAL_IMG_URL;
	}
	 

	public void setAll_Over_Img_Url(String all_over_img_url)
	{
		ALL_OVER_IMG_URL=all_over_img_url;
	}
	
	public String getAll_Over_Img_Url()
	{
		return ALL_OVER_IMG_URL;
	}
}
