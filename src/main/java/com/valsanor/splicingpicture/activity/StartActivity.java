/*
 * Runs the launch screen. It slides an image across the screen and then either asks for first-run
 * consent or loads a full-screen splash ad. createContentView binds the ad container, text and
 * animated image, and throws if any is missing. initData first closes itself when it is not the
 * task root. It then starts the animation and checks a stored first-run flag. When the flag is
 * true or absent, a non-cancelable consent dialog is shown, with clickable agreement links and
 * agree/refuse handlers. Otherwise loadSplashAd requests an ad sized to the full screen. Its
 * completion callback opens MainActivity and closes this screen.
 */
package com.valsanor.splicingpicture.activity;

import app.util.ViewFinder;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.SplashCompletionCallback;
import app.ads.SplashInteractionListener;
import app.ads.SplashLoadListener;
import app.ads.DisplayUtils;

import app.agreement.ExitDialogListener;
import app.agreement.PrivacyPolicySpan;
import app.agreement.StartDialogClickListener;
import app.agreement.UserAgreementSpan;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.valsanor.splicingpicture.MainActivity;
import com.valsanor.splicingpicture.customView.TitleBackBar;
import com.valsanor.splicingpicture.R;

import databinding.ActivityStartBinding;

public class StartActivity extends BaseActivity {

    /**
     * 开屏广告加载超时 单位毫秒
     */
    private final int SPLASH_AD_TIME_OUT = 5000;

    public StartActivity self;

    public SharedPreferences preferences;

    public ActivityStartBinding startBinding;

    @Override
    public final View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_start, null, false);
        int id = R.id.ad_container;
        // As in the other screens, id tracks the view being looked up, so the exception names the
        // first missing one.
        FrameLayout adContainer = ViewFinder.findChildViewById(view, R.id.ad_container);
        if (adContainer != null) {
            RelativeLayout root = (RelativeLayout) view;
            id = R.id.text;
            TextView textView = ViewFinder.findChildViewById(view, R.id.text);
            if (textView != null) {
                id = R.id.anim_image;
                ImageView imageView = ViewFinder.findChildViewById(view, R.id.anim_image);
                if (imageView != null) {
                    // The root RelativeLayout fills two argument slots of ActivityStartBinding.
                    startBinding = new ActivityStartBinding(root, adContainer, root, textView, imageView);
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        self=this;
        // An instance that is not the root of its task finishes at once. This happens, for
        // example, when it is relaunched over an already running task, and it skips the animation
        // and ads.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        ((TitleBackBar) binding.firstView).setRightVisible(false);

        //获取屏幕宽度
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The full screen width in pixels drives the animation keyframes below.
        int width = dm.widthPixels;

        //使用ObjectAnimator设置动画时间
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(startBinding.animImage, "translationX", 0, width / 4,
                width / 2, width, width / 2 - 50);
        // For a width of 1080 the keyframes are 0, 270, 540, 1080 and 490 pixels, played over 2
        // seconds. Integer division drops any remainder.
        objectAnimator.setDuration(2000);
        objectAnimator.start();



        preferences = getSharedPreferences("PREFERENCE_NAME", MODE_PRIVATE);
        // A missing key counts as a first run. This method only reads the flag and never writes
        // it.
        boolean isFirst = preferences.getBoolean("isFirst", true);
        if (isFirst) {
            final Dialog dialog = new Dialog(this, R.style.ConsentDialog);
            dialog.setContentView(R.layout.dialog_consent);
            dialog.setCanceledOnTouchOutside(false);
            // Cancelling by touch or by the back key is disabled, so the user must press refuse or
            // agree to leave the dialog.
            dialog.setCancelable(false);
            dialog.show();
            TextView tvAgreement = dialog.findViewById(R.id.tv_agreement);
            SpannableStringBuilder spannable = new SpannableStringBuilder();

            spannable.append("请您务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，包括但不限于：为了向您提供交易相关基本功能，我们会收集、使用必要的信息。你可阅读《用户协议》和《隐私政策》了解详细信息。如您同意，请点击“同意”接受我们的服务。");
            // The span bounds are fixed character offsets into the appended text. Changing that
            // text shifts which characters become links unless these numbers change with it.
            spannable.setSpan(new UserAgreementSpan(this), 70, 76, 0);
            spannable.setSpan(new PrivacyPolicySpan(this), 77, 83, 0);
            // LinkMovementMethod is what makes the clickable spans respond to taps.
            tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            tvAgreement.setText(spannable, TextView.BufferType.SPANNABLE);
            //设置点击后的高亮颜色
            tvAgreement.setHighlightColor(getColor(R.color.transparent));

            dialog.findViewById(R.id.btn_refuse).setOnClickListener(new ExitDialogListener(this,dialog));
            dialog.findViewById(R.id.btn_agree).setOnClickListener(new StartDialogClickListener( this,dialog));
        } else {
            //加载开屏广告
            loadSplashAd();
        }

    }



    /**
     * The completion callback is handed to both the load listener and the interaction listener, so
     * either one can end the splash and move on to MainActivity.
     */
    public final void loadSplashAd() {
        StartActivity activity = self;//activity实例
        FrameLayout frameLayout = startBinding.adContainer;// 放开屏广告的容器
        SplashCompletionCallback cb = new SplashCompletionCallback() {
            @Override
            public void onComplete() {
                Intent intent = new Intent(self,MainActivity.class);
                startActivity(intent);
                finish();
            }
        };
        //获取屏幕的宽度 宽高
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        float scale = activity.getResources().getDisplayMetrics().density;
        // Converts the width to dp and adds 0.5 without truncating. For example, 1080 px at
        // density 3 gives 360.5.
        float adWidth = (activity.getResources().getDisplayMetrics().widthPixels / (scale <= 0 ? 1 : scale) + 0.5f);
        int deviceWidth = activity.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        float height = activity.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        int statusBarHeight = 0;
        int resourceId = activity.getApplicationContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no status_bar_height dimen. The status bar
        // height then stays 0.
        if (resourceId > 0) {
            statusBarHeight = activity.getApplicationContext().getResources().getDimensionPixelSize(resourceId);
        }

        // The screen height plus the status bar height is used as the pixel height. It is
        // converted to dp for the express size and kept in pixels for the image size.
        int deviceHeight = (int) (height + statusBarHeight);
        float adHeight = DisplayUtils.pxToDp(activity, deviceHeight);

        // 创建AdSlot对象，用于配置广告请求
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID")
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .setImageAcceptedSize(deviceWidth, deviceHeight)
                .build();

        SplashInteractionListener splashInteractionListener = new SplashInteractionListener( activity, cb);
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The load request is given the 5000 ms splash timeout.
        ttAdNative.loadSplashAd(adSlot, new SplashLoadListener(cb, frameLayout, splashInteractionListener), SPLASH_AD_TIME_OUT);
    }
}
