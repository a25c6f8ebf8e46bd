/*
 * Adapter on MyBaseAdapter that shows apply entries in item_apply rows, each with a right-edge
 * swipe menu. onCreateViewHolder registers the swipe layout and inflates the row through
 * setLayout. onBindViewHolder fills the avatar, nickname, room number and agree state from
 * mDataSet at the given position, then passes the holder to super. setFlagForAddedTech sends a
 * flag change through HttpMethods. On a "0" reply it marks or removes the entry at itemPosition,
 * so itemPosition must name the intended row before the reply arrives.
 */
package com.nordato.student.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.nordato.student.R;
import com.nordato.student.network.HttpMethods;
import com.nordato.student.response.GetApplyListsResponse;
import com.nordato.student.response.SetFlagForAddedTechResponse;
import com.yanxuwen.DensityUtil;
import com.yanxuwen.MyRecyclerview.MyBaseAdapter;
import com.yanxuwen.swipelibrary.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Swipeable list of apply entries. mDataSet keeps the list passed in and is indexed by adapter
 * position.
 */
public class MyChildAdapter extends MyBaseAdapter {
    /**
     * Holds the same list reference given to super, and onBindViewHolder reads it by adapter
     * position.
     */
    private List<GetApplyListsResponse.ListsBean> mDataSet;
    private Context mContext;
    /**
     * The index that setFlagForAddedTech's reply updates or removes. It is read when the reply
     * arrives, not when the request is sent.
     */
    private int itemPosition;

    /**
     * When true, onBindViewHolder gives even positions a taller size, 80dp instead of 50dp.
     */
    boolean isStaggered = false;

