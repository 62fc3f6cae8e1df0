/*
 * Draws a horizontal step indicator: one node per label spread across the width, a progress line
 * through the node centers, and each label below its node. setSteps supplies the labels and the
 * current index. onMeasure allocates an offscreen bitmap of the measured size. onDraw rebuilds the
 * node positions, paints the line into that bitmap and copies it to the canvas, then draws the
 * node drawables and labels directly. Nodes before the current index use the completed drawable
 * and later ones the pending drawable. The current node gets either the current drawable or
 * completed plus highlight, depending on the style attribute.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.a5.mobile.R;

import java.util.ArrayList;

public class QCSNodeProgress extends View {
    private final static String TAG = "QCSNodeProgress";
    private Drawable completedDrawable;
    private Drawable pendingDrawable;
    private Drawable currentDrawable;
    private Drawable highlightDrawable;
    private int lineColor;
    private int nodeRadius;
    private String[] labels = null;
    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    /**
     * Distance from a node's top edge to its label baseline, 40 dp converted to pixels; the field
     * initializer runs after super returns, so resources are available.
     */
    private int textOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    private int textSize = getResources().getDimensionPixelOffset(R.dimen.per_text_size_medium);
    private int defaultColor = 0xFF0000FF;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private int currentIndex;
    private int currentStyle;
    private ArrayList<Node> nodes;
    Context context;

    public QCSNodeProgress(Context context) {
        this(context, null);
    }

    public QCSNodeProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QCSNodeProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Indices are positions in the QCSNodeProgress styleable array, so they follow its
        // declared attribute order; index 0 is not read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.QCSNodeProgress);
        // The default radius of 10 is in pixels, not dp.
        nodeRadius = typedArray.getDimensionPixelSize(1,
                10);
        completedDrawable = typedArray
                .getDrawable(2);
        pendingDrawable = typedArray
                .getDrawable(3);
        currentDrawable = typedArray
                .getDrawable(4);
        highlightDrawable = typedArray
                .getDrawable(5);
        lineColor = typedArray.getColor(6, defaultColor);
        // Style 1, the default, draws the current node as completed plus highlight; any other
        // value uses currentDrawable.
        currentStyle = typedArray.getInt(8, 1);
        // The current index defaults to 1 until setSteps replaces it.
        currentIndex = typedArray.getInt(7, 1);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // Recreated on every measure pass; createBitmap throws if the measured width or height is
        // 0.
        bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        // paint and bitmapCanvas exist only after the first measure, so onDraw depends on measure
        // having run.
        paint = new Paint();
        paint.setColor(lineColor);
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        bitmapCanvas = new Canvas(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (null != labels) {
            nodes = new ArrayList<>();
            // Nodes are spaced labels.length - 1 gaps apart: 4 labels on a 600-pixel view give a
            // gap of 200, with slots at x 0, 200, 400 and 600.
            float itemWidth = viewWidth / (float) (labels.length - 1);
            for (int i = 0; i < labels.length; i++) {
                Node node = new Node();
                if (i == 0) {
                    // Positions are the drawable's top-left corner, and the gap is truncated to an
                    // int before multiplying by i. The first node starts at 0, the last ends at
                    // the right edge, and middle nodes are centered on their slot: radius 10 and
                    // gap 200 give left edges 0, 190, 390 and 580.
                    node.position = new Point((int) itemWidth * i, viewHeight / 2 - nodeRadius);
                } else if (i == (labels.length - 1)) {
                    node.position = new Point((int) itemWidth * i - nodeRadius * 2, viewHeight / 2 - nodeRadius);
                } else {
                    node.position = new Point((int) itemWidth * i - nodeRadius, viewHeight / 2 - nodeRadius);
                }
                if (currentIndex == i) {
                    node.state = 1;
                } else {
                    node.state = 0;
                }
                nodes.add(node);
            }
        }

        if (null != labels) {
            drawProgressLine();

            if (null != bitmap) {
                // Copied 1:1 to the top-left corner, since the source and destination rectangles
                // are identical.
                canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), paint);
            }

            // Each branch below sets the paint color just before that node's label is drawn, so
            // labels are green up to and including the current node and gray after it.
            paint.setTextSize(textSize);
            for (int i = 0; i < nodes.size(); i++) {
                Node node = nodes.get(i);
                if (i < currentIndex) {
                    completedDrawable.setBounds(node.position.x, node.position.y, node.position.x + nodeRadius * 2, node.position.y + nodeRadius * 2);
                    completedDrawable.draw(canvas);
                    paint.setColor(ContextCompat.getColor(getContext(), R.color.common_green));
                } else if (i == currentIndex) {
                    if (currentStyle == 1) {
                        completedDrawable.setBounds(node.position.x, node.position.y, node.position.x + nodeRadius * 2, node.position.y + nodeRadius * 2);
                        completedDrawable.draw(canvas);
                        highlightDrawable.setBounds(node.position.x, node.position.y, node.position.x + nodeRadius * 2, node.position.y + nodeRadius * 2);
                        highlightDrawable.draw(canvas);
                        paint.setColor(ContextCompat.getColor(getContext(), R.color.common_green));
                    } else {
                        currentDrawable.setBounds(node.position.x, node.position.y, node.position.x + nodeRadius * 2, node.position.y + nodeRadius * 2);
                        currentDrawable.draw(canvas);
                        paint.setColor(ContextCompat.getColor(getContext(), R.color.common_green));
                    }
                } else {
                    pendingDrawable.setBounds(node.position.x, node.position.y, node.position.x + nodeRadius * 2, node.position.y + nodeRadius * 2);
                    pendingDrawable.draw(canvas);
                    paint.setColor(ContextCompat.getColor(getContext(), R.color.common_gray));
                }

                if (i < labels.length) {
                    String label = labels[i];
                    if (null != label) {
                        if (i == 0) {
                            // The first label starts at its node's center, and the last ends at
                            // its node's center by shifting left by its measured width. Middle
                            // labels start 10 pixels left of the node's left edge.
                            canvas.drawText(label, node.position.x + nodeRadius, node.position.y + textOffset, paint);
                        } else if (i == labels.length - 1) {
                            Paint textPaint = new Paint();
                            textPaint.setTextSize(textSize);
                            float textLength = textPaint.measureText(label);
                            canvas.drawText(label, node.position.x - textLength + nodeRadius, node.position.y + textOffset, paint);
                        } else {
                            canvas.drawText(label, node.position.x - 10, node.position.y + textOffset, paint);
                        }
                    }
                }
            }
        }
    }

    /**
     * currentStep must be a valid index into labels, because drawProgressLine calls
     * nodes.get(currentIndex); null entries in labels are drawn as nodes without text.
     */
    public void setSteps(String[] labels, int currentStep) {
        this.labels = labels;
        currentIndex = currentStep;
        invalidate();
    }

    /**
     * 绘制进度条
     */
    private void drawProgressLine() {
        // Stroke width is half the radius with integer division, so radius 15 gives 7.
        paint.setStrokeWidth(nodeRadius / 2);

        paint.setColor(ContextCompat.getColor(getContext(), R.color.common_green));
        // Node centers sit at viewHeight / 2, so both lines are horizontal: green from x =
        // nodeRadius to the current node's center, then bg_home from there to viewWidth -
        // nodeRadius.
        bitmapCanvas.drawLine(nodeRadius, viewHeight / 2, nodes.get(currentIndex).position.x + nodeRadius, nodes.get(currentIndex).position.y + nodeRadius, paint);

        paint.setColor(ContextCompat.getColor(getContext(), R.color.bg_home));
        bitmapCanvas.drawLine(nodes.get(currentIndex).position.x + nodeRadius, nodes.get(currentIndex).position.y + nodeRadius, viewWidth - nodeRadius, viewHeight / 2, paint);
    }

    /**
     * position holds the drawable's top-left corner, not its center; centers are position plus
     * nodeRadius.
     */
    private class Node {
        Point position;

        int state;
    }

}
