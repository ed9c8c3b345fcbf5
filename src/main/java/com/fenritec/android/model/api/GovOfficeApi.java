/*
 * Declares government affairs requests as RxJava Observables: department, personal and company
 * catalogs, affair lists and details, progress by acceptance number, form submission, agency
 * lists, and the online hall's login and status. getAffairReceipt emits the openId that
 * getAffairStatus takes together with a code, so a caller logs in before asking for the status.
 */
package com.fenritec.android.model.api;

import rx.Observable;
import com.fenritec.android.model.entity.vo.govoffice.CompanyAndPersonalCatalogSet;
import com.fenritec.android.model.entity.vo.govoffice.DepartmentCatalogVo;
import com.fenritec.android.model.entity.vo.govoffice.GovernmentAgenciesVo;
import com.fenritec.android.model.entity.vo.govoffice.GovofficeAffairVo;
import com.fenritec.android.model.entity.vo.govoffice.GovofficeListItemVo;
import com.fenritec.android.model.entity.vo.govoffice.ProcessRateVo;
import com.fenritec.android.model.service.GovofficeService;

import java.util.List;

/**
 * Form contents and attachments both go to submitAffairForm as plain strings, and the result comes
 * back as a String.
 */
public interface GovOfficeApi {
    //获取部门类目
    Observable<List<DepartmentCatalogVo>> getDepartmentCatalogs();
    //根据受理编号获取办理进度
    Observable<ProcessRateVo> getProcessRate(String processReference);
    //获取政务办事详情
    Observable<GovofficeAffairVo>  getAffairDetail(String number, Boolean arraySplit);
    //根据类目查询事项列表
    Observable<List<GovofficeListItemVo>> getAffairList(String categoryId, String state);
    //提交政务办事表单
    Observable<String> submitAffairForm(String categoryId, String applicantName, String phoneNumber, String applicantCardType,
                                         String applicantCardNumber, String submitFormContains, String attachments);

    //获取个人和法人类目
    Observable <CompanyAndPersonalCatalogSet> getCatalogSet();

    //根据openId和编码获取在线申办信息
    Observable<GovofficeService.OnLineBidResult> getAffairStatus(String openId, String code);

    //获取政府机构列表
    Observable<List<GovernmentAgenciesVo>> getGovernmentAgencies();
    //登录网上办事大厅，成功时返回openId
    Observable<String> getAffairReceipt(String account, String password);


}
