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

    Observable<String> unbindCard(String number);  //解绑单车卡
    Observable<Integer> bindCard(String userId, String status); //绑定单车卡
    Observable<BicycleServiceImpl.BorrowRecordPage> queryBicycleRecord(String userId, int currentPage);
    //冻结单车卡
    Observable<String> freezeCard(String bicycleBindId);

    Observable<String> unfreezeCard(String borrowNo);
    Observable<BicycleBindCardPersonalInfo> getBindCardInfo(String credNo);

}
