/*
 * Custom View that draws a scale grid from 0 to 100: either 11 horizontal lines labelled 10 to
 * 100, or 21 vertical lines labelled 5 to 100. The three-argument constructor reads the type,
 * colours, text size, line width and padding from XML attributes into fields and copies them into
 * two Paints. onDraw chooses the grid from gridType, and each setter updates both the field and
 * its Paint before calling invalidate. The other constructors route through a default-argument
 * constructor controlled by a bit mask.
 */
package com.dradenor.yike.ai.teaching.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.airclass.lib_component_ai_learning.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 网格比例视图，用于展示刻度线和刻度值（最大100）
 * 横向网格：11条横线，刻度值每格10
 * 竖向网格：21条竖线，刻度值每格5
 * 可动态修改网格类型、颜色、字体大小、线宽
 */
public final class GridRatioView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in the three-argument constructor, which every other constructor reaches.
     */
    public Map<Integer, View> _$_findViewCache;

    // 网格类型
    public enum GridType {
        HORIZONTAL,  // 横向网格
        VERTICAL;    // 竖向网格

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    private GridType gridType = GridType.HORIZONTAL;
    private int gridColor = Color.parseColor("#E0E0E0");
    private int textColor = Color.parseColor("#666666");
    /**
     * Pixel values, because getDimension returns pixels; each default stays in place when its
     * attribute is absent.
     */
    private float textSize = 36f;
    private float lineWidth = 2f;
    private float textPadding = 16f;

    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void _$_clearFindViewByIdCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37438, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this._$_findViewCache.clear();
    }

    /**
     * Looks in the cache first, then falls back to findViewById. Only hits are stored, so a
     * missing id is searched again on every call.
     */
    public View _$_findCachedViewById(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(id)}, this, changeQuickRedirect, false, 37439, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        Map<Integer, View> map = this._$_findViewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            if (findViewById != null) {
                map.put(Integer.valueOf(id), findViewById);
                return findViewById;
            }
            return null;
        }
        return view;
    }

    public GridRatioView(Context context, AttributeSet attributeSet) {
        // Mask 4 makes the masked constructor replace defStyleAttr with 0.
        this(context, attributeSet, 0, 4, null);
    }

    public GridRatioView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this._$_findViewCache = new LinkedHashMap<>();
        // 从XML属性中获取配置
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.GridRatioView);
            // The XML value is used as an ordinal and must be 0 or 1, or the array lookup throws.
            gridType = GridType.values()[typedArray.getInt(R.styleable.GridRatioView_gridType, GridType.HORIZONTAL.ordinal())];
            gridColor = typedArray.getColor(R.styleable.GridRatioView_gridColor, gridColor);
            textColor = typedArray.getColor(R.styleable.GridRatioView_gridTextColor, textColor);
            textSize = typedArray.getDimension(R.styleable.GridRatioView_textSize, textSize);
            lineWidth = typedArray.getDimension(R.styleable.GridRatioView_lineWidth, lineWidth);
            textPadding = typedArray.getDimension(R.styleable.GridRatioView_textPadding, textPadding);
            typedArray.recycle();
        }
        // 初始化画笔
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(lineWidth);
        gridPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 37430, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // A null gridType makes this switch throw.
        switch (gridType) {
            case HORIZONTAL:
                drawHorizontalGrid(canvas);
                return;
            case VERTICAL:
                drawVerticalGrid(canvas);
                return;
            default:
                return;
        }
    }

    /**
     * 绘制横向网格：11条等距横线，第1到10格标注刻度值10到100
     * @param canvas 画布
     */
    private void drawHorizontalGrid(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 37431, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        float width = getWidth();
        // Ten rows give eleven lines, for example height 500 gives lines at 0, 50, ..., 500.
        float rowHeight = getHeight() / 10.0f;
        Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
        textPaint.getFontMetrics(fontMetrics);
        float halfRow = rowHeight / 2.0f;
        // The offset from a text's vertical centre to its baseline, so that adding it to a y value
        // centres the label on that y.
        float baselineOffset = ((fontMetrics.bottom - fontMetrics.top) / 2.0f) - fontMetrics.bottom;
        int i = 0;
        while (true) {
            float lineY = i * rowHeight;
            canvas.drawLine(0.0f, lineY, width, lineY, gridPaint);
            if (i > 0) {
                // The label centre works out to (i - 0.2) rows, so with rowHeight 50 the label
                // "10" is centred at y 40, just above the line at 50. Because the text is
                // centre-aligned, textPadding is the label's horizontal centre, not its left edge.
                canvas.drawText(String.valueOf(i * 10), textPadding, ((i - 0.7f) * rowHeight) + halfRow + baselineOffset, textPaint);
            }
            // The loop covers i from 0 to 10 inclusive, so the last line lies on the bottom edge.
            if (i == 10) {
                return;
            } else {
                i++;
            }
        }
    }

    /**
     * 绘制竖向网格：21条等距竖线，第1到20格标注刻度值5到100
     * @param canvas 画布
     */
    private void drawVerticalGrid(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 37432, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        float width = getWidth();
        float height = getHeight();
        // Twenty columns give 21 lines, with the last one at x equal to the width.
        float columnWidth = width / 20.0f;
        Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
        textPaint.getFontMetrics(fontMetrics);
        // fontMetrics.top is negative, so this places the top of the text textPadding below the
        // view's top edge.
        float baseline = textPadding - fontMetrics.top;
        int i = 0;
        while (true) {
            float lineX = i * columnWidth;
            canvas.drawLine(lineX, 0.0f, lineX, height, gridPaint);
            if (i > 0) {
                // Each label is centred 0.2 of a column to the left of its line, for example width
                // 400 puts "5" at x 16.
                canvas.drawText(String.valueOf(i * 5), ((i - 0.2f) * columnWidth) + 0.0f, baseline, textPaint);
            }
            if (i == 20) {
                return;
            } else {
                i++;
            }
        }
    }

    public final void setGridType(GridType gridType) {
        if (PatchProxy.proxy(new Object[]{gridType}, this, GridRatioView.changeQuickRedirect, false, 37433, new Class[]{GridType.class}, Void.TYPE).isSupported) {
            return;
        }
        this.gridType = gridType;
        invalidate();
    }

    public final void setGridColor(int color) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, this, GridRatioView.changeQuickRedirect, false, 37434, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.gridColor = color;
        gridPaint.setColor(color);
        invalidate();
    }

    public final void setTextColor(int color) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, this, GridRatioView.changeQuickRedirect, false, 37435, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.textColor = color;
        textPaint.setColor(color);
        invalidate();
    }

    /**
     * Measured in pixels. Only a redraw is requested, because the view's size does not depend on
     * the text.
     */
    public final void setTextSize(float size) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(size)}, this, GridRatioView.changeQuickRedirect, false, 37436, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.textSize = size;
        textPaint.setTextSize(size);
        invalidate();
    }

    public final void setLineWidth(float width) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(width)}, this, GridRatioView.changeQuickRedirect, false, 37437, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.lineWidth = width;
        gridPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * Bit 2 of the mask drops attributeSet to null and bit 4 forces defStyleAttr to 0; for
     * example, mask 6 yields (context, null, 0).
     */
    public GridRatioView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public GridRatioView(Context context) {
        // Mask 6 means no attributes and no default style.
        this(context, null, 0, 6, null);
    }
}
