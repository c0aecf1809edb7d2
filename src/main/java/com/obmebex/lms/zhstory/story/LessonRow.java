/*
 * Holds one lesson-table row as unparsed strings; Activity later converts them. rows starts empty,
 * so size() is 0 and get throws ArrayIndexOutOfBoundsException for any index until rows is
 * reassigned.
 */
package com.obmebex.lms.zhstory.story;

public class LessonRow {
    static LessonRow[] rows = new LessonRow[0];

    public static int size() {
        return rows.length;
    }

    public static LessonRow get(int index) {
        return rows[index];
    }

    public LessonRow(String Lesson,
            String Activity,
            String Type,
            String Arguments,
            String Color,
            String Disabled,
            String Notes) {
        lesson = Lesson;
        activity = Activity;
        type = Type;
        arguments = Arguments;
        color = Color;
        disabled = Disabled;
        notes = Notes;
    }

    public String lesson;
    public String activity;
    public String type;
    public String arguments;
    public String color;
    public String disabled;
    public String notes;
}
