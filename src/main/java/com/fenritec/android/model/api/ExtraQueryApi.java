package com.fenritec.android.model.api;

import c.a_2;
import com.fenritec.android.model.service.WelfareRepository;

public interface ExtraQueryApi {

    /**
     * isopenlocation is a String, unlike the Boolean hasImage, and typeIds is one String.
     */
    a_2<WelfareRepository.WelfarePage> queryDetail(String city, Double latitude, Double longitude, Boolean hasImage, Integer currentPage, String keyword, String isopenlocation, String typeIds);

}
