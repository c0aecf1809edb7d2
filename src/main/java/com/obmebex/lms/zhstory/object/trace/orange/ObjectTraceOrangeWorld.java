/*
 * Runs the tracing activity: each activity argument names one trace, whose strokes are drawn one
 * after another. layoutCover loads the trace data and entities, then startStroke places the pen,
 * end mark and bubble guide for the stroke at strokeIndex. Proximity state (marks,
 * nearestDistances, minEndDistance) is rebuilt per stroke and read by isOnEnd. onStrokeDone moves
 * the finished path into traceLayer and either starts the next stroke or schedules finishTrace.
 * finishTrace then calls initBackKey, which tweens the result onto a board and advances traceIndex
 * to the next trace or to finish.
 */
package com.obmebex.lms.zhstory.object.trace.orange;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationStartListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.FrameAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.graphics.PixelUtil;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.gdx.tween.FlowAnimation;
import com.obmebex.gdx.tween.action.ScaleAction;
import com.obmebex.lms.zhstory.BaseWorld;
import com.obmebex.lms.zhstory.object.trace.orange.entity.ObjectTraceOrangeEntity;
import com.obmebex.lms.zhstory.trace.StrokeData;
import com.obmebex.lms.zhstory.trace.StrokeWidget;

public class ObjectTraceOrangeWorld extends BaseWorld implements PointerListener {

	// 非当前笔画的 Activity Index
	public static final int Z_INACTIVE = 1;
	// 已完成笔画层的 Activity Index
	public static final int Z_TRACE_A = 19;
	// 动画效果的“气泡”数量
	public static final int PARTICLE_COUNT = 20;

	// 当前笔画绘制层的Activity Index
	public static final int Z_TRAIL = 100;
	// 终点标志的Activity Index
	public static final int Z_END_MARK = Z_TRAIL + 1;
	// ObjectTraceOrangeEntity的Activity Index
	public static final int Z_PEN = Z_END_MARK + 1;

	/**
	 * Delay used by finish, initPauseButton and finishTrace before their scheduled step runs.
	 */
	public static final float DELAY_SECONDS = 0.5f;

	public static final float TWEEN_SECONDS = 1.0f;

	/**
	 * Used twice in initBackKey: as the target of the second tween and as a multiplier on the
	 * horizontal offset.
	 */
	public static final float FADE_ALPHA = 0.11f;
	// 气泡动画的相关参数
	public static final float FLOW_MAX_DISTANCE = 100.0f;
	/**
	 * Passed to setZOrder of the bubble flow, not used as a count.
	 */
	public static final int FLOW_COUNT = 20;
	// board数量为固定值4
	public static final int BOARD_COUNT = 4;
	// 描图/文字的容错范围
	public static final int MARK_TOLERANCE = 60;
	// 描图的终点范围
	public static final int END_RADIUS = 15;
	public static final int HIT_RADIUS_BONUS = 10;
	// 当前笔画的 Activity Index
	public static final int Z_ACTIVE = 10;

	public SpriteEntity endMark;
	public FrameAnimationEntity[] strokes;
	public SpineAnimationEntity wizard;

	public TextureRegion sourceTexture; // 笔尖的图片
	public TextureRegion destinationTexture;// 终点标志的图片
	public TextureRegion[] bubbleFrames;// 气泡动画的帧
	public FlowAnimation flow;
	public int traceIndex;// 绘制物件编号，起始为0
	public int strokeIndex;// 单个绘制进度编号，起始为零
	public int traceCount;// 要绘制的元素数量
	public int strokeCount;// 可绘制元素中笔画的数量
	public String traceName;
	public Vector2[] marks;// 当前笔画的点坐标
	public float[] nearestDistances;// 笔尖到每个点的最小距离
	/**
	 * isProgressing keeps the smallest pen-to-end distance seen here and reports progress once the
	 * distance grows past it.
	 */
	public float minEndDistance;// 通过检测当前笔画的绘制点到终点的距离，来判断移动方向
	/**
	 * initBackKey indexes this array by traceIndex, so the activity can have at most four
	 * arguments.
	 */
	public SpriteEntity[] boards = new SpriteEntity[4];

	public StrokeWidget traceLayer;
	public StrokeWidget progressLayer;
	public ObjectTraceOrangeEntity penEntity;// 笔尖对象

	public ObjectTraceOrangeWorld(AssetLoader asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();
		loadSprites();
		traceIndex = 0;
		strokeIndex = 0;
		// Each argument is one trace name, so the argument count is the number of traces to draw.
		traceCount = storyActivity.getArguments().length;
	}

	@Override
	public void start() {
		enableInput();
		layoutCover();
	}

	@Override
	public void finish() {
		// Input is disabled first so no pen moves arrive during the delay before notifyDone.
		disableInput();
		schedule(new Timer.Task() {
			@Override
			public void run() {
				storyActivity.notifyDone();
			}
		}, DELAY_SECONDS);
	}

