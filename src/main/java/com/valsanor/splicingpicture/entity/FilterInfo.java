/*
 * Parses a comma-separated filter spec into a chain of image filter objects and keeps the built
 * chain on the item. getFilter splits filterSpec into entries and turns each entry into a code
 * plus arguments, caching that parse per entry text in filterCache. It then builds and configures
 * one filter per entry and wraps two or more in a CompositeFilter. Blend entries also load a
 * second-input bitmap, either from the app's assets or from the assetDir folder under
 * StoragePaths.FILTER_DIR. FilterInfo does not override ItemInfo's parcelling, so none of its own
 * fields go into a Parcel.
 */
package com.valsanor.splicingpicture.entity;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.valsanor.splicingpicture.ProxyApplication;
import com.valsanor.splicingpicture.customView.ImageFilter;
import com.valsanor.splicingpicture.customView.IntUniformSetter;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import filters.AdjustFilter;
import filters.AlphaBlendFilter;
import filters.BlendModeFilter;
import filters.BlurUpdateTask;
import filters.ColorMatrixFilter;
import filters.CompositeFilter;
import filters.ExposureFilter;
import filters.GrayscaleFilter;
import filters.HazeFilter;
import filters.KernelFilter;
import filters.PosterizeFilter;
import filters.SketchFilter;
import filters.StyleFilter;
import filters.ToneCurveFilter;
import filters.ToneFilter;
import filters.TwoInputFilter;
import filters.VignetteFilter;

import app.image.StoragePaths;

/**
 * 滤镜
 */
@SuppressLint("DefaultLocale")
public class FilterInfo extends ItemInfo {
    public String assetDir;

    /**
     * Comma-separated entries, each a case-insensitive code followed by space-separated arguments,
     * for example "H 90,Sat 1.2,G".
     */
    public String filterSpec;

    /**
     * Entries split from filterSpec. This is filled only while it is null, so after the first
     * build it keeps the old split even if filterSpec changes, unless it is cleared as well.
     */
    public String[] filterTokens;

    /**
     * 缓存
     */
    public HashMap filterCache = new HashMap();

    /**
     * Built result that getFilter returns and reuses; setting it to null forces the next getFilter
     * call to rebuild.
     */
    public ImageFilter filter;

