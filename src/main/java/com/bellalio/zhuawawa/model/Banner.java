package com.bellalio.zhuawawa.model;

/**
 * One banner of the home page: its picture, the title of the page it opens and that page's URL.
 */
public class Banner {

    private String pic;
    private String title;
    /**
     * jump holds the page's URL as a plain string; nothing here checks its form.
     */
    private String jump;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }
}
