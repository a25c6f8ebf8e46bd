/*
 * Fills item_qa rows with one question each: the asker's avatar, nickname, text and time, an
 * unread dot, an answer count and up to five pictures, all taken from list. Clicks on a row, its
 * reply icon and its pictures go to the OnQAItemActionListener. Holder looks up each view once per
 * created row. onBindViewHolder first resets the avatar, picture visibility and count, so a
 * recycled row drops its earlier content. setOnQAItemActionListener must be called before the user
 * can click, because every handler calls mListener without a null check.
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

import com.bumptech.glide.Glide;
import com.nordato.student.R;
import com.nordato.student.response.GetQListsResponse;

import java.util.ArrayList;
import java.util.List;

public class QARVAdapter extends RecyclerView.Adapter<QARVAdapter.Holder> {
    /**
     * The empty ArrayList is replaced in the constructor by the caller's list. getItemCount and
     * onBindViewHolder then read that list directly.
     */
    private List<GetQListsResponse.ListsBean> list = new ArrayList<>();
    private Context context;
    private OnQAItemActionListener mListener;

    public QARVAdapter(Context context, List<GetQListsResponse.ListsBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_qa, parent, false);
        Holder holder = new Holder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {
        String txLogo = list.get(position).getLogo();
        String nickName = list.get(position).getNickname();
        String mContent = list.get(position).getMContent();
        String createTime = list.get(position).getCreatetime();
        String pics = list.get(position).getPics();
        String ans = list.get(position).getAns();
        String qFlag = list.get(position).getQFlag();
        String aFlag = list.get(position).getAFlag();
        // An empty or null logo loads nothing and clears what a recycled row showed, together
        // with any load of it still on its way.
        if (!TextUtils.isEmpty(txLogo)) {
            Glide.with(context).load(txLogo).into(holder.ivQATx);
        } else {
            Glide.clear(holder.ivQATx);
            holder.ivQATx.setImageDrawable(null);
        }
        holder.tvQaItemName.setText(nickName);
        holder.tvQAItemText.setText(mContent);
        holder.tvQAItemTime.setText(createTime);
        // The dot shows when either qFlag or aFlag is "1". Any other value, null included, hides
        // it.
        if ("1".equals(qFlag) || "1".equals(aFlag)) {
            holder.ivQAItemPoint.setVisibility(View.VISIBLE);
        } else {
            holder.ivQAItemPoint.setVisibility(View.GONE);
        }
        // Set from ans when it is non-empty, for example "3" gives "共3条回答"; otherwise the
        // layout's "共0条回答", so a recycled row drops its earlier count.
        if (!TextUtils.isEmpty(ans)) {
            holder.tvReplyNum.setText("共" + ans + "条回答");
        } else {
            holder.tvReplyNum.setText("共0条回答");
        }

        // All five slots are hidden first. Otherwise a recycled row that had more pictures than
        // this question would keep showing the extra ones.
        holder.ivQAItemPic1.setVisibility(View.GONE);
        holder.ivQAItemPic2.setVisibility(View.GONE);
        holder.ivQAItemPic3.setVisibility(View.GONE);
        holder.ivQAItemPic4.setVisibility(View.GONE);
        holder.ivQAItemPic5.setVisibility(View.GONE);

        // Splits pics on "|". Index 0 is never displayed, indices 1 to 5 fill pic1 to pic5, and
        // anything past 5 is dropped. For example, "a|b|c" shows b in pic1 and c in pic2, while ""
        // yields one element and shows nothing. A null pics throws a NullPointerException here.
        String[] picLogos = pics.split("\\|");
        for (int i = 0; i < picLogos.length; i++) {
            if (i == 1) {
                holder.ivQAItemPic1.setVisibility(View.VISIBLE);
                Glide.with(context).load(picLogos[i]).into(holder.ivQAItemPic1);
            }else if (i == 2) {
                holder.ivQAItemPic2.setVisibility(View.VISIBLE);
                Glide.with(context).load(picLogos[i]).into(holder.ivQAItemPic2);
            }else if (i == 3) {
                holder.ivQAItemPic3.setVisibility(View.VISIBLE);
                Glide.with(context).load(picLogos[i]).into(holder.ivQAItemPic3);
            }else if (i == 4) {
                holder.ivQAItemPic4.setVisibility(View.VISIBLE);
                Glide.with(context).load(picLogos[i]).into(holder.ivQAItemPic4);
            }else if (i == 5) {
                holder.ivQAItemPic5.setVisibility(View.VISIBLE);
                Glide.with(context).load(picLogos[i]).into(holder.ivQAItemPic5);
            }
        }


        // Each handler captures the position from this bind. They are all replaced on every bind,
        // so a recycled holder reports its current position.
        holder.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnItemClick(position);
            }
        });

        holder.ivReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnItemivReply(position);
            }
        });
        holder.ivQAItemPic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnItemivQAItemPic1(position,1);
            }
        });
        // Pictures 2 to 5 also report through OnItemivQAItemPic1 and differ only in picIndex, so
        // the listener must branch on picIndex.
        holder.ivQAItemPic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnItemivQAItemPic1(position,2);
            }
        });
        holder.ivQAItemPic3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnItemivQAItemPic1(position,3);
            }
        });
        holder.ivQAItemPic4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnItemivQAItemPic1(position,4);
            }
        });
        holder.ivQAItemPic5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.OnItemivQAItemPic1(position,5);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnQAItemActionListener(OnQAItemActionListener listener) {
        this.mListener = listener;
    }

    /**
     * Views are found once, when the row is created. Each cast must match the view type in
     * item_qa; for example, rl_item must be a LinearLayout.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public LinearLayout rlItem;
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
        public TextView tvReplyNum;
        public ImageView ivReply;

        public Holder(View view) {
            super(view);
            ivQATx = (ImageView) view.findViewById(R.id.iv_qa_tx);
            tvQaItemName = (TextView) view.findViewById(R.id.tv_qaitem_name);
            ivQAItemPoint = (ImageView) view.findViewById(R.id.iv_qaitem_point);
            tvQAItemTime = (TextView) view.findViewById(R.id.tv_qaitem_time);
            tvQAItemText = (TextView) view.findViewById(R.id.tv_qaitem_text);
            ivQAItemPic1 = (ImageView) view.findViewById(R.id.iv_qaitem_pic1);
            ivQAItemPic2 = (ImageView) view.findViewById(R.id.iv_qaitem_pic2);
            ivQAItemPic3 = (ImageView) view.findViewById(R.id.iv_qaitem_pic3);
            ivQAItemPic4 = (ImageView) view.findViewById(R.id.iv_qaitem_pic4);
            ivQAItemPic5 = (ImageView) view.findViewById(R.id.iv_qaitem_pic5);
            tvReplyNum = (TextView) view.findViewById(R.id.tv_reply_num);
            ivReply = (ImageView) view.findViewById(R.id.iv_reply);
            rlItem = (LinearLayout) view.findViewById(R.id.rl_item);
        }
    }
}
