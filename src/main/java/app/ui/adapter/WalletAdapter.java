/*
 * Lists wallet account entries in a RecyclerView with a single row layout. Each bind fills the
 * name, signed amount, entry time and tip icon from the item at that position. A tap on a visible
 * tip icon goes to the OnWalletItemClickListener, which has to be set before such a tap.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.AccountBean;

import app.util.DateUtils;
import app.util.NumberFormatUtils;

import java.util.List;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.WalletViewHolder> {
    public Context context;
    public List<AccountBean>items;

    public void setListener(OnWalletItemClickListener listener) {
        this.listener = listener;
    }

    public OnWalletItemClickListener listener;


    public WalletAdapter(Context context, List<AccountBean>items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Equals the list size, since a size is never negative.
        return Math.max(items.size(), 0);
    }

    @NonNull
    @Override
    public WalletViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_wallet
                ,parent
                ,false);
        return new WalletViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WalletViewHolder holder, int position) {
        holder.getNameView().setText(items.get(position).getTips());
        // Only amounts above zero get a "+" prefix, so zero shows without a sign. The value is
        // first scaled by 10000 and truncated to int; for example, 2.5 becomes 25000.
        if(items.get(position).getMoney()>0){
            holder.getMoneyView().setText("+"+NumberFormatUtils.abbreviateInt((int)(items.get(position).getMoney() *10000)));
        }else{
            holder.getMoneyView().setText(NumberFormatUtils.abbreviateInt((int)(items.get(position).getMoney() *10000)));
        }
        // Only type 7 entries show the tip icon. Both branches set visibility so recycled rows do
        // not keep an older state.
        if(items.get(position).getType() ==7) {
            holder.getTipView().setVisibility(View.VISIBLE);
        }else{
            holder.getTipView().setVisibility(View.GONE);
        }
        // The listener receives the position and item as they were at this bind.
        holder.getTipView().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                listener.onItemClick(position,items.get(position));
            }
        });

        holder.getTimeView().setText(DateUtils.formatDateTimeMinute(items.get(position).getInstime()));
    }

    public class WalletViewHolder extends RecyclerView.ViewHolder{
        public TextView nameView;
        public TextView moneyView;
        public ImageView tipView;
        public TextView timeView;
        public WalletViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            moneyView = itemView.findViewById(R.id.tv_money);
            tipView = itemView.findViewById(R.id.iv_tip);
            timeView = itemView.findViewById(R.id.tv_time);
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getMoneyView() {
            return moneyView;
        }

        public ImageView getTipView() {
            return tipView;
        }

        public TextView getTimeView() {
            return timeView;
        }
    }

    /**
     * Called with the row position and its AccountBean when the tip icon is tapped.
     */
    public interface OnWalletItemClickListener{
        public void onItemClick(int position,AccountBean accountBean);
    }
}
