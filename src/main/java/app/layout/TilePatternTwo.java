/*
 * Builds, in its constructor, an ordered chain of two-polygon levels whose corners are fixed
 * fractions of the given width and height. Each list is filled and handed to LevelChain, either
 * through addLevel or by being wrapped in a LevelSet and passed through addLevelSet. Each call
 * returns the list the next pair of polygons goes into. Some LevelSets first receive PieceResource
 * entries, which pair an int with a mask image from R.mipmap, and a selectIndex(1) call. The final
 * list is added to levelSets directly as a LevelSet.
 */
package app.layout;

import android.graphics.PointF;

import java.util.ArrayList;

import com.valsanor.splicingpicture.R;


/**
 * Level sets whose polygons have corners given as fractions of the width and height.
 */
public final class TilePatternTwo extends BaseLayout {
    /**
     * Corners are computed once from width and height as floats. For width 800 and height 600, the
     * corner (0.6f * w, 1.0f * h) becomes (480, 600).
     */
    public TilePatternTwo(int width, int height) {
        // levelSets is assigned first because every LevelChain call below receives it.
        this.levelSets = new ArrayList();
        ArrayList<PointF[]> vertexList = new ArrayList<>();
        float w = (float) width;
        float h = (float) height;
        // Left and right halves split at w/2. The two corner lists start at different corners, but
        // both trace the shared edge at x = w/2.
        vertexList.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.5f * w, 1.0f * h), new PointF(0.5f * w, 0.0f * h), new PointF(0.0f * w, 0.0f * h)});
        vertexList.add(new PointF[]{new PointF(0.5f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(0.5f * w, 1.0f * h)});
        ArrayList<PointF[]> vertexList2 = LevelChain.addLevel(vertexList, this.levelSets);
        // Two halves split at h/2, each spanning the full width.
        vertexList2.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.5f * h), new PointF(1.0f * w, 0.5f * h), new PointF(1.0f * w, 1.0f * h)});
        vertexList2.add(new PointF[]{new PointF(0.0f * w, 0.5f * h), new PointF(0.0f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 0.5f * h)});
        ArrayList<PointF[]> vertexList3 = LevelChain.addLevel(vertexList2, this.levelSets);
        // Columns from 0 to 0.6w and from 0.4w to w overlap in the band 0.4w to 0.6w. For w = 1000
        // the overlap is x 400 to 600.
        vertexList3.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.6f * w, 1.0f * h), new PointF(0.6f * w, 0.0f * h), new PointF(0.0f * w, 0.0f * h)});
        vertexList3.add(new PointF[]{new PointF(0.4f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(0.4f * w, 1.0f * h)});
        LevelSet levelSet = new LevelSet(vertexList3);
        // Both polygons get the same octagon mask. The ints 0 and 1 are also the positions of the
        // two polygons in vertexList3.
        levelSet.pieceResources.add(new PieceResource(0, R.mipmap.mask_octagon));
        levelSet.pieceResources.add(new PieceResource(1, R.mipmap.mask_octagon));
        // Position 1 is the second column, from 0.4w to w.
        levelSet.selectIndex(1);
        ArrayList<PointF[]> vertexList4 = LevelChain.addLevelSet(this.levelSets, levelSet);
        // The full frame plus a square inset by 0.13 on each side; w = 1000 puts the inset from
        // 130 to 870. The inset square sits at position 1, the index that both the PieceResource
        // and selectIndex below use.
        vertexList4.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 1.0f * h)});
        vertexList4.add(new PointF[]{new PointF(0.13f * w, 0.13f * h), new PointF(0.13f * w, 0.87f * h), new PointF(0.87f * w, 0.87f * h), new PointF(0.87f * w, 0.13f * h)});
        LevelSet levelSet2 = new LevelSet(vertexList4);
        levelSet2.pieceResources.add(new PieceResource(1, R.mipmap.mask_octagon));
        levelSet2.selectIndex(1);
        ArrayList<PointF[]> vertexList5 = LevelChain.addLevelSet(this.levelSets, levelSet2);
        // The frame is split at about h/3 into a piece about 2h/3 tall and one about h/3 tall.
        vertexList5.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.3333333f * h), new PointF(1.0f * w, 0.3333333f * h), new PointF(1.0f * w, 1.0f * h)});
        vertexList5.add(new PointF[]{new PointF(0.0f * w, 0.3333333f * h), new PointF(0.0f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 0.3333333f * h)});
        ArrayList<PointF[]> vertexList6 = LevelChain.addLevel(vertexList5, this.levelSets);
        // The frame-plus-0.13-inset pair again, this time with the triangle mask on position 1.
        vertexList6.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 1.0f * h)});
        vertexList6.add(new PointF[]{new PointF(0.13f * w, 0.13f * h), new PointF(0.13f * w, 0.87f * h), new PointF(0.87f * w, 0.87f * h), new PointF(0.87f * w, 0.13f * h)});
        LevelSet levelSet3 = new LevelSet(vertexList6);
        levelSet3.pieceResources.add(new PieceResource(1, R.mipmap.mask_triangle));
        levelSet3.selectIndex(1);
        ArrayList<PointF[]> vertexList7 = LevelChain.addLevelSet(this.levelSets, levelSet3);
        // This is a zigzag seam: y alternates between 0.5833h and 0.41667h at x steps of about
        // w/6, from x = 0 to x = width. width * 1 is an int product widened to float, so it gives
        // the same value as 1.0f * w.
        vertexList7.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.5833f * h), new PointF(0.1667f * w, 0.41667f * h), new PointF(0.333f * w, 0.5833f * h), new PointF(0.5f * w, 0.41667f * h), new PointF(0.6667f * w, 0.5833f * h), new PointF(0.8333f * w, 0.41667f * h), new PointF(width * 1, 0.5833f * h), new PointF(width * 1, height * 1)});
        // The second polygon walks the same seam points in reverse so that the two nine-corner
        // polygons meet along the zigzag. width * 0 and height * 0 are simply 0.
        vertexList7.add(new PointF[]{new PointF(width * 0, 0.5833f * h), new PointF(width * 0, height * 0), new PointF(width * 1, height * 0), new PointF(width * 1, 0.5833f * h), new PointF(0.8333f * w, 0.41667f * h), new PointF(0.6667f * w, 0.5833f * h), new PointF(0.5f * w, 0.41667f * h), new PointF(0.333f * w, 0.5833f * h), new PointF(0.1667f * w, 0.41667f * h)});
        ArrayList<PointF[]> vertexList8 = LevelChain.addLevel(vertexList7, this.levelSets);
        // The frame and 0.13 inset pair, with the star mask on position 1.
        vertexList8.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 1.0f * h)});
        vertexList8.add(new PointF[]{new PointF(0.13f * w, 0.13f * h), new PointF(0.13f * w, 0.87f * h), new PointF(0.87f * w, 0.87f * h), new PointF(0.87f * w, 0.13f * h)});
        LevelSet levelSet4 = new LevelSet(vertexList8);
        levelSet4.pieceResources.add(new PieceResource(1, R.mipmap.mask_star));
        levelSet4.selectIndex(1);
        ArrayList<PointF[]> vertexList9 = LevelChain.addLevelSet(this.levelSets, levelSet4);
        // This is a slanted split whose shared edge runs from (0, h/2) to (w, h/3). For 600 by 600
        // that is from (0, 300) to (600, about 200).
        vertexList9.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.5f * h), new PointF(1.0f * w, 0.3333333f * h), new PointF(1.0f * w, 1.0f * h)});
        vertexList9.add(new PointF[]{new PointF(0.0f * w, 0.5f * h), new PointF(0.0f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 0.3333333f * h)});
        ArrayList<PointF[]> vertexList10 = LevelChain.addLevel(vertexList9, this.levelSets);
        // A straight split at about 2h/3.
        vertexList10.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.6666667f * h), new PointF(1.0f * w, 0.6666667f * h), new PointF(1.0f * w, 1.0f * h)});
        vertexList10.add(new PointF[]{new PointF(0.0f * w, 0.6666667f * h), new PointF(0.0f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 0.6666667f * h)});
        ArrayList<PointF[]> vertexList11 = LevelChain.addLevel(vertexList10, this.levelSets);
        // The slant runs the other way here, from (0, h/3) to (w, 2h/3).
        vertexList11.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.3333333f * h), new PointF(1.0f * w, 0.6666667f * h), new PointF(1.0f * w, 1.0f * h)});
        vertexList11.add(new PointF[]{new PointF(0.0f * w, 0.3333333f * h), new PointF(0.0f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 0.6666667f * h)});
        ArrayList<PointF[]> vertexList12 = LevelChain.addLevel(vertexList11, this.levelSets);
        // The frame plus a small square from 0.6 to about 0.9333 on both axes, roughly one third
        // of each side; w = 900 gives x 540 to 840. No PieceResource is added, unlike the earlier
        // frame-plus-inset sets.
        vertexList12.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 1.0f * h)});
        vertexList12.add(new PointF[]{new PointF(0.6f * w, 0.6f * h), new PointF(0.6f * w, 0.9333333f * h), new PointF(0.9333333f * w, 0.9333333f * h), new PointF(0.9333333f * w, 0.6f * h)});
        LevelSet levelSet5 = new LevelSet(vertexList12);
        levelSet5.selectIndex(1);
        ArrayList<PointF[]> vertexList13 = LevelChain.addLevelSet(this.levelSets, levelSet5);
        // A vertical split at about w/3.
        vertexList13.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.0f * h), new PointF(0.3333333f * w, 0.0f * h), new PointF(0.3333333f * w, 1.0f * h)});
        vertexList13.add(new PointF[]{new PointF(0.3333333f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(0.3333333f * w, 1.0f * h)});
        ArrayList<PointF[]> vertexList14 = LevelChain.addLevel(vertexList13, this.levelSets);
        // A slanted split whose shared edge runs from (w/3, 0) to (2w/3, h).
        vertexList14.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.0f * h), new PointF(0.3333333f * w, 0.0f * h), new PointF(0.6666667f * w, 1.0f * h)});
        vertexList14.add(new PointF[]{new PointF(0.3333333f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(0.6666667f * w, 1.0f * h)});
        ArrayList<PointF[]> vertexList15 = LevelChain.addLevel(vertexList14, this.levelSets);
        // A vertical split at about 2w/3.
        vertexList15.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.0f * h), new PointF(0.6666667f * w, 0.0f * h), new PointF(0.6666667f * w, 1.0f * h)});
        vertexList15.add(new PointF[]{new PointF(0.6666667f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(0.6666667f * w, 1.0f * h)});
        ArrayList<PointF[]> vertexList16 = LevelChain.addLevel(vertexList15, this.levelSets);
        // The slant of vertexList14 mirrored: the shared edge runs from (2w/3, 0) to (w/3, h).
        vertexList16.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.0f * h), new PointF(0.6666667f * w, 0.0f * h), new PointF(0.3333333f * w, 1.0f * h)});
        vertexList16.add(new PointF[]{new PointF(0.6666667f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(0.3333333f * w, 1.0f * h)});
        // The final list is wrapped in a LevelSet and added straight to levelSets rather than
        // passed to LevelChain.
        this.levelSets.add(new LevelSet(vertexList16));
    }
}
