/*
 * Holds the descriptive fields of one service item, mostly as plain strings, plus lists of
 * handling windows and attachments and a nested ProcessVo in adminOrg, and lets it travel between
 * Android components as a Parcelable. The full constructor and the setters fill the fields.
 * writeToParcel flattens them, and CREATOR rebuilds an object through the Parcel constructor. The
 * write side and the read side must handle the same fields in the same order, because a Parcel
 * keeps no field names.
 */
package com.fenritec.android.data.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ProcessVo implements Parcelable {

    /**
     * Every String field is carried as raw text; the class parses, checks or converts none of
     * them, so values such as needCharge or the periods keep whatever form the caller gave.
     */
    String serviceCode;
    String name;
    String serviceItemType;
    String serviceObject;
    String needCharge;
    String chargeStandard;
    String chargeName;
    String charge;
    String payOnline;
    String conditions;
    String submitDocuments;

    String windowProcess;
    String onlineProcess;
    String promisedPeriod;
    String legalPeriod;

    /**
     * Written with writeTypedList and rebuilt with ProcessHandleWindowVo.CREATOR, so every element
     * must be of that type.
     */
    List<ProcessHandleWindowVo> windows;

    /**
     * Same type as the enclosing class, so parceling recurses into it; a null here is written and
     * read back as null by writeParcelable and readParcelable.
     */
    ProcessVo adminOrg;

    String serviceAgent;
    String legalBasis;
    /**
     * Parceled with the generic writeList, which writes each element by its runtime type, unlike
     * the typed handling of windows.
     */
    List<ProcessAttachmentVo> attachments;

    /**
     * Stores the given references as they are; the lists are kept rather than copied, so later
     * changes by the caller show through the getters.
     */
    public ProcessVo(String serviceCode, String name, String serviceItemType, String serviceObject, String needCharge, String chargeStandard, String chargeName, String charge, String payOnline, String conditions, String submitDocuments, String windowProcess, String onlineProcess, String promisedPeriod, String legalPeriod, List<ProcessHandleWindowVo> windows, ProcessVo adminOrg, String serviceAgent, String legalBasis, List<ProcessAttachmentVo> attachments) {
        this.serviceCode = serviceCode;
        this.name = name;
        this.serviceItemType = serviceItemType;
        this.serviceObject = serviceObject;
        this.needCharge = needCharge;
        this.chargeStandard = chargeStandard;
        this.chargeName = chargeName;
        this.charge = charge;
        this.payOnline = payOnline;
        this.conditions = conditions;
        this.submitDocuments = submitDocuments;
        this.windowProcess = windowProcess;
        this.onlineProcess = onlineProcess;
        this.promisedPeriod = promisedPeriod;
        this.legalPeriod = legalPeriod;
        this.windows = windows;
        this.adminOrg = adminOrg;
        this.serviceAgent = serviceAgent;
        this.legalBasis = legalBasis;
        this.attachments = attachments;
    }

    @Override
    public int describeContents() {
        // Reports no special contents such as file descriptors.
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes: fifteen strings, the windows list,
     * adminOrg, two more strings, then attachments. Adding a field means putting its read and its
     * write at the same position, or every later value shifts into the wrong field.
     */
    protected ProcessVo(Parcel in) {
        serviceCode = in.readString();
        name = in.readString();
        serviceItemType = in.readString();
        serviceObject = in.readString();
        needCharge = in.readString();
        chargeStandard = in.readString();
        chargeName = in.readString();
        charge = in.readString();
        payOnline = in.readString();
        conditions = in.readString();
        submitDocuments = in.readString();
        windowProcess = in.readString();
        onlineProcess = in.readString();
        promisedPeriod = in.readString();
        legalPeriod = in.readString();
        // Returns null when the writer passed a null list, since writeTypedList then records only
        // a -1 length.
        windows = in.createTypedArrayList(ProcessHandleWindowVo.CREATOR);

        // Uses this class's loader to resolve the nested object's class name, which
        // writeParcelable stored.
        adminOrg = in.readParcelable(ProcessVo.class.getClassLoader());

        serviceAgent = in.readString();
        legalBasis = in.readString();

        // readList only appends into an existing list, so one is made first. After unparceling,
        // attachments is therefore never null, and it is empty even when the sender's list was
        // null.
        attachments = new ArrayList<>();
        in.readList(attachments, ProcessAttachmentVo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceCode);
        dest.writeString(name);
        dest.writeString(serviceItemType);
        dest.writeString(serviceObject);
        dest.writeString(needCharge);
        dest.writeString(chargeStandard);
        dest.writeString(chargeName);
        dest.writeString(charge);
        dest.writeString(payOnline);
        dest.writeString(conditions);
        dest.writeString(submitDocuments);
        dest.writeString(windowProcess);
        dest.writeString(onlineProcess);
        dest.writeString(promisedPeriod);
        dest.writeString(legalPeriod);
        dest.writeTypedList(windows);
        // flags is passed on so the nested object is written under the same write conditions as
        // this one.
        dest.writeParcelable(adminOrg, flags);
        dest.writeString(serviceAgent);
        dest.writeString(legalBasis);
        dest.writeList(attachments);

    }

    /**
     * Used by the framework to rebuild instances from a Parcel; newArray only allocates an array
     * of nulls.
     */
    public static final Creator<ProcessVo> CREATOR = new Creator<ProcessVo>() {
        @Override
        public ProcessVo createFromParcel(Parcel in) {
            return new ProcessVo(in);
        }

        @Override
        public ProcessVo[] newArray(int size) {
            return new ProcessVo[size];
        }
    };

    public ProcessVo getAdminOrg() {
        return adminOrg;
    }

    public List<ProcessAttachmentVo> getAttachments() {
        return attachments;
    }

    public String getCharge() {
        return charge;
    }

    public String getChargeName() {
        return chargeName;
    }

    public String getChargeStandard() {
        return chargeStandard;
    }

    public String getConditions() {
        return conditions;
    }

    public String getLegalBasis() {
        return legalBasis;
    }

    public String getLegalPeriod() {
        return legalPeriod;
    }

    public String getName() {
        return name;
    }

    public String getNeedCharge() {
        return needCharge;
    }

    public String getOnlineProcess() {
        return onlineProcess;
    }

    public String getPayOnline() {
        return payOnline;
    }

    public String getPromisedPeriod() {
        return promisedPeriod;
    }

    public String getServiceAgent() {
        return serviceAgent;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceItemType() {
        return serviceItemType;
    }

    public String getServiceObject() {
        return serviceObject;
    }

    public String getSubmitDocuments() {
        return submitDocuments;
    }

    public String getWindowProcess() {
        return windowProcess;
    }

    /**
     * Returns the live list, so changes made through it alter this object.
     */
    public List<ProcessHandleWindowVo> getWindows() {
        return windows;
    }

    public void setAdminOrg(ProcessVo adminOrg) {
        this.adminOrg = adminOrg;
    }

    public void setAttachments(List<ProcessAttachmentVo> attachments) {
        this.attachments = attachments;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public void setChargeStandard(String chargeStandard) {
        this.chargeStandard = chargeStandard;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public void setLegalBasis(String legalBasis) {
        this.legalBasis = legalBasis;
    }

    public void setLegalPeriod(String legalPeriod) {
        this.legalPeriod = legalPeriod;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedCharge(String needCharge) {
        this.needCharge = needCharge;
    }

    public void setOnlineProcess(String onlineProcess) {
        this.onlineProcess = onlineProcess;
    }

    public void setPayOnline(String payOnline) {
        this.payOnline = payOnline;
    }

    public void setPromisedPeriod(String promisedPeriod) {
        this.promisedPeriod = promisedPeriod;
    }

    public void setServiceAgent(String serviceAgent) {
        this.serviceAgent = serviceAgent;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceItemType(String serviceItemType) {
        this.serviceItemType = serviceItemType;
    }

    public void setServiceObject(String serviceObject) {
        this.serviceObject = serviceObject;
    }

    public void setSubmitDocuments(String submitDocuments) {
        this.submitDocuments = submitDocuments;
    }

    public void setWindowProcess(String windowProcess) {
        this.windowProcess = windowProcess;
    }

    public void setWindows(List<ProcessHandleWindowVo> windows) {
        this.windows = windows;
    }
}
