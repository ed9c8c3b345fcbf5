/*
 * Sends app features to their screens. routeMeta logs a stat event, then tests the icon code
 * against two web features that need login. Next it tries routeByCode, and it opens the meta's URL
 * in the web activity when routeByCode reports a non-native action type. The login-gated entry
 * points check UserPrefs for an access ticket and otherwise open login. Some do this for a result
 * with request codes 1002, 1003, 1005 or 1006, so the caller can resume after login.
 */
package com.fenritec.android.model.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.fenritec.android.R;
import com.fenritec.android.YtSmartApplication;
import com.fenritec.android.model.entity.dataBase.app.TB_ApplicationMeta;
import com.fenritec.android.ui.activity.ChargingActivity;
import com.fenritec.android.ui.activity.DataQueryActivity;
import com.fenritec.android.ui.activity.NewMessageActivity;
import com.fenritec.android.ui.activity.UsualPhoneActivity;
import com.fenritec.android.ui.activity.WebUrlActivity;
import com.fenritec.android.ui.activity.WelfareActivity;
import com.fenritec.android.ui.activity.WifiActivity;
import com.fenritec.android.ui.activity.bicycle.BicycleActivity;
import com.fenritec.android.ui.activity.bicycle.BicycleAddCardActivity;
import com.fenritec.android.ui.activity.bicycle.BicycleCardInfoActivity;
import com.fenritec.android.ui.activity.cys.CysActivity;
import com.fenritec.android.ui.activity.govoffice.FirstYanTianActivity;
import com.fenritec.android.ui.activity.govoffice.GovofficeCompanyPersenalDataActivity;
import com.fenritec.android.ui.activity.govoffice.GovofficeGovoDataActivity;
import com.fenritec.android.ui.activity.mo.MyFavourActivity;
import com.fenritec.android.ui.activity.mo.MyMoActivity;
import com.fenritec.android.ui.activity.user.LoginActivity;
import com.fenritec.android.ui.activity.user.PersonalDataActivity2;
import com.fenritec.android.ui.component.dialog.PromptDialog;

//功能分发器
public class FeatureRouter {
    //自身实例
    private static FeatureRouter instance = null;

    /**
     * Creates the shared instance on first use; the router keeps no other state.
     */
    public static FeatureRouter getInstance() {
        if (instance == null) {
            instance = new FeatureRouter();
        }
        return instance;
    }

    private FeatureRouter() {
    }

    //本地活动跳转，非本地类型时返回true
    private boolean routeByCode(Context context, int actionType, int actionCode, String actionTitle) {
        // Only actionType 0 is native. Codes 2 and 5 open the same government data screen in modes
        // 0 and 1, and codes 3 and 4 open the company/personal screen in modes 3 and 2. Unknown
        // codes under type 0 do nothing and still return false, so no web fallback follows.
        switch (actionType) {
            case 0:
                switch (actionCode) {
                    case 1:     //数据查询
                        DataQueryActivity.start(context);
                        break;
                    case 2:
                        GovofficeGovoDataActivity.start(context, 0);
                        break;
                    case 3:
                        GovofficeCompanyPersenalDataActivity.start(context, 3);
                        break;
                    case 4:
                        GovofficeCompanyPersenalDataActivity.start(context, 2);
                        break;
                    case 5:
                        GovofficeGovoDataActivity.start(context, 1);
                        break;
                    case 101:   //WIFI服务
                        WifiActivity.start(context);
                        break;
                    case 102:   //绿动自行车
                        BicycleActivity.start(context);
                        break;
                    case 103:
                        openCys(context);
                        break;
                    case 104:   //福利
                        WelfareActivity.start(context);
                        break;
                    case 106:   //充电
                        ChargingActivity.start(context);
                        break;
                    // Launches a separate installed app by its package name instead of an in-app
                    // screen.
                    case 506:
                        openParkwellApp(context);
                        return false;
                    case 804:   //常用电话
                        UsualPhoneActivity.start(context);
                        break;
                    case 1014:
                        FirstYanTianActivity.start(context);
                        break;
                }
                break;
            default:
                return true;
        }
        return false;
    }

    //检测是否要打开大梅沙
    private boolean openDmsIfMatch(Context context, TB_ApplicationMeta meta) {
        // Icon code 105 is matched on its own, without regard to actionType; returning true makes
        // routeMeta stop here.
        if (meta.getIconOptNative() == 105) {
            openDmsJump(context);
            return true;
        } else {
            return false;
        }
    }

