package com.fenritec.android.model.api;

import android.graphics.Bitmap;
import rx.Observable;

/**
 * 资源上传
 *
 */
public interface UploadApi {

    // 上传图片，返回图片路径
    Observable<String> uploadImage(Bitmap bitmap);

    // 上传文件，返回文件保存路径
    Observable<String> uploadFile(String filePath);

    // 获取上传Token
    Observable<String> requestToken(String account, String type);

    // 提交验证
    Observable<Integer> submitVerify(String filepath, String fullname, String idcardno);

    // 提交订单
    Observable<Integer> submitOrder(String filepath, String orderState, String userId, String sign);

    // 上传Json数据
    Observable<Integer> submitData(String jsonString, int sex, String birthday, Long time, String info, String key);

    // 获取状态
    Observable<Integer> checkStatus(String key);

    // 获取结果
    Observable<Integer> checkResult(String key, String encryptKey, String extra);

}
