package com.valsanor.splicingpicture.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import com.valsanor.splicingpicture.customView.ImageFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import app.image.StoragePaths;
import filters.BlendModeFilter;
import filters.CompositeFilter;
import filters.ExposureFilter;
import filters.HazeFilter;
import filters.PosterizeFilter;

/** The filter spec: one stage per comma entry, codes case-insensitive, arguments after spaces. */
@RunWith(RobolectricTestRunner.class)
public class FilterInfoTest {

  static ImageFilter build(String spec, String assetDir) {
    FilterInfo info = new FilterInfo();
    info.filterSpec = spec;
    info.assetDir = assetDir;
    return info.getFilter();
  }

  @Test
  public void unknownCodesAndBadNumbersKeepDefaults() {
    // The four entries give four stages: "Zz" is no code and becomes a base ImageFilter, "e abc"
    // keeps exposure 0, "D x" keeps one colour level, and "ha 0.4 0.1" parses both haze arguments.
    CompositeFilter chain = (CompositeFilter) build("Zz 3,e abc,D x,ha 0.4 0.1", null);
    assertEquals(ImageFilter.class, chain.filters.get(0).getClass());
    assertEquals(0f, ((ExposureFilter) chain.filters.get(1)).exposure, 0f);
    assertEquals(1, ((PosterizeFilter) chain.filters.get(2)).colorLevels);
    assertEquals(0.4f, ((HazeFilter) chain.filters.get(3)).distance, 0f);
    assertEquals(0.1f, ((HazeFilter) chain.filters.get(3)).slope, 0f);
    // An empty spec yields a single plain ImageFilter, not a composite.
    assertEquals(ImageFilter.class, build("", null).getClass());
  }

  @Test
  public void secondImagesComeFromAssetsOrThePackageFolder() throws Exception {
    BlendModeFilter fromAssets = (BlendModeFilter) build("Bs assets://filter/blend.png", null);
    // Code "Bs" selects blend mode 3, and the 64-pixel width shows the bundled asset was decoded.
    assertEquals(3, fromAssets.mode);
    assertEquals(64, fromAssets.bitmap.getWidth());

    // An 8 by 4 PNG is written into FILTER_DIR/pack so that "L1 over.png" with assetDir "pack" can
    // resolve the plain name; a width of 8 proves that file was loaded.
    File folder = new File(StoragePaths.FILTER_DIR, "pack");
    folder.mkdirs();
    FileOutputStream out = new FileOutputStream(new File(folder, "over.png"));
    Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    out.close();
    BlendModeFilter fromFolder = (BlendModeFilter) build("L1 over.png", "pack");
    // Code "L1" selects blend mode 2.
    assertEquals(2, fromFolder.mode);
    assertEquals(8, fromFolder.bitmap.getWidth());
    // a plain name without a package folder has nowhere to come from
    assertNull(((BlendModeFilter) build("Bd over.png", null)).bitmap);
  }

  @Test
  public void boBlendsTheSecondImageInOverlayMode() {
    BlendModeFilter overlay = (BlendModeFilter) build("Bo assets://filter/blend.png", null);
    // Code "Bo" selects blend mode 4, with the same asset as the "Bs" case.
    assertEquals(4, overlay.mode);
    assertEquals(64, overlay.bitmap.getWidth());
  }
}
