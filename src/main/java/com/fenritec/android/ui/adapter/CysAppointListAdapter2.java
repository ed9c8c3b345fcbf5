/*
 * Shows an appointment form in a RecyclerView as one flat list of typed rows. A time title sits at
 * index 0 and a contact picker at index 1, followed by one group per companion: the companion row,
 * its child rows and an add-child row, which is dropped once a second child is added. The public
 * methods update the CompanionManager singleton and the row list together, then refresh the view.
 * Child and add-child rows store their owner's absolute row position, so any change that shifts
 * rows either calls refreshParentPositions or keeps the row count unchanged. Manager indexes are
 * companion ordinals counted from the rows, and clicks in bound rows are mostly reported to the
 * AppointListener rather than editing rows directly.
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
import com.fenritec.android.model.account.CompanionManager;
import com.fenritec.android.model.entity.vo.ChungYingStreet.ChildVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.ui.component.SlidingItemView.SwipeMenuView;
import com.fenritec.android.ui.component.tick.TickButton;
import com.fenritec.android.util.CertUtil;
import com.fenritec.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Row types used throughout are 0 time title, 1 main appointer, 2 child, 3 add-child, 4 contact
 * picker and 5 companion. The same int serves as both the item's type and the view type.
 */
public class CysAppointListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // ================================================================================
    // Members

    private Context context;

    /**
     * Created once from the constructor's context and reused for every row inflated in
     * onCreateViewHolder.
     */
    private LayoutInflater inflater;

    /**
     * Row model. setAppointment must run before any method that reads index 1, because those
     * methods cast items.get(1) to CompanionListItem, and an empty list throws.
     */
    private List<AppointItem> items;

    /**
     * May be null; every click path checks it before calling back.
     */
    private AppointListener listener;

    // ================================================================================
    // Item

    public class AppointItem {
        /**
         * Returned unchanged by getItemViewType, so it must be one of the values
         * onCreateViewHolder handles.
         */
        public int type;

        public AppointItem(int type) {
            this.type = type;
        }
    }

    /**
     * Header row at index 0, with view type 0.
     */
    public class TimeTitleItem extends AppointItem {
        public String dateTitle;
        /**
         * Shown after the remaining-places label; remainingSzNo is shown the same way on the
         * second counter.
         */
        public int remainingSz;
        public int remainingSzNo;

        public TimeTitleItem(String dateTitle, int remainingSz, int remainingSzNo) {
            super(0);
            this.dateTitle = dateTitle;
            this.remainingSz = remainingSz;
            this.remainingSzNo = remainingSzNo;
        }
    }

    /**
     * Companion row with type 5, created by addCompanion with state 0.
     */
    public class CompanionItem extends AppointItem {
        public CompanionVo companion;
        /**
         * 0 with no child row, 1 with one and 2 with two. addChild and toggleChildren read it to
         * decide whether the add-child row is kept, dropped or re-created.
         */
        int state;

        public CompanionItem(CompanionVo companion) {
            super(5);
            state = 0;
            this.companion = companion;
        }
    }

    /**
     * Contact picker row at index 1, with type 4.
     */
    public class CompanionListItem extends AppointItem {
        /**
         * The contact list passed to setAppointment, held by reference and possibly null; tick
         * handlers set the select flag on these same objects.
         */
        List<CompanionVo> companions;

        public CompanionListItem(List<CompanionVo> companions) {
            super(4);
            this.companions = companions;
        }

        /**
         * Counts the contacts whose isSelect() is true; a null or empty list gives 0. Example:
         * flags true, false, true give 2.
         */
        public int countSelected() {
            int numSelected;
            if (companions == null || companions.size() < 1) {
                numSelected = 0;
            } else {
                numSelected = 0;
                for (CompanionVo vo : companions) {
                    numSelected = vo.isSelect() ? numSelected + 1 : numSelected;
                }
            }
            return numSelected;
        }
    }

    /**
     * Add-child row with type 3, placed after a companion's children while the companion has fewer
     * than two.
     */
    public class ChildAddItem extends AppointItem {
        /**
         * Absolute adapter position of the owning companion row, captured when this row is
         * created and refreshed whenever rows before that companion are added or removed.
         */
        int groupPosition;

        public ChildAddItem(int groupPosition) {
            super(3);
            this.groupPosition = groupPosition;
        }
    }

    /**
     * Child row with type 2, inserted by addChild either directly under its companion or after
     * that companion's first child.
     */
    public class ChildItem extends AppointItem {
        /**
         * Absolute position of the owning CompanionItem, captured at insertion and refreshed
         * whenever rows before that companion are added or removed.
         */
        int parentPosition;
        ChildVo child;

        public ChildItem(int parentPosition, ChildVo child) {
            super(2);
            this.parentPosition = parentPosition;
            this.child = child;
        }
    }

    // ================================================================================
    // ViewHolders

    public class TimeTitleViewHolder extends RecyclerView.ViewHolder {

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
     * Companion row; btnDelete and viewClick get their click handlers in onBindViewHolder.
     */
    public class CompanionViewHolder extends RecyclerView.ViewHolder {

        public CompanionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Bind(R.id.view_swp)
        public SwipeMenuView swipeMenuView;

        @Bind(R.id.view_click)
        public RelativeLayout viewClick;

        @Bind(R.id.text_name)
        public TextView textName;

        @Bind(R.id.text_id)
        public TextView textID;

        @Bind(R.id.btn_delete)
        public Button btnDelete;

    }

    public class AppointerMainViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.swipe_content)
        public LinearLayout swpMenuContent;

        @Bind(R.id.text_name)
        public TextView textName;

        @Bind(R.id.text_id)
        public TextView textID;

        public AppointerMainViewHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }
    }

    /**
     * Contact picker with two rows of three tick buttons. onBindViewHolder fills buttons 11, 12,
     * 13, 21 and 22 with contacts in that order and uses button 23 for overflow.
     */
    public class LinkManViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.view_add_companion)
        public RelativeLayout viewAddCompanion;

        @Bind(R.id.text_select_count)
        public TextView textSelectCount;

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

        public LinkManViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ChildContentViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.view_swp)
        public SwipeMenuView swipeMenuView;

        @Bind(R.id.swipe_content)
        public RelativeLayout swpMenuContent;

        @Bind(R.id.text_name)
        public TextView textName;

        @Bind(R.id.text_id)
        public TextView textID;

        @Bind(R.id.btn_delete)
        public Button btnDelete;

        public ChildContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ChildAddViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.swipe_content)
        public RelativeLayout swpMenuContent;

        public ChildAddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    // ================================================================================
    // Life cycle

    public CysAppointListAdapter2(Context context, AppointListener listener) {
        // Starts with no rows, so nothing is bound until setAppointment adds the two header rows.
        super();
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
    }

    // ================================================================================
    // Helpers

    private String buildTimeTitle(String strDate, String ampm) {
        // Expects strDate to begin with eight characters read as year, month and day (characters
        // 0-3, 4-5 and 6-7); a shorter string throws StringIndexOutOfBoundsException. An ampm
        // value equal to "am" selects the morning slot text, any other value selects the afternoon
        // text, and a null ampm throws.
        StringBuilder sb = new StringBuilder();
        sb.append("预约时间：")
                .append(strDate.substring(0, 4)).append("年")
                .append(strDate.substring(4, 6)).append("月")
                .append(strDate.substring(6, 8)).append("日")
                .append(ampm.equals("am") ? " 上午(08:30 - 12:00)" : " 下午(13:30 - 16:00)");
        return sb.toString();
    }

    /**
     * Counts the companion rows at indexes 0 to pos and subtracts one, which gives the zero-based
     * manager index of the companion that owns pos. Example: for rows [title, list, comp, child,
     * add, comp, add], pos 3 gives 0, pos 5 gives 1 and pos 1 gives -1.
     */
    private int companionOrdinal(int pos) {
        int ordinal = -1;
        for (int i = 0; i <= pos; i++) {
            ordinal = (items.get(i).type == 5) ? ordinal + 1 : ordinal;
        }
        return ordinal;
    }

    /**
     * Returns the index of the first companion row whose credential number and name both equal
     * vo's (compared with equals), or -1 if none matches. The contact list at index 1 is not
     * searched.
     */
    private int findCompanionIndex(CompanionVo vo) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == 5) {
                CompanionVo target = ((CompanionItem) items.get(i)).companion;
                if (target.getCredNo().equals(vo.getCredNo()) && target.getName().equals(vo.getName())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Needs pos to be a child row, so pos is at least 1. The result is passed to the manager and
     * the listener as the kind of that child. Example: with a companion at 2 and children at 3 and
     * 4, pos 3 gives 1 and pos 4 gives 2.
     */
    private int getChildKind(int pos) {
        // kind: 1 if the item directly follows its companion, else 2
        return items.get(pos - 1).type == 5 ? 1 : 2;
    }

    private void clearCompanionSelection(CompanionVo vo) {
        // Casts index 1 to the contact list, so the header rows must already exist; a null or
        // empty list leaves nothing to clear.
        CompanionListItem listItem = (CompanionListItem)items.get(1);
        List<CompanionVo> target = listItem.companions;
        if (target == null || target.size() < 1) {
            return;
        }
        // Matches by credential number and name, as findCompanionIndex does, and clears only the
        // first match.
        for (CompanionVo companion : target) {
            if (companion.getCredNo().equals(vo.getCredNo()) && companion.getName().equals(vo.getName())) {
                companion.setSelect(false);
                break;
            }
        }
    }

    /**
     * Sets the stored companion position of every child and add-child row to its current owner.
     */
    private void refreshParentPositions() {
        // Starts at -1, so any child or add-child row placed before every companion row would get
        // -1. Example: deleting the companion at 2 in [title, list, comp, child, comp, add] leaves
        // [title, list, comp, add], and the add row's groupPosition changes from 4 to 2.
        int parentPos = -1;
        for (int i = 0; i < items.size(); i++) {
            AppointItem item = items.get(i);
            if (item.type == 5) {
                parentPos = i;
            } else if (item.type == 2) {
                ((ChildItem) item).parentPosition = parentPos;
            } else if (item.type == 3) {
                ((ChildAddItem) item).groupPosition = parentPos;
            }
        }
    }

    // ================================================================================
    // Public

    public boolean hasMinimumItems() {
        // The two header rows always come first, so three or more rows means at least one row was
        // added after them.
        return items.size() >= 3; // 0.TimeTitleItem 1.CompanionListItem 2.X
    }

    public void setAppointment(String strDate, String ampm, int remainingSz, int remainingSzNo, List<CompanionVo>companions) {
        // Drops every companion, child and add-child row; the CompanionManager data is not touched
        // here.
        items.clear();
        items.add(new TimeTitleItem(buildTimeTitle(strDate, ampm), remainingSz, remainingSzNo));
        // companions is kept by reference and may be null, in which case the picker hides both
        // tick rows.
        items.add(new CompanionListItem(companions));
        notifyDataSetChanged();
    }

    public void syncSelection(List<CompanionVo> companions) {
        List<CompanionVo> selected = ((CompanionListItem) items.get(1)).companions;
        List<CompanionVo> reserved = new ArrayList<>();
        // The copy holds the same objects, so setSelect below changes the caller's companions.
        // Each is marked selected exactly when a matching companion row exists.
        reserved.addAll(companions);
        for (CompanionVo company : reserved) {
            if (findCompanionIndex(company) != -1) {
                company.setSelect(true);
            } else {
                company.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Always registers the reservation and appends a companion row and its add-child row at the
     * end. With autoSelect it
     * also marks vo selected and adds it as a companion, but only while the contact list at index
     * 1 holds fewer than 5 entries. A null list counts as 0.
     */
    public void addCompanion(boolean autoSelect, CompanionVo vo) {
        CompanionManager.getInstance().addReservation(vo);
        if (autoSelect) {
            List<CompanionVo> selected = ((CompanionListItem)items.get(1)).companions;
            int length = (selected == null ? new ArrayList<>() : selected).size();
            // Select as a companion
            if (length < 5) {
                vo.setSelect(true);
                CompanionManager.getInstance().addCompanion(vo);

            }
        }
        // The companion row goes at the end with state 0, and its add-child row follows, holding
        // the companion's index. Example: with only the two header rows, the companion lands at 2
        // and the add row at 3 with groupPosition 2.
        items.add(new CompanionItem(vo));
        items.add(new ChildAddItem(items.size() - 1));
        notifyDataSetChanged();
    }

    /**
     * pos is where the child row goes, normally the add-child row's position; groupPos is the
     * companion row, whose ordinal among the companion rows is the manager index.
     */
    public void addChild(int pos, int groupPos, ChildVo child) {
        // The manager is updated first, using the ordinal of the companion at groupPos, before any
        // row moves.
        CompanionManager.getInstance().addChildTo(companionOrdinal(groupPos), child);
        CompanionItem compItem = (CompanionItem) items.get(groupPos);
        // State 0: the child is inserted at pos, normally the add-child row's position, so that
        // row moves down one and stays. Rows after pos shift, so the stored owner positions are
        // refreshed.
        if (compItem.state < 1) { // Target has no child yet
            compItem.state = 1;
            items.add(pos, new ChildItem(groupPos, child));
            refreshParentPositions();
            notifyDataSetChanged();

        } else { // Target has at least one child
            // State 1: the second child takes the add-child row's place. Inserting at pos pushes
            // that row to pos + 1, where it is removed, so the row count is unchanged and no
            // refresh is needed. Example: companion at 2, child at 3 and add row at 4 with pos 4
            // become companion, child, child at 2 to 4.
            compItem.state = 2;
            items.add(pos, new ChildItem(groupPos, child));
            items.remove(pos + 1); // Remove the add-child item
            notifyDataSetChanged();
        }
    }

    public void updateChild(int pos, int parentOrdinal, int childOrdinal, ChildVo vo) {
        // pos must point at a child row, or the cast below fails.
        CompanionManager.getInstance().setChildAt(parentOrdinal, childOrdinal, vo);
        ((ChildItem)items.get(pos)).child = vo;
        // Only this row is rebound because no row moved.
        notifyItemChanged(pos);
    }

    public void removeCompanion(CompanionVo vo) {
        // vo must match a companion row by credential number and name; the ordinal is counted from
        // the row that is found.
        int target = findCompanionIndex(vo);
        deleteCompanion(target, companionOrdinal(target));
    }

    public void updateCompanion(int pos, int ordinal, CompanionVo vo) {
        // The manager entry is replaced by ordinal and the row by pos, so the caller must pass a
        // matching pair, such as the two values editCompanion received.
        CompanionManager.getInstance().updateReservation(ordinal, vo);
        CompanionItem compItem = (CompanionItem)items.get(pos);
        compItem.companion = vo;
        notifyDataSetChanged();
    }

    /**
     * pos is the adapter row; ordinal is the companion's zero-based index in the manager.
     * Selection is cleared before the row goes, because it reads the companion from
     * items.get(pos). The companion row is removed together with its child rows.
     */
    public void deleteCompanion(int pos, int ordinal) {
        CompanionManager.getInstance().removeReservation(ordinal);
        clearCompanionSelection(((CompanionItem)items.get(pos)).companion);
        items.remove(pos);
        // Removes the child and add-child rows that follow, up to the next companion row or the
        // end. pos stays fixed because each removal pulls the next row into that index.
        while (pos < items.size() && items.get(pos).type != 5) {
            items.remove(pos);
        }
        // Later groups moved up, so their stored owner positions are reset.
        refreshParentPositions();
        notifyDataSetChanged();
    }

    /**
     * Removes the child row at pos and the child from the manager. With one child (state 1) the
     * row just goes and the add-child row stays. With two, the row goes, an add-child row follows
     * the remaining child and the state drops to 1.
     */
    public void toggleChildren(int pos) {
        // pos must be a child row whose stored parentPosition is current; the refreshes after each
        // shifting change keep it so.
        ChildItem child = (ChildItem)items.get(pos);
        int parentPos = child.parentPosition;
        // Removes the child from the manager using the owner's ordinal and the child's place in
        // its group (1 or 2).
        CompanionManager.getInstance().removeChildAt(companionOrdinal(parentPos), getChildKind(pos));
        CompanionItem companionItem = (CompanionItem)items.get(parentPos);
        // One child: removing it shifts later rows up by one, so positions are refreshed, while
        // the add-child row already present stays.
        if (1 == companionItem.state) {
            companionItem.state = 0;
            items.remove(pos);
            refreshParentPositions();
            notifyDataSetChanged();

        } else {
            // Two children and no add-child row: after the removal the remaining child sits at
            // parentPos + 1, so the new add row goes at parentPos + 2. The row count is unchanged,
            // so no refresh is needed. Example: companion at 2 and children at 3 and 4; deleting
            // row 3 leaves companion, child and add row at 2 to 4.
            companionItem.state = 1;
            items.remove(pos);
            items.add(parentPos + 2, new ChildAddItem(parentPos));
            notifyDataSetChanged();
        }
    }

    // ================================================================================
    // RecyclerView.Adapter

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The id is the row's position, so it changes whenever rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the stored row type, which selects the holder class in onCreateViewHolder and
        // the branch in onBindViewHolder.
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0, 1, 5, 2, 3 and 4 each inflate their own layout into the matching holder without
        // attaching it to parent; any other type yields null.
        return (viewType == 0) ?
                new TimeTitleViewHolder(inflater.inflate(R.layout.item_cys_appoint_info_time_title, parent, false)) :
                (viewType == 1) ?
                        new AppointerMainViewHolder(inflater.inflate(R.layout.item_cys_appoint_info_appointer_main, parent, false)) :
                        (viewType == 5) ?
                                new CompanionViewHolder(inflater.inflate(R.layout.item_cys_appoint_info_cappointer, parent, false)) :
                                (viewType == 2) ?
                                        new ChildContentViewHolder(inflater.inflate(R.layout.item_cys_appoint_info_child_content, parent, false)) :
                                        (viewType == 3) ?
                                                new ChildAddViewHolder(inflater.inflate(R.layout.item_cys_appoint_info_child_add, parent, false)) :
                                                (viewType == 4) ?
                                                        new LinkManViewHolder(inflater.inflate(R.layout.item_cys_appoint_info_linkman, parent, false)): null;
    }

    /**
     * Each branch casts both the holder and the row by type, so a row's type must match its item
     * class. Click handlers capture position at bind time; the methods that add or remove rows
     * call notifyDataSetChanged, so every row is rebound with its new position.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {

        int type = getItemViewType(position);

        if (0 == type) {

            TimeTitleViewHolder ttvHolder = (TimeTitleViewHolder) viewHolder;
            TimeTitleItem tItem = (TimeTitleItem)items.get(position);
            ttvHolder.textTitleTime.setText(tItem.dateTitle);
            // Both counters use the same label, followed by remainingSz and remainingSzNo
            // respectively.
            ttvHolder.textNumSz.setText("剩余名额：" + tItem.remainingSz);
            ttvHolder.textNumSzNo.setText("剩余名额：" + tItem.remainingSzNo);

        } else if (1 == type) {

            AppointerMainViewHolder amvHolder = (AppointerMainViewHolder)viewHolder;
            // Registers a click listener that does nothing, so taps on this row have no effect.
            amvHolder.swpMenuContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // do nothing
                }
            });
        }

        // A plain if rather than else-if; types 0 and 1 cannot enter it because they are not 5.
        if (5 == type) { // Companion

            CompanionViewHolder vwHolder = (CompanionViewHolder)viewHolder;
            CompanionVo companion = ((CompanionItem)items.get(position)).companion;
            vwHolder.textName.setText("姓名：" + companion.getName());
            StringBuilder sb = new StringBuilder();
            // The ID line joins the certificate name that CertUtil gives for the credential type,
            // the credential number and a suffix chosen by whether getIsSzNative() equals 1.
            sb.append(CertUtil.getCertName(companion.getCredTypeDictId())).append("：").append(companion.getCredNo())
                    .append((companion.getIsSzNative() == 1) ?  "(深户)" : "(非深户)");
            vwHolder.textID.setText(sb.toString());

            // Closes the swipe menu and then reports the row and the companion's ordinal; the row
            // is not removed here, only the listener is told.
            vwHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((CompanionViewHolder)viewHolder).swipeMenuView.closeMenu();
                    if (listener != null) {
                        listener.removeCompanionAt(position, companionOrdinal(position));
                    }
                }
            });
            vwHolder.viewClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The companion is read from items when the click happens, not captured at
                        // bind.
                        listener.editCompanion(position, companionOrdinal(position), ((CompanionItem)items.get(position)).companion);
                    }
                }
            });

        } else if (type == 2) {

            ChildContentViewHolder ccViewHolder = (ChildContentViewHolder)viewHolder;
            ChildVo child = ((ChildItem)items.get(position)).child;
            ccViewHolder.textName.setText("携带儿童：" + child.getName());
            // Shows the credential type value as returned, followed by the number.
            ccViewHolder.textID.setText(child.getCredType() + "：" + child.getCredNo());

            // # Delete Menu
            ccViewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ChildContentViewHolder)viewHolder).swipeMenuView.closeMenu();
                    if (listener != null) {
                        // Only the row position is reported; the owning companion can be found
                        // from the child row's parentPosition.
                        listener.removeChild(position);
                    }
                }
            });
            // # Edit / Update child
            ccViewHolder.swpMenuContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the owner's ordinal and the child's place (1 or 2), both
                        // computed at click time.
                        listener.onChildUpdated(position, companionOrdinal(position), getChildKind(position), ((ChildItem)items.get(position)).child);
                    }
                }
            });

        } else if (type == 3) {

            ChildAddViewHolder caViewHolder = (ChildAddViewHolder)viewHolder;
            caViewHolder.swpMenuContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Sends this add row's position and its stored companion row position, in
                        // the same order as addChild's pos and groupPos.
                        listener.addChildAt(position, ((ChildAddItem)items.get(position)).groupPosition);
                    }
                }
            });

        } else if (type == 4) {

            LinkManViewHolder lmViewHolder = (LinkManViewHolder)viewHolder;

            // Add companion
            lmViewHolder.viewAddCompanion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Six reservations is the limit: at that count a toast is shown and the
                    // listener is not called.
                    int count = CompanionManager.getInstance().getReservationCount();
                    if (count >= 6) {
                        ToastUtil.show(context, "每单最多为6人");
                        return;
                    }
                    if (listener != null) {
                        listener.addCompanion();
                    }
                }
            });

            List<CompanionVo> companions = ((CompanionListItem)items.get(position)).companions;
            // No contacts: both tick rows are hidden and binding stops, leaving the selected-count
            // text unchanged.
            if (companions == null || companions.size() < 1) {
                lmViewHolder.viewLinkMan1.setVisibility(View.GONE);
                lmViewHolder.viewLinkMan2.setVisibility(View.GONE);
                return;
            }
            int numSelected = ((CompanionListItem)items.get(position)).countSelected();
            lmViewHolder.textSelectCount.setText("已选择" + numSelected + "人");
            lmViewHolder.viewLinkMan1.setVisibility(View.VISIBLE);
            // Each button that is shown is set visible again, because a recycled holder may have
            // hidden it on an earlier bind. Each later size check hides the remaining views and
            // returns early.
            lmViewHolder.btnTick11.setVisibility(View.VISIBLE);
            lmViewHolder.btnTick11.setNameAndTick(companions.get(0).getName(), companions.get(0).isSelect());
            lmViewHolder.btnTick11.setTickButtonListener(new TickButton.OnTickChangeListener() {
                @Override
                public void onTickChanged(boolean checked) {
                    if (listener == null) {
                        return;
                    }
                    // The contact is read from index 1 at click time. Checking sets the flag
                    // first; if a companion row already matches, a toast is shown, the flag is
                    // undone and the list is rebound to reset the tick, otherwise the listener
                    // gets selectCompanion. Unchecking calls deselectCompanion, and with no
                    // listener nothing changes.
                    CompanionVo vo = ((CompanionListItem)items.get(position)).companions.get(0);
                    vo.setSelect(checked);
                    if (checked) {
                        if (findCompanionIndex(vo) != -1) {
                            ToastUtil.show(context, "已经有此同行人，不能重复添加");
                            vo.setSelect(false);
                            notifyDataSetChanged();
                            return;
                        }
                        listener.selectCompanion(vo);
                    } else {
                        listener.deselectCompanion(vo);
                    }
                }
            });

            int companionLen = companions.size();
            // Example: with two contacts, buttons 11 and 12 are shown and binding stops at the
            // check for three, which hides button 13 and the second row.
            if (companionLen < 2) {
                lmViewHolder.btnTick12.setVisibility(View.GONE);
                lmViewHolder.btnTick13.setVisibility(View.GONE);
                lmViewHolder.viewLinkMan2.setVisibility(View.GONE);
                return;
            }
            lmViewHolder.btnTick12.setVisibility(View.VISIBLE);
            lmViewHolder.btnTick12.setNameAndTick(companions.get(1).getName(), companions.get(1).isSelect());
            lmViewHolder.btnTick12.setTickButtonListener(new TickButton.OnTickChangeListener() {
                @Override
                public void onTickChanged(boolean checked) {
                    if (listener == null) {
                        return;
                    }
                    // Same handling as the first button, for the contact at index 1.
                    CompanionVo vo = ((CompanionListItem)items.get(position)).companions.get(1);
                    vo.setSelect(checked);
                    if (checked) {
                        if (findCompanionIndex(vo) != -1) {
                            ToastUtil.show(context, "已经有此同行人，不能重复添加");
                            vo.setSelect(false);
                            notifyDataSetChanged();
                            return;
                        }
                        listener.selectCompanion(vo);
                    } else {
                        listener.deselectCompanion(vo);
                    }
                }
            });

            if (companionLen < 3) {
                lmViewHolder.btnTick13.setVisibility(View.GONE);
                lmViewHolder.viewLinkMan2.setVisibility(View.GONE);
                return;
            }
            lmViewHolder.btnTick13.setVisibility(View.VISIBLE);
            lmViewHolder.btnTick13.setNameAndTick(companions.get(2).getName(), companions.get(2).isSelect());
            lmViewHolder.btnTick13.setTickButtonListener(new TickButton.OnTickChangeListener() {
                @Override
                public void onTickChanged(boolean checked) {
                    if (listener == null) {
                        return;
                    }
                    CompanionVo vo = ((CompanionListItem)items.get(position)).companions.get(2);
                    vo.setSelect(checked);
                    if (checked) {
                        if (findCompanionIndex(vo) != -1) {
                            ToastUtil.show(context, "已经有此同行人，不能重复添加");
                            vo.setSelect(false);
                            notifyDataSetChanged();
                            return;
                        }
                        listener.selectCompanion(vo);
                    } else {
                        listener.deselectCompanion(vo);
                    }
                }
            });

            if (companionLen < 4) {
                lmViewHolder.viewLinkMan2.setVisibility(View.GONE);
                return;
            }
            // The second row appears only with four or more contacts.
            lmViewHolder.viewLinkMan2.setVisibility(View.VISIBLE);
            lmViewHolder.btnTick21.setVisibility(View.VISIBLE);
            lmViewHolder.btnTick21.setNameAndTick(companions.get(3).getName(), companions.get(3).isSelect());
            lmViewHolder.btnTick21.setTickButtonListener(new TickButton.OnTickChangeListener() {
                @Override
                public void onTickChanged(boolean checked) {
                    if (listener == null) {
                        return;
                    }
                    CompanionVo vo = ((CompanionListItem)items.get(position)).companions.get(3);
                    vo.setSelect(checked);
                    if (checked) {
                        if (findCompanionIndex(vo) != -1) {
                            ToastUtil.show(context, "已经有此同行人，不能重复添加");
                            vo.setSelect(false);
                            notifyDataSetChanged();
                            return;
                        }
                        listener.selectCompanion(vo);
                    } else {
                        listener.deselectCompanion(vo);
                    }
                }
            });

            if (companionLen < 5) {
                lmViewHolder.btnTick22.setVisibility(View.GONE);
                lmViewHolder.btnTick23.setVisibility(View.GONE);
                return;
            }
            lmViewHolder.btnTick22.setVisibility(View.VISIBLE);
            lmViewHolder.btnTick22.setNameAndTick(companions.get(4).getName(), companions.get(4).isSelect());
            lmViewHolder.btnTick22.setTickButtonListener(new TickButton.OnTickChangeListener() {
                @Override
                public void onTickChanged(boolean checked) {
                    if (listener == null) {
                        return;
                    }
                    CompanionVo vo = ((CompanionListItem)items.get(position)).companions.get(4);
                    vo.setSelect(checked);
                    if (checked) {
                        if (findCompanionIndex(vo) != -1) {
                            ToastUtil.show(context, "已经有此同行人，不能重复添加");
                            vo.setSelect(false);
                            notifyDataSetChanged();
                            return;
                        }
                        listener.selectCompanion(vo);
                    } else {
                        listener.deselectCompanion(vo);
                    }
                }
            });

            if (companionLen < 5) {
                lmViewHolder.btnTick23.setVisibility(View.GONE);
                return;
            }
            // With five or more contacts, the sixth button is shown as an overflow entry with no
            // contact attached; it reports through listener.onOverflow.
            lmViewHolder.btnTick23.setVisibility(View.VISIBLE);
            lmViewHolder.btnTick23.setTickButtonListener2(new TickButton.OnTickOverflowListener() {
                @Override
                public void onOverflow() {
                    if (listener != null) {
                        listener.onOverflow();
                    }
                }
            });
        }
    }

    // ================================================================================
    // Interface

    public interface AppointListener {
        /**
         * Called after a picker contact is ticked and no companion row matches it; its select flag
         * is already true.
         */
        void selectCompanion(CompanionVo companion);
        /**
         * Called after a contact is unticked; its flag is already false.
         */
        void deselectCompanion(CompanionVo companion);
        /**
         * Comes from the sixth picker button, which is shown with five or more contacts.
         */
        void onOverflow();
        /**
         * Called from the add-companion area only while the manager holds fewer than six
         * reservations.
         */
        void addCompanion();
        /**
         * pos is the companion row and ordinal is its zero-based companion index.
         */
        void editCompanion(int pos, int ordinal, CompanionVo companion);
        /**
         * The same pair that deleteCompanion takes.
         */
        void removeCompanionAt(int pos, int ordinal);
        /**
         * kind is 1 for the child directly after the companion and 2 for the next one.
         */
        void onChildUpdated(int pos, int ordinal, int kind, ChildVo child);
        /**
         * pos is the add-child row; the second argument the adapter passes is the companion's row
         * position (groupPosition), not an ordinal.
         */
        void addChildAt(int pos, int ordinal);
        /**
         * pos is the child row, the same form that toggleChildren takes.
         */
        void removeChild(int pos);
    }
}
