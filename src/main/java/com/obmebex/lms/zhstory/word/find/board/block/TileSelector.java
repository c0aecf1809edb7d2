/*
 * Handles press, drag and release on one tile of a 4x4 word-search grid, building a selected path
 * in the shared world and scoring it on release. A press resets the world's selection and makes
 * this tile the path's start. Drag events test every tile under the pointer and extend the path
 * only to tiles whose orderBetween value from the start equals the one recorded on the first step.
 * Release measures the span from start to release tile and checks it against the start tile's word
 * group. All tiles share one WordFindBoardWorld whose blockList, selection, pairedLines and
 * wrongLines they change, and select trims blockList back when a listed tile is picked again.
 */
package com.obmebex.lms.zhstory.word.find.board.block;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.text.Font;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.lms.zhstory.word.find.board.WordFindBoardGame;
import com.obmebex.lms.zhstory.word.find.board.WordFindBoardWorld;

public class TileSelector extends TextEntity implements PointerListener {

    /**
     * Set through setTarget; release accepts no match while it is null, and its width and center
     * give the ends of the segment added to wrongLines.
     */
    private TextEntity targetEntity;
    private boolean selectable;
    /**
     * Set on every tile of an accepted path; settled tiles keep their color when a later path is
     * trimmed or rejected.
     */
    private boolean settled;
    /**
     * Separate from the drawn location; it is the endpoint stored in segments and compared by
     * isPaired.
     */
    private Vector2 position = new Vector2();

    private WordFindBoardWorld world = WordFindBoardGame.getInstance().getWorld2();

    public TileSelector(String text, Font font) {
        super(text, font);
    }

