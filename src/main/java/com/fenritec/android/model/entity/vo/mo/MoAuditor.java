/*
 * Parcelable id and name pair for an auditor record, so it can travel in an Intent or Bundle.
 * writeToParcel writes id then name, and the Parcel constructor reads them in the same order; the
 * two must stay in step when a field is added.
 */
package com.fenritec.android.model.entity.vo.mo;

import android.os.Parcel;
import android.os.Parcelable;

//审核人信息
public class MoAuditor implements Parcelable {

    private String id;// 审核人id
    private String name;// 审核人姓名

    public MoAuditor() {
    }

    /**
     * Sets both fields directly; the no-argument constructor leaves both null.
     */
    public MoAuditor(String id, String name) {
        this.id = id;
        this.name = name;
    }

    // region Parcelable

    protected MoAuditor(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public static final Creator<MoAuditor> CREATOR = new Creator<MoAuditor>() {
        @Override
        public MoAuditor createFromParcel(Parcel in) {
            return new MoAuditor(in);
        }

        @Override
        public MoAuditor[] newArray(int size) {
            return new MoAuditor[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
    }

    //endregion

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
