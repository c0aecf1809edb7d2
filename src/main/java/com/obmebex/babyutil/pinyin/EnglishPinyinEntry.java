package com.obmebex.babyutil.pinyin;

public class EnglishPinyinEntry {

    // English word/pinyin pairs; the word list did not come with the source, so no English word has a pinyin yet.
    static EnglishPinyinEntry[] entries = {
    };

    public String english;
    public String pinyin;

    public EnglishPinyinEntry(String english, String pinyin) {
        this.english = english;
        this.pinyin = pinyin;
    }
}
