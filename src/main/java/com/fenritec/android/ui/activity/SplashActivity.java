/*
 * Shows the splash layout and asks ApplicationRecordPresenter to load the application record. When
 * the presenter reports back through onRefresh, the splash opens MainActivity and finishes itself.
 */
package com.fenritec.android.ui.activity;

import android.os.Bundle;

import com.fenritec.android.R;
import com.fenritec.android.presenter.ApplicationRecordPresenter;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.RefreshView;

/**
 * 欢迎界面
 */
public class SplashActivity extends BaseActivity implements RefreshView {
	
	private ApplicationRecordPresenter presenter;

	private void navigateToMain() {
		MainActivity.start(context);
		// Finishing removes the splash from the back stack, so pressing back on the main screen
		// does not come back here.
		finish();
	}


	@Override
	public void onRefresh() {
		navigateToMain();
	}
	

	@Override
	protected BasePresenter createPresenter() {
		return presenter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		presenter = new ApplicationRecordPresenter(this, this);
		presenter.loadApplicationRecord();
	}
}
