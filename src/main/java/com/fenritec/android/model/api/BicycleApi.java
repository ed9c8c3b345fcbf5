package com.fenritec.android.model.api;

import rx.Observable;
import com.fenritec.android.model.entity.vo.bicycle.BicycleBindCardPersonalInfo;
import com.fenritec.android.model.entity.vo.bicycle.BicycleBindVo;
import com.fenritec.android.model.service.BicycleServiceImpl;

import java.util.List;

/**
 * Boxed Integer parameters may be null; requestPage is a primitive int and always needs a value.
 */
public interface BicycleApi {

    Observable<List<BicycleBindVo>> getBicycleBinds();
    Observable<BicycleServiceImpl.NearbyBicycles> findBicycles(double longitude, double latitude, Integer pageSize);

    Observable<String> unbindCard(String cardNum);  //解绑单车卡
    Observable<Integer> bindCard(String cardNum, String idCard); //绑定单车卡
    Observable<BicycleServiceImpl.BorrowRecordPage> queryBicycleRecord(String cardNum, int requestPage);
    //冻结单车卡
    Observable<String> freezeCard(String cardNum);

    Observable<String> unfreezeCard(String cardNum);
    Observable<BicycleBindCardPersonalInfo> getBindCardInfo(String cardNum);

}
