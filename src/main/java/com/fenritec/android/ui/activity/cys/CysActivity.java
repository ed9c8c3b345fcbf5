/*
 * Hosts three appointment tabs in one container and switches them with a bottom bar, hiding and
 * showing fragments instead of replacing them, so each tab keeps its state after its first
 * creation. setupViews configures the toolbar, shows or restores the home tab, and displays a
 * welcome dialog on every onCreate, including recreation. Each select method recolours the three
 * tab buttons, hides every known fragment, lazily adds the chosen one and shows it in a single
 * transaction. The three fragment fields and fragmentManager are the shared state, and
 * fragmentManager is only set by addHomeFragment, so tab switching depends on setupViews having
 * run.
 */
package com.fenritec.android.ui.activity.cys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.component.dialog.PromptDialog;
import com.fenritec.android.ui.fragment.cys.CysGoAppointFragment;
import com.fenritec.android.ui.fragment.cys.CysHomeFragment;
import com.fenritec.android.ui.fragment.cys.CysMyAppointFragment;

public class CysActivity extends BaseActivity2
{
    /**
     * Assigned only in addHomeFragment. Until then the select methods would have no manager to
     * begin a transaction with.
     */
    private FragmentManager fragmentManager;

    /**
     * Each fragment field is null until its tab is first opened or a restored instance is found in
     * addHomeFragment.
     */
    private CysHomeFragment homeFragment;
    private CysGoAppointFragment goAppointFragment;
    private CysMyAppointFragment myAppointFragment;

    @Bind(R.id.toolbar)
    public Toolbar toolbar;

    @Bind(R.id.imgv_bom_home)
    public ImageView imgvBomHome;

    @Bind(R.id.imgv_bom_go_appoint)
    public ImageView imgvBomGoAppoint;

    @Bind(R.id.imgv_bom_my_appoint)
    public ImageView imgvBomMyAppoint;

    @Bind(R.id.text_bom_home)
    public TextView textBomHome;

    @Bind(R.id.text_bom_go_appoint)
    public TextView textBomGoAppoint;

