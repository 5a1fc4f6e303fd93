/*
 * Cuts the top-left square of a bitmap into size by size square tiles, numbered row by row from 0.
 */
package app.ui.widget.puzzle;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class ImageSplitter {

    //切图
    public static List<ImagePiece> split(Bitmap bitmap, int size) {
        List<ImagePiece> pieces = new ArrayList<>();
        int width = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Example: a 300x200 bitmap with size 3 gives 200 / 3 = 66 px tiles at x and y 0, 66 and
        // 132, and the leftover pixels are dropped.
        width = width / size;
        //计算每个图片的宽高
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < size; j++) {
                ImagePiece piece = new ImagePiece();
                piece.setIndex(j + i * size);
                int xValue = j * width;
                int yValue = i * width;
                piece.setBitmap(Bitmap.createBitmap(bitmap, xValue, yValue, width, width));
                pieces.add(piece);
            }
        }
        return pieces;
    }

}
