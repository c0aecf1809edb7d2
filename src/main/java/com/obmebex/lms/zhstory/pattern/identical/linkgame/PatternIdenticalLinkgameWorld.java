/*
 * Runs the link game board. init reads a grid origin and a cell size, then layoutCover builds one
 * tile for each "1" cell in case1.txt. Tiles are paired in scan order, so consecutive tiles share
 * a picked item, and each tile is tagged with the item name, variant and match status.
 * initPauseButton reports whether any tile is still UNMATCHED.
 */
package com.obmebex.lms.zhstory.pattern.identical.linkgame;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.asset2.Item;
import com.obmebex.gdx.asset2.ItemManager;
import com.obmebex.lms.zhstory.BaseWorld;
import com.obmebex.lms.zhstory.pattern.identical.linkgame.tile.LinkTile;

import java.util.List;

public class PatternIdenticalLinkgameWorld extends BaseWorld {

    public static final String MATCHED = "1";
    public static final String UNMATCHED = "2";

    public LinkTile selected;
    public LinkTile[] clickables;
    public Vector2 cellSize = new Vector2();
    public Vector2 origin = new Vector2();

    public PatternIdenticalLinkgameWorld(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        // Origin and cell size are read before layoutCover, because tile positions are computed
        // from them.
        origin = getEntity("init").getPosition();
        cellSize = getEntity("size").getPosition();
        layoutCover();
    }

    @Override
    public void start() {
        enableInput();
    }


    @Override
    public void finish() {
        disableInput();
        schedule(new Timer.Task() {
            @Override
            public void run() {
                storyActivity.finish();
            }
        }, 0.5f);
    }

    /***
     * 布局分配
     */
    public void layoutCover() {
        int count = 0;
        String content = asset.readText(asset.getAssetPath() + "/case1.txt");
        // Rows are split only on "\r\n", so a file with bare "\n" line endings becomes a single
        // row.
        String[] lines = content.split("\r\n");
        String line = lines[0];
        String[] columns = line.trim().split(",");
        // The width comes from the first row, so every row must have as many comma-separated cells
        // as the first.
        String[][] boardFlag = new String[lines.length][columns.length];
        for (int i = 0; i < lines.length; i++) {
            String lineString = lines[i];
            String[] tokens = lineString.trim().split(",");
            for (int col = 0; col < tokens.length; col++) {
                boardFlag[i][col] = tokens[col];
                // Only an exact "1" counts; for example, the grid "1,0,1" / "1,1,0" gives count 4,
                // and so two items.
                if (boardFlag[i][col].equals("1")) {
                    count += 1;
                }
            }
        }

        ItemManager itemManager = new ItemManager(storyActivity);
        // One item is picked per pair of tiles; with an odd count, the last tile's k / 2 equals
        // the list size.
        List<Item> itemData = itemManager.pickItems(count / 2);
        clickables = new LinkTile[count];
        int k = 0;
        for (int i = 0; i < boardFlag.length; i++) {
            for (int col = 0; col < boardFlag[i].length; col++) {
                if (boardFlag[i][col].equals("1")) {
                    SpineAnimationEntity entity = new SpineAnimationEntity(asset.loadSkeleton(asset.getAssetPath() + "/connection.skel"));
                    LinkTile clickEntity = new LinkTile(entity);
                    // Column maps to x and row maps to y; with origin (200,100) and cell
                    // (100,100), row 1 column 2 lands at (400,200).
                    clickEntity.setPosition(origin.x + col * cellSize.x, origin.y + i * cellSize.y);
                    clickEntity.setPremultipliedAlpha(false);
                    // Tiles k and k + 1 share item k / 2; for example, k = 2 and 3 take regions
                    // name1 and name2 of item 1.
                    TextureRegion trRegion = asset.getTextureRegion(asset.getAssetPath() + "/" + itemData.get(k / 2).name + ".txt", itemData.get(k / 2).name + (k % 2 + 1));
                    clickEntity.setAttachment("flower", "flower", trRegion);
                    // The tag is [item name, variant, status], and every tile starts UNMATCHED.
                    clickEntity.setTag(new String[]{itemData.get(k / 2).name, (k % 2 + 1) + "", UNMATCHED});
                    clickables[k++] = clickEntity;
                }
            }
        }
        alignEntities(clickables);
    }

    /**
     * 检测配对是否完成
     */
    public boolean initPauseButton() {
        // This returns true only when no tile is UNMATCHED; an empty clickables array also gives
        // true.
        boolean canFinish = true;
        for (int i = 0; i < clickables.length; i++) {
            if (((String[]) clickables[i].getTag())[2].equals(UNMATCHED)) {
                canFinish = false;
            }
        }

        return canFinish;
    }
}
