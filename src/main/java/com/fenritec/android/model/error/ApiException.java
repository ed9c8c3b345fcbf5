/*
 * Checked exception holding a code and a message. getMessage is overridden because nothing is
 * passed to super, and toString joins the two as code:message.
 */
package com.fenritec.android.model.error;

public class ApiException extends Exception {

    private String code;
    private String message;


    public ApiException(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        return "" + this.code + ":" + this.message;
    }
}
