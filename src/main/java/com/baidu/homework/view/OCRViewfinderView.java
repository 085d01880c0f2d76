/*
 * Draws a camera scanning overlay: a translucent mask with a rounded-rectangle hole, four corner
 * bitmaps and centred label text above the hole. A supplied result bitmap can replace all three.
 * getFramingRect picks the hole's bounds: rebuilt from the screen size on every call for pads,
 * cached and based on screenResolution for phones. setSurfaceViewSize updates screenResolution and
 * clears the cache on the UI thread, so the next onDraw recomputes it. drawViewfinder and
 * drawResultBitmap clear or set resultBitmap and invalidate, which switches between overlay and
 * result image. Most methods skip their body when PatchProxy reports the call as supported.
 */
package com.baidu.homework.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.baidu.homework.common.ui.util.ScreenUtil;
import com.baidu.homework.core.ServiceRouterImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.EFs.services.ServiceProvider;
import com.dradenor.lib_qrcode.R;

/**
 *          自定义矩形扫描框
 */
public final class OCRViewfinderView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String TAG = "OCRViewfinderView";

    private static final int CORNER_RECT_WIDTH = 8; // 拐角宽度
    private static final int CORNER_RECT_HEIGHT = 40; // 拐角长度(高度)

    private static final long ANIMATION_DELAY = 10L;
    private static final int OPAQUE = 0xFF;

    private final int maskColor;
    private final int resultColor;
    private final int frameColor;
    private final int cornerColor;
    private final Paint paint;

    private Bitmap resultBitmap;

    /**
     * Static, so all instances share them. onDraw fills both from the first frame it draws while
     * either is still 0, and nothing in this class resets them.
     */
    public static int scannerStart = 0; // 扫描区域上边界 y 坐标
    public static int scannerEnd = 0; // 扫描区域下边界 y 坐标

    /**
     * 识别框
     */
    private Rect framingRect;

    private final int labelTextColor;
    private final String labelText;
    private final float labelTextSize;

    /**
     * Starts as the default display size and is replaced by setSurfaceViewSize. Of the rectangle
     * builders, only getPhoneRect reads it.
     */
    private Point screenResolution; // 屏幕分辨率

    public OCRViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each color and the text size fall back to the given default when the attribute is
        // absent. labelText has no default and is null when the attribute is missing.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView);
        cornerColor = styledAttributes.getColor(R.styleable.ViewfinderView_corner_color, 0x0000FF00); // 拐角颜色
        frameColor = styledAttributes.getColor(R.styleable.ViewfinderView_frame_color, 0x00FFFFFF); // 扫描框颜色
        maskColor = styledAttributes.getColor(R.styleable.ViewfinderView_mask_color, 0x60000000); // 扫描框外部颜色
        resultColor = styledAttributes.getColor(R.styleable.ViewfinderView_result_color, 0xb0000000); // 识别结果 背景颜色
        labelTextColor = styledAttributes.getColor(R.styleable.ViewfinderView_label_text_color, 0x90FFFFFF); // 文字字体颜色
        labelText = styledAttributes.getString(R.styleable.ViewfinderView_label_text); // 文字
        labelTextSize = styledAttributes.getDimension(R.styleable.ViewfinderView_label_text_size, 36.0f); // 文字字体大小
        paint = new Paint();
        paint.setAntiAlias(true);

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        // Captures the display size once, at construction.
        screenResolution = new Point(display.getWidth(), display.getHeight());
    }

    public void setSurfaceViewSize(int x, int y) {
        if(PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 15921, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Final copies let the anonymous Runnable capture the new size.
        final int width = x;
        final int height = y;
        // The update runs later on the view's UI thread through post. Clearing framingRect there
        // and then calling invalidate makes the next onDraw rebuild the phone rectangle at the new
        // size.
        post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15932, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                screenResolution.x = width;
                screenResolution.y = height;
                framingRect = null;
                invalidate();
            }
        });
    }

    public Rect getFramingRect() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15922, new Class[0], Rect.class);
        if(result.isSupported) {
            return (Rect) result.result;
        }
        // isPad is asked on every call, so the layout follows the service's current answer.
        boolean isPad = ServiceProvider.getService(ServiceRouterImpl.class).isPad();
        if(isPad){
            return getPadRect();
        }
        return getPhoneRect();
    }

    private Rect getPadRect() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15923, new Class[0], Rect.class);
        if(result.isSupported) {
            return (Rect) result.result;
        }
        int x = ScreenUtil.getScreenWidth();//屏幕x
        int y = ScreenUtil.getScreenHeight();//屏幕y
        int sX = (int) (x*0.5f);
        int sY = (int) (y*0.5f);
        // sSize is half of the smaller screen side. For example, a 2000x1200 screen gives sX 1000,
        // sY 600, sSize 600, leftOffset 700 and topOffset 300.
        int sSize = sX>sY?sY:sX;

        int leftOffset = (int) ((x - sSize) / 2.0f);
        int topOffset =  (int) ((y - sSize) / 2.0f);
        Log.i(TAG,"screenResolution leftOffset = "+leftOffset + " topOffset = "+topOffset);
        int offset = dp2px((Activity) getContext(),20);
        // The box is sSize wide and sSize/2 tall, moved down by 20dp. At density 2 that offset is
        // 40 pixels, so the example gives Rect(700, 340, 1300, 640). getContext() must be an
        // Activity or the cast throws ClassCastException.
        framingRect = new Rect(leftOffset, topOffset+offset, leftOffset + sSize, (int)(topOffset+offset+sSize/2.0f));
        Log.i(TAG,"screenResolution left = "+framingRect.left+ " top = "+framingRect.top+ " right = "+framingRect.right+ " bottom = "+framingRect.bottom);

        return framingRect;
    }

    private Rect getPhoneRect() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15924, new Class[0], Rect.class);
        if(result.isSupported) {
            return (Rect) result.result;
        }
        // A null here makes onDraw draw nothing.
        if (screenResolution == null) {
            return null;
        }
        // Computed once and reused until setSurfaceViewSize clears framingRect.
        if (framingRect == null) {
            int x = screenResolution.x;//屏幕x
            int y = screenResolution.y;//屏幕y
            Log.i(TAG,"screenResolution 1 x = "+x + " y = "+y);
            int maxWidth = ScreenUtil.getDisplayWidth(getContext());
            // Only the width is clamped to ScreenUtil's display width; the height is used as
            // given.
            if (x > maxWidth) {
                x = maxWidth;
            }
            Log.i(TAG,"screenResolution 2 x = "+x + " y = "+y);
            int width = (int) (x * 0.76f);
            int height = (int) (y * 0.76f);
            Log.i(TAG,"screenResolution width = "+width + " height = "+height);
            // The side is 76% of the smaller dimension. For example, 1080x1920 gives width 820 and
            // height 1459, so the side is 820.
            if (height < width) {
                width = height;
            }

            int leftOffset = (int) ((x - width) / 2.0f);
            int topOffset =  (int) ((y - width) / 2.0f);
            Log.i(TAG,"screenResolution leftOffset = "+leftOffset + " topOffset = "+topOffset);
            // Centred horizontally, with its top where a centred square of that side would start,
            // but only half the side tall. The example gives leftOffset 130, topOffset 550 and
            // Rect(130, 550, 950, 960).
            framingRect = new Rect(leftOffset, topOffset, leftOffset + width, (int)(topOffset+width/2.0f));
            Log.i(TAG,"screenResolution left = "+framingRect.left+ " top = "+framingRect.top+ " right = "+framingRect.right+ " bottom = "+framingRect.bottom);

        }
        return framingRect;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 15925, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        Rect frame = getFramingRect();
        if (frame == null) {
            return;
        }
        // Fills the shared scan bounds only while either one is still 0, so a later change of
        // frame size does not move them.
        if (scannerStart == 0 || scannerEnd == 0) {
            scannerStart = frame.top;
            scannerEnd = frame.bottom;
        }

        // The mask covers the whole canvas, not just the frame.
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // A result bitmap replaces the mask, corners and label. It is drawn unscaled, with its
        // top-left at the frame's top-left.
        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(OPAQUE);
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            drawFrameAndStroke(canvas, frame, width, height);
            drawCorner(canvas, frame);
            drawTextInfo(canvas, frame);
        }
    }

    /**
     * 画扫描文字
     */
    private void drawTextInfo(Canvas canvas, Rect frame) {
        if(PatchProxy.proxy(new Object[]{canvas, frame}, this, changeQuickRedirect, false, 15926, new Class[]{Canvas.class, Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        paint.setColor(this.labelTextColor); // 设置画笔  --> 字体颜色，如果文字是单行居中则只需要这一句
        paint.setTextSize(this.labelTextSize); // 设置字体大小
        paint.setTextAlign(Paint.Align.CENTER);//设置text居中

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // ascent is negative, so this is descent plus 1.5 times the ascent height. With ascent -30
        // and descent 8, each line sits 53 pixels below the previous one.
        float lineSpace = fontMetrics.descent - fontMetrics.ascent * 3.0f / 2.0f;
        float offset = 0;
        String[] strings = this.labelText.split("\n");
        for(String line: strings){
            Log.i(TAG,"drawTextInfo: "+line);
            // Each line is centred on the frame's horizontal middle. The first baseline sits 18dp
            // above frame.top and each later line is lineSpace lower, so extra lines go downward
            // toward the frame.
            canvas.drawText(line, frame.left + frame.width() / 2, frame.top+offset-dp2px((Activity) getContext(),18), paint);     // 绘制正文
            offset += lineSpace;
        }

    }

    /**
     * 画拐角的矩形框
     */
    private void drawCorner(Canvas canvas, Rect frame) {
        if(PatchProxy.proxy(new Object[]{canvas, frame}, this, changeQuickRedirect, false, 15927, new Class[]{Canvas.class, Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        paint.setColor(cornerColor); // 设置画笔  --> 拐角颜色
        Log.i("ViewFinderView","frame: left"+frame.left+" top:"+frame.top+" right:"+frame.right+" bottom:" + frame.bottom);

        // The four drawables are looked up and cast to BitmapDrawable on every draw. Each must be
        // a bitmap drawable, or the cast throws.
        Bitmap cornerLeftTop = ((BitmapDrawable) getContext().getResources().getDrawable(com.baidu.homework.lib_book_bag.R.drawable.icon_ocr_scan_left_top)).getBitmap();
        Bitmap cornerLeftBottom = ((BitmapDrawable) getContext().getResources().getDrawable(com.baidu.homework.lib_book_bag.R.drawable.icon_ocr_scan_left_bottom)).getBitmap();
        Bitmap cornerRightTop = ((BitmapDrawable) getContext().getResources().getDrawable(com.baidu.homework.lib_book_bag.R.drawable.icon_ocr_scan_right_top)).getBitmap();
        Bitmap cornerRightBottom = ((BitmapDrawable) getContext().getResources().getDrawable(com.baidu.homework.lib_book_bag.R.drawable.icon_ocr_scan_right_bottom)).getBitmap();

        // Each corner bitmap is drawn at its own pixel size, flush against its corner of the
        // frame. The null source rect means the whole bitmap is used.
        canvas.drawBitmap(cornerLeftTop, null,
                new Rect(frame.left, frame.top , frame.left + cornerLeftTop.getWidth(), frame.top + cornerLeftTop.getHeight()),
                paint);


        canvas.drawBitmap(cornerLeftBottom, null,
                new Rect(frame.left, frame.bottom - cornerLeftBottom.getHeight(), frame.left + cornerLeftBottom.getWidth(), frame.bottom),
                paint);


        canvas.drawBitmap(cornerRightTop, null,
                new Rect(frame.right - cornerRightTop.getWidth(), frame.top, frame.right, frame.top + cornerRightTop.getHeight()),
                paint);


        canvas.drawBitmap(cornerRightBottom, null,
                new Rect(frame.right - cornerRightBottom.getWidth(), frame.bottom - cornerRightBottom.getHeight(), frame.right, frame.bottom),
                paint);
    }

    /**
     * 画矩形识别区
     */
    private void drawFrameAndStroke(Canvas canvas, Rect frame, int width, int height) {
        if(PatchProxy.proxy(new Object[]{canvas, frame, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 15928, new Class[]{Canvas.class, Rect.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The hole's corner radius is 10dp, for example 28 pixels at density 2.75.
        int radius = dp2px((Activity) getContext(),10);
        Path path = new Path();
        paint.setColor(maskColor);
        paint.setStyle(Paint.Style.FILL);//充满
        // The full-canvas rectangle winds counter-clockwise and the rounded frame winds clockwise.
        // Under WINDING fill their winding numbers cancel inside the frame, so only the area
        // outside it is painted with maskColor.
        path.addRect(0, 0, width, height, Path.Direction.CCW);
        RectF oval3 = new RectF(frame.left, frame.top, frame.right,frame.bottom);
        path.addRoundRect(oval3, radius, radius, Path.Direction.CW);
        path.setFillType(Path.FillType.WINDING);
        canvas.drawPath(path, paint);
    }

    /**
     * 画边框线
     */
    @Deprecated
    private void drawFrame(Canvas canvas, Rect frame) {
        paint.setColor(frameColor); // 设置画笔  --> 边框颜色
        // Draws the border as four bars, each two pixels thick, along the frame edges in
        // frameColor.
        canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + 2, paint);
        canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, paint);
        canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, paint);
        canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, paint);
    }

    /**
     * 画扫描外部矩形框
     */
    @Deprecated
    private void drawExterior(Canvas canvas, Rect frame, int width, int height) {
        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // Four bands cover the areas above, left of, right of and below the frame. The color is
        // resultColor while a result bitmap is set. The +1 offsets leave the frame's right column
        // and bottom row unpainted.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
    }

    public void drawViewfinder() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15929, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing resultBitmap makes the next onDraw show the mask, corners and label again.
        resultBitmap = null;
        invalidate();
    }

    public void drawResultBitmap(Bitmap barcode) {
        if(PatchProxy.proxy(new Object[]{barcode}, this, changeQuickRedirect, false, 15930, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the caller's bitmap as given. From the next onDraw it is drawn in place of the
        // overlay.
        resultBitmap = barcode;
        invalidate();
    }


    /**
     * Only the activity's display density is used, so activity must not be null.
     */
    public static int dp2px(Activity activity, float dpValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Float(dpValue)}, null, changeQuickRedirect, true, 15931, new Class[]{Activity.class, Float.TYPE}, Integer.TYPE);
        if(result.isSupported) {
            return (Integer) result.result;
        }
        final float scale = activity.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, which rounds to the nearest pixel: 18dp at density 2.75
        // gives 49.5 + 0.5 = 50.
        return (int) (dpValue * scale + 0.5f);
    }

}
