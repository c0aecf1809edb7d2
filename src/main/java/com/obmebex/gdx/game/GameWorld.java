package com.obmebex.gdx.game;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.GroupEntity;
import com.obmebex.gdx.entity.Renderable2;
import com.obmebex.gdx.input.InputHandler;
import com.obmebex.gdx.input.TouchInputHandler;
import com.obmebex.gdx.schedule.RepeatingTimer;
import com.obmebex.gdx.schedule.task.TaskManager;
import com.obmebex.gdx.util.ListUtils;
import com.obmebex.gdx.widget.FixedLayout;
import com.obmebex.gdx.widget.StackLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 游戏世界.
 * 
 * 游戏世界包括了所有需要管理的游戏实体和镜头.
 */
public class GameWorld {

	// screen scaling mode
	public static final int MODE_SCALE_FIT = 0;
	public static final int MODE_SCALE_FILL_X = 1;
	public static final int MODE_SCALE_FILL_Y = 2;

	// legacy screen scaling constants, please use above Scale Fit Modes
	public static final int MODE_LEGACY_FIT = 0;
	public static final int MODE_LEGACY_FILL_Y = 2;
	public static final int MODE_AUTO_FIT = 0;
	public static final int MODE_AUTO_FILL_X = 1;
	public static final int MODE_AUTO_FILL_Y = 2;

	// build-in viewport types
	public static final int VIEWPORT_STRETCH = 3;
	public static final int VIEWPORT_FIT = 4;
	public static final int VIEWPORT_EXTEND = 5;
	public static final int VIEWPORT_SCREEN = 6;

	// debug flag
	static final boolean DEBUG = false;

	private ShapeRenderer shapeRenderer;

	// update times
	private float elapsedTime;
	private float deltaTime;

	// update / draw nesting
	private Iterator<Entity> updateIterator;
	private Iterator<RepeatingTimer> timerIterator;
	private RepeatingTimer currentTimer;
	private int currentZOrder;
	private int previousZOrder;
	private Iterator<Entity> drawIterator;
	private Entity drawEntity;

	// how this screen will scale the viewport
	protected float offsetX = 0;
	protected float offsetY = 0;
	protected float scaleX = 1;
	protected float scaleY = 1;

	private boolean running;

	// game background
	private TextureRegion background;
	// game input
	protected TouchInputHandler screenManager; // 屏幕管理器
	// keyListeners
	protected InputHandler keyListener; // 已注册的键盘监听器.
	// entities with any type of drawable interface that need z-order processing
	private List<Renderable2> deferredEntities = new ArrayList<Renderable2>();
	// keep track of the viewport and camera
	protected Viewport viewport;
	protected TweenManager tweenManager;

	// game component registry
	protected TaskManager gameRegistry;

	// 计时器
	private CopyOnWriteArrayList<RepeatingTimer> timers;

	protected OrthographicCamera camera; // 镜头.
	protected OrthographicCamera uiCamera; // UI镜头.

	// 覆盖内容的渲染器.
	protected ContainerEntity overlay;

	// 渲染器.
	private ContainerEntity content;

	// 渲染的内容列表.
	private CopyOnWriteArrayList<Entity> entities;

	// world event listeners to handle whatever the world should handle
	protected List<WorldEventListener> eventListeners;

	private boolean inputEnabled;

	public GameWorld(Viewport viewport) {
		this.viewport = viewport;

		this.tweenManager = new TweenManager();
		this.gameRegistry = new TaskManager();

		this.timers = new CopyOnWriteArrayList<RepeatingTimer>();

		this.camera = (OrthographicCamera) viewport.getCamera();
		this.uiCamera = (OrthographicCamera) createViewportFrom(viewport).getCamera();

		this.overlay = new FixedLayout(getWorldWidth(), getWorldHeight());
		this.overlay.setParent(this);
		this.content = new StackLayout(getWorldWidth(), getWorldHeight());
		this.content.setParent(this);
		this.entities = this.content.getChildren();

		this.eventListeners = new ArrayList<WorldEventListener>();
		this.inputEnabled = true;

		this.updateScaling(viewport);
	}

