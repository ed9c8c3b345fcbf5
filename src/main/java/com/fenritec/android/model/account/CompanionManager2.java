/*
 * Keeps the state of one booking flow as a process-wide singleton, so every screen of the flow
 * shares the same lists until clearAll. companions mirrors the saved list, selected holds the
 * booking's people in order, and snapshot is a copied list that an edit screen ticks and edits.
 * The edit flow is createSnapshot, changes through getSnapshot and updateSnapshot, an exceedsLimit
 * check, then restoreFromSnapshot, which copies the ticks back and calls
 * syncSelectedFromCompanions. buildAppointRequests turns the final selection into requests.
 * Companions are matched by id (0 means never saved) or by credential type, number and name.
 */
package com.fenritec.android.model.account;

import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.DoAppointRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory state of one Chung Ying Street booking: the account's saved companions (link men),
 * the companions selected for this booking, an editable snapshot of the saved list, and the last
 * entered appointment key.
 * A saved companion is ticked through its select flag; the selected list also holds companions
 * that were never saved (id 0).
 */
public class CompanionManager2 {

    /** At most this many saved companions, and this many people per booking. */
    private static final int MAX_COUNT = 6;

    private static CompanionManager2 instance = null;

    public static CompanionManager2 getInstance() {
        if (instance == null) instance = new CompanionManager2();
        return instance;
    }

    private CompanionManager2() {
    }

    private List<CompanionVo> companions = new ArrayList<>();      //常用联系人
    private List<CompanionVo> selected = new ArrayList<>();        //本次预约的同行人
    private List<CompanionVo> snapshot = new ArrayList<>();        //常用联系人编辑快照
    private String lastInput;                                      //预约key

    // region companion list

    public List<CompanionVo> getCompanionList() {
        // Returns the live list, not a copy; a caller that changes it changes the manager's state.
        return companions;
    }

    public void setCompanionList(List<CompanionVo> list) {
        // Copies into a fresh list, so later changes here don't touch the caller's list; a null
        // input leaves the saved list empty.
        companions = new ArrayList<>();
        if (list != null) {
            companions.addAll(list);
        }
    }

    public void addCompanion(CompanionVo companion) {
        companions.add(companion);
    }

    /**
     * Copies the new data into the saved companion with the same id, and into selected entries
     * with that id that are separate objects.
     */
    public void updateCompanion(CompanionVo companion) {
        // Example: saving an edited copy of companion 7 updates saved entry 7 and every other
        // selected object with id 7. The object passed in is skipped when it already sits in
        // selected, since it already holds the data.
        int index = indexOfCompanionById(companion);
        if (index != -1) {
            companions.get(index).update(companion);
        }
        for (CompanionVo vo : selected) {
            // Id 0 is excluded so unsaved companions, which all share id 0, are never overwritten
            // with each other's data.
            if (companion.getId() != 0 && vo.getId() == companion.getId() && vo != companion) {
                vo.update(companion);
            }
        }
    }

    /**
     * -1 when the companion has no id (never saved) or is not in the list.
     */
    public int indexOfCompanionById(CompanionVo companion) {
        if (companion == null || companion.getId() == 0) {
            return -1;
        }
        for (int i = 0; i < companions.size(); i++) {
            if (companions.get(i).getId() == companion.getId()) {
                return i;
            }
        }
        return -1;
    }

    public void removeCompanionById(long id) {
        removeById(companions, id);
    }

    /**
     * Removes the companion from the saved list, the selection and the snapshot.
     */
    public void removeCompanionEverywhere(long id) {
        removeById(companions, id);
        removeById(selected, id);
        removeById(snapshot, id);
    }

