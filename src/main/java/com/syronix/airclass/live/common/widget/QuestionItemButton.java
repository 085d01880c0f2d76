/*
 * A text button that paints its own rounded GradientDrawable background and switches it through
 * setChoose. The unselected style has a 2dp border, a white fill and colored text; the selected
 * style has no border, a colored fill and white text. Color fields hold resource ids that are
 * resolved each time setChoose runs, so setButtonStyle only shows on the next setChoose.
 * setBackGroundType changes only the corner radius of the same drawable.
 */
package com.syronix.airclass.live.common.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.baidu.homework.common.log.Logger;
import com.baidu.homework.common.ui.util.ScreenUtil;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.plugin.base.LessonType;

public class QuestionItemButton extends AppCompatTextView {
    
    private static Logger log = Logger.getLogger("QuestionItemButton");
    
    /**
     * These fields store color resource ids, not color values; setChoose looks them up with
     * getResources().getColor.
     */
    private int normalStrokeColor = R.color.live_common_airclass_color_30;//未选中边框色
    private int normalBackgroundColor = R.color.white; //未选中背景色
    private int normalTextColor = R.color.live_common_airclass_color;//未选中字体色
    
    private int choseStrokeColor = R.color.live_common_airclass_color_30;//选中边框色
    private int choseBackgroundColor = R.color.live_common_airclass_color;//选中背景色
    private int choseTextColor = R.color.white;//选中字体色

    /**
     * One drawable is reused for every style change; setChoose and setBackGroundType change it in
     * place.
     */
    private GradientDrawable backgroundDraw; //背景图
    
    public QuestionItemButton(Context context) {
        this(context,null);
    }
    
    public QuestionItemButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    private void init(){
        backgroundDraw = new GradientDrawable();

        setBackgroundDrawable(backgroundDraw);
         setGravity(Gravity.CENTER);
        setTextSize(16);
        // Applies the unselected style at construction, using the default colors since
        // setButtonStyle cannot have run yet.
        setChoose(false);
    }
 
    public void setBackGroundType(boolean isAudioType, LessonType lessonType){
        if(isAudioType){
            // A 100dp radius fully rounds both ends of any button up to 200dp tall.
            backgroundDraw.setCornerRadius(ScreenUtil.dp2px(100));//音频风格
        }else{
            // Math live and playback lessons get 4.5dp corners, and all other lesson types get
            // 3dp.
            if(lessonType==LessonType.MATH_PLAY_BACK||lessonType==LessonType.MATH_LIVE){
                backgroundDraw.setCornerRadius(ScreenUtil.dp2px(4.5f));
            }else{
                backgroundDraw.setCornerRadius(ScreenUtil.dp2px(3));
            }
        }
        setBackgroundDrawable(backgroundDraw);
    }
 
    public void setChoose(boolean isChoose){
        if(isChoose){
            
            // A stroke width of 0 removes the border in the selected state.
            backgroundDraw.setStroke(0, getResources().getColor(choseStrokeColor));
            backgroundDraw.setColor(getResources().getColor(choseBackgroundColor));
            setTextColor(getResources().getColor(choseTextColor));
            setBackgroundDrawable(backgroundDraw);
        }else{

            backgroundDraw.setStroke(ScreenUtil.dp2px(2), getResources().getColor(normalStrokeColor));
            backgroundDraw.setColor(getResources().getColor(normalBackgroundColor));
            setTextColor(getResources().getColor(normalTextColor));
            setBackgroundDrawable(backgroundDraw);
        }
    }
 
    /**
     * Drops the drawable reference; call it only once the button will not be styled again, since
     * setChoose and setBackGroundType use backgroundDraw.
     */
    public void clearResource(){
        backgroundDraw = null;
    }

    /**
     * 设置按钮样式，若使用默认属性不要调用此方法
     * 此方法必须在setChoose之前执行，否则setChoose会根据默认的样式进行布局
     */
    public void setButtonStyle(int normalStrokeColor,int normalBackgroundColor,int normalTextColor,
                               int choseStrokeColor,int choseBackgroundColor,int choseTextColor){
        this.normalStrokeColor = normalStrokeColor;
        this.normalBackgroundColor = normalBackgroundColor;
        this.normalTextColor = normalTextColor;
        this.choseStrokeColor = choseStrokeColor;
        this.choseBackgroundColor = choseBackgroundColor;
        this.choseTextColor = choseTextColor;
    }
}
