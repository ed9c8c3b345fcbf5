/*
 * Drives the image picker grid. getView draws the camera tile at cell 0 and image i-1 at cell i.
 * The adapter is also the grid's click listener: it opens the camera from cell 0 and toggles image
 * cells, keeping each model's checked flag and the ordered selectedImages list in step. Once
 * maxCount images are picked, it refuses new picks.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.fenritec.android.R;
import com.fenritec.android.data.entity.GalleryModel;
import com.fenritec.android.util.ImageLoader;
import com.fenritec.android.util.ToastUtil;

import java.util.ArrayList;

/**
 * Grid of the device images for MultiPicturePicker. Cell 0 is the camera tile; the other cells are
 * the images, each toggled on tap. At most maxCount images can be selected at once.
 */
public class GalleryAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context;
    private ArrayList<GalleryModel> images;
    private GridView grid;
    private int maxCount;
    private OnCameraClickListener cameraClickListener;
    /**
     * Selected paths in the order they were picked.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();

    public GalleryAdapter(Context context, ArrayList<GalleryModel> images, GridView grid, int maxCount, OnCameraClickListener listener) {
        this.context = context;
        this.images = images;
        this.grid = grid;
        this.maxCount = maxCount;
        this.cameraClickListener = listener;
    }

    /**
     * Returns the live list rather than a copy, so the caller sees later toggles.
     */
    public ArrayList<String> getSelectedImages() {
        return selectedImages;
    }

    @Override
    public int getCount() {
        // One extra cell for the camera tile; for example, 5 images give 6 cells.
        return images.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Positions are shifted by one: position 3 maps to images index 2, and the camera cell has
        // no item.
        return position == 0 ? null : images.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false);
        }
        // square cells: the height follows the grid's column width
        int size = grid.getColumnWidth();
        // The height is set only after the grid has measured its columns; a width of 0 before
        // layout leaves the inflated height as it is.
        if (size > 0 && convertView.getLayoutParams().height != size) {
            convertView.getLayoutParams().height = size;
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.imgv_gallery_image);
        CheckBox check = (CheckBox) convertView.findViewById(R.id.cb_gallery_check);
        // Both branches set the scale type and the checkbox visibility, because a recycled view
        // may have been the other kind of cell.
        if (position == 0) {
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            new ImageLoader().with(image).loadResource(R.mipmap.ic_mo_add_image);
            check.setVisibility(View.GONE);
        } else {
            GalleryModel model = images.get(position - 1);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            new ImageLoader().with(image).loadPath(model.getPath());
            check.setVisibility(View.VISIBLE);
            // The checkbox mirrors the model's checked flag.
            check.setChecked(model.isChecked());
        }
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            if (cameraClickListener != null) {
                cameraClickListener.onCameraClick();
            }
            return;
        }
        GalleryModel model = images.get(position - 1);
        // A checked image can always be unchecked, even when the limit is reached.
        if (model.isChecked()) {
            model.setChecked(false);
            // Removing by path drops the first equal entry and keeps the order of the rest.
            selectedImages.remove(model.getPath());
        } else if (selectedImages.size() < maxCount) {
            model.setChecked(true);
            selectedImages.add(model.getPath());
        } else {
            ToastUtil.show(context, context.getString(R.string.toast_msg_image_max, maxCount));
            // Returns without notifying, since nothing changed.
            return;
        }
        // Redraws the grid so the toggled cell's checkbox shows the new flag.
        notifyDataSetChanged();
    }

    public interface OnCameraClickListener {
        void onCameraClick();
    }
}
