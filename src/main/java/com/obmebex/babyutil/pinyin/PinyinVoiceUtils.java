/*
 * Builds playable voice clips from asset files named after a word in a given language or after a
 * pinyin syllable. English keys are lower-cased with separators normalised, and Chinese keys have
 * CJK characters turned into numeric codes. Chinese characters are looked up in lazily built
 * tables to get tone-marked pinyin. createPinyinVoice turns that pinyin into a plain syllable with
 * a trailing tone digit, splits it into initial and final, and chains the matching clips into one
 * CompositeSound.
 */
package com.obmebex.babyutil.pinyin;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.util.Log;

import com.obmebex.babyutil.ResourceIds;
import com.obmebex.babyutil.sound.AssetSound;
import com.obmebex.babyutil.sound.CompositeSound;
import com.obmebex.babyutil.sound.ResourceSound;
import com.obmebex.babyutil.sound.Sound2;

import java.util.Hashtable;
import java.util.Locale;

public class PinyinVoiceUtils {
    /**
     * Matches one ASCII period, comma, exclamation mark, question mark, apostrophe or double
     * quote.
     */
    public static final String PUNCTUATION_REGEX = "\\.|,|!|\\?|'|\"";

    static final String EN_VOICE_PATH = "sound/voice/en/%s.ogg";
    static final String ZH_VOICE_PATH = "sound/voice/zh/%s.ogg";
    static final String PINYIN_VOICE_PATH = "sound/voice/pinyin/%s.ogg";
    static final String SHENMU_VOICE_PATH = "sound/voice/pinyin/shenmu/%s.ogg";
    static final String YUNMU_VOICE_PATH = "sound/voice/pinyin/yunmu/%s.ogg";

    /**
     * Both maps stay null until their first lookup fills them from the entry arrays.
     */
    static Hashtable<String, String> ENGLISH_PINYIN_MAP;
    static Hashtable<String, String> HANZI_PINYIN_MAP;

    /**
     * The three arrays are parallel: index i maps a tone-marked vowel to its plain letter and tone
     * digit, with ü written as v.
     */
    static final char[] TONE_CHARS = "āáǎàōóǒòēéěèīíǐìūúǔùǘǚǜ".toCharArray();
    static final char[] TONE_PLAIN = "aaaaooooeeeeiiiiuuuuvvv".toCharArray();
    static final char[] TONE_NUMBERS = "12341234123412341234234".toCharArray();

    public static Sound2 createVoice(String key, Locale locale) {
        return createLocalizedVoice(key, locale.getLanguage());
    }

    public static Sound2 createLocalizedVoice(String key, String language) {
        Sound2 result = null;
        // Any language other than en or zh yields null, so callers must handle a missing voice.
        if (language.equals("en")) {
            String path = String.format(EN_VOICE_PATH, formatEnglishKey(key));
            result = new AssetSound(path);
        } else if (language.equals("zh")) {
            String path = String.format(ZH_VOICE_PATH, encodeNonAscii(key));
            result = new AssetSound(path);
        }
        return result;
    }

    public static Sound2 createPinyinVoice(String key) {
        // A character missing from the table gives null. toneNumeric then logs and passes null on,
        // and getInitial(null) returns null, so only the whole-syllable sound is used.
        String safePY = PinyinVoiceUtils.toneNumeric(PinyinVoiceUtils.hanziToPinyin(key));
        String wholePath = String.format(PinyinVoiceUtils.PINYIN_VOICE_PATH, safePY);
        Sound2 result = new AssetSound(wholePath);
        Sound2 wholeSound = new AssetSound(wholePath);
        String shenmu = getInitial(safePY);
        String shenmuPath = String.format(SHENMU_VOICE_PATH, shenmu);
        Sound2 shenmuSound = new AssetSound(shenmuPath);
        // Syllables that start with a vowel have no initial, so they also get only the
        // whole-syllable clip.
        if (shenmu != null) {
            String yunmu = getFinal(safePY);
            // After j, q or x a written u stands for ü, so a two-character final such as u1 from
            // ju1 becomes v1. Longer finals such as ue2 from xue2 keep their u.
            if (yunmu.startsWith("u") && yunmu.length() == 2 && (shenmu.equals("j") || shenmu.equals("q") || shenmu.equals("x"))) {
                yunmu = yunmu.replace('u', 'v');
            }

            String yunmuPath = String.format(YUNMU_VOICE_PATH, yunmu);
            Sound2 yunmuSound = new AssetSound(yunmuPath);
            // Plays in order: the whole syllable, a short silence, the initial, the final, then
            // the whole syllable again.
            result = new CompositeSound(new Sound2[]{result, new ResourceSound(ResourceIds.ShortSounds.short_silence), shenmuSound, yunmuSound, wholeSound});
        }
        return result;
    }

