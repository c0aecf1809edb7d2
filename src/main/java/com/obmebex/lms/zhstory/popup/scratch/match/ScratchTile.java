/*
 * Handles one tile of a 16-cell grid held by the shared scratch world. A press starts a gesture
 * and records this tile's id in world.placedIndices. Dragging over cells adds new cells to that
 * list or rolls back to a cell already in it. A release accepts the list only if it holds exactly
 * two cells, their orders are 1 then 2, and the second index is 1, 4 or 5 past the first. Accepted
 * cells become STATE_DONE, and every release clears the list.
 */
package com.obmebex.lms.zhstory.popup.scratch.match;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.popup.scratch.PopupScratchGame;
import com.obmebex.lms.zhstory.popup.scratch.PopupScratchWorld;

/*
*单个拼图类
 */
public class ScratchTile extends SpriteEntity implements PointerListener {

	private int order;
	private int id;
	private TextureRegion hotRegion;
	private TextureRegion normalRegion;
	private TextureRegion rightRegion;

	/**
	 * Taken from the singleton game when the tile is created, so the game's world must exist
	 * before any tile is built.
	 */
	private PopupScratchWorld world = PopupScratchGame.getInstance().getWorld();

	/**
	 * Starts as STATE_ACTIVE and becomes STATE_DONE after a match; restoring a cell's image reads
	 * it to choose the normal or right region.
	 */
	private int state;//状态机的状态


	//状态机两个状态
	public static final int STATE_ACTIVE = 1;
	public static final int STATE_DONE = 2;

	//构造函数
	public ScratchTile(TextureRegion trHotRegion, TextureRegion trNormalRegion, int id, int status, TextureRegion trRightRegion) {
		// Wraps the normal region, so a new tile is drawn unhighlighted.
		super(new SpriteEntity(trNormalRegion));

		world.addEntity(this);
		hotRegion = trHotRegion;
		normalRegion = trNormalRegion;
		rightRegion = trRightRegion;
		this.id = id;
		// The status argument, returned by syncSprite and compared with 1 and 2 on release.
		order = status;
		state = STATE_ACTIVE;
	}

	@Override
	public void onPointerEvent(int eventType, float x, float y) {
		// 按下
		if (eventType == 1) {
			world.playSound("game_click", 1.0f);
			setRegion(hotRegion);
			world.placedIndices.add(new Integer(id));
			// Copied so the start of the drag line does not follow the tile if it moves.
			world.startPoint = getPosition().cpy();
			world.endPoint.set(x, y);

		}

		// 拖动
		if (eventType == 2) {

			world.endPoint.set(x, y);
			setRegion(hotRegion);

			int tempIndex = -1;
			// If more than one cell contains the point, the highest index wins.
			for (int i = 0; i < 16; i++) {
				if (world.scratchCells[i].containsPoint(x, y)) {
					tempIndex = i;
				}
			}

			if (tempIndex != -1) {
				int revertIndex = -1;
				for (int i = 0; i < world.placedIndices.size(); i++) {
					if (world.placedIndices.get(i).intValue() == tempIndex) {
						revertIndex = i;
					}
				}

				// Back over a listed cell: entries after it are dropped from the end and re-shown
				// by state. Example: [3,4,8], pointer over 4 → revertIndex 1, cell 8 removed,
				// leaving [3,4].
				if (revertIndex != -1) {
					// 从末尾向前撤销，避免删除时跳过元素
					for (int i = world.placedIndices.size() - 1; i > revertIndex; i--) {
						if(world.scratchCells[world.placedIndices.get(i).intValue()].getState()== ScratchTile.STATE_ACTIVE) {
							world.scratchCells[world.placedIndices.get(i).intValue()].setRegion(normalRegion);
						}
						else{
							world.scratchCells[world.placedIndices.get(i).intValue()].setRegion(rightRegion);
						}
						world.placedIndices.remove(i);
					}
				} else {
					world.placedIndices.add(new Integer(tempIndex));
					world.scratchCells[tempIndex].setRegion(hotRegion);
				}

			}
		}

		// 松开
		if (eventType == 3) {
			world.startPoint.setZero();
			world.endPoint.setZero();

			boolean win = true;
			if (world.placedIndices.size() != 2) {
				win = false;
			} else {
				for (int i = 0; i < world.placedIndices.size(); i++) {
					// Entry i must have order i+1, so the first cell needs order 1 and the second
					// order 2.
					int indexness = world.scratchCells[world.placedIndices.get(i).intValue()].syncSprite();
					if (!(indexness == i+1)) {
						win = false;
					}
				}
				if(win){
					for(int i=0 ; i<world.placedIndices.size()-1 ; i++ ){
						int tempIndex = world.placedIndices.get(i).intValue();
						int tempIndex2 = world.placedIndices.get(i+1).intValue();
						// Example: 2 then 6 differ by 4 and pass, as do 2 then 3; 6 then 2 fails.
						if((tempIndex2 == tempIndex + 4) || (tempIndex2 == tempIndex + 1) || (tempIndex2 == tempIndex + 5)){
							win = true;
						}
						else{
							win = false;
						}
					}
				}
			}

			if (win) {
				for (int i = 0; i < world.placedIndices.size(); i++) {
					world.scratchCells[world.placedIndices.get(i).intValue()].setState(STATE_DONE);
					world.unusedIndices.add(world.placedIndices.get(i));
					world.scratchCells[world.placedIndices.get(i).intValue()].setRegion(rightRegion);
				}
				world.playSound("correct", 1.0f);
				world.checkFinished();
			} else {
				// A failed gesture restores each listed cell to normal, or to the right image if
				// it was already matched.
				for (int i = 0; i < world.placedIndices.size(); i++) {
					if(world.scratchCells[world.placedIndices.get(i).intValue()].getState()== ScratchTile.STATE_ACTIVE) {
						world.scratchCells[world.placedIndices.get(i).intValue()].setRegion(normalRegion);
					}
					else{
						world.scratchCells[world.placedIndices.get(i).intValue()].setRegion(rightRegion);
					}
				}
			}

			// Runs after both outcomes, so the next press starts from an empty list.
			world.placedIndices.clear();

		}
	}


	//获取当前拼图的序号
	public int syncSprite(){
		return order;
	}

	//设置当前拼图状态
	public void setState(int state){
		this.state = state;
	}

	//获得当前状态
	public int getState(){
		return state;
	}

	//获得正常状态的图片片段（帮助设置重启时刮画层前一张）
	public TextureRegion getNormalRegion(){
		return normalRegion;
	}


}
