/*
 * Abstract asset facade over a private loader: each load method queues a path on first use, waits
 * for finishLoading, and returns the loaded object. Textures, atlases, regions and frame
 * animations fall back to a static 64x64 black placeholder when nothing is found and
 * usePlaceholders is set, and the regions handed out are flipped vertically. Music and sounds are
 * kept in separate path-keyed caches guarded by this instance's monitor. clear disposes audio,
 * loader contents and placeholders; updateLoading drives queued loading and reports to an optional
 * listener.
 */
package com.obmebex.gdx.game;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.obmebex.gdx.animation.AnimationPlayer;
import com.obmebex.gdx.animation.FrameAnimation;
import com.obmebex.gdx.animation.SpineResource;
import com.obmebex.gdx.audio.AutoReleaseSound;
import com.obmebex.gdx.audio.ManagedMusic;
import com.obmebex.gdx.text.TrueTypeFont;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

/**
 * 游戏资源管理器
 */
public abstract class GameAssetManager {

	static final String TAG = "GameAsset";

	// 默认帧间隔
	public static final float DEFAULT_FRAME_DURATION = 0.06f;

	public static final String DEFAULT_FONT_PATH = "font/default.ttf";

	public static final String FONT_DIR = "font/";

	public static int mode;

	public static Music[] musics;

	public static int musicIndex;

	/** 原生音频轨道数 */
	public static int loadCount;

	public TrueTypeFont defaultFont; // 默认字体

	/** Asset管理器 */
	public com.obmebex.gdx.asset.GameAssetManager assetLoader;

	/** 托管音频 */
	public Hashtable<String, ManagedMusic> musicCache = new Hashtable<String, ManagedMusic>();

	public Hashtable<String, AutoReleaseSound> soundCache = new Hashtable<String, AutoReleaseSound>();

	/** Place holder资源，用于加载失败的情况 */
	public static boolean usePlaceholders = true;

	/**
	 * usePlaceholders and the three placeholder fields are static and shared by all instances;
	 * when usePlaceholders is false, failed texture, atlas and region loads return null.
	 * createPlaceholder fills the three fields together, and disposeLoader of any instance
	 * disposes and clears them.
	 */
	public static Texture placeholderTexture;

	public static TextureAtlas placeholderAtlas;

	public static TextureAtlas.AtlasRegion placeholderRegion;

	/**
	 * 加载列表的进度监听器
	 */
	private AssetProgressListener progressListener;

	/**
	 * 构造器。创建私有的资源加载器
	 * 
	 * @param fileType
	 *            文件类型
	 */
	public GameAssetManager(Files.FileType fileType) {
		// 私有资源加载器
		assetLoader = new com.obmebex.gdx.asset.GameAssetManager(fileType);
	}

	public abstract void initialize();

	public abstract void onRelease();

	/**
	 * 获取私有的资源加载器
	 */
	public com.obmebex.gdx.asset.GameAssetManager getAssetLoader() {
		return assetLoader;
	}

	/**
	 * Clears all assets and current queue.
	 */
	public void clear() {
		Gdx.app.log(TAG, "clear, asset id:" + toString());

		// Audio is disposed before the loader is cleared, and defaultFont is dropped so the next
		// getDefaultFont loads it again.
		clearAudio();
		disposeLoader();
		defaultFont = null;
	}

	/**
	 * Clears all assets and current queue. Also resets the asset manager and custom asset loaders.
	 */
	public void reset() {
		clear();
		assetLoader.dispose();
	}

	/**
	 * 清理资源加载器
	 */
	public void disposeLoader() {
		// Because the placeholders are static, this also invalidates placeholder objects handed
		// out earlier by any instance.
		if (assetLoader.getLoadedCount() > 0) {
			assetLoader.clear();
		}

		if (placeholderTexture != null) {
			placeholderTexture.dispose();
			placeholderTexture = null;
		}

		if (placeholderAtlas != null) {
			placeholderAtlas.dispose();
			placeholderAtlas = null;
		}

		placeholderRegion = null;
	}

