/*
 * Binds credit-record rows into a RecyclerView, one item_xfjl view per row showing the row's
 * content text and creation time. It reads the list it was given directly, so the caller adds rows
 * to that same list and then calls a notify method to show them.
 */
package com.nordato.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordato.student.R;
import com.nordato.student.response.GetSysMsg2Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds GetSysMsg2Response.ListsBean rows (credit records) into item_xfjl: text and time. No
 * click handling is attached.
 */
public class XFJLRVAdapter extends RecyclerView.Adapter<XFJLRVAdapter.Holder> {
    private Context context;
    private List<GetSysMsg2Response.ListsBean> list = new ArrayList<>();

    public XFJLRVAdapter(Context context, List<GetSysMsg2Response.ListsBean> list) {
        // The caller's list replaces the empty one from the field initializer; a null list makes
        // getItemCount throw.
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the item gets its layout params while
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_xfjl, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.tvXFJLContent.setText(list.get(position).getMContent());
        holder.tvXFJLTime.setText(list.get(position).getCreatetime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public TextView tvXFJLContent;
        public TextView tvXFJLTime;

        public Holder(View itemView) {
            super(itemView);
            tvXFJLContent = (TextView) itemView.findViewById(R.id.tv_xfjl_content);
            tvXFJLTime = (TextView) itemView.findViewById(R.id.tv_xfjl_time);
        }
    }
}
