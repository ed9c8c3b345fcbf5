/*
 * Holds a user's profile and account data in memory: token, contact details, avatar,
 * social-account link, push registration, verification type and identity-related fields. It has
 * only the default constructor, so every field starts at Java's defaults and is filled through
 * setters, each of which stores the value as given without checking or converting it.
 */
package com.fenritec.android.model.entity;

public class User {
    private String accessTicket;// 用户token
    private String address;// 地址
    /**
     * Boxed Long, so null means never set; this class fixes no unit for the value.
     */
    private Long birthday;
    private String cysIdentityNo; //身份证号
    /**
     * An int flag rather than a boolean; the setter accepts any int.
     */
    private int cysIsSzNative; //是否有深圳户口
    private String cysName; //中文名
    private int cysUserID;
    private boolean isHasShowCysProvision;//是否显示过条款
    private String email;// 邮箱
    private String headPhotoType;// 头像类型
    /**
     * Primitive long, so a user built without setId reports 0, not null.
     */
    private long id;// 用户id
    private String imageUrl;// 用户头像图片地址
    private boolean isPushRegistration;// 是否可以接受平台推送
    private String nickname;// 用户昵称
    private String openID;
    private String phone;
    private long pushAttath;// 重新推送参数
    private String pushRegistrationId;// 注册推送id
    /**
     * Boxed Integer, so null can mark an unset value, unlike the int fields which read 0.
     */
    private Integer sex;// 性别
    /**
     * Stored and returned exactly as given; nothing in this class hashes or checks it.
     */
    private String sha1Password;//密码
    private String shardId;// 用户部分账号id
    private String socialType;// 社交帐号类型
    private int validatedType;// 认证类型

    /**
     * Returns the token as last set; the class keeps no expiry or validity state for it.
     */
    public String getAccessTicket() {
        return accessTicket;
    }

    public String getAddress() {
        return address;
    }

    public Long getBirthday() {
        return birthday;
    }

    public String getCysIdentityNo() {
        return cysIdentityNo;
    }

    public int getCysIsSzNative() {
        return cysIsSzNative;
    }

    public String getCysName() {
        return cysName;
    }

    public int getCysUserID() {
        return cysUserID;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadPhotoType() {
        return headPhotoType;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns false until setIsPushRegistration(true) is called, since the field is a primitive
     * boolean.
     */
    public boolean getIsPushRegistration() {
        return isPushRegistration;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenID() {
        return openID;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Returns the long last given to setPushAttath, or 0 if it was never set.
     */
    public long getPushAttath() {
        return pushAttath;
    }

    public String getPushRegistrationId() {
        return pushRegistrationId;
    }

    public Integer getSex() {
        return sex;
    }

    public String getSha1Password() {
        return sha1Password;
    }

    public String getShardId() {
        return shardId;
    }

    public String getSocialType() {
        return socialType;
    }

    public int getValidatedType() {
        return validatedType;
    }

    /**
     * The getter keeps the is prefix while the setter drops it, pairing isHasShowCysProvision with
     * setHasShowCysProvision.
     */
    public boolean isHasShowCysProvision() {
        return isHasShowCysProvision;
    }

    public void setAccessTicket(String accessTicket) {
        this.accessTicket = accessTicket;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public void setCysIdentityNo(String cysIdentityNo) {
        this.cysIdentityNo = cysIdentityNo;
    }

    public void setCysIsSzNative(int cysIsSzNative) {
        this.cysIsSzNative = cysIsSzNative;
    }

    public void setCysName(String cysName) {
        this.cysName = cysName;
    }

    public void setCysUserID(int cysUserID) {
        this.cysUserID = cysUserID;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHasShowCysProvision(boolean isHasShowCysProvision) {
        this.isHasShowCysProvision = isHasShowCysProvision;
    }

    public void setHeadPhotoType(String headPhotoType) {
        this.headPhotoType = headPhotoType;
    }

    /**
     * Accepts any long, including 0 and negatives; no range is enforced.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsPushRegistration(boolean isPushRegistration) {
        this.isPushRegistration = isPushRegistration;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPushAttath(long pushAttath) {
        this.pushAttath = pushAttath;
    }

    public void setPushRegistrationId(String pushRegistrationId) {
        this.pushRegistrationId = pushRegistrationId;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setSha1Password(String sha1Password) {
        this.sha1Password = sha1Password;
    }

    public void setShardId(String shardId) {
        this.shardId = shardId;
    }

    public void setSocialType(String socialType) {
        this.socialType = socialType;
    }

    public void setValidatedType(int validatedType) {
        this.validatedType = validatedType;
    }

}
