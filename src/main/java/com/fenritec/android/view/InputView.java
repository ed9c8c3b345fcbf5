/*
 * Four callbacks: submit, reset, clear, and an error that carries a message.
 */
package com.fenritec.android.view;

/**
 * Binding a child credential to an appointment.
 */
public interface InputView {

    void submitInput();

    void resetInput();

    void clearInput();

    void showInputError(String message);
}
