/*
 * Shows a scrolling list of name/URL entries read from a bundled JSON asset. onCreate first fills
 * urlItems through loadUrlItems. setupViews then makes the toolbar the action bar and hands that
 * list to a GovFirstYantianAdapter laid out by a vertical LinearLayoutManager. Other screens open
 * it through start, and the up arrow or the back key closes it.
 */
package com.fenritec.android.ui.activity.govoffice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenritec.android.R;
import com.fenritec.android.YtSmartApplication;
import com.fenritec.android.model.entity.NameUrlStruct;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.ui.activity.BaseActivity2;
import com.fenritec.android.ui.adapter.GovFirstYantianAdapter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * function:第一次到盐田
 *
 */
public class FirstYanTianActivity extends BaseActivity2 {

    /**
     * Assigned by FirstYanTianActivity$$ViewBinder.bind and set back to null by its unbind; the
     * same holds for recyclerView.
     */
    @Bind(R.id.toolbar)
    public Toolbar toolbar;

    @Bind(R.id.recycler_list)
    public RecyclerView recyclerView;

    private GovFirstYantianAdapter adapter;
    private List<NameUrlStruct> urlItems;

    /**
     * Uses toolbar and recyclerView directly, and the adapter receives whatever list urlItems
     * refers to when this runs.
     */
    private void setupViews() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        adapter =new GovFirstYantianAdapter(this,urlItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }
    /**
     * function : start
     **/
    public static  void  start(Context context){
        Intent intent =new Intent(context,FirstYanTianActivity.class);
        context.startActivity(intent);
    }

    /**
     * Reads the whole asset with access mode 2, AssetManager's streaming mode, and joins the lines
     * without separators, which JSON tolerates. It parses the text with org.json and converts it
     * with Gson into NameUrlStruct objects. On any exception urlItems stays the empty list made
     * first, so the screen shows no rows instead of holding null.
     */
    private void loadUrlItems() {
        Gson gson=new Gson();
        urlItems =new ArrayList<>();
        try{
            StringBuilder buf = new StringBuilder();
            Context ctx=YtSmartApplication.getContext();
             InputStream json = ctx.getAssets().open("data/work_gov_first_yantian.json",2);
            BufferedReader in =new BufferedReader(new InputStreamReader(json, "UTF-8"));
            String str;
            while (( str = in.readLine())!=null){
                buf.append(str);
            }
            in.close();
            JSONArray jsonArray =new JSONArray(buf.toString());
            urlItems =gson.fromJson(jsonArray.toString(),new TypeToken<List<NameUrlStruct>>(){}.getType());
        }catch (Exception e){
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first_yan_tian;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: setupViews builds the adapter from urlItems, so calling it first
        // would give the adapter null.
        loadUrlItems();
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // The up arrow ends the activity and returns at once, without passing the item to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return false;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // A back press first pops a fragment from this activity's back stack. The screen closes
        // through the default behaviour only when nothing was popped.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }


    }
}
