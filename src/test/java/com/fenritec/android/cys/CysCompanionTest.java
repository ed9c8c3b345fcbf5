/*
 * Checks the saved-companion list and the one-order limits, partly through the app screens and
 * partly through AppointmentService and CompanionManager2. The first test resets the account's
 * saved contacts through the service and seeds four. It then adds, edits and deletes through the
 * form, the companion editor and the list screen, comparing each step with what the service
 * returns. The second test fills CompanionManager2 directly to reach the limits on saved and
 * selected people. Every result handed between screens goes through receiveResult, because
 * Robolectric does not deliver results itself.
 */
package com.fenritec.android.cys;

import android.content.Intent;

import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.model.account.CompanionManager2;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.model.service.AppointmentService;
import com.fenritec.android.ui.activity.cys.CysAddCompanion3Activity;
import com.fenritec.android.ui.activity.cys.CysAppointmentInfo3Activity;
import com.fenritec.android.ui.activity.cys.CysLinkMan3Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.fenritec.android.cys.CysGuideTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J47: manage the saved CYS companions (add, edit, delete, choose; at most 6).
 */
@RunWith(RobolectricTestRunner.class)
public class CysCompanionTest {

    /**
     * A companion with the identity-card type (dict id 1) and a fixed valid phone number. Only the
     * name and ID number vary between calls.
     */
    private static CompanionVo person(String name, String id) {
        CompanionVo vo = new CompanionVo();
        vo.setName(name);
        vo.setCredNo(id);
        vo.setCredTypeDictId(1);
        vo.setCredType("身份证");
        vo.setPhone("13912345678");
        return vo;
    }

    /**
     * One page of 20 holds every saved contact, since the app allows at most six.
     */
    private static List<CompanionVo> contacts() throws Exception {
        return AppTestSupport.await(AppointmentService.getInstance().getLinkManList(1, 20)).getResultList();
    }

    @Test
    public void addEditAndDeleteSavedCompanions() throws Exception {
        // the account starts with four saved companions
        AppTestSupport.login(CysGuideTest.USER);
        // All existing contacts are deleted first, so the counts and positions asserted below do
        // not depend on earlier runs.
        for (CompanionVo old : contacts()) AppTestSupport.await(AppointmentService.getInstance().deleteCompanion(old.getId()));
        for (String name : new String[]{"赵一", "钱二", "孙三", "李四"}) {
            AppTestSupport.await(AppointmentService.getInstance().addCompanion(person(name, CysBookTest.newId())));
        }
        // openForm clears CompanionManager2 and logs in again. The four contacts seeded above are
        // therefore saved on the server but none is selected.
        CysAppointmentInfo3Activity form = CysBookTest.openForm();
        AppTestSupport.row(form.recyclerList, 1).findViewById(R.id.view_add_companion).performClick();
        String id = CysBookTest.newId();
        // Passing true turns on the save-as-contact switch, so this companion becomes the fifth
        // saved contact as well as being selected.
        CysBookTest.addCompanion(form, "林晓", id, true);
        assertEquals(5, contacts().size());

        // edit the new companion from its row: saved again with the new phone
        AppTestSupport.row(form.recyclerList, 2).findViewById(R.id.view_click).performClick();
        Intent edit = AppTestSupport.nextScreen();
        CysAddCompanion3Activity editor = AppTestSupport.launch(CysAddCompanion3Activity.class, edit);
        // The editor opens with the switch on because this companion is a saved contact.
        assertTrue(editor.btnAddLinkMan.isChecked());
        editor.editPhone.setText("13700000000");
        click(editor.findViewById(R.id.btn_save));
        assertTrue(AppTestSupport.idleUntil(editor::isFinishing, 10000));
        // Only the result code is handed back; the form needs no result intent after an edit.
        shadowOf(form).receiveResult(edit, shadowOf(editor).getResultCode(), null);
        // Contacts are listed oldest first, so the edited one is still at index 4. Its unchanged
        // ID number shows the edit updated the same record instead of adding a new one.
        assertEquals("13700000000", contacts().get(4).getPhone());
        assertEquals(id, contacts().get(4).getCredNo());

        // five saved: the sixth chip opens the companion list, where one is deleted
        AppTestSupport.row(form.recyclerList, 1).findViewById(R.id.tick_linman_23).performClick();
        Intent more = AppTestSupport.nextScreen();
        CysLinkMan3Activity list = AppTestSupport.launch(CysLinkMan3Activity.class, more);
        assertEquals(5, list.recyclerList.getAdapter().getItemCount());
        AppTestSupport.row(list.recyclerList, 0).findViewById(R.id.btn_delete).performClick();
        // button_right is the confirming button of the delete dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick();
        assertTrue(AppTestSupport.idleUntil(() -> list.recyclerList.getAdapter().getItemCount() == 4, 10000));
        click(list.linearConfirm);
        assertTrue(list.isFinishing());
        shadowOf(form).receiveResult(more, shadowOf(list).getResultCode(), null);
        assertEquals(4, contacts().size());
        // The deleted row 0 held 赵一, the oldest contact, so 钱二 now comes first.
        assertEquals("钱二", contacts().get(0).getName());
        // Deleting a different contact leaves 林晓, chosen on the form, as the only selected
        // companion.
        assertEquals(1, CompanionManager2.getInstance().getSelectedCompanions().size());
    }

