/*
 * Story phase that plays a named instruction, then advances the story after a fixed delay without
 * waiting for input. A supplied popup game has its asset preparation started at once, so loading
 * overlaps the instruction.
 */
package com.obmebex.lms.zhstory.framework.dialog;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.lms.zhstory.PopupActivity;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.phase.Phase;

public class InstructionPhase extends Phase {
	
	public static final float DISPLAY_SECONDS = 3.0f;
	
	private String instructionName;
	private PopupActivity<?, ?> popupGame;
	
	public InstructionPhase(BaseStoryWorld world, String instructionName, PopupActivity<?, ?> popupGame) {
		super(world);
		this.instructionName = instructionName;
		this.popupGame = popupGame;
	}
	
	public InstructionPhase(BaseStoryWorld world, String instructionName) {
		this(world, instructionName, null);
	}
	
	@Override
	public void execute() {
		world.playInstruction(instructionName);
		if (popupGame != null) {
			GameLauncher.getInstance().prepareGameAsync(popupGame);			
		}
		// The advance comes after DISPLAY_SECONDS regardless of how long the instruction plays.
		world.scheduleTask(new Timer.Task(){

			@Override
			public void run() {
				world.advancePhase();
			}}, DISPLAY_SECONDS);
	}

}
