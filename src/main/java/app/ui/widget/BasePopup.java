/*
 * Base for popups built from a layout resource. The constructor inflates the layout with no
 * parent, wraps it in a focusable PopupWindow of the given size and applies the outside-touch,
 * touchable and transparent-background settings. Subclasses fill in initViews and initEvents,
 * which getPopupWindow runs once, lazily, on its first call. The show helpers use the window field
 * directly and do not run that setup, so getPopupWindow must be called at least once before
 * showing if the subclass views are to be wired. Gravity packs horizontal and vertical placement
 * into one bit set and turns it into drop-down offsets.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BasePopup {

    public Context context;
    public View contentView;
    public PopupWindow popupWindow;
    /**
     * Set before initViews runs, so the one-time setup is not repeated even if initViews itself
     * calls getPopupWindow.
     */
    private boolean initDone;

    public BasePopup(Context context, int layoutId, int width, int height) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
        popupWindow = new PopupWindow(contentView, width, height, true);
        // setupPopup is overridable and runs here, before any subclass constructor body, so an
        // override sees subclass fields still at their defaults.
        setupPopup();
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * initViews and initEvents run on the first call, after the subclass constructor has set its
     * fields.
     */
    public PopupWindow getPopupWindow() {
        if (!initDone) {
            initDone = true;
            initViews();
            initEvents();
        }
        return popupWindow;
    }

    public abstract void initViews();

    public abstract void initEvents();

    public void setupPopup() {
        // 点击外部消失
        popupWindow.setOutsideTouchable(true);
        // 设置可点击
        popupWindow.setTouchable(true);
        // 设置背景
        ColorDrawable cd = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(cd);
    }

    public void showAsDropDown(View anchor, int xOffset, int yOffset) {
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void showAtGravity(View anchor, Gravity gravity, int xOffset, int yOffset) {
        // The computed offsets are relative to the default drop-down spot under the anchor's
        // bottom-left corner, and the caller's offsets shift the popup from there.
        int[] off = gravity.calculateOffset(anchor, popupWindow);
        popupWindow.showAsDropDown(anchor, off[0] + xOffset, off[1] + yOffset);
    }

    public static class Gravity {
        public final static int LEFT = 1;

        public final static int TOP = 1 << 1;

        public final static int RIGHT = 1 << 2;

        public final static int BOTTOM = 1 << 3;

        public final static int CENTER_HORIZONTAL = 1 << 4;

        public final static int TOP_ALIGNED = 1 << 5;

        public final static int LEFT_ALIGNED = 1 << 6;

        public final static int RIGHT_ALIGNED = 1 << 7;

        public final static int BOTTOM_ALIGNED = 1 << 8;

        public final static int CENTER_VERTICAL = 1 << 9;

        public int flags;

        public Gravity(int flags) {
            this.flags = flags;
        }

        public boolean isSet(int flag) {
            return (flags & flag) > 0;
        }

        public int getFlags() {
            return flags;
        }

        public void setFlags(int flags) {
            this.flags = flags;
        }

        // horizontal flags are the odd bits 1, 4, 16, 64, 256
        public int getHorizontal() {
            // Steps two bit positions at a time and returns the lowest horizontal bit found; with
            // none set, LEFT is the default.
            for (int i = 1; i <= BOTTOM_ALIGNED; i <<= 2) {
                if (isSet(i)) {
                    return i;
                }
            }
            return LEFT;
        }

        // keep only the vertical bits, then add the new horizontal flag
        public void setHorizontal(int horizontal) {
            int mask = TOP | BOTTOM | TOP_ALIGNED | RIGHT_ALIGNED | CENTER_VERTICAL;
            // Example: flags TOP | RIGHT (2 | 4) followed by setHorizontal(CENTER_HORIZONTAL)
            // keeps 2 and gives 2 | 16 = 18.
            flags = (flags & mask) | horizontal;
        }

        // vertical flags are the even bits 2, 8, 32, 128, 512
        public int getVertical() {
            // Same scan starting from TOP; with no vertical bit set it returns RIGHT_ALIGNED,
            // which the vertical switch below maps to an offset of 0.
            for (int i = TOP; i <= CENTER_VERTICAL; i <<= 2) {
                if (isSet(i)) {
                    return i;
                }
            }
            return RIGHT_ALIGNED;
        }

        // keep only the horizontal bits, then add the new vertical flag
        public void setVertical(int vertical) {
            int mask = LEFT | RIGHT | CENTER_HORIZONTAL | LEFT_ALIGNED | BOTTOM_ALIGNED;
            flags = (flags & mask) | vertical;
        }

        public int[] calculateOffset(View anchor, PopupWindow popupWindow) {
            int anchorWidth = anchor.getWidth();
            int anchorHeight = anchor.getHeight();

            int popupWidth = popupWindow.getWidth();
            int popupHeight = popupWindow.getHeight();

            View contentView = popupWindow.getContentView();
            // A stored size of zero or less, such as WRAP_CONTENT or MATCH_PARENT, falls back to
            // the content view's laid-out size.
            if (popupWidth <= 0) {
                popupWidth = contentView.getWidth();
            }

            if (popupHeight <= 0) {
                popupHeight = contentView.getHeight();
            }

            int offLeft = 0;
            // Example with a 200x50 anchor and a 100x80 popup: CENTER_HORIZONTAL gives (200 - 100)
            // / 2 = 50, RIGHT gives 100, and LEFT_ALIGNED gives 200, placing the popup just right
            // of the anchor.
            switch (getHorizontal()){
                case LEFT:
                    offLeft = 0;
                    break;
                case RIGHT:
                    offLeft = anchorWidth - popupWidth;
                    break;
                case CENTER_HORIZONTAL:
                    offLeft = (anchorWidth - popupWidth) / 2;
                    break;
                case LEFT_ALIGNED:
                    offLeft = anchorWidth;
                    break;
                case RIGHT_ALIGNED:
                    break;
                case CENTER_VERTICAL:
                    break;
                case BOTTOM_ALIGNED:
                    offLeft = (anchorWidth - popupWidth) / 2;
                    break;
                default:
                    offLeft = 0;
                    break;
            }

            int offTop = 0;
            // Same sizes: TOP gives -50, lining up the popup's top with the anchor's top.
            // TOP_ALIGNED gives -130, putting the popup fully above the anchor. BOTTOM gives -80,
            // matching the bottoms. CENTER_VERTICAL gives (-80 - 50) / 2 = -65, centring the popup
            // on the anchor.
            switch (getVertical()){
                case TOP:
                    offTop = 0 - anchorHeight;
                    break;
                case BOTTOM:
                    offTop = 0 - popupHeight;
                    break;
                case TOP_ALIGNED:
                    offTop = 0 - anchorHeight - popupHeight;
                    break;
                case RIGHT_ALIGNED:
                    offTop = 0;
                    break;
                case CENTER_VERTICAL:
                    offTop = (0 - popupHeight - anchorHeight) / 2;
                    break;
                default:
                    offTop = 0;
                    break;
            }

            return new int[] {offLeft, offTop};
        }

    }

}
