/*
 * Draws a 100 by 100 RecyclerView of three 20 px rows with one item decoration and checks a pixel
 * in the gap after the first row. drawList builds the list in either orientation.
 * RecycleViewDivider is given a 4 px red divider, so an exact colour can be checked.
 * WSItemDecoration uses the theme's divider, so for it only a non-transparent pixel is required.
 */
package com.a5.mobile.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The dividers are drawn into the gap that the decorations reserve after each row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ItemDecorationTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** A 100x100 list of three 20 px rows in the given direction, with the decoration, drawn. */
    private Bitmap drawList(int orientation, RecyclerView.ItemDecoration decoration) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, orientation, false));
        list.addItemDecoration(decoration);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // In a vertical list each row spans the full width and is 20 px tall. In a
                // horizontal list each row is 20 px wide and spans the full height.
                boolean across = orientation == LinearLayoutManager.VERTICAL;
                row.setLayoutParams(new RecyclerView.LayoutParams(across ? ViewGroup.LayoutParams.MATCH_PARENT : 20,
                        across ? 20 : ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                // Three rows take 60 px plus their gaps, so all of them are laid out within the
                // 100 px list.
                return 3;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // The list is measured and laid out by hand because it is attached to no window; draw then
        // paints the rows and decorations into the bitmap.
        list.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void aColouredDividerFillsTheGapAfterEachRowInEitherDirection() {
        Bitmap below = drawList(LinearLayoutManager.VERTICAL,
                new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, 4, Color.RED));
        // The first row covers 0 to 19, so a 4 px divider fills 20 to 23 and y = 22 falls inside
        // it. The horizontal case checks x = 22 the same way.
        assertEquals(Color.RED, below.getPixel(50, 22));
        Bitmap right = drawList(LinearLayoutManager.HORIZONTAL,
                new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 4, Color.RED));
        assertEquals(Color.RED, right.getPixel(22, 50));
    }

    @Test
    public void theThemeDividerFillsTheGapReservedForEitherOrientation() {
        // The orientation constants are crossed: a HORIZONTAL decoration draws the line under the
        // rows of a vertical list, and a VERTICAL one the line beside the rows of a horizontal
        // list. The pixel checked is the first one past the row, at 20.
        Bitmap below = drawList(LinearLayoutManager.VERTICAL, new WSItemDecoration(context, WSItemDecoration.HORIZONTAL));
        assertNotEquals(0, Color.alpha(below.getPixel(50, 20)));
        Bitmap right = drawList(LinearLayoutManager.HORIZONTAL, new WSItemDecoration(context, WSItemDecoration.VERTICAL));
        assertNotEquals(0, Color.alpha(right.getPixel(20, 50)));
    }
}
