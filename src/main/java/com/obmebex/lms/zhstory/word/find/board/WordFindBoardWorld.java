/*
 * Builds and draws a 4x4 character-search board. init reads a groups string from the activity
 * arguments; layoutCover splits it into groups of characters and links characters shared between
 * groups. initPauseButton then picks a random start cell and direction for each group, so that
 * groups cross only on a shared, equal character, and initBackKey turns the result into hint texts
 * and tile entities, filling empty cells with filler characters. render draws the current
 * selection, matched lines and wrong lines beneath the tiles. Board, word tables and line lists
 * are shared state rebuilt on each init, so these calls must run in that order.
 */
package com.obmebex.lms.zhstory.word.find.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.text.TextEntity;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.BaseWorld;
import com.obmebex.lms.zhstory.word.find.board.block.TileSelector;

import java.util.ArrayList;
import java.util.List;

public class WordFindBoardWorld extends BaseWorld {

    /**
     * Direction codes as (row, column) steps: RIGHT is (0,+1), DOWN (+1,0), DOWN_RIGHT (+1,+1),
     * and LEFT, UP and UP_LEFT are their opposites; up-right and down-left have no code.
     */
    public static final int ORDER_RIGHT = 1;
    public static final int ORDER_DOWN = 2;
    public static final int ORDER_DOWN_RIGHT = 3;
    public static final int ORDER_LEFT = 4;
    public static final int ORDER_UP = 5;
    public static final int ORDER_UP_LEFT = 6;

    /**
     * Order in which initPauseButton tries directions at each cell when collecting candidate
     * placements.
     */
    public static final int[] ORDERS = {ORDER_RIGHT, ORDER_DOWN, ORDER_DOWN_RIGHT, ORDER_LEFT, ORDER_UP, ORDER_UP_LEFT};

    /**
     * Characters picked at random by initBackKey for cells that no group occupies.
     */
    public static final String[] FILLER_WORDS = {"色", "的", "朵"};
    /**
     * Groups are separated by ';' and characters within a group by ',', the same layout that
     * layoutCover and initBackKey parse from the activity argument.
     */
    public static final String WORD_GROUPS_TEXT = new String("蓝,天,白,云;我,笑,了;木,头;石,头;糖,果");
    /**
     * Hex RGB colours for matched lines, chosen by each line's position in pairedLines.
     */
    public static final String[] GROUP_COLORS = {"f3831d", "dc1b5c", "1f78cc"};

    /**
     * Board size; boardBlocks and blockEntities are both sized from these, and canPlaceWord uses
     * them as its bounds.
     */
    public static final int GRID_ROWS = 4;
    public static final int GRID_COLUMNS = 4;

    /**
     * One list per group in argument order; a group's list index is the number stored in
     * WordInfo.group and BlockInfo.group.
     */
    public List<List<WordInfo>> groupWordInfos;
    /**
     * Indexed [row][column]; group -1 marks a cell holding no group character.
     */
    public BlockInfo[][] boardBlocks;


    /**
     * Checks that a group laid from (initI, initJ) in direction order stays on the board and
     * overlaps only cells that allow it. Each character i lands on stepIndex(start, order, i), and
     * a step off the grid rejects the placement. Example: group 0 "木,头" placed downward from (0,1)
     * puts '头' at (1,1) with otherChoices [1]; group 1 "石,头" from (1,0) rightward puts '石' on an
     * empty cell and '头' on (1,1), which matches, so the placement passes.
     */
    public boolean canPlaceWord(int initI, int initJ, int order, List<WordInfo> wordInfo) {
        boolean isChoice = true;
        int wordLength = wordInfo.size();
        // The loop does not stop at the first failure; isChoice can only turn false, never back to
        // true.
        for(int i=0; i<wordLength; i++) {
            final int[] index = stepIndex(new int[]{initI, initJ}, order, i);
            final int wordRow = index[0];
            final int wordColumn = index[1];

            if(wordRow < GRID_ROWS && wordRow >= 0 && wordColumn < GRID_COLUMNS && wordColumn >= 0) {
                if(boardBlocks[wordRow][wordColumn].group != -1) {
                    boolean cellShared = false;
                    List<Integer> otherChoice = boardBlocks[wordRow][wordColumn].otherChoices;
                    for(int j=0; j<otherChoice.size(); j++) {
                        if(otherChoice.get(j) == wordInfo.get(i).group) {
                            cellShared = true;
                        }
                    }
                    // Rejected when the occupying cell does not list this group as sharing its
                    // character, or when the two characters differ.
                    if(!cellShared || !wordInfo.get(i).word.equals(boardBlocks[wordRow][wordColumn].word)) {
                        isChoice = false;
                    }
                }
            }else {
                isChoice = false;
            }
        }
        return isChoice;
    }

