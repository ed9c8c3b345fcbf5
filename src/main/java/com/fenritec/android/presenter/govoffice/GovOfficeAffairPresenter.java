/*
 * Loads one affair's detail and logs a user in to the online service for it, reporting to a
 * GovAffairView. login sends the credentials unchanged and branches on the returned status string.
 * On the success status it stores the returned session cookie in the WebView CookieManager for
 * PathConfig.baseUrl and then hands the returned address to the view. Both requests use a new
 * subscriber per call, stored so release() can unsubscribe the latest.
 */
package com.fenritec.android.presenter.govoffice;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import rx.Subscriber;

import com.fenritec.android.config.PathConfig;
import com.fenritec.android.R;
import com.fenritec.android.YtSmartApplication;
import com.fenritec.android.model.api.GovOfficeApi;
import com.fenritec.android.model.entity.vo.govoffice.GovofficeAffairVo;
import com.fenritec.android.model.entity.vo.govoffice.OnLineBidVo;
import com.fenritec.android.model.error.ServerTimeoutException;
import com.fenritec.android.model.service.GovofficeService;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.view.GovAffairView;

public class GovOfficeAffairPresenter extends BasePresenter {

    private GovOfficeApi api;

    private GovAffairView view;

    private AffairSubscriber affairSubscription;
    private AffairLoginSubscriber loginSubscription;

    public GovOfficeAffairPresenter(Context context, GovAffairView view) {
        super(context);
        this.view = view;
        api = GovofficeService.getInstance();
    }

    @Override
    public void release() {
        if (affairSubscription != null) {
            affairSubscription.unsubscribe();
        }
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
        }
    }

    public void loadAffair(String id) {
        // The second argument of getAffairDetail is passed as null in this class.
        dataSource.subscribe(api.getAffairDetail(id, null), affairSubscription = new AffairSubscriber());
    }

    public void login(String userId, String password) {
        if (view != null) {
            view.showError(context.getResources().getString(R.string.loading));
        }
        // The password goes to getAffairStatus as given, unlike the hex-encoded password in
        // GovOfficeAccountPresenter.
        dataSource.subscribe(api.getAffairStatus(userId, password), loginSubscription = new AffairLoginSubscriber());
    }

    private class AffairLoginSubscriber extends Subscriber<GovofficeService.OnLineBidResult> {

        @Override
        public void onError(Throwable e) {
            if (loginSubscription != null) {
                loginSubscription.unsubscribe();
            }
            if (view != null) {
                // A timeout calls showAffair() with no arguments instead of showing a toast.
                if (e instanceof ServerTimeoutException) {
                    view.showAffair();
                } else {
                    view.showToast(e.getMessage());
                }
            }
        }

        // completed
        @Override
        public void onCompleted() {

        }

        // next result
        @Override
        public void onNext(GovofficeService.OnLineBidResult govofficeAffairVo) {
            // When view is null nothing runs, not even the status check or the cookie write;
            // onCompleted still follows.
            if (view != null) {
                String status = govofficeAffairVo.getStatus();
                // Three status strings are handled. "000000" sets the cookie and shows the
                // address, "999000" clears the affair, and "000999" refreshes it; any other status
                // does nothing.
                if (status.equals("000000")) {
                    OnLineBidVo onLineBidVo = govofficeAffairVo.getOnLineBid();
                    String cookieKey = onLineBidVo.getCookieName();
                    onLineBidVo.getCookiePath();
                    String address = onLineBidVo.getAddress();
                    String cookieDomain = onLineBidVo.getCookieDomain();
                    // Builds a cookie string in name=value; domain=... form. For example, name k,
                    // value v and domain d give "k=v; domain=d".
                    String cookieString = cookieKey + "=" + onLineBidVo.getCookieValue() + "; domain=" + cookieDomain;

                    // createInstance must run before CookieSyncManager.getInstance().sync() below.
                    // The cookie is set for the base URL with a trailing slash and then synced so
                    // WebViews can send it.
                    CookieSyncManager.createInstance(YtSmartApplication.getContext());
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);
                    cookieManager.setCookie(PathConfig.baseUrl + "/", cookieString);
                    CookieSyncManager.getInstance().sync();

                    // The view gets the address only after the cookie has been stored and synced.
                    view.showAffairTip(address);
                } else if (status.equals("999000")) {
                    view.clearAffair();
                } else if (status.equals("000999")) {
                    view.refreshAffair();
                }
            }
            onCompleted();
        }
    }

    private class AffairSubscriber extends Subscriber<GovofficeAffairVo> {

        @Override
        public void onError(Throwable e) {
            if (affairSubscription != null) {
                affairSubscription.unsubscribe();
            }
            if (view != null) {
                // Every detail error, timeout or not, goes to showAffairError with the exception
                // message.
                view.showAffairError(e.getMessage());
            }
        }

        // completed
        @Override
        public void onCompleted() {

        }

        // next result
        @Override
        public void onNext(GovofficeAffairVo govofficeAffairVo) {
            if (view != null) {
                view.showAffair(govofficeAffairVo);
            }
            onCompleted();
        }
    }
}
