/*
 * Shows a list of favourited subjects. Each item_mo_favour_list row gives the subject name and the
 * collect time formatted by DateUtils. A row tap reports the subject's id to the
 * SubjectClickListener given at construction, if there is one. The list is supplied whole through
 * setList.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.vo.mo.MoFavoursList;
import com.fenritec.android.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MoFavoursAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<MoFavoursList> favoursList;
    private SubjectClickListener listener;

    /**
     * Callback for row taps; it receives the id of the subject at the tapped position.
     */
    public interface SubjectClickListener {
        public void onSubjectClick(String subjectId);
    }

    public MoFavoursAdapter(Context context, SubjectClickListener listener) {
        this.context = context;
        this.listener = listener;
        favoursList = new ArrayList<>();
    }

    public FavourItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new FavourItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mo_favour_list, parent, false));
    }

    public void bindItem(FavourItemViewHolder holder, final int position) {
        MoFavoursList moFavoursList = favoursList.get(position);
        // The title and click are set only when the entry has a subject; the time is set either
        // way.
        if (moFavoursList.getSubject() != null) {
            holder.textTitle.setText(moFavoursList.getSubject().getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != listener) {
                        // The subject is looked up again by position at click time, rather than
                        // taken from the entry bound above.
                        listener.onSubjectClick(favoursList.get(position).getSubject().getId());
                    }
                }
            });
        }
        holder.textTime.setText(DateUtils.formatTime(moFavoursList.getCollectTime()));
    }

    public class FavourItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.text_title)
        public TextView textTitle;
        @Bind(R.id.text_time)
        public TextView textTime;

        public FavourItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it show up here.
     * Nothing is notified.
     */
    public void setList(List<MoFavoursList> list) {
        favoursList = list;
    }

    @Override
    public int getItemCount() {
        return favoursList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FavourItemViewHolder) holder, position);
    }
}
