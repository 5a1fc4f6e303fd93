/*
 * Checks that ImageSplitter cuts a 1000 x 800 bitmap into nine 266-pixel squares in row-major
 * order, each carrying its position as its index.
 */
package app.ui.widget.puzzle;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ImageSplitterTest {

    @Test
    public void splitsTheTopLeftSquareRowByRow() {
        Bitmap bitmap = Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(266 * 2, 266, Color.RED);   // row 1, column 2
        List<ImagePiece> pieces = ImageSplitter.split(bitmap, 3);
        assertEquals(9, pieces.size());
        for (int i = 0; i < 9; i++) {
            assertEquals(i, pieces.get(i).getIndex());
            // The side follows the shorter edge: 800 / 3 = 266.
            assertEquals(266, pieces.get(i).bitmap.getWidth());
            assertEquals(266, pieces.get(i).bitmap.getHeight());
        }
        // Piece 5, that is row 1 * 3 + column 2, begins at (532, 266), where the red pixel was
        // set.
        assertEquals(Color.RED, pieces.get(5).bitmap.getPixel(0, 0));
    }
}
