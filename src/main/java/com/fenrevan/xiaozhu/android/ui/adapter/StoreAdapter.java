/*
 * Shows a list of pig configs as store rows whose look and buy button depend on how far each
 * item's level sits below the user's level. onCreateViewHolder inflates item_store, and the holder
 * binds its views through ButterKnife. onBindViewHolder then sorts each item into a point-price
 * band, a money-price band or a locked state. It sets the image, price text, icons and
 * clickability to match. Taps on the buy frame go to the StoreBuyListener, which must be set
 * through setListener before a row can be tapped. The same level bands choose between onPointBuy
 * and onMoneyBuy.
 */
package com.fenrevan.xiaozhu.android.ui.adapter;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.game.PigConfigListBean;

import app.util.NumberFormatUtils;

import java.math.BigDecimal;
import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreViewHolder> {
    public Context context;
    public List<PigConfigListBean> configList;
    public StoreBuyListener listener;
    /**
     * Only the constructor sets this, so every row is judged against the level given when the
     * adapter was built.
     */
    public int userLevel;

    public StoreAdapter(Context context, List<PigConfigListBean> configList, int userLevel) {
        this.context = context;
        this.configList = configList;
        this.userLevel = userLevel;
    }

    @Override
    public int getItemCount() {
        return configList.size() > 0 ? configList.size() : 0;
    }

    public void setListener(StoreBuyListener listener) {
        this.listener = listener;
    }

    /**
     * Which callback fires depends on the item's level band alone; a zero price is handled by
     * making the button unclickable rather than inside the click handler.
     */
    public interface StoreBuyListener {
        void onPointBuy(int position, PigConfigListBean config);

        void onMoneyBuy(int position, PigConfigListBean config);
    }

    public class StoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        public ImageView ivPic;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_level)
        public TextView tvLevel;
        @BindView(R.id.iv_icon)
        public ImageView ivIcon;
        @BindView(R.id.tv_num)
        public TextView tvNum;
        @BindView(R.id.tv_lock_tip)
        public TextView tvLockTip;
        @BindView(R.id.fl_buy)
        public FrameLayout flBuy;
        @BindView(R.id.iv_lock)
        public ImageView ivLock;

        public StoreViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @NonNull
    @Override
    public StoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.item_store, parent, false);
        return new StoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final StoreViewHolder holder, final int position) {
        holder.tvLevel.setText("LV " + configList.get(position).getLevel());
        holder.tvName.setText(configList.get(position).getName());
        //购买事件
        holder.flBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With userLevel 10, levels up to 6 call onPointBuy, levels 7 and 8 call
                // onMoneyBuy, and any higher level does nothing.
                if (configList.get(position).getLevel() <= userLevel - 4) {
                    listener.onPointBuy(position, configList.get(position));
                } else if (configList.get(position).getLevel() <= userLevel - 2) {
                    listener.onMoneyBuy(position, configList.get(position));
                }
            }
        });
        //判断点数和金额设置属性
        if (configList.get(position).getLevel() <= userLevel - 4) {
            // A point price of zero or less leaves the row locked even though its level is in the
            // point band.
            if (configList.get(position).getPricePoint().compareTo(new BigDecimal(0)) > 0) {
                //可购买状态
                holder.ivLock.setVisibility(View.GONE);
                holder.flBuy.setBackgroundResource(R.drawable.item_store_btn_bg_orange);
                holder.ivIcon.setImageResource(R.drawable.layout_store_icon_joy_small);
                holder.tvNum.setText(NumberFormatUtils.abbreviateDecimal(configList.get(position).getPricePoint()));
                holder.tvLockTip.setVisibility(View.GONE);
                holder.ivIcon.setVisibility(View.VISIBLE);
                holder.tvNum.setVisibility(View.VISIBLE);
                holder.flBuy.setClickable(true);
                // The picture path is built from the item's level; the a-prefixed path serves
                // every band except items above the user's level.
                com.bumptech.glide.Glide.with(context).load("https://img.store.example/pig/a" + configList.get(position).getLevel() + ".png")
                        .into(holder.ivPic);
            } else {
                //无法购买状态
                holder.flBuy.setBackgroundResource(R.drawable.item_store_btn_bg_gray);
                holder.ivLock.setVisibility(View.VISIBLE);
                holder.tvLockTip.setVisibility(View.GONE);
                holder.ivIcon.setVisibility(View.GONE);
                holder.tvNum.setVisibility(View.GONE);
                holder.flBuy.setClickable(false);
                com.bumptech.glide.Glide.with(context).load("https://img.store.example/pig/a" + configList.get(position).getLevel() + ".png")
                        .into(holder.ivPic);
            }
        } else if (configList.get(position).getLevel() < userLevel - 1) {
            if (configList.get(position).getPriceMoney().compareTo(new BigDecimal(0)) > 0) {
                //可购买状态
                holder.flBuy.setBackgroundResource(R.drawable.item_store_btn_bg_orange);
                holder.ivIcon.setImageResource(R.drawable.layout_store_icon_coin_small);
                // The money price is scaled by 10000 and shown without trailing zeros or exponent.
                // For example, 0.15 becomes 1500.00, then 1.5E+3 after stripping, then "1500" as a
                // plain string.
                holder.tvNum.setText("" + configList.get(position).getPriceMoney().multiply(new BigDecimal(10000)).stripTrailingZeros().toPlainString());
                holder.tvLockTip.setVisibility(View.GONE);
                holder.ivIcon.setVisibility(View.VISIBLE);
                holder.tvNum.setVisibility(View.VISIBLE);
                holder.ivLock.setVisibility(View.GONE);
                holder.flBuy.setClickable(true);
                com.bumptech.glide.Glide.with(context).load("https://img.store.example/pig/a" + configList.get(position).getLevel() + ".png")
                        .into(holder.ivPic);
            } else {
                //无法购买状态
                holder.flBuy.setBackgroundResource(R.drawable.item_store_btn_bg_gray);
                holder.ivLock.setVisibility(View.VISIBLE);
                holder.tvLockTip.setVisibility(View.GONE);
                holder.ivIcon.setVisibility(View.GONE);
                holder.tvNum.setVisibility(View.GONE);
                holder.flBuy.setClickable(false);
                com.bumptech.glide.Glide.with(context).load("https://img.store.example/pig/a" + configList.get(position).getLevel() + ".png")
                        .into(holder.ivPic);
            }
        } else if (configList.get(position).getLevel() > userLevel) {
            //锁定状态
            holder.flBuy.setBackgroundResource(R.drawable.item_store_btn_bg_gray);
            holder.ivLock.setVisibility(View.VISIBLE);
            holder.tvLockTip.setVisibility(View.GONE);
            holder.ivIcon.setVisibility(View.GONE);
            holder.tvNum.setVisibility(View.GONE);
            holder.flBuy.setClickable(false);
            com.bumptech.glide.Glide.with(context).load("https://img.store.example/pig/b" + configList.get(position).getLevel() + ".png")
                    .into(holder.ivPic);
        } else {
            //锁定状态
            holder.flBuy.setBackgroundResource(R.drawable.item_store_btn_bg_gray);
            holder.ivLock.setVisibility(View.VISIBLE);
            holder.tvLockTip.setVisibility(View.GONE);
            holder.ivIcon.setVisibility(View.GONE);
            holder.tvNum.setVisibility(View.GONE);
            holder.flBuy.setClickable(false);
            com.bumptech.glide.Glide.with(context).load("https://img.store.example/pig/a" + configList.get(position).getLevel() + ".png")
                    .into(holder.ivPic);
        }
    }
}
