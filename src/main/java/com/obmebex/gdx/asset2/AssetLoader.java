/*
 * Turns asset tables into libGDX resources and caches them by entry name, with one Hashtable for
 * each kind of resource. An AssetInfo array is either passed in or gathered by reflection from the
 * game's package and merged with a variant chosen by argument. Each entry's path goes through
 * formatPath, which fills {n} placeholders from the last arguments, and then through rules for its
 * type. onRelease queues atlas, texture, spine, effect and font files with the inherited
 * assetLoader through registerAssets, while initialize runs loadAssets, which updates that queue
 * and then builds and stores each entry. The getters only read the caches, except music and sound,
 * which load and cache on a miss.
 */
package com.obmebex.gdx.asset2;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Json;
import com.obmebex.gdx.animation.FrameAnimation;
import com.obmebex.gdx.animation.SpineAnimationDrawable;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.animation.SpineResource;
import com.obmebex.gdx.audio.AutoReleaseSound;
import com.obmebex.gdx.audio.ManagedMusic;
import com.obmebex.gdx.entity.ContainerEntity;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameAssetManager;
import com.obmebex.gdx.text.FontResource;
import com.obmebex.gdx.text.TextAttributes;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.widget.Button2;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class AssetLoader extends GameAssetManager {

    /**
     * Type tags are compared with equals against AssetInfo.type. BUTTON, LIST and ANIMATION all
     * take the frame-animation branch, while POSITION and VOICE match no branch in loadAsset, so
     * such entries only get their path recorded.
     */
    public final static String TYPE_BUTTON = "BUTTON";
    public final static String TYPE_SPINE = "SPINE";
    public final static String TYPE_ANIMATION = "ANIMATION";
    public final static String TYPE_LIST = "LIST";
    public final static String TYPE_POSITION = "POSITION";
	public final static String TYPE_EFFECT = "EFFECT";
	public final static String TYPE_MUSIC = "MUSIC";
	public final static String TYPE_SOUND = "SOUND";
	public final static String TYPE_VOICE = "VOICE";
	public final static String TYPE_FONT = "FONT";
	public final static String TYPE_VALUE = "VALUE";
	public final static String TYPE_TEXT = "TEXT";
	
	static final String TAG2 = "JadeAsset";
	static final boolean DEBUG = false;
	
	public final static String OGG_EXTENSION = ".ogg";
	
	/**
	 * ACTION_LOAD builds every entry; ACTION_UPDATE, and any other value, rebuilds only entries
	 * whose formatted path is new or changed.
	 */
	public final static int ACTION_LOAD = 0;
	public final static int ACTION_UPDATE = 1;

	/**
	 * In music and sound entries an [effect] prefix, and in spine entries a [spine] prefix, is
	 * swapped for the bare directory name. That raw path skips assetPath and argument formatting,
	 * e.g. "[effect]/hit" becomes "effect/hit".
	 */
	public final static String EFFECT_PREFIX = "[effect]";
    public final static String EFFECT_DIR = "effect";
    
    public final static String SPINE_PREFIX = "[spine]";
    public final static String SPINE_DIR = "spine";
	
	public final static String INSTRUCTION_PREFIX = "[instruction]";
    
    public final static String TYPE_IMAGE = "IMAGE";
	
	/**
	 * Maps each entry name to the formatted path last used to load it, and ACTION_UPDATE compares
	 * against it. It is written before loading, so a failed load is still recorded.
	 */
	Hashtable<String, String> loadedPaths = new Hashtable<String, String>();
	
	/**
	 * One cache per resource kind, each keyed by AssetInfo.name; a later entry with the same name
	 * replaces the earlier object.
	 */
	Hashtable<String, TextureRegion> textureRegions = new Hashtable<String, TextureRegion>();
	Hashtable<String, FrameAnimation> animations = new Hashtable<String, FrameAnimation>();
	Hashtable<String, SpineResource> spines = new Hashtable<String, SpineResource>();
	Hashtable<String, ManagedMusic> musics = new Hashtable<String, ManagedMusic>();
	Hashtable<String, AutoReleaseSound> sounds = new Hashtable<String, AutoReleaseSound>();
	Hashtable<String, FontResource> fonts = new Hashtable<String, FontResource>();
	Hashtable<String, String> values = new Hashtable<String, String>();
	
	Hashtable<String, ParticleEffect> particleEffects = new Hashtable<String, ParticleEffect>();

	/**
	 * Arguments behind the current assetData. For a game-backed loader, loadAction compares this
	 * array by reference, so an equal but new array still triggers a rebuild.
	 */
	private String[] lastArguments;
	private BaseGame<?, ?> game;
	private String assetPath;
	private AssetInfo[] assetData;

	public AssetLoader(BaseGame<?, ?> game, Files.FileType fileType) {
		super(fileType);
		this.game = game;
		// Maps dots to slashes, e.g. game name "com.demo.run" gives "com/demo/run"; every relative
		// asset path is resolved under it.
		this.assetPath = game.getGameName().replace('.', '/');
	}

	/**
	 * Has no game, so getGame returns null; while the given table is non-null, loadAction keeps it
	 * instead of rebuilding by reflection.
	 */
	public AssetLoader(AssetInfo[] assetData, String assetPath, Files.FileType fileType) {
		super(fileType);
		this.assetData = assetData;
		this.assetPath = assetPath;
	}

	public BaseGame<?, ?> getGame() {
		return game;
	}

	/**
	 * getAssetPath, getBasePath, getDirectory and getFolder all return the same assetPath.
	 */
	public String getAssetPath() {
		return assetPath;
	}

	public String getBasePath() {
		return assetPath;
	}

	public String getDirectory() {
		return assetPath;
	}

	public String getFolder() {
		return assetPath;
	}

	public String loadText(String path) {
		return loadString(path);
	}

	public String readText(String path) {
		return loadString(path);
	}

	/**
	 * These wrappers forward to inherited loaders that take file paths. The single-argument
	 * getTextureRegion below only reads the name cache.
	 */
	public TextureRegion getTexture(String path) {
		return loadTextureRegion(path);
	}

	public TextureRegion getTextureRegion(String atlasPath, String name) {
		return loadAtlasRegion(atlasPath, name);
	}

	public TextureRegion getAtlasRegion(String atlasPath, String name) {
		return loadAtlasRegion(atlasPath, name);
	}

	public TextureRegion getRegion(String atlasPath, String name) {
		return loadAtlasRegion(atlasPath, name);
	}

	public SpineResource getSkeletonData(String path) {
		return loadSpineData(path);
	}

	public SpineResource loadSkeleton(String path) {
		return loadSpineData(path);
	}

	public AssetInfo[] getAssetData() {
		return assetData;
	}
		
	/**
	 * Empties every cache and the loaded-path record before the inherited clear, so a following
	 * ACTION_UPDATE treats every entry as new.
	 */
	@Override
	public void clear() {
		loadedPaths.clear();
		textureRegions.clear();
		animations.clear();
		particleEffects.clear();
		spines.clear();
		musics.clear();
		sounds.clear();
		fonts.clear();
		values.clear();
		super.clear();
	}
	
	/**
	 * Walks containers recursively and binds each leaf whose getName3 is non-null; that name must
	 * be an entry already built by loadAsset. The instanceof checks run in order, so a Button2 is
	 * always bound as a button. A button takes frames 0 and 1 of the named animation as its normal
	 * and hot sprites, and is skipped if there are fewer than two frames. A sprite gets a new
	 * Sprite made from the cached region, and text and spine entities get the cached font or a new
	 * drawable over the cached spine data.
	 */
	public void bindEntityTextures(Entity entity) {
		if (entity instanceof ContainerEntity) {
			for (Entity childEntity: ((ContainerEntity) entity).getChildren()) {
				bindEntityTextures(childEntity);
			}
		} else if (entity.getName3() != null) {
			if (entity instanceof Button2) {
				TextureRegion[] atlas = this.getAnimation(entity.getName3()).getKeyFrames();
				if (atlas.length >= 2) {
					((Button2)entity).setSpriteNormal(atlas[0]);
					((Button2)entity).setSpriteHot(atlas[1]);
				}
			} else if (entity instanceof SpriteEntity) {
				((SpriteEntity) entity).setRegion((TextureRegion) new Sprite(this.getTextureRegion(entity.getName3())));
			} else if (entity instanceof TextEntity) {
				((TextEntity) entity).setFont(this.getFont(entity.getName3()));
			} else if (entity instanceof SpineAnimationEntity) {
				((SpineAnimationEntity) entity).setDrawable(new SpineAnimationDrawable(this.getSpine(entity.getName3())));
			}
		}
	}

	/**
	 * The base table is the static data field of <game package>.AssetInfo. When arguments are
	 * given, arguments[0] picks a variant class whose data overrides and extends the base table. A
	 * reflection failure leaves that table null, and mergeAssetData handles either or both being
	 * null.
	 */
	private AssetInfo[] buildAssetData(BaseGame<?, ?> game, String[] arguments) {
		AssetInfo[] data = null;
		AssetInfo[] activityData = null;
		String packageName = game.getClass().getPackage().getName();

		// 查找对应资源包
		if (arguments != null && arguments.length > 0) {
			// Builds the class suffix: split on underscores, lowercase each token, add "Upper" for
			// a fully braced token, drop stray braces, then capitalise. For "spring_{abc}" this
			// gives "Spring", then "Upper" plus "Abc", so the class is AssetInfoSpringUpperAbc.
			String[] tokens = arguments[0].split("_");
			String suffix = "";
			for (int i = 0; i < tokens.length; i++) {
				String curToken = tokens[i];
				curToken = curToken.toLowerCase();

				if (curToken.startsWith("{") && curToken.endsWith("}")) {
					curToken = curToken.substring(1, curToken.length() - 1);
					suffix += "Upper";
				}
				if (curToken.contains("{") || curToken.contains("}")) {
					curToken = curToken.replace("{", "").replace("}", "");
				}
				String token = curToken.substring(0, 1).toUpperCase() + curToken.substring(1);

				suffix += token;
			}

			// 包路径.AssetInfo + 资源后缀
			String className = packageName + ".AssetInfo" + suffix;
			try {
				Class<?> clazz = Class.forName(className);
				java.lang.reflect.Field field = null;
				field = clazz.getDeclaredField("data");
				// field.get(null) reads the static field; the listed exceptions are swallowed, so
				// a missing variant just leaves activityData null.
				activityData = (AssetInfo[]) field.get(null);
			} catch (SecurityException e) {
			} catch (ClassNotFoundException e) {
			} catch (IllegalAccessException e) {
			} catch (IllegalArgumentException e) {
			} catch (NoSuchFieldException e) {
			}
		}

		try {
			// 包路径.AssetInfo
			String className = packageName + ".AssetInfo";
			Class<?> clazz = Class.forName(className);
			java.lang.reflect.Field field = null;
			field = clazz.getDeclaredField("data");
			data = (AssetInfo[]) field.get(null);
		} catch (SecurityException e) {
		} catch (ClassNotFoundException e) {
		} catch (IllegalAccessException e) {
		} catch (IllegalArgumentException e) {
		} catch (NoSuchFieldException e) {
		}

		return this.mergeAssetData(data, activityData);
	}

	/**
	 * 合并两个数据,并返回合并后结果
	 * 
	 * @param data 默认的data
	 * @param activityData 活动data
	 * @return 合并后结果
	 */
	private AssetInfo[] mergeAssetData(AssetInfo[] data, AssetInfo[] activityData) {
		// With one table null the other is returned as is, uncopied. With both present, base
		// entries are copied so overrides leave the static table untouched, while variant-only
		// entries are inserted as they are. j holds the index of the last overridden entry, and
		// each new entry goes right after it: base [A,B,C] with variant [B',X,Y] gives
		// [A,B',X,Y,C], and variant [X] alone gives [X,A,B,C].
		List<AssetInfo> list = null;

		if (data == null && activityData == null) {
			return null;
		} else if (data != null && activityData == null) {
			return data;
		} else if (data == null && activityData != null) {
			return activityData;
		} else {
			// Keyed by name, so names must be non-null because Hashtable rejects null keys. If
			// base names repeat, the last copy wins the lookup and only that copy is overridden.
			Hashtable<String, AssetInfo> hasFoundData = new Hashtable<String, AssetInfo>();
			list = new ArrayList<AssetInfo>();
			int i, j;
			for (i = 0; i < data.length; i++) {
				AssetInfo oneData = data[i].copy();
				list.add(oneData);
				hasFoundData.put(oneData.name, oneData);
			}
			j = -1;
			for (i = 0; i < activityData.length; i++) {
				AssetInfo oneActivityData = activityData[i];
				if (hasFoundData.containsKey(oneActivityData.name)) {
					// 存在,替换相应数据
					j = list.indexOf(hasFoundData.get(oneActivityData.name));
					AssetInfo oneData = hasFoundData.get(oneActivityData.name);
					oneData.type = oneActivityData.type;
					oneData.path = oneActivityData.path;
					oneData.extraX = oneActivityData.extraX;
					oneData.extraY = oneActivityData.extraY;
					oneData.attributes = oneActivityData.attributes;
				} else {
					// 不存在,插入该条数据
					list.add(++j, oneActivityData);
				}
			}
		}

		return list.toArray(new AssetInfo[0]);
	}

	/**
	 * Only a cache lookup: returns null and logs when loadAsset has not stored this name.
	 * getAnimation, getSpine, getParticleEffect, getFont and getValue behave the same way.
	 */
	public TextureRegion getTextureRegion(String string) {
		TextureRegion result = null;
		if (textureRegions.containsKey(string)) {
			result = textureRegions.get(string);
		} else {
			Gdx.app.log(TAG2, "texture region " + string + " doesn't exist");
		}
		return result;
	}

	public FrameAnimation getAnimation(String string) {
		FrameAnimation result = null;
		if (animations.containsKey(string)) {
			result = animations.get(string);
		} else {
			Gdx.app.log(TAG2, "animation " + string + " doesn't exist");
		}
		return result;
	}
	
	public SpineResource getSpine(String string) {
		SpineResource result = null;
		if (spines.containsKey(string)) {
			result = spines.get(string);
		} else {
			Gdx.app.log(TAG2, "spine " + string + " doesn't exist");
		}
		return result;
	}
	
	public ParticleEffect getParticleEffect(String string) {
		ParticleEffect result = null;
		if (particleEffects.containsKey(string)) {
			result = particleEffects.get(string);
		} else {
			Gdx.app.log(TAG2, "particle effect " + string + " doesn't exist");
		}

		return result;
	}
	
	public FontResource getFont(String string) {
		FontResource result = null;
		if (fonts.containsKey(string)) {
			result = fonts.get(string);
		} else {
			Gdx.app.log(TAG2, "font " + string + " doesn't exist");
		}

		return result;
	}

	/**
	 * On a miss, loads <assetPath>/<name>.ogg and caches it only when the result is non-null, so a
	 * missing file is tried again on each call. For example, "bgm" under "com/demo/run" loads
	 * "com/demo/run/bgm.ogg".
	 */
	public ManagedMusic getMusic(String string) {
		ManagedMusic result = null;
		if (musics.containsKey(string)) {
			result = musics.get(string);
		} else {
			String path = this.getAssetPath() + "/" + string + OGG_EXTENSION;
			result = loadMusic(path);
			if (result != null) {
				musics.put(string, result);
			}
		}
		return result;
	}
	
	public void preloadMusic(String string) {
		this.getMusic(string);
	}
	
	/**
	 * Uses the same lazy load-and-cache rule as getMusic, through loadSound.
	 */
	public AutoReleaseSound getSound(String string) {
		AutoReleaseSound sound = null;
		if (sounds.containsKey(string)) {
			sound = sounds.get(string);
		} else {
			String path = this.getAssetPath() + "/" + string + OGG_EXTENSION;
			sound = loadSound(path);
			if (sound != null) {
				sounds.put(string, sound);
			}
		}
		return sound;
	}
	
	public void preloadSound(String string) {
		this.getSound(string);
	}
	
	public boolean hasValue(String string) {
		return values.containsKey(string); 
	}
	
	/**
	 * Returns the formatted path stored for a VALUE entry.
	 */
	public String getValue(String string) {
		String result = null;
		if (values.containsKey(string)) {
			result = values.get(string);
		} else {
			Gdx.app.log(TAG2, "value " + string + " doesn't exist");
		}
		return result;		
	}

	/**
	 * Replaces each {i} with arguments[i], e.g. "bg_{0}.png" with ["spring"] gives
	 * "bg_spring.png". Placeholders beyond the array stay as they are. Because replaceAll is used,
	 * $ and backslash in an argument are read as replacement syntax.
	 */
	public String formatPath(String path, String[] arguments) {
		// Replace path with arguments
		if (arguments != null) {
			for (int i = 0; i < arguments.length; i++) {
				path = path.replaceAll("\\{" + i + "\\}", arguments[i]);
			}
		}
		
		return path;
	}
	
	/**
	 * Uses the game's arguments, or an empty array for a table-backed loader, in which case {n}
	 * placeholders stay unfilled.
	 */
	@Override
	public void initialize() {
		if (game != null) {
			this.loadArguments(game.getArguments());
		} else {
			this.loadArguments(new String[0]);
		}
	}
	
	public void loadArguments(String[] arguments) {
		this.loadAction(arguments, ACTION_LOAD);
	}
	
	public void updateArguments(String[] arguments) {
		this.loadAction(arguments, ACTION_UPDATE);
	}
	
	private void loadAction(String[] arguments, int action) {
		// Rebuilds when there is no table yet or, for a game-backed loader, when the arguments
		// array is a different object from the last one.
		if (assetData == null || (game != null && lastArguments != arguments)) {
			assetData = this.buildAssetData(game, arguments);
			lastArguments = arguments; // cache
		}
		
		if (assetData != null) {
			this.loadAssets(assetData, action);
		}
	}
	
	/**
	 * First lets the inherited assetLoader process queued files and logs how many finished during
	 * that call and how long it took. Only then does it build the entries.
	 */
	public void loadAssets(AssetInfo assetData[], int action) {
		long startTime;
		long endTime;
		int numBefore, numAfter;
		
		startTime = System.currentTimeMillis();
		
		numBefore = assetLoader.getLoadedCount();
		assetLoader.update();
		numAfter = assetLoader.getLoadedCount();
		
		endTime = System.currentTimeMillis();

		Gdx.app.log(TAG2, "load registered assets, number:" + (numAfter - numBefore) + ", duration:" + (endTime - startTime));
		
		if (action == ACTION_LOAD) {
			for (int i = 0; i < assetData.length; i++) {
				this.loadAsset(assetData[i]);
			}
		} else {
			// An entry is rebuilt only if it was never loaded or its formatted path differs from
			// the recorded one, e.g. "bg_{0}.png" moving from "spring" to "summer".
			for (int i = 0; i < assetData.length; i++) {
				AssetInfo asset = assetData[i];
				String path = this.formatPath(asset.path, lastArguments);
				if (!loadedPaths.containsKey(asset.name) || !loadedPaths.get(asset.name).equals(path)) {
					this.loadAsset(assetData[i]);
				}
			}
		}
	}

	/**
	 * Builds one entry's resource from its type and path and stores it under asset.name. A failed
	 * load is logged and leaves any earlier cache entry in place.
	 */
	private void loadAsset(AssetInfo asset) {
		long startTime;
		long endTime;
		startTime = System.currentTimeMillis();
		
		String path = this.formatPath(asset.path, lastArguments);
		String gamePath;
		// A leading slash makes the path relative to the asset root instead of assetPath:
		// "/shared/a.png" loads "shared/a.png", while "a.png" loads "<assetPath>/a.png".
		if (path.startsWith("/")) {
			path = path.substring(1);
			gamePath = "";
		} else {
			gamePath = this.getAssetPath() + "/";
		}

		loadedPaths.put(asset.name, path);

		if (asset.type.equals(TYPE_IMAGE)) {
			TextureRegion result = null;
			// The empty-path checks here and below test the raw asset.path, not the formatted one.
			// An empty image path means a region named after the entry, in the default static.txt
			// atlas.
			if (asset.path.equals("")) {
				String file = gamePath + "static.txt";
				result = this.loadAtlasRegion(file, asset.name);
			} else {
				// A path running through a .txt or .atlas file names a region inside that atlas,
				// e.g. "ui.atlas/ok" loads region "ok" of <gamePath>ui.atlas. Any other path is a
				// standalone texture.
				if (path.contains(".txt/") || path.contains(".atlas/")) {
					String[] tokens = path.split("/");
					if (tokens.length >= 2) {
						String[] re = this.splitAtlasPath(path);
						String file = gamePath + re[0];
						result = this.loadAtlasRegion(file, re[1]);
					}
				} else {
					String file = gamePath + path;
					result = this.loadTextureRegion(file);
				}
			}

			if (result != null) {
				textureRegions.put(asset.name, result);
			} else {
				Gdx.app.log(TAG2, "failed to load " + asset.name);
			}
		} else if (asset.type.equals(TYPE_ANIMATION) || asset.type.equals(TYPE_LIST) || asset.type.equals(TYPE_BUTTON)) {
			FrameAnimation result = null;
			if (asset.path.equals("")) {
				// Load default
				String file = gamePath + "static.txt";
				result = this.loadFrameAnimation(file, asset.name);
			} else {
				// Animations always come from an atlas; a path without a slash yields no result
				// and is logged as a failure.
				String[] tokens = path.split("/");
				if (tokens.length >= 2) {
					String[] re = this.splitAtlasPath(path);
					String file = gamePath + re[0];
					result = this.loadFrameAnimation(file, re[1]); // atlas/region
				}
			}
			
			if (result != null) {
				animations.put(asset.name, result);
			} else {
				Gdx.app.log(TAG2, "failed to load " + asset.name);
			}
		} else if (asset.type.equals(TYPE_SPINE)) {
			String file;
			// An empty spine path uses the entry name under gamePath, and a [spine] prefix maps
			// the raw path into the spine directory, e.g. "[spine]/hero" becomes "spine/hero". Any
			// other path is the formatted one.
			if (asset.path.equals("")) {
				file = gamePath + asset.name;
			} else if (asset.path.startsWith(SPINE_PREFIX)) {
				file = asset.path.replace(SPINE_PREFIX, SPINE_DIR);
			} else {
				file = gamePath + path;
			}
			SpineResource result = this.loadSpineData(file);
			if (result != null) {
				this.spines.put(asset.name, result);
			} else {
				Gdx.app.log(TAG2, "failed to load " + asset.name);
			}
		} else if (asset.type.equals(TYPE_EFFECT)) {
			ParticleEffect result = null;
			// An empty effect path defaults to <name>.pe under gamePath.
			if (asset.path.equals("")) {
				String file = gamePath + asset.name + ".pe";
				result = this.loadParticleEffect(file);
			} else {
				String file = gamePath + path;
				result = this.loadParticleEffect(file);
			}
			
			if (result != null) {
				particleEffects.put(asset.name, result);
			} else {
				Gdx.app.log(TAG2, "failed to load " + asset.name);
			}
		} else if (asset.type.equals(TYPE_MUSIC)) {
			ManagedMusic result = null;
			// Music defaults to <name>.ogg under gamePath.
			if (asset.path.equals("")) {
				String file = gamePath + asset.name + ".ogg";
				result = loadMusic(file);
			} else if (asset.path.startsWith(EFFECT_PREFIX)) {
				String file = asset.path.replace(EFFECT_PREFIX, EFFECT_DIR);
				result = loadMusic(file);
			} else {
				String file = gamePath + path;
				result = loadMusic(file);
			}
			
			if (result != null) {
				musics.put(asset.name, result);
			} else {
				Gdx.app.log(TAG2, "failed to load " + asset.name);
			}
		} else if (asset.type.equals(TYPE_SOUND)) {
			AutoReleaseSound result = null;
			if (asset.path.equals("")) {
				String file = gamePath + asset.name + ".ogg";
				result = loadSound(file);
			} else if (asset.path.startsWith(EFFECT_PREFIX)) {
				String file = asset.path.replace(EFFECT_PREFIX, EFFECT_DIR);
				// Only this [effect] branch appends .ogg when it is missing; a formatted path is
				// used as given.
				if (!file.endsWith(OGG_EXTENSION)) {
					file += OGG_EXTENSION;
				}
				result = loadSound(file);
			} else {
				String file = gamePath + path;
				result = loadSound(file);
			}
			
			if (result != null) {
				sounds.put(asset.name, result);
			} else {
				Gdx.app.log(TAG2, "failed to load " + asset.name);
			}
		} else if (asset.type.equals(TYPE_FONT)) {
			FontResource result = null;
			// An empty font path defaults to <gamePath><name>.ttf. Any other path is used without
			// gamePath, so it is relative to the asset root.
			if (asset.path.equals("")) {
				String file = gamePath + asset.name + ".ttf";
				result = loadFont(file);
			} else {
				String file = path;
				result = loadFont(file);
			}
			
			if (result != null) {
				fonts.put(asset.name, result);
			} else {
				Gdx.app.log(TAG2, "failed to load " + asset.name);
			}
		} else if (asset.type.equals(TYPE_VALUE)) {
			// Stores the formatted path itself, with any leading slash removed, as the value.
			values.put(asset.name, path);
		} else if (asset.type.equals(TYPE_TEXT)) {
			// A path that looks like a JSON object is parsed into TextAttributes, and the font
			// "font/" + d is cached under d rather than the entry name; any exception is ignored.
			// Other text entries only call getDefaultFont and keep no result.
			if (asset.path.startsWith("{") && asset.path.endsWith("}")) {
				Json json = new Json();
				try {
					TextAttributes attributes = json.fromJson(TextAttributes.class, asset.path);
					FontResource result = loadFont("font/" + attributes.d);
					fonts.put(attributes.d, result);
				} catch (Exception e) {
					
				}
			} else {
				getDefaultFont();
			}
		}
		
		endTime = System.currentTimeMillis();

		Gdx.app.log(TAG2, "load asset, name:" + asset.name + ", type:" + asset.type + ", duration:" + (endTime - startTime));
	}
	
	/**
	 * Queues files instead of building them, rebuilding the table first for a game-backed loader.
	 */
	@Override
	public void onRelease() {
		if (game != null) {
			this.loadAsyncArguments(game.getArguments());
		} else {
			this.loadAsyncArguments(new String[0]);
		}
	}
	
	private void loadAsyncArguments(String[] arguments) {
		if (game != null) { // a loader made from a table keeps it
			assetData = this.buildAssetData(game, arguments);
		}
		// Set before registering because registerAsset formats paths with lastArguments.
		lastArguments = arguments;
		if (assetData != null) {
			this.registerAssets(assetData);
		}
	}
	
	/**
	 * Music, sound, value and text entries are not queued; loadAsset handles them directly.
	 */
	public void registerAssets(AssetInfo assetData[]) {
		for (int i = 0; i < assetData.length; i++) {
			if (assetData[i].type.equals(TYPE_IMAGE) || assetData[i].type.equals(TYPE_ANIMATION) || assetData[i].type.equals(TYPE_LIST) 
					|| assetData[i].type.equals(TYPE_BUTTON) || assetData[i].type.equals(TYPE_SPINE) || assetData[i].type.equals(TYPE_EFFECT) 
					|| assetData[i].type.equals(TYPE_FONT)) {
				this.registerAsset(assetData[i]);
			}
		}
	}
	
	/**
	 * Follows loadAsset's path rules, but only queues the file with assetLoader when isLoaded
	 * reports it absent; no resource is built or cached here.
	 */
	protected void registerAsset(AssetInfo asset) {
		long startTime = System.currentTimeMillis();
		
		String path = this.formatPath(asset.path, lastArguments);
		
		String gamePath;
		if (path.startsWith("/")) {
			path = path.substring(1);
			gamePath = "";
		}else{
			gamePath = this.getAssetPath() + "/";
		}
			
		if (asset.type.equals(TYPE_IMAGE)) {
			if (asset.path.equals("")) {
				String file = gamePath + "static.txt";
				if (!assetLoader.isLoaded(file)) {
					assetLoader.load(file, TextureAtlas.class);
				}
			} else {
				if (path.contains(".txt/") || path.contains(".atlas/")) {
					String[] tokens = path.split("/");
					if (tokens.length >= 2) {
						String[] re = this.splitAtlasPath(path);
						String file = gamePath + re[0]; // txt file
						if (!assetLoader.isLoaded(file)) {
							assetLoader.load(file, TextureAtlas.class);
						}
					}
				} else {
					String file = gamePath + path;
					if (!assetLoader.isLoaded(file)) {
						assetLoader.load(file, Texture.class);
					}
				}
			}
		} else if (asset.type.equals(TYPE_ANIMATION) || asset.type.equals(TYPE_LIST) || asset.type.equals(TYPE_BUTTON)) {
			if (asset.path.equals("")) {
				String file = gamePath + "static.txt";
				if (!assetLoader.isLoaded(file)) {
					assetLoader.load(file, TextureAtlas.class);
				}
			} else {
				String[] tokens = path.split("/");
				if (tokens.length >= 2) {
					String[] re = this.splitAtlasPath(path);
					String file = gamePath + re[0]; // txt file
					if (!assetLoader.isLoaded(file)) {
						assetLoader.load(file, TextureAtlas.class);
					}
				}
			}
		} else if (asset.type.equals(TYPE_SPINE)) {
			String file;
			if (asset.path.equals("")) {
				file = gamePath + asset.name;
			} else if (asset.path.startsWith(SPINE_PREFIX)) {
				file = asset.path.replace(SPINE_PREFIX, SPINE_DIR);
			} else {
				file = gamePath + path;
			}
			String dataFile = this.resolveDataPath(file);
			if (!assetLoader.isLoaded(dataFile)) {
				assetLoader.load(dataFile, SpineResource.class);
			}
		} else if (asset.type.equals(TYPE_EFFECT)) {
			String file = "";
			if (asset.path.equals("")) {
				file = gamePath + asset.name + ".pe";
			} else {
				file = gamePath + path;
			}
				
			if (!assetLoader.isLoaded(file)) {
				assetLoader.load(file, ParticleEffect.class);
			}
		} else if (asset.type.equals(TYPE_FONT)) {
			String file = "";
			if (asset.path.equals("")) {
				file = gamePath + asset.name + ".ttf";
			} else {
				file = path;
			}
				
			if (!assetLoader.isLoaded(file)) {
				// Fonts are queued as TrueTypeFont, and loadAsset later builds them with loadFont.
				assetLoader.load(file, com.obmebex.gdx.text.TrueTypeFont.class);
			}
		}

		long endTime = System.currentTimeMillis();
		Gdx.app.log(TAG2, "async register asset, name:" + asset.name + ", type:" + asset.type + ", duration:" + (endTime - startTime));
	}

	/**
	 * Splits at the first ".txt/" marker, else the first ".atlas/" marker, else the last slash.
	 * "ui/pack.txt/run/1" gives ["ui/pack.txt", "run/1"], and "ui/frames/run" gives ["ui/frames",
	 * "run"]. Callers check for a slash first, since with none pos is -1 and substring throws.
	 */
	private String[] splitAtlasPath(String path) {
		int pos;
		if (path.contains(".txt/")) {
			pos = path.indexOf(".txt/") + ".txt".length();
		} else if (path.contains(".atlas/")) {
			pos = path.indexOf(".atlas/") + ".atlas".length();
		} else {
			pos = path.lastIndexOf("/");
		}

		return new String[] {
			path.substring(0, pos),
			path.substring(pos + 1)
		};
	}
	
}
