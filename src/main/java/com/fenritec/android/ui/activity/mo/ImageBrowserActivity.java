/*
 * Shows images full screen: start packs a path list and a starting index into an Intent, and init
 * reads them back to fill a ViewPager with one zoomable page per path. A "n/total" label follows
 * the selected page. Each page downloads its image through Glide to a file, fits it to the view
 * and hands it to SubsamplingScaleImageView. The position field, set only through
 * updatePageIndicator, picks the path that the save button passes to the download presenter, which
 * reports back through showSimple and showSimpleError. Tapping a page slides the title bar in or
 * out.
 */
package com.fenritec.android.ui.activity.mo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.fenritec.android.R;
import com.fenritec.android.view.SimpleView;
import com.fenritec.android.presenter.ImageDownloadPresenter;
import com.fenritec.android.presenter.BasePresenter;
import com.fenritec.android.util.ImageUrls;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.util.AnimationUtil;
import com.fenritec.android.ui.activity.BaseActivity2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageBrowserActivity extends BaseActivity2 implements ViewPager.OnPageChangeListener, SimpleView {

    @Bind(R.id.progress_bar_loading)
    public ProgressBar progressBar;
    @Bind(R.id.relative_title)
    public RelativeLayout ralativeTitle;
    @Bind(R.id.text_tag)
    public TextView textTag;
    @Bind(R.id.view_page_img)
    public ViewPager viewPager;

    private ImagePagerAdapter pagerAdapter;
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Index of the page on screen; updatePageIndicator keeps it current so that onClickSave saves
     * the visible image.
     */
    private int position = 0;
    private ImageDownloadPresenter presenter;

    private void updatePageIndicator(int position) {
        this.position = position;
        // The label is 1-based: index 2 of five paths shows "3/5".
        textTag.setText((position + 1) + "/" + imagePaths.size());
    }

    /**
     * 启动
     */
    public static void start(Context context, View view, List<String> path, int position) {
        // Copied into an ArrayList because putStringArrayListExtra takes only that type.
        ArrayList<String> paths = new ArrayList<>();
        for (String s : path) {
            paths.add(s);
        }

        Intent intent = new Intent(context, ImageBrowserActivity.class);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("paths", paths);
        // The context is cast to Activity for the scene transition, so a caller passing any other
        // Context gets a ClassCastException.
        context.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context).toBundle());
    }

    private void init() {
        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        // This is null when the extra is missing, and getCount then reports zero pages.
        imagePaths = intent.getStringArrayListExtra("paths");
        pagerAdapter = new ImagePagerAdapter();
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);
        // Called directly so the label shows the starting page before any swipe.
        updatePageIndicator(position);
        presenter = new ImageDownloadPresenter(this, this);
    }

    /**
     * 显示加载框
     */
    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏加载框
     */
    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * 显示或隐藏toobar
     */
    private void toggleTitleBar() {
        // isShown also checks the visibility of ancestors. The visibility changes right after the
        // slide animation starts, and both directions use the same 300 argument.
        if (ralativeTitle.isShown()) {
            ralativeTitle.startAnimation(AnimationUtil.slideOutToTop(300));
            ralativeTitle.setVisibility(View.GONE);
        } else {
            ralativeTitle.startAnimation(AnimationUtil.slideInFromTop(300));
            ralativeTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Presenter callback after a successful save; shows a fixed success toast.
     */
    @Override
    public void showSimple() {
        ToastUtil.show(this, "图片保存成功");
    }

    @Override
    public void showSimpleError(String error) {
        ToastUtil.show(this, error);
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_browser;
    }

    @Override
    public void onBackPressed() {
        // Pops a fragment back-stack entry if there is one; the activity itself goes back only
        // when there is nothing to pop.
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.imgv_back)
    public void onClickBack() {
        onBackPressed();
    }

    @OnClick(R.id.relative_save)
    public void onClickSave() {
        // Downloads from the URL built by ImageUrls.smartThumbUrl, the same one the page displays,
        // and passes the raw path as the second argument. Both use the index of the page on
        // screen.
        presenter.downloadImage(ImageUrls.smartThumbUrl(imagePaths.get(position)), imagePaths.get(position));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps position in step with swipes, which onClickSave relies on.
     */
    @Override
    public void onPageSelected(int position) {
        updatePageIndicator(position);
    }

    /**
     * Builds pages on demand. instantiateItem returns the image view itself as the page key, which
     * is why isViewFromObject compares by identity and destroyItem removes that same view.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        public ImagePagerAdapter() {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imagePaths != null ? imagePaths.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view for each page; tapping it toggles the title bar.
            final SubsamplingScaleImageView photoView = new SubsamplingScaleImageView(context);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleTitleBar();
                }
            });
            photoView.setMaxScale(8);
            photoView.setZoomEnabled(true);
            photoView.setMinimumScaleType(3);

            // downloadOnly fetches the image to a cached file instead of decoding it, and this
            // target receives that file.
            SimpleTarget target = new SimpleTarget<File>() {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    // One progress bar is shared by every page, so whichever page starts or
                    // finishes loading last sets its visibility.
                    showProgress();
                    super.onLoadStarted(placeholder);
                }

                @Override
                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                    hideProgress();
                    // The whole file is decoded here only to read its pixel size for the fit
                    // calculation below.
                    Bitmap bmp = BitmapFactory.decodeFile(resource.getPath());
                    int viewWidth = photoView.getWidth();
                    int viewHeight = photoView.getHeight();
                    int imageWidth = bmp.getWidth();
                    int imageHeight = bmp.getHeight();

                    float widthScale = viewWidth / (float) imageWidth;
                    float heightScale = viewHeight / (float) imageHeight;
                    float scale = widthScale;
                    int orientation = 0;
                    // Takes the smaller ratio so the whole image fits. Example: a 1080x1920 view
                    // and a 2160x1440 image give widthScale 0.5 and heightScale about 1.33, so the
                    // scale is 0.5 with orientation 1. A 1000x4000 image gives 1.08 and 0.48, so
                    // the scale is 0.48 with orientation 0.
                    if (widthScale > heightScale) {
                        scale = heightScale;
                        orientation = 0;
                    } else {
                        scale = widthScale;
                        orientation = 1;
                    }
                    // The initial state pairs that scale with a centre of (0, 0) and the
                    // orientation value chosen above.
                    photoView.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(scale,
                            new PointF(0, 0), orientation));
                }
            };

            Glide.with(photoView.getContext())
                    .load(ImageUrls.smartThumbUrl(imagePaths.get(position)))
                    .downloadOnly(target);
            container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
