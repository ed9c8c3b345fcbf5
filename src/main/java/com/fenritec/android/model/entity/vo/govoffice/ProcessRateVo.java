/*
 * Holds one record of twenty-five strings, with a getter and a setter per field and no other
 * behaviour. The class declares no constructor, so Java supplies the public no-argument one and
 * every field starts null. Nothing here computes, converts or checks any value. Fields are
 * declared in alphabetical order except slsj, which follows state, while the getters and setters
 * place slsj alphabetically; declaration order has no effect on behaviour.
 */
package com.fenritec.android.model.entity.vo.govoffice;

/**
 * Because every field is a String, any value holding a time or a count is still text. Under
 * String.compareTo, for example, "9" sorts after "10", so callers that order or compare such
 * values must parse them first.
 */
public class ProcessRateVo {
    private String bjjgdm;
    private String bjsj;
    private String bmzzjgdm;
    private String cbrxm;
    private String cbsj;
    private String cbyj;
    /**
     * dept_name is the only field with an underscore, and its accessors keep that spelling as
     * getDept_name and setDept_name.
     */
    private String dept_name;
    private String lxrsj;
    private String lxrxm;
    private String sbhzh;
    private String sblsh;
    private String sbsj;
    private String sbxmmc;
    private String slblrxm;
    private String slbmmc;
    private String slhzh;
    private String sqrlx;
    private String sqrmc;
    private String sqrzjhm;
    private String sqrzjlx;
    /**
     * Returned exactly as set, with no check against any fixed set of values. An unexpected or
     * null state passes through unchanged, and any decision based on it is made by the caller
     * comparing text.
     */
    private String state;
    private String slsj;
    private String sxbm;
    private String sxmc;
    private String ywlsh;

    public String getBjjgdm() {
        return bjjgdm;
    }

    public String getBjsj() {
        return bjsj;
    }

    public String getBmzzjgdm() {
        return bmzzjgdm;
    }

    public String getCbrxm() {
        return cbrxm;
    }

    public String getCbsj() {
        return cbsj;
    }

    public String getCbyj() {
        return cbyj;
    }

    public String getDept_name() {
        return dept_name;
    }

    public String getLxrsj() {
        return lxrsj;
    }

    public String getLxrxm() {
        return lxrxm;
    }

    public String getSbhzh() {
        return sbhzh;
    }

    public String getSblsh() {
        return sblsh;
    }

    public String getSbsj() {
        return sbsj;
    }

    public String getSbxmmc() {
        return sbxmmc;
    }

    public String getSlblrxm() {
        return slblrxm;
    }

    public String getSlbmmc() {
        return slbmmc;
    }

    public String getSlhzh() {
        return slhzh;
    }

    public String getSlsj() {
        return slsj;
    }

    public String getSqrlx() {
        return sqrlx;
    }

    public String getSqrmc() {
        return sqrmc;
    }

    public String getSqrzjhm() {
        return sqrzjhm;
    }

    public String getSqrzjlx() {
        return sqrzjlx;
    }

    public String getState() {
        return state;
    }

    public String getSxbm() {
        return sxbm;
    }

    public String getSxmc() {
        return sxmc;
    }

    public String getYwlsh() {
        return ywlsh;
    }

    public void setBjjgdm(String bjjgdm) {
        this.bjjgdm = bjjgdm;
    }

    public void setBjsj(String bjsj) {
        this.bjsj = bjsj;
    }

    public void setBmzzjgdm(String bmzzjgdm) {
        this.bmzzjgdm = bmzzjgdm;
    }

    public void setCbrxm(String cbrxm) {
        this.cbrxm = cbrxm;
    }

    public void setCbsj(String cbsj) {
        this.cbsj = cbsj;
    }

    public void setCbyj(String cbyj) {
        this.cbyj = cbyj;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public void setLxrsj(String lxrsj) {
        this.lxrsj = lxrsj;
    }

    public void setLxrxm(String lxrxm) {
        this.lxrxm = lxrxm;
    }

    public void setSbhzh(String sbhzh) {
        this.sbhzh = sbhzh;
    }

    public void setSblsh(String sblsh) {
        this.sblsh = sblsh;
    }

    public void setSbsj(String sbsj) {
        this.sbsj = sbsj;
    }

    public void setSbxmmc(String sbxmmc) {
        this.sbxmmc = sbxmmc;
    }

    public void setSlblrxm(String slblrxm) {
        this.slblrxm = slblrxm;
    }

    public void setSlbmmc(String slbmmc) {
        this.slbmmc = slbmmc;
    }

    public void setSlhzh(String slhzh) {
        this.slhzh = slhzh;
    }

    public void setSlsj(String slsj) {
        this.slsj = slsj;
    }

    public void setSqrlx(String sqrlx) {
        this.sqrlx = sqrlx;
    }

    public void setSqrmc(String sqrmc) {
        this.sqrmc = sqrmc;
    }

    public void setSqrzjhm(String sqrzjhm) {
        this.sqrzjhm = sqrzjhm;
    }

    public void setSqrzjlx(String sqrzjlx) {
        this.sqrzjlx = sqrzjlx;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSxbm(String sxbm) {
        this.sxbm = sxbm;
    }

    public void setSxmc(String sxmc) {
        this.sxmc = sxmc;
    }

    public void setYwlsh(String ywlsh) {
        this.ywlsh = ywlsh;
    }
}
