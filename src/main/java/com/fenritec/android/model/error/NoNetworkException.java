/*
 * An ApiException with an empty code and the localized no-connection message, read from the
 * application context when it is constructed.
 */
package com.fenritec.android.model.error;

import com.fenritec.android.R;
import com.fenritec.android.YtSmartApplication;

/**
 * 网络不可用
 */
public class NoNetworkException extends ApiException {

    public NoNetworkException() {
        super("", YtSmartApplication.getContext().getString(R.string.err_net_no_connect));
    }

}
