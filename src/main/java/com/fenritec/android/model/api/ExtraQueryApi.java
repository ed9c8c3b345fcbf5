/*
 * Declares one paged query for welfare records, filtered by city, coordinates, image presence,
 * keyword, location flag and type ids.
 */
package com.fenritec.android.model.api;

import rx.Observable;
import com.fenritec.android.model.service.WelfareRepository;

public interface ExtraQueryApi {

    Observable<WelfareRepository.WelfarePage> queryDetail(String city, Double latitude, Double longitude, Boolean hasImage, Integer currentPage, String keyword, String isopenlocation, String typeIds);

}
