/*
 * Handles pair matching for a Spine tile that swaps itself into the link game's world. The first
 * tap stores the tile in linkWorld.selected, which every tile shares. A second tap on a different
 * tile compares index 0 of both tiles' String[] tags. If they are equal, both tiles move to
 * activity index 1000, index 2 of each tag is set to "1", and both tiles play after a 0.2 delay;
 * the world then finishes if initPauseButton returns true. If they are not equal, setAnimation is
 * called on both tiles after the same delay. Either way the selection is cleared as soon as the
 * pair is judged.
 */
package com.obmebex.lms.zhstory.pattern.identical.linkgame.tile;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.pattern.identical.linkgame.PatternIdenticalLinkgameGame;
import com.obmebex.lms.zhstory.pattern.identical.linkgame.PatternIdenticalLinkgameWorld;

public class LinkTile extends SpineAnimationEntity implements PointerListener {

    private PatternIdenticalLinkgameWorld linkWorld;


    /**
     * The world is read from the game singleton, so it must exist before any tile is built. The
     * wrapped entity is removed before this tile is added, so only the wrapper stays in the world.
     */
    public LinkTile(SpineAnimationEntity entity) {
        super(entity);
        linkWorld = PatternIdenticalLinkgameGame.getInstance().getWorld2();
        linkWorld.removeEntity(entity);
        linkWorld.addEntity(this);
    }

    @Override
    public void onPointerEvent(int eventCode, float x, float y) {
        // Only event code 1 is handled. A tap on the tile that is already selected is ignored, so
        // a tile can never be matched with itself.
        if(eventCode == 1 && this != linkWorld.selected){
            this.setAnimation("");
            // 第一次选中卡片
            if(linkWorld.selected == null){
                linkWorld.selected = this;
                // getTag must hold a String[] or the cast throws; its index 0 is the key that
                // tiles are matched on.
                String [] tag = (String[])this.getTag();
                String nowSelectID = tag[0];
                System.out.println("****************tag***************"+nowSelectID);
            }else{
                //记录选中的卡片信息
                String [] tag = (String[])this.getTag();
                String nowSelectID = tag[0];
                String [] temptag = (String[]) linkWorld.selected.getTag();
                String tempSelectID = temptag[0];
                System.out.println("****************temptag***************"+tempSelectID);
                System.out.println("****************tag***************"+nowSelectID);

                //判断匹配，进行消除动画
                if(tempSelectID.equals(nowSelectID)){
                    syncTransform();
                }else{
                    onMismatch();
                }

            }
        }
    }

    private void syncTransform() {
        this.setActivityIndex(1000);
        linkWorld.selected.setActivityIndex(1000);
        linkWorld.sortEntities();

        // Each tag array is changed in place and then set back on its tile.
        String [] tag = (String[])this.getTag();
        tag[2] = "1";
        this.setTag(tag);
        String [] temptag = (String[]) linkWorld.selected.getTag();
        temptag[2] = "1";
        linkWorld.selected.setTag(temptag);

        // 延迟播放
        final LinkTile selected = linkWorld.selected;
        // The shared selection is cleared now rather than inside the task, so a tap during the
        // delay starts a new pair. The final local keeps the first tile for the delayed play.
        linkWorld.selected = null;
        linkWorld.schedule(new Timer.Task() {
            @Override
            public void run() {
                LinkTile.this.play();
                selected.play();
            }
        },0.2f);

        // 全部消除时
        if (linkWorld.initPauseButton()) {
            // This check runs right after the task is scheduled, before the 0.2 delay has passed.
            linkWorld.finish();
        }
    }

    private void onMismatch() {
        // 不匹配则进行还原
        final LinkTile selected = linkWorld.selected;
        // Cleared at once for the same reason as in syncTransform; the captured local still
        // reaches the first tile when the task runs.
        linkWorld.selected = null;
        linkWorld.schedule(new Timer.Task() {
            @Override
            public void run() {
                LinkTile.this.setAnimation("");
                selected.setAnimation("");
            }
        },0.2f);
    }

}
