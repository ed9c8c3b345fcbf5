/*
 * Describes one service item as a set of strings: its code, name, conditions, legal basis,
 * periods, charges, documents to submit and related fields. It also holds the owning organization
 * as a nested GovofficeAdminOrg. The object is a plain holder: each setter replaces one field and
 * each getter returns it unchanged, with no validation and no defaults. admin_org is kept by
 * reference, so changing the returned organization also changes it as seen through this item.
 */
package com.fenritec.android.model.entity.vo.govoffice;

public class GovofficeAffairVo {
    /**
     * Null until setAdmin_org is called, so callers must check it before reading organization
     * details through its getters.
     */
    private GovofficeAdminOrg admin_org;
    /**
     * Charges and periods are free text kept exactly as set; nothing here converts them to
     * numbers.
     */
    private String charge_standard;
    private String code;
    private String conditions;
    private String legal_basis;
    private String legal_period;
    private String name;
    private String promised_period;
    private String service_agent;
    private String service_item_type;
    private String service_object;
    private String submit_documents;
    /**
     * Held as a string, so whatever it carries must be interpreted by the caller; nothing here
     * converts it.
     */
    private String suit_online;
    private String more;



    public GovofficeAffairVo() {
    }

    public GovofficeAdminOrg getAdmin_org() {
        return admin_org;
    }

    public String getCharge_standard() {
        return charge_standard;
    }

    public String getCode() {
        return code;
    }

    public String getConditions() {
        return conditions;
    }

    public String getLegal_basis() {
        return legal_basis;
    }

    public String getLegal_period() {
        return legal_period;
    }

    public String getName() {
        return name;
    }

    public String getPromised_period() {
        return promised_period;
    }

    public String getService_agent() {
        return service_agent;
    }

    public String getService_item_type() {
        return service_item_type;
    }

    public String getService_object() {
        return service_object;
    }

    public String getSubmit_documents() {
        return submit_documents;
    }

    public String getSuit_online() {
        return suit_online;
    }


    public void setAdmin_org(GovofficeAdminOrg admin_org) {
        this.admin_org = admin_org;
    }

    public void setCharge_standard(String charge_standard) {
        this.charge_standard = charge_standard;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public void setLegal_basis(String legal_basis) {
        this.legal_basis = legal_basis;
    }

    public void setLegal_period(String legal_period) {
        this.legal_period = legal_period;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPromised_period(String promised_period) {
        this.promised_period = promised_period;
    }

    public void setService_agent(String service_agent) {
        this.service_agent = service_agent;
    }

    public void setService_item_type(String service_item_type) {
        this.service_item_type = service_item_type;
    }

    public void setService_object(String service_object) {
        this.service_object = service_object;
    }

    public void setSubmit_documents(String submit_documents) {
        this.submit_documents = submit_documents;
    }

    public void setSuit_online(String suit_online) {
        this.suit_online = suit_online;
    }

    /**
     * more sits apart from the other getters and setters but works the same way, as a plain read
     * and replace of one string.
     */
    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }
}
