/*
 * Declares push message requests: a count and a list for a push type and fullname, and a single
 * message by its id.
 */
package com.fenritec.android.model.api;

import rx.Observable;
import com.fenritec.android.model.entity.PushMessageResult;

public interface PushMessageApi {

    // 获取推送消息数量
    Observable<Integer> getPushCount(Integer pushtype, String fullname);

    // 获取推送消息列表
    Observable<PushMessageResult> getPushMessages(Integer pushtype, String fullname, Long messageId);

    // 获取单条推送消息
    Observable<PushMessageResult> getPushMessage(Long messageId);
}
