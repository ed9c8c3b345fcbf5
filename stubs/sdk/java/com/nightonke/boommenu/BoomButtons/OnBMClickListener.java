// Stand-in for the BoomMenu library: told which button of a boom menu was pressed.
package com.nightonke.boommenu.BoomButtons;

public interface OnBMClickListener {

    void onBoomButtonClick(int index);
}
