/*
 * Keeps the logged-in user's session, profile and push-registration values in one process-wide
 * object backed by a private SharedPreferences file. getInstance builds that object on first use,
 * and its constructor loads every stored value into fields, so getters read the fields rather than
 * storage. Setters, saveUserInfo and logout change only the fields. Only commit writes them back,
 * so a setter with no later commit is lost when the process ends. commit writes every field each
 * time, so storage always mirrors the whole cached state, not a subset.
 */
package com.fenritec.android.model.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenritec.android.YtSmartApplication;

import org.json.JSONObject;

/**
 * The logged-in user, kept in SharedPreferences. Setters change the cached values only; commit()
 * writes them all to storage.
 */
public class UserPrefs {

    /**
     * Changing this name opens a different file, so values stored under the old name would no
     * longer be loaded.
     */
    private static final String PREFS_NAME = "user_prefs";

    /**
     * load and commit must use the same key for each field; renaming one leaves the stored value
     * unread, and load falls back to its default.
     */
    private static final String KEY_ACCESS_TICKET = "accessTicket";
    private static final String KEY_ID = "id";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_NICKNAME = "nickname";
    private static final String KEY_SEX = "sex";
    private static final String KEY_BIRTHDAY = "birthday";
    private static final String KEY_IMAGE_URL = "imageUrl";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_SHA1_PASSWORD = "sha1Password";
    private static final String KEY_PIN = "pin";
    private static final String KEY_CYS_IS_SZ_NATIVE = "cysIsSzNative";
    private static final String KEY_PUSH_ATTATH = "pushAttath";
    private static final String KEY_PUSH_REGISTRATION_ID = "pushRegistrationId";
    private static final String KEY_PUSH_REGISTRATION = "isPushRegistration";

    /**
     * Created lazily by getInstance and never reset, so every caller shares the same cached
     * fields.
     */
    private static UserPrefs instance = null;

    /**
     * synchronized so two threads calling this first cannot build two instances, each caching its
     * own copy of the fields.
     */
    public static synchronized UserPrefs getInstance() {
        if (instance == null) {
            instance = new UserPrefs(YtSmartApplication.getContext());
        }
        return instance;
    }

    /**
     * Opened once in the constructor; every load and commit goes through this one object.
     */
    private final SharedPreferences prefs;

    private String accessTicket;// 用户token
    private long id;// 用户id
    private String phone;
    private String nickname;// 用户昵称
    private int sex = -1;// 性别，-1 未设置
    /**
     * A boxed Long so that null can mean unset. commit removes the key for null, and load checks
     * contains, so 0 stays a real value (the epoch) rather than meaning unset.
     */
    private Long birthday;// 生日，null 未设置
    private String imageUrl;// 用户头像图片地址
    private String email;
    private String address;
    private String sha1Password;// 密码
    private String pin;
    private int cysIsSzNative;// 是否有深圳户口
    private long pushAttath;// 重新推送参数
    private String pushRegistrationId;// 注册推送id
    private boolean isPushRegistration;// 是否已注册推送

    /**
     * Private, so instances come only from getInstance; storage is loaded before the instance is
     * returned, so the fields are valid from the first call.
     */
    private UserPrefs(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        load();
    }

    /**
     * Copies each stored value into its field, using null, 0, -1 or false when a key was never
     * written. birthday alone is read through contains, so an absent key stays null instead of
     * becoming 0.
     */
    private void load() {
        accessTicket = prefs.getString(KEY_ACCESS_TICKET, null);
        id = prefs.getLong(KEY_ID, 0);
        phone = prefs.getString(KEY_PHONE, null);
        nickname = prefs.getString(KEY_NICKNAME, null);
        sex = prefs.getInt(KEY_SEX, -1);
        birthday = prefs.contains(KEY_BIRTHDAY) ? prefs.getLong(KEY_BIRTHDAY, 0) : null;
        imageUrl = prefs.getString(KEY_IMAGE_URL, null);
        email = prefs.getString(KEY_EMAIL, null);
        address = prefs.getString(KEY_ADDRESS, null);
        sha1Password = prefs.getString(KEY_SHA1_PASSWORD, null);
        pin = prefs.getString(KEY_PIN, null);
        cysIsSzNative = prefs.getInt(KEY_CYS_IS_SZ_NATIVE, 0);
        pushAttath = prefs.getLong(KEY_PUSH_ATTATH, 0);
        pushRegistrationId = prefs.getString(KEY_PUSH_REGISTRATION_ID, null);
        isPushRegistration = prefs.getBoolean(KEY_PUSH_REGISTRATION, false);
    }

