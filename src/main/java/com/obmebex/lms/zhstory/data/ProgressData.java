/*
 * Keeps each lesson's progress and each stage's score in two maps.
 */
package com.obmebex.lms.zhstory.data;

import java.util.HashMap;

/**
 * 每课的进度和每个活动的得分
 */
public class ProgressData {

    private HashMap<String, Integer> lessonProgress = new HashMap<String, Integer>();

    private HashMap<String, Integer> stageScores = new HashMap<String, Integer>();

    public int getLessonProgress(String lessonId) {
        Integer progress = lessonProgress.get(lessonId);
        // A lesson never set reads as 0 instead of a null that would fail to unbox.
        return progress == null ? 0 : progress;
    }

    public void setLessonProgress(String lessonId, int progress) {
        lessonProgress.put(lessonId, progress);
    }

    public void setStageScore(String lessonId, String stage, int score) {
        // Lesson "L1" and stage "quiz" give the key "L1/quiz"; a later score for the same pair
        // replaces the earlier one.
        stageScores.put(lessonId + "/" + stage, score);
    }
}
