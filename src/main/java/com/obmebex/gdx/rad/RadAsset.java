/*
 * Extends the shared asset loader with game-specific lookups: a localized string bundle, plus
 * music and sound files under configurable effect and voice folders. Both constructors set the
 * default folder and bundle paths and then load the bundle, so a bundle path changed later through
 * the setter does not reload it. The effect and voice helpers build a relative path such as
 * effect/click.ogg and pass it to the inherited music or sound loaders. getString and formatString
 * read keys from the loaded bundle.
 */
package com.obmebex.gdx.rad;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.assets.loaders.I18NBundleLoader;
import com.badlogic.gdx.utils.I18NBundle;
import com.obmebex.gdx.asset.FileHelper;
import com.obmebex.gdx.asset.GameAssetManager;
import com.obmebex.gdx.asset2.AssetInfo;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.asset2.BaseGame;
import com.obmebex.gdx.audio.AutoReleaseSound;
import com.obmebex.gdx.audio.ManagedMusic;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.locale.LocaleSettings;
import com.obmebex.gdx.locale.TextFormatter;

import java.util.Locale;

public class RadAsset extends AssetLoader {
    private I18NBundle bundle;

    private String bundlePath;
    private String effectFolder;
    private String voiceFolder;

    public RadAsset(BaseGame<?, ?> game, Files.FileType fileType) {
        super(game, fileType);

        effectFolder = "effect";
        voiceFolder = "voice";
        bundlePath = "i18n/bundle";

        loadBundle();
    }

    public RadAsset(AssetInfo[] assetInfo, String packFolder, Files.FileType fileType) {
        super(assetInfo, packFolder, fileType);

        effectFolder = "effect";
        voiceFolder = "voice";
        bundlePath = "i18n/bundle";

        loadBundle();
    }

    /**
     * Sets the inherited loader's locale first. It then loads the bundle synchronously through the
     * launcher's storage, but only when no bundle is held yet, a launcher instance exists and the
     * bundle path resolves to an available internal file; otherwise the field keeps its previous
     * value. finishLoading blocks until the queued bundle is ready, which the following get
     * requires.
     */
    private void loadBundle() {
        getAssetLoader().setLocale(LocaleSettings.getLocale());
        if (null == bundle
                && null != GameLauncher.getInstance()
                && FileHelper.isAvailable(FileHelper.resolve(bundlePath, Files.FileType.Internal))) {

            GameAssetManager assetManager = GameLauncher.getInstance().getStorage();
            assetManager.load(bundlePath, I18NBundle.class,
                    new I18NBundleLoader.I18NBundleParameter(LocaleSettings.getLocale()));
            assetManager.finishLoading();

            bundle = (I18NBundle) assetManager.get(bundlePath);
        }
    }

    public String getEffectFolder() {
        return effectFolder;
    }

    public void setEffectFolder(String effectFolder) {
        this.effectFolder = effectFolder;
    }

    public String getVoiceFolder() {
        return voiceFolder;
    }

    public void setVoiceFolder(String voicePath) {
        this.voiceFolder = voicePath;
    }

    public String getBundlePath() {
        return bundlePath;
    }

    public void setBundlePath(String bundlePath) {
        this.bundlePath = bundlePath;
    }

    public ManagedMusic loadEffectMusic(String name) {
        ManagedMusic music = loadMusic(effectFolder + "/" + name + ".ogg");
        return music;
    }

    public AutoReleaseSound loadEffectSound(String name) {
        AutoReleaseSound sound = loadSound(effectFolder + "/" + name + ".ogg");
        return sound;
    }

    public ManagedMusic loadVoice(String name) {
        return loadVoiceLocale(name, LocaleSettings.getDefaultLocale());
    }

    /**
     * The locale's string form supplies the folder segment: for example, name "hello" with French
     * gives voice/fr/hello.ogg.
     */
    public ManagedMusic loadVoiceLocale(String name, Locale locale) {
        // English voice files use a converted file name.
        String fixedName = locale.equals(Locale.ENGLISH) ? TextFormatter.expandTokensLowerCase(name) : name;
        return loadMusic(voiceFolder + "/" + locale + "/" + fixedName + ".ogg");
    }

    public String getString(String key) {
        return bundle.format(key);
    }

    public String formatString(String key, Object... args) {
        return bundle.format(key, args);
    }

}
