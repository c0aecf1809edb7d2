/*
 * Robolectric tests of PinyinVoiceUtils. A character's pinyin maps to a voice file named by its
 * tone number, and a tone-numbered syllable splits into an initial and a final. A character
 * missing from the table still gives a voice.
 */
package com.obmebex.babyutil.pinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.obmebex.babyutil.sound.AssetSound;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PinyinVoiceUtilsTest {

    @Test
    public void aCharacterIsVoicedFromTheFileOfItsToneNumberedPinyin() {
        assertEquals("ài", PinyinVoiceUtils.hanziToPinyin("爱"));

        AssetSound voice = (AssetSound) PinyinVoiceUtils.createPinyinVoice("爱");

        // The tone mark of ài becomes the trailing 4 in the file name.
        assertEquals("sound/voice/pinyin/ai4.ogg", voice.getAssetPath());
    }

    @Test
    public void aSyllableSplitsIntoItsInitialAndFinal() {
        // The initial can be two letters long, as zh is, and the tone number stays with the final.
        assertEquals("zh", PinyinVoiceUtils.getInitial("zhuang1"));
        assertEquals("uang1", PinyinVoiceUtils.getFinal("zhuang1"));
        assertEquals("b", PinyinVoiceUtils.getInitial("ba4"));
        assertEquals("a4", PinyinVoiceUtils.getFinal("ba4"));
    }

    @Test
    public void aCharacterMissingFromThePinyinTableStillGivesAVoice() {
        assertNull(PinyinVoiceUtils.hanziToPinyin("龘"));

        assertNotNull(PinyinVoiceUtils.createPinyinVoice("龘"));
    }
}
