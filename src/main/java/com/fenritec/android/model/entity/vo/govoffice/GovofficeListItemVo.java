/*
 * Carries one row of a list of service items: its code, its name, dept_id and the department's
 * short name, each a string read and replaced through plain getters and setters. Fields start null
 * under the no-argument constructor, so a row built without calling the setters holds nothing.
 */
package com.fenritec.android.model.entity.vo.govoffice;

public class GovofficeListItemVo {
    private String code;
    private String dept_id;
    private String dept_name_short;
    private String name;



    public GovofficeListItemVo() {
    }


    public String getCode() {
        return code;
    }

    public String getDept_id() {
        return dept_id;
    }

    public String getDept_name_short() {
        return dept_name_short;
    }

    public String getName() {
        return name;
    }


    public void setCode(String code) {
        this.code = code;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public void setDept_name_short(String dept_name_short) {
        this.dept_name_short = dept_name_short;
    }

    public void setName(String name) {
        this.name = name;
    }
}
