/*
 * Builds the JSON body for one person in an appointment submission, either from a CompanionVo or
 * through setters, and turns lists of these into a JSONArray. getJSONArray calls getJSONObject on
 * each request in list order. getJSONObject writes seven scalar keys and adds accompanyChildren
 * only when at least one child exists, getting each child's object from ChildVo.getJSONObject.
 * Both methods catch every exception and return whatever JSON was built up to that point.
 */
package com.fenritec.android.model.entity.vo.ChungYingStreet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 预约或修改界面的同行人提交的json格式
 * 个人信息
 */
public class DoAppointRequest {

    /**
     * name : string
     * credTypeDictId : 1
     * credType : string
     * phone : string
     * credNo : string
     * isSzNative : 0
     * isReservationPerson : 0
     * accompanyChildren : [{"name":"string","credTypeDictId":4,"credType":"出生证编号","credNo":"string"},{"name":"string","credTypeDictId":4,"credType":"出生证编号","credNo":"string"}]
     */

    private String name;
    private int credTypeDictId;
    private String credType;
    private String phone;
    private String credNo;
    private int isSzNative;
    private int isReservationPerson = 0; //预约同行人与其他人是放在同一个list里面传递，所以需要加上一个标志区别此人是否是预约人

    /**
     * Null after the no-argument constructor. It is never null after the CompanionVo constructor,
     * which may leave it empty.
     */
    private ArrayList<ChildVo> accompanyChildren;


    public DoAppointRequest() {
    }

    /**
     * Name, phone, credential number, native flag and reservation flag come from the companion.
     * The credential type is always set to id 1 with its fixed string, whatever the companion's
     * own credential fields hold.
     */
    public DoAppointRequest(CompanionVo companionVo) {
        this.name = companionVo.getName();
        this.credTypeDictId = 1;
        this.credType = "身份证";
        this.phone = companionVo.getPhone();
        this.credNo = companionVo.getCredNo();
        this.isSzNative = companionVo.getIsSzNative();
        this.isReservationPerson = companionVo.getIsReservationPerson();
        accompanyChildren = new ArrayList<>();
        // child2 is only checked inside the child1 branch. For example, (a, b) gives [a, b], (a,
        // null) gives [a], and (null, b) gives an empty list.
        if(companionVo.getChild1()!=null){
            accompanyChildren.add(companionVo.getChild1());
            if(companionVo.getChild2()!=null){
                accompanyChildren.add(companionVo.getChild2());
            }
        }

    }

    /**
     * Each request contributes one object, in list order. If the list is null, the loop throws,
     * the exception is caught, and an empty array is returned.
     */
    public static JSONArray getJSONArray(ArrayList<DoAppointRequest> doAppointRequests){
        JSONArray accompanyChildrenJsonArray = new JSONArray();

        try {
            for(DoAppointRequest doAppointRequest : doAppointRequests){
                accompanyChildrenJsonArray.put(doAppointRequest.getJSONObject());
            }
        } catch (Exception ex) {
        } catch (Throwable ex) {
        }

        return accompanyChildrenJsonArray;
    }

    public ArrayList<ChildVo> getAccompanyChildren() {
        return accompanyChildren;
    }

    public String getCredNo() {
        return credNo;
    }

    public String getCredType() {
        return credType;
    }

    public int getCredTypeDictId() {
        return credTypeDictId;
    }

    public int getIsReservationPerson() {
        return isReservationPerson;
    }

    public int getIsSzNative() {
        return isSzNative;
    }

    public JSONObject getJSONObject(){
        JSONObject doAppointRequest = new JSONObject();
        JSONArray accompanyChildrenJsonArray;
        try {
            doAppointRequest.put("name",name);
            doAppointRequest.put("credTypeDictId",credTypeDictId);
            doAppointRequest.put("credType",credType);
            doAppointRequest.put("phone",phone);
            doAppointRequest.put("credNo",credNo);
            doAppointRequest.put("isSzNative",isSzNative);
            doAppointRequest.put("isReservationPerson",isReservationPerson);
            // Only the first two children are serialized: a list of three yields two entries. A
            // null or empty list leaves the accompanyChildren key out entirely rather than sending
            // an empty array.
            if(accompanyChildren!=null&&accompanyChildren.size()>0){
                accompanyChildrenJsonArray = new JSONArray();
                accompanyChildrenJsonArray.put(accompanyChildren.get(0).getJSONObject());
                if(accompanyChildren.size()>1){

                    accompanyChildrenJsonArray.put(accompanyChildren.get(1).getJSONObject());

                }
                // The key is added only after the array is complete. An exception while building a
                // child object therefore leaves the key absent.
                doAppointRequest.put("accompanyChildren",accompanyChildrenJsonArray);
            }
        } catch (Exception ex) {
        } catch (Throwable ex) {
        }
        return doAppointRequest;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setAccompanyChildren(ArrayList<ChildVo> accompanyChildren) {
        this.accompanyChildren = accompanyChildren;
    }

    public void setCredNo(String credNo) {
        this.credNo = credNo;
    }

    public void setCredType(String credType) {
        this.credType = credType;
    }

    public void setCredTypeDictId(int credTypeDictId) {
        this.credTypeDictId = credTypeDictId;
    }

    public void setIsReservationPerson(int isReservationPerson) {
        this.isReservationPerson = isReservationPerson;
    }

    public void setIsSzNative(int isSzNative) {
        this.isSzNative = isSzNative;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
