/*
 * Sets up a crossword-style fill-in scene from a comma-separated word list passed as the
 * activity's first argument. init clears the shared lists; initPauseButton then turns the first
 * seven words into CrosswordWord records with fixed found flags, and initBackKey places a box and
 * text for each word. Found words sit at their space position, while each of the others gets a
 * BlankSlot there plus a tilted draggable SlotController at a select_board position.
 * onPauseClicked reports whether each BlankSlot's filledWord equals its word, and restart reloads
 * the activity after half a second with input off.
 */
package com.obmebex.lms.zhstory.word.find.crossword;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.BaseWorld;
import com.obmebex.lms.zhstory.word.find.crossword.pieces.BlankSlot;
import com.obmebex.lms.zhstory.word.find.crossword.pieces.CrosswordWord;
import com.obmebex.lms.zhstory.word.find.crossword.pieces.SlotController;

import java.util.ArrayList;
import java.util.List;

public class WordFindCrosswordWorld extends BaseWorld {

    /**
     * WORD_COUNT bounds the loop in initPauseButton, so the argument must hold at least seven
     * comma-separated words.
     */
    public static final int WORD_COUNT = 7;
    public static final int HINT_COUNT = 2;
    public static final int GRID_SIZE = 4;
    public static final int START_INDEX = 1;

    public TextureRegion lineBoardRegion;

    public int currentIndex; //当前的索引
    public String wordsText;
    public List<CrosswordWord> wordInfos = new ArrayList<>();
    public List<BlankSlot> blankEntities = new ArrayList<>();
    public List<SpriteEntity> boardEntities = new ArrayList<>();
    public List<SlotController> dragEntities = new ArrayList<>();

    public WordFindCrosswordWorld(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();

        wordsText = this.storyActivity.getArguments()[0];
        // Clearing keeps entries from an earlier init from piling up.
        wordInfos.clear();
        blankEntities.clear();
        boardEntities.clear();
        dragEntities.clear();

        lineBoardRegion = asset.loadAtlasRegion(asset.getAssetPath() + "/static.txt", "line_board");

        // initPauseButton must run before initBackKey, which reads the wordInfos it fills.
        layoutCover();
        initPauseButton();
        initBackKey();
        sortEntities();
    }

    @Override
    public void start() {
        enableInput();
    }

