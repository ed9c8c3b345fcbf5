/*
 * Parcelable holder for the eight text fields of an affair guide, exposed only through getters.
 * The only constructor reads from a Parcel, so within this code instances come from CREATOR. Both
 * directions handle the fields as plain strings, so no value is parsed or checked.
 */
package com.fenritec.android.data.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Guide of one affair. need_charge is "1" when the affair costs a fee. Multi-part texts separate
 * their parts with "<;>".
 */
public class ProcessVoEntity implements Parcelable {

    String service_agent;
    String service_object;
    String need_charge;
    String conditions;
    String submit_documents;
    String promised_period;
    String legal_period;
    String legal_basis;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A field added to one method
     * must be added at the same position in the other, or every later field shifts.
     */
    protected ProcessVoEntity(Parcel in) {
        service_agent = in.readString();
        service_object = in.readString();
        need_charge = in.readString();
        conditions = in.readString();
        submit_documents = in.readString();
        promised_period = in.readString();
        legal_period = in.readString();
        legal_basis = in.readString();
    }

    /**
     * Any field may be null; writeString and readString carry null through unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(service_agent);
        dest.writeString(service_object);
        dest.writeString(need_charge);
        dest.writeString(conditions);
        dest.writeString(submit_documents);
        dest.writeString(promised_period);
        dest.writeString(legal_period);
        dest.writeString(legal_basis);
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * Parcelable requires a static field with exactly this name; Android looks it up when
     * unmarshalling.
     */
    public static final Creator<ProcessVoEntity> CREATOR = new Creator<ProcessVoEntity>() {
        @Override
        public ProcessVoEntity createFromParcel(Parcel in) {
            return new ProcessVoEntity(in);
        }

        @Override
        public ProcessVoEntity[] newArray(int size) {
            return new ProcessVoEntity[size];
        }
    };

    public String getService_agent() {
        return service_agent;
    }

    public String getService_object() {
        return service_object;
    }

    /**
     * The raw string is returned, so callers compare it with "1" rather than parse it.
     */
    public String getNeed_charge() {
        return need_charge;
    }

    public String getConditions() {
        return conditions;
    }

    public String getSubmit_documents() {
        return submit_documents;
    }

    public String getPromised_period() {
        return promised_period;
    }

    public String getLegal_period() {
        return legal_period;
    }

    public String getLegal_basis() {
        return legal_basis;
    }
}