    @SuppressLint("DefaultLocale")
    public static String englishToPinyin(final String word) {
        // Keys are stored lower-cased and the lookup lower-cases too, so matching ignores case. A
        // later entry for the same English word overwrites an earlier one.
        if (ENGLISH_PINYIN_MAP == null) {
            ENGLISH_PINYIN_MAP = new Hashtable<String, String>();
            for (int i = 0; i < EnglishPinyinEntry.entries.length; i++) {
                ENGLISH_PINYIN_MAP.put(EnglishPinyinEntry.entries[i].english.toLowerCase(), EnglishPinyinEntry.entries[i].pinyin);
            }
        }
        return ENGLISH_PINYIN_MAP.get(word.toLowerCase());
    }

    public static String hanziToPinyin(final String word) {
        if (HANZI_PINYIN_MAP == null) {
            HANZI_PINYIN_MAP = new Hashtable<String, String>();
            for (int i = 0; i < PinyinEntry.entries.length; i++) {
                // For a duplicated character the last entry's pinyin wins; an unknown character
                // returns null.
                HANZI_PINYIN_MAP.put(PinyinEntry.entries[i].character, PinyinEntry.entries[i].pinyin);
            }
        }
        return HANZI_PINYIN_MAP.get(word);
    }

    @SuppressLint("DefaultLocale")
    public static String formatEnglishKey(String key) {
        // E.g. "Ice-Cream Cone" becomes ice_cream_cone and "Don't" becomes dont.
        return key.toLowerCase().replaceAll(" ", "_").replaceAll("-", "_").replaceAll("'", "");
    }

    public static String encodeNonAscii(String key) {
        // The full-width comma is turned into an underscore first, because it is not OTHER_LETTER
        // and the loop below would copy it unchanged.
        String result = key.replace("，", "_");
        StringBuilder sb = new StringBuilder();
        for (char c : result.toCharArray()) {
            if (PunctuationUtils.isSpaceSeparator(c)) {
                // Each OTHER_LETTER char becomes # plus its decimal code, e.g. code 0x4F60 gives
                // #20320. All other chars are copied as they are.
                int code = c;
                sb.append("#" + code);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String toneNumeric(String str) {
        if (str == null) {
            Log.e("WordDictionary", "missing " + str);
            return null;
        }
        // Only the first tone mark found, in TONE_CHARS order, is converted and its digit
        // appended, e.g. hǎo becomes hao3. A syllable without a tone mark comes back unchanged,
        // with no digit.
        for (int i = 0; i < TONE_CHARS.length; i++) {
            int plachtIndex = str.indexOf(TONE_CHARS[i]);
            if (plachtIndex != -1) {
                str = str.replace(TONE_CHARS[i], TONE_PLAIN[i]);
                str = str + TONE_NUMBERS[i];
                break;
            }
        }
        return str;
    }

    public static String getInitial(String spelling) {
        String result = null;
        if (spelling != null && spelling.length() > 0) {
            char c = spelling.charAt(0);
            // A syllable starting with a vowel (v standing for ü) has no initial, so the result
            // stays null.
            if ("aoeiuv".indexOf(c) > -1) {
                // 韵母音节
            } else if (spelling.startsWith("ch") || spelling.startsWith("sh") || spelling.startsWith("zh")) {
                // 双字母声母
                result = spelling.substring(0, 2);
            } else {
                // Here the initial is the single first letter, e.g. b from ba1; zh, ch and sh take
                // two letters, e.g. zh from zhang1.
                result = spelling.substring(0, 1);
            }
        }

        return result;
    }

    public static String getFinal(String spelling) {
        // The final is what remains after the initial, tone digit included: zhang1 gives ang1 and
        // an1 stays an1. An empty spelling gives null.
        if (spelling.length() > 0) {
            char c = spelling.charAt(0);
            if ("aoeiuv".indexOf(c) > -1) {
                // 韵母音节
            } else if (spelling.startsWith("ch") || spelling.startsWith("sh") || spelling.startsWith("zh")) {
                // 双字母声母
                spelling = spelling.substring(2);
            } else {
                spelling = spelling.substring(1);
            }
        } else {
            spelling = null;
        }
        return spelling;
    }

    public static Bitmap getPlaceholderBitmap(String character) {
        return null;
    }

}
