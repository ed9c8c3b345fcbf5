/*
 * Shows one appointment in a RecyclerView as a header row followed by one row per tourist, and
 * lets the user cancel tourists. The constructor builds an items list whose slot 0 is the header
 * and whose later slots each carry a tourist, so list position equals tourist index plus one.
 * onBindViewHolder fills the header from the appointment and each other row from its item's
 * tourist. A cancel button reports back through CancelListener with the row position, which the
 * caller passes to cancelTourist to set status 401 and redraw. The appointment and tourist objects
 * are changed in place.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.vo.ChungYingStreet.AppointDetailVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.ChildVo;
import com.fenritec.android.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CysAppointDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private AppointDetailVo appointDetail;
    /**
     * Slot 0 always holds the header item with no tourist. Every later slot holds a type-1 item
     * with a tourist.
     */
    private List<AppointItem> items;
    private CancelListener listener;

    /**
     * Computed once in the constructor from the travel time, and only when the tourist list is not
     * null; otherwise it stays false. It is never recomputed, so cancel buttons keep depending on
     * the value taken at construction.
     */
    private boolean travelExpired;

    public CysAppointDetailAdapter(Context context, AppointDetailVo appointDetail
            , CancelListener listener) {
        this.context = context;
        this.appointDetail = appointDetail;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);

        items = new ArrayList<>();
        items.add(new AppointItem(0));
        // With two tourists the list becomes [header, tourist1, tourist2], size 3, and the
        // tourists appear at positions 1 and 2. A null tourist list leaves only the header.
        ArrayList<AppointDetailVo.TouristsVo> tourists = appointDetail.getTourists();
        if (tourists != null) {
            travelExpired = DateUtils.isExpired(appointDetail.getTravelTime());
            for (AppointDetailVo.TouristsVo tourist : tourists) {
                items.add(new AppointItem(1, tourist));
            }
        }
    }

    /**
     * Cancels the tourist at the given position, or all tourists when position is -1.
     * Status 401 marks a cancelled appointment or tourist.
     *
     * @return true if no tourist remains active
     */
    public boolean cancelTourist(int position) {
        boolean canceled = true;
        // A single cancel needs a position of 1 or more, because the header item has no tourist to
        // mark. After marking it, the loop from slot 1 looks for any tourist still active, and the
        // appointment gets status 401 only when none is left. Example: with two active tourists,
        // cancelling position 1 leaves position 2 active, so the method returns false and the
        // appointment status is unchanged.
        if (-1 != position) {
            items.get(position).cancel();
            for (int i = 1; i < items.size(); i++) {
                if (items.get(i).isActive()) {
                    canceled = false;
                    break;
                }
            }
            if (canceled) {
                appointDetail.setStatus(401);
            }
            // Rebinding every row refreshes the header status text and each row's status and
            // cancel-button visibility.
            notifyDataSetChanged();
        } else {
            // This branch always returns true.
            appointDetail.setStatus(401);
            for (int i = 1; i < items.size(); i++) {
                items.get(i).cancel();
            }
            notifyDataSetChanged();
        }
        return canceled;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 0 gets a tourist row.
        if (viewType == 0) {
            return new HeaderViewHolder(inflater.inflate(R.layout.item_cys_appoint_detail_header
                    , parent, false));
        } else {
            return new ContentViewHolder(inflater.inflate(R.layout.item_cys_appoint_detail_content
                    , parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // Concatenating with an empty string turns the numeric id into text.
            headerHolder.textDdh.setText(appointDetail.getId() + "");
            headerHolder.textSqsj.setText(DateUtils.formatDateTime(appointDetail.getCreateTime()));
            headerHolder.textCxsj.setText(DateUtils.formatDate(appointDetail.getTravelTime()));
            headerHolder.textDqzt.setText(CysHistoryAdapter.getStatusText(context, appointDetail.getStatus()));

        } else {
            ContentViewHolder contentHolder = (ContentViewHolder) holder;
            AppointDetailVo.TouristsVo tourist = items.get(position).tourist;
            // The position serves as the 1-based tourist number because slot 0 is the header. The
            // tourist's status text follows in full-width parentheses.
            contentHolder.textTitle.setText(String.format(context.getString(R.string.cys_appointment_comfit_together_info), position)
                    + " （" + CysHistoryAdapter.getStatusText(context, tourist.getStatus())+"）");
            // The button is hidden once the travel time has passed, the whole appointment is
            // cancelled, or this tourist is cancelled. Holders are reused, so both branches set
            // visibility explicitly.
            if (travelExpired
                    || appointDetail.getStatus() == 401
                    || tourist.getStatus() == 401) {
                contentHolder.btnCancel.setVisibility(View.GONE);
            } else {
                contentHolder.btnCancel.setVisibility(View.VISIBLE);
                contentHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tourist is fetched again at click time using the position captured
                        // at bind. hasAccompany is true only for a non-null, non-empty child list.
                        // The same position is handed on so the caller can pass it to
                        // cancelTourist.
                        if (listener != null) {
                            listener.onCancel(v
                                    , items.get(position).tourist.getId()
                                    , items.get(position).tourist.getName()
                                    , items.get(position).tourist.getAccompanyChildren() != null
                                    && items.get(position).tourist.getAccompanyChildren().size() > 0
                                    , position);
                        }
                    }
                });
            }
            contentHolder.textName.setText(tourist.getName());
            contentHolder.textID.setText(tourist.getCredNo());
            // Value 1 picks the cys_id_sz string; any other value picks cys_id_sz_no.
            contentHolder.btnSh.setText(tourist.getIsSzNative() == 1 ?
                    context.getResources().getString(R.string.cys_id_sz) : context.getResources().getString(R.string.cys_id_sz_no));

            // TextUtils.isEmpty treats null and the empty string alike, hiding the phone row in
            // both cases.
            if (TextUtils.isEmpty(tourist.getPhone())) {
                contentHolder.linearPhone.setVisibility(View.GONE);
            } else {
                contentHolder.linearPhone.setVisibility(View.VISIBLE);
                contentHolder.textPhone.setText(tourist.getPhone());
            }

            ArrayList<ChildVo> children = tourist.getAccompanyChildren();
            // At most two children are shown. The first name and ID rows are for child one. The
            // divider and second rows appear only with two or more children, and a third child or
            // later is not displayed. Example: one child shows the first rows and hides the
            // divider and second rows.
            if (children != null && children.size() > 0) {
                contentHolder.textChildTitle.setVisibility(View.VISIBLE);
                contentHolder.linearChildID1.setVisibility(View.VISIBLE);
                contentHolder.linearChildName1.setVisibility(View.VISIBLE);

                contentHolder.textChildName1.setText(children.get(0).getName());
                contentHolder.textChildID1.setText(children.get(0).getCredNo());
                contentHolder.textChildIDType1.setText(children.get(0).getCredType());

                if (children.size() < 2) {
                    contentHolder.viewChildline.setVisibility(View.GONE);
                    contentHolder.linearChildID2.setVisibility(View.GONE);
                    contentHolder.linearChildName2.setVisibility(View.GONE);
                } else {
                    contentHolder.viewChildline.setVisibility(View.VISIBLE);
                    contentHolder.linearChildID2.setVisibility(View.VISIBLE);
                    contentHolder.linearChildName2.setVisibility(View.VISIBLE);

                    contentHolder.textChildName2.setText(children.get(1).getName());
                    contentHolder.textChildID2.setText(children.get(1).getCredNo());
                    contentHolder.textChildIDType2.setText(children.get(1).getCredType());
                }
            } else {
                // With no children every child row is hidden, so a recycled holder does not keep
                // an earlier tourist's children visible.
                contentHolder.textChildTitle.setVisibility(View.GONE);
                contentHolder.linearChildID1.setVisibility(View.GONE);
                contentHolder.linearChildName1.setVisibility(View.GONE);
                contentHolder.viewChildline.setVisibility(View.GONE);
                contentHolder.linearChildID2.setVisibility(View.GONE);
                contentHolder.linearChildName2.setVisibility(View.GONE);
            }
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text_sqsx)
        public TextView textSqsx;
        @Bind(R.id.text_ddh)
        public TextView textDdh;
        @Bind(R.id.text_sqsj)
        public TextView textSqsj;
        @Bind(R.id.text_cxsj)
        public TextView textCxsj;
        @Bind(R.id.text_dqzt)
        public TextView textDqzt;

        public HeaderViewHolder(View view) {
            super (view);
            ButterKnife.bind(this,view);
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.btn_cancel_appoint)
        public Button btnCancel;
        @Bind(R.id.text_title)
        public TextView textTitle;
        @Bind(R.id.text_name)
        public TextView textName;
        @Bind(R.id.text_id)
        public TextView textID;
        @Bind(R.id.btn_sh)
        public Button btnSh;
        @Bind(R.id.linear_phone)
        public LinearLayout linearPhone;
        @Bind(R.id.text_phone)
        public TextView textPhone;
        @Bind(R.id.text_child_title)
        public TextView textChildTitle;
        @Bind(R.id.linear_child_name1)
        public LinearLayout linearChildName1;
        @Bind(R.id.linear_child_id1)
        public LinearLayout linearChildID1;
        @Bind(R.id.view_child_line)
        public View viewChildline;
        @Bind(R.id.linear_child_nam2)
        public LinearLayout linearChildName2;
        @Bind(R.id.linear_child_id2)
        public LinearLayout linearChildID2;

        @Bind(R.id.text_child_name1)
        public TextView textChildName1;
        @Bind(R.id.text_id_child_type1)
        public TextView textChildIDType1;
        @Bind(R.id.text_child_id1)
        public TextView textChildID1;

        @Bind(R.id.text_child_name2)
        public TextView textChildName2;
        @Bind(R.id.text_id_child_type2)
        public TextView textChildIDType2;
        @Bind(R.id.text_child_id2)
        public TextView textChildID2;

        public ContentViewHolder(View view) {
            super (view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Header items come from the one-argument constructor and hold a null tourist, so cancel and
     * isActive apply to tourist items only.
     */
    private class AppointItem {
        private int type;
        private AppointDetailVo.TouristsVo tourist;

        public AppointItem(int type) {
            this.type = type;
        }

        public AppointItem(int type, AppointDetailVo.TouristsVo tourist) {
            this.type = type;
            this.tourist = tourist;
        }

        public void cancel() {
            tourist.setStatus(401);
        }

        /**
         * Any status other than 401 counts as active.
         */
        public boolean isActive() {
            return tourist.getStatus() != 401;
        }
    }

    /**
     * Receives cancel-button clicks with the tourist's id and name, whether accompanying children
     * exist, and the row position.
     */
    public interface CancelListener {
        void onCancel(View target, long touristID, String name, boolean hasAccompany, int position);
    }
}
