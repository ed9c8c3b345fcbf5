/*
 * Exercises the bike card journeys: binding a card, input length checks, and the card screen's
 * records, freeze and unfreeze, unbind and paging. cardCenter opens the bike screen from its tile,
 * waits for the card button label that matches the user's card state, presses it and returns the
 * next started intent. boundCardIntent logs in a seed user and binds that user's card through the
 * service before the screen is opened. The records helper unwraps the header adapter, menu drives
 * the popup menu, and tearDown logs out after every test so a login does not carry over.
 */
package com.fenritec.android.services;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.config.PathConfig;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.model.service.BicycleServiceImpl;
import com.fenritec.android.ui.activity.bicycle.BicycleActivity;
import com.fenritec.android.ui.activity.bicycle.BicycleAddCardActivity;
import com.fenritec.android.ui.activity.bicycle.BicycleCardInfoActivity;
import com.fenritec.android.ui.fragment.BicycleCardInfoFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J33 bind a bike card; J34 card info and borrow records, freeze / unfreeze / unbind.
 */
@RunWith(RobolectricTestRunner.class)
public class BicycleCardTest {

    @After
    public void tearDown() {
        // Runs after every test because each test that logs in does so within its own body.
        UserPrefs.getInstance().logout();
    }

    /** The bike screen from its tile, once it knows whether the user has a card; then its card button. */
    private static Intent cardCenter(String expectedLabel) throws Exception {
        BicycleActivity bikes = Services.open(Services.start(), 102, BicycleActivity.class);
        // The label reflects whether the user has a card, so waiting for the expected text ensures
        // the button opens the right screen.
        assertTrue(AppTestSupport.idleUntil(() -> expectedLabel.equals(bikes.textCardCenter.getText().toString()), 10000));
        Services.click(bikes.linearCardCenter);
        // The button's target depends on card state: the bind screen without a card, the card info
        // screen with one.
        return AppTestSupport.nextStarted();
    }

    @Test
    public void bindCardOpensCardScreen() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.login("13800000002");
        Intent intent = cardCenter("绑定卡片");
        assertEquals(BicycleAddCardActivity.class.getName(), intent.getComponent().getClassName());
        BicycleAddCardActivity add = AppTestSupport.launch(BicycleAddCardActivity.class, intent);
        // The card number has 9 characters and the ID number 18, the lengths accepted in the
        // length test below.
        add.editCardNum.setText("YT0000002");
        add.editIdNum.setText("440308199002020022");
        Services.click(add.findViewById(R.id.ripple_bind_card));
        // After a successful bind the app moves to the card info screen and passes the bound card
        // number as "cardNum".
        Intent next = AppTestSupport.nextScreen();
        assertEquals(BicycleCardInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("YT0000002", next.getStringExtra("cardNum"));
    }

