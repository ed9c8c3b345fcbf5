package com.fenritec.android.model.api;

import c.a_2;
import com.fenritec.android.model.entity.UsualPhone;

import java.util.List;

public interface UsualPhoneApi {
    /**
     * Returns a list for the given type, which may be empty.
     */
    a_2<List<UsualPhone>> getUsualPhones(String type);

}