	public GameWorld(int gameWidth, int gameHeight) {
		this(gameWidth, gameHeight, 0);
	}

	public GameWorld(int gameWidth, int gameHeight, int viewportType) {
		this(createViewport(gameWidth, gameHeight, viewportType));
	}

	/**
	 * Enters the world: locks input and dispatches the "initial" event.
	 */
	public void enter() {
		// no input 当游戏进入时, 锁定输入.
		disableInput();
		getScreenManager().setConcurrentActionEnabled(false);

		dispatchEvent("initial");
	}

	public void start() {
		dispatchEvent("start");
	}

	public void onCreate() {
	}

	public void finish() {
		// no input
		disableInput();
		getScreenManager().setConcurrentActionEnabled(false);

		dispatchEvent("finish");
	}

	public void resize(int width, int height) {
		Gdx.app.log("GameWorld",
				"resize, new world width:" + getWorldWidth() + ", new world height:" + getWorldHeight());
		getViewport().update(width, height);
		updateScaling(getViewport());

		dispatchEvent("resize");
	}

	/** Calls the runner if it's not null. This is to prevent NPEs. */
	public void transitionIn(Runnable emptyRunner) {
		if (emptyRunner != null) {
			emptyRunner.run();
		}
	}

	public void transitionOut(final Runnable emptyRunner) {
		if (emptyRunner != null) {
			emptyRunner.run();
		}
	}

	// GETTERS AND SETTERS
	public Viewport getViewport() {
		return this.viewport;
	}

	public void setViewport(Viewport viewport) {
		this.viewport = viewport;
	}

	public OrthographicCamera getCamera2() {
		return this.camera;
	}

	public int getWorldWidth() {
		return (int) this.viewport.getWorldWidth();
	}

	public int getWorldHeight() {
		return (int) this.viewport.getWorldHeight();
	}

	public float getWidth() {
		return this.viewport.getWorldWidth();
	}

	public float getHeight() {
		return this.viewport.getWorldHeight();
	}

	public int getScreenWidth() {
		return this.viewport.getScreenWidth();
	}

	public int getScreenHeight() {
		return this.viewport.getScreenHeight();
	}

	public float getOffsetX() {
		return this.offsetX;
	}

	public float getOffsetY() {
		return this.offsetY;
	}

	public float getScaleX() {
		return this.scaleX;
	}

	public float getScaleY() {
		return this.scaleY;
	}

	public TextureRegion getBackground() {
		return this.background;
	}

	public void setBackground(TextureRegion background) {
		this.background = background;
	}

	public TouchInputHandler getScreenManager() {
		return TouchInputHandler.getInstance();
	}

	public void setKeyListener(InputHandler onKeyListener) {
		this.keyListener = onKeyListener;
	}

	public InputHandler getKeyListener() {
		return this.keyListener;
	}

	public ContainerEntity getOverlay() {
		return this.overlay;
	}

	public void setOverlay(ContainerEntity overlay) {
		this.overlay = overlay;
	}

	public float getElapsedTime() {
		return elapsedTime;
	}

	public float getDeltaTime() {
		return deltaTime;
	}

	public boolean isInputEnabled() {
		return inputEnabled;
	}

	public void enableInput() {
		inputEnabled = true;
	}

	public void disableInput() {
		inputEnabled = false;
	}

	/**
	 * Step the world based on the delta passed in: timers, tweens, entities
	 * and the overlay.
	 * 
	 * @param dt
	 */
	public synchronized void update(float dt) {
		this.elapsedTime = this.elapsedTime + dt;
		this.deltaTime = dt;

		// remove finished timer tasks
		timerIterator = timers.iterator();
		while (timerIterator.hasNext()) {
			currentTimer = timerIterator.next();
			currentTimer.update(dt);

			if (!currentTimer.isRunning()) {
				timers.remove(currentTimer);
			}
		}

		// Animate entities.
		tweenManager.update(dt);

		// Animate scripts
		updateIterator = entities.iterator();
		while (updateIterator.hasNext()) {
			updateIterator.next().step(dt);
		}

		// Animate the overlay
		overlay.step(dt);

	}

