/*
 * Title bar view that inflates its own layout into itself, keeps references to the title text,
 * back area, two right-hand buttons and right-hand container, and forwards their clicks. Clicks on
 * the back area and the second right button call the listeners set through the setters, so those
 * listeners must be set before the user taps. The first right button instead casts its listener to
 * EditorContext and asks it to export the image. The remaining methods change the visibility,
 * colours and title text of the inflated children.
 */
package com.valsanor.splicingpicture.customView;

import app.edit.action.EditorContext;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.valsanor.splicingpicture.R;

public class TitleBackBar extends LinearLayout {


    public interface BackClickListener { void onBack();}

    public interface RightClickListener1 {}

    public interface RightClickListener2 {void onRightClick();}

    public BackClickListener clickTitleBack;
    public RightClickListener1 clickTitleRight1;
    public RightClickListener2 clickTitleRight2;

    public RelativeLayout backLayout;
    public TextView titleView;
    public TextView right1View;
    public TextView right2View;


    public RelativeLayout rightLayout;

    public TitleBackBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as the root attaches the layout's views to the bar, which is what
        // lets the findViewById calls below find them, so those calls must come after this line.
        LayoutInflater.from(getContext()).inflate(R.layout.title_back_bar,this);

        titleView = (TextView) findViewById(R.id.tv_title);
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        right2View = (TextView) findViewById(R.id.image_right2);
        right1View = (TextView) findViewById(R.id.image_right1);
        rightLayout = (RelativeLayout) findViewById(R.id.right_layout);

        /** 图标点击事件监听器 **/
        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before setClickTitleBack has been called throws NullPointerException
                // here.
                clickTitleBack.onBack();
            }
        });
        right1View.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 第一个右侧按钮交给编辑器导出图片
                EditorContext editor=(EditorContext) clickTitleRight1;
                // The listener given to setClickTitleRight1 must be an EditorContext, or the cast
                // above throws ClassCastException; a null listener passes the cast and fails on
                // this call instead.
                editor.exportImage(false,false);
            }
        });
        right2View.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // As with the back area, a RightClickListener2 must have been set before the
                // click.
                clickTitleRight2.onRightClick();
            }
        });
    }

    /**
     * 是否显示右边的容器
     * @param flag
     */
    public final void setRightVisible(Boolean flag){
        // flag is a boxed Boolean, so passing null throws on unboxing; GONE also removes the
        // container from layout rather than only hiding it.
        if (flag){
            rightLayout.setVisibility(VISIBLE);
        }else{
            rightLayout.setVisibility(GONE);
        }
    }
    /**
     * 隐藏标题栏的第two右图标
     */
    public final void hideRight2(){
        right2View.setVisibility(GONE);
    }

    public BackClickListener getClickTitleBack() {
        return clickTitleBack;
    }

    public RightClickListener1 getClickTitleRight1() {
        return clickTitleRight1;
    }

    public RightClickListener2 getClickTitleRight2() {
        return clickTitleRight2;
    }

    /**
     * 背景色
     *
     * @param color the color of background
     */
    public void setBgColor(int color) {
        // Colours only the right-hand container, not the bar itself.
        rightLayout.setBackgroundColor(color);
    }

    public void setClickTitleBack(BackClickListener clickTitleBack) {
        this.clickTitleBack = clickTitleBack;
    }

    public void setClickTitleRight1(RightClickListener1 clickTitleRight1) {
        this.clickTitleRight1 = clickTitleRight1;
    }

    public void setClickTitleRight2(RightClickListener2 clickTitleRight2) {
        this.clickTitleRight2 = clickTitleRight2;
    }

    /**
     * 字体颜色
     *
     * @param color the color of text
     */
    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * 标题
     *
     * @param title
     */
    public void setTitleText(String title) {
        titleView.setText(title);
    }
}
