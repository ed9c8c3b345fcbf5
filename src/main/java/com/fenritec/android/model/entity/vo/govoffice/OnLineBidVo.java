/*
 * Holds an address string, a more string and the four parts of one cookie (domain, name, path and
 * value), each set and read independently. Nothing here assembles the parts or checks that all
 * four are present, so callers must do both. Any field that is not set stays null.
 */
package com.fenritec.android.model.entity.vo.govoffice;

public class OnLineBidVo {
    private String address;
    private String more;
    private String cookieDomain;
    private String cookieName;
    private String cookiePath;
    private String cookieValue;



    public OnLineBidVo() {
    }

    public String getAddress() {
        return address;
    }

    public String getCookieDomain() {
        return cookieDomain;
    }

    public String getCookieName() {
        return cookieName;
    }

    public String getCookiePath() {
        return cookiePath;
    }

    public String getCookieValue() {
        return cookieValue;
    }


    public void setAddress(String address) {
        this.address = address;
    }

    public void setCookieDomain(String cookieDomain) {
        this.cookieDomain = cookieDomain;
    }

    public void setCookieName(String cookieName) {
        this.cookieName = cookieName;
    }

    public void setCookiePath(String cookiePath) {
        this.cookiePath = cookiePath;
    }

    public void setCookieValue(String cookieValue) {
        this.cookieValue = cookieValue;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }
}