    /**
     * Returns the cell reached after step moves from initIndex in direction order, as {row,
     * column}, without any bounds check. Example: {1,2} with ORDER_UP_LEFT and step 2 gives
     * {-1,0}, which canPlaceWord rejects as off the board. An order outside the six codes leaves
     * {0,0}.
     */
    public int[] stepIndex(final int[] initIndex, final int order, final int step) {
        int[] index = new int[2];
        if(order == ORDER_RIGHT) {
            index[0] = initIndex[0];
            index[1] = initIndex[1] + step;
        }else if (order == ORDER_DOWN) {
            index[0] = initIndex[0] + step;
            index[1] = initIndex[1];
        }else if (order == ORDER_DOWN_RIGHT) {
            index[0] = initIndex[0] + step;
            index[1] = initIndex[1] + step;
        }else if (order == ORDER_LEFT) {
            index[0] = initIndex[0];
            index[1] = initIndex[1] - step;
        }else if (order == ORDER_UP) {
            index[0] = initIndex[0] - step;
            index[1] = initIndex[1];
        }else if (order == ORDER_UP_LEFT) {
            index[0] = initIndex[0] - step;
            index[1] = initIndex[1] - step;
        }
        return index;
    }

    /**
     * Maps the offset between two cells to a direction code, or 0 when they do not lie on one of
     * the six lines. Examples: {0,0} to {2,2} gives ORDER_DOWN_RIGHT, {3,3} to {3,0} gives
     * ORDER_LEFT, and both {0,3} to {2,1} (down-left) and two identical cells give 0. Only the
     * direction is returned, not the distance.
     */
    public int orderBetween(final int[] initIndex, final int[] endIndex) {
        int order = 0;
        int stepI = endIndex[0] - initIndex[0];
        int stepJ = endIndex[1] - initIndex[1];
        if(stepI == 0 && stepJ > 0) {
            order = ORDER_RIGHT;
        }else if (stepI > 0 && stepJ == 0) {
            order = ORDER_DOWN;
        }else if (stepJ == stepI && stepJ > 0) {
            order = ORDER_DOWN_RIGHT;
        }else if (stepI == 0 && stepJ < 0) {
            order = ORDER_LEFT;
        }else if (stepI < 0 && stepJ == 0) {
            order = ORDER_UP;
        }else if (stepJ == stepI && stepJ < 0) {
            order = ORDER_UP_LEFT;
        }
        return order;
    }

    /**
     * Raw groups string taken from the first activity argument; layoutCover and initBackKey each
     * parse it again.
     */
    public String groupText;

    /**
     * Tile entities in the same [row][column] layout as boardBlocks, created by initBackKey.
     */
    public TileSelector[][] blockEntities = new TileSelector[GRID_ROWS][GRID_COLUMNS];
    public List<TileSelector> blockList = new ArrayList<>();
    /**
     * Replaced in init by the positions of the "init", "size", "hint_init" and "hint_size"
     * entities: board origin, per-cell offset, hint origin and per-hint offset.
     */
    public Vector2 boardOrigin = new Vector2();
    public Vector2 blockSpacing = new Vector2();
    public Vector2 hintOrigin = new Vector2();
    public Vector2 hintSpacing = new Vector2();

