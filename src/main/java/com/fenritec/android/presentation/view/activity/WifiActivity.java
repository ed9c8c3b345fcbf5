/*
 * Hosts the wifi screens (a main fragment, a search fragment and a search-result fragment) in
 * fl_content and serves as their SearchListener. Fragments call switchFragment with one of three
 * tags, which swaps the content and records the step on the back stack. putData and getData read
 * and write a shared map that survives configuration changes through
 * onRetainCustomNonConfigurationInstance. Back and up pop that stack before leaving the activity.
 */
package com.fenritec.android.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.presentation.view.base.BaseMenuActivity;
import com.fenritec.android.presentation.view.fragment.WifiMainFragment;
import com.fenritec.android.presentation.view.fragment.WifiSearchFragment;
import com.fenritec.android.presentation.view.fragment.WifiSearchResultFragment;
import com.fenritec.android.presentation.view.fragment.SearchListener;

import java.util.HashMap;

/**
 * 功能：wifi
 */
public class WifiActivity extends BaseMenuActivity implements SearchListener {


    public static Intent createIntent(Context context) {
        return new Intent(context, WifiActivity.class);
    }

    /**
     * Set in onCreate before any fragment can call putData or getData. It is handed to the next
     * instance on a configuration change and read back through
     * getLastCustomNonConfigurationInstance.
     */
    HashMap<String, Object> fragmentData;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.fl_content)
    FrameLayout mContent;//显示内容的view


    WifiMainFragment mainFragment; //主页面
    WifiSearchFragment searchFragment; //搜索页面
    WifiSearchResultFragment searchResultFragment;//搜索结果页面

    /**
     * Only mainTag is used as a fragment-manager tag, when adding and when restoring; the other
     * two only pick a branch in showFragment.
     */
    String mainTag = "MAIN_TAG";
    String searchTag = "SEARCH_TAG";
    String resultTag = "RESULT_TAG";

    /**
     * Each switch replaces whatever is in fl_content and adds the change to the back stack, so
     * back returns to the previous screen. Main and search reuse the instances held in the fields,
     * but the result screen gets a new fragment each time. An unknown tag does nothing.
     */
    private void showFragment(String fragmentTag) {
        if (mainTag.equals(fragmentTag)) {
            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fl_content, mainFragment).commit();
        } else if (searchTag.equals(fragmentTag)) {
            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fl_content, searchFragment).commit();
        } else if (resultTag.equals(fragmentTag)) {
            getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fl_content, searchResultFragment = new WifiSearchResultFragment()).commit();
        }
    }

    /**
     * 初始化页面
     */
    private void initFragments() {
        mainFragment = new WifiMainFragment();
        searchFragment = new WifiSearchFragment();

        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        // Added without addToBackStack, so popping can never remove the main screen; once the
        // stack is empty, back leaves the activity.
        fm.add(R.id.fl_content, mainFragment, mainTag);
        fm.show(mainFragment);
        fm.commit();
    }


    @Override
    public void switchFragment(String fragmentTag) {
        showFragment(fragmentTag);
    }

    @Override
    public void putData(String key, Object value) {
        fragmentData.put(key, value);
    }

    @Override
    public Object getData(String key) {
        return fragmentData.get(key);
    }

    @Override
    public void onBackPressed() {
        // Each switchFragment call adds one entry, so for example main then search then result
        // needs three back presses to leave: two pops and then super.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.wifi);
        // Non-null only when this instance replaces one destroyed by a configuration change that
        // returned the map.
        fragmentData = (HashMap<String, Object>) getLastCustomNonConfigurationInstance();
        if (fragmentData == null) {
            fragmentData = new HashMap<>();
        }
        // On recreation the fragment manager restores the fragments itself, so the main one is
        // found by its tag. The search fragment was added without a tag, so a fresh instance is
        // made for later switches, and searchResultFragment stays null until the next switch to
        // the result screen.
        if (savedInstanceState == null) {
            initFragments();
        } else {
            mainFragment = (WifiMainFragment) getSupportFragmentManager().findFragmentByTag(mainTag);
            searchFragment = new WifiSearchFragment();
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return fragmentData;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is routed through onBackPressed, so it steps back through the wifi screens before
            // closing the activity.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
