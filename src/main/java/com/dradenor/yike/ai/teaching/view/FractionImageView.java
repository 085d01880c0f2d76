/*
 * Custom View that draws a progress fraction such as "3/10" from digit images and a slash image
 * rather than text. setContent clamps the values, and each setter then rebuilds drawableElements
 * (numerator digits, slash, denominator digits), lays them out left to right via
 * calculatePositions and requests a new layout. onMeasure sizes the view from the same element
 * list, and onDraw translates to each element's stored offset to draw it. The constructors load
 * the images but build no elements, so the view draws nothing until one of the setters runs.
 */
package com.dradenor.yike.ai.teaching.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.airclass.lib_component_ai_learning.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用数字图片以“分子/分母”形式展示进度
 */
public class FractionImageView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * After setContent both values lie in 0..99, with the numerator no larger than the
     * denominator.
     */
    private int x, y; // 分子和分母的值
    /**
     * Stored in pixels and may be negative, which makes neighbouring images overlap.
     */
    private int imageSpacing; // 图片间距
    /**
     * Rebuilt from scratch by updateDrawableElements, with each element holding its own x offset.
     */
    private final List<DrawableElement> drawableElements; // 存储所有绘制元素
    /**
     * Indexed by the digit value itself, so numberDrawables[7] draws a 7.
     */
    private Drawable[] numberDrawables = new Drawable[10]; // 存储0-9的图片
    private Drawable slashDrawable; // 存储斜杠图片

    public FractionImageView(Context context) {
        super(context);
        x = 1;
        y = 1;
        imageSpacing = dpToPx(-2); // 图片间距-2dp
        drawableElements = new ArrayList<>();
        // Only the images are loaded here; drawableElements stays empty, so until a setter runs
        // onMeasure falls back to the suggested minimum size.
        init();
    }

    public FractionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        x = 1;
        y = 1;
        imageSpacing = dpToPx(-2); // 图片间距-2dp
        drawableElements = new ArrayList<>();
        init();
    }

    public FractionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        x = 1;
        y = 1;
        imageSpacing = dpToPx(-2); // 图片间距-2dp
        drawableElements = new ArrayList<>();
        init();
    }

    /**
     * 初始化图片资源
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37418, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Entries may be null if a resource yields no drawable; null entries are later skipped in
        // layout, measuring and drawing.
        numberDrawables[0] = ResourcesCompat.getDrawable(getResources(), R.drawable.ai_teaching_number_0, getContext().getTheme());
        numberDrawables[1] = ResourcesCompat.getDrawable(getResources(), R.drawable.ai_teaching_number_1, getContext().getTheme());
        numberDrawables[2] = ResourcesCompat.getDrawable(getResources(), R.drawable.ai_teaching_number_2, getContext().getTheme());
        numberDrawables[3] = ResourcesCompat.getDrawable(getResources(), R.drawable.ai_teaching_number_3, getContext().getTheme());
        numberDrawables[4] = ResourcesCompat.getDrawable(getResources(), R.drawable.ai_teaching_number_4, getContext().getTheme());
        numberDrawables[5] = ResourcesCompat.getDrawable(getResources(), R.drawable.ai_teaching_number_5, getContext().getTheme());
        numberDrawables[6] = ResourcesCompat.getDrawable(getResources(), R.drawable.ai_teaching_number_6, getContext().getTheme());
        numberDrawables[7] = ResourcesCompat.getDrawable(getResources(), R.drawable.ai_teaching_number_7, getContext().getTheme());
        numberDrawables[8] = ResourcesCompat.getDrawable(getResources(), R.drawable.ai_teaching_number_8, getContext().getTheme());
        numberDrawables[9] = ResourcesCompat.getDrawable(getResources(), R.drawable.ai_teaching_number_9, getContext().getTheme());
        slashDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ai_teaching_number_divider, getContext().getTheme());
    }

    /**
     * 设置分子和分母的值
     * @param curNum 分子
     * @param totalNum 分母
     */
    public void setContent(int curNum, int totalNum) {
        if (PatchProxy.proxy(new Object[]{curNum, totalNum}, this, changeQuickRedirect, false, 37419, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The numerator is capped at the denominator before both are clamped to 0..99. For
        // example, (5, 3) shows "3/3", (120, 150) shows "99/99", and (-4, -2) shows "0/0".
        if (curNum > totalNum) {
            curNum = totalNum;
        }
        this.x = Math.min(99, Math.max(0, curNum));
        this.y = Math.min(99, Math.max(0, totalNum));
        updateDrawableElements();
        // The digit count can change the width, so a new layout is needed, not just a redraw.
        requestLayout();
    }

    /**
     * 设置图片间距
     * @param dp 间距（dp）
     */
    public void setImageSpacing(int dp) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(dp)}, this, changeQuickRedirect, false, 37420, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Spacing changes every element's offset and the total width, so the elements are rebuilt
        // and re-measured.
        this.imageSpacing = dpToPx(dp);
        updateDrawableElements(); // 更新尺寸计算
        requestLayout();
    }

    /**
     * 获取分子
     * @return 分子
     */
    public int getXSize() {
        // Returns the numerator, despite the name.
        return x;
    }

    /**
     * 获取分母
     * @return 分母
     */
    public int getYSize() {
        return y;
    }

    /**
     * 更新所有绘制元素
     */
    private void updateDrawableElements() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37421, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The list is cleared first so that earlier elements do not pile up across calls.
        drawableElements.clear();
        // 添加分子的图片
        for (int i : getDigits(x)) {
            // getDigits only yields 0..9 for inputs in 0..99, which keeps this index in range.
            drawableElements.add(new DrawableElement(numberDrawables[i], false));
        }
        // 添加斜杠
        drawableElements.add(new DrawableElement(slashDrawable, true));
        // 添加分母的图片
        for (int i : getDigits(y)) {
            drawableElements.add(new DrawableElement(numberDrawables[i], false));
        }
        // 计算绘制位置
        calculatePositions();
    }

    /**
     * 计算所有绘制元素的位置
     */
    private void calculatePositions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37422, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int currentX = 0;
        for (DrawableElement element : drawableElements) {
            // An element without a drawable takes neither width nor spacing.
            if (element.drawable == null) continue;
            
            // Bounds always start at the origin, and the position is applied through a canvas
            // translation instead. This lets one Drawable be shared by several elements, as in
            // "11/11", where the same image appears four times.
            element.drawable.setBounds(0, 0, 
                element.drawable.getIntrinsicWidth(), 
                element.drawable.getIntrinsicHeight());
            
            element.x = currentX;
            element.y = 0; // 顶部对齐
            
            // Example: widths 30, 30, 20 and 30 with spacing -6 give offsets 0, 24, 48 and 62, so
            // the last image ends at 92.
            currentX += element.drawable.getIntrinsicWidth() + imageSpacing;
        }
    }

    /**
     * 获取数字的各个位数
     * @param number 数字
     * @return 各个位数的列表
     */
    private List<Integer> getDigits(int number) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(number)}, this, changeQuickRedirect, false, 37423, new Class[]{Integer.TYPE}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Handles only 0..99: 7 gives [7], 0 gives [0] and 42 gives [4, 2]. Three-digit input
        // would produce a tens value above 9.
        List<Integer> digits = new ArrayList<>();
        if (number < 10) {
            digits.add(number);
        } else {
            digits.add(number / 10);
            digits.add(number % 10);
        }
        return digits;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, 37424, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int desiredWidth = 0;
        int desiredHeight = 0;
        int drawnCount = 0;

        // 计算所有图片的总宽度和最大高度
        for (DrawableElement element : drawableElements) {
            if (element.drawable == null) continue;
            
            desiredWidth += element.drawable.getIntrinsicWidth();
            // The tallest image sets the height, because every element is top-aligned at y 0.
            desiredHeight = Math.max(desiredHeight, element.drawable.getIntrinsicHeight());
            drawnCount++;
        }

        // 加上图片之间的间距
        if (drawnCount > 0) {
            // One spacing per gap between entries with a drawable. With spacing -5 and four entries, the
            // width shrinks by 15.
            desiredWidth += imageSpacing * (drawnCount - 1);
        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY keeps the parent's size. AT_MOST caps the desired size at the limit, so desired
        // 92 with a limit of 80 gives 80. UNSPECIFIED takes the desired size, which is never below
        // the suggested minimum.
        if (widthMode != MeasureSpec.EXACTLY) {
            int measuredWidth = Math.max(getSuggestedMinimumWidth(), desiredWidth);
            if (widthMode == MeasureSpec.AT_MOST) {
                widthSize = Math.min(measuredWidth, widthSize);
            } else {
                widthSize = measuredWidth;
            }
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            int measuredHeight = Math.max(getSuggestedMinimumHeight(), desiredHeight);
            if (heightMode == MeasureSpec.AT_MOST) {
                heightSize = Math.min(measuredHeight, heightSize);
            } else {
                heightSize = measuredHeight;
            }
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 37425, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        
        // 绘制背景
        if (getBackground() != null) {
            getBackground().draw(canvas);
        }
        
        // 绘制所有元素
        for (DrawableElement element : drawableElements) {
            // Elements are drawn in list order, so with negative spacing each image covers the
            // right edge of the one before it.
            drawDrawable(canvas, element);
        }
    }

    /**
     * 绘制单个图片元素
     * @param canvas 画布
     * @param element 图片元素
     */
    private void drawDrawable(Canvas canvas, DrawableElement element) {
        if (PatchProxy.proxy(new Object[]{canvas, element}, this, changeQuickRedirect, false, 37426, new Class[]{Canvas.class, DrawableElement.class}, Void.TYPE).isSupported) {
            return;
        }
        if (element.drawable == null) return;
        
        // Saving and restoring around each element keeps the translations from adding up across
        // elements.
        int saved = canvas.save();
        canvas.translate(element.x, element.y);
        element.drawable.draw(canvas);
        canvas.restoreToCount(saved);
    }

    /**
     * 将dp转换为px
     * @param dp dp值
     * @return px值
     */
    private int dpToPx(int dp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(dp)}, this, changeQuickRedirect, false, 37427, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        float density = getResources().getDisplayMetrics().density;
        // The cast truncates toward zero: -2 dp at density 3.0 gives -6 px, while at density 2.75
        // -5.5 becomes -5.
        return (int) (dp * density);
    }

    /**
     * 设置0-9的数字图片，数组长度须为10
     * @param drawables 数字图片
     */
    public void setNumberDrawables(Drawable[] drawables) {
        if (PatchProxy.proxy(new Object[]{drawables}, this, changeQuickRedirect, false, 37428, new Class[]{Drawable[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or wrongly sized arrays are ignored silently. The array slots are copied, so later
        // changes to the caller's array do not affect the view, but the Drawable objects
        // themselves are shared.
        if (drawables != null && drawables.length == 10) {
            System.arraycopy(drawables, 0, this.numberDrawables, 0, 10);
            updateDrawableElements();
            requestLayout();
        }
    }

    /**
     * 设置斜杠图片
     * @param drawable 斜杠图片
     */
    public void setSlashDrawable(Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 37429, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null slash is accepted; its element is then skipped, and the digits sit directly next
        // to each other.
        this.slashDrawable = drawable;
        updateDrawableElements();
        requestLayout();
    }

    /**
     * 内部类：表示可绘制元素
     */
    public static class DrawableElement {
        Drawable drawable;
        int x, y;
        boolean isSlash; // 是否为斜杠

        DrawableElement(Drawable drawable, boolean isSlash) {
            this.drawable = drawable;
            this.isSlash = isSlash;
        }
    }
}
