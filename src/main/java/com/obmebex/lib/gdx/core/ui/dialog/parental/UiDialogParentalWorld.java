/*
 * Shows a parental check: the user types a shown three-digit code, or the result of a*b+c, on a
 * ten-key pad. onCreate builds the cancel button, keypad, input labels and question in that order,
 * then groups them all under the frame. A correct entry hides the dialog and calls onPass after
 * PASS_DELAY. A digit that breaks the answer's prefix wobbles the frame and clears the input after
 * WRONG_DELAY. render draws a black overlay whose opacity is alpha, tweened in after the frame
 * slides in.
 */
package com.obmebex.lib.gdx.core.ui.dialog.parental;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Timer.Task;
import com.obmebex.gdx.dialog.DialogAsset;
import com.obmebex.gdx.dialog.DialogWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.GroupEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.ClickListener;
import com.obmebex.gdx.locale.LocaleSettings;
import com.obmebex.gdx.text.Font;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.tween.MutableFloat;
import com.obmebex.gdx.tween.action.DropBounceAction;
import com.obmebex.gdx.tween.action.TweenAction;
import com.obmebex.gdx.tween.action.WobbleAction;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.gdx.widget.Button2;
import com.obmebex.lib.gdx.core.AppConfig;

import java.util.Locale;

/**
 * 对话框-家长模式
 */
public class UiDialogParentalWorld extends DialogWorld {

	static final String TAG = UiDialogParentalWorld.class.getSimpleName();

	/**
	 * One button per digit; button i carries tag i, which is the digit it types.
	 */
	static final int BUTTON_COUNT = 10;
	/**
	 * Sets both the number of input labels and the maximum input length; showInput and getInput
	 * work on exactly three labels.
	 */
	static final int PASSWORD_LENGTH = 3;
	/**
	 * Seconds to wait after a correct entry before hiding the dialog.
	 */
	static final float PASS_DELAY = 0.25f;
	/**
	 * Seconds to wait before clearing a wrong entry, so the wobble shows first.
	 */
	static final float WRONG_DELAY = 0.75f;
	
	/** 背景蒙板最大不透明度 */
	public static final float DIM_ALPHA = 0.60f;
	public static final float FULL_ALPHA = 1.0f;

	public GroupEntity frameGroup;
	public GroupEntity questionGroup;
	public Button2 cancelButton;
	public SpriteEntity inputBox;
	public Button2[] digitButtons;
	public TextEntity[] digitLabels;
	public Font font;
	public MutableFloat alpha;

	/**
	 * Set by createQuestion. In the Chinese path it is three random digits; in the formula path
	 * the loop makes it at least 10.
	 */
	public String answer;

	public UiDialogParentalGame game = (UiDialogParentalGame) dialog;

	public UiDialogParentalWorld(DialogAsset asset) {
		super(asset, AppConfig.designWidth, AppConfig.designHeight);

	}

	@Override
	public void onCreate() {
		super.onCreate();

		preloadSound("click_1");

		createCancelButton();
		createDigitButtons();
		createInputBoxes();
		createQuestion();

		// Built last because the group takes the already created parts; adding them here lets the
		// whole panel slide as one.
		frameGroup = new GroupEntity(findEntity("frame"), inputBox, questionGroup,
				cancelButton);
		for (int i = 0; i < this.digitButtons.length; i++) {
			frameGroup.addMember(this.digitButtons[i]);
		}
		for (int i = 0; i < this.digitLabels.length; i++) {
			frameGroup.addMember(this.digitLabels[i]);
		}

		frameGroup.setVisibility(1);
	}

