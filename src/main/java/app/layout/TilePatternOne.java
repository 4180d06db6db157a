/*
 * Builds, in its constructor, the ordered list of level sets for a layout, where each level is a
 * list of polygons whose corners are fixed fractions of the given width and height. Each list is
 * filled, then handed to LevelChain, either directly through addLevel or after being wrapped in a
 * LevelSet through addLevelSet. The list each call returns is the one the next group of polygons
 * is added to, so groups follow one another in call order. Some LevelSets get selectIndex(2)
 * before they are handed over. The last list skips LevelChain and is added to levelSets as a
 * LevelSet. Corners are multiplied out once here, so they do not follow later changes in size.
 */
package app.layout;

import android.graphics.PointF;

import java.util.ArrayList;


/**
 * Level sets whose polygons have corners given as fractions of the width and height.
 */
public final class TilePatternOne extends BaseLayout {
    /**
     * Width and height are converted to float once, and every corner is a fraction times w or h.
     * For width 900 and height 600, the corner (0.5f * w, 1.0f * h) becomes (450, 600). Zero sizes
     * collapse every corner to (0, 0), and no size is checked.
     */
    public TilePatternOne(int width, int height) {
        // levelSets is assigned before anything else because every LevelChain call below receives it.
        this.levelSets = new ArrayList();
        // Only this first list is created here; every later list comes back from a LevelChain
        // call. Reordering the calls changes which list each group of polygons lands in.
        ArrayList<PointF[]> vertexList = new ArrayList<>();
        float w = (float) width;
        float h = (float) height;
        // Three vertical strips, each one third of the width and spanning the full height: middle,
        // left, then right. With w = 900 they cover x 300–600, 0–300 and 600–900, give or take
        // float rounding of 0.3333333f.
        vertexList.add(new PointF[]{new PointF(0.3333333f * w, 1.0f * h), new PointF(0.3333333f * w, 0.0f * h), new PointF(0.6666667f * w, 0.0f * h), new PointF(0.6666667f * w, 1.0f * h)});
        vertexList.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.3333333f * w, 1.0f * h), new PointF(0.3333333f * w, 0.0f * h), new PointF(0.0f * w, 0.0f * h)});
        vertexList.add(new PointF[]{new PointF(0.6666667f * w, 1.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(0.6666667f * w, 0.0f * h)});
        // addLevel receives the filled list together with levelSets, and its return value is the
        // list the next group goes into. vertexList is not touched again after this call.
        ArrayList<PointF[]> vertexList2 = LevelChain.addLevel(vertexList, this.levelSets);
        // The list holds two halves split at y = h/2, plus a rectangle inset by 0.2 on every side
        // that overlaps both halves. For 900 by 600, the inset rectangle runs from (180, 120) to
        // (720, 480).
        vertexList2.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, 0.5f * h), new PointF(1.0f * w, 0.5f * h), new PointF(1.0f * w, 0.0f * h)});
        vertexList2.add(new PointF[]{new PointF(0.0f * w, 0.5f * h), new PointF(0.0f * w, 1.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(1.0f * w, 0.5f * h)});
        vertexList2.add(new PointF[]{new PointF(0.2f * w, 0.2f * h), new PointF(0.2f * w, 0.8f * h), new PointF(0.8f * w, 0.8f * h), new PointF(0.8f * w, 0.2f * h)});
        LevelSet levelSet = new LevelSet(vertexList2);
        // 2 is the position, counting from zero, of the inset rectangle in vertexList2. It is the
        // only polygon in this list that touches no edge of the frame.
        levelSet.selectIndex(2);
        ArrayList<PointF[]> vertexList3 = LevelChain.addLevelSet(this.levelSets, levelSet);
        // There are two left pieces 0.58w wide, cut at h/2, and a right band from 0.42w to w
        // between 0.25h and 0.75h. The band overlaps the left pieces over x 0.42w to 0.58w, which
        // is 420 to 580 for w = 1000.
        vertexList3.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, 0.5f * h), new PointF(0.58f * w, 0.5f * h), new PointF(0.58f * w, 0.0f * h)});
        vertexList3.add(new PointF[]{new PointF(0.0f * w, 0.5f * h), new PointF(0.0f * w, 1.0f * h), new PointF(0.58f * w, 1.0f * h), new PointF(0.58f * w, 0.5f * h)});
        vertexList3.add(new PointF[]{new PointF(0.42f * w, 0.25f * h), new PointF(0.42f * w, 0.75f * h), new PointF(1.0f * w, 0.75f * h), new PointF(1.0f * w, 0.25f * h)});
        // Unlike the LevelSets around it, this one is passed on without a selectIndex call.
        LevelSet levelSet2 = new LevelSet(vertexList3);
        ArrayList<PointF[]> vertexList4 = LevelChain.addLevelSet(this.levelSets, levelSet2);
        // The list holds left and right halves, plus a diamond centred on (w/2, h/2). The
        // diamond's corners sit at the edge midpoints of the box from 0.25 to 0.75 on each axis.
        vertexList4.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, 1.0f * h), new PointF(0.5f * w, 1.0f * h), new PointF(0.5f * w, 0.0f * h)});
        vertexList4.add(new PointF[]{new PointF(0.5f * w, 0.0f * h), new PointF(0.5f * w, 1.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(1.0f * w, 0.0f * h)});
        vertexList4.add(new PointF[]{new PointF(0.25f * w, 0.5f * h), new PointF(0.5f * w, 0.75f * h), new PointF(0.75f * w, 0.5f * h), new PointF(0.5f * w, 0.25f * h)});
        LevelSet levelSet3 = new LevelSet(vertexList4);
        // Position 2 is the diamond, the third polygon added to vertexList4.
        levelSet3.selectIndex(2);
        ArrayList<PointF[]> vertexList5 = LevelChain.addLevelSet(this.levelSets, levelSet3);
        // These are the same three polygons as vertexList2: halves cut at h/2, with the 0.2-inset
        // rectangle at position 2, which the selectIndex(2) below points at.
        vertexList5.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, 0.5f * h), new PointF(1.0f * w, 0.5f * h), new PointF(1.0f * w, 0.0f * h)});
        vertexList5.add(new PointF[]{new PointF(0.0f * w, 0.5f * h), new PointF(0.0f * w, 1.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(1.0f * w, 0.5f * h)});
        vertexList5.add(new PointF[]{new PointF(0.2f * w, 0.2f * h), new PointF(0.2f * w, 0.8f * h), new PointF(0.8f * w, 0.8f * h), new PointF(0.8f * w, 0.2f * h)});
        LevelSet levelSet4 = new LevelSet(vertexList5);
        levelSet4.selectIndex(2);
        ArrayList<PointF[]> vertexList6 = LevelChain.addLevelSet(this.levelSets, levelSet4);
        // The frame is split at x = w/2, and the left half is cut again at h/2. This gives one
        // half and two quarters that cover the frame without overlap.
        vertexList6.add(new PointF[]{new PointF(0.5f * w, 1.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(0.5f * w, 0.0f * h)});
        vertexList6.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.5f * w, 1.0f * h), new PointF(0.5f * w, 0.5f * h), new PointF(0.0f * w, 0.5f * h)});
        vertexList6.add(new PointF[]{new PointF(0.0f * w, 0.5f * h), new PointF(0.0f * w, 0.0f * h), new PointF(0.5f * w, 0.0f * h), new PointF(0.5f * w, 0.5f * h)});
        // vertexList6 goes to addLevel without a LevelSet wrapper, so no selectIndex is applied to
        // it.
        ArrayList<PointF[]> vertexList7 = LevelChain.addLevel(vertexList6, this.levelSets);
        // Left and right halves with the 0.2-inset rectangle overlapping both; selectIndex(2)
        // below refers to that rectangle.
        vertexList7.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, 1.0f * h), new PointF(0.5f * w, 1.0f * h), new PointF(0.5f * w, 0.0f * h)});
        vertexList7.add(new PointF[]{new PointF(0.5f * w, 0.0f * h), new PointF(0.5f * w, 1.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(1.0f * w, 0.0f * h)});
        vertexList7.add(new PointF[]{new PointF(0.2f * w, 0.2f * h), new PointF(0.2f * w, 0.8f * h), new PointF(0.8f * w, 0.8f * h), new PointF(0.8f * w, 0.2f * h)});
        LevelSet levelSet5 = new LevelSet(vertexList7);
        levelSet5.selectIndex(2);
        ArrayList<PointF[]> vertexList8 = LevelChain.addLevelSet(this.levelSets, levelSet5);
        // The frame is split at x = w/3 into a right piece two thirds wide and two left pieces w/3
        // wide, cut at h/2.
        vertexList8.add(new PointF[]{new PointF(0.3333333f * w, 1.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(0.3333333f * w, 0.0f * h)});
        vertexList8.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.3333333f * w, 1.0f * h), new PointF(0.3333333f * w, 0.5f * h), new PointF(0.0f * w, 0.5f * h)});
        vertexList8.add(new PointF[]{new PointF(0.0f * w, 0.5f * h), new PointF(0.0f * w, 0.0f * h), new PointF(0.3333333f * w, 0.0f * h), new PointF(0.3333333f * w, 0.5f * h)});
        ArrayList<PointF[]> vertexList9 = LevelChain.addLevel(vertexList8, this.levelSets);
        // This repeats the left/right halves plus 0.2-inset rectangle of vertexList7, with the
        // rectangle again at position 2.
        vertexList9.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, 1.0f * h), new PointF(0.5f * w, 1.0f * h), new PointF(0.5f * w, 0.0f * h)});
        vertexList9.add(new PointF[]{new PointF(0.5f * w, 0.0f * h), new PointF(0.5f * w, 1.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(1.0f * w, 0.0f * h)});
        vertexList9.add(new PointF[]{new PointF(0.2f * w, 0.2f * h), new PointF(0.2f * w, 0.8f * h), new PointF(0.8f * w, 0.8f * h), new PointF(0.8f * w, 0.2f * h)});
        LevelSet levelSet6 = new LevelSet(vertexList9);
        levelSet6.selectIndex(2);
        ArrayList<PointF[]> vertexList10 = LevelChain.addLevelSet(this.levelSets, levelSet6);
        // A right half sits next to a left half cut at 2h/3, so the two left pieces are unequal.
        // For h = 600 the cut lies near y = 400, giving one piece from 0 to 400 and one from 400
        // to 600.
        vertexList10.add(new PointF[]{new PointF(0.5f * w, 1.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(0.5f * w, 0.0f * h)});
        vertexList10.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.5f * w, 1.0f * h), new PointF(0.5f * w, 0.6666667f * h), new PointF(0.0f * w, 0.6666667f * h)});
        vertexList10.add(new PointF[]{new PointF(0.0f * w, 0.6666667f * h), new PointF(0.0f * w, 0.0f * h), new PointF(0.5f * w, 0.0f * h), new PointF(0.5f * w, 0.6666667f * h)});
        ArrayList<PointF[]> vertexList11 = LevelChain.addLevel(vertexList10, this.levelSets);
        // The halves are split at h/2. The inset rectangle is 0.2 in from the x edges but 0.25 in
        // from the y edges, unlike the even 0.2 inset used earlier.
        vertexList11.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, 0.5f * h), new PointF(1.0f * w, 0.5f * h), new PointF(1.0f * w, 0.0f * h)});
        vertexList11.add(new PointF[]{new PointF(0.0f * w, 0.5f * h), new PointF(0.0f * w, 1.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(1.0f * w, 0.5f * h)});
        vertexList11.add(new PointF[]{new PointF(0.2f * w, 0.25f * h), new PointF(0.2f * w, 0.75f * h), new PointF(0.8f * w, 0.75f * h), new PointF(0.8f * w, 0.25f * h)});
        LevelSet levelSet7 = new LevelSet(vertexList11);
        levelSet7.selectIndex(2);
        ArrayList<PointF[]> vertexList12 = LevelChain.addLevelSet(this.levelSets, levelSet7);
        // The frame is split at x = 2w/3 into a right strip one third wide and two left pieces cut
        // at h/2.
        vertexList12.add(new PointF[]{new PointF(0.6666667f * w, 1.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(0.6666667f * w, 0.0f * h)});
        vertexList12.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.6666667f * w, 1.0f * h), new PointF(0.6666667f * w, 0.5f * h), new PointF(0.0f * w, 0.5f * h)});
        vertexList12.add(new PointF[]{new PointF(0.0f * w, 0.5f * h), new PointF(0.0f * w, 0.0f * h), new PointF(0.6666667f * w, 0.0f * h), new PointF(0.6666667f * w, 0.5f * h)});
        ArrayList<PointF[]> vertexList13 = LevelChain.addLevel(vertexList12, this.levelSets);
        // A full-height left half comes first in the list, followed by the two quarters of the
        // right half cut at h/2.
        vertexList13.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.5f * w, 1.0f * h), new PointF(0.5f * w, 0.0f * h), new PointF(0.0f * w, 0.0f * h)});
        vertexList13.add(new PointF[]{new PointF(0.5f * w, 0.0f * h), new PointF(0.5f * w, 0.5f * h), new PointF(1.0f * w, 0.5f * h), new PointF(1.0f * w, 0.0f * h)});
        vertexList13.add(new PointF[]{new PointF(0.5f * w, 0.5f * h), new PointF(0.5f * w, 1.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(1.0f * w, 0.5f * h)});
        ArrayList<PointF[]> vertexList14 = LevelChain.addLevel(vertexList13, this.levelSets);
        // Left and right halves with the 0.2 by 0.25 inset rectangle of vertexList11;
        // selectIndex(2) below picks that rectangle.
        vertexList14.add(new PointF[]{new PointF(0.0f * w, 0.0f * h), new PointF(0.0f * w, 1.0f * h), new PointF(0.5f * w, 1.0f * h), new PointF(0.5f * w, 0.0f * h)});
        vertexList14.add(new PointF[]{new PointF(0.5f * w, 0.0f * h), new PointF(0.5f * w, 1.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(1.0f * w, 0.0f * h)});
        vertexList14.add(new PointF[]{new PointF(0.2f * w, 0.25f * h), new PointF(0.2f * w, 0.75f * h), new PointF(0.8f * w, 0.75f * h), new PointF(0.8f * w, 0.25f * h)});
        LevelSet levelSet8 = new LevelSet(vertexList14);
        levelSet8.selectIndex(2);
        ArrayList<PointF[]> vertexList15 = LevelChain.addLevelSet(this.levelSets, levelSet8);
        // A left strip w/3 wide, with the remaining two thirds cut at h/2 into two pieces.
        vertexList15.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.3333333f * w, 1.0f * h), new PointF(0.3333333f * w, 0.0f * h), new PointF(0.0f * w, 0.0f * h)});
        vertexList15.add(new PointF[]{new PointF(0.3333333f * w, 0.0f * h), new PointF(0.3333333f * w, 0.5f * h), new PointF(1.0f * w, 0.5f * h), new PointF(1.0f * w, 0.0f * h)});
        vertexList15.add(new PointF[]{new PointF(0.3333333f * w, 0.5f * h), new PointF(0.3333333f * w, 1.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(1.0f * w, 0.5f * h)});
        ArrayList<PointF[]> vertexList16 = LevelChain.addLevel(vertexList15, this.levelSets);
        // A left piece 2w/3 wide and a right strip w/3 wide, with the strip cut at h/2.
        vertexList16.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.6666667f * w, 1.0f * h), new PointF(0.6666667f * w, 0.0f * h), new PointF(0.0f * w, 0.0f * h)});
        vertexList16.add(new PointF[]{new PointF(0.6666667f * w, 0.0f * h), new PointF(0.6666667f * w, 0.5f * h), new PointF(1.0f * w, 0.5f * h), new PointF(1.0f * w, 0.0f * h)});
        vertexList16.add(new PointF[]{new PointF(0.6666667f * w, 0.5f * h), new PointF(0.6666667f * w, 1.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(1.0f * w, 0.5f * h)});
        ArrayList<PointF[]> vertexList17 = LevelChain.addLevel(vertexList16, this.levelSets);
        // Three horizontal bands cut at about h/3 and 2h/3, each spanning the full width because
        // there is no x cut.
        vertexList17.add(new PointF[]{new PointF(0.0f * w, 0.3333333f * h), new PointF(1.0f * w, 0.3333333f * h), new PointF(1.0f * w, 0.0f * h), new PointF(0.0f * w, 0.0f * h)});
        vertexList17.add(new PointF[]{new PointF(0.0f * w, 0.6666667f * h), new PointF(0.0f * w, 0.3333333f * h), new PointF(1.0f * w, 0.3333333f * h), new PointF(1.0f * w, 0.6666667f * h)});
        vertexList17.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.6666667f * h), new PointF(1.0f * w, 0.6666667f * h), new PointF(1.0f * w, 1.0f * h)});
        ArrayList<PointF[]> vertexList18 = LevelChain.addLevel(vertexList17, this.levelSets);
        // A band from y = 0 to h/3 sits above a remainder split at w/2 into two pieces about 2h/3
        // high.
        vertexList18.add(new PointF[]{new PointF(0.0f * w, 0.3333333f * h), new PointF(1.0f * w, 0.3333333f * h), new PointF(1.0f * w, 0.0f * h), new PointF(0.0f * w, 0.0f * h)});
        vertexList18.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.5f * w, 1.0f * h), new PointF(0.5f * w, 0.3333333f * h), new PointF(0.0f * w, 0.3333333f * h)});
        vertexList18.add(new PointF[]{new PointF(0.5f * w, 1.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(1.0f * w, 0.3333333f * h), new PointF(0.5f * w, 0.3333333f * h)});
        ArrayList<PointF[]> vertexList19 = LevelChain.addLevel(vertexList18, this.levelSets);
        // A band from h/2 to h, with the 0 to h/2 part split at w/2 into two quarters.
        vertexList19.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(1.0f * w, 0.5f * h), new PointF(0.0f * w, 0.5f * h)});
        vertexList19.add(new PointF[]{new PointF(0.0f * w, 0.5f * h), new PointF(0.0f * w, 0.0f * h), new PointF(0.5f * w, 0.0f * h), new PointF(0.5f * w, 0.5f * h)});
        vertexList19.add(new PointF[]{new PointF(0.5f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 0.5f * h), new PointF(0.5f * w, 0.5f * h)});
        ArrayList<PointF[]> vertexList20 = LevelChain.addLevel(vertexList19, this.levelSets);
        // Bands cut at h/4 and 3h/4 make the middle band half the height and the outer two a
        // quarter each. For h = 600 that gives heights of 150, 300 and 150.
        vertexList20.add(new PointF[]{new PointF(0.0f * w, 0.25f * h), new PointF(1.0f * w, 0.25f * h), new PointF(1.0f * w, 0.0f * h), new PointF(0.0f * w, 0.0f * h)});
        vertexList20.add(new PointF[]{new PointF(0.0f * w, 0.75f * h), new PointF(0.0f * w, 0.25f * h), new PointF(1.0f * w, 0.25f * h), new PointF(1.0f * w, 0.75f * h)});
        vertexList20.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(0.0f * w, 0.75f * h), new PointF(1.0f * w, 0.75f * h), new PointF(1.0f * w, 1.0f * h)});
        ArrayList<PointF[]> vertexList21 = LevelChain.addLevel(vertexList20, this.levelSets);
        // A band from 2h/3 to h, with the 0 to 2h/3 part split at w/2.
        vertexList21.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(1.0f * w, 0.6666667f * h), new PointF(0.0f * w, 0.6666667f * h)});
        vertexList21.add(new PointF[]{new PointF(0.0f * w, 0.6666667f * h), new PointF(0.0f * w, 0.0f * h), new PointF(0.5f * w, 0.0f * h), new PointF(0.5f * w, 0.6666667f * h)});
        vertexList21.add(new PointF[]{new PointF(0.5f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 0.6666667f * h), new PointF(0.5f * w, 0.6666667f * h)});
        ArrayList<PointF[]> vertexList22 = LevelChain.addLevel(vertexList21, this.levelSets);
        // A band from h/3 to h, with the narrow 0 to h/3 part split at w/2; it mirrors the band
        // layout of vertexList21.
        vertexList22.add(new PointF[]{new PointF(0.0f * w, 1.0f * h), new PointF(1.0f * w, 1.0f * h), new PointF(1.0f * w, 0.3333333f * h), new PointF(0.0f * w, 0.3333333f * h)});
        vertexList22.add(new PointF[]{new PointF(0.0f * w, 0.3333333f * h), new PointF(0.0f * w, 0.0f * h), new PointF(0.5f * w, 0.0f * h), new PointF(0.5f * w, 0.3333333f * h)});
        vertexList22.add(new PointF[]{new PointF(0.5f * w, 0.0f * h), new PointF(1.0f * w, 0.0f * h), new PointF(1.0f * w, 0.3333333f * h), new PointF(0.5f * w, 0.3333333f * h)});
        // The final list is wrapped in a LevelSet and added straight to levelSets rather than
        // passed to LevelChain.
        this.levelSets.add(new LevelSet(vertexList22));
    }
}