    public MyChildAdapter(Context context, List<GetApplyListsResponse.ListsBean> data) {
        super(context, data);
        mDataSet = data;
        mContext = context;
    }
    /**
     * Same as the two-argument constructor, but also sets isStaggered.
     */
    public MyChildAdapter(Context context, List<GetApplyListsResponse.ListsBean> data, boolean isStaggered) {
        super(context, data);
        mDataSet = data;
        mContext = context;
        this.isStaggered=isStaggered;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //添加侧滑菜单（这里选择的是右侧LayDown模式的侧滑菜单）
        addSwipe(R.layout.swipe_default2, SwipeLayout.ShowMode.LayDown, SwipeLayout.DragEdge.Right,true);

        return new ViewHolder(setLayout(R.layout.item_apply,parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ViewHolder mViewHolder = (ViewHolder)holder;
        holder.getCurPosition();

        // An empty or null logo loads nothing and puts back the layout's grey, dropping what a
        // recycled row showed and any load of it still on its way.
        String logo = mDataSet.get(position).getLogo();
        if (!TextUtils.isEmpty(logo)) {
            Glide.with(mContext).load(logo).into(mViewHolder.ivApplyitemTx);
        } else {
            Glide.clear(mViewHolder.ivApplyitemTx);
            mViewHolder.ivApplyitemTx.setImageDrawable(new ColorDrawable(0xFFDDDDDD));
        }

        mViewHolder.tvApplyitemName.setText(mDataSet.get(position).getNickName());

        mViewHolder.tvApplyitemClassroomNum.setText(mDataSet.get(position).getRoomIDDF());
        
        // Flag "0" shows the agree button and hides the agreed label, and "1" does the reverse.
        // Any other value, null included, changes neither view, so a recycled row keeps whatever
        // it showed last.
        final String applyFlag = mDataSet.get(position).getFlag();
        if ("0".equals(applyFlag)) {
            mViewHolder.btApplyitemAgree.setVisibility(View.VISIBLE);
            mViewHolder.tvApplyitemYjr.setVisibility(View.GONE);
        } else if ("1".equals(applyFlag)) {
            mViewHolder.btApplyitemAgree.setVisibility(View.GONE);
            mViewHolder.tvApplyitemYjr.setVisibility(View.VISIBLE);
        }

        // With isStaggered on and an even position, for example 4, the size is 50dp wide and 80dp
        // tall. Odd positions such as 3, or any position with isStaggered off, get 50dp by 50dp.
        // Both cases use 5dp margins on every side.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        if(isStaggered&&position%2==0){
            lp.height=DensityUtil.dip2px(mContext,80);
            lp.width=DensityUtil.dip2px(mContext,50);
            lp.setMargins(DensityUtil.dip2px(mContext,5),DensityUtil.dip2px(mContext,5),DensityUtil.dip2px(mContext,5),DensityUtil.dip2px(mContext,5));
        }else{
            lp.height=DensityUtil.dip2px(mContext,50);
            lp.width=DensityUtil.dip2px(mContext,50);
            lp.setMargins(DensityUtil.dip2px(mContext,5),DensityUtil.dip2px(mContext,5),DensityUtil.dip2px(mContext,5),DensityUtil.dip2px(mContext,5));
        }
        // Called after this row's own views are filled, so the base adapter works on a fully bound
        // holder.
        super.onBindViewHolder(holder, position);

    }

    /**
     * Its annotated fields are filled by MyChildAdapter$ViewHolder$$ViewBinder, which assigns them
     * directly. They must therefore stay at least package-visible.
     */
    public class ViewHolder extends BaseViewHolder implements View.OnClickListener{
        private ViewHolder mViewHolder;
        @Bind(R.id.swipe_delete)
        View swipeDelete;
        @Bind(R.id.iv_applyitem_tx)
        CircleImageView ivApplyitemTx;
        @Bind(R.id.tv_applyitem_name)
        TextView tvApplyitemName;
        @Bind(R.id.tv_applyitem_yq)
        TextView tvApplyitemYq;
        @Bind(R.id.tv_applyitem_classroom_num)
        TextView tvApplyitemClassroomNum;
        @Bind(R.id.bt_applyitem_agree)
        Button btApplyitemAgree;
        @Bind(R.id.tv_applyitem_yjr)
        TextView tvApplyitemYjr;
        @Bind(R.id.ll_item)
        LinearLayout llItem;
        @Bind(R.id.rl_item)
        RelativeLayout rlItem;

        // 在构造方法中 获取View中的控件对象
        public ViewHolder(View view) {
            super(view);
            // Must run before swipeDelete is used below, because the field is null until
            // ButterKnife binds it.
            ButterKnife.bind(this, view);
            mViewHolder = this;
            //在这里需要设置侧滑菜单里面的点击事件。
            swipeDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.swipe_delete:
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Sends uid, ID, Token and t as the request options. Only onNext acts, and only when the reply
     * flag is "0". Errors and completion are ignored.
     */
    private void setFlagForAddedTech(String uid, String ID, String Token, final String t) {
        Map<String, String> options = new HashMap<String, String>();
        options.put("uid", uid);
        options.put("ID", ID);
        options.put("Token", Token);
        options.put("t", t);
        Subscriber<SetFlagForAddedTechResponse> subscriber = new Subscriber<SetFlagForAddedTechResponse>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(SetFlagForAddedTechResponse setFlagForAddedTechResponse) {
                String setFlagForAddedTechFlag = setFlagForAddedTechResponse.getFlag();
                String setFlagForAddedTechDesc = setFlagForAddedTechResponse.getDesc();
                if ("0".equals(setFlagForAddedTechFlag)) {
                    // t "1" sets the entry's flag to "1", which the next bind shows as the agreed
                    // label instead of the button. t "3" removes the entry at itemPosition through
                    // the base adapter.
                    if ("1".equals(t)) {
                        mDataSet.get(itemPosition).setFlag("1");
                    } else if ("3".equals(t)) {
                        remove(itemPosition);
                    }
                }
            }
        };
        HttpMethods.getInstance().setFlagForAddedTech(subscriber, options);
    }
}
