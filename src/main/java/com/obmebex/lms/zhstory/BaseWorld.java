/*
 * Shared base for story game worlds: it builds the overlay with a pause button and a full-screen
 * cover animation, wires the back keys, plays instruction audio and adds up weighted correct and
 * incorrect answers. init must run before any transition or pause handling, since it creates
 * coverAnimation and pauseButton; reset runs it again. Transitions play the cover's open and close
 * animations and run their callback when the animation completes. StoryActivity reads the weights
 * when the activity finishes to compute its result.
 */
package com.obmebex.lms.zhstory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.gdx.audio.ListenableMusic;
import com.obmebex.gdx.audio.MusicListener;
import com.obmebex.gdx.audio.MusicSequence;
import com.obmebex.gdx.audio.RandomMusic;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.input.EntityTouchListener;
import com.obmebex.gdx.input.InputHandler;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.rad.RadWorld;
import com.obmebex.gdx.widget.Button2;
import com.obmebex.lib.gdx.core.AppConfig;
import com.obmebex.lms.zhstory.audio.SoundManager;
import com.obmebex.lms.zhstory.ui.dialog.pause.UiDialogPauseGame;
import com.obmebex.lms.zhstory.ui.story.UiStoryGame;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseWorld extends RadWorld implements PointerListener {

	static final boolean DEBUG = true;

	public static final String UI_BASE_DIR = "ui/base";

	public static final String COVER_NAME = "cover";

	public static final int DEFAULT_VIEWPORT_TYPE = 2;

	public static final float INITIAL_GOAL = 5;
	public static final float MAX_GOAL = 5;
	public static final float MAX_WIDTH = 800;
	public static final float SCALE_STEP = 0.5f;

	public float correctGoal = INITIAL_GOAL;
	public float incorrectGoal = MAX_GOAL;

	public SpineAnimationEntity coverAnimation;

	public Button2 pauseButton;

	public MusicSequence audioQueue;

	public Long lastTouchTime;

	public boolean inputLocked;

	public float idleTime;

	protected BaseAsset asset;

	protected StoryActivity<?, ?> storyActivity;

	// 増量
	public float correctWeight;
	public float incorrectWeight;

	public float savedX;
	public float savedY;

	public StoryActivity<?, ?> getActivity() {
		return storyActivity;
	}

	/**
	 * The loader must be a BaseAsset and its game a StoryActivity; otherwise either cast throws
	 * ClassCastException.
	 */
	public BaseWorld(AssetLoader asset, int viewportType) {
		super(asset, AppConfig.designWidth, AppConfig.designHeight, viewportType);

		this.asset = (BaseAsset) asset;
		storyActivity = (StoryActivity<?, ?>) asset.getGame();
	}

	public BaseWorld(AssetLoader asset) {
		this(asset, DEFAULT_VIEWPORT_TYPE);
	}

	public BaseAsset getAsset() {
		return asset;
	}

	public void loadSound(String name) {
		preloadSound(name);
	}

	public float getOriginX() {
		return getOffsetX();
	}

	public float getOriginY() {
		return getOffsetY();
	}

	public float originX() {
		return getOffsetX();
	}

	public float originY() {
		return getOffsetY();
	}
	
	public void init() {

		// Clearing the overlay first stops a repeated init, such as one from reset, from stacking
		// a second pause button and cover.
		getOverlay().clearChildren();

		// 預下載音效
		preloadSound("click_1");
		preloadSound("pickup");

		asset.updateLoading();
		setController(SoundManager.getInstance());

		// Weights restart at zero on every init, so a reset world scores only the answers given
		// after the reset.
		correctWeight = 0;
		incorrectWeight = 0;

		super.onCreate();

		SoundManager.getInstance().applySoundSettings(this);

		initPauseButton();
		initBackKey();

		coverAnimation = new SpineAnimationEntity(asset.loadSpineData("spine/cover.skel"));
		// layoutCover below replaces this position by centring the cover.
		coverAnimation.setPosition(getOffsetX() + 0.0f, getOffsetY() + 0.0f);
		coverAnimation.setVisibility(1);
		getOverlay().addChild(coverAnimation);
		layoutCover();
	}

	@Override
	public void reset() {
		super.reset();
		init();
	}

	@Override
	public void resize(int originWidth, int originHeight) {

		super.resize(originWidth, originHeight);

		layoutCover();
	}
	
	/**
	 * Centres the cover and scales it up, never down, so it fills the world; the larger factor
	 * wins so both sides are covered. Example: a 1280x720 world and a 1024x768 cover give scaleX
	 * 1.25 and scaleY 1, so the scale is 1.25; a cover larger than the world in both directions
	 * keeps its current scale.
	 */
	private void layoutCover() {

		coverAnimation.setPosition(getWidth() / 2, getHeight() / 2);

		float scaleX = 1;
		float scaleY = 1;

		if (getWidth() > coverAnimation.getWidth()) {
			scaleX = getWidth() / coverAnimation.getWidth();
		}
		if (getHeight() > coverAnimation.getHeight()) {
			scaleY = getHeight() / coverAnimation.getHeight();
		}

		if (scaleX > 1f || scaleY > 1f) {
			coverAnimation.setScale(scaleX > scaleY ? scaleX : scaleY);
		}
	}

	@Override
	public void update(float delta) {

		super.update(delta);
	}
	
	@Override
	public void start() {
		
		super.start();
	}
	
	@Override
	public void finish() {

		// Background audio, such as instructions started by playInstruction, is stopped before the
		// base class finishes; clear does the same.
		stopBackground();
		super.finish();
	}

	@Override
	public void clear() {

		stopBackground();
		super.clear();
	}

	@Override
	public void transitionIn(Runnable r) {
		// Visibility stays 0 while the open animation plays and goes back to 1 when it completes,
		// just before the callback runs; a null callback is allowed.
		coverAnimation.setTimeScale(1);
		coverAnimation.setAnimation("open");
		coverAnimation.setVisibility(0);
		coverAnimation.setListener2(new AnimationListener() {
			@Override
			public void onComplete(AnimatedEntity animation) {
				coverAnimation.setVisibility(1);
				if (r != null) {
					r.run();
				}
			}
		});
		coverAnimation.play();
	}

	@Override
	public void transitionOut(Runnable r) {
		// Visibility is 0 while either transition plays and stays 0 after a close completes, so a
		// call during an open, or a second close, skips the animation and runs the callback at
		// once.
		if (coverAnimation.getVisibility() == 0) {
			if (r != null) {
				r.run();
			}
			return;
		}
		coverAnimation.setTimeScale(1);
		coverAnimation.setAnimation("close");
		coverAnimation.setVisibility(0);
		coverAnimation.setListener2(new AnimationListener() {
			@Override
			public void onComplete(AnimatedEntity animation) {
				if (r != null) {
					r.run();
				}
			}
		});
		coverAnimation.play();
	}

	@Override
	public void onPointerEvent(int pointer, float x, float y) {
	}

	private void initPauseButton() {

		// The name contains a slash, so BaseAsset.getTextureRegion loads it as an image path
		// rather than looking it up in the table.
		TextureRegion trStoryBack = asset.getTextureRegion("image/pause.png");
		pauseButton = new Button2(trStoryBack);
		pauseButton.setPosition(15f, 15f);

		// 修正按键区域
		pauseButton.setTouchBound(new Circle(pauseButton.getCenterX(), pauseButton.getCenterY(),
				pauseButton.getWidth() * .5f));
		// The circular touch area above was computed from the button's size before this scale
		// call.
		pauseButton.scale(0.8f, 0.2f);

		getOverlay().addChild(pauseButton);
		pauseButton.setTouchListener(new EntityTouchListener() {

			@Override
			public void onTouch(Entity entity, int button, float x, float y) {

				// Acts only when the event code is 3 and the touch point still lies inside the
				// button.
				if (button != 3 || !entity.containsPoint(x, y)) {
					return;
				}
				
				onPauseClicked();
			}
		});
	}

	private void initBackKey() {

		setKeyListener(new InputHandler() {

			@Override
			public boolean keyTyped(char character) {
				return false;
			}

			@Override
			public boolean keyDown(int keycode) {
				if (keycode == Keys.BACK || keycode == Keys.ESCAPE || keycode == Keys.BACKSPACE) {
					// Returning true consumes these keys on key down, and catching the back key
					// stops the platform from handling it.
					Gdx.input.setCatchBackKey(true);
					return true;
				} else {
					return false;
				}
			}
			
			@Override
			public boolean keyUp(int keycode) {
				if (keycode == Keys.BACK || keycode == Keys.ESCAPE || keycode == Keys.BACKSPACE) {
					// In any activity other than the UiStoryGame singleton these keys open the
					// pause dialog; in that one they play the close transition and then exit the
					// application.
					if(storyActivity != UiStoryGame.getInstance()) {
						onPauseClicked();
					} else {
						transitionOut(new Runnable() {
							@Override
							public void run() {
								Gdx.app.exit();
							}
						});
					}
					return true;
				} else {
					return false;
				}
			}
		});
	}

	private void onPauseClicked() {

		// Ignored while the cover animation is active, so the pause dialog cannot open in the
		// middle of a transition.
		if (coverAnimation.isActive()) {
			return;
		}
		playSound("click_1");

		GameLauncher.getInstance().activateAll();
		UiDialogPauseGame.getInstance().show();
	}

	/**
	 * 场景开始: 遮罩渐隐
	 */
	public void fadeIn() {
		// Dim is set to full first so the fade always runs from 1 down to 0, over 0.5 seconds.
		setDimValue(1);
		fadeDim(0, 0.5f);
	}

	/**
	 * 场景结束: 遮罩渐显 (0.5秒)
	 */
	public void fadeOut() {
		fadeDim(1, 0.5f);
	}

	public void playIntroInstructions() {

		// 随机播放其中一条指令语音
		RandomMusic introRandom = new RandomMusic(asset.loadInstructionVoice("g1_3_w1"), asset.loadInstructionVoice("g1_3_w2"),
				asset.loadInstructionVoice("g1_3_w3"));
		playBackground(introRandom);
	}

	public void playReadInstructions() {

		// 随机播放其中一条指令语音
		RandomMusic introRandom = new RandomMusic(asset.loadInstructionVoice("g1_2_r1"), asset.loadInstructionVoice("g1_2_r2"),
				asset.loadInstructionVoice("g1_2_r3"));
		playBackground(introRandom);
	}

	/**
	 * The ids play one after another as a single MusicSequence; toAudio decides how each id is
	 * loaded.
	 */
	public void playInstructions(String ...idList) {
		playInstructionsWithListener(idList, null);
	}

	public void playInstruction(String id) {
		playInstruction(id, null);
	}

	public void playInstruction(String id, MusicListener listener) {
		playBackground(toAudioGroup(id), listener);
	}

	public void playInstructionsWithListener(String[] idList, MusicListener listener) {
		playBackground(toAudioGroup(idList), listener);
	}

	/**
	 * Even a single id is wrapped in a MusicSequence, and an empty id list gives an empty
	 * sequence.
	 */
	private ListenableMusic toAudioGroup(String ...param) {
		List<ListenableMusic> audios = new ArrayList<ListenableMusic>();
		for (int i = 0; i < param.length; i++) {
			ListenableMusic audio = toAudio(param[i]);
			audios.add(audio);
		}

		return new MusicSequence(audios);
	}

	/**
	 * 解析音频ID，然后实例化音频对象
	 */
	private ListenableMusic toAudio(String param) {
		// Examples: "[instruction]g1_2_r1" loads voice/instruction/g1_2_r1.ogg, "v_cat" or "i_cat"
		// goes through the locale-aware loadVoice, and any other id is passed to getMusic
		// unchanged.
		if (param.contains("[instruction]")) {
			String id = param.replace("[instruction]", "");
			return asset.loadInstructionVoice(id);
		} else if (param.startsWith("i_") || param.startsWith("v_")) {
			return asset.loadVoice(param);
		} else {
			return asset.getMusic(param);
		}
	}

	/**
	 * 记录1次回答结果
	 * 
	 * @param isCorrect
	 *            是否回答正确
	 */
	public void recordResult(boolean isCorrect) {
		addWeightedResult(isCorrect, 1);
	}

	/**
	 * 按权重记录1次回答结果
	 *
	 * @param isCorrect
	 *            是否回答正确
	 */
	public void addWeightedResult(boolean isCorrect, float w) {
		// Example: recordResult(true) twice and then addWeightedResult(false, 0.5f) leave
		// correctWeight at 2 and incorrectWeight at 0.5.
		if (isCorrect) {
			correctWeight += w;
		} else {
			incorrectWeight += w;
		}

		// Each change is logged only when GameConfig.enabled is set.
		if (GameConfig.enabled) {
			System.out.println("BaseWorld: input:" + isCorrect + ", change weight:" + w + ", total correct:" + correctWeight + ", total incorrect:" + incorrectWeight);
		}
	}

	/**
	 * 返回正确的记录次数
	 */
	public float getCorrectWeight() {
		return correctWeight;
	}

	/**
	 * 返回错误的记录次数
	 */
	public float getIncorrectWeight() {
		return incorrectWeight;
	}

	@Override
	public AssetLoader getAssetLoader() {

		return getAsset();
	}

	@Override
	public BaseGame getGame() {

		// Returns the same StoryActivity the constructor took from the asset loader.
		return getActivity();
	}
}
