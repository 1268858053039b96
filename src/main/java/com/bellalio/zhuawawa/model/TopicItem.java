package com.bellalio.zhuawawa.model;

/**
 * One topic of the home page's topic bar. name holds the term id, content the label, and status "1" marks the selected topic.
 */
public class TopicItem {

    /**
     * The topic adapter compares status with "1" exactly, and a tap writes either "1" or "0" here.
     */
    private String status;
    private String content;
    private String name;
    /**
     * icon is shown while the topic is not selected, and icon2 while it is.
     */
    private String icon;
    private String icon2;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon2() {
        return icon2;
    }

    public void setIcon2(String icon2) {
        this.icon2 = icon2;
    }
}