    /**
     * The form's checks run inside the click. The caller reads the latest toast right after,
     * because click idles the main looper.
     */
    private static void save(CysAddCompanion3Activity form, String name, String id, String phone) {
        form.editName.setText(name);
        form.editID.setText(id);
        form.editPhone.setText(phone);
        click(form.findViewById(R.id.btn_save));
    }

    @Test
    public void companionChecksAndTheSixPersonLimits() throws Exception {
        // This test only needs the app started, not logged in. Its limits come from
        // CompanionManager2 in memory, not from the server.
        AppTestSupport.startApp();
        CompanionManager2 companions = CompanionManager2.getInstance();
        companions.clearAll();
        CysAddCompanion3Activity form = AppTestSupport.launch(CysAddCompanion3Activity.class, new Intent());
        // The digit in the name fails the name check.
        save(form, "陈1", CysBookTest.newId(), "13912345678");
        assertEquals(form.getString(R.string.toast_msg_name_validated), ShadowToast.getTextOfLatestToast());
        // A number that fails the ID check, which is separate from the phone and duplicate checks
        // below.
        save(form, "陈明", "440308199013450011", "13912345678");
        assertEquals(form.getString(R.string.toast_msg_id_validated), ShadowToast.getTextOfLatestToast());
        // A seven-digit phone number fails the phone check.
        save(form, "陈明", CysBookTest.newId(), "1391234");
        assertEquals(form.getString(R.string.toast_msg_phone_validated), ShadowToast.getTextOfLatestToast());
        String taken = CysBookTest.newId();
        // Selecting someone with the same ID number first makes the next save a duplicate.
        companions.addSelected(person("陈明", taken));
        save(form, "陈明", taken, "13912345678");
        assertEquals(form.getString(R.string.toast_msg_cys_companion_same_card_no), ShadowToast.getTextOfLatestToast());

        // six saved companions: no seventh
        for (int i = 1; i <= 6; i++) {
            CompanionVo saved = person("同行人", CysBookTest.newId());
            saved.setId(i);
            saved.setSelect(true);
            companions.addCompanion(saved);
        }
        // With the switch on, saving tries to add a seventh saved contact. The form must refuse
        // this and stay open.
        CysBookTest.check(form.btnAddLinkMan, true);
        save(form, "陈明", CysBookTest.newId(), "13912345678");
        assertEquals("最多只能添加6个常用联系人", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // six ticked in the list plus the one selected already: too many for one order
        CysLinkMan3Activity list = AppTestSupport.launch(CysLinkMan3Activity.class, new Intent());
        click(list.linearConfirm);
        assertEquals("每单最多为6人", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());
        AppTestSupport.row(list.recyclerList, 0).findViewById(R.id.imgv_select).performClick();
        click(list.linearConfirm);
        assertTrue(list.isFinishing());
        assertEquals(6, companions.getSelectedCompanions().size());
    }
}
