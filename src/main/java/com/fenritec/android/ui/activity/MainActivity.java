/*
 * Runs the main screen. Five tabs share one container: each tab's fragment is created on first
 * use, then hidden and shown instead of replaced, and the bottom bar, title and search button are
 * updated to match. A side drawer shows the user's name and photo and an unread-message badge, and
 * routes menu picks to other screens. Location flows from a permission check through the location
 * callbacks onSuccess or onField into WeatherPresenter, which reports back through showWeather or
 * showWeatherError. The locationPending flag carries an unfinished request across pause and
 * resume. initViews must finish during onCreate because onResume and onDestroy use the objects it
 * creates.
 */
package com.fenritec.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.fenritec.utils.BDLocationHandle;
import com.baidu.fenritec.utils.BDLocationUtil;
import com.fenritec.android.R;
import com.fenritec.android.model.account.FeatureRouter;
import com.fenritec.android.model.account.PushMessageManager;
import com.fenritec.android.model.account.StatEvents;
import com.fenritec.android.model.account.UserHeadPhotoManager;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.model.entity.vo.weather.WeatherVo;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.presenter.PushRegistrationPresenter;
import com.fenritec.android.presenter.WeatherPresenter;
import com.fenritec.android.presenter2.ProfilePresenter;
import com.fenritec.android.ui.component.CircleImageView;
import com.fenritec.android.ui.component.ProgressWheel;
import com.fenritec.android.ui.fragment.HomePageFragment;
import com.fenritec.android.ui.fragment.InfoFragment;
import com.fenritec.android.ui.fragment.MoFragment;
import com.fenritec.android.ui.fragment.PeopleFragment;
import com.fenritec.android.ui.fragment.SearchAppFragment;
import com.fenritec.android.ui.fragment.WorkFragment;
import com.fenritec.android.util.DelayUtil;
import com.fenritec.android.util.PermissionUtil;
import com.fenritec.android.util.ScreenUtil;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.view.CompleteView;
import com.fenritec.android.view.LifecycleView;
import com.fenritec.android.view.WeatherView;

import java.util.List;

