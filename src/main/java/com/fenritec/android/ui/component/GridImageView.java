/*
 * Picker grid of up to nine image slots, three rows by three columns, showing chosen images with a
 * remove button each and an add tile after them. The inflated layout supplies the slots; each slot
 * is a view group whose first child shows the image and whose second is its remove button. Every
 * change to the list through addImage, setImages or a remove tap re-runs refreshSlots, which
 * redraws all slots and notifies the listener.
 */
package com.fenritec.android.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.fenritec.android.R;
import com.fenritec.android.util.ImageLoader;
import com.fenritec.android.data.entity.GalleryModel;

import java.util.ArrayList;

public class GridImageView extends GridLayout implements View.OnClickListener {
    /**
     * The live list: getImages returns it and setImages swaps in the caller's list object, so
     * edits made outside show on the next refresh.
     */
    private ArrayList<GalleryModel> images;
    private OnGridImageListener listener;
    private ImageLoader imageLoader;

    public GridImageView(Context context) {
        this(context, null);
    }


    public GridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(GridLayout.HORIZONTAL);
        setRowCount(3);
        setColumnCount(3);
        setUseDefaultMargins(true);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.common_grid_imageview, this, true);

        images = new ArrayList<>();
        imageLoader = new ImageLoader();
        bindRemoveButtons();
        refreshSlots();
    }


    private void bindRemoveButtons() {
        for (int i = 0; i < this.getChildCount(); i++) {
            ViewGroup layout = (ViewGroup) this.getChildAt(i);
            ImageView imageView = (ImageView) layout.getChildAt(0);
            ImageView btn = (ImageView) layout.getChildAt(1);
            btn.setOnClickListener(this);
        }
    }

    private void refreshSlots() {
        for (int i = 0; i < this.getChildCount(); i++) {
            ViewGroup layout = (ViewGroup) this.getChildAt(i);
            ImageView imageView = (ImageView) layout.getChildAt(0);
            ImageView removeBtn = (ImageView) layout.getChildAt(1);

            // The slot whose index equals the image count becomes the add tile, earlier slots show
            // images and later ones are hidden; e.g. with 4 images, slots 0 to 3 show images and
            // slot 4 is the add tile.
            if (i == images.size()) {
                layout.setVisibility(View.VISIBLE);
                removeBtn.setVisibility(View.GONE);
                imageView.setOnClickListener(addImageClickListener);
                imageLoader.with(imageView).loadResource(R.mipmap.ic_mo_add_image);
            } else if (i < images.size()) {
                GalleryModel model = images.get(i);
                layout.setVisibility(View.VISIBLE);
                removeBtn.setVisibility(View.VISIBLE);
                imageView.setOnClickListener(null);
                imageLoader.with(imageView).loadPath(model.getPath());
            } else {
                layout.setVisibility(View.GONE);
                imageLoader.with(imageView).loadResource(R.mipmap.ic_mo_add_image);
            }
            // This sits inside the loop, so onImagesChanged fires once per slot on each refresh;
            // during the constructor's first refresh no listener exists yet.
            if (listener != null) {
                listener.onImagesChanged();
            }
        }
    }

    public void addImage(GalleryModel image) {
        // Images past the ninth are dropped without notice.
        if (images.size() < 9) {
            images.add(image);
            refreshSlots();
        }
    }

    public int getImageCount() {
        return images.size();
    }

    public ArrayList<GalleryModel> getImages() {
        return images;
    }

    @Override
    public void onClick(View view) {
        // Any exception, such as a tap whose slot index is past the list, is caught and leaves the
        // list unchanged.
        try {
            ViewGroup layout = (ViewGroup) view.getParent();
            // The remove button's parent is its slot, and slot order matches list order, so the
            // slot index is the image index.
            int curPosi = this.indexOfChild(layout);
            GalleryModel galleryModel = images.get(curPosi);
            if(galleryModel !=null){
                images.remove(curPosi);
                refreshSlots();
            }
        } catch (Exception e) {

        }
    }

    public void setAddImageListen(OnGridImageListener listen) {
        this.listener = listen;
    }

    /**
     *  设置图片列表，最多保留前9张
     * @param images
     */
    public void setImages(ArrayList<GalleryModel> images) {
        if (images.size() > 9) {
            // 当前多了 吧后面的去除,前面显示9个
            for (int i = images.size() - 1; i >= 9; i--) {
                // Trims the caller's list in place from the end, e.g. a list of 12 loses indexes
                // 11, 10 and 9.
                images.remove(i);
            }
        }
        this.images = images;

        refreshSlots();
    }

    /**
     * 添加图片的点击事件
     */
    private OnClickListener addImageClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onAddImageClick();
            }
        }
    };


    public interface OnGridImageListener {
        void onAddImageClick();

        void onImagesChanged();
    }
}