    @Override
    public void onPointerEvent(int type, float x, float y) {
        // Tags are row, column and group; a group of -1 keeps length at 0, which no endLength
        // equals on release.
        int[] tags = (int[]) getTag();
        int row = tags[0];
        int column = tags[1];
        int group = tags[2];
        int length = 0;
        if(group != -1){
            length = world.groupWordInfos.get(group).size();
        }

        int endRow = -1;
        int endColumn = -1;
        int endGroup = -1;
        int endLength = -1;

        boolean canFinish = false;
        //按下时选中该条目
        if (type == 1) {
            world.selection.active = true;
            world.selection.start = getPosition().cpy();
            // A press makes every tile selectable again, undoing the block that select left on the
            // last chosen tile.
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 4; j++) {
                    world.blockEntities[i][j].selectable = true;
                }
            }
            world.blockList.clear();
            select(this);
        }

        //拖动
        if (type == 2) {
            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 4; j++) {
                    if (world.blockEntities[i][j].containsPoint(x, y)) {
                        //未选中时
                        if (world.selection.lineCount == 0) {
                            select(world.blockEntities[i][j]);
                            //有连线时
                            world.selection.connected = true;
                            world.selection.end = world.blockEntities[i][j].getPosition().cpy();
                            // The first step fixes lineCount from orderBetween of the start and
                            // that tile; later tiles must give the same value.
                            world.selection.lineCount = world.orderBetween(new int[]{row, column}, new int[]{i, j});
                        } else {
                            //回退到起点
                            if (row == i && column == j) {
                                // Only the line state resets here, so the next tile entered is
                                // handled as a first step again.
                                world.selection.connected = false;
                                world.selection.lineCount = 0;
                            } else {
                                //走直线
                                if (world.orderBetween(new int[]{row, column}, new int[]{i, j}) == world.selection.lineCount) {
                                    world.selection.end = world.blockEntities[i][j].getPosition().cpy();
                                    select(world.blockEntities[i][j]);
                                }
                            }
                        }
                    }
                }
            }
        }
        //抬起
        if (type == 3) {
            world.selection.active = false;
            world.selection.connected = false;
            world.selection.lineCount = 0;

            for (int i = 0; i < 4; i++) {
                for (int j = 0; j < 4; j++) {
                    if (world.blockEntities[i][j].containsPoint(x, y)) {
                        int[] endtags = (int[]) world.blockEntities[i][j].getTag();
                        endRow = i;
                        endColumn = j;
                        endGroup = endtags[2];
                        // Counts the tiles spanned along the longer axis: start (0,0) and release
                        // (2,3) give max(2,3)+1 = 4.
                        endLength = Math.max(Math.abs(endRow - row), Math.abs(endColumn - column))+1;
                    }
                }
            }
            if(targetEntity != null) {
                // A match needs the span to equal the group's word count and the same group at
                // both ends; failing that, a release tile whose group appears in any otherChoices
                // of the group's words also matches, with no length check.
                if (length == endLength && endGroup == group) {
                    canFinish = true;
                } else {
                    for (int i = 0; i < world.groupWordInfos.get(group).size(); i++) {
                        for (int j = 0; j < world.groupWordInfos.get(group).get(i).otherChoices.size(); j++)
                            if(world.groupWordInfos.get(group).get(i).otherChoices.get(j) == endGroup){
                                canFinish = true;
                            }
                    }
                }

            }

            // isPaired stops a span that was already accepted, in either direction, from counting
            // twice.
            if(canFinish && !isPaired(getPosition(), world.blockEntities[endRow][endColumn].getPosition())){
                WordFindBoardWorld.LineSegment drawInfo = new WordFindBoardWorld.LineSegment();
                drawInfo.start = getPosition().cpy();
                drawInfo.end = world.blockEntities[endRow][endColumn].getPosition().cpy();
                world.pairedLines.add(drawInfo);

                WordFindBoardWorld.LineSegment hintDrawInfo = new WordFindBoardWorld.LineSegment();
                hintDrawInfo.start = (new Vector2(targetEntity.getCenterX() - targetEntity.getWidth()/2,targetEntity.getCenterY()));
                hintDrawInfo.end = (new Vector2(targetEntity.getCenterX() + targetEntity.getWidth()/2,targetEntity.getCenterY()));
                world.wrongLines.add(hintDrawInfo);

                // The path tiles are marked settled even when this triggers a restart.
                world.wordCount++;
                if(world.wordCount >= world.groupWordInfos.size()) {
                    world.restart();
                }
                for(int n = 0; n < world.blockList.size(); n++){
                    world.blockList.get(n).settled = true;
                }
            }else {
                for(int n = 0; n < world.blockList.size(); n++){
                    if(!world.blockList.get(n).settled) {
                        world.blockList.get(n).setColor(Color.valueOf("000000"));
                    }
                }
            }
        }
    }

    public void setTarget(TextEntity entity){
        targetEntity = entity;
    }

    /**
     * Uses Vector2.equals, so endpoints must match exactly; both orientations of each segment are
     * tested.
     */
    private boolean isPaired(Vector2 start, Vector2 end){
        for (WordFindBoardWorld.LineSegment segment : world.pairedLines) {
            if ((start.equals(segment.start) && end.equals(segment.end))
                    || (start.equals(segment.end) && end.equals(segment.start))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends a selectable tile to blockList. If the tile is already listed at index m, unsettled
     * entries from m on turn black and the tail is popped down to m items, so reselecting the 3rd
     * of five tiles leaves two before it is appended again. The tile then turns white and tweens
     * toward getY() minus 30 over 0.2 s, and repeatYoyo(1, 0) plays the tween back once.
     */
    public void select(TileSelector entity){
        if(entity.selectable) {
            int[] tags = (int[]) entity.getTag();
            int row = tags[0];
            int column = tags[1];

            for (int m = 0; m < world.blockList.size(); m++) {
                int[] tempTags = (int[]) world.blockList.get(m).getTag();
                int tempRow = tempTags[0];
                int tempColumn = tempTags[1];
                if (row == tempRow && column == tempColumn) {
                    int n = m;
                    while (n < world.blockList.size()){
                        if(!world.blockList.get(n).settled) {
                            world.blockList.get(n).setColor(Color.valueOf("000000"));
                        }
                        n++;
                    }
                    n = m;
                    // 移除该方块及其后选中的方块
                    while (n < world.blockList.size()){
                        world.blockList.remove(world.blockList.size()-1);
                    }
                }
            }

            entity.setColor(Color.valueOf("ffffff"));

            float distance = 30;
            float duration = 0.2f;
            Tween.to(entity, 2, duration)
                    .target(entity.getY() - distance)
                    .ease(Linear.INOUT).repeatYoyo(1, 0)
                    .start(world.getTweenManager());

            // Only the tile just chosen is blocked, so the next drag event cannot add it again,
            // while earlier tiles can still be picked to trim the path back.
            for (int i = 0; i < 4; i++){
                for (int j = 0; j < 4; j++){
                    if(i == row && j == column){
                        world.blockEntities[i][j].selectable = false;
                    }else {
                	    world.blockEntities[i][j].selectable = true;
                    }
                }
            }
            world.blockList.add(entity);
        }
    }

    public void setPosition(Vector2 position){
        this.position = position.cpy();
    }

    /**
     * Returns the stored vector, not a copy, which is why callers here take cpy() before keeping
     * it.
     */
    public Vector2 getPosition(){
        return this.position;
    }
}