	private void loadSprites() {
		// 加载boards图像
		for (int i = 0; i < boards.length; i++) {
			boards[i] = (SpriteEntity) getEntity("board", i);
		}
		// 加载wizard动画
		wizard = (SpineAnimationEntity) getEntity("wizard");

		// effect_1 plays once; each animation start then switches the wizard to effect_2 on loop.
		wizard.playAnimation("effect_1", false);
		wizard.play();
		wizard.setStartListener(new AnimationStartListener() {
			@Override
			public void onStart(AnimatedEntity entity) {
				wizard.playAnimation("effect_2", true);
				wizard.play();
			}
		});
		// 绘制气泡动画用到的图片和绘制的笔尖
		bubbleFrames = asset.getAnimation("bubble").getKeyFrames();
		sourceTexture = asset.getTextureRegion("source");
		destinationTexture = asset.getTextureRegion("destination");
	}

	public void layoutCover() {
		// Example: a trace name x loads "<assetPath>/trace_x.txt", and its stroke count sizes the
		// strokes array below.
		traceName = storyActivity.getArguments()[traceIndex];
		String path = asset.getAssetPath() + "/trace_" + traceName + ".txt";
		StrokeData.getInstance().load(asset, path);
		strokeCount = StrokeData.getInstance().getStrokeCount();
		// 加载对应的笔画图片
		asset.updateArguments(new String[] { traceName });
		// 初始化界面
		updateAll();
		loadSprites();
		// 已完成的笔画层
		traceLayer = new StrokeWidget(this);
		traceLayer.setMeshEnabled(false);
		traceLayer.setActivityIndex(Z_TRACE_A);
		addEntity(traceLayer);
		// 已绘制的笔画，可被回收删除
		progressLayer = new StrokeWidget(this);
		progressLayer.setMeshEnabled(false);
		progressLayer.setActivityIndex(Z_TRAIL);
		addEntity(progressLayer);
		// 显示单个元素中 每一笔的轮廓图案
		for (int i = 0; i < 10 && getEntity("stroke", i) != null; i++) {
			getEntity("stroke", i).setVisibility(1);
		}

		strokes = new FrameAnimationEntity[strokeCount];
		for (int i = 0; i < strokes.length; i++) {
			// Example: strokeCount 3 looks up stroke_a, stroke_b and stroke_c.
			strokes[i] = (FrameAnimationEntity) getEntity("stroke_" + (char) ('a' + i));
			strokes[i].setVisibility(0);
		}

		// strokeIndex must be reset here, since layoutCover also runs for each later trace.
		strokeIndex = 0;
		startStroke();
		sortEntities();
	}

	private void startStroke() {
		// 获取单笔的坐标点集合
		marks = StrokeData.getInstance().getStroke(strokeIndex);
		// Marks are shifted in place by the world offset, so every later distance check works in
		// the same coordinates as the pen.
		for (int i = 0; i < marks.length; i++) {
			marks[i].x += getOffsetX();
			marks[i].y += getOffsetY();
		}
		Vector2 startMark = marks[0];
		Vector2 endMark_ = marks[marks.length - 1];
		// 笔尖Entity加载图片
		if (penEntity == null) {
			penEntity = new ObjectTraceOrangeEntity(startMark, sourceTexture);
			penEntity.setActivityIndex(Z_PEN);
			addEntity(penEntity);

			penEntity.playAnimation(new ScaleAction(0.85f).setDuration(TWEEN_SECONDS).setRepeatCount(-1)
					.setRepeatMode(1));
		} else {
			penEntity.setStartPosition(startMark);
		}
		// 终点设置
		endMark = new SpriteEntity(destinationTexture);
		endMark.setCenter(endMark_);
		endMark.setActivityIndex(Z_END_MARK);
		addEntity(endMark);
		// 设置当前笔画
		strokes[strokeIndex].setLevel(2);

		// 标示当前需要描的笔画
		for (int i = 0; i < strokes.length; i++) {
			if (i == strokeIndex) {
				strokes[i].setActivityIndex(Z_ACTIVE);
			} else {
				strokes[i].setActivityIndex(Z_INACTIVE);
			}
		}
		// 引导气泡动画的重置
		if (flow != null) {
			flow.stop();
		}

		flow = new FlowAnimation(this, marks, bubbleFrames, PARTICLE_COUNT, 10.0f, FLOW_MAX_DISTANCE);
		flow.setZOrder(FLOW_COUNT).setDuration(5.0f).start2();
		// 用来过程中记录点到笔迹的最小距离
		nearestDistances = new float[marks.length];
		for (int i = 0; i < nearestDistances.length; i++) {
			nearestDistances[i] = Float.MAX_VALUE;
		}
		// minEndDistance用来比较大小，设为float的最大值
		minEndDistance = Float.MAX_VALUE;

		sortEntities();
		enableInput();
	}

	public void onStrokeDone(boolean next) {
		// 停止气泡引导的动画
		flow.stop();
		// With next false the pen is dropped, so startStroke builds a fresh one.
		if (!next) {
			removeEntity(penEntity);
			penEntity = null;
		}
		// 移除终点标识
		removeEntity(endMark);
		// The current path is committed, moved to the finished layer and cleared, so the progress
		// layer starts empty for the next stroke.
		progressLayer.commitPath();
		traceLayer.paths.addAll(progressLayer.paths);
		progressLayer.paths.clear();
		// 准备下一笔的设定
		strokeIndex++;
		// 完成元素绘制
		if (strokeIndex >= strokeCount) {
			initPauseButton();
		}
		// 笔画绘制未结束时的实体设定
		else {
			startStroke();
			// 衔接笔画的动画切换
			if (next) {
				// This runs after startStroke, so the pen has already been given the new stroke's
				// start before syncToEntity.
				penEntity.syncToEntity();
			}
		}
	}

