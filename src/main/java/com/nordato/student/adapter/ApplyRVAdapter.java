/*
 * Shows a list of GetApplyListsResponse beans as rows with an avatar, a name, a prompt line, an
 * optional classroom number and either an agree button or the tvApplyItemYJR text, and passes taps
 * on the button and the avatar to a listener. onCreateViewHolder inflates a row and Holder finds
 * its views once. onBindViewHolder fills them, using the bean's t, n, room id and flag to choose
 * the prompt and which views are visible. The listener comes from setOnApplyItemActionListener and
 * must be set before any tap, since the click handlers call it without a null check.
 */
package com.nordato.student.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nordato.student.R;
import com.nordato.student.response.GetApplyListsResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ApplyRVAdapter  extends RecyclerView.Adapter<ApplyRVAdapter.Holder>{
    private Context context;
    private List<GetApplyListsResponse.ListsBean> list = new ArrayList<>();
    private OnApplyItemActionListener mListener;
    /**
     * Keeps the caller's list reference, so the rows follow any change the caller makes to that
     * list.
     */
    public ApplyRVAdapter(Context context, List<GetApplyListsResponse.ListsBean> list) {
        this.list = list;
        this.context = context;
    }
    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        //定义recyclerView的item的view, 在Holder中被初始化并且放在Holder中
        View view = LayoutInflater.from(context).inflate(R.layout.item_apply, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        String logo = list.get(position).getLogo();
        if(!TextUtils.isEmpty(logo)){
            Glide.with(context).load(logo).into(holder.ivApplyItemTX);
        }else{
            // A recycled row drops the earlier applicant's avatar, and any load of it still on
            // its way, for the layout's grey.
            Glide.clear(holder.ivApplyItemTX);
            holder.ivApplyItemTX.setImageDrawable(new ColorDrawable(0xFFDDDDDD));
        }

        holder.tvApplyItemName.setText(list.get(position).getNickName());
        // Set here for every row, then set again or hidden in each branch below according to t, n
        // and the room id.
        holder.tvApplyItemClassroomNum.setText(list.get(position).getRoomIDDF());
        String applyFlag = list.get(position).getFlag();
        String t = list.get(position).getT();
        String n = list.get(position).getN();
        String roomIDDF = list.get(position).getRoomIDDF();

        // With t "0" there are three prompt forms. If n is "2" and there is no room id, the row
        // shows "邀请加入" and hides the number; if n is "2" with a room id, it shows the longer
        // prompt and the number; any other n shows "邀请您加入教室" and the number. In every form
        // applyFlag "0" shows the agree button, "1" shows tvApplyItemYJR instead, and any other
        // value leaves both as the recycled row last set them. For example t "0", n "3", applyFlag
        // "1" gives the third prompt, the number and tvApplyItemYJR with no button.
        if("0".equals(t)){
            if("2".equals(n)){
                if(TextUtils.isEmpty(roomIDDF)){
                    holder.tvApplyItemYQ.setText("邀请加入");
                    holder.tvApplyItemClassroomNum.setVisibility(View.GONE);
                    if("0".equals(applyFlag)) {
                        holder.btApplyItemAgree.setVisibility(View.VISIBLE);
                        holder.tvApplyItemYJR.setVisibility(View.GONE);
                    }else if("1".equals(applyFlag)) {
                        holder.btApplyItemAgree.setVisibility(View.GONE);
                        holder.tvApplyItemYJR.setVisibility(View.VISIBLE);
                    }
                }else {
                    holder.tvApplyItemYQ.setText("邀请加入教室");
                    holder.tvApplyItemClassroomNum.setVisibility(View.VISIBLE);
                    holder.tvApplyItemClassroomNum.setText(list.get(position).getRoomIDDF());
                    if("0".equals(applyFlag)) {
                        holder.btApplyItemAgree.setVisibility(View.VISIBLE);
                        holder.tvApplyItemYJR.setVisibility(View.GONE);
                    }else if("1".equals(applyFlag)) {
                        holder.btApplyItemAgree.setVisibility(View.GONE);
                        holder.tvApplyItemYJR.setVisibility(View.VISIBLE);
                    }
                }
            }else {
                holder.tvApplyItemYQ.setText("邀请您加入教室");
                holder.tvApplyItemClassroomNum.setVisibility(View.VISIBLE);
                holder.tvApplyItemClassroomNum.setText(list.get(position).getRoomIDDF());
                if("0".equals(applyFlag)) {
                    holder.btApplyItemAgree.setVisibility(View.VISIBLE);
                    holder.tvApplyItemYJR.setVisibility(View.GONE);
                }else if("1".equals(applyFlag)) {
                    holder.btApplyItemAgree.setVisibility(View.GONE);
                    holder.tvApplyItemYJR.setVisibility(View.VISIBLE);
                }
            }

        }else if("1".equals(t)) {
            // With t "1" the bean's own message becomes the prompt, and the number, button and
            // tvApplyItemYJR are hidden, so the avatar is the only thing left to tap. When t is
            // neither "0" nor "1", only the avatar, the name and the number text are updated, and
            // visibilities stay as the recycled row had them.
            String msg = list.get(position).getMsg();
            holder.tvApplyItemYQ.setText(msg);
            holder.tvApplyItemClassroomNum.setVisibility(View.GONE);
            holder.btApplyItemAgree.setVisibility(View.GONE);
            holder.tvApplyItemYJR.setVisibility(View.GONE);
        }

        // Both handlers report the position captured at this bind; the agree handler is attached
        // even when the button is GONE, and a GONE button takes no taps.
        holder.btApplyItemAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnItemAgreeApply(position);
            }
        });
        holder.ivApplyItemTX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnItemTX(position);
            }
        });

    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public LinearLayout llItem; //item
        public CircleImageView ivApplyItemTX;
        public TextView tvApplyItemName;
        public TextView tvApplyItemYQ;
        public TextView tvApplyItemYJR;
        public Button btApplyItemAgree;
        public TextView tvApplyItemClassroomNum;
        public RelativeLayout rlDeleteApply;

        public Holder(View itemView) {
            super(itemView);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            ivApplyItemTX = (CircleImageView) itemView.findViewById(R.id.iv_applyitem_tx);
            tvApplyItemName = (TextView) itemView.findViewById(R.id.tv_applyitem_name);
            tvApplyItemYQ = (TextView) itemView.findViewById(R.id.tv_applyitem_yq);
            tvApplyItemYJR = (TextView) itemView.findViewById(R.id.tv_applyitem_yjr);
            btApplyItemAgree = (Button) itemView.findViewById(R.id.bt_applyitem_agree);
            tvApplyItemClassroomNum = (TextView) itemView.findViewById(R.id.tv_applyitem_classroom_num);
        }
    }

    public void setOnApplyItemActionListener(OnApplyItemActionListener onApplyItemActionListener){
        mListener = onApplyItemActionListener;
    }
}
