/*
 * Keeps a lazily created singleton with a companion list and the owner's name, phone and
 * credential number, which setOwnerInfo sets together. isCredUsed applies the same
 * duplicate-credential rules as the manager's reservation check, but against this list. clearAll
 * empties the list and drops the instance, so the next getInstance builds a new one.
 */
package com.fenritec.android.model.account;

import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;

import java.util.ArrayList;

public class CompanionSession {
    private static CompanionSession instance = null;

    public static CompanionSession getInstance() {
        if (instance == null) instance = new CompanionSession();
        return instance;
    }

    private CompanionSession() {
    }

    private ArrayList<CompanionVo> companions;
    private String name, phone, credNo;

    public void setOwnerInfo(String name, String phone, String credNo) {
        this.name = name;
        this.phone = phone;
        this.credNo = credNo;
    }

    //判断证件是否重复(某个区间内)
    public boolean isCredUsed(int position, int childPosition, int certType, String cred) {
        // With -1 an adult number counts only when certType is 1, while a child number must match
        // both number and type, and a null or empty list means no duplicate. Otherwise the list
        // must already hold position, since get is called on it directly.
        if (-1 == position) {        //遍历所有人员
            if (companions == null || companions.size() < 1) {
                return false;
            }
            for (int i = 0; i < companions.size(); i++) {
                CompanionVo vo = companions.get(i);
                if (1 == certType && vo.getCredNo().equals(cred))
                    return true;
                if (vo.getChild1() != null) {
                    if (vo.getChild1().getCredNo().equals(cred) && vo.getChild1().getCredTypeDictId() == certType) {
                        return true;
                    }
                    if (vo.getChild2() != null && vo.getChild2().getCredNo().equals(cred) && vo.getChild2().getCredTypeDictId() == certType) {
                        return true;
                    }
                }
            }
            return false;
        }
        // The companion's own adult number matches whatever the type, and only its child slot not
        // being edited is compared: slot 2 when childPosition is 1, slot 1 otherwise.
        CompanionVo vo = companions.get(position);
        if (vo.getCredNo().equals(cred)) return true;

        if (1 == childPosition) {
            if (vo.getChild2() != null &&
                    vo.getChild2().getCredNo().equals(cred) &&
                    vo.getChild2().getCredTypeDictId() == certType) {
                return true;
            }
        } else {
            if (vo.getChild1() != null &&
                    vo.getChild1().getCredNo().equals(cred) &&
                    vo.getChild1().getCredTypeDictId() == certType) {
                return true;
            }
        }

        // For the other entries, adult numbers match without a type check, children need number
        // and type, and slot 2 is examined only when slot 1 is set.
        for (int i = 0; i < companions.size(); i++) {
            if (i == position) continue;

            vo = companions.get(i);

            if (vo.getCredNo().equals(cred)) return true;

            if (vo.getChild1() != null) {
                if (vo.getChild1().getCredNo().equals(cred) && vo.getChild1().getCredTypeDictId() == certType) {
                    return true;
                }
                if (vo.getChild2() != null && vo.getChild2().getCredNo().equals(cred) && vo.getChild2().getCredTypeDictId() == certType) {
                    return true;
                }
            }
        }

        return false;
    }

    public void clearAll() {
        if (companions != null) {
            companions.clear();
        }
        instance = null;
    }
}