    /**
     * Selection in progress: drawSelections shows its start circle while it is active, and adds a
     * band and end circle once it is connected.
     */
    public LineSegment selection = new LineSegment();

    /**
     * Matched lines are drawn wide in group colours, wrong lines thin and red; init empties both
     * lists.
     */
    public List<LineSegment> pairedLines = new ArrayList<>();
    public List<LineSegment> wrongLines = new ArrayList<>();

    public int wordCount;

    /**
     * When true, render skips highlights and tiles and draws only what super.render draws.
     */
    public boolean hidden;

    public WordFindBoardWorld(AssetLoader asset) {
        super(asset);
        groupWordInfos = new ArrayList<>();
        boardBlocks = new BlockInfo[GRID_ROWS][GRID_COLUMNS];
    }

    @Override
    public void init() {
        super.init();

        groupText = storyActivity.getArguments()[0];
        // These are cleared so a repeated init starts from empty state; layoutCover only appends,
        // so leftover groups would shift every group number.
        groupWordInfos.clear();
        pairedLines.clear();
        wrongLines.clear();
        wordCount = 0;
        boardOrigin = getEntity("init").getPosition();
        blockSpacing = getEntity("size").getPosition();
        hintOrigin = getEntity("hint_init").getPosition();
        hintSpacing = getEntity("hint_size").getPosition();

        // Groups must be parsed before placement, and placement and hint positions must exist
        // before tiles and hint texts are built.
        layoutCover();
        initPauseButton();
        initBackKey();
    }

    @Override
    public void start() {
        enableInput();
    }

    @Override
    public void finish() {
        // Input stops at once, so no touches reach the board during the 0.5 s before the activity
        // finishes.
        disableInput();

        schedule(new Timer.Task() {
            @Override
            public void run() {
                storyActivity.finish();
            }
        }, 0.5f);
    }

    /**
     * Splits groupText into WordInfo lists and links characters repeated across groups. For each
     * character it scans every earlier group, adding the new group number to each equal
     * character's otherChoices and that earlier group's number to the new character's list.
     * Example with "木,头;石,头": group 0's '头' ends with [1], group 1's '头' with [0], and '木' and '石'
     * with none. Repeats within a single group are not linked.
     */
    public void layoutCover() {
        // 从groupText中整理出单词组信息
        final String[] lineWords = groupText.split(";");
        for (int lineIndex=0; lineIndex<lineWords.length; lineIndex++) {
            List<WordInfo> groupInfos = new ArrayList<>();
            final String[] singleWord = lineWords[lineIndex].split(",");
            for (int columnIndex=0; columnIndex<singleWord.length; columnIndex++) {
                WordInfo wordInfo = new WordInfo();
                wordInfo.group = lineIndex;
                wordInfo.index = columnIndex;
                wordInfo.word = singleWord[columnIndex];

                for (int groupKey=0; groupKey<lineIndex; groupKey++) {
                    for (int j=0; j<groupWordInfos.get(groupKey).size(); j++) {
                        if(wordInfo.word.equals(groupWordInfos.get(groupKey).get(j).word)) {
                            groupWordInfos.get(groupKey).get(j).otherChoices.add(lineIndex);
                            wordInfo.otherChoices.add(groupKey);
                        }
                    }
                }
                groupInfos.add(wordInfo);
            }
            groupWordInfos.add(groupInfos);
        }

        // Logs every parsed character with its group, position and links to standard output.
        for (int i=0; i<groupWordInfos.size(); i++) {
            for (int j = 0; j < groupWordInfos.get(i).size(); j++) {
                WordInfo wordInfo = groupWordInfos.get(i).get(j);
                if(wordInfo.otherChoices.size() != 0) {
                    System.out.println("***********single word info***********"
                            + " group: " + wordInfo.group + "  index: " + wordInfo.index
                            + "  word: " + wordInfo.word + "  other choice: " + wordInfo.otherChoices);
                }else {
                    System.out.println("***********single word info***********"
                            + " group: " + wordInfo.group + "  index: " + wordInfo.index
                            + "  word: " + wordInfo.word);
                }
            }
        }
    }

