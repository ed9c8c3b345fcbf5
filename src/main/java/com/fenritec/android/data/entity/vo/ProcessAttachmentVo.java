/*
 * Holds one attachment record, made of string metadata and an optional byte array of file content,
 * and makes it Parcelable. writeToParcel writes eight strings and the byte array in a fixed order,
 * and the protected Parcel constructor reads them back in the same order. CREATOR rebuilds
 * instances from that layout. Accessors and the public constructor store and return values
 * unchanged, including the array reference.
 */
package com.fenritec.android.data.entity.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 业务综合查询附件内容
 */
@Deprecated
public class ProcessAttachmentVo implements Parcelable {
    String attachmentCode;//附件标识符
    String name;//附件类型名称
    String attachmentType;//附件种类
    String sortOrder;//附件序号
    String serviceCode;//事项编码
    String fileUrl;//附件url
    String fileName;//文件名
    /**
     * The getter, the setter and the public constructor all share the same array instance.
     * Changing the bytes through any of them changes what this object holds and what it will
     * parcel.
     */
    byte[] fileData;//文件数据
    String fileType;//文件类型

    /**
     * The read order must match writeToParcel, with the byte array read between fileName and
     * fileType. createByteArray returns null when null was written, and a new array otherwise.
     */
    protected ProcessAttachmentVo(Parcel in) {
        attachmentCode = in.readString();
        name = in.readString();
        attachmentType = in.readString();
        sortOrder = in.readString();
        serviceCode = in.readString();
        fileUrl = in.readString();
        fileName = in.readString();
        fileData = in.createByteArray();
        fileType = in.readString();
    }

    /**
     * The framework looks up CREATOR by name to rebuild attachments from a Parcel.
     */
    public static final Creator<ProcessAttachmentVo> CREATOR = new Creator<ProcessAttachmentVo>() {
        @Override
        public ProcessAttachmentVo createFromParcel(Parcel in) {
            return new ProcessAttachmentVo(in);
        }

        @Override
        public ProcessAttachmentVo[] newArray(int size) {
            return new ProcessAttachmentVo[size];
        }
    };

    public String getAttachmentCode() {
        return attachmentCode;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    /**
     * Returns the internal array itself, not a copy.
     */
    public byte[] getFileData() {
        return fileData;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getName() {
        return name;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setAttachmentCode(String attachmentCode) {
        this.attachmentCode = attachmentCode;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public void setFileData(byte[] fileData) {
        this.fileData = fileData;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    /**
     * fileData is the eighth argument, and the array is kept as given.
     */
    public ProcessAttachmentVo(String attachmentCode, String name, String attachmentType, String sortOrder, String serviceCode, String fileUrl, String fileName, byte[] fileData, String fileType) {
        this.attachmentCode = attachmentCode;
        this.name = name;
        this.attachmentType = attachmentType;
        this.sortOrder = sortOrder;
        this.serviceCode = serviceCode;
        this.fileUrl = fileUrl;
        this.fileName = fileName;
        this.fileData = fileData;
        this.fileType = fileType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(attachmentCode);
        dest.writeString(name);
        dest.writeString(attachmentType);
        dest.writeString(sortOrder);
        dest.writeString(serviceCode);
        dest.writeString(fileUrl);
        dest.writeString(fileName);
        // writeByteArray writes the length followed by the bytes, so a 3-byte file takes a length
        // of 3 and then 3 bytes. A null array is written as a marker that reads back as null.
        // Moving this call would shift fileType out of step with the reader.
        dest.writeByteArray(fileData);
        dest.writeString(fileType);
    }
}