    @Override
    public void restart() {
        // Input stays off during the half-second wait, so no further moves land before the reload.
        disableInput();
        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                storyActivity.reload();
            }
        }, 0.5f);
    }

    /**
     * 按需翻转箭头方向
     */
    public void layoutCover() {
        int totalGroups = 3;
        // Only the second and third arrows are turned 180 degrees.
        boolean[] flipFlag = new boolean[]{false,true,true};
        for (int i = 0; i < totalGroups; i ++) {
            SpriteEntity arrowEntity = (SpriteEntity) this.getEntity("arrow", i);
            if(flipFlag[i]){
                arrowEntity.setRotation(180);
            }
        }
    }

    /**
     * 生成词条信息
     */
    public void initPauseButton() {
        String[] words = this.wordsText.split(",");
        // The words at indices 3, 4 and 5 start unfound and become draggable; the other four are
        // shown in place.
        boolean[] settleFlag = new boolean[]{true, true, true, false, false, false, true};

        for (int i = 0; i < WORD_COUNT; i++) {
            CrosswordWord wordInfo = new CrosswordWord();
            wordInfo.colorIndex = RandomUtils.nextInt(2);
            wordInfo.word = words[i];
            wordInfo.found = settleFlag[i];
            this.wordInfos.add(wordInfo);
        }
    }

    /**
     * 摆放词条盒子与空白槽
     */
    public void initBackKey() {
        // j advances only for unfound words, so those words take select_board positions 0, 1 and 2
        // in order.
        int j = 0;
        for (int i = 0; i < wordInfos.size(); i ++) {
            CrosswordWord wordInfo = wordInfos.get(i);

            // 提取词条信息
            String color = wordInfo.getColorName();
            int colIndex = wordInfo.colIndex;
            int length = wordInfo.length;
            String chineseName = wordInfo.word;
            boolean isSettle = wordInfo.found;

            Vector2 displayposition = this.getEntity("space", i).getCenter();
            Vector2 selectPosition = this.getEntity("select_board", j).getCenter();

            //显示盒子(已填)

            TextureRegion trBoardRegion = asset.loadAtlasRegion(asset.getAssetPath() + "/static.txt", "box_" + color);
            SpriteEntity boardEntity = new SpriteEntity(trBoardRegion);
            this.addEntity(boardEntity);
            boardEntity.setActivityIndex(2);
            // Every word adds one board, so each index in boardEntities equals its word index.
            this.boardEntities.add(boardEntity);

            TextEntity textEntity = new TextEntity(chineseName, asset.loadFont("font/source_han_sans_light.ttf"));
            textEntity.setActivityIndex(4);
            textEntity.setFontSize(75);
            this.addEntity(textEntity);

            if(isSettle){
                boardEntity.setCenter(displayposition);
                textEntity.setCenter(displayposition);
            }else {

                //空白槽
                TextureRegion trBlankRegion = asset.loadAtlasRegion(asset.getAssetPath() + "/static.txt", "space");
                SpriteEntity blankEntity = new SpriteEntity(trBlankRegion);
                blankEntity.setCenter(displayposition);
                blankEntity.setActivityIndex(2);
                this.addEntity(blankEntity);

                BlankSlot blankSlot = new BlankSlot(blankEntity);
                blankSlot.word = chineseName;
                blankSlot.filled = false;
                this.blankEntities.add(blankSlot);

                //拖动盒子(未填)
                boardEntity.setCenter(selectPosition);
                textEntity.setCenter(selectPosition);
                // One random tilt is applied to the box and the text alike and kept as the
                // original rotation.
                float rotation = RandomUtils.nextFloat(-45, 45);
                boardEntity.setRotation(rotation);
                textEntity.setRotation(rotation);

                SlotController dragEntity = new SlotController(boardEntity);
                dragEntity.setDragAndDropListener(textEntity);
                dragEntity.setOriginalRotation(rotation);
                dragEntity.setCharacter(chineseName);

                TextureRegion trShadowRegion = asset.loadAtlasRegion(asset.getAssetPath() + "/static.txt", "shadow_" + color);
                // The box first shows its shadow region; the shadow is the normal attachment and
                // the colored box is the alternate.
                dragEntity.getEntity().setRegion(trShadowRegion);
                dragEntity.setNormalAttachment(trShadowRegion);
                dragEntity.setAlternateAttachment(trBoardRegion);
                this.dragEntities.add(dragEntity);
                j += 1;
            }
        }

        // Effects are wired by index: dragEntities 0, 1 and 2 belong to the words at indices 3, 4
        // and 5. So the box for word 3 is linked to the boards of words 0, 1, 2 and 6, the box for
        // word 4 to word 0, and the box for word 5 to word 1.
        this.dragEntities.get(0).addEffect(this.boardEntities.get(0));
        this.dragEntities.get(0).addEffect(this.boardEntities.get(1));
        this.dragEntities.get(0).addEffect(this.boardEntities.get(2));
        this.dragEntities.get(0).addEffect(this.boardEntities.get(6));
        this.dragEntities.get(1).addEffect(this.boardEntities.get(0));
        this.dragEntities.get(2).addEffect(this.boardEntities.get(1));
    }

    /**
     * 检查所有空白槽是否都填入了正确的词
     * @return 是否全部填对
     */
    public boolean onPauseClicked() {
        // 判断是否足够填满
        boolean canFinish = true;

        // Every slot is checked without stopping early; a null filledWord counts as wrong because
        // equals is called on word, and an empty slot list returns true.
        for(int i = 0; i < this.blankEntities.size(); i ++){
            BlankSlot blankSlot = blankEntities.get(i);
            String chineseName = blankSlot.word;
            String currentName = blankSlot.filledWord;
            if(!chineseName.equals(currentName)){
                canFinish = false;
            }
        }
        return canFinish;
    }

}
