/*
 * Drives a RecyclerView for an appointment form from one flat list of rows. The first row is a
 * title with the chosen time and two remaining quotas, the second holds tickable saved contacts,
 * and one row follows for each selected companion. setAppointData must run first because it
 * creates the list with those first two rows; reloadAll, addCompanion and removeCompanion then
 * change the companion rows while updating the selection held by CompanionManager2. Companion row
 * i is kept at position 2 + i, matching entry i of the manager's selected list. User actions go
 * out through OnCompanionActionListener.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.util.CertUtil;
import com.fenritec.android.util.ToastUtil;
import com.fenritec.android.model.account.CompanionManager2;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.ui.component.SlidingItemView.SwipeMenuView;
import com.fenritec.android.ui.component.tick.TickButton;

import java.util.ArrayList;
import java.util.List;

public class CysAppointListAdapter3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;

    /**
     * Null until setAppointData runs. Position 0 holds the TimeTitleItem, 1 the LinkManItem, and 2
     * onward the CompanionItems in selection order. getItemCount and every mutator dereference
     * this list.
     */
    private List<AdapterItem> items;
    /**
     * May be null; with no listener the tick handlers skip everything, including the tick flag
     * update.
     */
    private OnCompanionActionListener listener;

    public CysAppointListAdapter3(Context c, OnCompanionActionListener listener) {
        this.context = c;
        this.listener = listener;

        inflater = LayoutInflater.from(c);
    }

    /**
     * The first four characters of day become the year, the next two the month and characters 6 to
     * 8 the day, so a day string shorter than eight characters throws
     * StringIndexOutOfBoundsException. Only timenum "am" picks the morning slot text; any other
     * value gives the afternoon slot, and a null timenum throws.
     */
    private String buildTimeTitle(String timeday, String timenum){
        StringBuilder sb = new StringBuilder();
        sb.append("预约时间：");
        sb.append(timeday.substring(0, 4));
        sb.append("年");
        sb.append(timeday.substring(4, 6));
        sb.append("月");
        sb.append(timeday.substring(6, 8));
        sb.append("日");
        if(timenum.equals("am")) {
            sb.append(" ");
            sb.append("上午(08:30 - 12:00)");
        }
        else {
            sb.append(" ");
            sb.append("下午(13:30 - 16:00)");
        }
        return sb.toString();
    }

    /**
     * Returns the index of the first entry in the manager's selected list with the same credential
     * number and name (equals) and credential type id (==), or -1. Matching by these fields rather
     * than by object lets a different CompanionVo for the same person count as already selected;
     * the tick handlers use this to reject duplicates, and removeCompanion uses the index to find
     * its row at 2 + index.
     */
    private int indexOfCompanion(CompanionVo companionVo){
        List<CompanionVo> selectedCompanions = CompanionManager2.getInstance().getSelectedCompanions();
        int i = 0;
        for(i = 0; i < selectedCompanions.size(); i++){
            CompanionVo lc = selectedCompanions.get(i);
            if( lc.getCredNo().equals(companionVo.getCredNo()) &&
                lc.getCredTypeDictId() == companionVo.getCredTypeDictId() &&
                lc.getName().equals(companionVo.getName())
            ){
                return i;
            }
        }
        return -1;
    }

    public void reloadAll(){
        // The manager's selected list is synced first because the companion rows below are rebuilt
        // from it.
        CompanionManager2.getInstance().syncSelectedFromCompanions();

        // Keeps the existing title row and drops the rest; this throws if setAppointData has not
        // run.
        TimeTitleItem item0 = (TimeTitleItem) this.items.get(0);
        this.items.clear();
        this.items.add(item0);
        this.items.add(new LinkManItem(CompanionManager2.getInstance().getCompanionList()));

        List<CompanionVo> selectedCompanions = CompanionManager2.getInstance().getSelectedCompanions();
        for(CompanionVo companionVo : selectedCompanions){
            this.items.add(new CompanionItem(companionVo));
        }

        this.notifyDataSetChanged();
    }

    /**
     * Removes a selected companion from both the row list and the manager, then unticks the
     * matching saved contact if there is one. When the companion is not selected, nothing happens,
     * not even a redraw.
     */
    public void removeCompanion(CompanionVo companionVo){
        int index = this.indexOfCompanion(companionVo);
        if(-1 != index) {
            // companion rows come after the title row and the linkman row
            this.items.remove(2 + index);
            // Removing the selected entry at the same index as the row keeps row 2 + i paired with
            // selected entry i for the companions that remain.
            CompanionManager2.getInstance().removeSelected(index);
            // The saved-contact list is searched on its own, by id; -1 means the companion is not
            // a saved contact, and the untick step is skipped.
            int indexInList = CompanionManager2.getInstance().indexOfCompanionById(companionVo);
            if(indexInList != -1){
                CompanionManager2.getInstance().deselectCompanion(indexInList);
                LinkManItem linkManItem = (LinkManItem)this.items.get(1);
                // The linkman row is given a fresh copy of the manager's list so its ticks reflect
                // the deselection.
                linkManItem.reloadCompanions();
            }
            this.notifyDataSetChanged();
        }
    }

    /**
     * Starts a new row list holding only the title and linkman rows, which drops companion rows
     * from any earlier call; the manager's selected list is left as it is.
     */
    public void setAppointData(String day, String num, int remainingSz, int remainingSzNo, List<CompanionVo> companions){
        items = new ArrayList<>();

        items.add(new TimeTitleItem(buildTimeTitle(day, num), remainingSz, remainingSzNo));
        items.add(new LinkManItem(companions));

        notifyDataSetChanged();
    }

    /**
     * Appends to the selected list and the row list at their ends, which keeps row 2 + i aligned
     * with selected entry i. No capacity or duplicate check is made here; those checks exist only
     * in the add-button and tick handlers in onBindViewHolder.
     */
    public void addCompanion(boolean isLinkman, CompanionVo companionVo){
        CompanionManager2.getInstance().addSelected(companionVo);
        items.add(new CompanionItem(companionVo));

        // also add to the linkman list
        if(isLinkman){
            // With isLinkman true, the companion also joins the manager's saved-contact list, and
            // the linkman row gets a fresh copy so it shows the new entry.
            CompanionManager2.getInstance().addCompanion(companionVo);
            LinkManItem linkManItem = (LinkManItem)this.items.get(1);
            linkManItem.reloadCompanions();
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a row does not keep its id across removals: after
        // removeCompanion drops row 2, the row that was at 3 reports id 2.
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int itemType = this.getItemViewType(position);
        if(0 == itemType){ /* title */
            TimeTitleViewHolder vh = (TimeTitleViewHolder)holder;
            TimeTitleItem item = (TimeTitleItem)this.items.get(position);
            vh.textTitleTime.setText(item.title);
            vh.textNumSz.setText("剩余名额：" + item.remainingSz);
            vh.textNumSzNo.setText("剩余名额：" + item.remainingSzNo);
        }
        else if(2 == itemType){ /* companions */
            CompanionViewHolder vh = (CompanionViewHolder)holder;
            final CompanionVo companion = ((CompanionItem)(this.items.get(position))).companion;
            vh.textName.setText("姓名：" + companion.getName());
            // The credential line joins the type name from CertUtil, the number, and a suffix
            // chosen by whether getIsSzNative() equals 1.
            String idtype = CertUtil.getCertName(companion.getCredTypeDictId());
            vh.textID.setText(idtype + "：" +
                    companion.getCredNo() + "" + ( companion.getIsSzNative() == 1 ? "(深户)" : "(非深户)")
                    );
            // Listeners are set again on every bind because holders are recycled, and each
            // captures this row's companion. Delete closes the swipe menu and only reports to the
            // listener; the adapter does not remove the row here.
            vh.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CompanionViewHolder) holder).swipeMenuView.closeMenu();
                    if(null != listener)
                        listener.onCompanionDelete(companion);
                }
            });
            vh.viewClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(null != listener)
                        listener.onCompanionClick(companion);
                }
            });
        }
        else if(1 == itemType){
            LinkManViewHolder vh = (LinkManViewHolder)holder;

            // Once the manager reports the selection full, the add button shows a toast and
            // onAddCompanion is not called.
            vh.viewAddCompanion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CompanionManager2.getInstance().isSelectedFull()) {
                        ToastUtil.show(context, "每单最多为6人");
                    } else if (null != listener)
                        listener.onAddCompanion();
                }
            });

            List<CompanionVo> companions = ((LinkManItem)(this.items.get(position))).companions;
            // With no saved contacts, both button rows are hidden. Otherwise contacts 0 to 2 fill
            // the first row and 3 to 4 the second; the last slot of the second row becomes a
            // "more" button once there are five or more contacts.
            if(null != companions && companions.size() >= 1){

                // The count comes from the tick flags in this row's list, not from the manager's
                // selected list.
                vh.textSelectCount.setText("已选择" + ((LinkManItem)this.items.get(position)).countSelected() + "人");

                vh.viewLinkMan1.setVisibility(View.VISIBLE);
                vh.btnTick11.setVisibility(View.VISIBLE);
                vh.btnTick11.setNameAndTick(companions.get(0).getName(), companions.get(0).isSelect());
                vh.btnTick11.setTickButtonListener(new TickButton.OnTickChangeListener() {
                    @Override
                    public void onTickChanged(boolean isActive) {
                        if(null != listener){
                            // The contact is read from items at click time rather than captured,
                            // so it comes from the current list even if reloadCompanions has
                            // replaced it since the bind.
                            CompanionVo companionVo = ((LinkManItem)(items.get(position))).companions.get(0);
                            // The flag is set before the duplicate check so a rejected tick can be
                            // undone. Ticking a contact whose credentials and name match a
                            // selected companion gets index >= 0, so the handler shows the toast,
                            // clears the flag and redraws the button as unticked.
                            companionVo.setSelect(isActive);
                            if(isActive){
                                if(indexOfCompanion(companionVo) != -1) {
                                    ToastUtil.show(context, "已经有此同行人，不能重复添加");
                                    companionVo.setSelect(false);
                                    notifyDataSetChanged();
                                }
                                else{
                                    listener.onCompanionSelected(companionVo);
                                }
                            }
                            else{
                                // Unticking only reports to the listener; the companion row is not
                                // removed here.
                                listener.onCompanionDeselected(companionVo);
                            }
                        }
                    }
                });

                // Slots past the list size are hidden explicitly because a recycled holder may
                // still show buttons from a longer list.
                if(companions.size() < 2){
                    vh.btnTick12.setVisibility(View.GONE);
                    vh.btnTick13.setVisibility(View.GONE);
                    vh.viewLinkMan2.setVisibility(View.GONE);
                }
                else {
                    vh.btnTick12.setVisibility(View.VISIBLE);
                    vh.btnTick12.setNameAndTick(companions.get(1).getName(), companions.get(1).isSelect());
                    vh.btnTick12.setTickButtonListener(new TickButton.OnTickChangeListener() {
                        @Override
                        public void onTickChanged(boolean isActive) {
                            if(null != listener){
                                CompanionVo companionVo = ((LinkManItem)(items.get(position))).companions.get(1);
                                companionVo.setSelect(isActive);
                                if(isActive){
                                    if(indexOfCompanion(companionVo) != -1) {
                                        ToastUtil.show(context, "已经有此同行人，不能重复添加");
                                        companionVo.setSelect(false);
                                        notifyDataSetChanged();
                                    }
                                    else{
                                        listener.onCompanionSelected(companionVo);
                                    }
                                }
                                else{
                                    listener.onCompanionDeselected(companionVo);
                                }
                            }
                        }
                    });
                    if(companions.size() < 3){
                        vh.btnTick13.setVisibility(View.GONE);
                        vh.viewLinkMan2.setVisibility(View.GONE);
                    }
                    else {
                        vh.btnTick13.setVisibility(View.VISIBLE);
                        vh.btnTick13.setNameAndTick(companions.get(2).getName(), companions.get(2).isSelect());
                        vh.btnTick13.setTickButtonListener(new TickButton.OnTickChangeListener() {
                            @Override
                            public void onTickChanged(boolean isActive) {
                                if(null != listener){
                                    CompanionVo companionVo = ((LinkManItem)(items.get(position))).companions.get(2);
                                    companionVo.setSelect(isActive);
                                    if(isActive){
                                        if(indexOfCompanion(companionVo) != -1){
                                            ToastUtil.show(context, "已经有此同行人，不能重复添加");
                                            companionVo.setSelect(false);
                                            notifyDataSetChanged();
                                        }
                                        else{
                                            listener.onCompanionSelected(companionVo);
                                        }
                                    }
                                    else{
                                        listener.onCompanionDeselected(companionVo);
                                    }
                                }
                            }
                        });

                        // The second row container is shown only from the fourth contact on.
                        if (companions.size() < 4) {
                            vh.viewLinkMan2.setVisibility(View.GONE);
                        } else {
                            vh.viewLinkMan2.setVisibility(View.VISIBLE);
                            vh.btnTick21.setVisibility(View.VISIBLE);
                            vh.btnTick21.setNameAndTick(companions.get(3).getName(), companions.get(3).isSelect());
                            vh.btnTick21.setTickButtonListener(new TickButton.OnTickChangeListener() {
                                @Override
                                public void onTickChanged(boolean isActive) {
                                    if(null != listener){
                                        CompanionVo companionVo = ((LinkManItem)(items.get(position))).companions.get(3);
                                        companionVo.setSelect(isActive);
                                        if(isActive){
                                            if(indexOfCompanion(companionVo) != -1){
                                                ToastUtil.show(context, "已经有此同行人，不能重复添加");
                                                companionVo.setSelect(false);
                                                notifyDataSetChanged();
                                            }
                                            else{
                                                listener.onCompanionSelected(companionVo);
                                            }
                                        }
                                        else{
                                            listener.onCompanionDeselected(companionVo);
                                        }
                                    }
                                }
                            });

                            // With exactly four contacts, the other two slots of the second row
                            // are hidden.
                            if (companions.size() < 5) {
                                vh.btnTick22.setVisibility(View.GONE);
                                vh.btnTick23.setVisibility(View.GONE);
                            } else {
                                vh.btnTick22.setVisibility(View.VISIBLE);
                                vh.btnTick22.setNameAndTick(companions.get(4).getName(), companions.get(4).isSelect());
                                vh.btnTick22.setTickButtonListener(new TickButton.OnTickChangeListener() {
                                    @Override
                                    public void onTickChanged(boolean isActive) {
                                        if(null != listener){
                                            CompanionVo companionVo = ((LinkManItem)(items.get(position))).companions.get(4);
                                            companionVo.setSelect(isActive);
                                            if(isActive){
                                                if(indexOfCompanion(companionVo) != -1){
                                                    ToastUtil.show(context, "已经有此同行人，不能重复添加");
                                                    companionVo.setSelect(false);
                                                    notifyDataSetChanged();
                                                }
                                                else{
                                                    listener.onCompanionSelected(companionVo);
                                                }
                                            }
                                            else{
                                                listener.onCompanionDeselected(companionVo);
                                            }
                                        }
                                    }
                                });

                                if(companions.size() < 5){
                                    vh.btnTick23.setVisibility(View.GONE);
                                }
                                else{
                                    vh.btnTick23.setVisibility(View.VISIBLE);
                                    // This slot gets an overflow listener, not a tick listener,
                                    // and reports onMoreCompanions, since contacts after the fifth
                                    // have no slot in this row.
                                    vh.btnTick23.setTickButtonListener2(new TickButton.OnTickOverflowListener() {
                                        @Override
                                        public void onTickClick() {
                                            if( null != listener)
                                                listener.onMoreCompanions();
                                        }
                                    });
                                }
                            }

                        } // less than 4


                    } // less than 3

                } // less than 2
            }
            else{
                vh.viewLinkMan1.setVisibility(View.GONE);
                vh.viewLinkMan2.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 0 or 1 gets the companion layout.
        if(0 == viewType) {
            View v = inflater.inflate(R.layout.item_cys_appoint_info_time_title, parent, false);
            return new TimeTitleViewHolder(v);
        }
        else if(1 == viewType){
            View v = inflater.inflate(R.layout.item_cys_appoint_info_linkman, parent, false);
            return new LinkManViewHolder(v);
        }
        else{
            View v = inflater.inflate(R.layout.item_cys_appoint_info_cappointer, parent, false);
            return new CompanionViewHolder(v);
        }
    }

    /**
     * Base row model: each subclass constructor fixes viewType, and getItemViewType reads it.
     */
    public class AdapterItem{
        public int viewType;

        public AdapterItem(int vt){
            this.viewType = vt;
        }
    }

    public class TimeTitleItem extends AdapterItem{
        public String title;
        public int remainingSz;
        public int remainingSzNo;

        public TimeTitleItem(String title, int remainingSz, int remainingSzNo){
            super(0);
            this.title = title;
            this.remainingSz = remainingSz;
            this.remainingSzNo = remainingSzNo;
        }
    }

    /**
     * Data for the linkman row. The constructor keeps the given list as it is, while
     * reloadCompanions swaps in a new ArrayList of the manager's current contacts, so later
     * changes to the manager's list appear only after another reload. The copy holds the same
     * CompanionVo objects, so tick flags set through it change those objects.
     */
    public class LinkManItem extends AdapterItem{
        public List<CompanionVo> companions;

        public LinkManItem(List<CompanionVo> companions){
            super(1);

            this.companions = companions;
        }

        public void reloadCompanions(){
            this.companions = new ArrayList<CompanionVo>();
            this.companions.addAll(CompanionManager2.getInstance().getCompanionList());
        }

        /**
         * Counts contacts whose tick flag is set; a null or empty list gives 0.
         */
        public int countSelected(){
            int c = 0;
            if(null != companions && companions.size() >= 1) {
                for (CompanionVo companionVo : companions) {
                    if (companionVo.isSelect()) {
                        c += 1;
                    }
                }
            }
            return c;
        }
    }

    /**
     * Data for one selected companion row, at the same position as its entry in the manager's
     * selected list.
     */
    public class CompanionItem extends AdapterItem{
        public CompanionVo companion;

        public CompanionItem(CompanionVo c){
            super(2);

            this.companion = c;
        }
    }

    /**
     * Callbacks for the hosting screen, made only when a listener is set. On select, deselect or
     * delete the adapter does not change the manager's selection itself.
     */
    public interface OnCompanionActionListener{
        void onAddCompanion();
        void onCompanionSelected(CompanionVo selected);
        void onCompanionDeselected(CompanionVo deselected);
        void onMoreCompanions();
        void onCompanionDelete(CompanionVo deleted);
        void onCompanionClick(CompanionVo clicked);
    }

    /**
     * Holder for the title row; ButterKnife.bind fills the annotated fields through the matching
     * ViewBinder class.
     */
    public class TimeTitleViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.text_title_time)
        public TextView textTitleTime;

        @Bind(R.id.text_num_sz)
        public TextView textNumSz;

        @Bind(R.id.text_num_sz_no)
        public TextView textNumSzNo;

        public TimeTitleViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the contact-picker row: a count label, two row containers, six tick buttons
     * (three per row in onBindViewHolder) and the add button.
     */
    public class LinkManViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.view_add_companion)
        public RelativeLayout viewAddCompanion;

        @Bind(R.id.linear_linkman_1)
        public LinearLayout viewLinkMan1;

        @Bind(R.id.linear_linkman_2)
        public LinearLayout viewLinkMan2;

        @Bind(R.id.tick_linman_11)
        public TickButton btnTick11;

        @Bind(R.id.tick_linman_12)
        public TickButton btnTick12;

        @Bind(R.id.tick_linman_13)
        public TickButton btnTick13;

        @Bind(R.id.tick_linman_21)
        public TickButton btnTick21;

        @Bind(R.id.tick_linman_22)
        public TickButton btnTick22;

        @Bind(R.id.tick_linman_23)
        public TickButton btnTick23;

        @Bind(R.id.text_select_count)
        public TextView textSelectCount;

        public LinkManViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holder for one selected companion: two labels, a clickable area, and a swipe menu that the
     * delete handler closes.
     */
    public class CompanionViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.view_swp)
        public SwipeMenuView swipeMenuView;

        @Bind(R.id.text_name)
        public TextView textName;
        @Bind(R.id.text_id)
        public TextView textID;
        @Bind(R.id.view_click)
        public RelativeLayout viewClick;

        @Bind(R.id.btn_delete)
        public Button btnDelete;

        public CompanionViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