	/**
	 * Draw the elements of this game world.
	 * 
	 * @param batch
	 */
	public synchronized void draw(Batch batch) {
		deferredEntities.clear();
		currentZOrder = Integer.MIN_VALUE;

		drawIterator = entities.iterator();
		while (drawIterator.hasNext()) {
			drawEntity = drawIterator.next();

			if ((drawEntity == null) || (drawEntity.getVisibility() != 0)) {
				continue;
			}

			if (drawEntity.getZOrder() > currentZOrder) {
				previousZOrder = currentZOrder;
				currentZOrder = drawEntity.getZOrder();

				for (int i = 0; i < deferredEntities.size(); i++) {
					// whoever pushed it in the stack for z-processing
					if (deferredEntities.get(i) != drawEntity) {
						deferredEntities.get(i).draw(batch, previousZOrder, currentZOrder);
					}
				}
			}

			if (drawEntity instanceof Renderable2 && ((Renderable2) drawEntity).isVisible()) {
				// entity that needs to z-order process itself
				deferredEntities.add((Renderable2) drawEntity);

				// signal it to process all levels until the cap
				((Renderable2) drawEntity).draw(batch, Integer.MIN_VALUE, drawEntity.getZOrder());
			} else {
				drawEntity.render(batch);
			}
		}

		// render whatever in the deferred data after all zOrder elements
		for (int i = 0; i < deferredEntities.size(); i++) {
			deferredEntities.get(i).draw(batch, currentZOrder, Integer.MAX_VALUE);
		}

		if (this.overlay != null) {
			// HUD is rendered with a regular ortho camera
			this.uiCamera.update();
			batch.setProjectionMatrix(this.uiCamera.combined);
			overlay.render(batch);
			// put back our own camera
			batch.setProjectionMatrix(this.camera.combined);
		}
	}

	/**
	 * Renders the world; worlds that draw more around it override this or {@link #draw(Batch)}.
	 */
	public void render(Batch batch) {
		draw(batch);
	}

	/**
	 * Builds the world's own content when it is shown.
	 */
	public void showAppearAnimation() {
		onCreate();
	}

	/**
	 * Starts the world once its appear transition is over.
	 */
	public void onAppearFinished() {
		start();
	}

	public void setShapeRenderer(ShapeRenderer shapeRenderer3) {
		this.shapeRenderer = shapeRenderer3;
	}

	public ShapeRenderer getShapeRenderer() {
		return shapeRenderer;
	}

	/**
	 * Sort the entities.
	 */
	public void sortEntities() {
		List<Entity> temp = new ArrayList<Entity>(this.entities);
		Collections.sort(temp);
		entities = new CopyOnWriteArrayList<Entity>(temp);
	}

	/**
	 * Initialize the world.
	 */
	public void reset() {
		clear();
		enter();
		running = true;
	}

	/**
	 * Reset the world and start.
	 */
	public void restart() {
		reset();
		start();
	}

	/**
	 * Clears out the entities from this screen. Effectively wipes out all
	 * objects from this screen and the overlay and has no active tween or
	 * timer events.
	 */
	public synchronized void clear() {
		if (overlay != null) {
			overlay.clearChildren();
		}

		tweenManager.killAll();
		timers.clear();
		entities.clear();

		running = false;
	}

	/**
	 * Whether this screen is running.
	 * 
	 * @return
	 */
	public boolean isRunning() {
		return running;
	}

	/**
	 * Access the internal tween manager.
	 * 
	 * @return
	 */
	public TweenManager getTweenManager() {
		return tweenManager;
	}

	public TaskManager getGameRegistry() {
		return gameRegistry;
	}

	/**
	 * Return the content container of this world.
	 * 
	 * @return
	 */
	public ContainerEntity getContent() {
		return content;
	}

	/**
	 * 保存内容栈.
	 * 
	 * @param contentView
	 */
	public void setContent(ContainerEntity contentView) {
		this.content = contentView;
		this.entities = contentView.getChildren();
	}