    /**
     * Writes every cached value to storage.
     */
    public void commit() {
        // One editor for all keys, so the whole state is applied in a single batch.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_ACCESS_TICKET, accessTicket);
        editor.putLong(KEY_ID, id);
        editor.putString(KEY_PHONE, phone);
        editor.putString(KEY_NICKNAME, nickname);
        editor.putInt(KEY_SEX, sex);
        // putLong cannot take null, so an unset birthday is stored as a missing key, which load
        // reads back as null.
        if (birthday == null) {
            editor.remove(KEY_BIRTHDAY);
        } else {
            editor.putLong(KEY_BIRTHDAY, birthday);
        }
        editor.putString(KEY_IMAGE_URL, imageUrl);
        editor.putString(KEY_EMAIL, email);
        editor.putString(KEY_ADDRESS, address);
        editor.putString(KEY_SHA1_PASSWORD, sha1Password);
        editor.putString(KEY_PIN, pin);
        editor.putInt(KEY_CYS_IS_SZ_NATIVE, cysIsSzNative);
        editor.putLong(KEY_PUSH_ATTATH, pushAttath);
        editor.putString(KEY_PUSH_REGISTRATION_ID, pushRegistrationId);
        editor.putBoolean(KEY_PUSH_REGISTRATION, isPushRegistration);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // commit returns without waiting and reports no write failure.
        editor.apply();
    }

    /**
     * Stores the user object returned by login, together with the password that was sent (its
     * SHA-1 text) and the pin, then commits.
     */
    public void saveUserInfo(JSONObject data, String password, String pin) {
        // Fields missing from data are reset to null, 0 or -1, not kept. The exception is phone,
        // which keeps the cached value when the reply has none. pushAttath, pushRegistrationId and
        // isPushRegistration are left untouched.
        accessTicket = optText(data, "accessTicket", null);
        id = data.optLong("id", 0);
        phone = optText(data, "phone", phone);
        nickname = optText(data, "nickname", null);
        // isNull is true for a missing key as well as for a JSON null, so both give -1; e.g.
        // {"sex":1} gives 1 and {} gives -1.
        sex = data.isNull("sex") ? -1 : data.optInt("sex", -1);
        // Same check as for sex: a missing or null birthday stays null, so commit removes the key
        // instead of storing the 0 that optLong would give.
        birthday = data.isNull("birthday") ? null : data.optLong("birthday");
        imageUrl = optText(data, "imageUrl", null);
        email = optText(data, "email", null);
        address = optText(data, "address", null);
        cysIsSzNative = data.optInt("cysIsSzNative", 0);
        sha1Password = password;
        this.pin = pin;
        commit();
    }

    /**
     * A missing key or a JSON null gives the fallback, not the text "null".
     */
    private static String optText(JSONObject data, String key, String fallback) {
        // e.g. saveUserInfo passes the cached phone as fallback, so a reply with {"phone":null}
        // leaves the phone unchanged. A present empty string is returned as "", not as the
        // fallback.
        return data.isNull(key) ? fallback : data.optString(key, fallback);
    }

    /**
     * Clears the session and the profile, then commits. The phone stays, so the login and
     * forgotten-password screens can offer it again; the device's push registration is kept;
     * the message cursor is reset for the next user.
     */
    public void logout() {
        accessTicket = null;
        id = 0;
        nickname = null;
        sex = -1;
        birthday = null;
        imageUrl = null;
        email = null;
        address = null;
        sha1Password = null;
        pin = null;
        cysIsSzNative = 0;
        // Reset to 0, the same value load gives when the key was never written.
        pushAttath = 0;
        commit();
    }

    /**
     * An empty ticket counts the same as null, so a stored "" reads as logged out.
     */
    public boolean hasAccessTicket() {
        return !TextUtils.isEmpty(accessTicket);
    }

    public String getAccessTicket() {
        return accessTicket;
    }

    public long getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Like every setter here, this changes only the cached field. The value reaches storage at the
     * next commit, including the ones inside saveUserInfo and logout.
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * 0 woman, 1 man, -1 not set.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Epoch milliseconds, or null when not set.
     */
    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSha1Password() {
        return sha1Password;
    }

    public void setSha1Password(String sha1Password) {
        this.sha1Password = sha1Password;
    }

    public int getCysIsSzNative() {
        return cysIsSzNative;
    }

    public long getPushAttath() {
        return pushAttath;
    }

    public void setPushAttath(long pushAttath) {
        this.pushAttath = pushAttath;
    }

    public String getPushRegistrationId() {
        return pushRegistrationId;
    }

    public void setPushRegistrationId(String pushRegistrationId) {
        this.pushRegistrationId = pushRegistrationId;
    }

    public boolean isPushRegistration() {
        return isPushRegistration;
    }

    public void setPushRegistration(boolean pushRegistration) {
        this.isPushRegistration = pushRegistration;
    }
}
