/*
 * Wraps a single integer id and serializes it as an object with one "id" key. getJSONArray maps a
 * list of these, in order, to an array of such objects. For example, ids 3 and 7 give
 * [{"id":3},{"id":7}].
 */
package com.fenritec.android.model.entity.vo.ChungYingStreet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 同行人编号
 */

public class PersonIdVo {
    /**
     * Package-private and 0 after the no-argument constructor.
     */
    int id;

    public PersonIdVo() {
    }

    public PersonIdVo(int id) {
        this.id = id;
    }

    /**
     * A null list throws inside the loop, the exception is caught, and an empty array is returned.
     */
    public static JSONArray getJSONArray(ArrayList<PersonIdVo> personIdVos) {
        JSONArray jsonArray = new JSONArray();

        try {
            for (PersonIdVo personIdVo : personIdVos) {
                jsonArray.put(personIdVo.getJSONObject());
            }
        } catch (Exception ex) {
        } catch (Throwable ex) {
        }

        return jsonArray;
    }

    public int getId() {
        return id;
    }

    public JSONObject getJSONObject(){
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("id",id);
        } catch (Exception ex) {
        } catch (Throwable ex) {
        }

        return jsonObject;
    }

    public void setId(int id) {
        this.id = id;
    }
}