	/**
	 * 获得渲染的内容列表.
	 * 
	 * @return
	 * @see Entity#render(Batch)
	 */
	public List<Entity> getEntities() {
		return entities;
	}

	public int getEntityCount() {
		return entities.size();
	}

	/**
	 * 清理所有的{@link WorldEventListener}.
	 */
	public void clearEventListeners() {
		eventListeners.clear();
	}

	/**
	 * Get an entity at a specific index in this world.
	 * 
	 * @param index
	 * @return
	 */
	public Entity getEntity(int index) {
		return entities.get(index);
	}

	/**
	 * Access an entity by name.
	 * 
	 * @param name
	 * @return The entity with the given name, or null.
	 */
	public Entity findEntity(String name) {
		List<Entity> allEntities = ListUtils.concat(new List[] { entities, overlay.getChildren() });
		Entity entity;
		for (Iterator<Entity> iterator = allEntities.iterator(); iterator.hasNext();) {
			entity = iterator.next();
			if (name.equals(entity.getName3())) {
				return entity;
			}

			if (entity instanceof ContainerEntity) {
				entity = ((ContainerEntity) entity).findChild(name);
				if (entity != null) {
					return entity;
				}
			}
		}
		return null;
	}

	/**
	 * Adds an entity to this screen. If the entity is a GroupEntity, also adds
	 * the members contained in that group which are not already added to the
	 * list of entities.
	 * 
	 * @param entity
	 *            The entity to add to the game.
	 */
	public void addEntity(Entity entity) {
		entities.add(entity);
		entity.setParent(this);

		// 确认是否为群组在删除时可以动态生效.
		if (entity instanceof GroupEntity) {
			List<Entity> children = ((GroupEntity) entity).getMembers();
			for (int i = 0; i < children.size(); ++i) {
				if (!entities.contains(children.get(i))) {
					addEntity(children.get(i));
				}
			}
		}
	}

	/**
	 * Adds an entity to this screen at the given index. If the entity is a
	 * GroupEntity, also adds the members contained in that group which are not
	 * already added to the list of entities.
	 * 
	 * @param index
	 * @param entity
	 *            The entity to add to the game.
	 */
	public void addEntityAt(int index, Entity entity) {
		entities.add(index, entity);
		entity.setParent(this);

		// 确认是否为群组在删除时可以动态生效.
		if (entity instanceof GroupEntity) {
			List<Entity> children = ((GroupEntity) entity).getMembers();
			for (int i = 0; i < children.size(); ++i) {
				if (!entities.contains(children.get(i))) {
					addEntityAt(index, children.get(i));
				}
			}
		}
	}

	/**
	 * Removes an entity from this screen. If the entity is a ContainerEntity,
	 * also removes the children contained in that container.
	 * 
	 * @param entity
	 *            The entity to remove from the game.
	 * 
	 * @return true if the entity was removed, otherwise false
	 */
	public boolean removeEntity(Entity entity) {
		if (entity instanceof ContainerEntity) {
			List<Entity> children = ((ContainerEntity) entity).getChildren();
			for (int i = 0; i < children.size(); ++i) {
				removeEntity(children.get(i));
			}
		}

		return entities.remove(entity);
	}

	/**
	 * 替换渲染器的内的渲染对象.
	 * 
	 * @param oldEntity
	 *            旧的渲染对象.
	 * @param newEntity
	 *            新的渲染对象.
	 */
	public void replaceEntity(Entity oldEntity, Entity newEntity) {
		if (this.entities.contains(oldEntity)) {
			int index = this.entities.indexOf(oldEntity);
			this.entities.remove(oldEntity);
			this.entities.add(index, newEntity);
			newEntity.setParent(this);
		}
	}