    /**
     * Places every group on a fresh board. It first resets all cells to group -1. Each group then
     * collects, in order, every (row, column, direction) that canPlaceWord accepts against the
     * groups already placed, picks one at random and writes its characters into those cells. A
     * crossing cell takes the later group's number, position and links.
     */
    public void initPauseButton() {

        // 初始化整张表
        for(int boardRow=0; boardRow<GRID_ROWS; boardRow++) {
            for(int boardColumn=0; boardColumn<GRID_COLUMNS; boardColumn++) {
                BlockInfo blockInfo = new BlockInfo();
                blockInfo.row = boardRow;
                blockInfo.column = boardColumn;
                blockInfo.group = -1;
                blockInfo.index = 0;
                boardBlocks[boardRow][boardColumn] = blockInfo;
            }
        }

        //给每一组单词寻找摆放顺序
        for(int k=0; k<groupWordInfos.size(); k++) {
            List<PlacementOrder> boardOrderInfos = new ArrayList<>();
            //寻找所有可放置单词的排列组合
            for(int boardRow=0; boardRow<GRID_ROWS; boardRow++) {
                for(int boardColumn=0; boardColumn<GRID_COLUMNS; boardColumn++) {
                    for(int order=0; order<ORDERS.length; order++) {
                        // The same check runs once per character of the group, so each accepted
                        // placement is added that many times; as the count is equal for all of
                        // them, the random pick stays uniform.
                        for(int wordIndex=0; wordIndex<groupWordInfos.get(k).size(); wordIndex++) {
                            if(canPlaceWord(boardRow, boardColumn, ORDERS[order], groupWordInfos.get(k))) {
                                PlacementOrder boardOrderInfo = new PlacementOrder();
                                boardOrderInfo.row = boardRow;
                                boardOrderInfo.column = boardColumn;
                                boardOrderInfo.order = ORDERS[order];
                                boardOrderInfos.add(boardOrderInfo);
                            }
                        }
                    }
                }
            }

            // 随机选一种排列组合
            PlacementOrder boardOrderInfo = boardOrderInfos.get(RandomUtils.nextInt(boardOrderInfos.size()));
            final int[] initIndex = {boardOrderInfo.row, boardOrderInfo.column};
            final int order = boardOrderInfo.order;

            //单词摆入板子
            for(int m=0; m<groupWordInfos.get(k).size(); m++) {
                int[] index = stepIndex(initIndex, order, m);
                int i = index[0];
                int j = index[1];
                boardBlocks[i][j].group = k;
                boardBlocks[i][j].index = m;
                boardBlocks[i][j].word = groupWordInfos.get(k).get(m).word;
                // The block keeps a reference to the WordInfo's list rather than a copy, so both
                // see any later change.
                boardBlocks[i][j].otherChoices = groupWordInfos.get(k).get(m).otherChoices;
            }
        }

        // 打印板子上每一格的信息
        for(int i=0; i<GRID_ROWS; i++) {
            for(int j=0; j<GRID_COLUMNS; j++) {
                BlockInfo blockInfo = boardBlocks[i][j];
                if(blockInfo.otherChoices.size() != 0) {
                    System.out.println("***********single board block info***********"
                            + " group: " + blockInfo.group + "  index: " + blockInfo.index
                            + "  word: " + blockInfo.word + "  other choice: " + blockInfo.otherChoices);
                }else {
                    System.out.println("***********single board block info***********"
                            + " group: " + blockInfo.group + "  index: " + blockInfo.index
                            + "  word: " + blockInfo.word);
                }
            }
        }

    }
    /**
     * Builds the visible board. Each group gets one hint text with commas removed, placed at
     * hintOrigin.y plus i times hintSpacing.y. Each cell then gets a TileSelector tagged {row,
     * column, group}. Its x is boardOrigin.x plus column times blockSpacing.x, and its y is
     * boardOrigin.y plus row times blockSpacing.y. Example: cell (2,1) sits at boardOrigin.x +
     * blockSpacing.x, boardOrigin.y + 2 * blockSpacing.y.
     */
    public void initBackKey() {
        // 显示答案词
        final String[] lineWords = groupText.split(";");
        TextEntity[] textEntities = new TextEntity[lineWords.length];
        for (int i=0; i<lineWords.length; i++) {
            final String word = lineWords[i].replace(",", "");
            TextEntity textEntity = new TextEntity(word, asset.loadFont("font/source_han_sans_light.ttf"));
            textEntity.setFontSize(55);
            textEntity.setColor(new Color(0xffffffff));
            textEntity.setPosition(hintOrigin.x, hintOrigin.y + i * hintSpacing.y);
            addEntity(textEntity);

            textEntities[i] = textEntity;
        }

        for (int i = 0; i < GRID_ROWS; i++) {
            for (int j = 0; j < GRID_COLUMNS; j++) {
                String word;
                int group;
                int index;
                if(boardBlocks[i][j].group != -1) {
                    word = boardBlocks[i][j].word;
                    group = boardBlocks[i][j].group;
                    index = boardBlocks[i][j].index;
                }else {
                    // Empty cells get a random filler with group and index both -1, so they are
                    // never linked to a hint text.
                    word = FILLER_WORDS[RandomUtils.nextInt(FILLER_WORDS.length)];
                    group = -1;
                    index = -1;
                }

                blockEntities[i][j] = new TileSelector(word, asset.loadFont("font/source_han_sans_light.ttf"));
                blockEntities[i][j].setFontSize(115);
                blockEntities[i][j].setColor(new Color(0x000000ff));
                blockEntities[i][j].setPosition(boardOrigin.x + j * blockSpacing.x, boardOrigin.y + i * blockSpacing.y);
                blockEntities[i][j].setPosition(new Vector2(boardOrigin.x + j * blockSpacing.x, boardOrigin.y + i * blockSpacing.y));
                blockEntities[i][j].setTag(new int[]{i, j, group});
                addEntity(blockEntities[i][j]);

                // Only the cell holding a group's first character is linked to that group's hint;
                // filler cells have index -1, so textEntities is never read at -1.
                if(index == 0) {
                    blockEntities[i][j].setTarget(textEntities[group]);
                }

            }
        }
        alignEntities(textEntities);
    }

