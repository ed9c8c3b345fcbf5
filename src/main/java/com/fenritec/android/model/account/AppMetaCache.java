/*
 * Keeps an in-memory catalogue of service entries for three pages: a flat hot list (pageName 1),
 * grouped life services (pageName 2) and grouped government services (pageName 3).
 * refreshFromRecord replaces a page's stored LitePal rows and its memory copy whenever the server
 * record carries data for that page. The getters return the memory copy if it has entries, else
 * rebuild it from stored rows, else parse a bundled JSON asset. Every entry gets its display icon
 * from assignIconIds, which maps an icon type and a native code to a mipmap resource. After each
 * life or government rebuild, fixed entries are added or patched by group position; this class
 * never writes those changes to storage.
 */
package com.fenritec.android.model.account;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenritec.android.R;
import com.fenritec.android.YtSmartApplication;
import com.fenritec.android.config.ApiConfig;
import com.fenritec.android.model.entity.dataBase.app.TB_ApplicationMeta;
import com.fenritec.android.model.entity.vo.app.ApplicationCollectionVo;
import com.fenritec.android.model.entity.vo.app.ApplicationMetaVo;
import com.fenritec.android.model.entity.vo.app.ApplicationRecordVo;
import com.fenritec.android.model.entity.vo.app.CollectionMapVo;
import com.fenritec.android.model.entity.vo.app.SearchAppResult;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class AppMetaCache {
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static AppMetaCache instance = null;
    /**
     * Shared by the asset fallbacks to turn JSON arrays into TB_ApplicationMeta lists.
     */
    private Gson gson = new Gson();
    /**
     * Life-service groups in server or asset order. The built-in helpers address groups by index
     * (0 to 4, and 7), so a group's position decides which extras it receives.
     */
    private List<List<TB_ApplicationMeta>> lifeGroups = new ArrayList<>();
    /**
     * Flat hot list; while it is empty, getHotMetas reloads it.
     */
    private List<TB_ApplicationMeta> hotMetas = new ArrayList<>();
    /**
     * Government groups; addGovEntries appends its fixed entries to the group at index 1.
     */
    private List<List<TB_ApplicationMeta>> govGroups = new ArrayList<>();

    /**
     * Private so that the only instance comes from getInstance.
     */
    private AppMetaCache() {
    }

    // Maps a native icon code to its mipmap resource
    private int iconResource(int optNative) {
        // The default resource is kept for any code that no case below matches, for example 107,
        // 599 or 1000.
        int resId = R.mipmap.icon_function_jdcx;
        // Codes 0 to 99 take the else branch at the end. Every other code, negatives included,
        // comes here, and a negative code keeps the default because every range below starts at
        // 100.
        if (optNative < 0 || optNative >= 100) {
            // Codes are first bucketed by hundreds and then matched exactly; for instance 305
            // falls in the 300 range and resolves to icon_function_bj.
            if (optNative >= 100 && optNative < 200) {
                switch (optNative) {
                    case 101:
                        resId = R.mipmap.icon_function_wifi;
                        break;
                    case 102:
                        resId = R.mipmap.icon_function_bicycle;
                        break;
                    case 103:
                        resId = R.mipmap.icon_function_zyjyy;
                        break;
                    case 104:
                        resId = R.mipmap.icon_function_welfare;
                        break;
                    case 105:
                        resId = R.mipmap.icon_function_dms;
                        break;
                    case 106:
                        resId = R.mipmap.icon_function_charging;
                        break;
                }
            } else if (optNative >= 200 && optNative < 300) {
                switch (optNative) {
                    case 201:
                        resId = R.mipmap.icon_function_dmshbgy;
                        break;
                    case 202:
                        resId = R.mipmap.icon_function_dbhqc;
                        break;
                    case 203:
                        resId = R.mipmap.icon_function_jdyd;
                        break;
                    case 204:
                        resId = R.mipmap.icon_function_lxs;
                        break;
                    case 205:
                        resId = R.mipmap.icon_function_lyzn;
                        break;
                    case 206:
                        resId = R.mipmap.icon_function_lyhd;
                        break;
                    case 207:
                        resId = R.mipmap.icon_function_jdmp;
                        break;
                    case 208:
                        resId = R.mipmap.icon_function_msyd;
                        break;
                    case 209:
                        resId = R.mipmap.icon_function_ytjd;
                        break;
                }
            } else if (optNative >= 300 && optNative < 400) {
                switch (optNative) {
                    case 301:
                        resId = R.mipmap.icon_function_yygh;
                        break;
                    case 302:
                        resId = R.mipmap.icon_function_sbcx;
                        break;
                    case 303:
                        resId = R.mipmap.icon_function_gjjcx;
                        break;
                    case 304:
                        resId = R.mipmap.icon_function_fdjsq;
                        break;
                    case 305:
                        resId = R.mipmap.icon_function_bj;
                        break;
                    case 306:
                        resId = R.mipmap.icon_function_jzfw;
                        break;
                    case 307:
                        resId = R.mipmap.icon_function_bjfw;
                        break;
                    case 308:
                        resId = R.mipmap.icon_function_mswm;
                        break;
                    case 309:
                        resId = R.mipmap.icon_function_kccx;
                        break;
                    case 310:
                        resId = R.mipmap.icon_function_cjcx;
                        break;
                    case 311:
                        resId = R.mipmap.icon_function_gcjs;
                        break;
                    case 312:
                        resId = R.mipmap.icon_function_hljs;
                        break;
                    case 313:
                        resId = R.mipmap.icon_function_zyzfw;
                        break;
                    case 314:
                        resId = R.mipmap.icon_function_tsgfw;
                        break;
                    case 315:
                        resId = R.mipmap.icon_function_sfcx;
                        break;
                    case 316:
                        resId = R.mipmap.icon_function_dfcx;
                        break;
                    case 317:
                        resId = R.mipmap.icon_function_gsjs;
                        break;
                    case 318:
                        resId = R.mipmap.icon_function_gkcx;
                        break;
                    case 319:
                        resId = R.mipmap.icon_function_hmgsd;
                        break;
                    case 320:
                        resId = R.mipmap.icon_function_rqcx;
                        break;
                    case 321:
                        resId = R.mipmap.icon_function_xxfb;
                        break;
                    case 322:
                        resId = R.mipmap.icon_function_xxjy;
                        break;
                    case 323:
                        resId = R.mipmap.icon_function_yljg;
                        break;
                }
            } else if (optNative >= 400 && optNative < 500) {
                switch (optNative) {
                    case 401:
                        resId = R.mipmap.icon_function_dyp;
                        break;
                    case 402:
                        resId = R.mipmap.icon_function_jhp;
                        break;
                    case 403:
                        resId = R.mipmap.icon_function_zmqne;
                        break;
                    case 404:
                        resId = R.mipmap.icon_function_dsjm;
                        break;
                }
            } else if (optNative >= 500 && optNative < 600) {
                switch (optNative) {
                    case 501:
                        resId = R.mipmap.icon_function_clwgcx;
                        break;
                    case 502:
                        resId = R.mipmap.icon_function_jsrwgxx;
                        break;
                    case 503:
                        resId = R.mipmap.icon_function_wfclyy;
                        break;
                    case 504:
                        resId = R.mipmap.icon_function_jdcztcx;
                        break;
                    case 505:
                        resId = R.mipmap.icon_function_dzjcfb;
                        break;
                    case 506:
                        resId = R.mipmap.icon_function_tinghao;
                        break;
                }
            } else if (optNative >= 600 && optNative < 700) {
                switch (optNative) {
                    case 601:
                        resId = R.mipmap.icon_function_gjjcx;
                        break;
                    case 602:
                        resId = R.mipmap.icon_function_hcpcx;
                        break;
                    case 603:
                        resId = R.mipmap.icon_function_fjyh;
                        break;
                    case 604:
                        resId = R.mipmap.icon_function_fjjyz;
                        break;
                    case 605:
                        resId = R.mipmap.icon_function_gsgllk;
                        break;
                    case 606:
                        resId = R.mipmap.icon_function_edj;
                        break;
                    case 607:
                        resId = R.mipmap.icon_function_qcp;
                        break;
                    case 608:
                        resId = R.mipmap.icon_function_dddc;
                        break;
                }
            } else if (optNative >= 700 && optNative < 800) {
                switch (optNative) {
                    case 701:
                        resId = R.mipmap.icon_function_qxcx;
                        break;
                    case 702:
                        resId = R.mipmap.icon_function_dtyxtq;
                        break;
                    case 703:
                        resId = R.mipmap.icon_function_tfcx;
                        break;
                }
            } else if (optNative >= 800 && optNative < 1000) {
                switch (optNative) {
                    case 801:
                        resId = R.mipmap.icon_function_qhcx;
                        break;
                    case 802:
                        resId = R.mipmap.icon_function_fpcx;
                        break;
                    case 803:
                        resId = R.mipmap.icon_function_crjbzcx;
                        break;
                    case 804:
                        resId = R.mipmap.icon_function_phone;
                        break;
                    case 805:
                        resId = R.mipmap.icon_function_hmbst;
                        break;
                    case 806:
                        resId = R.mipmap.icon_function_kd100;
                        break;
                    case 807:
                        resId = R.mipmap.icon_function_qyxycx;
                        break;
                    case 808:
                        resId = R.mipmap.icon_function_sjwx;
                        break;
                    case 809:
                        resId = R.mipmap.icon_function_wlzpjb;
                        break;
                    case 810:
                        resId = R.mipmap.icon_function_zxdc;
                        break;
                }
            }

            // This check sits outside the range chain; among codes of 1000 and up, only 1010 to
            // 1019 are mapped.
            if(optNative >= 1000){
                switch (optNative){
                    case 1010:
                        resId = R.mipmap.icon_function_msss;
                        break;
                    case 1011:
                        resId = R.mipmap.icon_function_zfgzbg;
                        break;
                    case 1012:
                        resId = R.mipmap.icon_function_zwgb;
                        break;
                    case 1013:
                        resId = R.mipmap.icon_function_rdzt;
                        break;
                    case 1014:
                        resId = R.mipmap.icon_function_csyt;
                        break;
                    case 1015:
                        resId = R.mipmap.icon_function_zdbs;
                        break;
                    case 1016:
                        resId = R.mipmap.icon_function_tjsj;
                        break;
                    case 1017:
                        resId = R.mipmap.icon_function_xmjs;
                        break;
                    case 1018:
                        resId = R.mipmap.icon_function_wtqm;
                        break;
                    case 1019:
                        resId = R.mipmap.icon_function_ytzb;
                        break;
                }
            }
        } else {
            // Only 1 to 5 are mapped for codes under 100; 0 and 6 to 99 keep the default, and case
            // 1 gives the same resource as the default.
            switch (optNative) {
                case 1:
                    resId = R.mipmap.icon_function_jdcx;
                    break;
                case 2:
                    resId = R.mipmap.icon_function_department;
                    break;
                case 3:
                    resId = R.mipmap.icon_function_conpany;
                    break;
                case 4:
                    resId = R.mipmap.icon_function_persent;
                    break;
                case 5:
                    resId = R.mipmap.icon_function_govo;
                    break;
            }
        }

        return resId;
    }

    /**
     * Only icon type 0 consults the native code; any other type gets the default resource whatever
     * its code. Example: type 0 with code 106 gives icon_function_charging, while type 1 with code
     * 106 gives icon_function_jdcx.
     */
    private int resolveIcon(int type, int optNative) {
        if (type == 0) {
            return iconResource(optNative);
        } else {
            return R.mipmap.icon_function_jdcx;
        }
    }

    /**
     * Creates the instance on the first call and returns that same one afterwards. Its lists start
     * empty, so the first getter call does the loading.
     */
    public static AppMetaCache getInstance() {
        if (instance == null) {
            instance = new AppMetaCache();
        }
        return instance;
    }

    /**
     * Returns a new list that holds the same entry objects, so changes to an entry show through
     * both lists. Null or empty input gives an empty list.
     */
    private List<TB_ApplicationMeta> copyList(List<TB_ApplicationMeta> list) {
        List<TB_ApplicationMeta> copyList = new ArrayList<>();
        if (list != null && list.size() >= 1) {
            for (TB_ApplicationMeta meta : list) {
                copyList.add(meta);
            }
        }
        return copyList;
    }

    /**
     * Keeps, in order, the entries for which iconOptUrlBlank() is false; the input list is left
     * untouched.
     */
    private List<TB_ApplicationMeta> filterWithIconUrl(List<TB_ApplicationMeta> list) {
        List<TB_ApplicationMeta> metas = new ArrayList<>();
        for (TB_ApplicationMeta meta : list) {
            if (!meta.iconOptUrlBlank()) {
                metas.add(meta);
            }
        }
        return metas;
    }

    /**
     * On any other channel the input list itself is returned; on channel "05" a new filtered list
     * is returned, so callers must use the return value.
     */
    private List<TB_ApplicationMeta> filterCustomsIgnored(List<TB_ApplicationMeta> list) {
        // On channel "05", entries carrying a customs ignore mark are dropped
        if (ApiConfig.channelCode.equals("05")) {
            List<TB_ApplicationMeta> metas = new ArrayList<>();
            for (TB_ApplicationMeta meta : list) {
                // An entry survives when its ignore mark is null or empty.
                if (meta.getCustomsAdrignore() == null
                        || TextUtils.isEmpty(meta.getCustomsAdrignore())) {
                    metas.add(meta);
                }
            }
            list = metas;
        }
        return list;
    }

    /**
     * Overwrites iconID on each entry in place from its icon type and native code. It is rerun
     * whenever entries are loaded or added, so it must follow any change to those two fields.
     */
    private void assignIconIds(List<TB_ApplicationMeta> list) {
        for (TB_ApplicationMeta meta : list) {
            meta.setIconID(resolveIcon(meta.getIconType(), meta.getIconOptNative()));
        }
    }

    /**
     * Applies fixed additions and patches to lifeGroups. The first five steps index groups 0 to 4
     * directly, so lifeGroups needs at least five groups; only the survey entry checks the size
     * first.
     */
    private void addBuiltInEntries() {
        addChargingEntry();
        addLifeServiceEntries();
        addScenicSpotEntry();
        addPhoneLookupEntries();
        setExternalUrls();

        // The survey entry goes to index 7 only when an eighth group exists; with seven or fewer
        // groups it is skipped without notice.
        if (lifeGroups != null && lifeGroups.size() > 7) {
            TB_ApplicationMeta surveyMeta = new TB_ApplicationMeta();
            surveyMeta.setAppID("zxdc");
            surveyMeta.setActionOptUrl("");
            surveyMeta.setActionType(1);
            surveyMeta.setGroupName("实用工具");
            // Icon type 0 with code 810 resolves to icon_function_zxdc in the assignIconIds call
            // below.
            surveyMeta.setIconOptNative(810);
            surveyMeta.setIconType(0);
            surveyMeta.setName("在线调查");
            surveyMeta.setShortName("在线调查");
            surveyMeta.setSummary("在线反馈 建议直达");

            lifeGroups.get(7).add(surveyMeta);

            // Recomputes icons for every entry in the group, not just the new one.
            assignIconIds(lifeGroups.get(7));
        }
    }

    /**
     * Appends the charging entry to group 0 without checking for an existing copy, so it depends
     * on running once after each rebuild of lifeGroups.
     */
    private void addChargingEntry() {
        TB_ApplicationMeta chargingMeta = new TB_ApplicationMeta();
        chargingMeta.setAppID("chargingData");
        // Uses action type 0 with native action code 106, while the other built-in entries use
        // action type 1 with a URL.
        chargingMeta.setActionOptNative(106);
        chargingMeta.setActionType(0);
        chargingMeta.setGroupName("热门推荐");
        chargingMeta.setIconOptNative(106);
        chargingMeta.setIconType(0);
        chargingMeta.setName("汽车充电桩");
        chargingMeta.setShortName("汽车充电桩");
        chargingMeta.setSummary("汽车充电来这里");

        lifeGroups.get(0).add(chargingMeta);

        assignIconIds(lifeGroups.get(0));
    }

    /**
     * Edits group 2: removes the first entry whose icon code is 318, then appends the entries with
     * codes 322 and 323. Nothing checks whether these additions are already present.
     */
    private void addLifeServiceEntries() {
        List<TB_ApplicationMeta> addition = lifeGroups.get(2);
        for (int k = 0; k < addition.size(); k++) {
            if (addition.get(k).getIconOptNative() == 318) {// Exclude gkcx
                // Breaking right after remove stops the loop from reading shifted indexes; only
                // the first match goes, so a second entry with code 318 would stay.
                addition.remove(k);
                break;
            }
        }
        TB_ApplicationMeta studyMeta = new TB_ApplicationMeta();
        studyMeta.setAppID("学校教育");
        studyMeta.setActionOptUrl("http://www.yantian.gov.cn/cn/service/jypx/xqjy/yey/");
        studyMeta.setActionType(1);
        studyMeta.setGroupName("生活服务");
        studyMeta.setIconOptNative(322);
        studyMeta.setIconType(0);
        studyMeta.setName("学校教育");
        studyMeta.setShortName("学校教育");
        studyMeta.setSummary("专业师资，让孩子前程无忧");
        addition.add(studyMeta);

        TB_ApplicationMeta medicalMeta = new TB_ApplicationMeta();
        medicalMeta.setAppID("医疗机构");
        medicalMeta.setActionOptUrl("http://www.yantian.gov.cn/cn/service/yljk/");
        medicalMeta.setActionType(1);
        medicalMeta.setGroupName("生活服务");
        medicalMeta.setIconOptNative(323);
        medicalMeta.setIconType(0);
        medicalMeta.setName("医疗机构");
        medicalMeta.setShortName("医疗机构");
        medicalMeta.setSummary("就医先查询，健康有保障");
        addition.add(medicalMeta);

        // Here code 322 maps to icon_function_xxjy and 323 to icon_function_yljg.
        assignIconIds(lifeGroups.get(2));
    }

    /**
     * Replaces the action URL of the first entry with icon code 404 in group 3, and of the first
     * with code 503 in group 4. A group with no such entry is left as it is, and icons need no
     * update because only URLs change.
     */
    private void setExternalUrls() {
        List<TB_ApplicationMeta> tempList = lifeGroups.get(3);
        for (TB_ApplicationMeta meta : tempList) {
            if (meta.getIconOptNative() == 404) {
                meta.setActionOptUrl("https://m.tvmao.com/");
                break;
            }
        }
        tempList = lifeGroups.get(4);
        for (TB_ApplicationMeta meta : tempList) {
            if (meta.getIconOptNative() == 503) {
                meta.setActionOptUrl("https://app.stc.gov.cn:8095/TrafficPro/");
                break;
            }
        }
    }

    /**
     * Adds the scenic entry to group 1 only if no entry there already has its name, so repeated
     * runs keep a single copy.
     */
    private void addScenicSpotEntry() {
        boolean hasContained = false;
        for (TB_ApplicationMeta meta : lifeGroups.get(1)) {
            if (meta.getName().equals("盐田景点")) {
                hasContained = true;
                break;
            }
        }
        if (!hasContained) {
            TB_ApplicationMeta meta = new TB_ApplicationMeta();
            meta.setAppID("盐田景点");
            meta.setActionType(1);
            meta.setActionOptUrl("https://mp.weixin.qq.com/s/1XGVMXcPGmIuyAR0qi3Pww");
            meta.setGroupName("盐田旅游");
            meta.setIconOptNative(209);
            meta.setIconType(0);
            meta.setName("盐田景点");
            meta.setShortName("盐田景点");
            meta.setSummary("周末去哪儿 快来盐田high");
            lifeGroups.get(1).add(meta);

            // Icons are recomputed only when an entry was actually added.
            assignIconIds(lifeGroups.get(1));
        }
    }

    /**
     * The name of the first entry stands as the marker for all three entries. If group 2 already
     * holds an entry named "号码归属地", none of the entries with codes 319, 320 and 321 is added, even
     * when the other two are absent.
     */
    private void addPhoneLookupEntries() {
        boolean hasPhone = false;
        List<TB_ApplicationMeta> metas = lifeGroups.get(2);
        for (TB_ApplicationMeta meta : metas) {
            if (meta.getName().equals("号码归属地")) {
                hasPhone = true;
                break;
            }
        }
        if (!hasPhone) {
            TB_ApplicationMeta phoneMeta = new TB_ApplicationMeta();
            phoneMeta.setAppID("319");
            phoneMeta.setActionType(1);
            phoneMeta.setActionOptUrl("http://haoma.baidu.com/query");
            phoneMeta.setGroupName("生活服务");
            phoneMeta.setIconOptNative(319);
            phoneMeta.setIconType(0);
            phoneMeta.setName("号码归属地");
            phoneMeta.setShortName("号码归属地");
            phoneMeta.setSummary("查一查 知真假");
            lifeGroups.get(2).add(phoneMeta);

            TB_ApplicationMeta gasMeta = new TB_ApplicationMeta();
            gasMeta.setAppID("320");
            gasMeta.setActionType(1);
            gasMeta.setActionOptUrl("http://service.szgas.com.cn/");
            gasMeta.setGroupName("生活服务");
            gasMeta.setIconOptNative(320);
            gasMeta.setIconType(0);
            gasMeta.setName("燃气查询");
            gasMeta.setShortName("燃气查询");
            gasMeta.setSummary("燃气随时查 不怕没余量");
            lifeGroups.get(2).add(gasMeta);

            TB_ApplicationMeta schoolDistrictMeta = new TB_ApplicationMeta();
            schoolDistrictMeta.setAppID("321");
            schoolDistrictMeta.setActionType(1);
            schoolDistrictMeta.setActionOptUrl("http://www.sz.gov.cn/jylyfw/zqzxx/xxjy/fw/");
            schoolDistrictMeta.setGroupName("生活服务");
            schoolDistrictMeta.setIconOptNative(321);
            schoolDistrictMeta.setIconType(0);
            schoolDistrictMeta.setName("学校分布");
            schoolDistrictMeta.setShortName("学校分布");
            schoolDistrictMeta.setSummary("优良的教育 家长的追求");
            lifeGroups.get(2).add(schoolDistrictMeta);

            assignIconIds(lifeGroups.get(2));
        }
    }

    /**
     * Appends four fixed entries, codes 1016 to 1019, to government group 1 when at least two
     * groups exist. There is no duplicate check, so it depends on running once after each rebuild
     * of govGroups.
     */
    private void addGovEntries() {
        if (govGroups != null && govGroups.size() > 1) {
            List<TB_ApplicationMeta> govEntries = govGroups.get(1);

            TB_ApplicationMeta statisticsMeta = new TB_ApplicationMeta();
            statisticsMeta.setAppID("tjsj");
            statisticsMeta.setActionOptUrl("http://www.yantian.gov.cn/cn/zwgk/tj/tjnb/2016ntjnb/");
            statisticsMeta.setActionType(1);
            statisticsMeta.setGroupName("走进盐田");
            statisticsMeta.setIconOptNative(1016);
            statisticsMeta.setIconType(0);
            statisticsMeta.setName("统计数据");
            statisticsMeta.setShortName("统计数据");
            statisticsMeta.setSummary("数据解读发展");
            govEntries.add(statisticsMeta);

            TB_ApplicationMeta projectLaunchMeta = new TB_ApplicationMeta();
            projectLaunchMeta.setAppID("zdxmjs");
            projectLaunchMeta.setActionOptUrl("http://www.yantian.gov.cn/cn/zwgk/zdxm/zdjsxm/");
            projectLaunchMeta.setActionType(1);
            projectLaunchMeta.setGroupName("走进盐田");
            projectLaunchMeta.setIconOptNative(1017);
            projectLaunchMeta.setIconType(0);
            projectLaunchMeta.setName("重大项目建设");
            projectLaunchMeta.setShortName("重大项目建设");
            projectLaunchMeta.setSummary("项目建设 民生大计");
            govEntries.add(projectLaunchMeta);

            TB_ApplicationMeta wantedMeta = new TB_ApplicationMeta();
            wantedMeta.setAppID("wtqm");
            wantedMeta.setActionOptUrl("http://www.yantian.gov.cn/icatalog/bm/zzb/rsxx/wtqm/");
            wantedMeta.setActionType(1);
            wantedMeta.setGroupName("走进盐田");
            wantedMeta.setIconOptNative(1018);
            wantedMeta.setIconType(0);
            wantedMeta.setName("梧桐青苗");
            wantedMeta.setShortName("梧桐青苗");
            wantedMeta.setSummary("黄金海岸，培育英才");
            govEntries.add(wantedMeta);

            TB_ApplicationMeta dramaMeta = new TB_ApplicationMeta();
            dramaMeta.setAppID("ytzb");
            dramaMeta.setActionOptUrl("http://www.yantian.gov.cn/video/");
            dramaMeta.setActionType(1);
            dramaMeta.setGroupName("走进盐田");
            dramaMeta.setIconOptNative(1019);
            dramaMeta.setIconType(0);
            dramaMeta.setName("盐田直播");
            dramaMeta.setShortName("盐田直播");
            dramaMeta.setSummary("盐田动态，实时了解");
            govEntries.add(dramaMeta);

            // Codes 1016 to 1019 fall into the switch for codes of 1000 and up in iconResource.
            assignIconIds(govEntries);
        }
    }

    /**
     * Maps search results to cached entries by exact, case-sensitive name. Every life entry whose
     * name matches is added; government groups are searched only when no life entry matched that
     * name. It reads the fields directly, so nothing is found until the groups are loaded.
     * Example: for a name held by one life entry and one government entry, only the life entry is
     * returned.
     */
    public List<TB_ApplicationMeta> searchApps(SearchAppResult result) {
        List<TB_ApplicationMeta> metas = new ArrayList<>();
        List<TB_ApplicationMeta> tempMetas = null;
        // A null or empty result list gives an empty list.
        if (result.getResultList() != null && result.getResultList().size() >= 1) {
            for (ApplicationMetaVo vo : result.getResultList()) {
                String name = vo.getName();
                boolean hasGot = false;
                for (List<TB_ApplicationMeta> groups : lifeGroups) {
                    tempMetas = groups;
                    for (TB_ApplicationMeta meta : tempMetas) {
                        if (name.equals(meta.getName())) {
                            metas.add(meta);
                            hasGot = true;
                        }
                    }
                }
                // hasGot is reset for each result name, so the government fallback is decided
                // separately for every name, and a name that repeats in the results adds its
                // entries again.
                if (!hasGot) {
                    for (List<TB_ApplicationMeta> groups : govGroups) {
                        tempMetas = groups;
                        for (TB_ApplicationMeta meta : tempMetas) {
                            if (name.equals(meta.getName())) {
                                metas.add(meta);
                                hasGot = true;
                            }
                        }
                    }
                }
            }
        }
        return metas;
    }

    /**
     * Rebuilds each page on its own: hot (pageName 1), life (2) and government (3). A page is
     * replaced only when its collection in the record is non-null and non-empty; otherwise its
     * stored rows and its memory copy stay as they were. A null record or null collection map does
     * nothing.
     */
    public void refreshFromRecord(ApplicationRecordVo recordVo) {
        if (recordVo != null) {
            CollectionMapVo mapVo = recordVo.getCollectionMap();
            if (mapVo != null) {
                if (mapVo.getHots() != null && mapVo.getHots().size() > 0) {
                    // Deleting the page's rows before saving leaves storage holding only the
                    // latest server set, not old rows as well.
                    DataSupport.deleteAll(TB_ApplicationMeta.class, "pageName = ?", "1");
                    hotMetas.clear();
                    for (ApplicationCollectionVo vo : mapVo.getHots()) {
                        // All hot collections are flattened into one list under a single group
                        // name, in server order.
                        for (ApplicationMetaVo metaVo : vo.getMetas()) {
                            // Skip apps with blank fields
                            if (metaVo.isNoBlank()) {
                                hotMetas.add(new TB_ApplicationMeta(1, "热门服务", metaVo));
                            }
                        }
                    }

                    // Icons are assigned before the save, and getHotMetas assigns them again
                    // whenever it loads rows.
                    assignIconIds(hotMetas);

                    DataSupport.saveAll(hotMetas);
                }

                if (mapVo.getLifes() != null && mapVo.getLifes().size() > 0) {
                    DataSupport.deleteAll(TB_ApplicationMeta.class, "pageName = ?", "2");
                    // Clearing drops any earlier in-memory extras; addBuiltInEntries adds them
                    // again below.
                    lifeGroups.clear();
                    for (ApplicationCollectionVo vo : mapVo.getLifes()) {
                        String groupName = vo.getName();
                        // One group is made for each server collection and is kept even when every
                        // entry is filtered out, so group indexes follow the collection order the
                        // built-in helpers rely on.
                        List<TB_ApplicationMeta> tempList = new ArrayList<>();
                        for (ApplicationMetaVo metaVo : vo.getMetas()) {
                            if (metaVo.isNoBlank()) {
                                tempList.add(new TB_ApplicationMeta(2, groupName, metaVo));
                            }
                        }
                        // Filtering comes before the save, so rows that getLifeGroups reloads on
                        // channel "05" have already lost their ignored entries.
                        tempList = filterCustomsIgnored(tempList);
                        assignIconIds(tempList);
                        // Each group is saved right after it is filtered, one group per saveAll
                        // call.
                        DataSupport.saveAll(tempList);

                        lifeGroups.add(tempList);
                    }
                    // Added only when life groups were replaced, and after saving, so these
                    // entries live only in memory and are added again whenever the groups are
                    // rebuilt from storage.
                    addBuiltInEntries();
                }


                if (mapVo.getGovs() != null && mapVo.getGovs().size() > 0) {
                    DataSupport.deleteAll(TB_ApplicationMeta.class, "pageName = ?", "3");
                    govGroups.clear();
                    // Government groups follow the same steps as life groups but skip the channel
                    // filter.
                    for (ApplicationCollectionVo vo : mapVo.getGovs()) {
                        String groupName = vo.getName();
                        List<TB_ApplicationMeta> tempList = new ArrayList<>();
                        for (ApplicationMetaVo metaVo : vo.getMetas()) {
                            if (metaVo.isNoBlank()) {
                                tempList.add(new TB_ApplicationMeta(3, groupName, metaVo));
                            }
                        }
                        assignIconIds(tempList);
                        DataSupport.saveAll(tempList);

                        govGroups.add(tempList);
                    }

                    // As with life groups, these additions come after the save and live only in
                    // memory; getGovGroups adds them again when it rebuilds from storage.
                    addGovEntries();
                }
            }
        }
    }

    /**
     * Returns the first life entry named "中英街预约", scanning groups in order. Returns null when no
     * entry matches or no groups are loaded. It reads lifeGroups directly and does not call
     * getLifeGroups.
     */
    public TB_ApplicationMeta findReservationEntry() {
        TB_ApplicationMeta meta = null;
        if (lifeGroups != null && lifeGroups.size() >= 1) {
            for (List<TB_ApplicationMeta> groups : lifeGroups) {
                for (TB_ApplicationMeta tempMeta : groups) {
                    if (tempMeta.getName().equals("中英街预约")) {
                        meta = tempMeta;
                        break;
                    }
                }
                // Ends the outer loop too once the inner loop has found a match.
                if (meta != null) {
                    break;
                }
            }
        }
        return meta;
    }

    /**
     * Returns the cached list itself, so callers share later changes to it. When the cache is
     * empty it loads pageName 1 rows through LitePal; if there are none it falls back to the
     * bundled asset data/hot_app_service.json.
     */
    public List<TB_ApplicationMeta> getHotMetas() {
        if (hotMetas != null && hotMetas.size() > 0) {
            return hotMetas;
        } else {
            if (hotMetas == null) {
                hotMetas = new ArrayList<>();
            }
            hotMetas.clear();
            // This assigns a new list object rather than filling the old one, so references taken
            // before this call keep the old list.
            hotMetas = DataSupport.where("pageName = ?", "1").find(TB_ApplicationMeta.class);
            if (hotMetas.size() > 0) {
                // Icons are recomputed from icon type and native code each time rows are loaded
                // from storage.
                assignIconIds(hotMetas);
                return hotMetas;
            } else {
                try {
                    StringBuilder buf = new StringBuilder();
                    AssetManager manager = YtSmartApplication.getContext().getAssets();
                    InputStream json = manager.open("data/hot_app_service.json", AssetManager.ACCESS_STREAMING);
                    BufferedReader in = new BufferedReader(new InputStreamReader(json, "UTF-8"));
                    String str;
                    while ((str = in.readLine()) != null) {
                        buf.append(str);
                    }
                    in.close();
                    // Parsing through JSONArray first means a top level that is not an array
                    // throws and ends in the catch below.
                    JSONArray jsonArray = new JSONArray(buf.toString());
                    Type hotListType = new TypeToken<List<TB_ApplicationMeta>>() {
                    }.getType();
                    hotMetas = (List<TB_ApplicationMeta>) gson.fromJson(jsonArray.toString(), hotListType);
                } catch (Exception e) {
                }

                // If reading fails before the assignment, hotMetas is still the empty list from
                // the storage query. Asset data is not saved, so storage stays empty until
                // refreshFromRecord runs.
                assignIconIds(hotMetas);
                return hotMetas;
            }
        }
    }

    /**
     * Returns the cached groups when there are any. Otherwise it rebuilds them from pageName 2
     * rows, or from data/life_app_service.json when there are no rows; both paths end with
     * addBuiltInEntries.
     */
    public List<List<TB_ApplicationMeta>> getLifeGroups() {
        if (lifeGroups != null && lifeGroups.size() > 0) {
            return lifeGroups;
        } else {
            if (lifeGroups == null) {
                lifeGroups = new ArrayList<>();
            }
            lifeGroups.clear();

            // Grouping assumes the query returns each group's rows next to each other. Rows whose
            // group names run A, A, B, A become three groups: A, B and A.
            List<TB_ApplicationMeta> targetList = DataSupport.where("pageName = ?", "2").find(TB_ApplicationMeta.class);
            if (targetList.size() > 0) {
                assignIconIds(targetList);
                int i = 0, total = targetList.size();
                String groupName = targetList.get(i).getGroupName();
                List<TB_ApplicationMeta> tempList = new ArrayList<>();
                // The first row of each group is always kept; a later row in the same group is
                // kept only when iconOptUrlBlank() is false.
                tempList.add(targetList.get(i));
                for (i = 1; i < total; i++) {
                    if (groupName.equals(targetList.get(i).getGroupName())) {
                        if (!targetList.get(i).iconOptUrlBlank()) {
                            tempList.add(targetList.get(i));
                        }
                    } else {
                        // A change of name closes the current group: its copy goes into lifeGroups
                        // and a new builder list starts with the row that changed the name.
                        lifeGroups.add(copyList(tempList));

                        groupName = targetList.get(i).getGroupName();
                        tempList = new ArrayList<>();
                        tempList.add(targetList.get(i));
                    }
                }
                // The loop closes a group only on a name change, so the last group is added here.
                lifeGroups.add(copyList(tempList));

                // Stored rows were saved before addBuiltInEntries ran, so the built-in extras are
                // added again here.
                addBuiltInEntries();

                return lifeGroups;
            } else {
                try {
                    StringBuilder buf = new StringBuilder();
                    AssetManager manager = YtSmartApplication.getContext().getAssets();
                    InputStream json = manager.open("data/life_app_service.json", AssetManager.ACCESS_STREAMING);
                    BufferedReader in = new BufferedReader(new InputStreamReader(json, "UTF-8"));
                    String str;
                    while ((str = in.readLine()) != null) {
                        buf.append(str);
                    }
                    in.close();
                    JSONArray jsonArray = new JSONArray(buf.toString());
                    Type appListType = new TypeToken<List<TB_ApplicationMeta>>() {
                    }.getType();
                    // Each array element is an object whose "apps" array becomes one group, in
                    // file order; the channel filter runs before the icon URL filter.
                    for (int k = 0; k < jsonArray.length(); k++) {
                        JSONObject json_data = jsonArray.getJSONObject(k);
                        JSONArray apps = json_data.optJSONArray("apps");
                        // optJSONArray returns null when "apps" is missing; the toString call then
                        // throws into the catch, and groups parsed before that remain.
                        List<TB_ApplicationMeta> tmpList = (List<TB_ApplicationMeta>) gson.fromJson(apps.toString(), appListType);
                        tmpList = filterWithIconUrl(filterCustomsIgnored(tmpList));

                        assignIconIds(tmpList);

                        lifeGroups.add(tmpList);
                    }
                } catch (Exception e) {
                }

                // Runs even after a failed parse, on whatever groups were built.
                addBuiltInEntries();

                return lifeGroups;
            }
        }
    }

    /**
     * Follows the same cache, storage and asset order as getLifeGroups, but for pageName 3, and
     * ends with addGovEntries.
     */
    public List<List<TB_ApplicationMeta>> getGovGroups() {
        if (govGroups != null && govGroups.size() > 0) {
            return govGroups;
        } else {
            if (govGroups == null) {
                govGroups = new ArrayList<>();
            }
            govGroups.clear();

            // Rows are split into groups at each change of group name, as in getLifeGroups, but no
            // row is skipped for a blank icon URL.
            List<TB_ApplicationMeta> targetList = DataSupport.where("pageName = ?", "3").find(TB_ApplicationMeta.class);
            if (targetList.size() > 0) {
                assignIconIds(targetList);
                int i = 0, total = targetList.size();
                String groupName = targetList.get(i).getGroupName();
                List<TB_ApplicationMeta> tempList = new ArrayList<>();
                tempList.add(targetList.get(i));
                for (i = 1; i < total; i++) {
                    if (groupName.equals(targetList.get(i).getGroupName())) {
                        tempList.add(targetList.get(i));
                    } else {
                        govGroups.add(copyList(tempList));

                        groupName = targetList.get(i).getGroupName();
                        tempList = new ArrayList<>();
                        tempList.add(targetList.get(i));
                    }
                }
                // Adds the final group, which the loop never closes.
                govGroups.add(copyList(tempList));
                addGovEntries();

                return govGroups;
            } else {
                try {
                    StringBuilder buf = new StringBuilder();
                    AssetManager manager = YtSmartApplication.getContext().getAssets();
                    InputStream json = manager.open("data/gov_app_service.json", AssetManager.ACCESS_STREAMING);
                    BufferedReader in = new BufferedReader(new InputStreamReader(json, "UTF-8"));
                    String str;
                    while ((str = in.readLine()) != null) {
                        buf.append(str);
                    }
                    in.close();
                    JSONArray jsonArray = new JSONArray(buf.toString());
                    Type appListType = new TypeToken<List<TB_ApplicationMeta>>() {
                    }.getType();

                    // Asset groups here go through neither the channel filter nor the icon URL
                    // filter.
                    for (int k = 0; k < jsonArray.length(); k++) {
                        JSONObject json_data = jsonArray.getJSONObject(k);
                        JSONArray apps = json_data.optJSONArray("apps");
                        List<TB_ApplicationMeta> tmpList = (List<TB_ApplicationMeta>) gson.fromJson(apps.toString(), appListType);

                        assignIconIds(tmpList);

                        govGroups.add(tmpList);
                    }
                } catch (Exception e) {
                }

                // Runs whether or not the asset parsed; with fewer than two groups it adds
                // nothing.
                addGovEntries();

                return govGroups;
            }
        }
    }
}
