package app.layout;

import android.graphics.PointF;

import java.util.ArrayList;

import com.valsanor.splicingpicture.R;


/**
 * Every level is a single piece covering the whole width by height area. After the first, levels
 * differ only in the PieceResource attached.
 */
public final class SimplePuzzleLayout extends BaseLayout {
    public SimplePuzzleLayout(int width, int height) {
        ArrayList pieces;
        this.levelSets = new ArrayList();
        float w = (float) width;
        float h = (float) height;
        pieces = new ArrayList();
        // Corners run top-left, bottom-left, bottom-right, top-right. At 720 by 1280
        // they are (0,0), (0,1280), (720,1280), (720,0). This first piece goes through
        // LevelChain.addLevel with no PieceResource, unlike the ones after it.
        pieces.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, h * 1.0f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, 0.0f * h)});
        pieces = LevelChain.addLevel(pieces, this.levelSets);
        pieces.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, h * 1.0f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, 0.0f * h)});
        LevelSet baseLevel = new LevelSet(pieces);
        // baseLevel is reassigned in every block, so each PieceResource must be added before the
        // next new LevelSet or it lands on the wrong level.
        baseLevel.pieceResources.add(new PieceResource(0, R.mipmap.mask_ellipse));

        // The finished level is passed to LevelChain.addLevelSet before the next is built, and the
        // next piece goes into the list it returns.
        pieces = LevelChain.addLevelSet(this.levelSets, baseLevel);
        pieces.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, h * 1.0f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, 0.0f * h)});
        baseLevel = new LevelSet(pieces);
        baseLevel.pieceResources.add(new PieceResource(0, R.mipmap.mask_triangle));

        pieces = LevelChain.addLevelSet(this.levelSets, baseLevel);
        pieces.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, h * 1.0f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, 0.0f * h)});
        baseLevel = new LevelSet(pieces);
        baseLevel.pieceResources.add(new PieceResource(0, R.mipmap.mask_triangle_down));

        pieces = LevelChain.addLevelSet(this.levelSets, baseLevel);
        pieces.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, h * 1.0f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, 0.0f * h)});
        baseLevel = new LevelSet(pieces);
        baseLevel.pieceResources.add(new PieceResource(0, R.mipmap.mask_pentagon));

        pieces = LevelChain.addLevelSet(this.levelSets, baseLevel);
        pieces.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, h * 1.0f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, 0.0f * h)});
        baseLevel = new LevelSet(pieces);
        baseLevel.pieceResources.add(new PieceResource(0, R.mipmap.mask_cross));

        pieces = LevelChain.addLevelSet(this.levelSets, baseLevel);
        pieces.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, h * 1.0f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, 0.0f * h)});
        baseLevel = new LevelSet(pieces);
        baseLevel.pieceResources.add(new PieceResource(0, R.mipmap.mask_hexagon));

        pieces = LevelChain.addLevelSet(this.levelSets, baseLevel);
        pieces.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, h * 1.0f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, 0.0f * h)});
        baseLevel = new LevelSet(pieces);
        baseLevel.pieceResources.add(new PieceResource(0, R.mipmap.mask_star));

        pieces = LevelChain.addLevelSet(this.levelSets, baseLevel);
        pieces.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, h * 1.0f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, 0.0f * h)});
        baseLevel = new LevelSet(pieces);
        baseLevel.pieceResources.add(new PieceResource(0, R.mipmap.mask_octagon));

        pieces = LevelChain.addLevelSet(this.levelSets, baseLevel);
        pieces.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, h * 1.0f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, 0.0f * h)});
        baseLevel = new LevelSet(pieces);
        baseLevel.pieceResources.add(new PieceResource(0, R.mipmap.mask_ring));

        pieces = LevelChain.addLevelSet(this.levelSets, baseLevel);
        pieces.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, h * 1.0f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, 0.0f * h)});
        baseLevel = new LevelSet(pieces);
        baseLevel.pieceResources.add(new PieceResource(0, R.mipmap.mask_diamond));

        pieces = LevelChain.addLevelSet(this.levelSets, baseLevel);
        pieces.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, h * 1.0f), new PointF(w * 1.0f, h * 1.0f), new PointF(w * 1.0f, 0.0f * h)});
        baseLevel = new LevelSet(pieces);
        baseLevel.pieceResources.add(new PieceResource(0, R.mipmap.mask_half));
        // The last level is added here directly rather than through LevelChain.addLevelSet. Without
        // this line it would be lost.
        this.levelSets.add(baseLevel);
    }
}