    //检测是否要打开在线调查
    private boolean openSurveyIfMatch(Context context, TB_ApplicationMeta meta) {
        // Icon code 810 is handled the same way and also ends routing when matched.
        if (meta.getIconOptNative() == 810) {
            openSurvey(context);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Any exception while getting or starting the app's launch intent through the application
     * context is caught and turned into a prompt that offers a download page instead.
     */
    private void openParkwellApp(Context context) {
        try {
            String packageName = "cn.com.parkwell";
            PackageManager manager = YtSmartApplication.getContext().getPackageManager();
            Intent intent = manager.getLaunchIntentForPackage(packageName);
            YtSmartApplication.getContext().startActivity(intent);
        } catch (Exception e) {
            // The dialog is built on the caller's context because it needs a window. Button 1 only
            // dismisses it; button 2 dismisses it and then opens the page in a browser.
            new PromptDialog.Builder(context)
                    .setMessage(R.string.dlg_msg_inis_app_tinghao)
                    .setButton1(R.string.cancel, new PromptDialog.ButtonClickListener() {
                        @Override
                        public void onClick2(Dialog dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setButton2(R.string.confirm, new PromptDialog.ButtonClickListener() {
                @Override
                public void onClick2(Dialog dialog, int which) {
                    dialog.dismiss();
                    Uri uri = Uri.parse("http://sj.qq.com/myapp/detail.htm?apkName=cn.com.parkwell");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // This flag is required because the intent is started from the application
                    // context rather than from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    YtSmartApplication.getContext().startActivity(intent);
                }
            }).show2();
        }
    }

    //打开消息列表
    public void openMessages(Context context) {
        // Like the other gated entries, this casts context to Activity to start login, so a caller
        // without a ticket must pass an Activity.
        if (UserPrefs.getInstance().hasAccessTicket()) {
            NewMessageActivity.start(context);
        } else {
            LoginActivity.start((Activity) context);
        }
    }

    //打开个人资料
    public void openPersonalData(Context context, View view) {
        if (UserPrefs.getInstance().hasAccessTicket()) {
            // With a view, the transition variant is started from that view; a null view falls
            // back to a plain start.
            if (view != null) {
                PersonalDataActivity2.startWithTransition((Activity) context, view);
            } else {
                PersonalDataActivity2.start(context);
            }
        } else {
            LoginActivity.start((Activity) context);
        }
    }

    //打开我喜欢的
    public void openMyFavour(Context context) {
        if (UserPrefs.getInstance().hasAccessTicket()) {
            MyFavourActivity.start(context);
        } else {
            LoginActivity.start((Activity) context);
        }
    }

    public void openMyMo(Context context) {
        if (UserPrefs.getInstance().hasAccessTicket()) {
            MyMoActivity.start(context);
        } else {
            LoginActivity.start((Activity) context);
        }
    }

    //打开大梅沙网页
    public void openDmsJump(Context context) {
        if (UserPrefs.getInstance().hasAccessTicket()) {
            // Adds the access ticket as the t query parameter; without a ticket, login starts for
            // result with 1005 so this can be reopened afterwards.
            WebUrlActivity.startWithJsMode(context, "大梅沙", "https://sso.example/weixin-cyyt/service/yt_user_open_dms_jump?t=" + UserPrefs.getInstance().getAccessTicket(), 0, true);
        } else {
            LoginActivity.startForResult((Activity) context, 1005);
        }
    }

    public void openSurvey(Context context) {
        if (UserPrefs.getInstance().hasAccessTicket()) {
            // Passes the user's phone from UserPrefs as the mobile parameter; the login fallback
            // uses request code 1006.
            WebUrlActivity.startWithJsMode(context, "在线调查", "https://sso.example/weixin-zyt/questionnaire.html?mobile=" + UserPrefs.getInstance().getPhone(), 0, true);
        } else {
            LoginActivity.startForResult((Activity) context, 1006);
        }
    }

    public void openCys(Context context) {
        if (UserPrefs.getInstance().hasAccessTicket()) {
            CysActivity.start(context);
        } else {
            // Request code 1002 lets the caller get back to this feature once login returns.
            LoginActivity.startForResult((Activity) context,
                    1002);
        }
    }

    //打开绿动自行车卡
    public void openBicycleCard(Context context) {
        // After the login check, opens the info screen for the first bound card when
        // BicycleCardStore has any bindings, and the add-card screen otherwise, so the store must
        // be filled beforehand.
        if (!UserPrefs.getInstance().hasAccessTicket()) {
            LoginActivity.startForResult((Activity) context, 1003);
        } else {
            if (BicycleCardStore.getInstance().hasBindings()) {
                BicycleCardInfoActivity.start(context, BicycleCardStore.getInstance().getFirstCardNum());
            } else {
                BicycleAddCardActivity.start(context);
            }
        }
    }

    //路由一个应用图标
    public void routeMeta(Context context, TB_ApplicationMeta meta) {
        // Every tap is logged before any routing or login check, with the icon code as the event
        // id and the meta name as the label.
        StatService.onEvent(context, meta.getIconOptNative() + "", meta.getName());

        //判断是否打开大梅沙或在线调查
        boolean handled = openDmsIfMatch(context, meta) || openSurveyIfMatch(context, meta);
        // The || short-circuits, so the survey check runs only when the icon is not 105; a handled
        // icon skips both native and web routing.
        if (handled) return;

        //其他原生功能跳转
        boolean browserAsDefault = routeByCode(context, meta.getActionType(), meta.getActionOptNative(), meta.getName());
        //网页跳转
        if (browserAsDefault) {
            // Reached only for action types other than 0; opens actionOptUrl with the meta name as
            // its title.
            WebUrlActivity.startWithJsMode(context, meta.getName(), meta.getActionOptUrl(), 0, true);
        }
    }
}
