/*
 * Shows BagBean items in a RecyclerView, choosing each cell's background and picture from the
 * item's state and level. The adapter keeps the list and context the caller passed in.
 * onCreateViewHolder inflates item_bag and ButterKnife fills the holder fields. onBindViewHolder
 * then styles the cell and forwards taps to the listener given through setListener.
 */
package com.fenrevan.xiaozhu.android.ui.adapter;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.BagBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class BagAdapter extends RecyclerView.Adapter<BagAdapter.BagViewHolder> {

    public List<BagBean> bagList;
    public Context context;
    public OnBagItemClickListener listener;

    public BagAdapter(List<BagBean> bagList, Context context) {
        this.bagList = bagList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Both branches give the list size, so an empty list yields 0. The constructor's list
        // object is read on every call, so later changes the caller makes to it are counted here.
        return bagList.size() > 0 ? bagList.size() : 0;
    }

    public void setListener(OnBagItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public BagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bag, parent, false);
        return new BagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BagViewHolder holder, int position) {
        // Every branch sets both background and image, so a recycled cell does not keep the
        // previous item's look. State 1 uses the unlocked background and stretches the picture
        // with FIT_XY.
        if (bagList.get(position).getState() == 1) {
            holder.flBag.setBackgroundResource(R.drawable.item_bg_un_lock);
            holder.ivPic.setScaleType(ImageView.ScaleType.FIT_XY);
            // Level 38 adds the color index to the file name. For example, level 38 with index 2
            // loads a38_2.png, while level 5 loads a5.png.
            if (bagList.get(position).getMyPigListBean().getLevel() == 38) {
                Glide.with(context).asDrawable().load("https://images.example/pig/a" + bagList.get(position).getMyPigListBean().getLevel() + "_" + bagList.get(position).getMyPigListBean().getL38ColorIndex() + ".png").into(holder.ivPic);
            } else {
                Glide.with(context).asDrawable().load("https://images.example/pig/a" + bagList.get(position).getMyPigListBean().getLevel() + ".png").into(holder.ivPic);
            }
        } else if (bagList.get(position).getState() == 2) {
            // State 2 uses the chosen background and keeps the picture's proportions with
            // FIT_CENTER; the file name rule is the same as for state 1.
            holder.ivPic.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.flBag.setBackgroundResource(R.drawable.item_bg_choose);
            if (bagList.get(position).getMyPigListBean().getLevel() == 38) {
                Glide.with(context).asDrawable().load("https://images.example/pig/a" + bagList.get(position).getMyPigListBean().getLevel() + "_" + bagList.get(position).getMyPigListBean().getL38ColorIndex() + ".png").into(holder.ivPic);
            } else {
                Glide.with(context).asDrawable().load("https://images.example/pig/a" + bagList.get(position).getMyPigListBean().getLevel() + ".png").into(holder.ivPic);
            }
        } else if (bagList.get(position).getState() == 3) {
            holder.flBag.setBackgroundResource(R.drawable.item_bg_choose);
            // State 3 has no picture, so the image is cleared to stop a reused cell from showing
            // an earlier one.
            holder.ivPic.setImageDrawable(null);
        } else {
            // Any other state value, 0 included, shows the lock icon centred on the locked
            // background.
            holder.ivPic.setScaleType(ImageView.ScaleType.CENTER);
            holder.flBag.setBackgroundResource(R.drawable.item_bg_lock);
            holder.ivPic.setImageResource(R.drawable.item_bag_icon_lock);
        }
        holder.flBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this cell was bound, together with the item at
                // that position.
                listener.onItemClick(position, bagList.get(position));
            }
        });
    }

    /**
     * Inner non-static class, so each holder belongs to an adapter instance. ButterKnife.bind
     * fills its fields through the matching ViewBinding class.
     */
    public class BagViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_pic)
        public ImageView ivPic;
        @BindView(R.id.fl_bag)
        public FrameLayout flBag;

        public BagViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface OnBagItemClickListener {
        void onItemClick(int position, BagBean bagBean);
    }
}
