/*
 * Test-scope helper: writes placeholder art for an AssetInfo table into the storage the assets load
 * from (no art ships with the source), each image a block of its own colour (the background, "bg", light grey),
 * buttons with their name written on them, dialog panels big and pale, images under white text dark. Paths follow
 * AssetLoader.loadAsset: PNGs, atlases (static.txt or "atlas.txt/region"), a Spine skeleton JSON +
 * atlas carrying given animation and event names, and silent MP3 files for MUSIC / SOUND (the loader
 * asks for .mp3 in place of .ogg).
 * Fonts (FONT, TEXT) and particle effects (EFFECT) are not written.
 */
package com.obmebex.host;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph;
import com.obmebex.gdx.asset2.AssetInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PlaceholderArt {

    /** Length of each placeholder Spine animation, in seconds. */
    public static final float ANIMATION_DURATION = 0.5f;

    // libGDX's own arial-15, its glyphs black
    private static BitmapFontData font;
    private static Pixmap glyphs;

    private final FileType fileType;
    private int width = 32;
    private int height = 24;
    private int frames = 2;
    private final Map<String, String[][]> spineNames = new HashMap<String, String[][]>();
    private final Map<String, String[][]> spineParts = new HashMap<String, String[][]>();
    private final Set<String> buttons = new HashSet<String>();
    private final Set<String> dark = new HashSet<String>();
    private final Set<String> panels = new HashSet<String>();
    // atlas file -> region name -> frame count
    private final Map<String, Map<String, Integer>> atlases = new LinkedHashMap<String, Map<String, Integer>>();

    public PlaceholderArt(FileType fileType) {
        this.fileType = fileType;
    }

    /** Size of every blank image and region. */
    public PlaceholderArt size(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Frames of every animation, list and button (default 2). */
    public PlaceholderArt frames(int frames) {
        this.frames = frames;
        return this;
    }

    /** Names of assets that the code makes buttons of; they and BUTTON assets get their name written on them. */
    public PlaceholderArt buttons(String... names) {
        buttons.addAll(Arrays.asList(names));
        return this;
    }

    /** Names of images that white text is written on; they get a dark colour. */
    public PlaceholderArt dark(String... names) {
        dark.addAll(Arrays.asList(names));
        return this;
    }

    /** Names of dialog panels, which a dialog's text and buttons lie on: 900 x 640 and pale (or dark). */
    public PlaceholderArt panels(String... names) {
        panels.addAll(Arrays.asList(names));
        return this;
    }

    /** Animation and event names of the skeleton of the SPINE asset with this name (default: "animation"). */
    public PlaceholderArt spine(String assetName, String[] animations, String... events) {
        spineNames.put(assetName, new String[][] {animations, events});
        return this;
    }

    /** Writes the files the table's assets load from, under assetPath; arguments fill "{i}" in paths. */
    public void write(AssetInfo[] table, String assetPath, String... arguments) {
        // Each call writes only this table's atlases; an atlas file named in an earlier call is
        // rewritten with the new regions alone.
        atlases.clear();
        for (AssetInfo asset : table) {
            String path = asset.path;
            // Fills "{0}", "{1}"...; "lv{0}/bg" with "3" gives "lv3/bg".
            for (int i = 0; i < arguments.length; i++) {
                path = path.replace("{" + i + "}", arguments[i]);
            }
            String gamePath = assetPath + "/";
            // A leading "/" makes the path relative to the storage root instead of assetPath.
            if (path.startsWith("/")) {
                path = path.substring(1);
                gamePath = "";
            }
            String type = asset.type;
            if (type.equals("BUTTON") || buttons.contains(asset.name)) { // under the name that the image is written with
                buttons.add(asset.path.equals("") ? asset.name : file(path).nameWithoutExtension());
            }
            if (type.equals("IMAGE") || type.equals("ANIMATION") || type.equals("LIST") || type.equals("BUTTON")) {
                // IMAGE is always one frame; the other types take the shared frame count.
                int frames = type.equals("IMAGE") ? 1 : this.frames;
                if (asset.path.equals("")) {
                    region(gamePath + "static.txt", asset.name, frames);
                } else if (path.contains(".txt/") || path.contains(".atlas/") || (!type.equals("IMAGE") && path.contains("/"))) {
                    // Splits at the "/" after the atlas name: "ui.txt/ok" gives atlas "ui.txt" and
                    // region "ok"; otherwise at the last "/".
                    int pos = path.contains(".txt/") ? path.indexOf(".txt/") + 4
                            : path.contains(".atlas/") ? path.indexOf(".atlas/") + 6 : path.lastIndexOf('/');
                    region(gamePath + path.substring(0, pos), path.substring(pos + 1), frames);
                } else if (type.equals("IMAGE")) {
                    png(gamePath + path);
                }
            } else if (type.equals("SPINE")) {
                // "[spine]" and "[effect]" paths use the unfilled asset.path and ignore assetPath.
                String file = asset.path.equals("") ? gamePath + asset.name
                        : asset.path.startsWith("[spine]") ? asset.path.replace("[spine]", "spine") : gamePath + path;
                // No extension means JSON; ".skel" selects the binary form.
                if (!file.endsWith(".json") && !file.endsWith(".skel")) {
                    file += ".json";
                }
                skeleton(file.substring(0, file.lastIndexOf('.')), spineNames.get(asset.name), spineParts.get(asset.name),
                        file.endsWith(".skel"));
            } else if (type.equals("MUSIC") || type.equals("SOUND")) {
                String file = asset.path.equals("") ? gamePath + asset.name + ".ogg"
                        : asset.path.startsWith("[effect]") ? asset.path.replace("[effect]", "effect") : gamePath + path;
                if (type.equals("SOUND") && asset.path.startsWith("[effect]") && !file.endsWith(".ogg")) {
                    file += ".ogg";
                }
                // Replaces every ".ogg" in the path, not only the extension.
                silence(file.replace(".ogg", ".mp3"));
            }
        }
        // Written last, so one atlas file holds every region the table gives it.
        for (Map.Entry<String, Map<String, Integer>> atlas : atlases.entrySet()) {
            atlas(atlas.getKey(), atlas.getValue());
        }
    }

    private void region(String atlasFile, String name, int frames) {
        if (!atlases.containsKey(atlasFile)) {
            atlases.put(atlasFile, new LinkedHashMap<String, Integer>());
        }
        atlases.get(atlasFile).put(name, frames);
    }

    private FileHandle file(String path) {
        return Gdx.files.getFileHandle(path, fileType);
    }

    private int[] size(String name) {
        // Panels are always 900 x 640, whatever size() set.
        return panels.contains(name) ? new int[] {900, 640} : new int[] {width, height};
    }

    private void png(String path) {
        int[] size = size(file(path).nameWithoutExtension());
        Pixmap pixmap = new Pixmap(size[0], size[1], Pixmap.Format.RGBA8888);
        block(pixmap, file(path).nameWithoutExtension(), 0, 0, size);
        PixmapIO.writePNG(file(path), pixmap);
        pixmap.dispose();
    }

    /** An atlas with one page; each region's frames stand side by side. */
    private void atlas(String path, Map<String, Integer> regions) {
        FileHandle atlasFile = file(path);
        String page = atlasFile.nameWithoutExtension() + ".png";
        int pageWidth = 0;
        int pageHeight = 0;
        for (Map.Entry<String, Integer> region : regions.entrySet()) {
            // Frames lie side by side: two 32 x 24 regions of 2 frames make a 128 x 24 page.
            pageWidth += size(region.getKey())[0] * region.getValue();
            pageHeight = Math.max(pageHeight, size(region.getKey())[1]);
        }
        // The page is named after the atlas file: "ui.txt" gives "ui.png", written next to it at
        // 480.
        StringBuilder text = new StringBuilder("\n" + page + "\nsize: " + pageWidth + "," + pageHeight
                + "\nformat: RGBA8888\nfilter: Linear,Linear\nrepeat: none\n");
        Pixmap pixmap = new Pixmap(pageWidth, pageHeight, Pixmap.Format.RGBA8888);
        int x = 0;
        for (Map.Entry<String, Integer> region : regions.entrySet()) {
            int[] size = size(region.getKey());
            for (int i = 0; i < region.getValue(); i++, x += size[0]) {
                // A skeleton's "body" takes its colour from the atlas file's name, so different
                // skeletons differ.
                block(pixmap, region.getKey().equals("body") ? atlasFile.nameWithoutExtension() : region.getKey(), i, x, size);
                text.append(region.getKey()).append("\n  rotate: false\n  xy: ").append(x).append(", 0\n  size: ")
                        .append(size[0]).append(", ").append(size[1]).append("\n  orig: ").append(size[0]).append(", ")
                        .append(size[1]).append("\n  offset: 0, 0\n  index: ").append(region.getValue() > 1 ? i : -1)
                        .append('\n');
            }
        }
        atlasFile.writeString(text.toString(), false);
        PixmapIO.writePNG(atlasFile.sibling(page), pixmap);
        pixmap.dispose();
    }

    /**
     * Fills one image of this size at x with a colour of its own, its hue taken from its name, each of its first four
     * frames (a button's states) lighter or paler than the others, and writes a button's name on it.
     */
    private void block(Pixmap pixmap, String name, int frame, int x, int[] size) {
        // Frames 0 and 1 are saturated, 2 and 3 pale, repeating every four; value alternates 0.9
        // and 0.65. Dark names override the value, panels the saturation.
        float saturation = panels.contains(name) ? 0.15f : frame % 4 < 2 ? 0.6f : 0.3f;
        float value = dark.contains(name) ? 0.4f : panels.contains(name) ? 0.95f : frame % 2 == 0 ? 0.9f : 0.65f;
        pixmap.setColor(name.equals("bg") ? Color.valueOf("E0E0E0")
                : new Color(Color.WHITE).fromHsv(Math.floorMod(name.hashCode() * 137, 360), saturation, value));
        pixmap.fillRectangle(x, 0, size[0], size[1]);
        if (!buttons.contains(name)) {
            return;
        }
        if (font == null) {
            // Flipped, so glyph y offsets grow downward like Pixmap rows.
            font = new BitmapFontData(Gdx.files.classpath("com/badlogic/gdx/utils/arial-15.fnt"), true);
            Pixmap page = new Pixmap(Gdx.files.classpath("com/badlogic/gdx/utils/arial-15.png"));
            glyphs = new Pixmap(page.getWidth(), page.getHeight(), Pixmap.Format.RGBA8888);
            // Without blending the pixels are copied as they are; & 0xff keeps only the alpha
            // byte, leaving black glyphs with the page's coverage.
            glyphs.setBlending(Pixmap.Blending.None);
            for (int i = 0; i < page.getWidth() * page.getHeight(); i++) {
                glyphs.drawPixel(i % page.getWidth(), i / page.getWidth(), page.getPixel(i % page.getWidth(), i / page.getWidth()) & 0xff);
            }
            page.dispose();
        }
        float length = 0;
        for (char c : name.toCharArray()) {
            // Characters without a glyph add no width and are skipped when drawing.
            length += font.getGlyph(c) != null ? font.getGlyph(c).xadvance : 0;
        }
        // Never enlarges; shrinks to the width less 2 px and to the height. With no known glyphs
        // the length is 0, and for widths over 2 the scale stays 1.
        float scale = Math.min(1, Math.min((size[0] - 2) / length, size[1] / font.lineHeight));
        float left = x + (size[0] - length * scale) / 2;
        float top = (size[1] - font.lineHeight * scale) / 2;
        for (char c : name.toCharArray()) {
            Glyph glyph = font.getGlyph(c);
            if (glyph != null) {
                pixmap.drawPixmap(glyphs, glyph.srcX, glyph.srcY, glyph.width, glyph.height, Math.round(left + glyph.xoffset * scale),
                        Math.round(top + glyph.yoffset * scale), Math.round(glyph.width * scale), Math.round(glyph.height * scale));
                left += glyph.xadvance * scale;
            }
        }
    }

    /**
     * Bones and slots of the SPINE asset with this name, besides "root" and "body"; a slot is "name" or
     * "name:attachment:attachment..." (its own name is always one of its region attachments).
     */
    public PlaceholderArt parts(String assetName, String[] bones, String... slots) {
        spineParts.put(assetName, new String[][] {bones, slots});
        return this;
    }

    /** base.json (or .skel) + base.atlas: region attachments, the given animations (each with all events). */
    private void skeleton(String base, String[][] names, String[][] parts, boolean binary) {
        String[] animations = names != null ? names[0] : new String[] {"animation"};
        String[] events = names != null ? names[1] : new String[0];
        List<String> bones = new ArrayList<String>(Arrays.asList("root"));
        Map<String, List<String>> slots = new LinkedHashMap<String, List<String>>();
        // "body" is always the first slot, with its one attachment.
        slots.put("body", Arrays.asList("body"));
        if (parts != null) {
            bones.addAll(Arrays.asList(parts[0]));
            for (String slot : parts[1]) {
                // "arm:sleeve" gives slot "arm" with attachments "arm" and "sleeve"; the first
                // part is also its default attachment at 557.
                List<String> attachments = new ArrayList<String>(Arrays.asList(slot.split(":")));
                slots.put(attachments.get(0), attachments);
            }
        }
        // Each attachment name gets a one-frame region in the skeleton's atlas; repeated names
        // collapse.
        Map<String, Integer> regions = new HashMap<String, Integer>();
        StringBuilder json = new StringBuilder("{\"skeleton\":{\"hash\":\"placeholder\",\"spine\":\"3.6.53\",\"width\":")
                .append(width).append(",\"height\":").append(height).append("},\"bones\":[");
        for (int i = 0; i < bones.size(); i++) {
            // The first bone is the parentless root; every other bone hangs from root.
            json.append(i > 0 ? ",{\"parent\":\"root\"," : "{").append("\"name\":\"").append(bones.get(i)).append("\"}");
        }
        StringBuilder skin = new StringBuilder();
        json.append("],\"slots\":[");
        for (String slot : slots.keySet()) {
            // The comma test reads skin's length because skin and the slot list grow in the same
            // loop.
            json.append(skin.length() > 0 ? "," : "").append("{\"name\":\"").append(slot)
                    .append("\",\"bone\":\"root\",\"attachment\":\"").append(slot).append("\"}");
            skin.append(skin.length() > 0 ? "," : "").append('"').append(slot).append("\":{");
            for (int i = 0; i < slots.get(slot).size(); i++) {
                skin.append(i > 0 ? "," : "").append('"').append(slots.get(slot).get(i)).append("\":{\"width\":")
                        .append(width).append(",\"height\":").append(height).append('}');
                regions.put(slots.get(slot).get(i), 1);
            }
            skin.append('}');
        }
        json.append("],\"skins\":{\"default\":{").append(skin).append("}},\"events\":{");
        for (int i = 0; i < events.length; i++) {
            json.append(i > 0 ? "," : "").append('"').append(events[i]).append("\":{}");
        }
        json.append("},\"animations\":{");
        for (int a = 0; a < animations.length; a++) {
            json.append(a > 0 ? "," : "").append('"').append(animations[a])
                    .append("\":{\"bones\":{\"root\":{\"rotate\":[{\"time\":0,\"angle\":0},{\"time\":")
                    .append(ANIMATION_DURATION).append(",\"angle\":0}]}}");
            if (events.length > 0) {
                json.append(",\"events\":[");
                for (int i = 0; i < events.length; i++) {
                    // Events are spread evenly inside the animation: two events fall at 0.5/3 and
                    // 1.0/3 s.
                    json.append(i > 0 ? "," : "").append("{\"time\":").append(ANIMATION_DURATION * (i + 1) / (events.length + 1))
                            .append(",\"name\":\"").append(events[i]).append("\"}");
                }
                json.append(']');
            }
            json.append('}');
        }
        json.append("}}");
        if (binary) {
            file(base + ".skel").writeBytes(binary(animations, events, bones, slots), false);
        } else {
            file(base + ".json").writeString(json.toString(), false);
        }
        atlas(base + ".atlas", regions);
    }

    /** The same skeleton in Spine 3.6's binary form. */
    private byte[] binary(String[] animations, String[] events, List<String> bones, Map<String, List<String>> slots) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            text(out, "placeholder");
            text(out, "3.6.53");
            out.writeFloat(width);
            out.writeFloat(height);
            // False: no nonessential data follows.
            out.writeBoolean(false);
            varint(out, bones.size()); // name, parent, rotation, x, y, scaleX, scaleY, shearX, shearY, length, mode
            for (int i = 0; i < bones.size(); i++) {
                text(out, bones.get(i));
                if (i > 0) {
                    // Parent index 0, root, for every bone after the first.
                    varint(out, 0);
                }
                for (float value : new float[] {0, 0, 0, 1, 1, 0, 0, 0}) {
                    out.writeFloat(value);
                }
                varint(out, 0);
            }
            varint(out, slots.size()); // name, bone, color, dark color, attachment, blend mode
            for (String slot : slots.keySet()) {
                text(out, slot);
                varint(out, 0);
                // Colour and dark colour both -1, all bits set.
                out.writeInt(-1);
                out.writeInt(-1);
                text(out, slot);
                varint(out, 0);
            }
            varint(out, 0); // no ik, transform or path constraints
            varint(out, 0);
            varint(out, 0);
            varint(out, slots.size()); // default skin: each slot's region attachments
            int index = 0;
            for (List<String> attachments : slots.values()) {
                // Slot index, in the same order as the slots written above.
                varint(out, index++);
                varint(out, attachments.size());
                for (String attachment : attachments) {
                    text(out, attachment);
                    // Null name and path fall back to the entry's name; type byte 0 is a region.
                    text(out, null);
                    out.writeByte(0);
                    text(out, null);
                    for (float value : new float[] {0, 0, 0, 1, 1, width, height}) {
                        out.writeFloat(value);
                    }
                    out.writeInt(-1);
                }
            }
            varint(out, 0); // no other skins
            varint(out, events.length);
            for (String event : events) {
                text(out, event);
                varint(out, 0);
                out.writeFloat(0);
                text(out, null);
            }
            varint(out, animations.length);
            for (String animation : animations) {
                text(out, animation);
                varint(out, 0); // slot timelines
                varint(out, 1); // bone root: one rotate timeline of two frames
                varint(out, 0);
                varint(out, 1);
                // Timeline type 0 (rotate), two frames; the byte between them is the first frame's
                // curve.
                out.writeByte(0);
                varint(out, 2);
                out.writeFloat(0);
                out.writeFloat(0);
                out.writeByte(0);
                out.writeFloat(ANIMATION_DURATION);
                out.writeFloat(0);
                for (int i = 0; i < 5; i++) { // ik, transform, path, deform, draw order
                    varint(out, 0);
                }
                varint(out, events.length);
                for (int i = 0; i < events.length; i++) {
                    // Time, event index, int, float, then false for no string, matching the JSON
                    // event times.
                    out.writeFloat(ANIMATION_DURATION * (i + 1) / (events.length + 1));
                    varint(out, i);
                    varint(out, 0);
                    out.writeFloat(0);
                    out.writeBoolean(false);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static void text(DataOutputStream out, String value) throws IOException {
        // Length plus one, so 0 means null and 1 an empty string; writeBytes keeps only each
        // char's low byte, so names must be ASCII.
        varint(out, value == null ? 0 : value.length() + 1);
        if (value != null) {
            out.writeBytes(value);
        }
    }

    private static void varint(DataOutputStream out, int value) throws IOException {
        // Seven bits per byte, low bits first, high bit on every byte but the last: 300 gives 0xAC
        // 0x02.
        while ((value & ~0x7F) != 0) {
            out.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        out.writeByte(value);
    }

    /** One silent MPEG-1 Layer III frame (128 kbit/s, 44.1 kHz). */
    private void silence(String path) {
        // 144 * 128000 / 44100 = 417.96, so an unpadded frame is 417 bytes; the rest past the
        // header stays zero.
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0x64;
        file(path).writeBytes(frame, false);
    }
}
