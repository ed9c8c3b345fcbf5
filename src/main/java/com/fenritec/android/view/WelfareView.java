/*
 * Welfare list callbacks: the records alone, with a boolean flag, or with a category name as a
 * tip. A bare signal and error and message strings complete the set.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.vo.welfare.WelfareRecordVo;

import java.util.List;

/**
 * Welfare records of a category.
 */
public interface WelfareView {

    void showWelfare();

    void showWelfare(List<WelfareRecordVo> records);

    void showWelfare(List<WelfareRecordVo> records, boolean inShenzhen);

    void showWelfareTip(List<WelfareRecordVo> records, String categoryName);

    void showWelfareError(String message);

    void showWelfareMessage(String message);
}
