/*
 * Declares one request that emits the UsualPhone entries for a type.
 */
package com.fenritec.android.model.api;

import rx.Observable;
import com.fenritec.android.model.entity.UsualPhone;

import java.util.List;

public interface UsualPhoneApi {
    Observable<List<UsualPhone>> getUsualPhones(String type);

}
