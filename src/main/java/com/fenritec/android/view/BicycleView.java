/*
 * Callbacks for the nearby-bicycle screen: a loading flag, an error message, and a result carrying
 * the bicycle list, an area code and a changed flag.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.vo.bicycle.BicycleVo;

import java.util.List;

/**
 * Nearby bicycles around the current location.
 */
public interface BicycleView {

    void setBicycleLoading(boolean hasCard);

    void showBicycleError(String message);

    void showBicycles();

    void showBicycles(List<BicycleVo> bicycles, String areaCode, boolean changed);
}
