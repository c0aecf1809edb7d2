/*
 * Tests AssetLoader and AssetScene under Robolectric. PlaceholderArt first writes files for a
 * table of AssetInfo rows into local storage, the loader reads them, and the scene turns rows into
 * entities. Each test first starts a blank libGDX app and draws one frame on it.
 */
package com.obmebex.gdx.asset2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files.FileType;
import com.esotericsoftware.spine.SkeletonData;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.widget.Button2;
import com.obmebex.host.BlankApplication;
import com.obmebex.host.GLThreadStandIn;
import com.obmebex.host.PlaceholderArt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetLoaderTest {

    /**
     * An empty path makes PlaceholderArt file an image as a region of static.txt and a sound as
     * name.ogg, written as .mp3. "ui.txt/ok" becomes region "ok" of atlas ui.txt with the default
     * two frames, which the key-frame check below counts.
     */
    static final AssetInfo[] TABLE = {
            new AssetInfo("scene", "IMAGE", "scene.jpg", "t-150", "0"),
            new AssetInfo("star", "IMAGE", "", "100", "50"),
            new AssetInfo("ok", "BUTTON", "ui.txt/ok", "!10", "10"),
            new AssetInfo("hero", "SPINE", "hero.json", "600c", "400c"),
            new AssetInfo("theme", "MUSIC", "", "", ""),
            new AssetInfo("click", "SOUND", "", "", ""),
    };

    @Before
    public void startApp() throws Exception {
        new GLThreadStandIn(Robolectric.buildActivity(BlankApplication.class).setup().get(), 800, 480).frames(1);
    }

    @Test
    public void tableLoadsIntoTheSceneEntities() {
        // Every image and region is 40 × 20, so "scene.jpg" becomes a 40-wide PNG and "star" a
        // 20-high region; the hero skeleton gets animations idle and walk, each firing event step.
        new PlaceholderArt(FileType.Local).size(40, 20).spine("hero", new String[] {"idle", "walk"}, "step")
                .write(TABLE, "test/scene");
        // The scene is made on the loader before initialize loads the table, and reset then, per
        // the checks below, makes the entities.
        AssetLoader loader = new AssetLoader(TABLE, "test/scene", FileType.Local);
        AssetScene scene = new AssetScene(loader, 1200, 800);
        loader.initialize();
        scene.reset();

        assertEquals(40, loader.getTextureRegion("scene").getRegionWidth());
        assertEquals(20, loader.getTextureRegion("star").getRegionHeight());
        assertEquals(2, loader.getAnimation("ok").getKeyFrames().length);
        SkeletonData hero = loader.getSpine("hero").getSkeletonData();
        assertNotNull(hero.findAnimation("walk"));
        assertNotNull(hero.findEvent("step"));
        assertTrue(loader.getMusic("theme").exists());
        assertNotNull(loader.getSound("click"));

        // "t": drawn below the rest, "!": placed by the scene, each entity once
        assertSame(scene.getEntity("scene"), scene.getEntities().get(0));
        assertEquals(-150, scene.<SpriteEntity>getEntity("scene").getX(), 0);
        assertEquals(100, scene.<SpriteEntity>getEntity("star").getX(), 0);
        assertTrue(scene.getEntity("ok") instanceof Button2);
        assertTrue(scene.getEntity("hero") instanceof SpineAnimationEntity);
        // Four entities for six rows: the MUSIC and SOUND rows add none.
        assertEquals(4, scene.getEntityCount());
    }

    @Test
    public void missingArtLoadsAsPlaceholder() {
        AssetLoader loader = new AssetLoader(new AssetInfo[] {new AssetInfo("gone", "IMAGE", "gone.png", "0", "0")},
                "test/missing", FileType.Local);
        loader.initialize();

        assertEquals(64, loader.getTextureRegion("gone").getRegionWidth());
    }

    @Test
    public void imageInASubfolderRegisteredAheadLoads() {
        AssetInfo[] table = {new AssetInfo("pic", "IMAGE", "sub/pic.png", "0", "0")};
        // With no ".txt/" in it, an IMAGE path holding a slash is written as a real PNG in
        // test/folder/sub, not as an atlas region.
        new PlaceholderArt(FileType.Local).size(40, 20).write(table, "test/folder");
        AssetLoader loader = new AssetLoader(table, "test/folder", FileType.Local);
        loader.onRelease(); // registered ahead, as a game's start does
        loader.initialize();

        assertEquals(40, loader.getTextureRegion("pic").getRegionWidth());
    }
}
