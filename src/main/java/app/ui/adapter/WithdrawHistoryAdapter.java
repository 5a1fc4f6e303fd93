/*
 * Shows withdrawal history in a RecyclerView, mixing month header rows with record rows.
 * getItemViewType returns 1 for items flagged as month and 2 for records. onCreateViewHolder
 * inflates the header layout for 1 and the record layout otherwise, and onBindViewHolder casts the
 * holder to the matching class. A record's status picks its title text, its colour and whether its
 * tip icon shows; tapping that icon calls the OnWithdrawHistoryItemClickListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.WithdrawHistoryBean;

import app.util.DateUtils;

import java.util.List;

public class WithdrawHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Context context;

    /**
     * Kept by reference. Header and record items live in this one list in display order, so an
     * adapter position indexes it directly.
     */
    public List<WithdrawHistoryBean>items;

    public void setListener(OnWithdrawHistoryItemClickListener listener) {
        this.listener = listener;
    }

    public OnWithdrawHistoryItemClickListener listener;


    public WithdrawHistoryAdapter(Context context, List<WithdrawHistoryBean>items){
        this.context = context;
        this.items = items;

    }

    @Override
    public int getItemCount() {
        // Equals the list size; 0 when the list is empty.
        return items.size()>0?items.size():0;
    }


    @Override
    public int getItemViewType(int position) {
        // Any item flagged as month is bound as a header, whatever other fields it holds.
        if(items.get(position).isMonth()){
            return 1;
        }else{
            return 2;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        switch (type){
            case 1:
                WithdrawHistoryMonthViewHolder monthViewHolder = (WithdrawHistoryMonthViewHolder) holder;
                // A header from another year puts the year digits directly before the month
                // number, with no separator. A header from the current year shows only the month.
                if(items.get(position).getYear()!= DateUtils.getCurrentYear()){
                    monthViewHolder.getMonthView().setText(
                            items.get(position).getYear()+""
                                    +items.get(position).getMonth()+"");
                }else{
                    monthViewHolder.getMonthView().setText(items.get(position).getMonth()+"");
                }

                break;
            case 2:
                WithdrawHistoryContentViewHolder contentViewHolder = (WithdrawHistoryContentViewHolder) holder;
                // The amount is shown as getMoney returns it, without scaling or a sign prefix.
                contentViewHolder.getMoneyView().setText(""+items.get(position).getMoney());
                // the row's own colour, for the statuses below that set none (a recycled row keeps the last one)
                contentViewHolder.getTitleView().setTextColor(context.getResources().getColor(R.color.text_dark));
                // Statuses 0 to 4 each set their own title text, and 1, 2 and 4 also set a fixed
                // colour over the default set above. Any other status sets no text, so the title
                // keeps what the row showed at its previous binding.
                if(items.get(position).getStatus()==0){
                    contentViewHolder.getTitleView().setText("");
                }else if(items.get(position).getStatus()==1){
                    contentViewHolder.getTitleView().setText("");
                    contentViewHolder.getTitleView().setTextColor(Color.parseColor("#77C453"));
                }else if(items.get(position).getStatus()==2){
                    contentViewHolder.getTitleView().setText("");
                    contentViewHolder.getTitleView().setTextColor(Color.parseColor("#FF793C"));
                }else if(items.get(position).getStatus()==3){
                    contentViewHolder.getTitleView().setText("");
                }else if(items.get(position).getStatus()==4){
                    contentViewHolder.getTitleView().setText("");
                    contentViewHolder.getTitleView().setTextColor(Color.parseColor("#FF793C"));
                }

                // Only statuses 2 and 4 show the tip icon, so only those rows can reach the
                // listener. Both branches run so recycled rows are reset.
                if(items.get(position).getStatus() ==2 || items.get(position).getStatus() ==4) {
                    contentViewHolder.getTipView().setVisibility(View.VISIBLE);
                }else{
                    contentViewHolder.getTipView().setVisibility(View.GONE);
                }
                contentViewHolder.getTimeView().setText(DateUtils.formatDateTimeMinute(items.get(position).getInstime()));
                // The position and item passed to the listener are those captured at this bind.
                contentViewHolder.getTipView().setOnClickListener((view -> listener.onItemClick(position,items.get(position))));
                break;
        }



    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Starts null, but every branch assigns a holder, because the default case covers every
        // type other than 1.
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case 1:
                View monthView = LayoutInflater.from(context).inflate(R.layout.item_month,parent,false);
                holder = new WithdrawHistoryMonthViewHolder(monthView);
                break;
            default:
                View contentView = LayoutInflater.from(context).inflate(R.layout.item_withdraw_history_content,parent,false);
                holder = new WithdrawHistoryContentViewHolder(contentView);
                break;
        }
        return holder;
    }

    /**
     * Record row holder. Its four views are looked up once per inflated view and reused on every
     * rebind.
     */
    public class WithdrawHistoryContentViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public TextView timeView;
        public TextView moneyView;
        public ImageView tipView;

        public WithdrawHistoryContentViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            timeView = itemView.findViewById(R.id.tv_time);
            moneyView = itemView.findViewById(R.id.tv_money);
            tipView = itemView.findViewById(R.id.iv_tip);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public TextView getMoneyView() {
            return moneyView;
        }

        public ImageView getTipView() {
            return tipView;
        }
    }

    public class WithdrawHistoryMonthViewHolder extends RecyclerView.ViewHolder{
        public TextView monthView;
        public WithdrawHistoryMonthViewHolder(@NonNull View itemView) {
            super(itemView);
            monthView = itemView.findViewById(R.id.tv_month);
        }

        public TextView getMonthView() {
            return monthView;
        }
    }

    /**
     * Called when a record's tip icon is tapped, with that record's position and bean.
     */
    public interface OnWithdrawHistoryItemClickListener{
        public void onItemClick(int position, WithdrawHistoryBean withdrawHistoryBean);

    }
}
