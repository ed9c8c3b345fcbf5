/*
 * Passes data already held by the InformationProvider singleton to an InformationBannerView, with
 * no request: loadUserInfo() shows its banners and loadUserSettings() shows its headlines. Nothing
 * is subscribed, so release() has nothing to cancel.
 */
package com.fenritec.android.presenter;

import android.content.Context;

import com.fenritec.android.model.account.InformationProvider;
import com.fenritec.android.view.InformationBannerView;

public class UserInfoPresenter extends BasePresenter{

    private InformationBannerView listener;

    public UserInfoPresenter(Context context, InformationBannerView listener){
        super(context);
        this.listener = listener;
    }

    @Override
    public void release(){

    }
    public void loadUserInfo(){
        if(null != listener){
            listener.showBanners(InformationProvider.getInstance().getBanners());
        }
    }
    public void loadUserSettings(){
        if(null != listener){
            listener.showHeadLines(InformationProvider.getInstance().getHeadlines());
        }
    }

}