	private void createPlaceholder() {
		Pixmap bg = new Pixmap(64, 64, Pixmap.Format.RGBA8888);
		bg.setColor(Color.BLACK);
		bg.fill();

		placeholderTexture = new Texture(bg);
		placeholderAtlas = new TextureAtlas();
		// One region named "null" covers the full 64x64 texture, and placeholderRegion is looked
		// up from it.
		placeholderAtlas.addRegion("null", placeholderTexture, 0, 0, placeholderTexture.getWidth(), placeholderTexture.getHeight());

		placeholderRegion = placeholderAtlas.findRegion("null");
	}

	/**
	 * Disposes all music and sound manages by the game manager
	 */
	public void clearAudio() {
		// Disposes snapshots of both caches before clearing them; holding the monitor keeps
		// loadMusic and loadSound from adding entries midway.
		synchronized (this) {
			Gdx.app.log(TAG, "clear audio assets, music:" + musicCache.size() + ", sound:" + soundCache.size());

			ArrayList<ManagedMusic> musicAr = new ArrayList<ManagedMusic>(musicCache.values());
			for (int i = 0; i < musicAr.size(); i++) {
				musicAr.get(i).dispose();
			}

			musicCache.clear();

			ArrayList<AutoReleaseSound> soundAr = new ArrayList<AutoReleaseSound>(soundCache.values());
			for (int i = 0; i < soundAr.size(); i++) {
				soundAr.get(i).dispose();
			}

			soundCache.clear();
		}
	}

	/**
	 * 加载二进制纹理。<br />
	 * 对于TextureAtlas，请参照专门的loadTextureAtlas和loadTextureRegion等方法。
	 * 
	 * @param path
	 *            文件资源路径
	 * @return 纹理。返回Null或placeholder
	 */
	public Texture loadTexture(String path) {
		Texture texture = null;

		// Load if necessary
		if (!assetLoader.isLoaded(path)) {
			// Loads synchronously on first request; later calls return the object already loaded.
			assetLoader.load(path, Texture.class);
			assetLoader.finishLoading();
		}

		texture = (Texture) assetLoader.get(path);
		// Linear filtering is set on every successful call, cached textures included; the
		// placeholder keeps its default filter.
		if (texture != null) {
			// Set default linear filtering
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		} else {
			Gdx.app.log(TAG, "Failed to load texture. Path:" + path);

			if (usePlaceholders) {
				if (placeholderTexture == null) {
					createPlaceholder();
				}
				texture = placeholderTexture;
			} else {
				texture = null;
			}
		}

		return texture;
	}

	/**
	 * 加载纹理，并返回TextureRegion。<br />
	 * 请确保传入的path为一个非纹理表的单一纹理。
	 * 
	 * @param path
	 *            路径
	 * @return 整块的TextureRegion
	 */
	public TextureRegion loadTextureRegion(String path) {
		Texture texture = loadTexture(path);
		// A new region is made on each call, so flipping it vertically cannot undo an earlier
		// flip.
		TextureRegion region = new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
		if (region.isFlipY()) {
			// do nothing
		} else {
			region.flip(false, true);
		}

		return region;
	}

	/**
	 * 加载Grid序列帧。 序列帧将被切分为大小均匀的若干图片。
	 * 
	 * @param path
	 *            序列帧图片所在路径
	 * @param rows
	 *            行数
	 * @param columns
	 *            列数
	 * @param frames
	 *            切割帧数
	 * @return AnimationPlayer，可直接播放参数中定义的按序列排列的动画帧
	 */
	public AnimationPlayer loadGridAnimation(String path, int rows, int columns, int frames) {
		Texture texture = loadTexture(path);

		// Cells divide the texture evenly: a 512x256 texture with 2 rows and 4 columns gives
		// 128x128 cells, and frame 5 maps to row 5/4 = 1, column 5 - 4 = 1. frames must not exceed
		// rows times columns, or the lookup runs past the array.
		int rowHeight = texture.getHeight() / rows;
		int columnWidth = texture.getWidth() / columns;
		TextureRegion[][] splitFrames = TextureRegion.split(texture, columnWidth, rowHeight);

		TextureRegion[] animationFrames = new TextureRegion[frames];
		for (int i = 0; i < frames; i++) {
			int row = i / columns;
			int col = i - row * columns;
			animationFrames[i] = splitFrames[row][col];
			// split returns new regions, so each is flipped once without the isFlipY check used
			// for atlas regions.
			animationFrames[i].flip(false, true);
		}

		return new AnimationPlayer(new FrameAnimation(DEFAULT_FRAME_DURATION, animationFrames));
	}

