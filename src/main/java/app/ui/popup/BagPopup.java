/*
 * Bag popup built on BasePopup. The constructor stores the manager, the item list and the unlock
 * settings; initViews looks up the recycler and buttons, and initEvents, which needs those views,
 * wires a four-column grid and the close, use and item listeners. The static accessors let the
 * listener classes read and change the adapter, the use button and the selected item. Nothing is
 * selected at first, and the use button stays unclickable until an item is chosen.
 */
package app.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.BagBean;
import com.fenrevan.xiaozhu.android.ui.adapter.BagAdapter;

import app.ui.widget.BasePopup;

import java.util.List;

/**背包弹窗*/
public class BagPopup extends BasePopup {
    //内部控件
    public View rootView;
    public ImageButton closeButton;
    public Button useButton;
    public RecyclerView bagRecycler;
    //传入数据
    public final MainPopupManager manager;
    /**
     * Raw list shared with the adapter; the item listener casts its elements to BagBean and
     * changes their states in place.
     */
    public final List bagList;
    /**
     * Set by BagItemClickListener through setSelectedBag and read by BagUseListener; null until
     * the first selection.
     */
    public BagBean selectedBag; //选中的背包项
    /**
     * Created in initEvents, so it is null before that runs.
     */
    public BagAdapter bagAdapter; //绑定的适配器
    /**
     * The single grid position that may be unlocked; compared with the tapped position.
     */
    public final int unlockIndex;
    /**
     * Only tested for being above zero.
     */
    public final int remainingUnlocks;

    /**构造函数*/
    public BagPopup(MainPopupManager manager, Context context, int layoutId, int width, int height, List bagItems, int index, int remain) {
        super(context, layoutId, width, height);
        this.manager = manager;
        this.bagList = bagItems;
        this.unlockIndex = index;
        this.remainingUnlocks = remain;
    }

    @Override
    public void initViews() {
        rootView = getContentView();
        bagRecycler = rootView.findViewById(R.id.rv_bag);
        useButton = rootView.findViewById(R.id.btn_use);
        closeButton = rootView.findViewById(R.id.ib_cancel);
    }

    @Override
    public void initEvents() {
        //初始化配置
        bagAdapter = new BagAdapter(bagList, MainPopupManager.getActivity(manager));
        // Four columns, so positions count row by row: an unlockIndex of 5 is the second cell of
        // the second row.
        bagRecycler.setLayoutManager(new GridLayoutManager(MainPopupManager.getActivity(manager), 4)); // 网格布局
        bagRecycler.setAdapter(bagAdapter);
        closeButton.setOnClickListener(new BagCloseListener(this));
        useButton.setOnClickListener(new BagUseListener(this));
        //初始化状态
        useButton.setClickable(false);
        bagAdapter.setListener(new BagItemClickListener(this));
    }

    public static BagBean getSelectedBag(BagPopup that) {
        return that.selectedBag;
    }

    public static BagAdapter getBagAdapter(BagPopup that) {
        return that.bagAdapter;
    }

    public static Button getUseButton(BagPopup that) {
        return that.useButton;
    }

    /**
     * Returns the assigned item so a caller can use it in an expression.
     */
    public static BagBean setSelectedBag(BagPopup that , BagBean bag) {
        return that.selectedBag = bag;
    }
}
