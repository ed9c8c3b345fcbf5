/*
 * Static helpers, each sending one StatService event with a fixed numeric id string and a Chinese
 * label for a single user action. They cover photo-post likes, comments, publishing and sharing;
 * bicycle return, rent, card and navigate-here; love-map navigation; the bottom-tab taps; news and
 * photo-post clicks; and registration and login. Ids share a prefix per area, from 201xx up to
 * 206xx.
 */
package com.fenritec.android.model.account;

import android.content.Context;

import com.baidu.mobstat.StatService;

public class StatEvents {


    /**
     * The four 201xx ids cover the photo-post actions: like, comment, publish and share.
     */
    public static void logShootLike(Context context) {
        StatService.onEvent(context, "20100", "随拍点赞");
    }

    public static void logShootComment(Context context) {
        StatService.onEvent(context, "20101", "随拍评论");
    }

    public static void logShootPublish(Context context) {
        StatService.onEvent(context, "20102", "随拍发布");
    }

    public static void logShootShare(Context context) {
        StatService.onEvent(context, "20103", "随拍分享");
    }

    /**
     * The 202xx ids cover the bicycle actions, 20200 through 20203.
     */
    public static void logBikeReturn(Context context) {
        StatService.onEvent(context, "20200", "绿动自行车还车");
    }

    public static void logBikeRent(Context context) {
        StatService.onEvent(context, "20201", "绿动自行车租车");
    }

    public static void logBikeCard(Context context) {
        StatService.onEvent(context, "20202", "绿动自行车卡");
    }

    public static void logBikeDestination(Context context) {
        StatService.onEvent(context, "20203", "绿动自行车到这里去");
    }

    public static void logCharityMapDestination(Context context) {
        StatService.onEvent(context, "20300", "爱心地图到这里去");
    }

    /**
     * The five 204xx ids match the five bottom navigation tabs, one per tab.
     */
    public static void logHomeTab(Context context) {
        StatService.onEvent(context, "20400", "首页（底部导航栏）");
    }

    public static void logConvenienceTab(Context context) {
        StatService.onEvent(context, "20401", "便民（底部导航栏）");
    }

    public static void logNewsTab(Context context) {
        StatService.onEvent(context, "20402", "资讯（底部导航栏）");
    }

    public static void logSuiBaiTab(Context context) {
        StatService.onEvent(context, "20403", "随拍（底部导航栏）");
    }

    public static void logGovTab(Context context) {
        StatService.onEvent(context, "20404", "政务（底部导航栏）");
    }

    public static void logNewsClick(Context context) {
        StatService.onEvent(context, "20500", "点击资讯");
    }

    public static void logSuiBaiClick(Context context) {
        StatService.onEvent(context, "20501", "点击随拍");
    }

    /**
     * Registration and login share the 206xx prefix.
     */
    public static void logRegister(Context context) {
        StatService.onEvent(context, "20600", "注册");
    }

    public static void logLogin(Context context) {
        StatService.onEvent(context, "20601", "登录");
    }


}
