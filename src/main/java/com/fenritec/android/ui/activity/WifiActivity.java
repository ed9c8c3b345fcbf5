/*
 * Wi-Fi screen that sets up a toolbar with an up arrow and no title, hosts a WifiFragment in
 * fragment_content, and opens WifiHelpActivity once the help ripple finishes. onCreate runs super
 * first and then initView, which reads the toolbar and rippleHelp fields, so they must already be
 * bound by then. Permission results either start Baidu location or tell the held fragment to
 * cancel its connect.
 */
package com.fenritec.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;

import com.baidu.fenritec.utils.BDLocationUtil;
import com.fenritec.android.R;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.ui.component.RippleLayout;
import com.fenritec.android.ui.fragment.WifiFragment;
import com.fenritec.android.util.PermissionUtil;

public class WifiActivity extends BaseActivity2 {

    @Bind(R.id.toolbar)
    public Toolbar toolbar;

    @Bind(R.id.ripple_help)
    public RippleLayout rippleHelp;

    private WifiFragment fragment;

    private Context context;

    /**
     * Opens this screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, WifiActivity.class));
    }

    /**
     * No presenter is used by this screen.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi;
    }

    /**
     * Back first pops the fragment back stack, and the activity handles it only when nothing was
     * popped. The WifiFragment added in initView is not put on the back stack, so it is never
     * popped here.
     */
    @Override
    public void onBackPressed() {
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the activity; the item still goes on to super, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only permission requests accepted by PermissionUtil.hasPermissions are handled here: a
        // grant starts location through BDLocationUtil, and a denial cancels the fragment's
        // pending connect.
        if (PermissionUtil.hasPermissions(permissions)) {
            if (PermissionUtil.isGranted(permissions, grantResults)) {
                BDLocationUtil.startLoaction();
            } else {
                if (fragment != null) {
                    fragment.cancelConnect();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initView(Context context) {
        this.context = context;

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        rippleHelp.setOnRippleCompleteListener(new RippleLayout.OnRippleCompleteListener() {
            @Override
            public void onRippleComplete(RippleLayout view) {
                WifiHelpActivity.start(WifiActivity.this);
            }
        });

        // The fragment is kept in a field so permission results can reach it. A restored one is
        // reused.
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        // A null lookup also fails instanceof, so a first launch always adds a new fragment.
        if (existing instanceof WifiFragment) {
            fragment = (WifiFragment) existing;
        } else {
            fragment = new WifiFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_content, fragment)
                    .show(fragment)
                    .commit();
        }
    }

}
