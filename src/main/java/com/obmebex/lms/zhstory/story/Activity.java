/*
 * A typed record of one lesson activity. It is built either from a LessonRow's raw strings or from
 * explicit values. The constructor parses the activity number, splits the comma-separated
 * arguments and turns the disabled text into a boolean.
 */
package com.obmebex.lms.zhstory.story;

public class Activity {
    public Activity(LessonRow data) {
        // Integer.parseInt throws NumberFormatException if data.activity is not a plain integer.
        this(data.lesson, Integer.parseInt(data.activity), data.type, data.arguments, data.color, data.disabled);
    }

    public Activity(String lesson, int activity, String type, String arguments, String color, String disabled) {
        this.activity = activity;
        this.lesson = lesson;
        this.type = type;
        // String.split drops trailing empty strings. An empty argument string gives a one-element
        // array holding "".
        this.arguments = arguments.split(",");
        this.color = color;
        // The result is true only for "true" in any letter case. Anything else, including null,
        // gives false.
        this.disabled = Boolean.parseBoolean(disabled);
    }

    public String getLesson() {
        return lesson;
    }

    public void setLesson(String day) {
        this.lesson = day;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String[] getArguments() {
        return arguments;
    }

    public void setArguments(String[] arguments) {
        this.arguments = arguments;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    private String lesson;
    private int activity;
    private String type;
    private String[] arguments;
    private String color;
    private boolean disabled;
}
