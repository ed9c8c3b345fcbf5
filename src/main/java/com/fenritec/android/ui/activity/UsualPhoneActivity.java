/*
 * Common-phone screen with two states sharing one title view: a catalog scroll view of six
 * entries, and a phone list. Each catalog click forwards to one UsualPhonePresenter method. The
 * presenter answers through PhoneView.showPhones, which swaps the catalog for the RecyclerView and
 * sets the title to the city code. The title text also records the state: "常用电话" means the catalog
 * and anything else means the list. So back and up first return from the list to the catalog
 * before leaving.
 */
package com.fenritec.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.UsualPhone;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.UsualPhonePresenter;
import com.fenritec.android.ui.adapter.UsualPhoneAdapter;
import com.fenritec.android.view.PhoneView;

import java.util.List;

public class UsualPhoneActivity extends BaseActivity2 implements PhoneView {
	
	@Bind(R.id.toolbar)
	public Toolbar toolbar;
	@Bind(R.id.text_title)
	public TextView textTitle;
	@Bind(R.id.view_phone_catalog)
	public ScrollView viewPhoneCatalog;
	@Bind(R.id.recycler_phone_list)
	public RecyclerView recyclerPhoneList;
	
	private UsualPhonePresenter presenter;
	private UsualPhoneAdapter adapter;

	public static void start(Context context) {
		Intent intent = new Intent(context, UsualPhoneActivity.class);
		context.startActivity(intent);
	}

	private void initViews(Context context) {

		//设置 toolbar
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		
		presenter = new UsualPhonePresenter(this, this);
		// The adapter starts empty and gets data only through showPhones.
		adapter = new UsualPhoneAdapter(this);
		
		//设置适配器
		recyclerPhoneList.setLayoutManager(new LinearLayoutManager(this));
		recyclerPhoneList.setAdapter(adapter);
	}
	
    /**
     * 显示电话列表
     */
    @Override
    public void showPhones(List<UsualPhone> phones, String cityCode) {
    	// The city code in the title is what onBackPressed and onOptionsItemSelected later test to
    	// tell the list state from the catalog.
    	textTitle.setText(cityCode);
    	viewPhoneCatalog.setVisibility(View.GONE);
    	recyclerPhoneList.setVisibility(View.VISIBLE);
    	
    	// The whole list is handed over and redrawn with notifyDataSetChanged, without item-level
    	// change events.
    	adapter.setPhones(phones);
    	adapter.notifyDataSetChanged();
    }
	
	/**
	 * Reverses showPhones. Putting the title back to "常用电话" is what marks the catalog state for
	 * the back and up handling.
	 */
	private void showPhoneCatalog(){
		viewPhoneCatalog.setVisibility(View.VISIBLE);
    	recyclerPhoneList.setVisibility(View.GONE);
    	textTitle.setText("常用电话");
	}

	@Override
	protected BasePresenter getPresenter() {
		return presenter;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_usual_phone;
	}
	
	@Override
	public void onBackPressed() {
		// Fragments are popped first. With the list showing, the first back returns to the catalog
		// and the second leaves the screen.
		boolean handled = getSupportFragmentManager().popBackStackImmediate();
		if (!handled) {
			if(textTitle.getText().toString().equals("常用电话")){
				super.onBackPressed();
			}else{
				showPhoneCatalog();
			}
		}
	}

    @OnClick(R.id.phone_bjjj)
    public void onClickBjjj() {
        presenter.callPolice();
    }

    @OnClick(R.id.phone_txkf)
    public void onClickTxkf() {
        presenter.callCustomerService();
    }

    @OnClick(R.id.phone_ytqqzdh)
    public void onClickYtqqzdh() {
        presenter.callCountyHelpline();
    }

    @OnClick(R.id.phone_tsjb)
    public void onClickTsjb() {
        presenter.reportComplaint();
    }

    @OnClick(R.id.phone_tlhk)
    public void onClickTlhk() {
        presenter.callRailwayAviation();
    }

    @OnClick(R.id.phone_kdkf)
    public void onClickKdkf() {
        presenter.callExpressService();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Same title test as onBackPressed, so the up arrow finishes only from the catalog and
			// otherwise returns to it.
			if(textTitle.getText().toString().equals("常用电话")){
				finish();
			}else{
				showPhoneCatalog();
			}
			break;
		default:
			break;
		}

		// The superclass result is returned in every case, including after the home item was
		// handled above.
		return super.onOptionsItemSelected(item);
	}
}
