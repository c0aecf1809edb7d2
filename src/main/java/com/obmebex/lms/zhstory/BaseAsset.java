/*
 * Picks where game assets and external files are read from, using GameConfig's externalRoot and
 * isLocalStorage, and adds lookups for images, instruction voices and locale-specific voices on
 * top of RadAsset. The static block installs the external resolver once, when the class is loaded.
 */
package com.obmebex.lms.zhstory;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obmebex.gdx.asset.FileHelper;
import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.gdx.audio.ManagedMusic;
import com.obmebex.gdx.locale.LocaleSettings;
import com.obmebex.gdx.rad.RadAsset;

/**
 * 配置 Game 相关的素材
 * 
 */
public class BaseAsset extends RadAsset {

	static {
		// Example: root "/a/b" and path "img/x.png" resolve to the absolute path "/a/b/img/x.png";
		// a root that already ends in a slash does not get a second one.
		FileHelper.setExternalResolver(new FileHandleResolver() {

			@Override
			public FileHandle resolve(String path) {
				// 禁用外部根目录
				if (GameConfig.externalRoot.isEmpty()) {
					return Gdx.files.external(path);
				}
				// 启用外部根目录
				return Gdx.files.absolute(GameConfig.externalRoot + (GameConfig.externalRoot.endsWith("/") ? "" : "/") + path);
			}
		});
	}

	/**
	 * Local storage with no root gives Local, no local storage and no root gives Internal, and any
	 * non-empty root gives External.
	 */
	public static FileType getFileType() {
		if (GameConfig.isLocalStorage) {
			if (GameConfig.externalRoot.isEmpty()) {
				return FileType.Local;
			}
			return FileType.External;
		}
		if (GameConfig.externalRoot.isEmpty()) {
			return FileType.Internal;
		}
		return FileType.External;
	}
	
	public BaseAsset(BaseGame<?, ?> game) {
		super(game, getFileType());
	}

	public BaseAsset(AssetInfo[] assetData, String assetPath) {
		super(assetData, assetPath, FileType.Internal);
	}

	/** A path ("dir/name.png") is loaded as an image; a name is looked up in the table. */
	@Override
	public TextureRegion getTextureRegion(String name) {
		return name.contains("/") ? loadTextureRegion(name) : super.getTextureRegion(name);
	}

	/**
	 * 载入指令语音
	 * 
	 * @param id
	 *            名称id
	 */
	public ManagedMusic loadInstructionVoice(String id) {
		return getMusic("voice/instruction/" + id + ".ogg");
	}
	
	/**
	 * 载入多语言支持的语音(优先使用当前系统语言,如果语言不存在则使用默认语言)
	 */
	public ManagedMusic loadVoice(String id) {

		// With locale "en" and id "v_cat" this first tries "en_v_cat", and falls back to the plain
		// id when that voice does not exist.
		ManagedMusic result = super.loadVoice(LocaleSettings.getLocale() + "_" + id);

		if (!result.exists()) {
			result = super.loadVoice(id);
		}

		return result;
	}
}
