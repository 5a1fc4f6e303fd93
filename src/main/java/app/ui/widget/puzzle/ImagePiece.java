/*
 * One tile of a split image: the tile bitmap plus its index, which gives the tile's place in the
 * original grid order.
 */
package app.ui.widget.puzzle;

import android.graphics.Bitmap;

public class ImagePiece {

    public int index;  //记录位置，根据位置确定顺序
    public Bitmap bitmap;

    public ImagePiece() {
        index = index;
        bitmap = bitmap;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }

    @Override
    public String toString() {
        return "ImagePiece{" +
                "index=" + index +
                ", bitmap=" + bitmap +
                '}';
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

}
