/*
 * Shows each entry of a list of response beans as a row with an avatar, a name, text, a time, a
 * dot and up to five pictures, and passes taps on those pictures to a listener. The constructor
 * keeps the list reference it is given rather than a copy, so getItemCount and every bind read the
 * caller's list as it stands at that moment. onCreateViewHolder inflates a row and Holder looks
 * its views up once. onBindViewHolder then fills those views for a position and wires the picture
 * taps to the listener set through setOnQAItemActionListener.
 */
package com.nordato.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nordato.student.R;
import com.nordato.student.response.GetAListsResponse;

import java.util.ArrayList;
import java.util.List;

public class ARVAdapter extends RecyclerView.Adapter<ARVAdapter.Holder> {
    private Context context;
    private List<GetAListsResponse.ListsBean> list = new ArrayList<>();
    /**
     * Stays null until setOnQAItemActionListener is called; the picture click handlers call it
     * without a check, so it must be set before any picture can be tapped.
     */
    private OnQAItemActionListener mListener;

    public ARVAdapter(Context context, List<GetAListsResponse.ListsBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        //定义recyclerView的item的view, 在Holder中被初始化并且放在Holder中
        View view = LayoutInflater.from(context).inflate(R.layout.item_a, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Each value is read straight from the bean at this position; pics has split called on it
        // directly below, so it must not be null.
        String txLogo = list.get(position).getLogo();
        String nickName = list.get(position).getNickname();
        String mContent = list.get(position).getMContent();
        String createTime = list.get(position).getCreatetime();
        String pics = list.get(position).getPics();
        String aFlag = list.get(position).getAFlag();

        if(!TextUtils.isEmpty(txLogo)){
            Glide.with(context).load(txLogo).into(holder.ivQATx);
        }else{
            // A recycled row drops the earlier row's avatar, and any load of it still on its way.
            Glide.clear(holder.ivQATx);
            holder.ivQATx.setImageDrawable(null);
        }
        holder.tvQaItemName.setText(nickName);
        holder.tvQAItemText.setText(mContent);
        holder.tvQAItemTime.setText(createTime);
        // Only the exact string "1" shows the dot, and null, empty or any other value hides it;
        // both branches set visibility, so a recycled row never keeps the earlier row's dot.
        if("1".equals(aFlag)){
            holder.ivQAItemPoint.setVisibility(View.VISIBLE);
        }else{
            holder.ivQAItemPoint.setVisibility(View.GONE);
        }
        // All five slots start hidden, so a recycled row does not keep pictures from the entry it
        // showed before; the loop below shows only the slots this entry fills.
        holder.ivQAItemPic1.setVisibility(View.GONE);
        holder.ivQAItemPic2.setVisibility(View.GONE);
        holder.ivQAItemPic3.setVisibility(View.GONE);
        holder.ivQAItemPic4.setVisibility(View.GONE);
        holder.ivQAItemPic5.setVisibility(View.GONE);

        // The bar is escaped because split takes a regex. Element 0 fills no slot, elements 1 to 5
        // go to slots 1 to 5, and any element past 5 is ignored. For example "x|a|b" gives
        // ["x","a","b"], which shows a in slot 1 and b in slot 2. An empty pics gives [""] and
        // shows no picture.
        String[] picLogos = pics.split("\\|");
        for(int i=0; i<picLogos.length; i++){
            if (i == 1) {
                holder.ivQAItemPic1.setVisibility(View.VISIBLE);
                Glide.with(context).load(picLogos[i]).into(holder.ivQAItemPic1);
            } else if (i == 2) {
                holder.ivQAItemPic2.setVisibility(View.VISIBLE);
                Glide.with(context).load(picLogos[i]).into(holder.ivQAItemPic2);
            } else if (i == 3) {
                holder.ivQAItemPic3.setVisibility(View.VISIBLE);
                Glide.with(context).load(picLogos[i]).into(holder.ivQAItemPic3);
            } else if (i == 4) {
                holder.ivQAItemPic4.setVisibility(View.VISIBLE);
                Glide.with(context).load(picLogos[i]).into(holder.ivQAItemPic4);
            } else if (i == 5) {
                holder.ivQAItemPic5.setVisibility(View.VISIBLE);
                Glide.with(context).load(picLogos[i]).into(holder.ivQAItemPic5);
            }
        }

        // Each slot reports the position captured at this bind plus its own slot number from 1 to
        // 5, all through the same listener method; a slot left GONE takes no taps, so only filled
        // slots can report.
        holder.ivQAItemPic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.OnItemivQAItemPic1(position, 1);
            }
        });
        holder.ivQAItemPic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.OnItemivQAItemPic1(position,2);
            }
        });
        holder.ivQAItemPic3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.OnItemivQAItemPic1(position,3);
            }
        });
        holder.ivQAItemPic4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.OnItemivQAItemPic1(position,4);
            }
        });
        holder.ivQAItemPic5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.OnItemivQAItemPic1(position,5);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        public ImageView ivQATx;
        public TextView tvQaItemName;
        public ImageView ivQAItemPoint;
        public TextView tvQAItemTime;
        public TextView tvQAItemText;
        public ImageView ivQAItemPic1;
        public ImageView ivQAItemPic2;
        public ImageView ivQAItemPic3;
        public ImageView ivQAItemPic4;
        public ImageView ivQAItemPic5;

        /**
         * Finds the views once per inflated row, so each bind reuses them.
         */
        public Holder(View itemView) {
            super(itemView);
            ivQATx = (ImageView) itemView.findViewById(R.id.iv_qa_tx);
            tvQaItemName = (TextView) itemView.findViewById(R.id.tv_qaitem_name);
            ivQAItemPoint = (ImageView) itemView.findViewById(R.id.iv_qaitem_point);
            tvQAItemTime = (TextView) itemView.findViewById(R.id.tv_qaitem_time);
            tvQAItemText = (TextView) itemView.findViewById(R.id.tv_qaitem_text);
            ivQAItemPic1 = (ImageView) itemView.findViewById(R.id.iv_qaitem_pic1);
            ivQAItemPic2 = (ImageView) itemView.findViewById(R.id.iv_qaitem_pic2);
            ivQAItemPic3 = (ImageView) itemView.findViewById(R.id.iv_qaitem_pic3);
            ivQAItemPic4 = (ImageView) itemView.findViewById(R.id.iv_qaitem_pic4);
            ivQAItemPic5 = (ImageView) itemView.findViewById(R.id.iv_qaitem_pic5);
        }
    }

    public void setOnQAItemActionListener(OnQAItemActionListener onQAItemActionListener){
        mListener = onQAItemActionListener;
    }
}