    /**
     * Builds one filter per comma entry and combines them. A missing or unparsable argument is
     * logged and that filter keeps its defaults; an unknown code or blank entry becomes a
     * pass-through ImageFilter, so the chain always has one stage per entry.
     */
    public final ImageFilter getFilter() {
        // Rebuilds only when there is no filter or the current one has initialized set to false;
        // otherwise the same instance is returned without touching the spec.
        if (filter == null || !filter.initialized) {
            // A null or empty spec yields a plain ImageFilter.
            if (filterSpec == null || filterSpec.length() < 1) {
                filter = new ImageFilter();
            } else {
                if (filterTokens == null) {
                    // String.split drops trailing empty strings, so "G," gives one entry and ","
                    // gives none, which ends in the no-stage branch at the bottom. An empty middle
                    // entry, as in "G,,E", is kept and becomes its own stage.
                    filterTokens = filterSpec.split(",");
                }
                // Stages are added in the order the entries appear in the spec, which is the order
                // they are combined in below.
                ArrayList<ImageFilter> stages = new ArrayList<ImageFilter>();//滤镜集合
                if (filterTokens != null) {
                    for (String token : filterTokens) {
                        // filterCache maps each raw entry text, surrounding spaces included, to
                        // its parsed argument list, so a repeated entry or a rebuild skips the
                        // splitting. "E 1" and " E 1" are therefore cached separately.
                        ArrayList<String> argTokens = (ArrayList<String>) filterCache.get(token);
                        if (argTokens == null) {
                            // Splits on single spaces only. Runs of spaces leave empty pieces that
                            // the loop below drops, so "E  0.5" becomes [E, 0.5]. A tab inside an
                            // entry is not a separator and stays part of the piece.
                            String[] pieces = token.trim().split("\\ ");
                            argTokens = new ArrayList<String>();
                            if (pieces != null && pieces.length > 0) {
                                for (String piece : pieces) {
                                    if (piece.trim().length() > 0) {
                                        argTokens.add(piece.trim());
                                    }
                                }
                            }
                            // An entry that yields no pieces still gets an empty list cached, so
                            // it is not re-split on the next build.
                            filterCache.put(token, argTokens);
                        }
                        ImageFilter filterTmp = null;
                        // An empty argument list leaves filterTmp null and ends up as a
                        // ImageFilter.
                        if (argTokens.size() > 0) {
                            // Codes compare exactly apart from case, so "sk" selects the sketch
                            // branch and never the S branch. The first token is always the code
                            // and later tokens are its positional arguments.
                            if (argTokens.get(0).equalsIgnoreCase("H")) {
                                filterTmp = new AdjustFilter(0);
                                if (argTokens.size() > 1) {
                                    try {
                                        ((AdjustFilter) filterTmp).degrees = Float.parseFloat(argTokens.get(1));
                                        // The hue angle is reduced modulo 360 and converted to
                                        // radians before being sent to the shader, while degrees
                                        // keeps the raw number. For example, 450 becomes 90 and
                                        // then about 1.5708. Java's % keeps the sign, so -90 gives
                                        // about -1.5708.
                                        float degree = ((AdjustFilter) filterTmp).degrees % 360 * (float) Math.PI / 180;
                                        ((AdjustFilter) filterTmp).setFloat(((AdjustFilter) filterTmp).valueLocation, degree);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (argTokens.get(0).equalsIgnoreCase("S")) {
                                // ToneFilter in mode 0 takes only a level; the M code below uses
                                // mode 1 and can also set a colour.
                                filterTmp = new ToneFilter(0);
                                if (argTokens.size() > 1) {
                                    try {
                                        ((ToneFilter) filterTmp).setLevel(Float.parseFloat
                                                (argTokens.get(1)));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (argTokens.get(0).equalsIgnoreCase("E")) {
                                // The exposure amount is passed through as parsed, with no range
                                // check in this method.
                                filterTmp = new ExposureFilter();
                                if (argTokens.size() > 1) {
                                    try {
                                        ((ExposureFilter) filterTmp)
                                                .setExposure(Float.parseFloat(argTokens
                                                        .get(1)));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (argTokens.get(0).equalsIgnoreCase("Sk")) {
                                // The level goes to the sketch filter's inner toneFilter rather
                                // than to the sketch filter itself.
                                filterTmp = new SketchFilter();
                                if (argTokens.size() > 1) {
                                    try {
                                        ((SketchFilter) filterTmp).toneFilter.setLevel(Float
                                                .parseFloat(argTokens.get(1)));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (argTokens.get(0).equalsIgnoreCase("K")) {
                                // Kernel size must be a whole number: Integer.parseInt rejects
                                // "3.0", which is logged and leaves the default size. Unlike the
                                // float uniforms set directly elsewhere here, the size is queued
                                // through runOnDraw with an IntUniformSetter.
                                filterTmp = new KernelFilter();
                                if (argTokens.size() > 1) {
                                    try {
                                        ((KernelFilter) filterTmp).kernelSize = Integer.parseInt(argTokens.get(1));
                                        ((KernelFilter) filterTmp).runOnDraw(new IntUniformSetter(((KernelFilter) filterTmp).kernelSizeLocation, ((KernelFilter) filterTmp).kernelSize));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (argTokens.get(0).equalsIgnoreCase("D")) {
                                if (argTokens.size() > 1) {
                                    try {
                                        // Posterize level count. A missing or non-integer argument
                                        // falls back to 1, in the catch and in the else branch
                                        // alike.
                                        int levels = Integer.parseInt(argTokens.get(1));
                                        filterTmp = new PosterizeFilter(levels);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        filterTmp = new PosterizeFilter(1);
                                    }
                                } else {
                                    filterTmp = new PosterizeFilter(1);
                                }
                            } else if (argTokens.get(0).equalsIgnoreCase("St")) {
                                // Up to five optional arguments in fixed positions: contrast,
                                // brightness, blur size, vignette start and vignette end. Each is
                                // parsed in its own try, so a bad value skips only itself and the
                                // later ones still apply. None of them is read unless the contrast
                                // slot exists.
                                filterTmp = new StyleFilter();
                                if (argTokens.size() > 1) {
                                    try {
                                        ((StyleFilter) filterTmp).adjustFilter.contrast = Float.parseFloat(argTokens.get(1));
                                        ((StyleFilter) filterTmp).adjustFilter.setFloat(((StyleFilter) filterTmp).adjustFilter.contrastLocation, ((StyleFilter) filterTmp).adjustFilter.contrast);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (argTokens.size() > 2) {
                                        try {
                                            ((StyleFilter) filterTmp).adjustFilter.brightness = Float.parseFloat(argTokens.get(2));
                                            ((StyleFilter) filterTmp).adjustFilter.setFloat(((StyleFilter) filterTmp).adjustFilter.brightnessLocation, ((StyleFilter) filterTmp).adjustFilter.brightness);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Blur size is stored on the inner blurFilter and applied
                                    // through a BlurUpdateTask queued with runOnDraw, not set as a
                                    // uniform here.
                                    if (argTokens.size() > 3) {
                                        try {
                                            ((StyleFilter) filterTmp).blurFilter.blurSize = Float.parseFloat(argTokens.get(3));
                                            ((StyleFilter) filterTmp).blurFilter.runOnDraw(new BlurUpdateTask(((StyleFilter) filterTmp).blurFilter));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Either vignette bound turns vignetteEnabled on by itself,
                                    // and the other bound keeps its default. For example, "St 1 0
                                    // 0 0.3" sets only the start.
                                    if (argTokens.size() > 4) {
                                        try {
                                            ((StyleFilter) filterTmp).adjustFilter.vignetteStart = Float.parseFloat(argTokens.get(4));
                                            ((StyleFilter) filterTmp).adjustFilter.vignetteEnabled = true;
                                            ((StyleFilter) filterTmp).adjustFilter.setFloat(((StyleFilter) filterTmp).adjustFilter.vignetteStartLocation, ((StyleFilter) filterTmp).adjustFilter.vignetteStart);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (argTokens.size() > 5) {
                                        try {
                                            ((StyleFilter) filterTmp).adjustFilter.vignetteEnd = Float.parseFloat(argTokens.get(5));
                                            ((StyleFilter) filterTmp).adjustFilter.vignetteEnabled = true;
                                            ((StyleFilter) filterTmp).adjustFilter.setFloat(((StyleFilter) filterTmp).adjustFilter.vignetteEndLocation, ((StyleFilter) filterTmp).adjustFilter.vignetteEnd);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else if (argTokens.get(0).equalsIgnoreCase("Ha")) {
                                // Distance comes first, then an optional slope. The slope is read
                                // only when a distance token exists, and it is sent straight to
                                // the shader without being kept in a field.
                                filterTmp = new HazeFilter();
                                if (argTokens.size() > 1) {
                                    try {
                                        ((HazeFilter) filterTmp).distance = Float
                                                .parseFloat(argTokens.get(1));
                                        filterTmp.setFloat(((HazeFilter) filterTmp).distanceLocation, ((HazeFilter) filterTmp).distance);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (argTokens.size() > 2) {
                                        try {
                                            filterTmp.setFloat(((HazeFilter) filterTmp).slopeLocation,
                                                    Float.parseFloat(argTokens.get(2)));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else if (argTokens.get(0).equalsIgnoreCase("Sat")) {
                                // AdjustFilter mode 2 keeps the value in the degrees field and
                                // sends it raw, with none of the modulo or radian step that H
                                // applies. For example, "Sat 1.5" sends 1.5.
                                filterTmp = new AdjustFilter(2);
                                if (argTokens.size() > 1) {
                                    try {
                                        final float value = Float
                                                .parseFloat(argTokens.get(1));
                                        filterTmp.setFloat(
                                                ((AdjustFilter) filterTmp).valueLocation,
                                                ((AdjustFilter) filterTmp).degrees = value);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (argTokens.get(0).equalsIgnoreCase("M")) {
                                filterTmp = new ToneFilter(1);
                                if (argTokens.size() > 1) {
                                    try {
                                        ((ToneFilter) filterTmp).setLevel(Float
                                                .parseFloat(argTokens.get(1)));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The colour needs three more numbers after the level: hue, min
                                // and max at positions 2 to 4. With only one or two of them, get
                                // throws and the exception is logged. The colour then keeps its
                                // default, while the level already set stays.
                                if (argTokens.size() > 2) {
                                    try {
                                        final float hue = Float
                                                .parseFloat(argTokens.get(2));
                                        final float min = Float
                                                .parseFloat(argTokens.get(3));
                                        final float max = Float
                                                .parseFloat(argTokens.get(4));
                                        ((ToneFilter) filterTmp).setFloatVec3(((ToneFilter) filterTmp).colorLocation,
                                                new float[]{
                                                        hue, min, max
                                                });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if (argTokens.get(0).equalsIgnoreCase("V")) {
                                // Defaults: centre (0.5, 0.5), black colour, brightness 0.25,
                                // feather 0.75.
                                PointF center = new PointF(0.5f, 0.5f);
                                final float[] color = new float[3];
                                float feather = 0.75f;
                                float bright = 0.25f;
                                // A single try covers all parsing, so the first failure stops the
                                // rest while values already parsed are kept. The centre needs both
                                // x and y, and the colour needs all three parts. "V 0.5 0.4 0 0 0
                                // 0.3 0.8" gives centre (0.5, 0.4), black, brightness 0.3 and
                                // feather 0.8. "V 0.5" throws on y and keeps every default.
                                try {
                                    if (argTokens.size() > 1) {
                                        center = new PointF(
                                                Float.parseFloat(argTokens.get(1)),
                                                Float.parseFloat(argTokens.get(2)));
                                    }
                                    if (argTokens.size() > 3) {
                                        color[0] = Float.parseFloat(argTokens.get(3));
                                        color[1] = Float.parseFloat(argTokens.get(4));
                                        color[2] = Float.parseFloat(argTokens.get(5));
                                    }
                                    if (argTokens.size() > 6) {
                                        bright = Float.parseFloat(argTokens.get(6));
                                    }
                                    if (argTokens.size() > 7) {
                                        feather = Float.parseFloat(argTokens.get(7));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                // The vignette is built after the try, so a V entry yields a
                                // vignette even when parsing failed. The constructor takes
                                // brightness before feather.
                                filterTmp = new VignetteFilter(center, color, bright, feather);
                            } else if (argTokens.get(0).equalsIgnoreCase("O")) {
                                // AdjustFilter mode 1 handles its value like Sat: the raw number
                                // goes into degrees and into the shader unchanged.
                                filterTmp = new AdjustFilter(1);
                                try {
                                    if (argTokens.size() > 1) {
                                        final float value = Float
                                                .parseFloat(argTokens.get(1));
                                        filterTmp.setFloat(((AdjustFilter) filterTmp).valueLocation, ((AdjustFilter) filterTmp).degrees = value);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (argTokens.get(0).equalsIgnoreCase("T")) {
                                filterTmp = new ToneCurveFilter();
                                if (argTokens.size() > 1) {
                                    if (argTokens.get(1).startsWith("assets://")) {
                                        final String file = argTokens.get(1)
                                                .substring("assets://".length());
                                        try {
                                            ((ToneCurveFilter) filterTmp)
                                                    .loadCurve(ProxyApplication.instance
                                                            .getAssets().open(file));
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // A plain path is opened with FileInputStream; a missing
                                        // file is logged and the curve stays at its default.
                                        String file = argTokens.get(1);
                                        try {
                                            ((ToneCurveFilter) filterTmp)
                                                    .loadCurve(new FileInputStream(file));
                                        } catch (FileNotFoundException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else if (argTokens.get(0).equalsIgnoreCase("C")) {
                                // C: exactly sixteen numbers read as four rows of four. Any
                                // missing or bad number leaves filterTmp null, so the entry
                                // becomes a ImageFilter.
                                try {
                                    // Only tokens 1 to 16 are read, so any tokens after the
                                    // sixteenth are ignored.
                                    filterTmp = new ColorMatrixFilter(new float[]{
                                            Float.parseFloat(argTokens
                                                    .get(1)),
                                            Float.parseFloat(argTokens
                                                    .get(2)),
                                            Float.parseFloat(argTokens
                                                    .get(3)),
                                            Float.parseFloat(argTokens
                                                    .get(4))
                                    }, new float[]{
                                            Float.parseFloat(argTokens
                                                    .get(5)),
                                            Float.parseFloat(argTokens
                                                    .get(6)),
                                            Float.parseFloat(argTokens
                                                    .get(7)),
                                            Float.parseFloat(argTokens
                                                    .get(8))
                                    }, new float[]{
                                            Float.parseFloat(argTokens
                                                    .get(9)),
                                            Float.parseFloat(argTokens
                                                    .get(10)),
                                            Float.parseFloat(argTokens
                                                    .get(11)),
                                            Float.parseFloat(argTokens
                                                    .get(12))
                                    }, new float[]{
                                            Float.parseFloat(argTokens
                                                    .get(13)),
                                            Float.parseFloat(argTokens
                                                    .get(14)),
                                            Float.parseFloat(argTokens
                                                    .get(15)),
                                            Float.parseFloat(argTokens
                                                    .get(16))
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (argTokens.get(0).equalsIgnoreCase("G")) {
                                // Grayscale takes no arguments, and any that are given are
                                // ignored.
                                filterTmp = new GrayscaleFilter();
                            } else if (argTokens.get(0).equalsIgnoreCase("L1") ||
                                    argTokens.get(0).equalsIgnoreCase("L2") ||
                                    argTokens.get(0).equalsIgnoreCase("Ba") ||
                                    argTokens.get(0).equalsIgnoreCase("Bs") ||
                                    argTokens.get(0).equalsIgnoreCase("Bd") ||
                                    argTokens.get(0).equalsIgnoreCase("Bo")) {
                                // Two-input blends. L1 maps to mode 2, L2 to mode 1, Bd to mode 0,
                                // Bo to mode 4, Ba to an alpha blend, and Bs reaches the final
                                // else and gets mode 3.
                                TwoInputFilter blendFilter;
                                if (argTokens.get(0).equalsIgnoreCase("L1")) {
                                    blendFilter = new BlendModeFilter(2);
                                } else if (argTokens.get(0).equalsIgnoreCase("L2")) {
                                    blendFilter = new BlendModeFilter(1);
                                } else if (argTokens.get(0).equalsIgnoreCase("Ba")) {
                                    // Ba reads its mix amount from the third token, after the
                                    // bitmap name. The value is stored in mix and sent to the
                                    // shader in the same expression.
                                    blendFilter = new AlphaBlendFilter();
                                    if (argTokens.size() > 2) {
                                        try {
                                            blendFilter
                                                    .setFloat(
                                                            ((AlphaBlendFilter) blendFilter).mixLocation,
                                                            ((AlphaBlendFilter) blendFilter).mix = Float
                                                                    .parseFloat(argTokens.get(2)));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if (argTokens.get(0).equalsIgnoreCase("Bd")) {
                                    blendFilter = new BlendModeFilter(0);
                                } else if (argTokens.get(0).equalsIgnoreCase("Bo")) {
                                    blendFilter = new BlendModeFilter(4);
                                } else {
                                    blendFilter = new BlendModeFilter(3);
                                }
                                // The second input is marked as a bitmap before any load, and
                                // stays marked even if the load below fails or is skipped.
                                blendFilter.useBitmap = true;
                                if (argTokens.size() > 1) {
                                    if (argTokens.get(1).startsWith("assets://")) {
                                        final String file = argTokens.get(1)
                                                .substring("assets://".length());
                                        // try-with-resources closes the asset stream once
                                        // decodeStream returns, whether decoding succeeded or
                                        // threw.
                                        try (InputStream in = ProxyApplication.instance
                                                .getAssets().open(file)) {
                                            blendFilter
                                                    .setBitmap(BitmapFactory
                                                            .decodeStream(in));
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    } else if (assetDir != null
                                            && assetDir.length() > 0) {
                                        try {
                                            // The path is joined as FILTER_DIR/assetDir/name. For
                                            // example, assetDir "warm" with "Bo overlay.png" gives
                                            // FILTER_DIR + "/warm/overlay.png".
                                            String file = StoragePaths.FILTER_DIR
                                                    .concat("/")
                                                    .concat(assetDir)
                                                    .concat("/")
                                                    .concat(argTokens.get(1));
                                            blendFilter
                                                    .setBitmap(BitmapFactory
                                                            .decodeFile(file));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                filterTmp = blendFilter;
                            }
                        }
                        if (filterTmp == null) {
                            filterTmp = new ImageFilter();
                        }
                        // Every entry adds exactly one stage here, so stage positions in the chain
                        // match entry positions in the spec.
                        stages.add(filterTmp);
                    }
                }
                // Several stages run in spec order inside a CompositeFilter. A single stage is
                // used directly; no stages yields a plain ImageFilter.
                if (stages.size() > 1) {
                    // "H 90,G" gives two stages wrapped in a CompositeFilter, while "G" alone
                    // returns the GrayscaleFilter itself.
                    filter = new CompositeFilter(stages);
                } else if (stages.size() > 0) {
                    filter = stages.get(0);
                } else {
                    filter = new ImageFilter();
                }
            }
        }
        return filter;
    }
}
