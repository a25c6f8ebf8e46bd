/*
 * Shows the caller's list of classroom beans as rows with the room number, the teacher, an
 * optional school name, one of two type labels, the ivInClass icon or the ivPoint dot, and a note
 * line. onCreateViewHolder inflates each row and Holder finds its views once. onBindViewHolder
 * fills them from the bean at each position. The adapter takes no listener and handles no taps.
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

public class ClassroomListRVAdapter extends RecyclerView.Adapter<ClassroomListRVAdapter.Holder>{
    private Context context;
    private List<GetMyClassroomsResponse.ListsBean> list = new ArrayList<>();

    public ClassroomListRVAdapter(Context context, List<GetMyClassroomsResponse.ListsBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        //定义recyclerView的item的view, 在Holder中被初始化并且放在Holder中
        View view = LayoutInflater.from(context).inflate(R.layout.item_classroom_list, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.tvClassRoomNum.setText(list.get(position).getRoomIDDF());
        String roomName = list.get(position).getRoomName();
        String teacher = list.get(position).getTeaName();
        String jgName = list.get(position).getSchoolName();
        String avFlag = list.get(position).getAvFlag();
        String newsFlag = list.get(position).getNewsFlag();
        String qFlag = list.get(position).getQFlag();
        String aFlag = list.get(position).getAFlag();
        String recFlag = list.get(position).getRecFlag();
        int rType = list.get(position).getRType();

        holder.tvTeacher.setText(teacher);

        // A null or empty school name sets the view to GONE, so it takes no space; the other
        // branch sets it back to visible, so a recycled row that hid it shows it again.
        if(TextUtils.isEmpty(jgName)){
            holder.tvJGName.setVisibility(View.GONE);
        }else {
            holder.tvJGName.setVisibility(View.VISIBLE);
            holder.tvJGName.setText(jgName);
        }

        // rType 0 selects the first type label and any other value selects the second, so exactly
        // one of the two is visible.
        if(rType == 0){
            holder.tvClassroomType1.setVisibility(View.VISIBLE);
            holder.tvClassroomType2.setVisibility(View.GONE);
        }else {
            holder.tvClassroomType1.setVisibility(View.GONE);
            holder.tvClassroomType2.setVisibility(View.VISIBLE);
        }

//        教室在直播上课显示
            if("1".equals(avFlag)){
                holder.ivInClass.setVisibility(View.VISIBLE);
                holder.ivPoint.setVisibility(View.GONE);
            }else if("0".equals(avFlag)){
                holder.ivInClass.setVisibility(View.GONE);
                if("1".equals(newsFlag) || "1".equals(qFlag) || "1".equals(aFlag) || "1".equals(recFlag)) {
                    holder.ivPoint.setVisibility(View.VISIBLE);
                }else {
                    holder.ivPoint.setVisibility(View.GONE);
                }
            }

        // A null or empty room name falls back to fixed placeholder text, so an unset name still
        // gives the note line something to show.
        if(TextUtils.isEmpty(roomName)){
            holder.tvClassRoomBz.setText("暂无备注");
        }else {
            holder.tvClassRoomBz.setText(roomName);
        }
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public TextView tvDelete;
        public LinearLayout llItem; //item
        public TextView tvClassRoomNum;
        public TextView tvTeacher;
        public TextView tvClassRoomBz;
        public ImageView ivInClass;
        public TextView tvTop;
        public TextView tvXGBZ;
        public TextView tvSCJS;
        public ImageView ivPoint;
        public TextView tvClassroomType1;
        public TextView tvClassroomType2;
        public TextView tvJGName;

        /**
         * Finds the views once per inflated row, so every bind reuses them.
         */
        public Holder(View itemView) {
            super(itemView);
            tvClassRoomBz = (TextView) itemView.findViewById(R.id.tv_classroon_bz);
            tvJGName = (TextView) itemView.findViewById(R.id.tv_jg_name);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tvClassRoomNum = (TextView) itemView.findViewById(R.id.tv_classroom_num);
            tvTeacher = (TextView) itemView.findViewById(R.id.tv_teacher);
            ivInClass = (ImageView) itemView.findViewById(R.id.iv_inclass);
            tvXGBZ = (TextView) itemView.findViewById(R.id.tv_xgbz);
            tvSCJS = (TextView) itemView.findViewById(R.id.tv_scjs);
            ivPoint = (ImageView) itemView.findViewById(R.id.iv_point);
            tvClassroomType1 = (TextView) itemView.findViewById(R.id.tv_classroom_type1);
            tvClassroomType2 = (TextView) itemView.findViewById(R.id.tv_classroom_type2);
        }
    }
}
