package com.fenritec.android.model.api;

import c.a_2;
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
 * Calls that only act return Void, so success means completing without error; addCompanion alone
 * returns the new id.
 */
public interface ChungYingStreetApi {
    //获取可预约时间
    a_2<List<TickeDateVo>>  getTicketDates();
    //获取相应时间段的预约人数和类型
    a_2<TickeAmcountVo> getTicketAmount(String date, String type);

    /**
     * Paged by page number and page size, whereas getLinkManList takes a last id and a size, both
     * nullable Integers.
     */
    a_2<GetAppointHistoryResult> getAppointHistory(int currentPage, int pageSize);

    //根据预约id获取预约详情
    a_2<AppointDetailVo> getAppointDetail(long appointId);

    //取消预约
    a_2<Void> cancelAppointment(long appointId, long linkmanId);

    //添加同行人，成功时返回同行人id
    a_2<Long> addCompanion(CompanionVo companion);

    //更新同行人
    a_2<Void> updateCompanion(CompanionVo companion);

    //获取同行人列表
    a_2<LinkManListResult> getLinkManList(Integer lastId, Integer size);

    //删除同行人
    a_2<Void> deleteAppoint(long id);

    //提交预约
    a_2<Void> submitAppoint(String date, int num, ArrayList<DoAppointRequest> appointmentn);

    //获取类型及子类
    a_2<ArrayList<ChildCredTypeVo>> getChildCredTypes();

    //绑定证件
    a_2<Void> bindChildCredential(String name, String credentialType, String credential);


    }