    private static void removeById(List<CompanionVo> list, long id) {
        // Walks backwards so a removal does not shift the indexes still to be visited; every entry
        // with the id is removed.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getId() == id) {
                list.remove(i);
            }
        }
    }

    public boolean isCompanionListFull() {
        // Uses >= so a list loaded with more than the limit still counts as full.
        return companions.size() >= MAX_COUNT;
    }

    // endregion

    // region selection

    public List<CompanionVo> getSelectedCompanions() {
        // Live list whose order matters: buildAppointRequests makes index 0 the reservation
        // person.
        return selected;
    }

    public void addSelected(CompanionVo companion) {
        selected.add(companion);
    }

    public void removeSelected(int index) {
        // Out-of-range indexes, including -1 from a failed lookup, are ignored.
        if (index >= 0 && index < selected.size()) {
            selected.remove(index);
        }
    }

    /**
     * Removes the companion from the selection and unticks it in the saved list, so a later
     * syncSelectedFromCompanions does not add it back.
     */
    public void removeSelectedCompanion(CompanionVo companion) {
        // Looks up by equals first; if the caller holds a different object for the same person, it
        // falls back to credential type, number and name.
        int index = selected.indexOf(companion);
        if (index == -1) {
            index = indexOfSelectedByCredential(companion);
        }
        removeSelected(index);
        // The id lookup gives -1 for unsaved companions, so only saved ones get unticked.
        int listIndex = indexOfCompanionById(companion);
        if (listIndex != -1) {
            deselectCompanion(listIndex);
        }
    }

    public void deselectCompanion(int index) {
        if (index >= 0 && index < companions.size()) {
            companions.get(index).setSelect(false);
        }
    }

    /**
     * Replaces the selected entry at index; an index out of range is ignored.
     */
    public void updateSelected(int index, CompanionVo companion) {
        if (index >= 0 && index < selected.size()) {
            selected.set(index, companion);
        }
    }

    /**
     * Replaces the selected entry and also saves the companion (which now has an id) in the list.
     */
    public void updateSelectedAndAddToList(int index, CompanionVo companion) {
        updateSelected(index, companion);
        // indexOfCompanionById returns -1 both for an id not in the list and for id 0, so the
        // companion passed here must already carry its saved id.
        if (indexOfCompanionById(companion) == -1) {
            companions.add(companion);
        }
    }

    /**
     * Index in the selection of the entry with the same credential type, number and name; -1 if
     * none.
     */
    public int indexOfSelectedByCredential(CompanionVo companion) {
        for (int i = 0; i < selected.size(); i++) {
            CompanionVo vo = selected.get(i);
            // Type is compared by value; number and name go through equal, so two null numbers
            // count as the same.
            if (vo.getCredTypeDictId() == companion.getCredTypeDictId()
                    && equal(vo.getCredNo(), companion.getCredNo())
                    && equal(vo.getName(), companion.getName())) {
                return i;
            }
        }
        return -1;
    }

    public boolean hasSelected() {
        return selected.size() > 0;
    }

    public boolean isSelectedFull() {
        return selected.size() >= MAX_COUNT;
    }

    /**
     * Makes the selection follow the ticks of the saved list: ticked companions missing from the
     * selection are added, unticked ones are removed. Unsaved companions stay selected.
     */
    public void syncSelectedFromCompanions() {
        for (CompanionVo companion : companions) {
            // Unsaved selected entries have id 0 and never match here, which is why they stay
            // selected.
            int index = indexOfSelectedById(companion.getId());
            if (companion.isSelect()) {
                if (index == -1) {
                    selected.add(companion);
                }
            } else {
                // Repeats until no match is left, since the selection can hold the same id more
                // than once.
                while (index != -1) {
                    selected.remove(index);
                    index = indexOfSelectedById(companion.getId());
                }
            }
        }
    }

    private int indexOfSelectedById(long id) {
        if (id == 0) {
            return -1;
        }
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    // endregion

    // region credential checks

    private static boolean equal(String a, String b) {
        // Null-tolerant equality: two nulls are equal, one null against a value is not.
        return a == null ? b == null : a.equals(b);
    }

    private static boolean sameCredential(CompanionVo vo, int certType, String certNo) {
        return vo.getCredTypeDictId() == certType && equal(vo.getCredNo(), certNo);
    }

    public boolean hasCompanionWithCredential(int certType, String certNo) {
        for (CompanionVo vo : companions) {
            if (sameCredential(vo, certType, certNo)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasSelectedWithCredential(int certType, String certNo) {
        for (CompanionVo vo : selected) {
            if (sameCredential(vo, certType, certNo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether another selected companion (not the one being edited) holds this credential.
     */
    public boolean hasDuplicateCredential(CompanionVo companion, int certType, String certNo) {
        // own is the first selected entry with the edited companion's current credential and name,
        // and that position is skipped. Example: changing entry 2 to the number of entry 0 gives
        // true; keeping entry 2's own number gives false.
        int own = indexOfSelectedByCredential(companion);
        for (int i = 0; i < selected.size(); i++) {
            if (i != own && sameCredential(selected.get(i), certType, certNo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether another saved companion (a different id) holds this credential.
     */
    public boolean hasOtherCompanionWithCredential(CompanionVo companion, int certType, String certNo) {
        for (CompanionVo vo : companions) {
            // Comparing ids means a saved companion never clashes with itself; an unsaved
            // companion (id 0) is checked against every saved entry.
            if (vo.getId() != companion.getId() && sameCredential(vo, certType, certNo)) {
                return true;
            }
        }
        return false;
    }

    // endregion

    // region snapshot

    /**
     * Copies the saved list, so ticks and edits on the snapshot leave the live list alone until
     * restoreFromSnapshot.
     */
    public void createSnapshot() {
        // A new list each time, so an edit is discarded simply by not calling restoreFromSnapshot.
        snapshot = new ArrayList<>();
        for (CompanionVo vo : companions) {
            CompanionVo copy = new CompanionVo();
            copy.update(vo);
            snapshot.add(copy);
        }
    }

    public List<CompanionVo> getSnapshot() {
        return snapshot;
    }

    public void updateSnapshot(CompanionVo companion) {
        // Every entry with the same id is updated; a companion with no match changes nothing.
        for (CompanionVo vo : snapshot) {
            if (vo.getId() == companion.getId()) {
                vo.update(companion);
            }
        }
    }

    /**
     * Applies the snapshot to the saved list and brings the selection in line with its ticks.
     */
    public void restoreFromSnapshot() {
        // Only copies whose id is still in the saved list are applied; copies of companions
        // removed in the meantime are skipped.
        for (CompanionVo copy : snapshot) {
            int index = indexOfCompanionById(copy);
            if (index != -1) {
                companions.get(index).update(copy);
            }
        }
        // Runs after the copy-back so the selection follows the snapshot's ticks.
        syncSelectedFromCompanions();
    }

    /**
     * Whether applying the snapshot would put more than the allowed number of people on the
     * booking: the ticked snapshot entries plus the selected companions that are not saved.
     */
    public boolean exceedsLimit() {
        // Example: 4 ticked snapshot entries plus 3 unsaved selected companions give 7, which
        // exceeds 6; 4 plus 2 gives 6, which is allowed.
        int count = 0;
        for (CompanionVo copy : snapshot) {
            if (copy.isSelect()) {
                count++;
            }
        }
        for (CompanionVo vo : selected) {
            if (indexOfCompanionById(vo) == -1) {
                count++;
            }
        }
        return count > MAX_COUNT;
    }

    // endregion

    public String getLastInput() {
        return lastInput;
    }

    public void setLastInput(String lastInput) {
        this.lastInput = lastInput;
    }

    /**
     * One request per selected companion; the first one is the person making the reservation.
     */
    public ArrayList<DoAppointRequest> buildAppointRequests() {
        ArrayList<DoAppointRequest> requests = new ArrayList<>();
        // The flag is written into the selected objects themselves, so it stays set on them after
        // the call.
        for (int i = 0; i < selected.size(); i++) {
            CompanionVo vo = selected.get(i);
            vo.setIsReservationPerson(i == 0 ? 1 : 0);
            requests.add(new DoAppointRequest(vo));
        }
        return requests;
    }

    public void clearAll() {
        // Assigns new lists rather than calling clear(), so lists handed out earlier keep their
        // contents and no longer follow the manager.
        companions = new ArrayList<>();
        selected = new ArrayList<>();
        snapshot = new ArrayList<>();
        lastInput = null;
    }
}
