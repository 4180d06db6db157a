/*
 * Builds a shared screen frame: it inflates a layout holding a title bar and a content frame,
 * wires the bar's back and right-button clicks to this activity, and places the subclass's
 * createContentView result in the frame. Because onCreate is final, subclasses hook in through
 * createContentView, getStatusBarColor and initData, which run in that order. Each created
 * activity is then pushed onto the shared ActivityStack.activities stack.
 */
package com.valsanor.splicingpicture.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import databinding.ScreenBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.valsanor.splicingpicture.R;
import com.valsanor.splicingpicture.customView.TitleBackBar;

import java.util.Objects;
import java.util.Stack;

import manager.ActivityStack;
import app.util.ViewFinder;

/**
 * The activity is its own back and right-click listener; both callbacks are empty here, so
 * subclasses override the ones they need.
 */
public abstract class BaseActivity extends FragmentActivity implements TitleBackBar.BackClickListener, TitleBackBar.RightClickListener2 {
    /**
     * Holds the title bar as firstView plus the content frame; it stays null until onCreate runs.
     */
    public ScreenBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_base, null, false);
        TitleBackBar titleBar = ViewFinder.findChildViewById(view, R.id.titleBar);
        // Fails at once with the resource name when the layout lacks the view, rather than later
        // at a cast.
        if (titleBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.titleBar)));
        }
        FrameLayout body = ViewFinder.findChildViewById(view, R.id.base_content);
        if (body == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.base_content)));
        }
        binding = new ScreenBinding((LinearLayout) view, titleBar, body, 3);
        setContentView(binding.getRoot());

        ((TitleBackBar) binding.firstView).setClickTitleBack(this);
        ((TitleBackBar) binding.firstView).setClickTitleRight2(this);
        ((TitleBackBar) binding.firstView).setRightVisible(Boolean.TRUE);
        ((TitleBackBar) binding.firstView).setTitleText(this.getResources().getText(R.string.app_name).toString());
        ((FrameLayout) findViewById(R.id.base_content)).addView(createContentView());


        //设置沉浸式效果
        // Both bars share one value. Dark status-bar text is chosen only when it equals the white
        // color resource, so overrides must return a value of the same kind.
        int color = getStatusBarColor();
        ImmersionBar.with(this)
                .navigationBarColor(color)
                .statusBarColor(color)
                .statusBarDarkFont(color == R.color.color_white)
                .init();
        // Runs after the content view is attached, so subclasses can look up their own views here.
        initData(savedInstanceState);
        /*加入ActivityStack栈*/
        if (ActivityStack.instance == null) {
            ActivityStack.instance = new ActivityStack(12);
        }
        Objects.requireNonNull(ActivityStack.instance);
        // Both static holders are created on first use and then reused, so every activity built on
        // this class lands on one stack.
        if (ActivityStack.activities == null) {
            ActivityStack.activities = new Stack<>();
        }
        ActivityStack.activities.add(this);
    }

    /**
     *
     * @return 状态栏和导航栏颜色(默认白色)
     */
    public int getStatusBarColor() {
        // A color resource ID, which onCreate compares against R.color.color_white.
        return R.color.color_white;
    }

    /**
     * 创建内容视图，返回的视图将添加到内容区域
     *
     * @return 视图
     */
    public abstract View createContentView();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public void onRightClick() {

    }

    @Override
    public void onBack() {

    }


}