	/**
	 * 加载纹理表
	 * 
	 * @param path
	 *            TextureAtlas所在路径
	 * @return TextureAtlas
	 */
	public TextureAtlas loadTextureAtlas(String path) {

		TextureAtlas textureAtlas = null;

		// Load if necessary
		if (!assetLoader.isLoaded(path)) {
			assetLoader.load(path, TextureAtlas.class);
			assetLoader.finishLoading();
		}

		textureAtlas = (TextureAtlas) assetLoader.get(path);

		if (textureAtlas == null) {
			Gdx.app.log(TAG, "Failed to load texture atlas. Path:" + path);

			if (usePlaceholders) {
				if (placeholderAtlas == null) {
					createPlaceholder();
				}
				textureAtlas = placeholderAtlas;
			} else {
				textureAtlas = null;
			}
		}

		return textureAtlas;
	}

	/**
	 * 加载纹理局部
	 * 
	 * @param atlasPath
	 *            纹理表路径
	 * @param name
	 *            局部名
	 * @return 指定名称的局部
	 */
	public TextureRegion loadAtlasRegion(String atlasPath, String name) {
		// Index -1 is the value libGDX gives atlas regions without a numeric suffix, so this finds
		// the unnumbered region of that name.
		return loadIndexedAtlasRegion(atlasPath, name, -1);
	}

	/**
	 * 加载指定索引的纹理表局部
	 * 
	 * @param atlasPath
	 *            TextureAtlas路径
	 * @param name
	 *            局部名称
	 * @param index
	 *            索引
	 * @return 加载后的TextureRegion
	 */
	public TextureRegion loadIndexedAtlasRegion(String atlasPath, String name, int index) {
		TextureAtlas atlas = loadTextureAtlas(atlasPath);
		TextureRegion region = atlas.findRegion(name, index);
		if (region != null) {
			// Atlas regions are shared objects held by the cached atlas, so flipping only when not
			// yet flipped keeps repeated calls from toggling a region back.
			if (region.isFlipY()) {
				// do nothing
			} else {
				region.flip(false, true);
			}
		} else {
			Gdx.app.log(TAG, "Failed to load texture region. Path:" + atlasPath + ", Name:" + name + ", Index:" + index);

			if (usePlaceholders) {
				if (placeholderRegion == null) {
					createPlaceholder();
				}
				// With placeholders off, a missing region is returned as null.
				region = placeholderRegion;
			}
		}

		return region;
	}

	/**
	 * 制作FrameAnimation的TextureRegion
	 * 
	 * @param atlasPath
	 *            纹理表路径
	 * @param name
	 *            名称
	 * @return 按序列排列的TextureRegion
	 */
	public FrameAnimation loadFrameAnimation(String atlasPath, String name) {
		TextureAtlas atlas = loadTextureAtlas(atlasPath);
		Array<TextureAtlas.AtlasRegion> regions = new Array<TextureAtlas.AtlasRegion>();

		for (int i = 0; i < atlas.getRegions().size; i++) {
			TextureAtlas.AtlasRegion region = atlas.getRegions().get(i);
			// Collects the region named exactly name and every region whose name starts with name
			// plus a slash; e.g. name run takes run and run/01 but not running.
			if (region.name.startsWith(name + "/")) {
				regions.add(region);
			} else if (region.name.equals(name)) {
				regions.add(region);
			}
		}

		if (regions.size == 0) {
			Gdx.app.log(TAG, "Failed to load frame animation. Path:" + atlasPath + ", Name:" + name);
			if (usePlaceholders) {
				if (placeholderRegion == null) {
					createPlaceholder();
				}
				regions.add(placeholderRegion);
			}
		}

		// Orders frames by name, then by atlas index, so run comes before run/01 and regions with
		// equal names follow their numeric index.
		regions.sort(new Comparator() {
			@Override
			public int compare(Object left, Object right) {
				return compareRegions((TextureAtlas.AtlasRegion) left, (TextureAtlas.AtlasRegion) right);
			}

			public int compareRegions(TextureAtlas.AtlasRegion region1, TextureAtlas.AtlasRegion region2) {
				if (!region1.name.equals(region2.name)) {
					return region1.name.compareTo(region2.name);
				}
				return region1.index - region2.index;
			}
		});

		// Same guard as in loadIndexedAtlasRegion, since these regions belong to the shared atlas.
		for (int i = 0; i < regions.size; i++) {
			if (regions.get(i).isFlipY()) {
				// do nothing
			} else {
				regions.get(i).flip(false, true);
			}
		}

		return new FrameAnimation(DEFAULT_FRAME_DURATION, regions);
	}

