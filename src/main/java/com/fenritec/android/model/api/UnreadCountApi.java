package com.fenritec.android.model.api;

import c.a_2;

public interface UnreadCountApi {
    /**
     * Takes no arguments, so the implementation decides whose count is returned.
     */
    public a_2<Integer> getUnreadCount();
}
