/*
 * Holds the details of one administrative organization as nineteen independent strings, with one
 * getter and one setter per field and no logic linking them. Values such as creation_time,
 * last_modification_time, phone and consulting_url stay in whatever text form was set, so callers
 * must parse or check them themselves. parent_org and division are plain strings, not references
 * to other instances, so any hierarchy has to be worked out by the caller. The class has no
 * writeToParcel, unlike the catalog entries in this package. GovofficeAffairVo holds one as its
 * admin_org field.
 */
package com.fenritec.android.model.entity.vo.govoffice;

/**
 * Every field starts null and no getter substitutes a default, so display code sees null for
 * anything that was never set.
 */
public class GovofficeAdminOrg {
    private String address;
    private String consulting_phone;
    private String consulting_url;
    /**
     * Stored as text and never parsed here, so its format and time zone are whatever the setter
     * received.
     */
    private String creation_time;
    private String creator;
    private String division_code;
    private String last_modification_time;
    private String last_modificator;
    private String name;
    private String org_code;
    private String sort_order;
    private String description;
    /**
     * division and division_code are set independently, so nothing keeps the name and the code
     * consistent with each other.
     */
    private String division;
    private String duties;
    private String label;
    private String name_short;
    private String parent_org;
    /**
     * phone and consulting_phone are separate fields. Each getter returns only its own value and
     * never falls back to the other.
     */
    private String phone;
    private String type_eid;

    public void GovofficeAdminOrg() {
    }

    public String getAddress() {
        return address;
    }

    public String getConsulting_phone() {
        return consulting_phone;
    }

    public String getConsulting_url() {
        return consulting_url;
    }

    public String getCreation_time() {
        return creation_time;
    }

    public String getCreator() {
        return creator;
    }

    public String getDescription() {
        return description;
    }

    public String getDivision() {
        return division;
    }

    public String getDivision_code() {
        return division_code;
    }

    public String getDuties() {
        return duties;
    }

    public String getLabel() {
        return label;
    }

    public String getLast_modification_time() {
        return last_modification_time;
    }

    public String getLast_modificator() {
        return last_modificator;
    }

    public String getName() {
        return name;
    }

    public String getName_short() {
        return name_short;
    }

    public String getOrg_code() {
        return org_code;
    }

    public String getParent_org() {
        return parent_org;
    }

    public String getPhone() {
        return phone;
    }

    public String getSort_order() {
        return sort_order;
    }

    public String getType_eid() {
        return type_eid;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setConsulting_phone(String consulting_phone) {
        this.consulting_phone = consulting_phone;
    }

    public void setConsulting_url(String consulting_url) {
        this.consulting_url = consulting_url;
    }

    public void setCreation_time(String creation_time) {
        this.creation_time = creation_time;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDivision(String division) {
        this.division = division;
    }

    public void setDivision_code(String division_code) {
        this.division_code = division_code;
    }

    public void setDuties(String duties) {
        this.duties = duties;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLast_modification_time(String last_modification_time) {
        this.last_modification_time = last_modification_time;
    }

    public void setLast_modificator(String last_modificator) {
        this.last_modificator = last_modificator;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_short(String name_short) {
        this.name_short = name_short;
    }

    public void setOrg_code(String org_code) {
        this.org_code = org_code;
    }

    public void setParent_org(String parent_org) {
        this.parent_org = parent_org;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public void setType_eid(String type_eid) {
        this.type_eid = type_eid;
    }
}
