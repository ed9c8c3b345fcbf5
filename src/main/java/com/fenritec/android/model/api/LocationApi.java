package com.fenritec.android.model.api;

import c.a_2;
import com.fenritec.android.model.entity.baidu.LocationResult;

import java.util.List;

/**
 * 使用百度的api
 */

public interface LocationApi {

    /**
     * All three lookups return a list, so callers must handle zero or many matches.
     */
    a_2<List<LocationResult>> getLocationsByCoordinate(double latitude, double longitude);
    a_2<List<LocationResult>> getLocationsByAddress(String address);
    a_2<List<LocationResult>> getLocationsByQuery(String query, boolean global, double latitude, double longitude);

}
