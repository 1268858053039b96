/*
 * A plain bean of four strings with getters and setters, one per row in the info, message,
 * coin-record and catch-record lists. The tests fill uid as "uid-" plus the name.
 */
package com.bellalio.zhuawawa.model;

/**
 * One message or record row: who, what, the uid and the avatar.
 */
public class DanmuMessage {

    private String userName;
    private String messageContent;
    private String uid;
    /**
     * An image location for Glide; the tests set it to a local file path.
     */
    private String avator;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }
}
