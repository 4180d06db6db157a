/*
 * Wraps a view's Context in a ContextThemeWrapper for the materialThemeOverlay resolved from the
 * view's attributes and style. It then reapplies any theme the layout set on the view, so that
 * theme's values win over the overlay.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlayHelper {

  public static final int []themeAttrs = {
    android.R.attr.theme,
    R.attr.theme
  };

  // 自定义的属性
  public static final int []overlayAttrs = {
    R.attr.materialThemeOverlay
  };

  // 用覆盖主题包装 Context
  public static Context wrapWithThemeOverlay(Context context,
                                             AttributeSet attrs,
                                             int defStyleAttr,
                                             int defStyleRes){
    // 读取自定义的属性
    int overlayId;
    // Index 0 is materialThemeOverlay; the result is 0 when the attribute is unset.
    TypedArray overlayArr = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
    overlayId = overlayArr.getResourceId(0,0);
    overlayArr.recycle();

    // 没有覆盖主题或已应用同一覆盖主题时直接返回
    boolean sameOverlay = context instanceof ContextThemeWrapper && ((ContextThemeWrapper)context).getThemeResId() == overlayId;
    // Returning early avoids stacking the same overlay twice when the context is already wrapped
    // with it.
    if (overlayId == 0 || sameOverlay) return context;

    ContextThemeWrapper themedContext = new ContextThemeWrapper(context, overlayId);

    TypedArray themeArr = context.obtainStyledAttributes(attrs, themeAttrs);
    // Index 0 is android:theme and index 1 is the app theme attribute, following the order of
    // themeAttrs.
    int themeRes = themeArr.getResourceId(0, 0);
    int fallbackThemeRes = themeArr.getResourceId(1, 0);
    themeArr.recycle();
    if(themeRes == 0){ // 当 theme not found,退到fallback
      themeRes = fallbackThemeRes;
    }

    // 应用theme
    if(themeRes != 0){
      // force=true lets the view's own theme override any overlay values it also defines.
      themedContext.getTheme().applyStyle(themeRes, true);
    }
    return themedContext;
  }
}
