/*
 * Shows the selectable withdrawal options in a RecyclerView, one row per WithdrawBean. Each bind
 * shows the point cost, the money amount, the new-user badge and a checked look driven by the
 * bean's checked flag. Tapping a row only reports it to the OnWithdrawItemClickListener. The
 * adapter never changes the checked flags itself, so its owner must update the beans and notify
 * the adapter for a selection to show.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.WithdrawBean;

import app.util.NumberFormatUtils;

import java.util.List;

public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.WithdrawViewHolder> {

    public OnWithdrawItemClickListener listener;

    public void setListener(OnWithdrawItemClickListener listener) {
        this.listener = listener;
    }

    public List<WithdrawBean> items;
    public Context context;

    public WithdrawAdapter(List<WithdrawBean>items,Context context){
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size()>0?items.size():0;
    }

    @Override
    public void onBindViewHolder(@NonNull WithdrawViewHolder holder, int position) {
        // Points are formatted by formatGrouped; the surrounding empty strings only turn the
        // result into text.
        holder.getCoinView().setText(""+NumberFormatUtils.formatGrouped(items.get(position).getPoint())+"");
        // The amount is converted with floatValue before becoming text, so it shows at float
        // precision.
        holder.getMoneyView().setText(items.get(position).getMoney().floatValue()+"");

        if (items.get(position).isNewUserOnly()){
            holder.getNewUserView().setVisibility(View.VISIBLE);
        }else{
            holder.getNewUserView().setVisibility(View.GONE);
        }

        // Checked rows show the check mark over one background resource. Unchecked rows hide it
        // and use the other resource. Setting both states keeps recycled rows correct.
        if (items.get(position).isChecked()){
            holder.getCheckView().setVisibility(View.VISIBLE);
            holder.getBackgroundView().setBackgroundResource(R.drawable.withdraw_btn_bg);
        }else{
            holder.getCheckView().setVisibility(View.GONE);
            holder.getBackgroundView().setBackgroundResource(R.drawable.withdraw_btn_gray_bg);
        }

        // The whole row is clickable, and the position and bean passed on are those of this bind.
        holder.itemView.setOnClickListener((view -> listener.onWithdrawItemChecked(position,items.get(position))));
    }

    @NonNull
    @Override
    public WithdrawViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_withdraw,parent,false);
        return new WithdrawViewHolder(view);
    }

    public class WithdrawViewHolder extends RecyclerView.ViewHolder{

        public ImageView checkView;
        public FrameLayout backgroundView;

        public TextView coinView;
        public TextView moneyView;
        public ImageView newUserView;

        public WithdrawViewHolder(@NonNull View itemView) {
            super(itemView);
            checkView = itemView.findViewById(R.id.iv_check);
            moneyView = itemView.findViewById(R.id.tv_money);
            coinView = itemView.findViewById(R.id.tv_coin);
            newUserView = itemView.findViewById(R.id.iv_new);
            backgroundView = itemView.findViewById(R.id.fl_bg);
        }

        public TextView getCoinView() {
            return coinView;
        }

        public ImageView getCheckView(){return checkView;}

        public TextView getMoneyView() {
            return moneyView;
        }

        public ImageView getNewUserView() {
            return newUserView;
        }

        public FrameLayout getBackgroundView() {
            return backgroundView;
        }
    }

    /**
     * Receives the tapped position and option so the caller can update the checked flags.
     */
    public interface OnWithdrawItemClickListener{

        public void onWithdrawItemChecked(int position,WithdrawBean withdrawBean);
    }
}