	// 延时后结束当前元素的描图
	public void initPauseButton() {
		schedule(new Timer.Task() {
			@Override
			public void run() {
				finishTrace();
			}

		}, DELAY_SECONDS);
	}

	private void finishTrace() {
		// 移除所有笔画的轮廓图案
		for (int i = 0; i < strokes.length; i++) {
			removeEntity(strokes[i]);
		}
		// startAnimation returns a duration d, and initBackKey runs DELAY_SECONDS + d later; for
		// example d of 1.5 gives 2.0 seconds.
		float d = traceLayer.startAnimation();

		schedule(new Timer.Task() {
			@Override
			public void run() {
				initBackKey();
			}
		}, DELAY_SECONDS + d);
	}

	public void initBackKey() {
		// 停止动画
		traceLayer.setMeshEnabled(false);
		traceLayer.finishAnimation();
		// 移动并缩小到对应的board
		Timeline timeline = Timeline.createParallel()
				.push(Tween.to(traceLayer, 3, TWEEN_SECONDS)
						.target(boards[traceIndex].getX() - getOffsetX() * FADE_ALPHA,
								boards[traceIndex].getY() + 53.0f))
				.push(Tween.to(traceLayer, 7, TWEEN_SECONDS).target(FADE_ALPHA));
		timeline.start(getTweenManager()).setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				// Example: with two traces, the first callback calls layoutCover for trace 1, and
				// the second reaches traceCount and calls finish.
				traceIndex++;
				if (traceIndex >= traceCount) {
					finish();
				} else {
					layoutCover();
				}
			}
		});
	}

	public boolean isOnStroke(ObjectTraceOrangeEntity pen) {
		// Reads the pixel of the current stroke frame under the pen centre, using coordinates
		// relative to the stroke's position.
		int pixel = PixelUtil.getPixel(strokes[strokeIndex].getCurrentFrame(),
				pen.getCenterX() - strokes[strokeIndex].getX(), pen.getCenterY() - strokes[strokeIndex].getY());
		Color ss = new Color(pixel);
		Gdx.app.log("ObjectTraceOrangeWorld", "the color is:   " + ss);
		Color src = Color.valueOf("ffffff");

		// Only an exact match with opaque white counts as on the stroke; any other colour or alpha
		// returns false.
		if (ss.equals(src)) {
			return true;
		} else {

			return false;
		}
	}

	public void onPauseClicked() {
		// 清除当前的traceWidget绘制
		progressLayer.clearPath();
		// Resets coverage, so every mark must be approached again after a clear.
		for (int i = 0; i < nearestDistances.length; i++) {
			nearestDistances[i] = Float.MAX_VALUE;
		}
	}

	public boolean isOnEnd(ObjectTraceOrangeEntity pen) {
		// Every mark must have come within tolerance first. After that, being within END_RADIUS of
		// the last mark or moving away from the end mark counts as reaching the end.
		if (isNearAllMarks(pen) == true) {
			Vector2 end = pen.getPosition().cpy();
			float dis = end.sub(marks[marks.length - 1]).len();
			if (dis < END_RADIUS || isProgressing(pen) == true) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public boolean isNearAllMarks(ObjectTraceOrangeEntity pen) {

		// Each call lowers each mark's recorded minimum, but the call returns at the first mark
		// still beyond 60 pixels, leaving later marks unchanged. Example: if mark 2 has only come
		// within 80, marks 3 onward are not updated on that call.
		for (int i = 0; i < nearestDistances.length; i++) {
			Vector2 point = pen.getPosition().cpy();
			float dis = point.sub(marks[i]).len();
			if (dis < nearestDistances[i]) {
				nearestDistances[i] = dis;
			}
			if (nearestDistances[i] > MARK_TOLERANCE) {
				return false;
			}
		}
		return true;
	}

	public boolean isProgressing(ObjectTraceOrangeEntity pen) {
		// 获得当前坐标点"getPosition()"到终点坐标点"getPosition()"的距离
		Vector2 endDis = pen.getPosition().cpy();
		float distance = endDis.sub(endMark.getPosition()).len();
		// Example: distances of 50, 30 and then 35 give false, false and true; the first call is
		// always false because the minimum starts at the float maximum.
		if (distance > minEndDistance) {
			return true;
		} else {
			minEndDistance = distance;
			return false;
		}
	}

	@Override
	public void onPointerEvent(int pointer, float stageX, float stageY) {
		// Pointer 3 only logs the stage coordinates before the event is passed to the base class.
		if (pointer == 3) {
			System.out.println("********************" + stageX + "*************" + stageY);
		}
		super.onPointerEvent(pointer, stageX, stageY);
	}

}
