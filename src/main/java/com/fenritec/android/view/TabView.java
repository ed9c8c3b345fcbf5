/*
 * Tab select, reset and show signals, plus an error that carries a message.
 */
package com.fenritec.android.view;

/**
 * Cancelling appointments.
 */
public interface TabView {

    void selectTab();

    void resetTab();

    void showTabs();

    void showTabError(String message);
}
