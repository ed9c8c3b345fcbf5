/*
 * Holds the booking state for one appointment flow: the saved companion list, the companions
 * chosen for the reservation (each with up to two child credential slots), the child credential
 * types and the appointment key. Callers add reservations and edit them by index. Before storing a
 * credential number they check it for duplicates with isCredUsed or isCredUsedExcept.
 * buildAppointRequests then turns the reservation list into requests and marks the first entry as
 * the reserving person. clearAll empties both lists and drops the singleton, so the next
 * getInstance starts fresh.
 */
package com.fenritec.android.model.account;

import com.fenritec.android.model.entity.vo.ChungYingStreet.ChildCredTypeVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.ChildVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.DoAppointRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CompanionManager {
    private static CompanionManager instance = null;

    public static CompanionManager getInstance() {
        if (instance == null) instance = new CompanionManager();
        return instance;
    }

    private CompanionManager() {
    }

    /**
     * Starts as an empty list, but setCompanions replaces the reference with the caller's list,
     * which later add and remove calls then modify directly.
     */
    private List<CompanionVo> companions = new ArrayList<>();                    //常用人员
    /**
     * Stays null until addReservation creates it; the index-based methods read it without a null
     * check.
     */
    private ArrayList<CompanionVo> reservedCompanions;          //预约人员
    private ArrayList<ChildCredTypeVo> childCredTypes;          //儿童证件类型
    private String appointmentKey;                              //预约key


    /**
     * Any position other than 2 is treated as slot 1, and removing slot 1 while slot 2 is filled
     * shifts child 2 down, so the remaining child ends up in slot 1.
     */
    private void removeChild(CompanionVo companion, int position) {
        if (2 == position) {
            companion.setChild2(null);
        } else {
            if (companion.getChild2() != null) {
                companion.setChild1(companion.getChild2());
                companion.setChild2(null);
            } else {
                companion.setChild1(null);
            }
        }
    }

    /**
     * Fills the first empty slot; when both slots are already filled the child is not added.
     */
    private void addChild(CompanionVo companion, ChildVo child) {
        if (companion.getChild1() == null) {
            companion.setChild1(child);
        } else if (companion.getChild2() == null) {
            companion.setChild2(child);
        }
    }

    /**
     * Returns the index in companions of a selected entry whose credential number and name both
     * match, or -1. The counter is incremented before the unselected skip, so it tracks the real
     * list index: for [unselected A, selected B], asking for B returns 1.
     */
    public int indexOfSelected(CompanionVo companion) {
        int i = -1;
        for (CompanionVo vo : companions) {
            i++;
            if (!vo.isSelect()) continue;
            if (vo.getCredNo().equals(companion.getCredNo()) &&
                    vo.getName().equals(companion.getName())) {
                return i;
            }
        }
        return -1;
    }

    //移除某个预约人员
    public void removeReservation(int index) {
        reservedCompanions.remove(index);
    }

    //移除一个儿童证件
    public void removeChildAt(int index, int childPosition) {
        // A childPosition of 2 clears slot 2; any other value clears slot 1 and shifts slot 2
        // down.
        CompanionVo companion = reservedCompanions.get(index);
        removeChild(companion, childPosition);
    }

    //设置某个儿童证件
    public void setChildAt(int index, int childPosition, ChildVo child) {
        // Unlike addChildTo, this writes one slot directly and overwrites what is there; any value
        // other than 1 targets slot 2.
        if (1 == childPosition) {
            reservedCompanions.get(index).setChild1(child);
        } else {
            reservedCompanions.get(index).setChild2(child);
        }
    }

    //追加儿童证件
    public void addChildTo(int index, ChildVo child) {
        addChild(reservedCompanions.get(index), child);
    }

    //更新常用人员信息
    public void replaceCompanion(int index, CompanionVo companion) {
        // Indexes at or beyond the size are ignored. The stored entry keeps its identity and
        // receives the new data through update, with the incoming object marked selected first.
        if (index < companions.size()) {
            CompanionVo old = companions.get(index);
            companion.setSelect(true);
            old.update(companion);
        }
    }

    //设置常用人员选择状态
    public void setCompanionSelected(int index, boolean selected) {
        // Indexes at or beyond the size are ignored.
        if (index < companions.size()) {
            companions.get(index).setSelect(selected);
        }
    }

    //根据id删除一个常用人员
    public void removeCompanionById(long id) {
        // Removes only the first entry with that id and returns at once, so the for-each loop
        // never continues over the list it just modified.
        for (CompanionVo companion : companions) {
            if (companion.getId() == id) {
                companions.remove(companion);
                return;
            }
        }
    }

    //设置预约key
    public void setAppointmentKey(String appointmentKey) {
        this.appointmentKey = appointmentKey;
    }

    //设置子证件类型列表
    public void setChildCredTypes(ArrayList<ChildCredTypeVo> childCredTypes) {
        this.childCredTypes = childCredTypes;
    }

    //设置常用户
    public void setCompanions(List<CompanionVo> companions) {
        this.companions = companions;
    }

    //判断证件是否重复(某个区间内)
    public boolean isCredUsed(int position, int childPosition, int certType, String cred) {
        // Duplicate check run before a credential is saved. With -1 (a new entry) every
        // reservation is scanned: an adult number counts only when certType is 1, and a child
        // number must match both number and type. Child 2 is examined only when child 1 is set. A
        // null or empty reservation list means no duplicate.
        if (-1 == position) {        //遍历所有预约人员
            if (reservedCompanions == null || reservedCompanions.size() < 1) {
                return false;
            }
            for (int i = 0; i < reservedCompanions.size(); i++) {
                CompanionVo vo = reservedCompanions.get(i);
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
        // For an existing reservation, its own adult number matches whatever the type, and only
        // the child slot not being edited is compared. For example, editing slot 1 at position 0
        // checks child 2 of position 0, so re-saving the same child is not flagged.
        CompanionVo vo = reservedCompanions.get(position);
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

        // Every other reservation counts too: adult numbers match without a type check, child
        // numbers need number and type, and as above child 2 is examined only when child 1 is set.
        for (int i = 0; i < reservedCompanions.size(); i++) {
            if (i == position) continue;

            vo = reservedCompanions.get(i);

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

    /**
     * A variant that ignores types and compares credential numbers only. With -1 every adult and
     * child number counts. Otherwise the companion at companionPosition contributes only its
     * children, so its own adult number is not counted against itself.
     */
    public boolean isCredUsedExcept(int companionPosition, String cred) {
        if (companionPosition == -1) {
            if (reservedCompanions == null || reservedCompanions.size() < 1) {
                return false;
            }

            Iterator<CompanionVo> iterator = reservedCompanions.iterator();
            while (iterator.hasNext()) {
                CompanionVo vo = iterator.next();
                if (vo.getCredNo().equals(cred)) return true;
                if (vo.getChild1() != null && vo.getChild1().getCredNo().equals(cred)) return true;
                if (vo.getChild2() != null && vo.getChild2().getCredNo().equals(cred)) return true;
            }
            return false;
        }
        if (reservedCompanions == null || reservedCompanions.size() < 1) {
            return false;
        }
        int resSize = reservedCompanions.size();
        for (int i = 0; i < resSize; i++) {
            if (i == companionPosition) {
                if (reservedCompanions.get(i).getChild1() != null && reservedCompanions.get(i).getChild1().getCredNo().equals(cred))
                    return true;
                if (reservedCompanions.get(i).getChild2() != null && reservedCompanions.get(i).getChild2().getCredNo().equals(cred))
                    return true;
            } else {
                if (reservedCompanions.get(i).getCredNo().equals(cred)) return true;
                if (reservedCompanions.get(i).getChild1() != null && reservedCompanions.get(i).getChild1().getCredNo().equals(cred))
                    return true;
                if (reservedCompanions.get(i).getChild2() != null && reservedCompanions.get(i).getChild2().getCredNo().equals(cred))
                    return true;
            }
        }

        return false;
    }

    /**
     * Empties both lists before dropping the singleton, so callers still holding the old lists or
     * the old instance see them empty; appointmentKey and childCredTypes stay on the discarded
     * instance.
     */
    public void clearAll() {
        if (reservedCompanions != null) {
            reservedCompanions.clear();
        }
        if (companions != null) {
            companions.clear();
        }
        instance = null;
    }

    public void updateReservation(int position, CompanionVo companion) {
        // Copies name, credential number, phone and IsSzNative onto the stored object in place,
        // leaving its children and other fields as they were.
        if (reservedCompanions.get(position) != null) {
            CompanionVo vo = reservedCompanions.get(position);
            vo.setName(companion.getName());
            vo.setCredNo(companion.getCredNo());
            vo.setPhone(companion.getPhone());
            vo.setIsSzNative(companion.getIsSzNative());
        }
    }

    public void addCompanion(CompanionVo companion) {
        companions.add(companion);
    }

    public ArrayList<ChildCredTypeVo> getChildCredTypes() {
        return childCredTypes;
    }

    /**
     * Creates the reservation list on first use; the index-based editing and duplicate checks rely
     * on this having run.
     */
    public void addReservation(CompanionVo companion) {
        if (reservedCompanions == null) {
            reservedCompanions = new ArrayList<>();
        }
        reservedCompanions.add(companion);
    }

    /**
     * Returns the live list, so changes made by the caller alter the manager's state.
     */
    public List<CompanionVo> getCompanions() {
        return companions;
    }

    public int getReservationCount() {
        return reservedCompanions == null ? 0 : reservedCompanions.size();
    }

    public String getAppointmentKey() {
        return appointmentKey;
    }

    /**
     * Returns an empty list when there are no reservations; otherwise it returns one
     * DoAppointRequest per reservation, in list order.
     */
    public ArrayList<DoAppointRequest> buildAppointRequests() {

        ArrayList<DoAppointRequest> requests = new ArrayList<>();

        if (reservedCompanions == null || reservedCompanions.size() <= 0) {
            return requests;
        }

        for (int i = 0; i < reservedCompanions.size(); i++) {
            // The first reservation is flagged with 1 before its request is built, so the
            // constructor sees the flag; the other entries keep whatever value they already had.
            if (i == 0) {
                reservedCompanions.get(i).setIsReservationPerson(1);
            }
            DoAppointRequest request = new DoAppointRequest(reservedCompanions.get(i));
            requests.add(request);
        }

        return requests;
    }
}
