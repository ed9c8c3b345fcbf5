package com.fenritec.android.model.api;

import rx.Observable;
import com.fenritec.android.model.entity.vo.bicycle.BicycleBindCardPersonalInfo;
import com.fenritec.android.model.entity.vo.bicycle.BicycleBindVo;
import com.fenritec.android.model.service.BicycleServiceImpl;

import java.util.List;

/**
 * Boxed Integer parameters may be null; currentPage is a primitive int and always needs a value.
 */
public interface BicycleApi {

    Observable<List<BicycleBindVo>> getBicycleBinds();
    Observable<BicycleServiceImpl.NearbyBicycles> findBicycles(double latitude, double longitude, Integer offset);

    Observable<String> queryBicycle(String number);  //查询单车
    Observable<Integer> queryBicycleCount(String userId, String status); //查询单车个数
    Observable<BicycleServiceImpl.BorrowRecordPage> queryBicycleRecord(String userId, int currentPage);
    //单车解绑的时候传入单车卡的id作为参数
    Observable<String> unbindBicycle(String bicycleBindId);

    Observable<String> getBicycleFee(String borrowNo);
    Observable<BicycleBindCardPersonalInfo> getBindCardInfo(String credNo);

}
