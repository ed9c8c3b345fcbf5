/*
 * Grid of picture slots from the custom_grid_image layout, backed by a list of GalleryModel capped
 * at nine. Each slot is a ViewGroup whose child 0 shows the picture and whose child 1 is a delete
 * button. `refreshChildren` maps the list onto slots by index: filled slots show their picture,
 * the next slot becomes an "add" tile that calls OnAddImageListener, and the rest are hidden.
 * Deleting, adding, `setImages` and state restore all change the list and then call
 * `refreshChildren`. Saved state carries the list through GridImageSavedState.
 */
package com.fenritec.android.presentation.view.component;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.fenritec.android.R;
import com.fenritec.android.data.entity.GalleryModel;
import com.fenritec.android.util.ImageLoader;
import com.fenritec.android.util.LogUtil;

import java.util.ArrayList;

public class GridImageView extends GridLayout implements View.OnClickListener {
    private final static String TAG = "GridImageView";
    OnAddImageListener addImageListener;

    ArrayList<GalleryModel> images;
    ImageLoader imageLoader;
    public GridImageView(Context context) {
        this(context, null);
    }

    public GridImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        setRowCount(3);
        setColumnCount(3);
        setUseDefaultMargins(true);

        ((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_grid_image, this, true);

        images = new ArrayList<>();

        imageLoader = new ImageLoader();

        bindDeleteListeners();

        refreshChildren();

    }


    OnClickListener addImageClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(GridImageView.this.addImageListener != null){
                addImageListener.onAddImage();
            }
        }
    };

    /**
     * Delete listeners are set only once. Every one routes to this view's `onClick`, which works
     * out the slot from the button's parent.
     */
    private void bindDeleteListeners(){
        for(int i=0; i< getChildCount(); i++){
            ViewGroup group = (ViewGroup)getChildAt(i);
            ImageView image = (ImageView)group.getChildAt(0);
            ImageView delete = (ImageView)group.getChildAt(1);
            delete.setOnClickListener(this);
        }
    }

    public void refreshChildren(){

        for(int i=0; i< getChildCount(); i++){
            ViewGroup group = (ViewGroup)getChildAt(i);
            ImageView image = (ImageView)group.getChildAt(0);
            ImageView delete = (ImageView)group.getChildAt(1);

            // 当前的
            if (i == images.size()) {
                group.setVisibility(VISIBLE);
                delete.setVisibility(GONE);

                image.setOnClickListener(addImageClickListener);

                imageLoader.with(image).loadResource(R.drawable.add_image_bg2);
            } else if (i< images.size()) {
                GalleryModel g = images.get(i);
                group.setVisibility(VISIBLE);
                delete.setVisibility(VISIBLE);

                // Removes any add-tile listener left from an earlier refresh, when this slot was
                // the add tile.
                image.setOnClickListener(null);

                imageLoader.with(image).loadPath(g.path);

            } else {
                group.setVisibility(GONE);

                // Hidden slots are reset to the placeholder so an old picture does not reappear
                // later.
                imageLoader.with(image).loadResource(R.drawable.add_image_bg2);
            }
        }

    }

    public void addImage(GalleryModel gal){
        // Additions past nine are dropped silently.
        if(images.size()<9) {
            images.add(gal);

            refreshChildren();
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<GalleryModel> getImages(){
        return images;
    }

    @Override
    public void onClick(View v) {
        try {
            ViewGroup viewGroup = (ViewGroup) v.getParent();
            // A slot's position in the grid equals its image's index in the list, because
            // `refreshChildren` lays them out in the same order.
            int index = indexOfChild(viewGroup);

            if (images.get(index) != null) {
                images.remove(index);
                refreshChildren();
            } else {
                LogUtil.e(TAG, "\u5220\u9664\u56fe\u7247\u8d85\u51fa\u7d22\u5f15");
            }
        } catch (Exception ex) {
            // Any failure here, such as an index outside the list, is only logged.
            LogUtil.e(TAG, ex.getMessage());
        }
    }


    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof GridImageSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        // The list is replaced before the super state is passed on.
        images = ((GridImageSavedState) state).getImages();
        refreshChildren();

        super.onRestoreInstanceState(((GridImageSavedState) state).getSuperState());
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable p = super.onSaveInstanceState();

        GridImageSavedState ss = new GridImageSavedState(p);

        ss.setImages(images);

        return ss;
    }

    public void setAddImageListen(OnAddImageListener listen){
        this.addImageListener = listen;
    }

    public void setImages(ArrayList<GalleryModel> images) {
        // Trims the passed list itself from the end down to nine items, then keeps that same list
        // object as the backing list.
        if(images.size() > 9){
            for(int i=images.size()-1; i>=9; i--){
                images.remove(i);
            }
        }
        this.images = images;
        refreshChildren();
    }
}
