/*
 * Lazily created singleton that steps through the ordered scene list of one story. start loads the
 * names from SceneTable and resets the index. previousScene, nextScene, restart and
 * jumpToStoryScene then build a StoryActivity for a chosen name and push it through GameLauncher.
 * The static checks decide whether a story is unlocked or available from GameConfig, the
 * free-story list and ProductConfig.
 */
package com.obmebex.lms.zhstory.story;

import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.lms.zhstory.GameConfig;
import com.obmebex.lms.zhstory.StoryActivity;
import com.obmebex.lms.zhstory.data.SaveManager;
import com.obmebex.lms.zhstory.data.SessionData;
import com.obmebex.lms.zhstory.download.ProductConfig;
import com.obmebex.lms.zhstory.framework.StoryGame;
import com.obmebex.lms.zhstory.framework.dialog.StoryIndexStore;

import java.util.Arrays;

public class Analytics {
	private Analytics() {}

	public static Analytics instance = null;
	public static Analytics getInstance() {
		if (instance == null) {
			instance = new Analytics();
		}
		return instance;
	}

	public String storyName;
	public String[] scenes;
	public int sceneIndex;
    /**
     * Read once, when the singleton is first constructed.
     */
    public SessionData session = SaveManager.getInstance().getSession();

	/**
	 * This must run before any navigation method, because they read scenes and it is null until
	 * then. An unknown storyName leaves scenes null.
	 */
	public void start(String storyName) {
		this.storyName = storyName;
        this.scenes = SceneTable.getScenes(this.storyName);
        this.sceneIndex = 0;
	}

    public String getStoryName() {
        return this.storyName;
    }

	public boolean hasPrevious() {
		return this.sceneIndex > 0;
	}

	public void previousScene() {
		if (hasPrevious()) {
			// The index is moved before the lookup, so the scene pushed is the one now at
			// sceneIndex, and that same index is saved.
			String previousSceneName = this.scenes[--this.sceneIndex];
			StoryGame<?, ?> game = (StoryGame<?, ?>) createActivity(previousSceneName);
			GameLauncher.getInstance().pushGame(game);
            saveIndex();
		}
	}

	public boolean hasNext() {
		return this.sceneIndex + 1 < this.scenes.length;
	}

	public void nextScene() {
		if (hasNext()) {
			String previousSceneName = this.scenes[++this.sceneIndex];
			StoryGame<?, ?> game = (StoryGame<?, ?>) createActivity(previousSceneName);
			GameLauncher.getInstance().pushGame(game);
            saveIndex();
		}
	}

	public void restart() {
		StoryGame<?, ?> game = this.getFirstScene();
		this.sceneIndex = 0;
		GameLauncher.getInstance().pushGame(game);
	}

	public String getFirstSceneName() {
		return this.scenes != null && this.scenes.length > 0 ? this.scenes[0] : null;
	}

	public StoryGame<?, ?> getFirstScene() {
		String firstSceneName = getFirstSceneName();
		return (StoryGame<?, ?>) createActivity(firstSceneName);
	}

	public void openStoryMenu() {
		StoryActivity<?, ?> game = (StoryActivity<?, ?>) GameLauncher.createGame("ui.story", GameConfig.gameDir);
		GameLauncher.getInstance().pushGame(game);
	}

	public int getSceneIndex() {
		return this.sceneIndex;
	}

	public void saveIndex() {
		StoryIndexStore.setIndex(storyName, sceneIndex);
	}

	/**
	 * Picks the first scene whose name starts with the story name, which skips leading popup
	 * entries. For "threepig" this is index 1. If there is no match, nothing is pushed and
	 * sceneIndex is unchanged.
	 */
	public void jumpToStoryScene() {

		for (int i = 0; i < scenes.length; ++i) {
			if (scenes[i].startsWith(this.storyName)) {
				this.sceneIndex = i;
				StoryGame<?, ?> storyGame = (StoryGame<?, ?>) createActivity(this.scenes[i]);
				GameLauncher.getInstance().pushGame(storyGame);
				break;
			}
		}
	}

    /**
     * 创建活动
     * */
   public StoryActivity createActivity(String name) {
        StoryActivity activity = (StoryActivity)GameLauncher.createGame(name, GameConfig.gameDir);
        activity.setLessonId(storyName);
        // This is the name's position in the current scene list, or -1 when the name is not in it.
        activity.setActivityIndex(Arrays.asList(scenes).indexOf(name));
        return activity;
    }

    /**
     * 检查剧本是否解锁
     */
    public static boolean isUnlocked(String name) {
        // True when GameConfig.isSoundEnabled is false, when the name is on the free list, or when
        // ProductConfig reports it purchased.
        return !GameConfig.isSoundEnabled || isFreeStory(name) || ProductConfig.getInstance().isPurchased(name);
    }

    /**
     * 检查剧本是否可用
     */
    public static boolean isAvailable(String name) {
        // True when local storage is off, when the story is free, or when ProductConfig reports it
        // downloaded.
        return !GameConfig.isLocalStorage || isFreeStory(name) || ProductConfig.getInstance().isDownloaded(name);
    }

    private static boolean isFreeStory(String name) {
        for (int i = 0; i < GameConfig.freeStories.length; ++i) {
            if (GameConfig.freeStories[i].equals(name)) {
                return true;
            }
        }
        return false;
    }
}