	/**
	 * Applies the viewport's extension to a layout entity: an entity that spans
	 * the whole minimum world size along the extended axis is scaled, any
	 * other entity is offset.
	 * 
	 * @param potentialLayout
	 *            An entity whose values (if any) should be offset to the
	 *            counter the effect of viewport scaling.
	 */
	public void applyViewportLayout(Entity potentialLayout) {
		if (this.viewport instanceof FitExtendViewport) {

			if ((((potentialLayout.getX() <= 0) && (potentialLayout.getWidth() >= ((FitExtendViewport) this.viewport)
					.getMinWorldWidth()))
					|| ((potentialLayout instanceof SpineAnimationEntity)
							&& (potentialLayout.getWidth() >= ((FitExtendViewport) this.viewport).getMinWorldWidth())))
					&& ((FitExtendViewport) this.viewport).getExtendAxis() == 0) {
				potentialLayout.setX(potentialLayout.getX() * this.scaleX);
				potentialLayout.setWidth(potentialLayout.getWidth() * this.scaleX);
			} else {
				potentialLayout.setX(potentialLayout.getX() + this.offsetX);
			}

			if ((((potentialLayout.getY() <= 0) && (potentialLayout.getHeight() >= ((FitExtendViewport) this.viewport)
					.getMinWorldHeight()))
					|| ((potentialLayout instanceof SpineAnimationEntity) && (potentialLayout.getHeight() >= ((FitExtendViewport) this.viewport)
							.getMinWorldHeight())))
					&& ((FitExtendViewport) this.viewport).getExtendAxis() == 1) {
				potentialLayout.setY(potentialLayout.getY() * this.scaleY);
				potentialLayout.setHeight(potentialLayout.getHeight() * this.scaleY);
			} else {
				potentialLayout.setY(potentialLayout.getY() + this.offsetY);
			}
		}
	}

	public void applyViewportOffset(Entity entity) {
		if (this.viewport instanceof FitExtendViewport) {
			entity.setX(entity.getX() + this.offsetX);
			entity.setY(entity.getY() + this.offsetY);
		}
	}

	/**
	 * 定义全局缩放.
	 * 
	 * @param potentialLayout
	 *            图层.
	 */
	public void applyViewportScale(Entity potentialLayout) {
		if (this.viewport instanceof FitExtendViewport) {
			if (((FitExtendViewport) this.viewport).getExtendAxis() == 0) {
				potentialLayout.setX(potentialLayout.getX() * this.scaleX);
				potentialLayout.setWidth(potentialLayout.getWidth() * this.scaleX);
			}

			if (((FitExtendViewport) this.viewport).getExtendAxis() == 1) {
				potentialLayout.setY(potentialLayout.getY() * this.scaleY);
				potentialLayout.setHeight(potentialLayout.getHeight() * this.scaleY);
			}
		}
	}

	/**
	 * Collects the entities at the given point, overlay entities first, then
	 * visible touchable world entities from the top down (only while input is
	 * enabled).
	 * 
	 * @param touchX
	 * @param touchY
	 * @return
	 */
	public List<Entity> findTouchedEntities(float touchX, float touchY) {
		List<Entity> results = new ArrayList<Entity>();
		if (this.overlay != null) {
			results.addAll(this.overlay.findTouchedChildren(touchX, touchY));
		}

		if (inputEnabled) {
			Entity object;
			for (int i = entities.size() - 1; i >= 0; --i) {
				object = entities.get(i);
				if (object.getVisibility() == 0 && object.isEnabled() && object.containsPoint(touchX, touchY)) {
					if (object instanceof ContainerEntity) {
						results.addAll(((ContainerEntity) object).findTouchedChildren(touchX, touchY));
					} else {
						results.add(object);
					}
				}
			}
		}

		return results;
	}

	/**
	 * 查看给定的对象在给定的图层内是否与他人冲突.
	 * 
	 * @param entity
	 * @param zOrder
	 * @return
	 */
	public List<Entity> findCollisions(Entity entity, int zOrder) {
		List<Entity> collisionObjects = new ArrayList<Entity>();

		Entity object;
		for (int i = entities.size() - 1; i >= 0; --i) {
			object = entities.get(i);
			if (object != entity && object.getZOrder() == zOrder) {
				if (object.collidesWith(entity)) {
					collisionObjects.add(object);
				}
			}
		}

		return collisionObjects;
	}