/**
 * Beyond the drawer menu listener, the activity receives location results, unread-count
 * completion, weather results and view lifecycle notices from the objects it creates.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener,
        BDLocationHandle.OnLocationRecive, CompleteView, WeatherView, LifecycleView {

    @Bind(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @Bind(R.id.nav_view)
    public NavigationView navView;
    private RelativeLayout navHeader;
    private CircleImageView headerImage;
    /**
     * All three views come from the drawer header or menu action view in initViews, not from
     * ButterKnife, so they stay null until initViews runs.
     */
    private TextView nameText, verifyText, msgNumText;

    @Bind(R.id.linear_bottom_bar) // 底部导航栏
    public LinearLayout linearBottomBar;
    @Bind(R.id.text_title) // 顶部标题
    public TextView textTitle;
    @Bind(R.id.imgv_mo_phone)
    public ImageView imgvMoPhone;
    @Bind(R.id.imgv_search)
    public ImageView imgvSearch;
    @Bind(R.id.imgv_home)
    public ImageView imgvHome;
    @Bind(R.id.imgv_people)
    public ImageView imgvPeople;
    @Bind(R.id.imgv_info)
    public ImageView imgvInfo;
    @Bind(R.id.imgv_mo)
    public ImageView imgvMo;
    @Bind(R.id.imgv_work)
    public ImageView imgvWork;
    @Bind(R.id.text_home)
    public TextView textHome;
    @Bind(R.id.text_people)
    public TextView textPeople;
    @Bind(R.id.text_info)
    public TextView textInfo;
    @Bind(R.id.text_mo)
    public TextView textMo;
    @Bind(R.id.text_work)
    public TextView textWork;

    @Bind(R.id.relative_weather_click) // 点击事件
    public RelativeLayout relativeClick;
    @Bind(R.id.progress_wheel_temp)
    public ProgressWheel wheelTemp;
    @Bind(R.id.relative_temp)
    public RelativeLayout relativeTemp;
    @Bind(R.id.imgv_weather)
    public ImageView imgvWeather;
    @Bind(R.id.text_temp_up)
    public TextView textTempUp;
    @Bind(R.id.text_temp_down)
    public TextView textTempDown;

    /**
     * Holds this activity itself and is passed as the Context to the router and the system service
     * lookup.
     */
    private Context appContext;
    private FragmentManager fragmentManager;
    private HomePageFragment homeFragment;
    private PeopleFragment peopleFragment;
    private InfoFragment infoFragment;
    private MoFragment moFragment;
    private WorkFragment workFragment;

    private ProfilePresenter profilePresenter;
    private PushRegistrationPresenter pushPresenter;
    private WeatherPresenter weatherPresenter;
    /**
     * Created in initViews and registered only between onResume and onPause, so location callbacks
     * arrive only while the activity is resumed.
     */
    private BDLocationHandle locationHandle;
    /**
     * The first entry of the last non-empty weather list. It stays null until one arrives, and
     * while it is null a weather tap requests location instead of opening WeatherActivity.
     */
    private WeatherVo weather;
    // 再按一次退出
    private boolean exitPending = false;
    /**
     * True while a location request has been started and no result has arrived yet.
     */
    private boolean locationPending = false;

    /**
     * Starts this activity with a plain explicit intent and no extras or flags. pContext must be
     * able to start activities.
     */
    public static void start(final Context pContext) {
        pContext.startActivity(new Intent(pContext, MainActivity.class));
    }

    /**
     * ButterKnife.bind must come before initViews because initViews reads navView, drawerLayout
     * and the other bound fields.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        initViews();
        StatEvents.logHomeTab(this);
    }

    /**
     * profilePresenter is assigned in initViews.
     */
    @Override
    protected BasePresenter createPresenter() {
        // Returns whatever the field holds at call time. If the base class calls this before
        // initViews has run, it gets null.
        return profilePresenter;
    }

    /**
     * Starts a location request only when the permission check returns true, and marks it pending
     * so onResume can restart it. Otherwise nothing starts here, and a later location grant
     * reported to onRequestPermissionsResult starts it.
     */
    public void startLocation() {
        if (PermissionUtil.checkLocationPermission(this)) {
            locationPending = true;
            BDLocationUtil.startLoaction();
        }
    }

    public void openDrawer() {
        drawerLayout.openDrawer(navView);
    }

    /**
     * GONE removes the weather block from layout as well as hiding it.
     */
    public void setWeatherVisible(final boolean pVisible) {
        if (pVisible) {
            relativeClick.setVisibility(View.VISIBLE);
        } else {
            relativeClick.setVisibility(View.GONE);
        }
    }

    public void setMoPhoneVisible(final boolean pVisible) {
        if (pVisible) {
            imgvMoPhone.setVisibility(View.VISIBLE);
        } else {
            imgvMoPhone.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the branch by the kind of permission in the result rather than by requestCode. A
     * location grant starts location. A location denial goes through onField, which loads default
     * weather if the home tab is showing. A storage grant retries the publish action on the Mo
     * tab. super is called last, after the activity's own handling.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           @NonNull final String[] permissions,
                                           @NonNull final int[] grantResults) {
        if (PermissionUtil.isLocationPermission(permissions)) {
            if (PermissionUtil.isLocationGranted(permissions, grantResults)) {
                locationPending = true;
                BDLocationUtil.startLoaction();
            } else {
                onField(getString(R.string.toast_msg_location_permission));
            }
        } else if (PermissionUtil.isStoragePermission(permissions)) {
            if (PermissionUtil.isStorageGranted(permissions, grantResults)) {
                if (moFragment != null) {
                    moFragment.onPublishClick();
                }
            } else {
                ToastUtil.show(this, "读取手机存储权限被限制，无法打开相册");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * This getter and the next three return imgvSearch's layout position relative to its parent
     * and its size in pixels. Before the first layout pass they are 0.
     */
    public int getSearchLeft() {
        return imgvSearch.getLeft();
    }

    public int getSearchTop() {
        return imgvSearch.getTop();
    }

    public int getSearchWidth() {
        return imgvSearch.getWidth();
    }

    public int getSearchHeight() {
        return imgvSearch.getHeight();
    }

    /**
     * Order matters. The screen width is stored first, then the drawer header and menu views are
     * looked up and the home tab is committed. Only then are the presenters created and location
     * started. onResume relies on pushPresenter and locationHandle already existing.
     */
    private void initViews() {
        // Measures the default display in pixels and stores the width in ScreenUtil for other code
        // to read.
        appContext = this;
        final WindowManager windowManager =
                (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        ScreenUtil.setScreenWidth(windowManager.getDefaultDisplay().getWidth());

        navView.setNavigationItemSelectedListener(this);
        // 菜单列表的字体颜色
        final ColorStateList csl = getBaseContext().getResources().
                getColorStateList(R.color.selector_nav_menu_text_color);
        navView.setItemTextColor(csl);
        // A null tint list makes the menu show icons in their own colors instead of a single tint.
        navView.setItemIconTintList(null);

        //侧边栏title区控件
        final View v = navView.getHeaderView(0);
        navHeader = (RelativeLayout) v.findViewById(R.id.relative_nav_herder);
        headerImage = (CircleImageView) v.findViewById(R.id.imgv_header);
        nameText = (TextView) v.findViewById(R.id.text_name);
        verifyText = (TextView) v.findViewById(R.id.text_real_name_verification);
        final Menu m = navView.getMenu();
        final MenuItem msgItem = m.findItem(R.id.menu_nav_person_news);
        //通知消息数量
        final LinearLayout msgView = (LinearLayout) msgItem.getActionView();
        // The badge lives in the action view of the notification menu item. setMsgCount(0) hides
        // it until onComplete supplies a real count.
        msgNumText = (TextView) msgView.findViewById(R.id.texr_msg_num);
        setMsgCount(0);

        // The home tab is committed before any presenter or location work begins, so homeFragment
        // is non-null by the time onField or onSuccess can dereference it.
        initHomeFragment();

        // 头像 - 跳转个人信息
        headerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                drawerLayout.closeDrawer(Gravity.START);
                FeatureRouter.getInstance().openPersonalData(appContext, v);
            }
        });

        // This is the presenter handed to the base class through createPresenter.
        profilePresenter = new ProfilePresenter(this, this);
        profilePresenter.loadPassword();

        // Both objects must exist before onResume, which calls pushPresenter and registers
        // locationHandle without null checks.
        pushPresenter = new PushRegistrationPresenter(this, this);
        locationHandle = new BDLocationHandle(this);
        // 获取天气
        weatherPresenter = new WeatherPresenter(this, this);
        // Does the same as startLocation: starts location only if the permission is already
        // granted and marks the request pending.
        if (PermissionUtil.checkLocationPermission(this)) {
            locationPending = true;
            BDLocationUtil.startLoaction();
        }
        checkLoginDelayed(); // 延迟注册推送
    }

    // 未注册推送时延迟注册
    private void checkLoginDelayed() {
        // Schedules registration 2000 ms later only when preferences say push is not yet
        // registered. onResume also calls registerPush on every resume regardless of this flag.
        if (!UserPrefs.getInstance().isPushRegistration()) {
            DelayUtil.runDelayed(2000, new DelayUtil.DualCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd() {
                    pushPresenter.registerPush();
                }
            });
        }
    }

    // 初始化首页，默认为首页
    private void initHomeFragment() {
        // Restored tabs are picked up and hidden, and home is shown (added when not restored), so
        // onCreate leaves the home tab as the only one shown.
        fragmentManager = getSupportFragmentManager();
        // The transaction is opened before restoreFragments, so fragments the manager restored,
        // for example after the activity was recreated, are hidden in the same commit that shows
        // home.
        final FragmentTransaction transaction = fragmentManager.beginTransaction();
        restoreFragments();
        hideAllFragments(transaction);
        // A new HomePageFragment is added only when none was restored. This keeps a second home
        // fragment out of the container after recreation.
        if (homeFragment == null) {
            homeFragment = new HomePageFragment();
            transaction.add(R.id.fragment_content, homeFragment);
        }
        transaction.show(homeFragment).commit();
        // Only the home icon and label are switched to the selected style here. The other four
        // keep whatever the layout defines.
        setHomeSelected(true);
    }

    private void restoreFragments() {
        // getFragments can return null when the manager holds none, so the early return skips
        // restoring. If two fragments of the same type were restored, the later one in the list
        // wins.
        final List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments == null) {
            return;
        }
        for (final Fragment f : fragments) {
            if (f instanceof HomePageFragment) {
                homeFragment = (HomePageFragment) f;
            } else if (f instanceof PeopleFragment) {
                peopleFragment = (PeopleFragment) f;
            } else if (f instanceof InfoFragment) {
                infoFragment = (InfoFragment) f;
            } else if (f instanceof MoFragment) {
                moFragment = (MoFragment) f;
            } else if (f instanceof WorkFragment) {
                workFragment = (WorkFragment) f;
            }
        }
    }

    //显示首页
    private void showHome() {
        // The guard makes a tap on the tab that is already visible do nothing, with no log entry,
        // title change or transaction. A tab that was never created counts as not showing.
        if (homeFragment == null || homeFragment.isHidden()) {
            StatEvents.logHomeTab(this);
            textTitle.setText(R.string.homepage_title);
            // Switching tabs also closes any open search overlay, because setSearchVisible calls
            // handleSearchBack.
            setSearchVisible(false);
            setHomeSelected(true);
            setPeopleSelected(false);
            setInfoSelected(false);
            setMoSelected(false);
            setWorkSelected(false);

            // Hiding every existing tab and then showing one in a single commit leaves exactly one
            // tab visible.
            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideAllFragments(transaction);
            if (homeFragment == null) {
                homeFragment = new HomePageFragment();
                transaction.add(R.id.fragment_content, homeFragment);
            }
            transaction.show(homeFragment);
            transaction.commit();
        }
    }

    //显示民生
    public void showPeople() {
        // Public, unlike the other four show methods, so code outside this class can switch to
        // this tab. It follows the same guard, selection and transaction pattern as showHome.
        if (peopleFragment == null || peopleFragment.isHidden()) {
            StatEvents.logConvenienceTab(this);
            textTitle.setText(R.string.people_life_title);
            // The search button appears only on this tab and the Work tab.
            setSearchVisible(true);

            setHomeSelected(false);
            setPeopleSelected(true);
            setInfoSelected(false);
            setMoSelected(false);
            setWorkSelected(false);

            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideAllFragments(transaction);
            if (peopleFragment == null) {
                peopleFragment = new PeopleFragment();
                transaction.add(R.id.fragment_content, peopleFragment);
            }
            transaction.show(peopleFragment);
            transaction.commit();
        }
    }

    //显示发现
    private void showInfo() {
        if (infoFragment == null || infoFragment.isHidden()) {
            StatEvents.logNewsTab(this);
            textTitle.setText(R.string.find_title);
            setSearchVisible(false);

            setHomeSelected(false);
            setPeopleSelected(false);
            setInfoSelected(true);
            setMoSelected(false);
            setWorkSelected(false);

            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideAllFragments(transaction);
            if (infoFragment == null) {
                infoFragment = new InfoFragment();
                transaction.add(R.id.fragment_content, infoFragment);
            }
            transaction.show(infoFragment);
            transaction.commit();
        }
    }

    //显示随拍
    private void showMo() {
        // This tab hides the weather block and shows the Mo action button. The other show methods
        // do not change either view.
        if (moFragment == null || moFragment.isHidden()) {
            StatEvents.logSuiBaiTab(this);
            textTitle.setText(R.string.find_mo);
            setWeatherVisible(false);
            setMoPhoneVisible(true);
            setSearchVisible(false);

            setHomeSelected(false);
            setPeopleSelected(false);
            setInfoSelected(false);
            setMoSelected(true);
            setWorkSelected(false);

            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideAllFragments(transaction);
            if (moFragment == null) {
                moFragment = new MoFragment();
                transaction.add(R.id.fragment_content, moFragment);
            }
            transaction.show(moFragment);
            transaction.commit();
        }
    }

    //显示政务
    private void showWork() {
        // Same pattern as showPeople: search visible, Work tab selected, fragment created on first
        // use.
        if (workFragment == null || workFragment.isHidden()) {
            StatEvents.logGovTab(this);
            textTitle.setText(R.string.work_title);
            setSearchVisible(true);

            setHomeSelected(false);
            setPeopleSelected(false);
            setInfoSelected(false);
            setMoSelected(false);
            setWorkSelected(true);

            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideAllFragments(transaction);
            if (workFragment == null) {
                workFragment = new WorkFragment();
                transaction.add(R.id.fragment_content, workFragment);
            }
            transaction.show(workFragment);
            transaction.commit();
        }
    }

    // 隐藏所有
    private void hideAllFragments(final FragmentTransaction transaction) {
        // Each tab is created lazily, so any of them can still be null here and is skipped. hide
        // is queued on the caller's transaction and takes effect only when the caller commits.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (peopleFragment != null) {
            transaction.hide(peopleFragment);
        }
        if (infoFragment != null) {
            transaction.hide(infoFragment);
        }
        if (moFragment != null) {
            transaction.hide(moFragment);
        }
        if (workFragment != null) {
            transaction.hide(workFragment);
        }
    }

    @OnClick(R.id.linear_home)
    public void onClickBottombarHome() {
        showHome();
    }

    @OnClick(R.id.linear_info)
    public void onClickBottombarInfo() {
        showInfo();
    }

    @OnClick(R.id.linear_mo)
    public void onClickBottombarMo() {
        showMo();
    }

    @OnClick(R.id.linear_people)
    public void onClickBottombarPeople() {
        showPeople();
    }

    @OnClick(R.id.linear_work)
    public void onClickBottombarWork() {
        showWork();
    }

    @OnClick(R.id.imgv_search)
    public void onClickSearch() {
        // Overlays search on the whole content area under the tag that handleSearchBack looks up.
        // The back stack entry lets the fragment manager pop it, but onBackPressed tries
        // handleSearchBack first.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SearchAppFragment(), "fragment_search")
                .addToBackStack("fragment:reveal")
                .commit();
    }

    @OnClick(R.id.imgv_mo_phone)
    public void onClickMoPhone() {
        refreshMoFragment();
    }

    @OnClick(R.id.imgv_persent_center)
    public void onClickPersentCenter() {
        openDrawer();
    }

    @OnClick(R.id.relative_weather_click)
    public void onClickWeather() {
        // isShown is true while the progress wheel is displayed, so taps during a weather load are
        // ignored. With no cached weather, the tap shows the wheel and requests location.
        // Otherwise it opens WeatherActivity with the cached first entry.
        if (!wheelTemp.isShown()) {
            if (weather == null) {
                wheelTemp.setVisibility(View.VISIBLE); // 显示天气进度条
                relativeTemp.setVisibility(View.GONE);
                startLocation(); // 开始定位
            } else {
                WeatherActivity.start(this, weather); // 调转至天气界面
            }
        }
    }

    private void setSearchVisible(final boolean visible) {
        // Any open search overlay is closed on every call, whichever visibility is requested.
        handleSearchBack();
        if (visible) {
            imgvSearch.setVisibility(View.VISIBLE);
        } else {
            imgvSearch.setVisibility(View.GONE);
        }
    }

    private void refreshMoFragment() {
        // The storage check runs first. When it fails, nothing happens here, and a later storage
        // grant in onRequestPermissionsResult performs the publish action. It is also skipped
        // while the Mo tab has never been created.
        if (PermissionUtil.checkStoragePermission(this) && moFragment != null) {
            moFragment.onPublishClick();
        }
    }

    private boolean handleSearchBack() {
        // Returns false when no search fragment is attached. Otherwise it returns whatever
        // closeWithAnimation reports, which onBackPressed uses to decide whether the back press
        // was consumed.
        final SearchAppFragment fragment = (SearchAppFragment) getSupportFragmentManager()
                .findFragmentByTag("fragment_search");
        if (fragment != null) {
            return fragment.closeWithAnimation();
        }
        return false;
    }

    //设置首页按钮效果
    private void setHomeSelected(final boolean pSelected) {
        // Each tab's setter swaps the icon between its selected and unselected image and the label
        // between the dark blue and gray-brown colors. The four setters below follow this same
        // pattern.
        if (pSelected) {
            imgvHome.setImageResource(R.mipmap.icon_function_bar_home_select2);
            textHome.setTextColor(getResources().getColor(R.color.theme_blue_dark));
        } else {
            imgvHome.setImageResource(R.mipmap.icon_function_bar_home_unselect2);
            textHome.setTextColor(getResources().getColor(R.color.color_text_gray_brown));
        }
    }

    private void setPeopleSelected(final boolean pSelected) {
        if (pSelected) {
            imgvPeople.setImageResource(R.mipmap.icon_function_bar_people_select2);
            textPeople.setTextColor(getResources().getColor(R.color.theme_blue_dark));
        } else {
            imgvPeople.setImageResource(R.mipmap.icon_function_bar_people_unselect2);
            textPeople.setTextColor(getResources().getColor(R.color.color_text_gray_brown));
        }
    }

    private void setInfoSelected(final boolean pSelected) {
        if (pSelected) {
            imgvInfo.setImageResource(R.mipmap.icon_function_bar_find_select2);
            textInfo.setTextColor(getResources().getColor(R.color.theme_blue_dark));
        } else {
            imgvInfo.setImageResource(R.mipmap.icon_function_bar_find_unselect2);
            textInfo.setTextColor(getResources().getColor(R.color.color_text_gray_brown));
        }
    }

    private void setMoSelected(final boolean pSelected) {
        if (pSelected) {
            imgvMo.setImageResource(R.mipmap.icon_function_bar_mo_select);
            textMo.setTextColor(getResources().getColor(R.color.theme_blue_dark));
        } else {
            imgvMo.setImageResource(R.mipmap.icon_function_bar_mo_unselect);
            textMo.setTextColor(getResources().getColor(R.color.color_text_gray_brown));
        }
    }

    private void setWorkSelected(final boolean pSelected) {
        if (pSelected) {
            imgvWork.setImageResource(R.mipmap.icon_function_bar_work_select2);
            textWork.setTextColor(getResources().getColor(R.color.theme_blue_dark));
        } else {
            imgvWork.setImageResource(R.mipmap.icon_function_bar_work_unselect2);
            textWork.setTextColor(getResources().getColor(R.color.color_text_gray_brown));
        }
    }

    // 消息数量
    private void setMsgCount(final int num) {
        // 0 hides the badge. Any other value, negatives included, is shown as its decimal text: 3
        // shows "3" and -1 would show "-1".
        if (num == 0) {
            msgNumText.setVisibility(View.GONE);
        } else {
            msgNumText.setVisibility(View.VISIBLE);
            msgNumText.setText(num + "");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the request and unregisters the listener so no location callback arrives while
        // paused. locationPending is left as it is, so onResume can restart an unfinished request.
        BDLocationUtil.stopLocation();
        BDLocationUtil.unRegisterLocationListener(locationHandle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered before the restart so the restarted request's result is
        // delivered. If a result already arrived, onSuccess or onField has cleared the flag and
        // nothing restarts.
        BDLocationUtil.registerLocationListener(locationHandle);
        if (locationPending) {
            BDLocationUtil.startLoaction();
        }

        // Both calls run on every resume, including the first one right after onCreate.
        pushPresenter.registerPush(); // 注册
        pushPresenter.syncServicePush(); // 同步

        refreshUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only these two presenters are released here. profilePresenter is the one handed to the
        // base class.
        weatherPresenter.release();
        pushPresenter.release();
    }

    @Override
    public void onBackPressed() {
        // Back presses are handled in this order: an open drawer closes first, then an open search
        // overlay closes, and only after that does the double-press exit apply.
        final DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (!handleSearchBack()) {
            if (exitPending) {
                super.onBackPressed();
            } else {
                // The first back press shows a toast and arms exit for 2000 ms. For example, a
                // second press at 1.5 s finishes the activity, but one at 2.5 s finds the flag
                // reset and shows the toast again.
                exitPending = true;
                ToastUtil.show(this, R.string.toast_msg_oncemore_exit);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        exitPending = false;
                    }
                }, 2000);
            }
        }
    }

    // 侧滑菜单
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        // An id not listed below changes nothing but still closes the drawer and returns true, so
        // the menu treats the item as selected.
        switch (item.getItemId()) {
            case R.id.menu_nav_person_data: { //完善信息
                FeatureRouter.getInstance().openPersonalData(appContext, null);
                break;
            }
            case R.id.menu_nav_person_news: { //通知
                FeatureRouter.getInstance().openMessages(this);
                break;
            }
            case R.id.menu_nav_person_record: { //我的随拍
                FeatureRouter.getInstance().openMyMo(this);
                break;
            }
            case R.id.menu_nav_person_favour: { //我的收藏
                FeatureRouter.getInstance().openMyFavour(this);
                break;
            }
            case R.id.menu_nav_person_setting: { //系统设置
                SysSettingActivity.start(this);
                break;
            }
        }

        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    // 刷新头像信息
    private void refreshUserInfo() {
        // Signed-out users see the login prompt and the default head image. A signed-in user with
        // no cached photo keeps whatever image the view already had.
        if (!UserPrefs.getInstance().hasAccessTicket()) { // 未登录
            nameText.setText(R.string.person_center_login_click);
            headerImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_user_head));
        } else {
            nameText.setText(UserPrefs.getInstance().getNickname());
            if (UserHeadPhotoManager.getInstance().getHeadPhoto() != null) {
                headerImage.setImageBitmap(
                        UserHeadPhotoManager.getInstance().getHeadPhoto());
            }
        }
    }

    @Override
    public void onField(final String s) {
        // Clears the pending flag and stops location, so onResume will not retry. Default weather
        // loads only while the home tab is visible, and homeFragment was created in onCreate, so
        // this call does not hit null.
        locationPending = false;
        BDLocationUtil.stopLocation();
        if (!homeFragment.isHidden()) {
            // 定位失败时加载默认天气
            weatherPresenter.loadShenzhenWeather();
        }
    }

    @Override
    public void onSuccess(final BDLocation bdLocation) {
        // Same handling as onField. Longitude is passed before latitude, and the lookup runs only
        // while the home tab is visible.
        locationPending = false;
        BDLocationUtil.stopLocation();
        if (!homeFragment.isHidden()) {
            weatherPresenter.loadWeatherByLocation(bdLocation.getLongitude(), bdLocation.getLatitude());
        }
    }

    @Override
    public void showWeather(final List<WeatherVo> weatherVos) {
        // The wheel is hidden and the temperature block shown even for a null or empty list. In
        // that case the previous weather and its views stay as they were, and only the first entry
        // is ever used.
        wheelTemp.setVisibility(View.GONE); // 隐藏进度条
        relativeTemp.setVisibility(View.VISIBLE);
        if (weatherVos != null && weatherVos.size() >= 1) {
            weather = weatherVos.get(0);
            imgvWeather.setImageDrawable(getResources().getDrawable(weather.getTodayWeatherIconID()));
            textTempUp.setText(weather.getTodayTempUp());
            textTempDown.setText(weather.getTodayTempDown());
        }
    }

    @Override
    public void showWeatherError(final String message) {
        // Restores the temperature block the same way showWeather does, keeps any previously
        // cached weather, and shows the message as a toast.
        wheelTemp.setVisibility(View.GONE);
        relativeTemp.setVisibility(View.VISIBLE);
        ToastUtil.show(this, message);
    }

    @Override
    public void onComplete() {
        // Recounts unread messages each time and updates the drawer badge. A count of 0 hides it.
        setMsgCount(PushMessageManager.getInstance().countUnread());
    }

    @Override
    public void onCreateView() {
        // Both view lifecycle notices refresh the drawer header, so a login or logout made on
        // another screen shows up there.
        refreshUserInfo();
    }

    @Override
    public void onDestroyView() {
        refreshUserInfo();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // super runs first, so the base class handles the result before the branches below.
        // Request and result codes are matched as exact pairs, and any pair not listed is ignored.
        // Every Mo branch does nothing while that tab has never been created.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2201
                && resultCode == 2202) {
            if (moFragment != null) {
                moFragment.refresh();
            }
        } else if (requestCode == 5001) {
            if (moFragment != null) {
                if (resultCode == 5002) {
                    moFragment.refresh();
                } else if (resultCode == 5003) {
                    // This result carries updated counts in data, which the Mo fragment applies
                    // without a full refresh.
                    moFragment.updateCountsFromIntent(data);
                }
            }

        } else if (requestCode == 2001
                && resultCode == 1002) {
            FeatureRouter.getInstance().openCys(appContext);
        } else if (requestCode == 2001
                && resultCode == 1005) {
            FeatureRouter.getInstance().openDmsJump(appContext);
        } else if (requestCode == 2001
                && resultCode == 1004) {
            // Goes through the same storage check as the Mo action button, so without storage
            // permission nothing happens.
            refreshMoFragment();
        } else if (requestCode == 2001
                && resultCode == 1006) {
            FeatureRouter.getInstance().openSurvey(appContext);
        }

    }
}
