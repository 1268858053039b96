/*
 * A plain bean of eight strings, all compared as text. AdaptersTest shows a row as coin, sendMoney
 * and then price, for example "100币 送1 ￥1".
 */
package com.bellalio.zhuawawa.model;

/**
 * One recharge option. The three tags are shown for "1"; if_check is "1" for the chosen option.
 */
public class PayMethod {

    private String price;
    private String coin;
    private String sendMoney;
    private String image;
    /**
     * Each tag view shows only for the exact value "1": in AdaptersTest "0" and "2" both hide it,
     * and a rebind after a change to "0" hides it again.
     */
    private String hottag;
    private String besttag;
    private String probabilitytag;
    /**
     * The adapter's setCheck(n) leaves "1" on option n only: setCheck(0) then setCheck(1) gives
     * "0", "1", "0".
     */
    private String if_check;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getSendMoney() {
        return sendMoney;
    }

    public void setSendMoney(String sendMoney) {
        this.sendMoney = sendMoney;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getHottag() {
        return hottag;
    }

    public void setHottag(String hottag) {
        this.hottag = hottag;
    }

    public String getBesttag() {
        return besttag;
    }

    public void setBesttag(String besttag) {
        this.besttag = besttag;
    }

    public String getProbabilitytag() {
        return probabilitytag;
    }

    public void setProbabilitytag(String probabilitytag) {
        this.probabilitytag = probabilitytag;
    }

    public String getIf_check() {
        return if_check;
    }

    public void setIf_check(String if_check) {
        this.if_check = if_check;
    }
}
