/*
 * Static helpers that add the stored access ticket to a URL as a JUSERTOKEN parameter, returning
 * the URL unchanged when no ticket is stored. appendTokenQuery starts a query with '?', while
 * appendTokenParam adds to an existing query with '&'.
 */
package com.fenritec.android.model.service;

import android.text.TextUtils;

import com.fenritec.android.model.account.UserPrefs;

public class UserTokenUrls {

    public static String appendTokenQuery(String url){
        String userToken = UserPrefs.getInstance().getAccessTicket();

        if(userToken == null || TextUtils.isEmpty(userToken)){
            return url;
        }else {
            // Appends "?JUSERTOKEN=", so pass a URL that has no query yet; use appendTokenParam
            // otherwise.
            return url+ "?JUSERTOKEN=" + UserPrefs.getInstance().getAccessTicket();
        }
    }

    public static String appendTokenParam(String url){
        String userToken = UserPrefs.getInstance().getAccessTicket();

        if(userToken == null || TextUtils.isEmpty(userToken)){
            return url;
        }else {
            return url+ "&JUSERTOKEN=" + UserPrefs.getInstance().getAccessTicket();
        }
    }

}
