/*
 * Declares the ChungYingStreet appointment requests as RxJava Observables: ticket dates and
 * amounts, appointment history, detail, cancellation and submission, companion upkeep, and child
 * credential types and binding. Every write emits Void except addCompanion, which emits the new
 * companion id, so for the other writes subscribers learn only of completion or an error.
 */
package com.fenritec.android.model.api;

import rx.Observable;
import com.fenritec.android.model.entity.vo.ChungYingStreet.AppointDetailVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.ChildCredTypeVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.DoAppointRequest;
import com.fenritec.android.model.entity.vo.ChungYingStreet.GetAppointHistoryResult;
import com.fenritec.android.model.entity.vo.ChungYingStreet.LinkManListResult;
import com.fenritec.android.model.entity.vo.ChungYingStreet.TickeAmcountVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.TickeDateVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Appointments and companions are identified by primitive long ids, so these calls always need a
 * value, unlike the boxed Integer arguments of getLinkManList.
 */
public interface ChungYingStreetApi {
    //获取可预约时间
    Observable<List<TickeDateVo>>  getTicketDates();
    //获取相应时间段的预约人数和类型
    Observable<TickeAmcountVo> getTicketAmount(String date, String type);

    /**
     * Paged by page number and page size, whereas getLinkManList pages from a last id with a size.
     */
    Observable<GetAppointHistoryResult> getAppointHistory(int currentPage, int pageSize);

    //根据预约id获取预约详情
    Observable<AppointDetailVo> getAppointDetail(long appointId);

    //取消预约
    Observable<Void> cancelAppointment(long appointId, long linkmanId);

    //添加同行人，成功时返回同行人id
    Observable<Long> addCompanion(CompanionVo companion);

    //更新同行人
    Observable<Void> updateCompanion(CompanionVo companion);

    //获取同行人列表
    Observable<LinkManListResult> getLinkManList(Integer lastId, Integer size);

    //删除同行人
    Observable<Void> deleteCompanion(long id);

    //提交预约
    Observable<Void> submitAppoint(String date, int num, ArrayList<DoAppointRequest> appointmentn);

    //获取类型及子类
    Observable<ArrayList<ChildCredTypeVo>> getChildCredTypes();

    //绑定证件
    Observable<Void> bindChildCredential(String name, String credentialType, String credential);


    }
