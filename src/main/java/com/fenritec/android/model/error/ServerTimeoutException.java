/*
 * An ApiException with code 444444 and the localized login timeout message, so toString gives
 * 444444 followed by that text.
 */
package com.fenritec.android.model.error;

import com.fenritec.android.R;
import com.fenritec.android.YtSmartApplication;

public class ServerTimeoutException extends ApiException {

    public ServerTimeoutException() {
        super("444444", YtSmartApplication.getContext().getString(R.string.login_err_time_out));
    }
}
