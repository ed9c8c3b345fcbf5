/*
 * Shows one of four kinds of government-office entries, chosen once by the constructor's type:
 * departments (0), agencies (1), links (4), or company and personal catalogs (any other value).
 * Only the list for that type is created, and binding and counting read only that list, so the
 * setter used must match the type. Each row shows a name. Tapping a row opens
 * GovofficeListActivity with the entry, or for links opens WebUrlActivity with the link's name and
 * URL.
 */
package com.fenritec.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenritec.android.R;
import com.fenritec.android.model.entity.GotoYantianData;
import com.fenritec.android.model.entity.vo.govoffice.CompanyAndPersonalCatalogVo;
import com.fenritec.android.model.entity.vo.govoffice.DepartmentCatalogVo;
import com.fenritec.android.model.entity.vo.govoffice.GovernmentAgenciesVo;
import com.fenritec.android.ui.activity.WebUrlActivity;
import com.fenritec.android.ui.activity.govoffice.GovofficeListActivity;

import java.util.ArrayList;
import java.util.List;

public class GovofficeFunctionAdapter extends RecyclerView.Adapter<GovofficeFunctionAdapter.HolderView>{

    private Context context;
    /**
     * Fixed for the adapter's life. The constructor, onBindViewHolder and getItemCount test it in
     * the same order: 0, 1, 4, then everything else.
     */
    private int type;   //0代表部门项，1代表机关单位，4代表链接，其余代表目录
    private List<DepartmentCatalogVo> departments;
    private List<GovernmentAgenciesVo> agencies;
    private List<CompanyAndPersonalCatalogVo> catalogs;
    private List<GotoYantianData> links;

    public GovofficeFunctionAdapter(Context context, int type){
        this.context = context;
        this.type = type;
        // The lists for the other types stay null.
        if(type == 0){
            departments = new ArrayList<>();
        }else if(1 == type){
            agencies = new ArrayList<>();
        }else if(4 == type){
            links = new ArrayList<>();
        }else{
            catalogs = new ArrayList<>();
        }
    }

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HolderView(LayoutInflater.from(context).inflate(R.layout.item_govoffice_function,parent,false));
    }

    @Override
    public void onBindViewHolder(HolderView holder, final int position) {
        final HolderView viewHolder = holder;
        if(type == 0){
            // Department rows show getName. Catalog rows below show getCatalogName instead.
            String name = departments.get(position).getName();
            viewHolder.textName.setText(name);
            viewHolder.linearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is looked up again at click time through the position captured at
                    // bind.
                    GovofficeListActivity.startWithDepartmentCatalog(context,departments.get(position));
                }
            });

        }else if(1 == type){
            GovernmentAgenciesVo vo = agencies.get(position);
            viewHolder.textName.setText(vo.getName());
            viewHolder.linearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GovofficeListActivity.startWithAgencies(context,agencies.get(position));
                }
            });
        }else if(4 == type){
            GotoYantianData data = links.get(position);
            viewHolder.textName.setText(data.getName());
            viewHolder.linearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebUrlActivity.startWithUrl(context,links.get(position).getName(),links.get(position).getUrl());
                }
            });
        }else{
            CompanyAndPersonalCatalogVo vo = catalogs.get(position);
            viewHolder.textName.setText(vo.getCatalogName());
            viewHolder.linearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Among catalog types, 3 opens the company catalog screen. Any other value
                    // outside 0, 1 and 4, for example 2, opens the personal catalog screen.
                    if(3 == type){
                        GovofficeListActivity.startWithCompanyCatalog(context, catalogs.get(position));
                    }else{
                        GovofficeListActivity.startWithPersonalCatalog(context,catalogs.get(position));
                    }

                }
            });
        }
    }

    /**
     * setCatalogs and setCompanyCatalogs both assign the same catalogs field. No setter refreshes
     * the rows, so the shown rows change only after the caller notifies the adapter.
     */
    public void setCatalogs(List<CompanyAndPersonalCatalogVo> catalogs) {
        this.catalogs = catalogs;
    }

    public void setCompanyCatalogs(List<CompanyAndPersonalCatalogVo> catalogs) {
        this.catalogs = catalogs;
    }

    /**
     * Each setter keeps the caller's list by reference and replaces the list created in the
     * constructor.
     */
    public void setDepartments(List<DepartmentCatalogVo> departments) {
        this.departments = departments;
    }

    public void setAgencies(List<GovernmentAgenciesVo> agencies) {
        this.agencies = agencies;
    }

    public void setLinks(List<GotoYantianData> links) {
        this.links = links;
    }

    @Override
    public int getItemCount() {
        // Uses the same type order as binding. For example, type 2 or 3 counts catalogs, and type
        // 4 counts links.
        return type == 0 ? departments.size() : 1 == type ? agencies.size() : 4 == type ? links.size() : catalogs.size();
    }

    public class HolderView extends RecyclerView.ViewHolder{
        /**
         * The whole row area that receives the tap listener set during binding.
         */
        @Bind(R.id.linear_view)
        public LinearLayout linearView;
        @Bind(R.id.text_name)
        public TextView textName;

        public HolderView(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
