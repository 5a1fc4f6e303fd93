/*
 * Runs a swap puzzle. initPuzzle splits mBitmap through ImageSplitter and shuffles until the order
 * is unsolved. It then adds one ImageView per piece, tagged with its cell index. startGame enables
 * taps and, when a time limit is set, starts countdownTask. onPieceClick pairs two taps into a
 * swap and checks for a win. Win, loss and each countdown second go to listener. setmBitmap and
 * setTimeLimit must come before initPuzzle and startGame, and onMeasure and onLayout place the
 * children as a square grid of equal cells.
 */
package com.fenrevan.xiaozhu.android.ui.customview.pt;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ui.widget.puzzle.ImagePiece;
import app.ui.widget.puzzle.ImageSplitter;

import java.util.Collections;
import java.util.List;

/**
 * Jigsaw board: mBitmap is cut into a square grid of mColumn x mColumn pieces, shuffled. Tapping
 * one piece and then another swaps them; the game is won when every piece is back in place. With a
 * time limit, a countdown by seconds reports each second and fails the game at 0.
 */
public class GamePTLayout extends FrameLayout {

    public int mColumn = 3;
    public Bitmap mBitmap;
    /**
     * pieces.get(i) is the piece shown in grid cell i (row-major); solved when its index is i.
     */
    public List<ImagePiece> pieces;
    public ImageView selected;
    public boolean playing;
    public boolean timeLimit;
    public int time;
    public int remaining;
    public OnGamePTListener listener;

    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onCountdown(remaining);
            }
            // With time 3 the listener hears 3, 2, 1, 0 over three seconds and onGameFail follows
            // right after the 0, so onCountdown gets one call more than time.
            if (remaining <= 0) {
                playing = false;
                if (listener != null) {
                    listener.onGameFail();
                }
                return;
            }
            remaining--;
            postDelayed(this, 1000);
        }
    };

    public GamePTLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmBitmap(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    public void setOnGamePTLister(OnGamePTListener listener) {
        this.listener = listener;
    }

    /**
     * time is in seconds, since countdownTask subtracts one per second.
     */
    public void setTimeLimit(boolean timeLimit, int time) {
        this.timeLimit = timeLimit;
        this.time = time;
    }

    /**
     * Cuts and shuffles mBitmap and lays the pieces out. Stops a running game.
     */
    public void initPuzzle() {
        // Cancels a running countdown first, so rebuilding the board mid-game cannot fail it
        // later.
        removeCallbacks(countdownTask);
        playing = false;
        selected = null;
        pieces = ImageSplitter.split(mBitmap, mColumn);
        // Reshuffles while the order happens to be solved, so a new board never starts won. This
        // needs at least two pieces, because a single piece is always in place.
        do {
            Collections.shuffle(pieces);
        } while (isSolved());
        removeAllViews();
        for (int i = 0; i < pieces.size(); i++) {
            ImageView cell = new ImageView(getContext());
            cell.setScaleType(ImageView.ScaleType.FIT_XY);
            cell.setImageBitmap(pieces.get(i).getBitmap());
            // The tag is the fixed cell position; swaps change only the bitmap a cell shows, never
            // its tag.
            cell.setTag(i);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPieceClick((ImageView) v);
                }
            });
            addView(cell);
        }
    }

    public void startGame() {
        playing = true;
        if (timeLimit) {
            remaining = time;
            removeCallbacks(countdownTask);
            post(countdownTask);
        }
    }

    private void onPieceClick(ImageView cell) {
        if (!playing) {
            return;
        }
        // The first tap marks a piece half-transparent. The second tap either swaps with it or, on
        // the same piece, just deselects it.
        if (selected == null) {
            selected = cell;
            cell.setAlpha(0.6f);
            return;
        }
        selected.setAlpha(1f);
        if (selected != cell) {
            int a = (int) selected.getTag();
            int b = (int) cell.getTag();
            // Swapping the list entries keeps pieces.get(i) matched to cell i, so isSolved can
            // compare indexes directly. For example, tags 2 and 5 exchange the pieces shown in
            // those two cells.
            Collections.swap(pieces, a, b);
            selected.setImageBitmap(pieces.get(a).getBitmap());
            cell.setImageBitmap(pieces.get(b).getBitmap());
        }
        selected = null;
        if (isSolved()) {
            playing = false;
            removeCallbacks(countdownTask);
            if (listener != null) {
                listener.onGameWin();
            }
        }
    }

    private boolean isSolved() {
        for (int i = 0; i < pieces.size(); i++) {
            if (pieces.get(i).getIndex() != i) {
                return false;
            }
        }
        return true;
    }

    /**
     * The board is square: its side is the given width, limited by the height when that is bounded.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = MeasureSpec.getSize(widthMeasureSpec);
        // An UNSPECIFIED height carries no usable size, so only a bounded height may shrink the
        // side.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            side = Math.min(side, MeasureSpec.getSize(heightMeasureSpec));
        }
        // With side 900 and three columns, each child is measured at 300 x 300. Integer division
        // leaves any remainder empty: 1000 / 3 gives 333-pixel cells and 1 spare pixel.
        int cell = MeasureSpec.makeMeasureSpec(side / mColumn, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cell, cell);
        }
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int cell = getWidth() / mColumn;
        for (int i = 0; i < getChildCount(); i++) {
            // Row-major placement: in a 3-column grid, cell 5 sits at column 2, row 1.
            int x = i % mColumn * cell;
            int y = i / mColumn * cell;
            getChildAt(i).layout(x, y, x + cell, y + cell);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(countdownTask);
        super.onDetachedFromWindow();
    }

    public interface OnGamePTListener {
        void onCountdown(int time);

        void onGameFail();

        void onGameWin();
    }
}
