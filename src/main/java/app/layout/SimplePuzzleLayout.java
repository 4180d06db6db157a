package app.layout;

import android.graphics.PointF;

import java.util.ArrayList;


/**
 * Every level is a single piece covering the whole i by i2 area. After the first, levels differ
 * only in the PieceResource attached.
 */
public final class SimplePuzzleLayout extends BaseLayout {
    public SimplePuzzleLayout(int i, int i2) {
        ArrayList arrayList;
        this.levelSets = new ArrayList();
        float f = (float) i;
        float f2 = (float) i2;
        arrayList = new ArrayList();
        // Corners run top-left, bottom-left, bottom-right, top-right. With i = 720 and i2 = 1280
        // they are (0,0), (0,1280), (720,1280), (720,0). This first piece goes through
        // LevelChain.addLevel with no PieceResource, unlike the ones after it.
        arrayList.add(new PointF[]{new PointF(0.0f * f, 0.0f * f2), new PointF(0.0f * f, f2 * 1.0f), new PointF(f * 1.0f, f2 * 1.0f), new PointF(f * 1.0f, 0.0f * f2)});
        arrayList = LevelChain.addLevel(arrayList, this.levelSets);
        arrayList.add(new PointF[]{new PointF(0.0f * f, 0.0f * f2), new PointF(0.0f * f, f2 * 1.0f), new PointF(f * 1.0f, f2 * 1.0f), new PointF(f * 1.0f, 0.0f * f2)});
        LevelSet baseLevel = new LevelSet(arrayList);
        // baseLevel is reassigned in every block, so each PieceResource must be added before the
        // next new LevelSet or it lands on the wrong level.
        baseLevel.levels.add(new PieceResource(0, 2131558571));

        // The finished level is passed to LevelChain.addLevelSet before the next is built, and the
        // next piece goes into the list it returns.
        arrayList = LevelChain.addLevelSet(this.levelSets, baseLevel);
        arrayList.add(new PointF[]{new PointF(0.0f * f, 0.0f * f2), new PointF(0.0f * f, f2 * 1.0f), new PointF(f * 1.0f, f2 * 1.0f), new PointF(f * 1.0f, 0.0f * f2)});
        baseLevel = new LevelSet(arrayList);
        baseLevel.levels.add(new PieceResource(0, 2131558573));

        arrayList = LevelChain.addLevelSet(this.levelSets, baseLevel);
        arrayList.add(new PointF[]{new PointF(0.0f * f, 0.0f * f2), new PointF(0.0f * f, f2 * 1.0f), new PointF(f * 1.0f, f2 * 1.0f), new PointF(f * 1.0f, 0.0f * f2)});
        baseLevel = new LevelSet(arrayList);
        baseLevel.levels.add(new PieceResource(0, 2131558574));

        arrayList = LevelChain.addLevelSet(this.levelSets, baseLevel);
        arrayList.add(new PointF[]{new PointF(0.0f * f, 0.0f * f2), new PointF(0.0f * f, f2 * 1.0f), new PointF(f * 1.0f, f2 * 1.0f), new PointF(f * 1.0f, 0.0f * f2)});
        baseLevel = new LevelSet(arrayList);
        baseLevel.levels.add(new PieceResource(0, 2131558579));

        arrayList = LevelChain.addLevelSet(this.levelSets, baseLevel);
        arrayList.add(new PointF[]{new PointF(0.0f * f, 0.0f * f2), new PointF(0.0f * f, f2 * 1.0f), new PointF(f * 1.0f, f2 * 1.0f), new PointF(f * 1.0f, 0.0f * f2)});
        baseLevel = new LevelSet(arrayList);
        baseLevel.levels.add(new PieceResource(0, 2131558580));

        arrayList = LevelChain.addLevelSet(this.levelSets, baseLevel);
        arrayList.add(new PointF[]{new PointF(0.0f * f, 0.0f * f2), new PointF(0.0f * f, f2 * 1.0f), new PointF(f * 1.0f, f2 * 1.0f), new PointF(f * 1.0f, 0.0f * f2)});
        baseLevel = new LevelSet(arrayList);
        baseLevel.levels.add(new PieceResource(0, 2131558575));

        arrayList = LevelChain.addLevelSet(this.levelSets, baseLevel);
        arrayList.add(new PointF[]{new PointF(0.0f * f, 0.0f * f2), new PointF(0.0f * f, f2 * 1.0f), new PointF(f * 1.0f, f2 * 1.0f), new PointF(f * 1.0f, 0.0f * f2)});
        baseLevel = new LevelSet(arrayList);
        baseLevel.levels.add(new PieceResource(0, 2131558578));

        arrayList = LevelChain.addLevelSet(this.levelSets, baseLevel);
        arrayList.add(new PointF[]{new PointF(0.0f * f, 0.0f * f2), new PointF(0.0f * f, f2 * 1.0f), new PointF(f * 1.0f, f2 * 1.0f), new PointF(f * 1.0f, 0.0f * f2)});
        baseLevel = new LevelSet(arrayList);
        baseLevel.levels.add(new PieceResource(0, 2131558577));

        arrayList = LevelChain.addLevelSet(this.levelSets, baseLevel);
        arrayList.add(new PointF[]{new PointF(0.0f * f, 0.0f * f2), new PointF(0.0f * f, f2 * 1.0f), new PointF(f * 1.0f, f2 * 1.0f), new PointF(f * 1.0f, 0.0f * f2)});
        baseLevel = new LevelSet(arrayList);
        baseLevel.levels.add(new PieceResource(0, 2131558581));

        arrayList = LevelChain.addLevelSet(this.levelSets, baseLevel);
        arrayList.add(new PointF[]{new PointF(0.0f * f, 0.0f * f2), new PointF(0.0f * f, f2 * 1.0f), new PointF(f * 1.0f, f2 * 1.0f), new PointF(f * 1.0f, 0.0f * f2)});
        baseLevel = new LevelSet(arrayList);
        baseLevel.levels.add(new PieceResource(0, 2131558572));

        arrayList = LevelChain.addLevelSet(this.levelSets, baseLevel);
        arrayList.add(new PointF[]{new PointF(0.0f * f, 0.0f * f2), new PointF(0.0f * f, f2 * 1.0f), new PointF(f * 1.0f, f2 * 1.0f), new PointF(f * 1.0f, 0.0f * f2)});
        baseLevel = new LevelSet(arrayList);
        baseLevel.levels.add(new PieceResource(0, 2131558584));
        // The last level is added here directly rather than through LevelChain.addLevelSet. Without
        // this line it would be lost.
        this.levelSets.add(baseLevel);
    }
}
