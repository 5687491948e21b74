/*
 * Holds one home menu entry: its type, an image update marker, normal and selected image URLs, and
 * the two ImageViews that show them. Fields are public and also have accessors, and both routes
 * reach the same fields.
 */
package cdms.Appsis.Dongdongwaimai.templates;

import android.widget.ImageView;

public class HomeMenu {

	public String menutype;//类型
	public String imgupdate;//图片更新
	public String normal_imgurl;//普通状态图的路径
	public String over_imgurl;//选中图的路径
	/**
	 * Both views stay null until set, and this entry keeps each assigned view reachable for as
	 * long as the entry itself is.
	 */
	public ImageView imgview=null;//普通状态存放的imageview
	public ImageView overimgview=null;
	public String getMenuType() {
		return menutype;
	}

	public void setMenuType(String menutype) {
		this.menutype = menutype;
	}
	public String getImgUpdate() {
		return imgupdate;
	}

	public void setImgUpdate(String imgupdate) {
		this.imgupdate = imgupdate;
	}

	public String getNormalImgUrl() {
		return normal_imgurl;
	}

	public void setNormalImgUrl(String normalurl) {
		this.normal_imgurl = normalurl;
	}

	public String getOverImgUrl() {
		return over_imgurl;
	}

	public void setOverImgUrl(String overurl) {
		this.over_imgurl = overurl;
	}

	public ImageView getImageView() {
		return imgview;
	}

	public void setImageView(ImageView img) {
		this.imgview = img;
	}

	public ImageView getOverimgview() {
		return overimgview;
	}

	public void setOverimgview(ImageView overimgview) {
		this.overimgview = overimgview;
	}

}