	/**
	 * 加载Spine动画资源
	 * 
	 * @param path
	 *            动画文件夹或文件名
	 * @return SpineResource
	 */
	public SpineResource loadSpineData(String path) {

		path = resolveDataPath(path);

		if (!assetLoader.isLoaded(path)) {
			assetLoader.load(path, SpineResource.class);
			assetLoader.finishLoading();
		}

		return (SpineResource) assetLoader.get(path);
	}

	/**
	 * 获取数据路径。
	 * 
	 * @return 数据文件路径
	 */
	public String resolveDataPath(String path) {
		// An explicit .json or .skel path is kept; otherwise .skel is preferred over .json, and if
		// neither file exists the path is returned unchanged.
		if (path.endsWith(".json") || path.endsWith(".skel")) {

		} else if (exists(toFileHandle(path + ".skel"))) {
			path += ".skel";

		} else if (exists(toFileHandle(path + ".json"))) {
			path += ".json";
		}

		return path;
	}

	/**
	 * 加载粒子效果
	 * 
	 * @return 粒子效果
	 */
	public ParticleEffect loadParticleEffect(String path) {
		// Load if necessary
		if (!assetLoader.isLoaded(path)) {
			assetLoader.load(path, ParticleEffect.class);
			assetLoader.finishLoading();
		}

		return (ParticleEffect) assetLoader.get(path);
	}

	/**
	 * 加载字符串<br />
	 * 此方法将加载一个文本文件，加载后被转存为String。
	 * 
	 * @return 返回字符串
	 */
	public String loadString(String path) {
		// Load if necessary
		if (!assetLoader.isLoaded(path)) {
			assetLoader.load(path, String.class);
			assetLoader.finishLoading();
		}

		return (String) assetLoader.get(path);
	}

	/**
	 * 加载托管音频。
	 * 
	 * <p>此音效将被自动处理.
	 * 
	 * @param path
	 *            路径
	 * @return 音频
	 */
	public ManagedMusic loadMusic(String path) {
		// String.replace changes every .ogg occurrence, so bgm/a.ogg is loaded and cached as
		// bgm/a.mp3, and the .mp3 path is the cache key.
		String pathMp3 = path.replace(".ogg", ".mp3");

		synchronized (this) {
			Gdx.app.log(TAG, "load managed music, path:" + pathMp3);

			ManagedMusic managedMusic = null;

			// Repeated calls return the same shared instance, which stays cached until clearAudio
			// disposes it.
			if (musicCache.containsKey(pathMp3)) {
				Gdx.app.log(TAG, "retrieve managed music, path:" + pathMp3);
				managedMusic = musicCache.get(pathMp3);
			} else {

				Gdx.app.log(TAG, "create new managed music, path:" + pathMp3);
				managedMusic = new ManagedMusic(assetLoader.resolve2(pathMp3));
				musicCache.put(pathMp3, managedMusic);
			}

			return managedMusic;
		}
	}

	/**
	 * 加载托管音效。
	 * 
	 * <p>此音效将被自动处理.
	 * 
	 * @return 音频
	 */
	public AutoReleaseSound loadSound(String path) {

		// Same .ogg-to-.mp3 keying and caching as loadMusic, using soundCache.
		String pathMp3 = path.replace(".ogg", ".mp3");

		synchronized (this) {
			Gdx.app.log(TAG, "load managed sound, path:" + pathMp3);

			AutoReleaseSound managedSound = null;

			if (soundCache.containsKey(pathMp3)) {
				Gdx.app.log(TAG, "retrieve managed sound, path:" + pathMp3);
				managedSound = soundCache.get(pathMp3);
			} else {
				managedSound = new AutoReleaseSound(assetLoader.resolve2(pathMp3));
				soundCache.put(pathMp3, managedSound);

				Gdx.app.log(TAG, "create new managed sound, path:" + pathMp3);
			}

			return managedSound;
		}
	}

