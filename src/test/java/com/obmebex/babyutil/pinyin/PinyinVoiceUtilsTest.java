package com.obmebex.babyutil.pinyin;

import static org.junit.Assert.assertEquals;

import com.obmebex.babyutil.sound.AssetSound;

import org.junit.Test;

public class PinyinVoiceUtilsTest {

    @Test
    public void aCharacterIsVoicedFromTheFileOfItsToneNumberedPinyin() {
        assertEquals("ài", PinyinVoiceUtils.hanziToPinyin("爱"));

        AssetSound voice = (AssetSound) PinyinVoiceUtils.createPinyinVoice("爱");

        assertEquals("sound/voice/pinyin/ai4.ogg", voice.getAssetPath());
    }

    @Test
    public void aSyllableSplitsIntoItsInitialAndFinal() {
        assertEquals("zh", PinyinVoiceUtils.getInitial("zhuang1"));
        assertEquals("uang1", PinyinVoiceUtils.getFinal("zhuang1"));
        assertEquals("b", PinyinVoiceUtils.getInitial("ba4"));
        assertEquals("a4", PinyinVoiceUtils.getFinal("ba4"));
    }
}
