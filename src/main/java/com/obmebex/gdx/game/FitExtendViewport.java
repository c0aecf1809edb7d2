/*
 * Extends ExtendViewport so the world is scaled to the screen and then lengthened along one axis
 * to cover it. update picks a path: when the screen's shape matches the set orientation, the
 * minimum world plus the last stored extension is fitted. Otherwise the minimum world is scaled by
 * fillX, fillY or fit and extended along Y, along X, or along whichever side falls short, capped
 * by a positive maximum world size. Each path fills the working fields; applyViewport then writes
 * the world size, centres the screen bounds and applies the viewport. extendLength and extendAxis
 * persist between updates.
 */
package com.obmebex.gdx.game;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class FitExtendViewport extends ExtendViewport {

	public final static int PORTRAIT = 0; // 竖向

	public final static int LANDSCAPE = 1; // 横向

	public final static int EXTEND_X = 0; // 在X轴延展

	public final static int EXTEND_Y = 1; // 在Y轴延展

	private int orientation = PORTRAIT;

	private float extendLength; // 延展长度

	/**
	 * Stores EXTEND_X or EXTEND_Y as a float; it starts at 0, so before any extension it reads as
	 * the X axis.
	 */
	private float extendAxis; // 延展轴, 0表示x1表示y

	/**
	 * Working values of the current update: set by computeViewport or updateFitOrientation,
	 * lengthened by extendWidth or extendHeight, and written out by applyViewport.
	 */
	private float worldWidth, worldHeight; // 最终的游戏内宽高

	private float screenWidth, screenHeight; // 屏幕宽高

	private float viewportWidth, viewportHeight;

	private Scaling scalingType = Scaling.fit;

	public FitExtendViewport(float minWorldWidth, float minWorldHeight, float maxWorldWidth, float maxWorldHeight, Scaling scalingType) {
		super(minWorldWidth, minWorldHeight, maxWorldWidth, maxWorldHeight, new OrthographicCamera());
		this.scalingType = scalingType;
	}

	public FitExtendViewport(float minWorldWidth, float minWorldHeight, Scaling scalingType) {
		// Max sizes of 0 mean no cap in extendWidth and extendHeight.
		super(minWorldWidth, minWorldHeight, 0, 0, new OrthographicCamera());
		this.scalingType = scalingType;
	}

	public FitExtendViewport(float minWorldWidth, float minWorldHeight, Scaling scalingType, Camera camera) {
		super(minWorldWidth, minWorldHeight, 0, 0, camera);
		this.scalingType = scalingType;
	}

	/**
	 * 获取延展长度
	 */
	public float getExtendLength() {
		return extendLength;
	}

	/**
	 * 获取延展轴
	 */
	public float getExtendAxis() {
		return extendAxis;
	}

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	public Scaling getScaling() {
		return scalingType;
	}

	public void setScaling(Scaling scalingType) {
		this.scalingType = scalingType;
	}

	@Override
	public void update(int screenWidth, int screenHeight, boolean centerCamera) {
		// A screen whose shape matches the orientation, e.g. 1080x1920 in PORTRAIT, is fitted
		// directly; a square screen never matches.
		if ((orientation == PORTRAIT && screenHeight > screenWidth)
				|| (orientation == LANDSCAPE && screenWidth > screenHeight)) {
			// 直接fit
			updateFitOrientation(screenWidth, screenHeight, centerCamera);
		} else {
			if (scalingType == Scaling.fillX) {
				updateFillX(screenWidth, screenHeight, centerCamera);
			} else if (scalingType == Scaling.fillY) {
				updateFillY(screenWidth, screenHeight, centerCamera);
			} else {
				updateFitExtend(screenWidth, screenHeight, centerCamera);
			}
		}
	}

	public void updateFitOrientation(int screenWidth, int screenHeight, boolean centerCamera) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		// Reuses the extension from the last fill or fit-extend update, or 0 if none has run; e.g.
		// min 720x1280 with 200 on X fits a 920x1280 world.
		worldWidth = (int) getMinWorldWidth();
		worldHeight = (int) getMinWorldHeight();

		if (extendAxis == 0) {
			worldWidth += extendLength;
		} else {
			worldHeight += extendLength;
		}

		// fit
		Vector2 scaled = Scaling.fit.apply(worldWidth, worldHeight, screenWidth, screenHeight);
		this.viewportWidth = Math.round(scaled.x);
		this.viewportHeight = Math.round(scaled.y);
		applyViewport(centerCamera);
	}

	public void updateFitExtend(int screenWidth, int screenHeight, boolean centerCamera) {
		super.update(screenWidth, screenHeight, centerCamera);

		// 获取fitview的大小
		computeViewport(screenWidth, screenHeight, Scaling.fit);

		// 检查view是否小于屏幕大小
		if (viewportWidth < this.screenWidth) {
			// Fit leaves one side equal to the screen, so at most one side needs extending, and
			// width is checked first.
			extendWidth();
		} else if (viewportHeight < this.screenHeight) { // 如果不需要延展宽，则继续检查是否需要延展高
			extendHeight();
		}

		applyViewport(centerCamera);
	}

	public void updateFillY(int screenWidth, int screenHeight, boolean centerCamera) {
		super.update(screenWidth, screenHeight, centerCamera);

		computeViewport(screenWidth, screenHeight, Scaling.fillY);

		// 延展宽
		extendWidth();

		applyViewport(centerCamera);
	}

	public void updateFillX(int screenWidth, int screenHeight, boolean centerCamera) {
		super.update(screenWidth, screenHeight, centerCamera);

		computeViewport(screenWidth, screenHeight, Scaling.fillX);

		// 延展高
		extendHeight();

		applyViewport(centerCamera);
	}

	private void computeViewport(int screenWidth, int screenHeight, Scaling scaling) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;

		// 获取游戏中的宽高
		this.worldWidth = getMinWorldWidth();
		this.worldHeight = getMinWorldHeight();

		// 使用指定的缩放方式计算viewport
		Vector2 scaled = scaling.apply(this.worldWidth, this.worldHeight, this.screenWidth, this.screenHeight);
		this.viewportWidth = scaled.x;
		this.viewportHeight = scaled.y;
	}

	/**
	 * 延展宽
	 */
	public void extendWidth() {
		// 计算需要延展的长度
		float viewportScale = viewportHeight / worldHeight;

		// Example: min 720x1280 on a 1200x1920 screen fits to 1080x1920 at scale 1.5, and the 120
		// spare pixels give 80 world units, so the world becomes 800 wide and the viewport 1200. A
		// max width of 760 caps this at 40 units and 1140 pixels. A filled width wider than the
		// screen gives a negative length that narrows the world.
		float screenExtendLength = screenWidth - viewportWidth;

		this.extendLength = screenExtendLength / viewportScale;

		// 考虑最大可扩展的长度
		if (getMaxWorldWidth() > 0) {
			extendLength = Math.min(extendLength, (getMaxWorldWidth() - getMinWorldWidth()));
		}

		// 计算需要展开后宽高度
		this.worldWidth += extendLength;
		this.viewportWidth += Math.round(extendLength * viewportScale);
		this.extendAxis = EXTEND_X;
	}

	/**
	 * 延展高
	 */
	private void extendHeight() {
		// 计算需要延展的长度
		float viewportScale = viewportWidth / worldWidth;

		float screenExtendLength = screenHeight - viewportHeight;

		this.extendLength = screenExtendLength / viewportScale;

		// 考虑最大可扩展的长度
		if (getMaxWorldHeight() > 0) {
			extendLength = Math.min(extendLength, (getMaxWorldHeight() - getMinWorldHeight()));
		}

		// 计算需要展开后宽高
		this.worldHeight += extendLength;
		this.viewportHeight += Math.round(extendLength * viewportScale);
		this.extendAxis = EXTEND_Y;
	}

	private void applyViewport(boolean centerCamera) {

		// 计算world的宽度和高度
		setWorldWidth(worldWidth);
		setWorldHeight(worldHeight);

		// Centres the view; 1140 pixels on a 1200 screen leave a 30-pixel bar on each side.
		float viewportX = (screenWidth - viewportWidth) / 2;
		float viewportY = (screenHeight - viewportHeight) / 2;
		setScreenBounds((int) viewportX, (int) viewportY, (int) viewportWidth, (int) viewportHeight);

		apply(centerCamera);
	}

}
