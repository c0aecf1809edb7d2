/*
 * A draggable pen tip built on a sprite, touched within a circle around its centre, that reports
 * every move to the trace world. A press either jumps the tip to the touch point, when the world
 * holds exactly one bubble, or starts a drag from the current centre. During and after a drag the
 * world is told of each move and then asked whether the trace is finished or still on the path.
 * Those answers decide whether the drag ends, the tip returns home, or the next layout is shown.
 * The end of a drag makes the tip's spot its new home.
 */
package com.obmebex.lms.zhstory.object.trace.monster.path;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Shape2D;
import com.badlogic.gdx.math.Vector2;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.lms.zhstory.object.trace.monster.ObjectTraceMonsterAsset;
import com.obmebex.lms.zhstory.object.trace.monster.ObjectTraceMonsterGame;
import com.obmebex.lms.zhstory.object.trace.monster.ObjectTraceMonsterWorld;

/**
 * 描图时可拖动的笔尖
 */
public class TraceMonster extends DragEntity<SpriteEntity> {

    /**
     * Padding added around the sprite's half-size to form the touch circle.
     */
    public static final int HIT_RADIUS = 15;
    private ObjectTraceMonsterWorld world;
    private ObjectTraceMonsterAsset asset;
    private TextureRegion iconTexture, itemTexture;
    private Vector2 homePosition, dragOrigin;
    /**
     * Gates onDrag and onDragEnd: only a press that started a drag sets it, and syncToEntity,
     * resetPosition and drag end clear it.
     */
    public boolean dragging;

    public TraceMonster(Vector2 position, TextureRegion trItem) {

        super(new SpriteEntity(trItem));
        // Both the world and the asset come from the game singleton, so the game must already hold
        // them when a tip is built.
        this.world = ObjectTraceMonsterGame.getInstance().getWorld2();
        this.asset = ObjectTraceMonsterGame.getInstance().getAsset();
        setCenter(position);
        homePosition = position;
        itemTexture = trItem;
        iconTexture = asset.getAtlasRegion(asset.getAssetPath() + "/static.txt", "icon_b");
    }

    // 笔尖的位置是它的中心
    @Override
    public Vector2 getPosition() {
        return getCenter();
    }

    @Override
    public Shape2D getTouchBound() {
        // Example: a 40 by 60 sprite gives a circle of radius 30 + 15 = 45 around the centre.
        float halfSize = Math.max(getWidth(), getHeight()) / 2;
        return new Circle(getPosition(), halfSize + HIT_RADIUS);
    }

    // 点击时绘制路径的起点
    @Override
    public void onPointerEvent(int pointer, float stageX, float stageY) {
        if (pointer == 1) {
            if (world.bubbles.length == 1) {
                moveTo(stageX, stageY);
                world.layoutCover();
            } else {
                dragging = true;
                dragOrigin = getPosition();
            }
            getEntity().setRegion(iconTexture);//按下时，图片替换
        }
        if(pointer == 3) {
        	getEntity().setRegion(itemTexture);//抬起来时，换回原来的图
        }
        // The texture is swapped before the base class handles the event.
        super.onPointerEvent(pointer, stageX, stageY);
    }

    // 在拖拽过程中
    @Override
    public void onDrag(float stageX, float stageY, float orgX, float orgY, float dragX, float dragY) {

        if (dragging) {
            // The new centre is the drag's starting centre plus the total drag offset, not the
            // last position plus a step.
            moveTo(dragOrigin.x + dragX, dragOrigin.y + dragY);
            world.onTrace(this);
            // onTrace runs before these checks, so isFinished and isOnPath see the point just
            // recorded by moveTo.
            if (world.isFinished(this) && world.isMovingAway(this)) {
                // 离开时 跟随
                syncToEntity();
            } else if (!world.isOnPath(this)) {
                // 脱离时归位
                resetPosition();
            }
        }
    }

    // 拖拽结束时
    @Override
    public void onDragEnd(float stageX, float stageY, float orgX, float orgY, float dragX, float dragY) {
        if (dragging) {
            moveTo(dragOrigin.x + dragX, dragOrigin.y + dragY);
            world.onTrace(this);
            world.initPauseButton();
            // Home is set before the checks below, so a resetPosition here leaves the tip at this
            // drag's end point while still calling initBackKey.
            setHomePosition(getPosition());// 设置起点
            dragging = false; // 拖到结束
            if (world.isFinished(this)) {
                world.layoutCover();
            } else if (!world.isOnPath(this)) {
                // 脱离时归位
                resetPosition();
            }
        }
    }

    // 结束拖拽并通知world
    public void syncToEntity() {
        // Clearing dragging makes any further onDrag or onDragEnd calls of this gesture do
        // nothing.
        dragging = false;
        world.initPauseButton();
        world.layoutCover();
    }

    // 回到起始位置
    public void resetPosition() {
        setCenter(homePosition);
        dragging = false;
        world.initBackKey();
    }

    // 设置起始位置
    public void setHomePosition(Vector2 position) {
        homePosition = position;
    }

    // 描图的点传入到world类中
    private void moveTo(float stageX, float stageY) {
        // Every move, including the jump on press, appends its stage coordinates to the world's
        // trail.
        setCenter(stageX, stageY);
        world.tempTrail.addPoint(stageX, stageY);
    }
}
