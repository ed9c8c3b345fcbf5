package com.fenritec.android.model.api;

import c.a_2;
import com.fenritec.android.model.entity.vo.govoffice.CompanyAndPersonalCatalogSet;
import com.fenritec.android.model.entity.vo.govoffice.DepartmentCatalogVo;
import com.fenritec.android.model.entity.vo.govoffice.GovernmentAgenciesVo;
import com.fenritec.android.model.entity.vo.govoffice.GovofficeAffairVo;
import com.fenritec.android.model.entity.vo.govoffice.GovofficeListItemVo;
import com.fenritec.android.model.entity.vo.govoffice.ProcessRateVo;
import com.fenritec.android.model.service.GovofficeService;

import java.util.List;

/**
 * Catalogs, affair lists and agencies come back as lists that may be empty. submitAffairForm takes
 * every applicant field, attachments included, as a String. getAffairDetail's arraySplit is a
 * boxed Boolean and may be null.
 */
public interface GovOfficeApi {
    //获取部门类目
    a_2<List<DepartmentCatalogVo>> getDepartmentCatalogs();
    //根据受理编号获取办理进度
    a_2<ProcessRateVo> getProcessRate(String processReference);
    //获取政务办事详情
    a_2<GovofficeAffairVo>  getAffairDetail(String number, Boolean arraySplit);
    //根据类目查询事项列表
    a_2<List<GovofficeListItemVo>> getAffairList(String categoryId, String state);
    //提交政务办事表单
    a_2<String> submitAffairForm(String categoryId, String applicantName, String phoneNumber, String applicantCardType,
                                         String applicantCardNumber, String submitFormContains, String attachments);

    //获取个人和法人类目
    a_2 <CompanyAndPersonalCatalogSet> getCatalogSet();

    //按服务名调用数据接口
    a_2<GovofficeService.OperationResult> operation(String serviceName, String data);

    //获取政府机构列表
    a_2<List<GovernmentAgenciesVo>> getGovernmentAgencies();
    //获取回执单
    a_2<String> submitDownReceipt(String applicantCardType, String applicantCardNumber);


}
