/*
 * Hosts a three-screen bicycle flow in one content frame: a main screen, a search screen and a
 * result screen, switched through the SearchListener calls that the fragments make. showFragment
 * swaps the frame's content by tag and records each switch on the back stack, so back and the
 * toolbar home button step through earlier screens before leaving. putValue and getValue give the
 * fragments a shared key-value map that lives only as long as this activity instance.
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
import com.fenritec.android.presentation.view.fragment.BicycleMainFragment;
import com.fenritec.android.presentation.view.fragment.BicycleSearchFragment;
import com.fenritec.android.presentation.view.fragment.BicycleSearchResultFragment;
import com.fenritec.android.presentation.view.fragment.SearchListener;

import java.util.HashMap;

public class BicycleActivity extends BaseMenuActivity implements SearchListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.fl_content)
    FrameLayout mContent;

    BicycleMainFragment mainFragment;
    BicycleSearchFragment searchFragment;
    BicycleSearchResultFragment resultFragment;
    /**
     * Tags compared by switchFragment; only mainTag is also attached to a fragment, in
     * initFragments.
     */
    String mainTag = "MAIN_TAG";
    String searchTag = "SEARCH_TAG";
    String resultTag = "RESULT_TAG";

    /**
     * Created in onCreate before any fragment is added, so the fragments can call putValue and
     * getValue. Each onCreate starts a new empty map, so values are not kept across recreation.
     */
    HashMap<String, Object> params;


    public static Intent createIntent(Context context) {
        return new Intent(context, BicycleActivity.class);
    }


    /**
     * Replaces whatever fills fl_content and pushes the transaction, so back returns to the
     * previous screen. The main and search screens reuse the instances from initFragments, while
     * each switch to results builds a new result fragment. An unknown tag does nothing.
     */
    private void switchFragment(String seTag) {

        if (mainTag.equals(seTag)) {
            this.getSupportFragmentManager().beginTransaction().addToBackStack(null)
                            .replace(R.id.fl_content, mainFragment).commit();
        } else if (searchTag.equals(seTag)) {
            this.getSupportFragmentManager().beginTransaction().addToBackStack(null)
                            .replace(R.id.fl_content, searchFragment).commit();
        } else if (resultTag.equals(seTag)) {
            this.getSupportFragmentManager().beginTransaction().addToBackStack(null)
                            .replace(R.id.fl_content, resultFragment = new BicycleSearchResultFragment()).commit();
        }
    }

    private void initFragments() {
        mainFragment = new BicycleMainFragment();
        searchFragment = new BicycleSearchFragment();


        // Skips the initial add when a fragment with mainTag already exists, as after the fragment
        // manager restores state on recreation. This add is not put on the back stack, so back
        // from the main screen falls through to finishing.
        if (this.getSupportFragmentManager().findFragmentByTag(mainTag) == null) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fl_content, mainFragment, mainTag).show(mainFragment);
            transaction.commit();
        }
    }

    @Override
    public void showFragment(String seTag) {
        switchFragment(seTag);
    }

    @Override
    public void putValue(String key, Object value) {
        params.put(key, value);
    }

    @Override
    public Object getValue(String key) {
        return params.get(key);
    }


    @Override
    public void onBackPressed() {
        // popBackStackImmediate returns false when no switch is left to undo; only then does the
        // default back handling run.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bicycle);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.bicycle);

        params = new HashMap<>();
        initFragments();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Up is routed through onBackPressed so it behaves exactly like back, one screen at a
        // time.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
