/*
 * Fills item_classroom rows with a classroom's number, bracketed name, in-class icon and
 * new-activity dot, all read from list by position. It sets no click handlers. Holder looks up
 * each view once per created row, and onBindViewHolder only sets text and visibility on those
 * views.
 */
package com.nordato.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordato.student.R;
import com.nordato.student.response.GetMyClassroomsResponse;

import java.util.ArrayList;
import java.util.List;

public class RVAdapter extends RecyclerView.Adapter<RVAdapter.Holder>{
    /**
     * Replaced in the constructor by the caller's list, which getItemCount and onBindViewHolder
     * read directly.
     */
    private List<GetMyClassroomsResponse.ListsBean> list = new ArrayList<>();
    private Context context;

    public RVAdapter(Context context, List<GetMyClassroomsResponse.ListsBean> list){
        this.list = list;
        this.context = context;
    }
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_classroom, parent, false);
        Holder holder = new Holder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        holder.tvClassRoomNum.setText(list.get(position).getRoomIDDF());
        String roomName = list.get(position).getRoomName();
        String avFlag = list.get(position).getAvFlag();
        String newsFlag = list.get(position).getNewsFlag();
        String qFlag = list.get(position).getQFlag();
        String aFlag = list.get(position).getAFlag();
        String recFlag = list.get(position).getRecFlag();

        // An empty or null name is set as it is, which leaves the TextView empty. Otherwise the
        // name gets full-width brackets, so "Math" becomes "（Math）".
        if (TextUtils.isEmpty(roomName)) {
            holder.tvClassRoomName.setText(roomName);
        } else {
            holder.tvClassRoomName.setText("（" + roomName + "）");
        }

        // avFlag "1" shows the in-class icon and hides the dot. "0" hides the icon and
        // shows the dot if any of the news, question, answer or rec flags is "1". Other avFlag
        // values change neither view.
        if ("1".equals(avFlag)) {
            holder.ivInClass.setVisibility(View.VISIBLE);
            holder.ivPoint.setVisibility(View.GONE);
        } else if ("0".equals(avFlag)) {
            holder.ivInClass.setVisibility(View.GONE);
            if ("1".equals(newsFlag) || "1".equals(qFlag) || "1".equals(aFlag) || "1".equals(recFlag)) {
                holder.ivPoint.setVisibility(View.VISIBLE);
            } else {
                holder.ivPoint.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * tvTop and tvDelete are never assigned in the constructor and stay null. Every other field is
     * looked up from item_classroom and must match the view type declared there.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public TextView tvTop;
        public TextView tvDelete;
        public TextView tvClassRoomName;
        public LinearLayout llItem;
        public TextView tvClassRoomNum;
        public ImageView ivInClass;
        public ImageView ivPoint;
        public TextView tvXGBZ;
        public TextView tvSCJS;

        public Holder(View view) {
            super(view);
            tvClassRoomName = (TextView) view.findViewById(R.id.tv_classroomname);
            llItem = (LinearLayout) view.findViewById(R.id.ll_item);
            tvClassRoomNum = (TextView) view.findViewById(R.id.tv_classroomnum);
            ivInClass = (ImageView) view.findViewById(R.id.iv_inclass);
            ivPoint = (ImageView) view.findViewById(R.id.iv_point);
            tvXGBZ = (TextView) view.findViewById(R.id.tv_xgbz);
            tvSCJS = (TextView) view.findViewById(R.id.tv_scjs);
        }
    }
}
