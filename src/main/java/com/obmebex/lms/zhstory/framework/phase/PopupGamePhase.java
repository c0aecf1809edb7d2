/*
 * Shows a popup game over the story and resumes the story once the game reports a result. Execute
 * tags the game with the current lesson and activity index, loads its assets, then pushes it with
 * navigation shown; the result listener pops it, hides navigation and advances the phase.
 */
package com.obmebex.lms.zhstory.framework.phase;

import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.game.AssetProgressListener;
import com.obmebex.gdx.game.ModularGame;
import com.obmebex.gdx.game.ResultListener;
import com.obmebex.lms.zhstory.BaseAsset;
import com.obmebex.lms.zhstory.PopupActivity;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;

public class PopupGamePhase extends Phase {
	static final String POPUP_GAME_PACKAGE = "com.obmebex.lms.zhstory";
	static final String TAG = "PopupGamePhase";
	
	private PopupActivity<?, ?> game;
	
	public PopupGamePhase(BaseStoryWorld world, String gameType, String... gameArgs) {
		super(world);
		// The cast requires GameLauncher to build a PopupActivity for this type.
		this.game = (PopupActivity<?, ?>)GameLauncher.createGame(gameType, POPUP_GAME_PACKAGE);
		this.game.setArguments(gameArgs);
	}
	
	public PopupGamePhase(BaseStoryWorld world, PopupActivity<?, ?> game, String... gameArgs) {
		super(world);
		this.game = game;
		this.game.setArguments(gameArgs);
	}

	@Override
	public void execute() {
		game.setLessonId(world.getActivity().getLessonId()); // the popup's result is its scene's
		game.setActivityIndex(world.getActivity().getActivityIndex());
		game.setResultListener(new ResultListener(){

			@Override
			public void onResult(ModularGame game, Object result) {
				GameLauncher.getInstance().popPopup(game);
				world.hideNavigation();
				world.advancePhase();
			}});
		
		GameLauncher.getInstance().prepareGameAsync(game);
		// A queued count of zero right after preparation means nothing is left to load, so the
		// popup is shown at once instead of waiting for onFinish.
		if (((BaseAsset)game.getAsset()).getQueuedCount() == 0) {
			finishGame();
		} else {
			
			((BaseAsset)game.getAsset()).setListener(new AssetProgressListener(){

				@Override
				public void onFinish() {
					finishGame();
				}
				
				@Override
				public void onProgress(int totalAssets, int loadedAssets) {
				}}
			);
		}
	}
	
	private void finishGame() {
		GameLauncher.getInstance().pushPopup(game);
		world.showNavigation();
	}

}