    @Bind(R.id.text_bom_my_appoint)
    public TextView textBomMyAppoint;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_cys;
    }

    private void setupViews()
    {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        addHomeFragment();

        new PromptDialog.Builder(this)
                .setTitle("欢迎进入沙头角 \n《边境特别管理区通行证》预约办理平台")
                .setMessage(
                        "1、沙头角《边境特别管理区通行证》实行一人一证，一次当天使用有效。\n" +
                                "2、持一次当天有效通行证人员务必在18:00时前出管理区（中英街）。\n" +
                                "3、办证间隔期：深圳户籍居民间隔7天可预约一次，非深圳户籍居民间隔30天可预约一次。\n\n" +
                                "请您认真阅读预约服务指南")
                .setButton1(R.string.confirm, new PromptDialog.ButtonClickListener()
                {
                    @Override
                    public void onClick2(Dialog dialog,
                            int which)
                    {
                        dialog.dismiss();
                    }
                }).show2();
    }

    public static void start(Context context)
    {
        Intent intent = new Intent(context, CysActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.linear_bottom_home)
    public void onClickBottomHome()
    {
        selectHome();
    }

    @OnClick(R.id.linear_bottom_go_appoint)
    public void onClickBottomGoAppoint()
    {
        selectGoAppoint();
    }

    @OnClick(R.id.linear_bottom_my_appoint)
    public void onClickBottomMyAppoint()
    {
        selectMyAppoint();
    }

    /**
     * Hides every fragment created so far, including the one about to be shown. The caller's later
     * show in the same transaction overrides that for the chosen tab.
     */
    private void hideFragments(FragmentTransaction transaction)
    {
        if (homeFragment != null)
        {
            transaction.hide(homeFragment);
        }
        if (goAppointFragment != null)
        {
            transaction.hide(goAppointFragment);
        }
        if (myAppointFragment != null)
        {
            transaction.hide(myAppointFragment);
        }
    }

    /**
     * The selected state uses the selected icon and the theme green. Otherwise the tab gets the
     * unselected icon and grey text.
     */
    private void updateHomeTab(boolean isTabSelected)
    {
        if (isTabSelected)
        {
            imgvBomHome.setImageResource(R.mipmap.icon_bom_selected_home);
            textBomHome.setTextColor(getResources().getColor(R.color.theme_cys_green));
        }
        else
        {
            imgvBomHome.setImageResource(R.mipmap.icon_bom_unselected_home);
            textBomHome.setTextColor(getResources().getColor(R.color.cys_bom_un_select));
        }
    }

    private void addHomeFragment()
    {
        fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Tabs restored after a recreation are picked up and hidden, and home is added only when
        // it was not restored.
        for (Fragment fragment : fragmentManager.getFragments())
        {
            if (fragment instanceof CysHomeFragment)
            {
                homeFragment = (CysHomeFragment) fragment;
            }
            else if (fragment instanceof CysGoAppointFragment)
            {
                goAppointFragment = (CysGoAppointFragment) fragment;
            }
            else if (fragment instanceof CysMyAppointFragment)
            {
                myAppointFragment = (CysMyAppointFragment) fragment;
            }
        }
        hideFragments(transaction);
        // Example: if the activity was recreated while "my appoint" was visible, that fragment is
        // picked up and hidden here, and the restored home fragment is shown again without adding
        // a second copy.
        if (homeFragment == null)
        {
            homeFragment = new CysHomeFragment();
            transaction.add(R.id.fragment_cys_content, homeFragment);
        }
        transaction.show(homeFragment)
                .commit();

        // Only the home button is coloured here. The other two tabs keep whatever look the layout
        // gives them until the first tab switch.
        updateHomeTab(true);
    }

    private void updateGoAppointTab(boolean isTabSelected)
    {
        if (isTabSelected)
        {
            imgvBomGoAppoint.setImageResource(R.mipmap.icon_bom_selected_go_appont);
            textBomGoAppoint.setTextColor(getResources().getColor(R.color.theme_cys_green));
        }
        else
        {
            imgvBomGoAppoint.setImageResource(R.mipmap.icon_bom_unselected_go_appont);
            textBomGoAppoint.setTextColor(getResources().getColor(R.color.cys_bom_un_select));
        }
    }

    private void selectHome()
    {
        // Returns without doing anything when home already exists and is visible, so tapping the
        // current tab costs no transaction.
        if (homeFragment == null || homeFragment.isHidden())
        {
            updateHomeTab(true);
            updateGoAppointTab(false);
            updateMyAppointTab(false);

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            hideFragments(transaction);

            if (homeFragment == null)
            {
                homeFragment = new CysHomeFragment();
                transaction.add(R.id.fragment_cys_content, homeFragment);
            }
            transaction.show(homeFragment);
            transaction.commit();
        }
    }

    private void updateMyAppointTab(boolean isTabSelected)
    {
        if (isTabSelected)
        {
            imgvBomMyAppoint.setImageResource(R.mipmap.icon_bom_selected_my_appoint);
            textBomMyAppoint.setTextColor(getResources().getColor(R.color.theme_cys_green));
        }
        else
        {
            imgvBomMyAppoint.setImageResource(R.mipmap.icon_bom_unselected_my_appoint);
            textBomMyAppoint.setTextColor(getResources().getColor(R.color.cys_bom_un_select));
        }
    }

    /**
     * Example: starting on home, the first tap here finds goAppointFragment null, recolours the
     * tabs, hides home, adds a new fragment and shows it. A second tap sees it visible and does
     * nothing, while tapping home again finds home hidden and swaps back.
     */
    private void selectGoAppoint()
    {
        if (goAppointFragment == null || goAppointFragment.isHidden())
        {
            updateHomeTab(false);
            updateGoAppointTab(true);
            updateMyAppointTab(false);

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            hideFragments(transaction);

            if (goAppointFragment == null)
            {
                goAppointFragment = new CysGoAppointFragment();
                transaction.add(R.id.fragment_cys_content, goAppointFragment);
            }
            transaction.show(goAppointFragment);
            transaction.commit();
        }
    }

    /**
     * Follows the same pattern as selectGoAppoint. The fragment is created on first use and from
     * then on only hidden and shown.
     */
    private void selectMyAppoint()
    {
        if (myAppointFragment == null || myAppointFragment.isHidden())
        {
            updateHomeTab(false);
            updateGoAppointTab(false);
            updateMyAppointTab(true);

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            hideFragments(transaction);

            if (myAppointFragment == null)
            {
                myAppointFragment = new CysMyAppointFragment();
                transaction.add(R.id.fragment_cys_content, myAppointFragment);
            }
            transaction.show(myAppointFragment);
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Tab switches never add to the back stack, so this usually finds nothing to pop and the
        // activity finishes rather than returning to a previous tab.
        if (!getSupportFragmentManager().popBackStackImmediate())
        {
            // There is no fragment in stack, so call super finish activity.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected BasePresenter getPresenter()
    {
        // No presenter is attached to this screen. All its state lives in the fragments and the
        // fields above.
        return null;
    }
}
