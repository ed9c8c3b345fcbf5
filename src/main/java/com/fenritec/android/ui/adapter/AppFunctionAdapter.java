/*
 * Turns titled groups of application entries into a flat list of header rows and two-column rows,
 * and shows that list in an Android list view. buildSections flattens the input once, when the
 * adapter is built. getItemViewType and getView then branch on each entry's type to inflate and
 * bind either a title layout or a two-cell layout, through view holders kept in each view's tag. A
 * tap on a cell calls openItem, which looks the entry up again by position and hands the chosen
 * application entry to the FeatureRouter singleton.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenritec.android.R;
import com.fenritec.android.model.account.FeatureRouter;
import com.fenritec.android.model.entity.dataBase.app.TB_ApplicationMeta;

import java.util.ArrayList;
import java.util.List;

public class AppFunctionAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    /**
     * Flat list of header and row entries, built once in the constructor and only read afterwards;
     * positions from the list view index straight into it.
     */
    private List<AppFunctionItem> sections;

    public AppFunctionAdapter(Context context, List<List<TB_ApplicationMeta>> appList, List<String> titleList) {
        this.context = context;
        this.sections = buildSections(appList, titleList);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Walks titleList by index and, for title i, adds a header entry and then pairs the entries of
     * appList.get(i) two to a row. With five entries the rows hold (0,1), (2,3) and (4) alone. An
     * empty appList gives an empty result however many titles there are. The method is public and
     * static so AppFunctionSimpleAdapter can build the same structure.
     */
    public static List<AppFunctionItem> buildSections(List<List<TB_ApplicationMeta>> appList, List<String> titleList) {
        List<AppFunctionItem> sections = new ArrayList<AppFunctionItem>();

        if (appList.size() >= 1) {
            for (int i = 0; i < titleList.size(); i++) {
                sections.add(new AppFunctionItem(titleList.get(i)));
                List<TB_ApplicationMeta> page = appList.get(i);
                // Step of the inner loop and also the number of cells per row, matching the
                // two-cell layout.
                int itemCount = 2;
                int size = page.size();
                for (int j = 0; j < size; j += itemCount) {
                    // A full pair fits only when j + 2 <= size; for size 5 and j = 4 this gives 6
                    // > 5, so the last entry gets a row of its own.
                    if (j + itemCount <= size) {
                        sections.add(new AppFunctionItem(page.get(j), page.get(j+1)));
                    } else {
                        sections.add(new AppFunctionItem(page.get(j)));
                    }
                }
            }
        }

        return sections;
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

    /**
     * Two layouts: type 0 for headers and type 1 for rows, the same values AppFunctionItem stores,
     * so the list view only hands back a recycled view of the matching kind.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return sections.get(position).getType();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        AppFunctionItem item = sections.get(position);
        // Header entries have no application entries set, so this check must come before any
        // getFirst or getSecond call.
        if (item.getType() == 0) {
            TitleViewHolder titleViewHolder;
            // A null convertView means there is nothing to recycle; the new holder goes into the
            // tag so later calls for this view type can skip the findViewById lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_people_item_title, null);
                titleViewHolder = new TitleViewHolder(convertView);
                convertView.setTag(titleViewHolder);
            } else {
                titleViewHolder = (TitleViewHolder) convertView.getTag();
            }
            titleViewHolder.titleView.setText(item.getTitle());
        } else {
            DoubleItemViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_people_item_function2, null);
                viewHolder = new DoubleItemViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (DoubleItemViewHolder) convertView.getTag();
            }

            // Each branch sets every visibility and the click listener explicitly, because a
            // recycled view still carries the state of the row it last showed.
            if (item.getFirst().isBlank()) {
                viewHolder.leftIcon.setVisibility(View.GONE);
                viewHolder.leftTitle.setVisibility(View.GONE);
                viewHolder.leftSummary.setVisibility(View.GONE);
                // Clearing the listener keeps an empty cell from routing the entry of the row this
                // view showed before.
                viewHolder.leftLayout.setOnClickListener(null);
            } else {
                viewHolder.leftIcon.setVisibility(View.VISIBLE);
                viewHolder.leftTitle.setVisibility(View.VISIBLE);
                viewHolder.leftSummary.setVisibility(View.VISIBLE);
                // An icon id of 0 skips loading a drawable from resources.
                if (item.getFirst().getIconID() != 0) {
                    viewHolder.leftIcon.setImageDrawable(context.getResources().getDrawable(item.getFirst().getIconID()));
                }
                viewHolder.leftTitle.setText(item.getFirst().getName());
                viewHolder.leftSummary.setText(item.getFirst().getSummary());

                // The listener captures the position, not the entry; openItem fetches the entry
                // from sections at tap time.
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
                if (item.getSecond().getIconID() != 0) {
                    viewHolder.rightIcon.setImageDrawable(context.getResources().getDrawable(item.getSecond().getIconID()));
                }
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
     * 1 selects the left cell and 2 the right; any other value goes to the third slot, and getView
     * only ever passes 1 or 2.
     */
    private void openItem(int leftOrRight, int position) {
        if (1 == leftOrRight) {
            FeatureRouter.getInstance().routeMeta(context, sections.get(position).getFirst());

        } else if (2 == leftOrRight) {
            FeatureRouter.getInstance().routeMeta(context, sections.get(position).getSecond());

        } else {
            FeatureRouter.getInstance().routeMeta(context, sections.get(position).getThird());
        }
    }

    public static class TitleViewHolder {
        public TextView titleView;

        public TitleViewHolder(View convertView) {
            titleView = (TextView) convertView.findViewById(R.id.text_title);
        }
    }

    /**
     * Caches the views for both cells of a row; the left fields bind getFirst and the right fields
     * bind getSecond.
     */
    public static class DoubleItemViewHolder {
        public LinearLayout leftLayout, rightLayout;
        public ImageView leftIcon, rightIcon;
        public TextView leftTitle, rightTitle;
        public TextView leftSummary, rightSummary;

        public DoubleItemViewHolder(View convertView) {
            leftLayout = (LinearLayout) convertView.findViewById(R.id.linear_item1);
            rightLayout = (LinearLayout) convertView.findViewById(R.id.linear_item2);

            leftIcon = (ImageView) convertView.findViewById(R.id.imgv_item1);
            rightIcon = (ImageView) convertView.findViewById(R.id.imgv_item2);

            leftTitle = (TextView) convertView.findViewById(R.id.text_title1);
            rightTitle = (TextView) convertView.findViewById(R.id.text_title2);

            leftSummary = (TextView) convertView.findViewById(R.id.text_content1);
            rightSummary = (TextView) convertView.findViewById(R.id.text_content2);
        }
    }

    /**
     * One list entry: type 0 carries only a title, and type 1 carries application entries for the
     * left and right cells plus a third slot.
     */
    public static class AppFunctionItem {
        private int type;
        private TB_ApplicationMeta first, second, third;
        private String title;

        /**
         * Single-entry row used for an odd leftover; the second and third slots get freshly
         * constructed entries, so getView can call isBlank on them without a null check.
         */
        public AppFunctionItem(TB_ApplicationMeta first) {
            this.first = first;
            this.second = new TB_ApplicationMeta();
            this.third = new TB_ApplicationMeta();
            this.type = 1;
        }

        public AppFunctionItem(TB_ApplicationMeta first, TB_ApplicationMeta second) {
            this.first = first;
            this.second = second;
            this.third = new TB_ApplicationMeta();
            this.type = 1;
        }

        /**
         * Header entry; all application slots stay null.
         */
        public AppFunctionItem(String title) {
            this.title = title;
            this.type = 0;
        }

        public int getType() { return type; }
        public String getTitle() {
            return title;
        }
        public TB_ApplicationMeta getFirst() {
            return first;
        }
        public TB_ApplicationMeta getSecond() {
            return second;
        }
        public TB_ApplicationMeta getThird() {
            return third;
        }
    }

}
