/*
 * Read-only holder of one push-message reply: status, message, message list and the attach cursor.
 * It has no setters, so its values come from deserialization, and data is null when the reply
 * lacks it.
 */
package com.fenritec.android.model.entity;

import java.util.List;

/**
 * Envelope of the push-message API. attach is the cursor for the next query.
 */
public class PushMessageResult {

    private String statusCode;// "000000" 成功
    private String msg;
    private long attach;// 重新推送参数
    private List<PushMessage> data;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public long getAttach() {
        return attach;
    }

    public List<PushMessage> getData() {
        return data;
    }
}
