/*
 * Feeds a list whose first row is a fixed intro banner, whose second row is a fixed section title,
 * and whose remaining rows are headline entries. refreshData rebuilds the backing list with two
 * placeholder entries at the front, so list positions line up with headline indices.
 * getItemViewType and getView both branch on position alone to pick one of three layouts. Headline
 * rows show a cover image, either a bundled resource or one fetched through ImageLoader, and a tap
 * on a row opens its URL in WebUrlActivity.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.dataBase.smart.TB_Information_HeadLine;
import com.fenritec.android.ui.activity.WebUrlActivity;
import com.fenritec.android.ui.component.AutoScaleImageView;
import com.fenritec.android.util.ImageLoader;

import java.util.List;

public class HeadLineAdapter extends BaseAdapter {

    /**
     * Held by reference: refreshData clears and refills this same list object, so the list the
     * caller passed to the constructor changes too.
     */
    private List<TB_Information_HeadLine> headLines;

    private Context context;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    public HeadLineAdapter(Context context, List<TB_Information_HeadLine> headLines) {
        this.context = context;
        this.headLines = headLines;

        imageLoader = new ImageLoader();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Does not notify the adapter, so callers must call notifyDataSetChanged afterwards for the
     * list to redraw. With three headlines passed in, the list holds five entries, and headline k
     * sits at position k + 2.
     */
    public void refreshData(List<TB_Information_HeadLine> headLines) {
        this.headLines.clear();
        // placeholders for the intro row and the title row
        this.headLines.add(new TB_Information_HeadLine());
        this.headLines.add(new TB_Information_HeadLine());
        this.headLines.addAll(headLines);
    }

    @Override
    public int getCount() {
        return headLines.size();
    }

    @Override
    public Object getItem(int position) {
        return headLines != null ? headLines.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
       // One layout each for the intro row, the title row and the headline rows, matching
       // getItemViewType.
       return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        // The type equals the position for 0 and 1, and every later position is type 2, so a
        // recycled view always matches the layout getView inflates for that position.
        if (0 == position) {
            type = 0;
        } else if (1 == position) {
            type = 1;
        } else {
            type = 2;
        }
        return type;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HeadLineViewHolder viewHolder;
        if (convertView == null) {
            if (0 == position) {
                convertView = inflater.inflate(R.layout.layout_main_come_in_yantian, null);
                viewHolder = new HeadLineViewHolder(convertView, false);
            } else if (1 == position) {
                convertView = inflater.inflate(R.layout.layout_main_hot_title, null);
                // The title row binds nothing, so its holder keeps every field null, and the
                // binding code below skips position 1.
                viewHolder = new HeadLineViewHolder();
            } else {
                convertView = inflater.inflate(R.layout.layout_main_hot_item, null);
                viewHolder = new HeadLineViewHolder(convertView, true);
            }
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (HeadLineViewHolder) convertView.getTag();
        }

        // The intro row's listener is set on every bind, since a recycled view can come back for
        // position 0.
        if (0 == position) {
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebUrlActivity.startWithJsMode(context, "", "http://mp.weixin.qq.com/s/cY8ugEg0-NL86m2DCB0lhg", 5, false);
                }
            });

        } else if (1 != position) {
            TB_Information_HeadLine headLine = headLines.get(position);
            // A cover id of 0 means the cover is loaded from its URL; any other value is used as a
            // drawable resource id.
            if (0 == headLine.getCoverUrlID()) {
                imageLoader.with(viewHolder.image).load(headLine.getCoverUrl());
            } else {
                viewHolder.image.setImageDrawable(context.getResources().getDrawable(headLine.getCoverUrlID()));
            }

            viewHolder.title.setText(headLine.getTitle());
            viewHolder.summary.setText(headLine.getSummary());
            viewHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the entry at tap time, so it uses whatever the list holds at that
                    // position when the row is tapped.
                    WebUrlActivity.startWithJsMode(context, "", headLines.get(position).getReplaceUrl(), 5, false);
                }
            });
        }

        return convertView;
    }

    class HeadLineViewHolder {
        public LinearLayout layout;

        public AutoScaleImageView image;
        public TextView title;
        public TextView summary;

        public HeadLineViewHolder() {
        }

        /**
         * hasLayout false binds only the container, which is all the intro row's click handler
         * needs.
         */
        public HeadLineViewHolder(View convertView, boolean hasLayout) {
            layout = (LinearLayout) convertView.findViewById(R.id.linear_view);
            if (hasLayout) {
                image = (AutoScaleImageView) convertView.findViewById(R.id.imgv_pic);
                title = (TextView) convertView.findViewById(R.id.text_title);
                summary = (TextView) convertView.findViewById(R.id.text_content);
            }
        }
    }

}
