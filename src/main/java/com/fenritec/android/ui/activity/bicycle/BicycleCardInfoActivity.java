/*
 * Shows one bound bicycle card by hosting a `BicycleCardInfoFragment`, with unbind and freeze or
 * unfreeze actions in a popup menu on the toolbar. `start` passes the card number under
 * `"cardNum"`. `initViews` reads it back, and the fragment reaches it through `getBindCode`, the
 * `CardInfoHost` callback. Menu choices go to `menuItemClickListener`, which hands the actual work
 * to the fragment. Unbinding and freezing ask for confirmation first; unfreezing does not.
 * `fragment` is set in `initViews` and cleared in `onDestroy`, and the menu code dereferences it.
 */
package com.fenritec.android.ui.activity.bicycle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.ui.component.popup.PopupMenu;
import com.fenritec.android.ui.component.popup.PopupMenuItem;
import com.fenritec.android.ui.fragment.BicycleCardInfoFragment;

public class BicycleCardInfoActivity extends BaseActivity2 implements BicycleCardInfoFragment.CardInfoHost {

    @Bind(R.id.toolbar)
    public Toolbar toolbar;

    @Bind(R.id.imgv_menu)
    public ImageView imgvMenu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bicycle_card_info;
    }

    @Override
    protected BasePresenter getPresenter() {
        // This screen has no presenter; card actions go through the fragment.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the fragment reference once the screen is destroyed.
        fragment = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the screen but still passes the item to `super`.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private PopupMenu popupMenu;

    @OnClick(R.id.imgv_menu)
    public void onClickMenu() {
        // A new popup is built on every click, so the second item's label matches the card's
        // frozen state at that moment.
        popupMenu = new PopupMenu(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupMenu.setOnMenuItemClickListener(menuItemClickListener);
        // Item order fixes the positions used by `menuItemClickListener`: position 0 is unbind,
        // position 1 is freeze or unfreeze.
        popupMenu.addItem(new PopupMenuItem(this, R.string.bicycle_card_unbundling));

        if (fragment.isCardFrozen()) {
            popupMenu.addItem(new PopupMenuItem(this, R.string.bicycle_card_unfrozen));
        } else {
            popupMenu.addItem(new PopupMenuItem(this, R.string.bicycle_card_frozen));
        }
        popupMenu.show(imgvMenu);
    }

    private PopupMenu.OnMenuItemClickListener menuItemClickListener = new PopupMenu.OnMenuItemClickListener() {
        @Override
        public void onMenuItemClick(PopupMenuItem item, int position) {
            // Position 0 asks for confirmation, and only the second button calls
            // `fragment.unbindCard`. Any other position falls through to the freeze branch.
            if (position == 0) {//解绑卡
                new PromptDialog.Builder(context).setMessage(R.string.bicycle_unbind_card)
                        .setButton1(R.string.cancel, new PromptDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(Dialog dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setButton2(R.string.bicycle_card_unbundling, new PromptDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(Dialog dialog, int which) {
                                dialog.dismiss();
                                fragment.unbindCard();
                            }
                        }).show2();
            } else {//冻结卡
                // The frozen state is read again at click time rather than trusted from the label.
                // Unfreezing runs immediately; freezing first needs confirmation.
                if (fragment.isCardFrozen()) {//解冻
                    fragment.unfreezeCard();
                } else {
                    new PromptDialog.Builder(context).setMessage(R.string.bicycle_frozen_card)
                            .setButton1(R.string.cancel, new PromptDialog.ButtonClickListener() {
                                @Override
                                public void onClick2(Dialog dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setButton2(R.string.bicycle_card_frozen, new PromptDialog.ButtonClickListener() {
                                @Override
                                public void onClick2(Dialog dialog, int which) {
                                    dialog.dismiss();
                                    fragment.freezeCard();
                                }
                            }).show2();
                }

            }
        }
    };

    public void finishWithResult() {
        // Sets result code 20100 before closing. The code reaches a caller only if that caller
        // started this screen for a result.
        setResult(20100);
        finish();
    }

    private BicycleCardInfoFragment fragment;

    public static void start(Context from, String cardNum) {
        Intent intent = new Intent(from, BicycleCardInfoActivity.class);
        // The `"cardNum"` key must match the one read in `initViews`.
        intent.putExtra("cardNum", cardNum);
        from.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        if (!fragmentManager.popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    private void initViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // This is null if the screen was started without the extra.
        cardNum = getIntent().getStringExtra("cardNum");
        // A fragment restored into R.id.fragment_content is reused; otherwise a new one is added there.
        fragment = (BicycleCardInfoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        if (fragment == null) {
            fragment = new BicycleCardInfoFragment();
            // The fragment is added without a back-stack entry, so `onBackPressed` will not pop
            // it.
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_content, fragment)
                    .show(fragment).commit();
        }
    }

    @Override
    public String getBindCode() {
        // Returns null until `initViews` has read the intent.
        return cardNum;
    }

    private String cardNum;

}