	public RepeatingTimer schedule(Runnable runner, float delay) {
		return scheduleTimer(runner, delay, 0, 0);
	}

	public RepeatingTimer scheduleTask(Runnable task, float delay) {
		return schedule(task, delay);
	}

	public RepeatingTimer scheduleRepeating(Runnable runner, float delay, float interval) {
		return scheduleTimer(runner, delay, interval, Integer.MAX_VALUE);
	}

	/**
	 * Starts a timer to fire after a set interval. Adds the newly scheduled
	 * timer to the screen's list of timers.
	 * 
	 * @param delay
	 *            The delay before firing the runner, in seconds.
	 * @param interval
	 *            The delay between firing the runner, in seconds.
	 * @param trigger
	 *            The runner to fire when the timer expires.
	 * @param cycles
	 *            The number of times to re-fire the given runner; negative
	 *            values count as 0.
	 */
	public RepeatingTimer scheduleTimer(Runnable trigger, float delay, float interval, int cycles) {
		if (cycles < 0) {
			cycles = 0;
		}

		RepeatingTimer timerTask = new RepeatingTimer(trigger, delay, interval, cycles);
		timers.add(timerTask);
		return timerTask;
	}

	/**
	 * 派遣事件.
	 * 
	 * @param event
	 *            事件类型.
	 * @param args
	 *            传输数据.
	 */
	public void dispatchEvent(String event, String... args) {
		for (int i = 0; i < this.eventListeners.size(); ++i) {
			this.eventListeners.get(i).onEvent(this, event, args);
		}
	}

	public void addEventListener(WorldEventListener eventListener) {
		this.eventListeners.add(eventListener);
	}

	public void removeEventListener(WorldEventListener eventListener) {
		this.eventListeners.remove(eventListener);
	}

	/**
	 * Move the world's camera to a certain screen coordinate and zoom level.
	 * 
	 * @param x
	 *            The new x position of the camera's focus...cameras focus is
	 *            actually its center
	 * @param y
	 *            The new y position of the camera's focus...cameras focus is
	 *            actually its center
	 * @param zoom
	 *            The new zoom level of the world. A 1.0 value represents the
	 *            screen's current resolution.
	 */
	public void moveCamera(float x, float y, float zoom) {
		camera.position.x = x;
		camera.position.y = y;
		camera.zoom = zoom;
	}

	/**
	 * Tween the camera from its current position to a new x/y position and zoom
	 * level.
	 * 
	 * @param x
	 *            The x position to tween the camera to.
	 * @param y
	 *            The y position to tween the camera to.
	 * @param zoom
	 *            The zoom value to tween the camera to.
	 * @param duration
	 *            The amount of time the transition should take.
	 * @return A {@link Timeline} Tween operation that can be stopped and
	 *         started.
	 */
	public Timeline tweenCamera(float x, float y, float zoom, float duration) {
		// tween types 4 and 3 of the camera accessor: zoom and x/y position
		Timeline tween = Timeline.createParallel().push(Tween.to(camera, 4, duration).target(zoom))
				.push(Tween.to(camera, 3, duration).target(x, y)).start(getTweenManager());
		return tween;
	}

	/**
	 * Moves the camera back to the center of the screen. This method does NOT
	 * cancel prior tween camera operations.
	 */
	public void centerCamera() {
		moveCamera(this.getWorldWidth() / 2, this.getWorldHeight() / 2, 1);
	}

	/**
	 * Tween the camera back to the center of the world and to the original
	 * zoom.
	 * 
	 * @param duration
	 *            The time it should take to deliver the camera to its target
	 *            position and zoom
	 * @return Return the Tween object responsible for the camera changes.
	 */
	public Timeline tweenCenterCamera(float duration) {
		return tweenCamera(this.getWorldWidth() / 2, this.getWorldHeight() / 2, 1, duration);
	}