    /**
     * Draws the highlight shapes with ShapeRenderer between batch.end() and batch.begin(), since a
     * SpriteBatch and a ShapeRenderer cannot draw at the same time; the batch is open again on
     * return. Each line is a filled circle at each end joined by a band twice the radius wide,
     * which gives rounded ends. Blending is enabled so colour alpha takes effect.
     */
    private void drawSelections(Batch batch) {
        batch.end();

        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        if (selection.active) {
            // Radius 60 with a band width of rr * 2 = 120 makes the band exactly as wide as the
            // end circles.
            float rr = 60;
            final Color color = Color.valueOf("82390e");

            // 头
            ShapeRenderer shapeRenderer = getShapeRenderer();
            shapeRenderer.setColor(color);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.circle(selection.start.x, selection.start.y, rr);
            shapeRenderer.end();

            // 线
            if (selection.connected) {
                shapeRenderer = getShapeRenderer();
                shapeRenderer.setColor(color);
                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                shapeRenderer.rectLine(selection.start, selection.end, rr * 2);
                shapeRenderer.end();

                // 尾
                shapeRenderer = getShapeRenderer();
                shapeRenderer.setColor(color);
                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                shapeRenderer.circle(selection.end.x, selection.end.y, rr);
                shapeRenderer.end();
            }
        }

        // 已连接的选择
        if (pairedLines.size() != 0) {
            float rr = 60;

            ShapeRenderer shapeRenderer;
            LineSegment selectionInfo;
            for (int k=0; k<pairedLines.size(); k++) {
                // Colours cycle by position: with three colours, the fourth matched line (k = 3)
                // reuses the first.
                final Color color = Color.valueOf(GROUP_COLORS[k % GROUP_COLORS.length]);
                selectionInfo = pairedLines.get(k);

                // 头
                shapeRenderer = getShapeRenderer();
                shapeRenderer.setColor(color);
                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                shapeRenderer.circle(selectionInfo.start.x, selectionInfo.start.y, rr);
                shapeRenderer.end();

                // 线
                shapeRenderer = getShapeRenderer();
                shapeRenderer.setColor(color);
                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                shapeRenderer.rectLine(selectionInfo.start, selectionInfo.end, rr * 2);
                shapeRenderer.end();

                // 尾
                shapeRenderer = getShapeRenderer();
                shapeRenderer.setColor(color);
                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                shapeRenderer.circle(selectionInfo.end.x, selectionInfo.end.y, rr);
                shapeRenderer.end();
            }
        }

        // 错误线
        if (wrongLines.size() != 0) {
            // Radius 10 draws wrong lines as thin 20-wide strokes.
            float rr = 10;
            final Color color = Color.valueOf("c30000");

            ShapeRenderer shapeRenderer;
            LineSegment selectionInfo;
            for (int i=0; i<wrongLines.size(); i++) {
                selectionInfo = wrongLines.get(i);
                // 头
                shapeRenderer = getShapeRenderer();
                shapeRenderer.setColor(color);
                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                shapeRenderer.circle(selectionInfo.start.x, selectionInfo.start.y, rr);
                shapeRenderer.end();

                // 线
                shapeRenderer = getShapeRenderer();
                shapeRenderer.setColor(color);
                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                shapeRenderer.rectLine(selectionInfo.start, selectionInfo.end, rr * 2);
                shapeRenderer.end();

                // 尾
                shapeRenderer = getShapeRenderer();
                shapeRenderer.setColor(color);
                shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                shapeRenderer.circle(selectionInfo.end.x, selectionInfo.end.y, rr);
                shapeRenderer.end();
            }
        }

        Gdx.gl.glDisable(GL20.GL_BLEND);

        batch.begin();
    }

