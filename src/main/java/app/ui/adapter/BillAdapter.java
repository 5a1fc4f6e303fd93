/*
 * Shows an account bill list in a RecyclerView, where month header rows and entry rows share one
 * list. getItemViewType picks type 1 for items flagged as month and type 2 for the rest.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the same
 * item. Taps on an entry's tip icon go to the OnBillItemClickListener given to setListener, which
 * must be set before a tip is tapped.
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

public class BillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public Context context;

    /**
     * The list is held by reference, so callers that change it must notify the adapter themselves.
     */
    public List<AccountBean>items;

    public void setListener(OnBillItemClickListener listener) {
        this.listener = listener;
    }

    public OnBillItemClickListener listener;


    public BillAdapter(Context context,  List<AccountBean>items){
        this.context = context;
        this.items = items;

    }

    @Override
    public int getItemCount() {
        // Returns the list size; an empty list yields 0.
        return items.size()>0?items.size():0;
    }


    @Override
    public int getItemViewType(int position) {
        // Type 1 is a month header and type 2 is an entry. onCreateViewHolder treats any type
        // other than 1 as an entry.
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
                BillMonthViewHolder billMonthViewHolder = (BillMonthViewHolder) holder;
                // A header outside the current year shows the year digits followed directly by the
                // month number. A header in the current year shows only the month number.
                if(items.get(position).getYear()!= DateUtils.getCurrentYear()){
                    billMonthViewHolder.getMonthView().setText(
                            items.get(position).getYear()+""
                                    +items.get(position).getMonth()+"");
                }else{
                    billMonthViewHolder.getMonthView().setText(items.get(position).getMonth()+"");
                }

                break;
            case 2:
                BillContentViewHolder billContentViewHolder = (BillContentViewHolder) holder;
                // The amount is multiplied by 10000 and truncated to int before abbreviateInt, so
                // 1.23456 becomes 12345. Negative amounts keep their own form; zero and positive
                // amounts get a leading "+".
                if(items.get(position).getMoney()<0){
                    billContentViewHolder.getMoneyView().setText(
                            NumberFormatUtils.abbreviateInt((int)(items.get(position).getMoney()*10000)));
                }else{
                    billContentViewHolder.getMoneyView().setText(
                            "+"+NumberFormatUtils.abbreviateInt((int)(items.get(position).getMoney()*10000)));
                }
                // Only type 7 entries show the tip icon. Visibility is set in both branches so a
                // recycled row does not keep the icon state of an earlier item.
                if(items.get(position).getType() ==7) {
                    billContentViewHolder.getTipView().setVisibility(View.VISIBLE);
                }else{
                    billContentViewHolder.getTipView().setVisibility(View.GONE);
                }
                billContentViewHolder.getTitleView().setText(items.get(position).getTips());
                billContentViewHolder.getTimeView().setText(DateUtils.formatDateTimeMinute(items.get(position).getInstime()));
                // The handler is replaced on each bind and passes the position and item captured
                // at that bind.
                billContentViewHolder.getTipView().setOnClickListener((view -> listener.showTipsDialog(position,items.get(position))));
                break;
        }



    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case 1:
                View monthView = LayoutInflater.from(context).inflate(R.layout.item_month,parent,false);
                holder = new BillMonthViewHolder(monthView);
                break;
            default:
                View contentView = LayoutInflater.from(context).inflate(R.layout.item_my_bill_content,parent,false);
                holder = new BillContentViewHolder(contentView);
                break;
        }
        return holder;
    }

    public class BillMonthViewHolder extends RecyclerView.ViewHolder{
        public TextView monthView;
        public BillMonthViewHolder(@NonNull View itemView) {
            super(itemView);
            monthView = itemView.findViewById(R.id.tv_month);
        }

        public TextView getMonthView() {
            return monthView;
        }
    }

    public class BillContentViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public TextView timeView;
        public TextView moneyView;
        public ImageView tipView;

        public BillContentViewHolder(@NonNull View itemView) {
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

    /**
     * Implemented by the owning screen to react to a tip icon tap, given the row position and its
     * AccountBean.
     */
    public interface OnBillItemClickListener{
        public void showTipsDialog(int position, AccountBean accountBean);

    }
}