	@Override
	public void start() {
		enableInput();

		// render reads alpha.value, so start must run before the first render.
		alpha = new MutableFloat(0);

		frameGroup.setVisibility(0);
		// Example: a group 500 high at y 150 starts at -500 and drops 650.
		float fromY = -1 * frameGroup.getHeight();
		float toY = frameGroup.getY();
		frameGroup.setY(fromY);
		TweenAction slideAnimation = new DropBounceAction(toY - fromY, 30, 0.15f)
				.setDuration(0.75f);
		BaseTween<?> tween = frameGroup.playAnimation(slideAnimation);
		tween.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				Tween.to(alpha, 1, 1.0f).target(DIM_ALPHA).start(
						getTweenManager());

				Timeline tween = Timeline.createParallel();
				tween.push(Tween.to(cancelButton, 7, 0.2f)
						.target(1));
				tween.start(getTweenManager());
			}
		});
	}

	@Override
	public void render(Batch batch) {
		// When alpha is zero the overlay pass is skipped entirely.
		if (alpha.value > 0) {
			// draw background transparency
			batch.end();
			Gdx.gl.glEnable(Gdx.gl.GL_BLEND);
			Gdx.gl.glBlendFunc(Gdx.gl.GL_SRC_ALPHA, Gdx.gl.GL_ONE_MINUS_SRC_ALPHA);

			ShapeRenderer shapeRenderer = getShapeRenderer();
			shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
			shapeRenderer.setColor(
					new Color(0.0f, 0.0f, 0.0f, alpha.value));
			shapeRenderer.rect(0, 0, getWorldWidth(), getWorldHeight());
			shapeRenderer.end();

			Gdx.gl.glDisable(Gdx.gl.GL_BLEND);

			batch.begin();
		}

		super.render(batch);
	}

	private void createCancelButton() {
		cancelButton = (Button2) findEntity("cancel");
		// Starts at scale 0; the tween in start raises it to 1 after the frame lands.
		cancelButton.setScale(0);
		cancelButton.setClickListener(new ClickListener() {
			@Override
			public void onClick(Entity e) {
				playSound("click_1");
				
				game.hide();

                if (game.getCallback() != null) {
                    game.getCallback().onCancel();
                }
			}
		});
	}

	private void createDigitButtons() {
		this.digitButtons = new Button2[BUTTON_COUNT];

		for (int i = 0; i < this.digitButtons.length; ++i) {
			this.digitButtons[i] = (Button2) findEntity("button" + i);
			this.digitButtons[i].setClickDisableDuration(0.05f);
			this.digitButtons[i].setDimValue(0.5f);
			// The tag is the digit appended to the input on a tap.
			this.digitButtons[i].setTag(i);
			this.digitButtons[i].setClickListener(new ClickListener() {
				@Override
				public void onClick(Entity e) {
					playSound("click_1");
					// The current input is rebuilt from the label texts, so the labels are the
					// only store of the typed digits.
					String fullInput = getInput();

					// Taps are ignored once three digits are shown.
					if (fullInput.length() < PASSWORD_LENGTH) {
						String text = fullInput + e.getTag();

						showInput(text);

						// Example: for answer "47", tapping 4 shows "4", which is a prefix, so
						// nothing else happens; tapping 7 makes "47" and schedules the pass. A
						// two-digit answer therefore passes after two taps.
						if (answer.equals(text)) {
							scheduleTask(new Task() {
								@Override
								public void run() {
									// 外部监听此事件，此时后续事件由外部控制，dialog自乘隐藏，
									game.hide();

									if (game.getCallback() != null) {
										game.getCallback().onPass();
									}
								}
							}, PASS_DELAY);
						} else if (!answer.startsWith(text)) {
							// Running tweens on the frame are killed and its rotation reset, so
							// repeated wrong taps restart the wobble from upright instead of
							// stacking. The pivot is set at the bottom centre.
							getTweenManager().killTarget(frameGroup);
							frameGroup.setRotation(0);
							frameGroup.setOrigin(frameGroup.getWidth() / 2f, 0);
							frameGroup.playAnimation(
									new WobbleAction(1, 5).setDuration(0.2f)
											.setRepeatCount(3));
							scheduleTask(new Task() {
								@Override
								public void run() {
									showInput("");
								}
							}, WRONG_DELAY);
						}
					}
				}
			});
		}
	}

	private void createInputBoxes() {
		// This font is also used by createFormulaQuestion, so this method must run before
		// createQuestion.
		font = asset.loadFont("font/source_sans_pro_regular.ttf");

		this.inputBox = (SpriteEntity) findEntity("input");

		this.digitLabels = new TextEntity[PASSWORD_LENGTH];
		for (int i = 0; i < this.digitLabels.length; ++i) {
			// The "0" text is only a placeholder; showInput("") below blanks all labels.
			this.digitLabels[i] = new TextEntity("0", 48, Color.BLACK, font);
			addEntity(this.digitLabels[i]);
			// Each label takes its x from the matching question slot and its y from the input box.
			this.digitLabels[i].setCenterX(findEntity("question", i).getCenterX());
			this.digitLabels[i].setCenterY(this.inputBox.getCenterY());
		}

		showInput("");
	}

	private void createQuestion() {
		// Locale.equals compares language, country and variant, so only a locale equal to
		// Locale.CHINESE picks the digit question; every other locale gets the formula.
		if (LocaleSettings.getLocale().equals(Locale.CHINESE)) {
			createChineseQuestion();
		} else {
			createFormulaQuestion();
		}
	}

	private void createChineseQuestion() {
		questionGroup = new GroupEntity();

		answer = "";

		SpriteEntity[] digits = new SpriteEntity[3];

		for (int i = 0; i < 3; ++i) {
			// Each digit is appended to answer, and the image shown is "question" plus that digit.
			int digit = RandomUtils.nextInRange(0, 10);
			answer += digit;

			TextureRegion trQuestion = asset
					.getTextureRegion(asset.getBasePath() + "/static.txt", "question" + digit);

			digits[i] = new SpriteEntity(findEntity("question", i).getCenter(),
					new Sprite(trQuestion));
			digits[i].setCenter(findEntity("question", i).getCenter());
			addEntity(digits[i]);

			questionGroup.addMember(digits[i]);
		}
	}

	private void createFormulaQuestion() {
		// 乘法+加法
		// a * b + c
		int result = -1;
		int a = 0;
		int b = 0;
		int c = 0;

		// Draws again until the result reaches 10. Example: 2*3+1 = 7 is rejected, and 4*5+3 = 23
		// gives answer "23".
		while (result < 10) {
			a = RandomUtils.nextInRange(2, 9);
			b = RandomUtils.nextInRange(2, 9);
			c = RandomUtils.nextInRange(1, 9);
			result = a * b + c;
		}

		answer = String.valueOf(result);

		TextEntity questionRight = new TextEntity("", 48, Color.valueOf("5A448D"), font);
		questionRight.setText(a + " x " + b + " + " + c + " =");
		// Only the middle question slot is used for the formula text.
		questionRight.setCenter(findEntity("question_b").getCenter());
		addEntity(questionRight);

		questionGroup = new GroupEntity(questionRight);
	}

	/**
	 * 显示输入内容
	 */
	private void showInput(String text) {
		// Each label gets the character at its position, or empty when the text is shorter;
		// characters after the third are not shown.
		if (text.length() > 0) {
			digitLabels[0].setText(String.valueOf(text.charAt(0)));
		} else {
			digitLabels[0].setText("");
		}
		if (text.length() > 1) {
			digitLabels[1].setText(String.valueOf(text.charAt(1)));
		} else {
			digitLabels[1].setText("");
		}
		if (text.length() > 2) {
			digitLabels[2].setText(String.valueOf(text.charAt(2)));
		} else {
			digitLabels[2].setText("");
		}
	}

	private String getInput() {
		// Blank labels add nothing, so the result is only the digits typed so far.
		return this.digitLabels[0].getText() + this.digitLabels[1].getText()
				+ this.digitLabels[2].getText();
	}

}
