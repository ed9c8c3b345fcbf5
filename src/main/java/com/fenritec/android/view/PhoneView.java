/*
 * One call delivers the phone list together with the title to display.
 */
package com.fenritec.android.view;

import com.fenritec.android.model.entity.UsualPhone;

import java.util.List;

/**
 * Common phone numbers of one category.
 */
public interface PhoneView {

    void showPhones(List<UsualPhone> phones, String title);
}
