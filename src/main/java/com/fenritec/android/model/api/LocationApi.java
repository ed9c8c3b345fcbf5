/*
 * Declares location lookups, each emitting a list of LocationResult: by coordinate, by address
 * text, or by a query near a coordinate.
 */
package com.fenritec.android.model.api;

import rx.Observable;
import com.fenritec.android.model.entity.baidu.LocationResult;

import java.util.List;

/**
 * 使用百度的api
 */

public interface LocationApi {

    Observable<List<LocationResult>> getLocationsByCoordinate(double latitude, double longitude);
    Observable<List<LocationResult>> getLocationsByAddress(String address);
    Observable<List<LocationResult>> getLocationsByQuery(String query, boolean global, double latitude, double longitude);

}
