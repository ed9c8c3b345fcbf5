package com.fenritec.android.model.api;

import android.graphics.Bitmap;
import c.a_2;

/**
 * 资源上传
 *
 */
public interface UploadApi {

    // 上传图片，返回图片路径
    a_2<String> uploadImage(Bitmap bitmap);

    // 上传文件，返回文件保存路径
    a_2<String> uploadFile(String filePath);

    // 获取上传Token
    a_2<String> requestToken(String account, String type);

    // 提交验证
    a_2<Integer> submitVerify(String filepath, String fullname, String idcardno);

    // 提交订单
    a_2<Integer> submitOrder(String filepath, String orderState, String userId, String sign);

    // 上传Json数据
    a_2<Integer> submitData(String jsonString, int sex, String birthday, Long time, String info, String key);

    // 获取状态
    a_2<Integer> checkStatus(String key);

    // 获取结果
    a_2<Integer> checkResult(String key, String encryptKey, String extra);

}