    @Override
    public void render(Batch batch) {
        super.render(batch);

        if (!hidden) {
            // Highlights are drawn first and tiles after them, so the characters appear on top.
            drawSelections(batch);

            for (int i = 0; i < GRID_ROWS; i++) {
                for (int j = 0; j < GRID_COLUMNS; j++) {
                    blockEntities[i][j].render(batch);
                }
            }
        }
    }

    /**
     * Endpoints and flags for one highlight line; drawSelections reads start, end, active and
     * connected.
     */
    public static class LineSegment {
        public Vector2 start = new Vector2();
        public Vector2 end = new Vector2();
        public boolean active;
        public boolean connected;
        public int lineCount;
    }

    /**
     * One parsed character: group is its line in groupText, index its position in that line, and
     * otherChoices the numbers of other groups that contain the same character.
     */
    public class WordInfo {
        public int group;
        public int index;
        public String word;
        public List<Integer> otherChoices = new ArrayList<>();
    }

    /**
     * One board cell: group -1 marks a cell no group occupies, and its word stays null until
     * initBackKey picks a filler for the tile.
     */
    public class BlockInfo {
        public int row;
        public int column;
        public int group;
        public int index;
        public String word;
        public List<Integer> otherChoices = new ArrayList<>();
    }

    /**
     * One candidate placement: start cell and direction code.
     */
    public class PlacementOrder {
        public int row;
        public int column;
        public int order;
    }

}
