/*
 * Runs the main screen: a toolbar with a navigation drawer, a paged ViewPager and a bottom bar of
 * four tab buttons. Tab clicks, page changes and taps on the drawer header all go to a
 * MainPresenter, which is given this activity as its MainView. The MainView methods here highlight
 * one tab and switch the pager, and showUser fills the drawer header. onCreate binds views before
 * building the presenter, and it sets up the drawer and pager before presenter.start(), so any
 * view call start makes finds them ready.
 */
package com.fenritec.android.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenritec.android.R;
import com.fenritec.android.data.entity.User;
import com.fenritec.android.presentation.navigation.Navigator;
import com.fenritec.android.presentation.presenter.MainPresenter;
import com.fenritec.android.presentation.view.MainView;
import com.fenritec.android.presentation.view.adapter.MainPagerAdapter;
import com.fenritec.android.presentation.view.base.BaseActivity;
import com.fenritec.android.presentation.view.component.CircleImageView;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener ,ViewPager.OnPageChangeListener,View.OnClickListener,MainView{

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.btn_myvoice)
    Button btnMyvoice;

    @Bind(R.id.btn_mygov)
    Button btnMygov;

    @Bind(R.id.btn_myliv)
    Button btnMyliv;

    @Bind(R.id.btn_mypay)
    Button btnMypay;

    @Bind(R.id.ll_bottom_bar)
    LinearLayout llBottomBar;

    @Bind(R.id.vp_main)
    ViewPager vpMain;

    @Bind(R.id.nav_view)
    NavigationView navView;

    MainPagerAdapter pagerAdapter;

    NavDrawerToggle drawerToggle;

    CircleImageView navHeadImage;
    TextView navLoginText;

    MainPresenter presenter;

    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    /**
     * SINGLE_TOP with CLEAR_TOP removes activities above an existing MainActivity in the task and
     * reuses it, delivering the intent to onNewIntent instead of creating a second copy.
     */
    public static Intent newIntent(Context context){
        Intent i =  new Intent(context,MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        presenter = new MainPresenter(this);
        basePresenter = presenter;
        initialize(savedInstanceState);
    }

    @Override
    public void registerEvents() {
        // Registers this activity with the shared Navigator instance; unregisterEvents removes the
        // same registration.
        Navigator.getInstance().register(this);
    }

    @Override
    public void unregisterEvents() {
        Navigator.getInstance().unregister(this);
    }

    private void initialize(Bundle savedInstanceState){
        setupDrawerAndPager(savedInstanceState);
        presenter.start();

    }


    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            // A second back press within two seconds leaves the app.
            if (backPressedOnce) {
                super.onBackPressed();
            } else {
                backPressedOnce = true;
                Toast.makeText(this, R.string.oncemore_exit, Toast.LENGTH_SHORT).show();
                // The delayed runnable clears the flag after 2000 ms, so a second press at 1.5 s
                // exits, while one at 2.5 s only shows the toast again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            }

        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu stays empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // action_settings is consumed with no action; any other id falls through to the default
        // handling.
        if (item.getItemId() == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Only the feedback item starts a screen. Every item closes the drawer, and returning true
        // marks the tapped item as selected.
        if (item.getItemId() == R.id.nav_feedback) {
           startActivity(FeedBackActivity.createIntent(this));
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    private void setupDrawerAndPager(Bundle savedInstanceState){
        setSupportActionBar(toolbar);
        // The toggle is built from this activity, the drawer, the toolbar and the nav view, and it
        // is set as the drawer's listener so it receives open, close and slide events.
        drawerToggle = new NavDrawerToggle(
                this,
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close,
                navView
        );
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navView.setNavigationItemSelectedListener(this);
        navView.setItemBackgroundResource(R.drawable.menu_nav_item);

        navView.setBackgroundColor(this.getResources().getColor(R.color.nav_menu_gray));


        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        vpMain.setAdapter(pagerAdapter);
        vpMain.addOnPageChangeListener(this);
        pagerAdapter.notifyDataSetChanged();
        // A limit of 3 keeps up to three pages on each side of the current one alive, so moving
        // among pages 0 to 3, the ones the tabs use, destroys none of them.
        vpMain.setOffscreenPageLimit(3);

        // Index 0 is the NavigationView's first header. Its image and its login text share this
        // activity's onClick.
        View headView = navView.getHeaderView(0);
        navHeadImage = (CircleImageView) headView.findViewById(R.id.iv_nav_head);

        navLoginText = (TextView)headView.findViewById(R.id.tv_nav_login);
        navHeadImage.setOnClickListener(this);
        navLoginText.setOnClickListener(this);
    }
    boolean backPressedOnce = false;

    /**
     * Called by the ViewBinder's debouncing listener. Each of the four click methods only reports
     * the tap to the presenter and changes no view itself.
     */
    @OnClick(R.id.btn_myvoice)
    void click_btn_myvoc(){
    presenter.onVoiceTabClicked();

    }

    @OnClick(R.id.btn_mygov)
    void click_btn_mygov(){
        presenter.onGovTabClicked();

    }

    @OnClick(R.id.btn_myliv)
    void click_btn_myliv(){
        presenter.onLifeTabClicked();

    }

    @OnClick(R.id.btn_mypay)
    void click_btn_mypay(){
        presenter.onPayTabClicked();

    }

    /**
     * Returns all four buttons to gray text with their unselect icon in the top compound-drawable
     * slot, so a show method can then highlight exactly one.
     */
    private void resetTabColors(){

        btnMyvoice.setTextColor(this.getResources().getColor(R.color.colorGray));
        btnMyvoice.setCompoundDrawablesWithIntrinsicBounds(null,this.getResources().getDrawable(R.drawable.myvoice_unselect),null,null);

        btnMygov.setTextColor(this.getResources().getColor(R.color.colorGray));
        btnMygov.setCompoundDrawablesWithIntrinsicBounds(null,this.getResources().getDrawable(R.drawable.mygov_unselect),null,null);

        btnMyliv.setTextColor(this.getResources().getColor(R.color.colorGray));
        btnMyliv.setCompoundDrawablesWithIntrinsicBounds(null,this.getResources().getDrawable(R.drawable.mylife_unselect),null,null);

        btnMypay.setTextColor(this.getResources().getColor(R.color.colorGray));
        btnMypay.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.mypay_unselect),null,null);
    }

    /**
     * Each show method resets the tabs, colours one button blue with its select icon, then moves
     * the pager. Tabs map to pages as voice 0, gov 1, life 2, pay 3.
     */
    @Override
    public void showVoiceTab(){

        resetTabColors();

            btnMyvoice.setTextColor(this.getResources().getColor(R.color.colorBlueLight));
            btnMyvoice.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.myvoice_select),null,null);
            vpMain.setCurrentItem(0);

    }

    @Override
    public void showGovTab(){
        resetTabColors();

        btnMygov.setTextColor(this.getResources().getColor(R.color.colorBlueLight));
        btnMygov.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.mygov_select),null,null);

        vpMain.setCurrentItem(1);

    }
    @Override
    public void showLifeTab(){

        resetTabColors();

            btnMyliv.setTextColor(this.getResources().getColor(R.color.colorBlueLight));
            btnMyliv.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.mylife_select),null,null);

        vpMain.setCurrentItem(2);

    }

    @Override
    public void showPayTab(){
        resetTabColors();
            btnMypay.setTextColor(this.getResources().getColor(R.color.colorBlueLight));
            btnMypay.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.mypay_select),null,null);
        vpMain.setCurrentItem(3);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Fires for swipes and also for setCurrentItem calls that change the page. The index
        // follows the same 0 to 3 mapping as the show methods.
        presenter.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void showUser(User user) {
        if(user!=null){
            navLoginText.setText(user.getNickname());
            // The image is captured as it looks now, so later changes to navHeadImage do not reach
            // the toolbar icon.
            toolbar.setNavigationIcon(captureViewDrawable(navHeadImage));
        }
        else{
            navLoginText.setText(R.string.nav_head);
        }
    }

    // Renders the view into a bitmap scaled to 6/11 of its measured size.
    private Drawable captureViewDrawable(View v) {
        // The view must already be measured with a nonzero size, because createBitmap rejects a
        // zero width or height. eraseColor(0) leaves unpainted pixels transparent.
        Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        b.eraseColor(0);
        Canvas c = new Canvas(b);
        v.draw(c);
        // The integer maths multiplies before dividing: a 110 px side gives 660/11 = 60, and a 100
        // px side gives 600/11 = 54 after truncation.
        return new BitmapDrawable(getResources(), scaleBitmap(b, (v.getMeasuredWidth()*6/11), (v.getMeasuredHeight()*6/11)));
    }
    /**
     * Scales each axis by the ratio of new size to old, for example 60/110 ≈ 0.545. It recycles
     * the input, so the caller must not use the bitmap it passed in afterwards. The false flag
     * turns off bilinear filtering.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();


        Matrix m = new Matrix();
        m.postScale((float)newWidth/w, (float)newHeight/h);

        Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, false);
        bitmap.recycle();

        return b;
    }

    @Override
    public void onClick(View v) {
        // The header image and the login text lead to the same presenter call; other ids are
        // ignored.
        switch(v.getId()){
            case R.id.iv_nav_head:
            case R.id.tv_nav_login:
                presenter.onNavHeadClicked();
                break;
        }
    }

}
