/*
 * Downloads an image by URL with Glide and writes it as a JPEG into a folder under the public
 * Pictures directory, then asks the media scanner to index it. downloadImage() wraps the blocking
 * Glide fetch and saveBitmap() in an Observable run through the inherited RequestRunner.
 * SaveImageSubscriber reports the result to a SimpleView. saveBitmap() is also public and runs
 * synchronously on whatever thread calls it.
 */
package com.fenritec.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.fenritec.android.model.error.ApiException;
import com.fenritec.android.view.SimpleView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

public class ImageDownloadPresenter extends BasePresenter {
    private SimpleView listener;
    /**
     * Subscriber of the latest download, cancelled by release().
     */
    private SaveImageSubscriber saveSubscriber;

    public ImageDownloadPresenter(Context context, SimpleView listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void release() {
        if (null != saveSubscriber) {
            saveSubscriber.unsubscribe();
        }
    }

    /**
     * Throws RuntimeException if writing fails; when called from downloadImage, that exception is
     * caught there and passed to onError.
     */
    public void saveBitmap(Context context, Bitmap mBitmap) {
        //创建文件路径
        File filePic;
        //文件路径
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile() + "";
        // If the folder cannot be created, opening the output stream below fails with an
        // IOException, which becomes the RuntimeException.
        File dir = new File(path, "ytImage");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        //图片名称
        String name = System.currentTimeMillis() + ".jpg";
        filePic = new File(dir, name);
        //图片输出流
        FileOutputStream fos = null;
        try {
            //创建图片输出流
            fos = new FileOutputStream(filePic);
            //压缩图片
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            throw new RuntimeException("图片保存失败", e);
        } finally {
            try {
                if (fos != null)
                    //关闭输出流
                    fos.close();
            } catch (IOException e) {
                // A failure while closing is only printed, so it does not replace the outcome of
                // the write.
                e.printStackTrace();
            }
        }
        //插入通知图库
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePic.getPath()))));
    }

    public void downloadImage(final String url, final String name) {
        dataSource.subscribe(Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                try {
                    // get() blocks until Glide has loaded the image; Integer.MIN_VALUE for both
                    // dimensions is Glide's value for keeping the original size.
                    Bitmap bitMap = Glide.with(context).load(url).asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();

                    if (null != bitMap) {
                        ImageDownloadPresenter.this.saveBitmap(context, bitMap);
                    } else {
                        // A null bitmap is reported as an ApiException instead of being saved.
                        subscriber.onError(new ApiException("400", "图片下载失败"));
                    }

                } catch (Exception e) {
                    subscriber.onError(e);
                }
                subscriber.onNext(null);
            }

        }), saveSubscriber = new SaveImageSubscriber());
    }

    private class SaveImageSubscriber extends Subscriber<Void> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            if (null != saveSubscriber) {
                saveSubscriber.unsubscribe();
            }
            if (null != listener) {
                listener.showSimpleError(e.getMessage());
            }
        }

        @Override
        public void onNext(Void aVoid) {
            if (null != listener) {
                listener.showSimple();
            }
            onCompleted();
        }
    }
}
