/*
 * Groups six lists of catalog entries under the slots case1 to case6, and nothing in the class
 * gives a slot any meaning beyond its name. The lists are held by reference: the full constructor
 * and each setter store the list object passed in, and each getter returns that same object. A
 * caller that adds to a returned list therefore changes what this set holds. The class is not
 * Parcelable itself, though its element type is.
 */
package com.fenritec.android.model.entity.vo.govoffice;

import java.util.List;

public class CompanyAndPersonalCatalogSet {
    private List<CompanyAndPersonalCatalogVo> case1;
    private List<CompanyAndPersonalCatalogVo> case2;
    private List<CompanyAndPersonalCatalogVo> case3;
    private List<CompanyAndPersonalCatalogVo> case4;
    private List<CompanyAndPersonalCatalogVo> case5;
    private List<CompanyAndPersonalCatalogVo> case6;

    /**
     * Leaves all six lists null, so callers must check each getter's result before iterating over
     * it.
     */
    public CompanyAndPersonalCatalogSet() {
    }

    /**
     * Arguments map by position to case1 through case6, so swapping two arguments silently swaps
     * their slots.
     */
    public CompanyAndPersonalCatalogSet(List<CompanyAndPersonalCatalogVo> case1, List<CompanyAndPersonalCatalogVo> case2, List<CompanyAndPersonalCatalogVo> case3, List<CompanyAndPersonalCatalogVo> case4, List<CompanyAndPersonalCatalogVo> case5, List<CompanyAndPersonalCatalogVo> case6) {
        this.case1 = case1;
        this.case2 = case2;
        this.case3 = case3;
        this.case4 = case4;
        this.case5 = case5;
        this.case6 = case6;
    }

    public List<CompanyAndPersonalCatalogVo> getCase1() {
        return case1;
    }

    public List<CompanyAndPersonalCatalogVo> getCase2() {
        return case2;
    }

    public List<CompanyAndPersonalCatalogVo> getCase3() {
        return case3;
    }

    public List<CompanyAndPersonalCatalogVo> getCase4() {
        return case4;
    }

    public List<CompanyAndPersonalCatalogVo> getCase5() {
        return case5;
    }

    public List<CompanyAndPersonalCatalogVo> getCase6() {
        return case6;
    }

    public void setCase1(List<CompanyAndPersonalCatalogVo> case1) {
        this.case1 = case1;
    }

    public void setCase2(List<CompanyAndPersonalCatalogVo> case2) {
        this.case2 = case2;
    }

    public void setCase3(List<CompanyAndPersonalCatalogVo> case3) {
        this.case3 = case3;
    }

    public void setCase4(List<CompanyAndPersonalCatalogVo> case4) {
        this.case4 = case4;
    }

    public void setCase5(List<CompanyAndPersonalCatalogVo> case5) {
        this.case5 = case5;
    }

    public void setCase6(List<CompanyAndPersonalCatalogVo> case6) {
        this.case6 = case6;
    }
}
