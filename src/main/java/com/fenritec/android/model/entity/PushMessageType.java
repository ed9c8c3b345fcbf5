/*
 * Carries a push message's target and text between Android components as a Parcelable. The service
 * string decides the kind of message, and the four is... checks compare it against fixed names.
 * writeToParcel and the Parcel constructor write and read the same five strings in the same order.
 * setServiceDeafultTpye marks the message as the default kind and fills in its title and message.
 */
package com.fenritec.android.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class PushMessageType implements Parcelable {

    private static final String defaultType = "defaultType";

    private static final String index = "index";

    private static final String messageCenter = "message_center";

    private static final String moDetail = "mo_detail";

    private String mo_detail;

    private String message_center;

    private String service;

    private String title;

    private String message;

    public PushMessageType(){
    }

    /**
     * Reads in exactly the order writeToParcel writes: service, mo_detail, message_center, title,
     * message; changing one order without the other shifts values into the wrong fields.
     */
    protected PushMessageType(Parcel in) {
        service = in.readString();
        mo_detail = in.readString();
        message_center = in.readString();
        title = in.readString();
        message = in.readString();
    }

    public static final Parcelable.Creator<PushMessageType> CREATOR = new Parcelable.Creator<PushMessageType>() {
        @Override
        public PushMessageType createFromParcel(Parcel in) {
            return new PushMessageType(in);
        }

        @Override
        public PushMessageType[] newArray(int size) {
            return new PushMessageType[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because only strings are written, with no file descriptors.
        return 0;
    }

    public String getMessage() {
        return message;
    }

    public String getMessage_center() {
        return message_center;
    }

    public String getMo_detail() {
        return mo_detail;
    }

    public String getService() {
        return service;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDefaultType(){
        // Null-safe: a message whose service was never set matches none of the four kinds.
        return service!=null&&service.equals(defaultType);
    }

    public boolean isIndex(){
       return service!=null&&service.equals(index);
    }

    public boolean isMessageCenter(){
      return service!=null&&service.equals(messageCenter);
    }

    public boolean isMoDetail(){
       return service!=null&&service.equals(moDetail);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessage_center(String message_center) {
        this.message_center = message_center;
    }

    public void setMo_detail(String mo_detail) {
        this.mo_detail = mo_detail;
    }

    public void setService(String service) {
        this.service = service;
    }

    /**
     * Example: with title null or empty and message null, title becomes the fixed fallback text
     * and message becomes an empty string; an empty message is kept as it is.
     */
    public void setServiceDeafultTpye(String title, String message){
        this.service = defaultType;
        if(title!=null && !TextUtils.isEmpty(title)){
            this.title = title;
        }else{
            this.title = "智慧盐田";
        }

        if(message!=null ){
            this.message = message;
        }else{
            this.message = "";
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.service);
        dest.writeString(this.mo_detail);
        dest.writeString(this.message_center);
        dest.writeString(this.title);
        dest.writeString(this.message);
    }
}