	private static Viewport createViewport(int gameWidth, int gameHeight, int viewportType) {
		OrthographicCamera camera = new OrthographicCamera();
		camera.setToOrtho(true);
		camera.update();

		Viewport viewport;

		if (viewportType == GameWorld.VIEWPORT_STRETCH) {
			viewport = new StretchViewport(gameWidth, gameHeight, camera);
		} else if (viewportType == GameWorld.VIEWPORT_FIT) {
			viewport = new FitViewport(gameWidth, gameHeight, camera);
		} else if (viewportType == GameWorld.VIEWPORT_EXTEND) {
			viewport = new FitViewport2(gameWidth, gameHeight, camera);
		} else if (viewportType == GameWorld.VIEWPORT_SCREEN) {
			viewport = new ScreenViewport(camera);
		} else {
			// DEFAULT scaling viewport is FitExtendViewport
			if (viewportType == GameWorld.MODE_SCALE_FIT || viewportType == GameWorld.MODE_LEGACY_FIT) {
				viewport = new FitExtendViewport(gameWidth, gameHeight, Scaling.fit, camera);
			} else if (viewportType == GameWorld.MODE_SCALE_FILL_X) {
				viewport = new FitExtendViewport(gameWidth, gameHeight, Scaling.fillX, camera);
			} else if (viewportType == GameWorld.MODE_SCALE_FILL_Y || viewportType == GameWorld.MODE_LEGACY_FILL_Y) {
				viewport = new FitExtendViewport(gameWidth, gameHeight, Scaling.fillY, camera);
			} else {
				viewport = new FitExtendViewport(gameWidth, gameHeight, Scaling.fit, camera);
			}
		}

		if (viewport instanceof FitExtendViewport) {
			// re-assign orientation: 0 for landscape, 1 for portrait
			int orientation = (gameWidth > gameHeight) ? 0 : 1;
			((FitExtendViewport) viewport).setOrientation(orientation);
		}

		// updates the viewport with new screen size
		viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
		return viewport;
	}

	/**
	 * @param orgViewport
	 * @return
	 */
	private static Viewport createViewportFrom(Viewport orgViewport) {
		OrthographicCamera camera = new OrthographicCamera();
		camera.setToOrtho(true);
		camera.update();

		float gameWidth = orgViewport.getWorldWidth();
		float gameHeight = orgViewport.getWorldHeight();

		Viewport viewport;
		if (orgViewport instanceof StretchViewport) {
			viewport = new StretchViewport(gameWidth, gameHeight, camera);
		} else if (orgViewport instanceof FitViewport) {
			viewport = new FitViewport(gameWidth, gameHeight, camera);
		} else if (orgViewport instanceof FitViewport2) {
			viewport = new FitViewport2(gameWidth, gameHeight, camera);
		} else if (orgViewport instanceof ScreenViewport) {
			viewport = new ScreenViewport(camera);
		} else if (orgViewport instanceof FitExtendViewport) {
			viewport = new FitExtendViewport(((FitExtendViewport) orgViewport).getMinWorldWidth(),
					((FitExtendViewport) orgViewport).getMinWorldHeight(),
					((FitExtendViewport) orgViewport).getScaling(), camera);
			((FitExtendViewport) viewport).setOrientation(((FitExtendViewport) orgViewport).getOrientation());
		} else {
			viewport = new FitExtendViewport(gameWidth, gameHeight, Scaling.fit, camera);
		}

		viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);

		return viewport;
	}

	private void updateScaling(Viewport viewport) {
		if (viewport instanceof FitExtendViewport) {
			FitExtendViewport vp = (FitExtendViewport) viewport;
			if (vp.getExtendAxis() == 0) {
				this.offsetX = vp.getExtendLength() / 2;
				this.offsetY = 0;
				this.scaleX = vp.getWorldWidth() / (vp.getWorldWidth() - vp.getExtendLength());
				this.scaleY = 1;
			} else {
				this.offsetX = 0;
				this.offsetY = vp.getExtendLength() / 2;
				this.scaleX = 1;
				this.scaleY = vp.getWorldHeight() / (vp.getWorldHeight() - vp.getExtendLength());
			}
		}
	}
}
