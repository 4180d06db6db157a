/*
 * UCrop's crop screen with one addition: after the library's own setup in onCreate, the status bar
 * is made immersive with dark text and icons.
 */
package com.valsanor.splicingpicture.activity;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.yalantis.ucrop.UCropActivity;

public class CropActivity extends UCropActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
//        设置沉浸式
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }
}
