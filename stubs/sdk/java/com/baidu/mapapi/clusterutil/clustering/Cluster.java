// Stand-in for the Baidu map cluster utility: a group of nearby items shown as one marker.
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

public interface Cluster<T extends ClusterItem> {

    LatLng getPosition();
}