    @Test
    public void cardAndIdNumbersNeedTheirLengths() throws Exception {
        Services.start();
        BicycleAddCardActivity add = AppTestSupport.launch(BicycleAddCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BicycleAddCardActivity.class));
        // Seven characters instead of nine trigger the card number length error.
        add.editCardNum.setText("YT00001");
        add.editIdNum.setText("440308199002020022");
        Services.click(add.findViewById(R.id.ripple_bind_card));
        assertEquals(add.getString(R.string.bicycle_bind_cardnum_length), add.editCardNum.getError().toString());
        add.editCardNum.setText("YT0000002");
        // Seventeen digits instead of eighteen trigger the ID length error once the card number is
        // valid.
        add.editIdNum.setText("44030819900202002");
        Services.click(add.findViewById(R.id.ripple_bind_card));
        assertEquals(add.getString(R.string.bicycle_bind_idnum_length), add.editIdNum.getError().toString());
        // Neither invalid attempt leaves the bind screen.
        assertTrue(Services.noScreen());
    }

    /** Seed user 1 with card YT0000001 bound; its card screen, opened from the bike screen. */
    private static BicycleCardInfoActivity openBoundCard() throws Exception {
        // Callers that do not need lifecycle control take the activity out of the controller.
        return openBoundCardScreen().get();
    }

    /** Binds the seed card for a logged-in user; returns the card screen its card button asks for. */
    private static Intent boundCardIntent() throws Exception {
        AppTestSupport.startBackend();
        AppTestSupport.login("13800000001");
        // Binds through the service before the bike screen opens, so the screen finds a card
        // already bound.
        AppTestSupport.await(BicycleServiceImpl.getInstance().bindCard("YT0000001", "440308198001010011"));
        // Waits for the label shown when a card is present, confirming the screen read the bound
        // state.
        Intent intent = cardCenter("卡片中心");
        assertEquals("YT0000001", intent.getStringExtra("cardNum"));
        return intent;
    }

    private static ActivityController<BicycleCardInfoActivity> openBoundCardScreen() throws Exception {
        ActivityController<BicycleCardInfoActivity> screen = Robolectric.buildActivity(BicycleCardInfoActivity.class, boundCardIntent()).setup();
        BicycleCardInfoActivity card = screen.get();
        // Returns only after at least one record has loaded, so tests begin with a populated list.
        assertTrue(AppTestSupport.idleUntil(() -> records(card).getCount() > 0, 10000));
        return screen;
    }

    private static BicycleCardInfoFragment info(BicycleCardInfoActivity card) {
        return (BicycleCardInfoFragment) card.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    private static ListAdapter records(BicycleCardInfoActivity card) {
        // The list view wraps its adapter in a HeaderViewListAdapter because of its header, so the
        // wrapped adapter is unwrapped to count only record rows.
        return ((HeaderViewListAdapter) info(card).pullToZoomListView.getAdapter()).getWrappedAdapter();
    }

    /** Opens the card menu and taps its item at this position; returns the item's label. */
    private static String menu(BicycleCardInfoActivity card, int position) throws Exception {
        Services.click(card.imgvMenu);
        // The menu is the most recent popup window; its content is a LinearLayout whose children
        // are the items in order.
        LinearLayout items = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        TextView item = (TextView) items.getChildAt(position);
        // The label is read after the click, so it shows the item's text at the moment the menu
        // opened.
        Services.click(item);
        return item.getText().toString();
    }

    @Test
    public void cardRecordsThenFreezeAndUnfreeze() throws Exception {
        BicycleCardInfoActivity card = openBoundCard();
        // The first page holds 10 records.
        assertEquals(10, records(card).getCount());
        // Row 0 is rendered through the adapter with a throwaway parent so its park name can be
        // read.
        TextView park = (TextView) records(card).getView(0, null, new LinearLayout(card)).findViewById(R.id.text_park_name);
        assertEquals("海山地铁站", park.getText().toString());

        // Item 1 is the lose-card item while the card is not frozen.
        assertEquals("挂失", menu(card, 1));
        assertEquals(card.getString(R.string.bicycle_frozen_card), Services.dialogText());
        // Confirms with the right-hand dialog button.
        Services.click(Services.dialogButton(R.id.button_right));
        assertTrue(AppTestSupport.idleUntil(() -> "冻结成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // the frozen state is read again when the menu opens: unfreezing needs no confirmation
        assertTrue(AppTestSupport.idleUntil(() -> info(card).isCardFrozen(), 10000));
        // The same item now shows the unfreeze label, and pressing it produces the success toast
        // without a dialog.
        assertEquals("解除挂失", menu(card, 1));
        assertTrue(AppTestSupport.idleUntil(() -> "解冻成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    @Test
    public void menuOpensWhenTheCardInfoCouldNotLoad() throws Exception {
        // The intent is obtained while the backend answers; only afterwards is the base URL
        // broken, so the card screen itself fails to load.
        Intent intent = boundCardIntent();
        PathConfig.baseUrl = "http://127.0.0.1:1";
        BicycleCardInfoActivity card = AppTestSupport.launch(BicycleCardInfoActivity.class, intent);
        // A dialog appears when loading fails; dismissing it with the left button must leave the
        // menu usable.
        assertTrue(AppTestSupport.idleUntil(() -> Services.dialogText() != null, 10000));
        Services.click(Services.dialogButton(R.id.button_left));
        // With no card state loaded, item 1 defaults to the lose-card label.
        assertEquals("挂失", menu(card, 1));
    }

    @Test
    public void scrollingToTheEndLoadsTheLastRecordsPage() throws Exception {
        BicycleCardInfoActivity card = openBoundCard();
        // 11 records: page 1 holds 10, the last page (2) the oldest one
        assertEquals(10, records(card).getCount());
        // scrolled to the last row, as a finger does: the list asks for the next page
        ListView list = info(card).pullToZoomListView;
        // At most 50 half-height scrolls, stopping once the last row is visible, so a list that
        // cannot scroll further cannot hang the test.
        for (int i = 0; i < 50 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(list.getHeight() / 2);
        }
        // Reaching the end triggers the next page request, which adds the one remaining record.
        assertTrue(AppTestSupport.idleUntil(() -> records(card).getCount() == 11, 10000));
        // Index 10 is the record loaded from page 2.
        TextView park = (TextView) records(card).getView(10, null, new LinearLayout(card)).findViewById(R.id.text_park_name);
        assertEquals("海山地铁站", park.getText().toString());
    }

    @Test
    public void unbindAsksFirstThenFinishesWithResult() throws Exception {
        BicycleCardInfoActivity card = openBoundCard();
        // Item 0 opens the unbind confirmation.
        menu(card, 0);
        assertEquals(card.getString(R.string.bicycle_unbind_card), Services.dialogText());
        // The left button cancels, and the screen stays open.
        Services.click(Services.dialogButton(R.id.button_left));
        assertFalse(card.isFinishing());

        menu(card, 0);
        Services.click(Services.dialogButton(R.id.button_right));
        assertTrue(AppTestSupport.idleUntil(() -> {
            // Each check advances the main looper by 200 ms so a delayed finish can run while the
            // test waits.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return card.isFinishing();
        }, 10000));
        // The screen sets this result code for its caller once unbinding succeeds.
        assertEquals(20100, shadowOf(card).getResultCode());
        assertEquals("解绑成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingRightAfterTheUnbindIsFine() throws Exception {
        ActivityController<BicycleCardInfoActivity> screen = openBoundCardScreen();
        BicycleCardInfoActivity card = screen.get();
        menu(card, 0);
        Services.click(Services.dialogButton(R.id.button_right));
        assertTrue(AppTestSupport.idleUntil(() -> "解绑成功！".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // back at once, before the screen would close itself a second after the toast
        card.onBackPressed();
        // Destroys the screen before any delayed close fires.
        screen.pause().stop().destroy();
        // Advancing two seconds runs the pending delayed close against the destroyed screen; the
        // test passes only if this raises no exception.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(card.isFinishing());
    }
}
