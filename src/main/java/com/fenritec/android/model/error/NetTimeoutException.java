/*
 * An ApiException with an empty code and the localized network timeout message, read from the
 * application context when it is constructed.
 */
package com.fenritec.android.model.error;

import com.fenritec.android.R;
import com.fenritec.android.YtSmartApplication;

/**
 * 网络连接超时
 */
public class NetTimeoutException extends ApiException {

    public NetTimeoutException() {
        super("", YtSmartApplication.getContext().getString(R.string.err_net_time_out));
    }

}