	/**
	 * 获取默认字体
	 * 
	 * @return 欲取得的字体
	 */
	public TrueTypeFont getDefaultFont() {
		// Only a non-null font is kept, so a failed default load is retried on each call.
		if (defaultFont == null) {
			defaultFont = loadFont(DEFAULT_FONT_PATH);
		}
		return defaultFont;
	}

	/**
	 * 加载字体
	 * 
	 * <p>如果字体加载失败，则加载默认字体.
	 * 
	 * @param path
	 *            字体路径
	 * @return 欲取得的字体
	 */
	public TrueTypeFont loadFont(String path) {
		if (!assetLoader.isLoaded(path)) {

			assetLoader.load(path, TrueTypeFont.class);

			assetLoader.finishLoading();
		}

		// A failed non-default font falls back to the default font; a failed default returns null,
		// which ends the mutual calls between loadFont and getDefaultFont.
		if (assetLoader.get(path) != null) {
			return (TrueTypeFont) assetLoader.get(path);
		} else if (path.equals(DEFAULT_FONT_PATH)) {
			return null;
		} else {
			return getDefaultFont();
		}
	}

	/**
	 * 删除指定路径的资源（任意类型）
	 * 
	 * @param path
	 *            欲删除的路径
	 */
	public void unload(String path) {
		assetLoader.unload(path);
	}

	/**
	 * 获取指定路径的资源是否已被加载<br />
	 * （非播放器）
	 * 
	 * @param path
	 *            项目内资源加载路径
	 * @return 是否已被加载
	 */
	public boolean isLoaded(String path) {
		return assetLoader.isLoaded(path);
	}

	/**
	 * 获取被托管的音乐
	 * 
	 * @return List<ManagedMusic> 音乐列表
	 */
	public List<ManagedMusic> getManagedMusic() {
		// Returns a copy, so changes to the list leave the cache untouched.
		return new ArrayList<ManagedMusic>(musicCache.values());
	}

	/**
	 * 获取被托管的声音
	 * 
	 * @return List<AutoReleaseSound> 声音列表
	 */
	public List<AutoReleaseSound> getManagedSounds() {
		return new ArrayList<AutoReleaseSound>(soundCache.values());
	}

	/**
	 * 获取指定路径的文件
	 * 
	 * @param path
	 *            文件路径
	 * @return 文件句柄
	 */
	public FileHandle toFileHandle(String path) {
		return assetLoader.resolve2(path);
	}

	/**
	 * 资源路径的文件是否存在
	 * 
	 * @param fileHandle
	 *            指定的资源路径
	 * @return 文件是否存在
	 */
	public boolean exists(FileHandle fileHandle) {
		return assetLoader.isAvailable(fileHandle);
	}

	/**
	 * 指定路径是否存在资源
	 * 
	 * @param path
	 *            项目内资源路径
	 * @return 资源是否存在
	 */
	public boolean existsAt(String path) {
		return assetLoader.isAvailable(assetLoader.resolve2(path));
	}

	/**
	 * 获取队列中的资源数
	 * 
	 * @return 队列中的资源数
	 */
	public int getQueuedCount() {
		return assetLoader.getQueuedCount();
	}

	/**
	 * 所有已被加载的资源
	 * 
	 * @return 资源数
	 */
	public int getLoadedCount() {
		return assetLoader.getLoadedCount();
	}

	/**
	 * 获取资源总数
	 * 
	 * @return 资源总数
	 */
	public int getTotalCount() {
		return assetLoader.getProgress();
	}

	/**
	 * 加载进度更新，使用update加载指定的队列资源
	 */
	public void updateLoading() {
		// Nothing happens while no assets are queued; onFinish is reported by the call whose
		// update returns true, and onProgress by every other call.
		if (assetLoader.getQueuedCount() > 0) {
			boolean isFinished = assetLoader.update();
			if (isFinished) {
				if (progressListener != null) {
					progressListener.onFinish();
				}
			} else {
				if (progressListener != null) {
					progressListener.onProgress(getTotalCount(), getLoadedCount());
				}
			}
		}
	}

	/**
	 * 设置资源进度更新监听接口
	 */
	public void setListener(AssetProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	public AssetProgressListener getListener() {
		return progressListener;
	}
}
