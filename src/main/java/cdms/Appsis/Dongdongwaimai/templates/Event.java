/*
 * A mutable banner holder: six strings, each starting as "", with plain getter and setter pairs.
 * The image address in imgUrl is a file name under the event folder, and update is a stamp.
 */
package cdms.Appsis.Dongdongwaimai.templates;

/**
 * A home banner: what a tap does (typeMove), its link, title, board seq and image.
 */
public class Event {
    /**
     * Decides what a tap on the banner does; callers branch on its text, and "" is the default
     * when the reply sent none.
     */
    private String typeMove = "";
    private String linkUrl = "";
    private String title = "";
    private String board_Seq = "";
    private String update = "";
    private String imgUrl = "";

    public String getTypeMove() {
        return typeMove;
    }

    public void setTypeMove(String typeMove) {
        this.typeMove = typeMove;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBoard_Seq() {
        return board_Seq;
    }

    public void setBoard_Seq(String board_Seq) {
        this.board_Seq = board_Seq;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
