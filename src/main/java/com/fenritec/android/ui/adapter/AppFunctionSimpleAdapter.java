/*
 * Shows the same header rows and two-cell rows as AppFunctionAdapter, reusing its static
 * buildSections, its AppFunctionItem entries and both of its view holder classes. getView branches
 * on each entry's type to inflate and bind either a title layout or a two-cell layout. A tapped
 * cell goes through openItem to the FeatureRouter singleton.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fenritec.android.R;
import com.fenritec.android.model.account.FeatureRouter;
import com.fenritec.android.model.entity.dataBase.app.TB_ApplicationMeta;

import java.util.List;

public class AppFunctionSimpleAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Built once from the constructor arguments; positions from the list view index straight into
     * it.
     */
    private List<AppFunctionAdapter.AppFunctionItem> sections;

    public AppFunctionSimpleAdapter(Context context, List<List<TB_ApplicationMeta>> appList, List<String> titleList) {
        this.context = context;
        this.sections = AppFunctionAdapter.buildSections(appList, titleList);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public Object getItem(int position) {
        return sections.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two type values AppFunctionItem uses, 0 for headers and 1 for rows, so
        // recycled views always come back with the right holder in their tag.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return sections.get(position).getType();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        AppFunctionAdapter.AppFunctionItem item = sections.get(position);
        // Header entries leave their application slots null, so only the row branch reads getFirst
        // and getSecond.
        if (item.getType() == 0) {
            AppFunctionAdapter.TitleViewHolder titleViewHolder;
            // A new view gets its holder stored in the tag; a recycled one reuses the holder and
            // skips the lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_people_item_title, null);
                titleViewHolder = new AppFunctionAdapter.TitleViewHolder(convertView);
                convertView.setTag(titleViewHolder);
            } else {
                titleViewHolder = (AppFunctionAdapter.TitleViewHolder) convertView.getTag();
            }
            titleViewHolder.titleView.setText(item.getTitle());
        } else {
            AppFunctionAdapter.DoubleItemViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_people_item_function2, null);
                viewHolder = new AppFunctionAdapter.DoubleItemViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (AppFunctionAdapter.DoubleItemViewHolder) convertView.getTag();
            }

            // Every visibility and listener is set on both paths, because a recycled row keeps the
            // state of whatever it showed before.
            if (item.getFirst().isBlank()) {
                viewHolder.leftIcon.setVisibility(View.GONE);
                viewHolder.leftTitle.setVisibility(View.GONE);
                viewHolder.leftSummary.setVisibility(View.GONE);
                // Removing the listener stops a hidden cell from routing a stale entry.
                viewHolder.leftLayout.setOnClickListener(null);
            } else {
                viewHolder.leftIcon.setVisibility(View.VISIBLE);
                viewHolder.leftTitle.setVisibility(View.VISIBLE);
                viewHolder.leftSummary.setVisibility(View.VISIBLE);
                // The icon is set from the entry's resource id on every bind, so a recycled row
                // does not keep the previous row's image.
                viewHolder.leftIcon.setImageDrawable(context.getResources().getDrawable(item.getFirst().getIconID()));
                viewHolder.leftTitle.setText(item.getFirst().getName());
                viewHolder.leftSummary.setText(item.getFirst().getSummary());

                // Only the position is captured; the entry is read from sections when the cell is
                // tapped.
                viewHolder.leftLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openItem(1, position);
                    }
                });
            }

            if (item.getSecond().isBlank()) {
                viewHolder.rightIcon.setVisibility(View.GONE);
                viewHolder.rightTitle.setVisibility(View.GONE);
                viewHolder.rightSummary.setVisibility(View.GONE);
                viewHolder.rightLayout.setOnClickListener(null);
            } else {
                viewHolder.rightIcon.setVisibility(View.VISIBLE);
                viewHolder.rightTitle.setVisibility(View.VISIBLE);
                viewHolder.rightSummary.setVisibility(View.VISIBLE);
                viewHolder.rightIcon.setImageDrawable(context.getResources().getDrawable(item.getSecond().getIconID()));
                viewHolder.rightTitle.setText(item.getSecond().getName());
                viewHolder.rightSummary.setText(item.getSecond().getSummary());

                viewHolder.rightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openItem(2, position);
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Picks the slot by side, 1 for left and 2 for right, then makes a single routing call with
     * the chosen entry; getView only ever passes 1 or 2.
     */
    private void openItem(int leftOrRight, int position) {
        TB_ApplicationMeta item = null;
        if (1 == leftOrRight) {
            item = sections.get(position).getFirst();

        } else if (2 == leftOrRight) {
            item = sections.get(position).getSecond();

        } else {
            item = sections.get(position).getThird();
        }
        FeatureRouter.getInstance().routeMeta(context, item);
    }

}
