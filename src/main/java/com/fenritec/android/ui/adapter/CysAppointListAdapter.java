/*
 * Drives a RecyclerView that shows an appointment form as one flat list of rows: a title row,
 * companion rows each followed by the rows of their child group, add rows, and history rows. Each
 * ListItem's type is also its view type. Child-group rows point at their companion row through
 * parent, and that row's state (0 to 2 children) tells the mutators which neighbouring rows to
 * insert or remove. Public mutators other than removeChildGroup first change the CompanionManager
 * singleton, then edit items with matching per-row notify calls. Clicks go through onItemClick and
 * onItemLongClick to OnAppointActionListener, with companion indexes found by counting companion
 * rows.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.model.account.CompanionManager;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.model.entity.vo.ChungYingStreet.ChildVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.CompanionVo;
import com.fenritec.android.model.entity.vo.ChungYingStreet.TickeAmcountVo;
import com.fenritec.android.util.DelayUtil;
import com.fenritec.android.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CysAppointListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values are stored in ListItem.type and used as view types.
     */
    private static final int TYPE_TITLE = 0;
    /**
     * Companion rows are the only rows counted by countCompanions and getCompanionIndex, so their
     * order in items defines each companion's index.
     */
    private static final int TYPE_COMPANION = 2;
    /**
     * A children-title row sits directly under its companion once the group has at least one
     * child; getChildPosition checks for it to tell the first child from the second.
     */
    private static final int TYPE_CHILDREN_TITLE = 3;
    private static final int TYPE_CHILDREN_CONTENT = 4;
    /**
     * An add-child row follows a companion while it has fewer than two children; addChildGroup and
     * toggleChildGroup swap it in and out.
     */
    private static final int TYPE_ADD_CHILD = 5;
    /**
     * An add-companion row closes the companion section; insertCompanion places new companions at
     * or before it.
     */
    private static final int TYPE_ADD_COMPANION = 6;
    /**
     * findInsertPosition treats a history-title row as the boundary above which a re-created
     * add-companion row goes.
     */
    private static final int TYPE_HISTORY_TITLE = 7;
    /**
     * History rows carry a CompanionVo; tapping one copies that companion into the list through
     * onAddCompanionClick.
     */
    private static final int TYPE_HISTORY_CONTENT = 8;

    private Context context;
    private LayoutInflater inflater;
    /**
     * Flat row model in display order; each mutator keeps it and the RecyclerView in step by
     * issuing one notify call per single insert or remove.
     */
    private List<ListItem> items;
    /**
     * Text shown as is in the title row.
     */
    private String time;
    private OnAppointActionListener listener;
    /**
     * Counts shown in the title row; set by initItems or setCounts and compared by countsChanged.
     */
    private int nativeSzCount = 0;
    private int unnativeSzCount = 0;
    private boolean pending = false;

    /**
     * Receives user actions. position is the adapter row that was tapped, and companionIndex is
     * the zero-based count of companion rows at or above it, as getCompanionIndex computes.
     * Calling the listener never changes items itself; rows change only when a mutator such as
     * updateCompanion or removeCompanionRow is called.
     */
    public interface OnAppointActionListener {

        void onAddCompanion(int position);

        void onDeleteCompanion(int position, int companionIndex);

        void onEditCompanion(int position, int companionIndex,
                             CompanionVo companionVo);

        void onEditChild(int position, int companionIndex, int childIndex,
                         ChildVo childVo);

        void onDeleteChildrenTitle(int position);

        void onAddChild(int position, int companionIndex);

        void onLongClickChild(int position, int companionIndex,
                              int childIndex, ChildVo childVo);

        void onLongClickCompanion(int position, int companionIndex,
                                  CompanionVo companionVo);
    }

    /**
     * Leaves items empty. initItems must run before the list is shown so that the title and
     * add-companion rows exist, since several lookups skip index 0 as the title row.
     */
    public CysAppointListAdapter(Context context, String time,
                                 OnAppointActionListener listener) {
        this.context = context;
        this.time = time;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<ListItem>();
    }

    /**
     * At six or more companion rows only a toast is shown. Otherwise the companion goes before the last
     * add-companion row, or at index 1 when there is none.
     */
    public void addCompanion(CompanionVo companion) {
        // Counts companion rows in items rather than asking CompanionManager, so the cap follows
        // what the list shows.
        int count = countCompanions();
        if (count >= COMPANION_MAX_SIZE) {
            ToastUtil.show(context, "同行人员人数已经达到上限");
        } else {
            insertCompanion(findLastAddCompanionRow(), companion);
        }
    }

    /**
     * Replaces the child both in CompanionManager and on the row at position, then rebinds only
     * that row; position must be a children-content row for the new name and IDs to appear.
     */
    public void updateChild(int position, int companionIndex, int childIndex,
                            ChildVo childVo) {
        CompanionManager.getInstance().setChildAt(companionIndex, childIndex, childVo);
        items.get(position).child = childVo;
        notifyItemChanged(position);
    }

    /**
     * Deletes one child from a group. With one child the rows are companion, title, child,
     * add-child; the child and its title go and state drops to 0, leaving companion, add-child.
     * With two children the rows are companion, title, child, child, with no add-child row; one
     * child goes, state drops to 1, and an add-child row is put back after the remaining child.
     */
    public void toggleChildGroup(int position, int companionIndex,
                                 int childIndex) {
        CompanionManager.getInstance().removeChildAt(companionIndex, childIndex);
        ListItem parent = items.get(position).parent;
        if (1 == parent.state) { // there are two items in the group(symbole is
            // minus)
            parent.state = 0;
            // Removing the higher index first leaves position - 1 still pointing at the title.
            items.remove(position);
            notifyItemRemoved(position);
            items.remove(position - 1);
            notifyItemRemoved(position - 1);
        } else { // there are more than two items in the group(symbole is plus)
            parent.state = 1;
            // Checked before the removal. true means the deleted row is the first of two children,
            // so the second child slides into position and the add-child row goes after it.
            // Example: title at 5, children at 6 and 7; deleting 6 inserts at 7, and deleting 7
            // also inserts at 7, in the place of the removed row.
            boolean nextIsChild = TYPE_CHILDREN_CONTENT == items.get(position + 1).type;
            items.remove(position);
            notifyItemRemoved(position);
            if (nextIsChild) { // position is a children line
                items.add(position + 1, ListItem.newAddChildItem(parent));
                notifyItemInserted(position + 1);
            } else { // position is the first children line
                items.add(position, ListItem.newAddChildItem(parent));
                notifyItemInserted(position);
            }
        }
    }

    /**
     * Registers the companion in CompanionManager, then inserts its row at position followed by an
     * add-child row for its empty group. The new row's number is the count of companion rows
     * before insertion plus one, a 1-based label; three companions already listed give number 4.
     */
    public void insertCompanion(int position, CompanionVo companionVo) {
        CompanionManager.getInstance().addReservation(companionVo);
        int count = countCompanions();
        if (count >= COMPANION_MAX_SIZE) { // there is extra add button at the end
            count++;
            ListItem item = ListItem.newCompanionItem(companionVo, count);
            items.add(position, item);
            notifyItemInserted(position);
            items.add(position + 1, ListItem.newAddChildItem(item));
            notifyItemInserted(position + 1);
            // At or above the cap, the row that was at position, now pushed two places down, is
            // dropped. When position came from an add-companion lookup, that row is the
            // add-companion row, so the list shows no further add button.
            items.remove(position + 2);
            notifyItemRemoved(position + 2);
        } else { // there is no extra add button
            count++;
            ListItem item = ListItem.newCompanionItem(companionVo, count);
            items.add(position, item);
            notifyItemInserted(position);
            items.add(position + 1, ListItem.newAddChildItem(item));
            notifyItemInserted(position + 1);
        }
    }

    /**
     * Follows the pattern of updateChild: the manager entry at companionIndex and the row at
     * position both take the new CompanionVo, and only that row rebinds.
     */
    public void updateCompanion(int position, int companionIndex,
                                CompanionVo companionVo) {
        CompanionManager.getInstance().updateReservation(companionIndex, companionVo);
        items.get(position).companion = companionVo;
        notifyItemChanged(position);
    }

    /**
     * position is the add-child row that was tapped. With no children, the title and child rows go
     * in above it, giving companion, title, child, add-child. With one child, the new child takes
     * the add-child row's place, since a group holds at most two; the add-child row, pushed to
     * position + 1 by the insert, is removed.
     */
    public void addChildGroup(int position, int companionIndex, ChildVo childVo) {
        CompanionManager.getInstance().addChildTo(companionIndex, childVo);
        ListItem parent = items.get(position).parent;
        if (parent.state < 1) { // the group has no children
            parent.state = 1;
            items.add(position, ListItem.newChildrenTitleItem(parent));
            notifyItemInserted(position);
            items.add(position + 1, ListItem.newChildItem(parent, childVo));
            notifyItemInserted(position + 1);
        } else { // the group has children
            parent.state = 2;
            items.add(position, ListItem.newChildItem(parent, childVo));
            notifyItemInserted(position);
            items.remove(position + 1);
            notifyItemRemoved(position + 1);
        }
    }

    /**
     * position is the children-title row. Only the rows change here; CompanionManager's children
     * are not touched. Afterwards the group is empty (state 0) and shows just an add-child row
     * under its companion.
     */
    public void removeChildGroup(int position) {
        ListItem parent = items.get(position).parent;
        if (1 == parent.state) { // there is only one child
            parent.state = 0;
            // With one child, the existing add-child row at position + 2 is kept; only the child
            // and the title go.
            items.remove(position + 1);
            notifyItemRemoved(position + 1);
            items.remove(position);
            notifyItemRemoved(position);
        } else { // there are more than one child
            parent.state = 0;
            // Removing from the highest index down keeps the lower indexes valid. Two children
            // have no add-child row, so a new one is inserted where the title was.
            items.remove(position + 2);
            notifyItemRemoved(position + 2);
            items.remove(position + 1);
            notifyItemRemoved(position + 1);
            items.remove(position);
            notifyItemRemoved(position);
            items.add(position, ListItem.newAddChildItem(parent));
            notifyItemInserted(position);
        }
    }

    /**
     * position is the companion row. Its own row and every row of its group are removed, an
     * add-companion row is ensured, and the numbers of later companions are lowered after a delay.
     * Example: companions numbered 1, 2, 3; removing 2 leaves 1 and 3 at once, and 3 becomes 2
     * once renumberCompanions runs.
     */
    public void removeCompanionRow(int position, int companionIndex) {
        CompanionManager.getInstance().removeReservation(companionIndex);
        ListItem companion = items.get(position);
        // Kept final so the delayed callback can read the removed companion's number.
        final int delNumber = companion.number;
        int addPosition = -1;
        if (10 == companion.number) { // there is no extra add
            // button at the end of
            // totalitems
            addPosition = position;
        }
        // Removal repeats at the same index because each remove shifts the next row up. An empty
        // group has two rows (companion, add-child). One child gives four (companion, title,
        // child, add-child), and two children also give four (companion, title, child, child).
        if (companion.state < 1) {
            items.remove(position);
            notifyItemRemoved(position);
            items.remove(position);
            notifyItemRemoved(position);
        } else if (companion.state < 2) {
            items.remove(position);
            notifyItemRemoved(position);
            items.remove(position);
            notifyItemRemoved(position);
            items.remove(position);
            notifyItemRemoved(position);
            items.remove(position);
            notifyItemRemoved(position);
        } else {
            items.remove(position);
            notifyItemRemoved(position);
            items.remove(position);
            notifyItemRemoved(position);
            items.remove(position);
            notifyItemRemoved(position);
            items.remove(position);
            notifyItemRemoved(position);
        }
        // The add-companion row goes back where the companion was when addPosition was set.
        // Otherwise one is created only if none is left, at the spot findInsertPosition picks.
        if (addPosition != -1) {
            items.add(addPosition, ListItem.newAddCompanionItem());
            notifyItemInserted(addPosition);
        } else {
            if (hasNoAddCompanionRow()) {
                int insertPosition = findInsertPosition();
                items.add(insertPosition, ListItem.newAddCompanionItem());
                notifyItemInserted(insertPosition);
            }
        }
        // Renumbering and the full refresh run in onEnd after 500 ms, so until then the remaining
        // rows show their old numbers.
        DelayUtil.runDelayed(500, new DelayUtil.DualCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd() {
                renumberCompanions(delNumber);
            }
        });

    }

    /**
     * Cap on companion rows, compared against countCompanions by addCompanion, insertCompanion and
     * onAddCompanionClick.
     */
    private static final int COMPANION_MAX_SIZE = 6;

    /**
     * Linear scan over all rows on every call; only companion rows are counted.
     */
    private int countCompanions() {
        int result = 0;
        for (ListItem item : items) {
            if (TYPE_COMPANION == item.type) {
                result++;
            }
        }
        return result;
    }

    /**
     * Stores the counts without notifying, so the title row shows them only after it is next
     * bound.
     */
    public void setCounts(TickeAmcountVo countVo) {
        nativeSzCount = countVo.getNativesz();
        unnativeSzCount = countVo.getUnnativesz();
    }

    /**
     * Runs when a history row is tapped. It copies that row's CompanionVo into the companion
     * section unless the cap is reached or CompanionManager reports its credential number as
     * already in use; -1 is passed as the first argument of isCredUsedExcept.
     */
    private void onAddCompanionClick(int position) {
        if (countCompanions() >= COMPANION_MAX_SIZE) {
            ToastUtil.show(context,
                    R.string.toast_msg_cys_companion_out_of_num);
        } else {
            CompanionVo companionVo = items.get(position).companion;
            if (CompanionManager.getInstance().isCredUsedExcept(-1, companionVo.getCredNo())) {
                ToastUtil.show(context,
                        R.string.toast_msg_cys_companion_same_card_no);
            } else {
                // The new companion goes at the first add-companion row, pushing that row down
                // below the new companion and its add-child row.
                int insertPosition = findAddCompanionRow();
                insertCompanion(insertPosition, companionVo);
            }
        }
    }

    /**
     * Reads the view type at click time and hands the row to the matching listener callback;
     * history rows are the only ones handled here without the listener.
     */
    private void onItemClick(int position) {
        int type = getItemViewType(position);

        if (TYPE_CHILDREN_TITLE == type) {
            if (listener != null) {
                listener.onDeleteChildrenTitle(position);
            }
        }

        // This chain is separate from the if above, so a children-title click also reaches it and
        // matches none of its branches.
        if (type == TYPE_CHILDREN_CONTENT) {
            if (listener != null) {
                ChildVo child = items.get(position).child;
                items.get(position).parent.companion.getCredNo();
                listener.onEditChild(position, getCompanionIndex(position),
                        getChildPosition(position), child);
            }
        } else if (type == TYPE_ADD_CHILD) {
            if (listener != null) {
                listener.onAddChild(position, getCompanionIndex(position));
            }
        } else if (type == TYPE_ADD_COMPANION) {
            if (listener != null) {
                listener.onAddCompanion(position);
            }
        } else if (type == TYPE_COMPANION) {
            CompanionVo companion = items.get(position).companion;
            if (listener != null) {
                listener.onEditCompanion(position,
                        getCompanionIndex(position), companion);
            }
        } else if (type == TYPE_HISTORY_CONTENT) {
            onAddCompanionClick(position);
        }
    }

    /**
     * Only child and companion rows react to a long press; other types do nothing.
     */
    private void onItemLongClick(int position) {
        int type = getItemViewType(position);
        if (type == TYPE_CHILDREN_CONTENT) {
            if (listener != null) {
                ChildVo child = items.get(position).child;
                items.get(position).parent.companion.getCredNo();
                listener.onLongClickChild(position,
                        getCompanionIndex(position), getChildPosition(position),
                        child);
            }
        } else if (type == TYPE_COMPANION) {
            CompanionVo companion = items.get(position).companion;
            if (listener != null) {
                listener.onLongClickCompanion(position,
                        getCompanionIndex(position), companion);
            }

        }
    }

    /**
     * Only reports the request; the rows stay until removeCompanionRow is called.
     */
    private void notifyCompanionDeleted(int position) {
        if (listener != null) {
            listener.onDeleteCompanion(position,
                    getCompanionIndex(position));
        }
    }

    /**
     * Returns 1 for the first child of a group and 2 for the second, judged by whether the row
     * above is the children title. Example: with the title at 5, row 6 gives 1 and row 7 gives 2.
     */
    private int getChildPosition(int currentListPosition) {
        int lastType = items.get(currentListPosition - 1).type;
        if (lastType == TYPE_CHILDREN_TITLE) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Counts companion rows from index 0 through currentListPosition and subtracts one, giving the
     * zero-based index of the nearest companion at or above the row. Example: for rows title,
     * companion, add-child, companion, title, child, position 5 gives 1. The title row gives -1.
     */
    private int getCompanionIndex(int currentListPosition) {
        int result = -1;
        for (int i = 0; i <= currentListPosition; ++i) {
            if (items.get(i).type == TYPE_COMPANION) {
                result++;
            }
        }
        return result;
    }

    /**
     * Scans from the end down to index 1 and returns the last add-companion row; with none it
     * returns 1, the slot right after the title row.
     */
    private int findLastAddCompanionRow() {
        int result = 1;
        for (int i = items.size() - 1; i > 0; --i) {
            if (TYPE_ADD_COMPANION == items.get(i).type) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the first add-companion row, or -1 when there is none.
     */
    private int findAddCompanionRow() {
        for (int i = 0; i < items.size(); ++i) {
            if (TYPE_ADD_COMPANION == items.get(i).type) {
                return i;
            }
        }
        return -1;
    }

    private boolean hasNoAddCompanionRow() {
        for (ListItem item : items) {
            if (TYPE_ADD_COMPANION == item.type) {
                return false;
            }
        }
        return true;
    }

    /**
     * Scans from the end down to index 1. A history-title row yields its own index, so the new row
     * lands right above the history section. An add-child or child row yields the index after it,
     * the end of the last companion group; for title, companion, add-child this gives 3. Returns
     * -1 when none of these types is found.
     */
    private int findInsertPosition() {
        int result = -1;
        for (int i = items.size() - 1; i > 0; --i) {
            if (TYPE_HISTORY_TITLE == items.get(i).type) {
                result = i;
                break;
            } else if (TYPE_ADD_CHILD == items.get(i).type) {
                result = i + 1;
                break;
            } else if (TYPE_CHILDREN_CONTENT == items.get(i).type) {
                result = i + 1;
                break;
            }
        }
        return result;
    }

    /**
     * Lowers by one every companion number above the removed one, then rebinds all rows so the new
     * labels show.
     */
    private void renumberCompanions(int number) {
        for (ListItem item : items) {
            if (TYPE_COMPANION == item.type && item.number > number) {
                item.number -= 1;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Compares the stored counts with the given ones; returns true if either differs.
     */
    public boolean countsChanged(TickeAmcountVo pending) {
        return nativeSzCount != pending.getNativesz()
                || unnativeSzCount != pending.getUnnativesz();
    }

    /**
     * One row of the list. Only the fields its type needs are set: companion and number on
     * companion rows, parent on child-group rows, and child on child rows; companion is also read
     * on history rows. The adapter reads and writes these private fields directly.
     */
    public static class ListItem {
        private int type;
        private CompanionVo companion;
        /**
         * The companion row this child-group row belongs to. Its state is shared by the whole
         * group, so changing it through any member updates the group.
         */
        private ListItem parent;
        private ChildVo child;
        /**
         * 1-based label shown in the companion row; renumberCompanions lowers it when a companion
         * with a lower number is removed.
         */
        private int number;
        // children shown under a companion: 0 none, 1 one child, 2 two children
        private int state = 0;

        /**
         * The four constructors match the row shapes; state always starts at 0, an empty group.
         */
        public ListItem(int type) {
            this.type = type;
        }

        public ListItem(int type, CompanionVo companion, int number) {
            this.type = type;
            this.companion = companion;
            this.number = number;
        }

        public ListItem(int type, ListItem parent) {
            this.type = type;
            this.parent = parent;
        }

        public ListItem(int type, ListItem parent, ChildVo childVo) {
            this.type = type;
            this.parent = parent;
            this.child = childVo;
        }

        /**
         * One factory per row type. The child-group factories take the companion row as parent so
         * that later mutators can reach its state.
         */
        public static ListItem newAddCompanionItem() {
            return new ListItem(TYPE_ADD_COMPANION);
        }

        public static ListItem newCompanionItem(CompanionVo companionVo,
                                                int number) {
            return new ListItem(TYPE_COMPANION, companionVo, number);
        }

        public static ListItem newChildItem(ListItem parent, ChildVo childVo) {
            return new ListItem(TYPE_CHILDREN_CONTENT, parent, childVo);
        }

        public static ListItem newChildrenTitleItem(ListItem parent) {
            return new ListItem(TYPE_CHILDREN_TITLE, parent);
        }

        public static ListItem newAddChildItem(ListItem parent) {
            return new ListItem(TYPE_ADD_CHILD, parent);
        }
    }

    /**
     * Returns true once items holds more than the two rows initItems creates. Each companion adds
     * two rows, so one companion gives 4.
     */
    public boolean hasPassengers() {
        return items.size() >= 3;
    }

    /**
     * Appends the title row at index 0 and the add-companion row at index 1, expecting items to be
     * empty; it does not clear items or notify.
     */
    public void initItems(int nativeCount, int unnativeCount) {
        items.add(new ListItem(TYPE_TITLE));
        nativeSzCount = nativeCount;
        unnativeSzCount = unnativeCount;
        items.add(new ListItem(TYPE_ADD_COMPANION));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so a row's id changes whenever rows above it are inserted
        // or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Click listeners read viewHolder.getLayoutPosition() when the click happens instead of
        // using position, so they stay correct after rows shift without a rebind.
        final RecyclerView.ViewHolder viewHolder = holder;
        int type = getItemViewType(position);
        if (type == TYPE_TITLE) {
            TitleViewHolder cHolder = (TitleViewHolder) holder;
            cHolder.textTime.setText(time);
            if (UserPrefs.getInstance().getCysIsSzNative() == 1) {
                cHolder.textSz.setText(context.getResources().getString(
                        R.string.cys_appointment_sz_remaining));
            } else {
                cHolder.textSz.setText(context.getResources().getString(
                        R.string.cys_appointment_no_sz_remaining));
            }
            // These two calls set the final texts: textSz shows nativeSzCount and textSzNo shows
            // unnativeSzCount, each through a format string.
            cHolder.textSz.setText(String.format(
                    context.getString(R.string.cys_appointment_sz_remaining),
                    nativeSzCount));
            cHolder.textSzNo.setText(String.format(context
                            .getString(R.string.cys_appointment_no_sz_remaining),
                    unnativeSzCount));
        } else if (type == TYPE_COMPANION) {
            ContentCompanionViewHolder cHolder = (ContentCompanionViewHolder) holder;
            CompanionVo companionVo = items.get(position).companion;

            // Shows the row's 1-based companion number through a format string.
            cHolder.textCompanionInfo
                    .setText(String.format(context.getResources().getString(
                                    R.string.cys_appointment_comfit_together_info),
                            items.get(position).number));
            cHolder.textName.setText(companionVo.getName());
            cHolder.textID.setText(companionVo.getCredNo());

            // The button label depends on getIsSzNative() being exactly 1; any other value picks
            // the second string.
            cHolder.btnSz.setText(companionVo.getIsSzNative() == 1 ? context
                    .getResources().getString(R.string.cys_id_sz) : context
                    .getResources().getString(R.string.cys_id_sz_no));

            // Listeners are set again on every bind, replacing those left from the holder's
            // earlier row.
            cHolder.linearClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(viewHolder.getLayoutPosition());
                }
            });
            cHolder.linearClick
                    .setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            onItemLongClick(viewHolder.getLayoutPosition());
                            // Returning true consumes the long press so that no click follows it.
                            return true;
                        }
                    });
            // Delete only notifies the listener; see notifyCompanionDeleted.
            cHolder.textDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyCompanionDeleted(viewHolder.getLayoutPosition());
                }
            });
        } else if (type == TYPE_CHILDREN_TITLE) {
            ChildrenTitleViewHolder cHolder = (ChildrenTitleViewHolder) holder;
            // The title's delete view goes through onItemClick, which calls onDeleteChildrenTitle.
            cHolder.textDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(viewHolder.getLayoutPosition());
                }
            });
        } else if (type == TYPE_CHILDREN_CONTENT) {
            ContentChildrenViewHolder cHolder = (ContentChildrenViewHolder) holder;
            ChildVo childVo = items.get(position).child;
            cHolder.textName.setText(childVo.getName());
            cHolder.textIdType.setText(childVo.getCredType());
            cHolder.textId.setText(childVo.getCredNo());
            cHolder.linearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(viewHolder.getLayoutPosition());
                }
            });
            cHolder.linearView
                    .setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            onItemLongClick(viewHolder.getLayoutPosition());
                            return true;
                        }
                    });
        } else if (type == TYPE_ADD_CHILD) {
            AddChildrenViewHolder cHolder = (AddChildrenViewHolder) holder;
            cHolder.linearAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(viewHolder.getLayoutPosition());
                }
            });
        } else if (type == TYPE_ADD_COMPANION) {
            AddCompanionViewHolder cHolder = (AddCompanionViewHolder) holder;
            cHolder.linearAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(viewHolder.getLayoutPosition());
                }
            });
        } else if (type == TYPE_HISTORY_CONTENT) {
            HistoryContentViewHolder cHolder = (HistoryContentViewHolder) holder;
            CompanionVo companionVo = items.get(position).companion;
            cHolder.textName.setText(companionVo.getName());
            cHolder.textID.setText(companionVo.getCredNo());
            // History rows take clicks on their whole item view, which leads to
            // onAddCompanionClick.
            cHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(viewHolder.getLayoutPosition());
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Maps each view type to its layout and holder. Types without their own branch,
        // TYPE_HISTORY_CONTENT included, fall to the last branch.
        if (i == TYPE_TITLE) {
            return new TitleViewHolder(inflater.inflate(
                    R.layout.item_cys_appoint_title, parent, false));
        } else if (i == TYPE_COMPANION) {
            return new ContentCompanionViewHolder(inflater.inflate(
                    R.layout.item_cys_appoint_content_adult, parent, false));
        } else if (i == TYPE_CHILDREN_TITLE) {
            return new ChildrenTitleViewHolder(inflater.inflate(
                    R.layout.item_cys_appoint_childrent_title, parent, false));
        } else if (i == TYPE_CHILDREN_CONTENT) {
            return new ContentChildrenViewHolder(inflater.inflate(
                    R.layout.item_cys_appoint_content_children, parent, false));
        } else if (i == TYPE_ADD_CHILD) {
            return new AddChildrenViewHolder(inflater.inflate(
                    R.layout.item_cys_appoint_add_children, parent, false));
        } else if (i == TYPE_ADD_COMPANION) {
            return new AddCompanionViewHolder(inflater.inflate(
                    R.layout.item_cys_appoint_add_adult, parent, false));
        } else if (i == TYPE_HISTORY_TITLE) {
            return new HistoryTitleViewHolder(inflater.inflate(
                    R.layout.item_cys_appoint_history_title, parent, false));
        } else {
            return new HistoryContentViewHolder(inflater.inflate(
                    R.layout.item_cys_appoint_history_content, parent, false));
        }
    }

    /**
     * Inner (non-static) class, so each instance holds a reference to the adapter; the other
     * holders are static.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text_time)
        public TextView textTime;
        @Bind(R.id.text_sz_no)
        public TextView textSzNo;
        @Bind(R.id.text_sz)
        public TextView textSz;

        public TitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class ContentCompanionViewHolder extends
            RecyclerView.ViewHolder {
        @Bind(R.id.text_companion_info)
        public TextView textCompanionInfo;
        @Bind(R.id.text_name)
        public TextView textName;
        @Bind(R.id.text_id)
        public TextView textID;
        @Bind(R.id.btn_sz)
        public Button btnSz;
        @Bind(R.id.linear_click)
        public LinearLayout linearClick;
        @Bind(R.id.text_delete)
        public TextView textDelete;

        public ContentCompanionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class ContentSubscriberViewHolder extends
            RecyclerView.ViewHolder {
        @Bind(R.id.text_name)
        public TextView textName;
        @Bind(R.id.text_id)
        public TextView textId;
        @Bind(R.id.btn_sh)
        public Button btnSh;

        protected ContentSubscriberViewHolder() {
            super(null);
        }
    }

    public static class ChildrenTitleViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text_delete)
        public TextView textDelete;

        public ChildrenTitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class ContentChildrenViewHolder extends
            RecyclerView.ViewHolder {
        @Bind(R.id.text_name)
        public TextView textName;
        @Bind(R.id.text_id_type)
        public TextView textIdType;
        @Bind(R.id.text_id)
        public TextView textId;
        @Bind(R.id.linear_click)
        public LinearLayout linearView;

        public ContentChildrenViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class AddChildrenViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.linear_add)
        public LinearLayout linearAdd;

        public AddChildrenViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class AddCompanionViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.linear_add)
        public LinearLayout linearAdd;

        public AddCompanionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Has no bound fields; the history title is shown as plain layout.
     */
    public static class HistoryTitleViewHolder extends RecyclerView.ViewHolder {
        public HistoryTitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class HistoryContentViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text_name)
        public TextView textName;
        @Bind(R.id.text_id)
        public TextView textID;

        public HistoryContentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
