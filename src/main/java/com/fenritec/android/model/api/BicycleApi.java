package com.fenritec.android.model.api;

import c.a_2;
import com.fenritec.android.model.entity.vo.bicycle.BicycleBindCardPersonalInfo;
import com.fenritec.android.model.entity.vo.bicycle.BicycleBindVo;
import com.fenritec.android.model.service.BicycleService;

import java.util.List;

/**
 * Boxed Integer parameters may be null; currentPage is a primitive int and always needs a value.
 */
public interface BicycleApi {

    a_2<List<BicycleBindVo>> getBicycleBinds();
    a_2<BicycleService.NearbyBicycles> findBicycles(double latitude, double longitude, Integer offset);

    a_2<String> queryBicycle(String number);  //查询单车
    a_2<Integer> queryBicycleCount(String userId, String status); //查询单车个数
    a_2<BicycleService.BorrowRecordPage> queryBicycleRecord(String userId, int currentPage);
    //单车解绑的时候传入单车卡的id作为参数
    a_2<String> unbindBicycle(String bicycleBindId);

    a_2<String> getBicycleFee(String borrowNo);
    a_2<BicycleBindCardPersonalInfo> getBindCardInfo(String credNo);

}
