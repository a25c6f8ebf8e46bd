/*
 * Shows a list of GetBBCListsResponse beans as rows with a time, text and a dot: each row is
 * inflated once and filled again on every bind.
 */
package com.nordato.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordato.student.R;
import com.nordato.student.response.GetBBCListsResponse;

import java.util.ArrayList;
import java.util.List;

public class BBCRVAdapter extends RecyclerView.Adapter<BBCRVAdapter.Holder> {
    private Context context;
    private List<GetBBCListsResponse.ListsBean> list = new ArrayList<>();
    private OnApplyItemActionListener mListener;

    /**
     * Keeps the caller's list rather than a copy, so getItemCount follows that list's current
     * size.
     */
    public BBCRVAdapter(Context context, List<GetBBCListsResponse.ListsBean> list) {
        this.list = list;
        this.context = context;
    }
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        //定义recyclerView的item的view, 在Holder中被初始化并且放在Holder中
        View view = LayoutInflater.from(context).inflate(R.layout.item_bbc, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }
    @Override
    public void onBindViewHolder(Holder holder, int position) {
            holder.tvBBCTime.setText(list.get(position).getCreatetime());
            holder.tvBBCText.setText(list.get(position).getMContent());
            // Only a newsFlag of exactly "1" shows the dot, and any other value, null included,
            // hides it; both branches set visibility, so a recycled row never carries over the
            // earlier dot.
            if("1".equals(list.get(position).getNewsFlag())){
                holder.ivBBCItemPoint.setVisibility(View.VISIBLE);
            }else{
                holder.ivBBCItemPoint.setVisibility(View.GONE);
            }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public TextView tvBBCTime;
        public TextView tvBBCText;
        public ImageView ivBBCItemPoint;

        /**
         * Finds the three views once per inflated row, so each bind reuses them.
         */
        public Holder(View itemView) {
            super(itemView);
            tvBBCText = (TextView) itemView.findViewById(R.id.tv_bbc_text);
            tvBBCTime = (TextView) itemView.findViewById(R.id.tv_bbc_time);
            ivBBCItemPoint = (ImageView) itemView.findViewById(R.id.iv_bbcitem_point);
        }
    }

}
