/*
 * Holds one process-wide icon font. init must store a Context before getTypeface is called;
 * getTypeface loads fonts/iconfont.ttf from assets on first use and reuses that Typeface
 * afterwards.
 */
package com.syvolin.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

public class IconFontManager {
  /**
   * The nested holder creates INSTANCE when getInstance first touches it.
   */
  public static final class SingletonHolder {
    @SuppressLint("StaticFieldLeak")
    public static final IconFontManager INSTANCE = new IconFontManager();
  }

  public Typeface typeface;
  public Context appContext;

  public IconFontManager() {
    //construct function
  }

  public static IconFontManager getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public Typeface getTypeface() {
    if (appContext != null) {
      if (typeface == null) {
        AssetManager assetManager = appContext.getAssets();
        typeface = Typeface.createFromAsset(assetManager, "fonts/iconfont.ttf");
      }

      return typeface;
    } else {
      throw new RuntimeException("IconFontManager must be init first");
    }
  }

  /**
   * 初始化  context
   * @param context
   */
  public void init(Context context) {
    // Only the application context is kept, so the singleton does not hold on to an Activity
    // passed in.
    appContext = context.getApplicationContext();
  }
}
