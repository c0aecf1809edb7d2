/*
 * Base activity that saves a stage score and lesson progress whenever a result is reported, and
 * turns the world's weighted answers into its result on finish. activityIndex and lessonId must be
 * set before a result arrives, since they key the saved score and progress.
 */
package com.obmebex.lms.zhstory;

import com.badlogic.gdx.utils.TimeUtils;
import com.obmebex.gdx.game.ModularGame;
import com.obmebex.gdx.game.ResultListener;
import com.obmebex.gdx.rad.RadGame;
import com.obmebex.lms.zhstory.data.ProgressData;
import com.obmebex.lms.zhstory.data.SaveManager;
import com.obmebex.lms.zhstory.data.Score;

public abstract class StoryActivity<U extends BaseWorld, V extends BaseAsset> extends RadGame<U, V> {

    /** 保存进度间隔的毫秒数 */
    public static final long SAVE_INTERVAL_MS = 5000L;

    /** 本活动在课程中的编号 */
    private int activityIndex;

    /** 课程名 */
    private String lessonId;

    /** 上次保存进度的时刻 */
    private long lastSaveTime;

    public int getActivityIndex() {
        return activityIndex;
    }

    public void setActivityIndex(int activityIndex) {
        this.activityIndex = activityIndex;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public StoryActivity() {
        addResultListener(new ResultListener() {
        	
			// Saves at most once every 5000 ms. lastSaveTime starts at 0, so the first result
			// always saves, and a result that arrives sooner after a save is not recorded.
			@Override
			public void onResult(ModularGame game, Object score) {
			    // 判断是否需要保存进度
                if (TimeUtils.timeSinceMillis(lastSaveTime) > SAVE_INTERVAL_MS) {
                    lastSaveTime = TimeUtils.millis();
                    ProgressData progressData = SaveManager.getInstance().getProgress();

                    // 记录得分
                    int s = 100;
                    // A null or non-Integer score is stored as 100.
                    if (score != null && (score instanceof Integer)) {
                        s = (int) score;
                    }
                    progressData.setStageScore(lessonId, String.valueOf(activityIndex), s);

                    // 更新进度
                    int progress = progressData.getLessonProgress(lessonId);
                    // Progress only moves forward: index 2 over a stored progress of 1 gives 3,
                    // while a stored progress of 5 stays 5.
                    if (activityIndex + 1 > progress) {
                        progress = activityIndex + 1;
                    }
                    progressData.setLessonProgress(lessonId, progress);

                    // 保存进度
                    SaveManager.getInstance().saveProgress();
                }
            }
        });
    }

	@Override
	public void finish() {

		// Accuracy comes from the world's correct and incorrect weights, which BaseWorld.init
		// resets to zero.
		super.setResult(Score.calculateAccuracy(((BaseWorld)getWorld()).getCorrectWeight(), ((BaseWorld)getWorld()).getIncorrectWeight()));
	}

}
