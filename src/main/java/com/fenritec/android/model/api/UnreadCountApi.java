/*
 * Declares one request that emits an unread count as an Integer.
 */
package com.fenritec.android.model.api;

import rx.Observable;

public interface UnreadCountApi {
    public Observable<Integer> getUnreadCount();
}
