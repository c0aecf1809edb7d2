/*
 * Gives babyutil's code its own names for this module's generated resource values, grouped into
 * nested classes by resource kind, each constant copying the matching R field.
 */
package com.obmebex.babyutil;

/**
 * The Android resources that babyutil's classes use, by the names they look them up with.
 */
public class ResourceIds {
    public static final class id {
        public static final int MULTITOUCH_GROUP_KEY = R.id.multitouch_group_key;
        public static final int icon = R.id.icon;
        public static final int text = R.id.text;
    }

    public static final class dimen {
        public static final int large_gap = R.dimen.large_gap;
    }

    public static final class anim {
        public static final int shake_pivot = R.anim.shake_pivot;
    }

    public static final class layout {
        public static final int component_category_item_default = R.layout.component_category_item_default;
    }

    /**
     * Raw sound resources sit under ShortSounds rather than under a class named raw.
     */
    public static final class ShortSounds {
        public static final int short_silence = R.raw.short_silence;
    }
}
