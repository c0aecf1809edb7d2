/*
 * Word-matching machine game. init builds nine surprise-area bottles by color, and three rows of
 * four candidate bottles with correctWord in one random column of each row. start plays the
 * machine's Spine intro, whose completion drops the row for currentRound with a bounce.
 * liftBottles raises all candidates, then either drops the next row after 0.5 s or, once
 * currentRound reaches ROUND_COUNT, plays the closing animation and finishes the activity. The
 * arrays bottles, alternativeBottles and choiceGrid, and the field currentRound, are the state
 * these steps share.
 */
package com.obmebex.lms.zhstory.popup.machine;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.util.RandomUtils;
import com.obmebex.lms.zhstory.BasePopupWorld;
import com.obmebex.lms.zhstory.popup.machine.bottle.BottleController;

import java.util.ArrayList;
import java.util.List;

public class PopupMachineWorld extends BasePopupWorld {

    public final static int BOTTLE_COUNT = 9;    //瓶子个数
    public final static int ROUND_COUNT = 3;      //轮数
    public final static int COLUMN_COUNT = 4;      //列数
    public final static String DEFAULT_WORD = "christmas5";
    public final static String DEFAULT_CHOICE_MODE = "2";
    public String correctWord;     //本故事中的关键词
    public int choiceMode;
    /**
     * Color type that marks the correct word; it gets a third surprise bottle and every correct
     * candidate bottle.
     */
    public int rightColor;

    /**
     * Row of choiceGrid shown now; liftBottles ends the game once it reaches ROUND_COUNT.
     */
    public int currentRound;
    public SpineAnimationEntity machineAnim;
    public BottleController[] bottles = new BottleController[BOTTLE_COUNT];
    /**
     * Candidate bottles flattened row by row: round i, column j sits at i*4+j, so round 1, column
     * 2 is index 6.
     */
    public BottleController[] alternativeBottles = new BottleController[ROUND_COUNT*COLUMN_COUNT];
    public List<Integer> colorTypes=new ArrayList<Integer>();                                  //种类总数不超过4种
    /**
     * Parallel to colorTypes: index i holds the word for the bottle of colorTypes.get(i).
     */
    public List<String> bottleWords = new ArrayList<String>();     //word for each bottle

    public String[][] choiceGrid = new String[ROUND_COUNT][COLUMN_COUNT];
    public TextureRegion smokeTexture;

    public PopupMachineWorld(AssetLoader assets) {
        super(assets);
    }

    @Override
    public void init() {
        super.init();
        preloadSound("machine_drop");
        preloadSound("cart");
        preloadSound("bottle_drop");
        preloadSound("bottle_pickup");
        preloadSound("machine");

        currentRound = 0;
        correctWord = DEFAULT_WORD;
        // Arguments 0 and 1 give the word and the choice mode; a non-numeric mode makes
        // Integer.parseInt throw.
        correctWord = storyActivity.getArguments()[0];
        choiceMode = Integer.parseInt(DEFAULT_CHOICE_MODE);
        choiceMode = Integer.parseInt(storyActivity.getArguments()[1]);

        //随机选择正确色调
        rightColor = RandomUtils.nextInt(4) + 1;

        //每种颜色各两个瓶子，再加一个正确颜色的瓶子
        for(int i=0; i<COLUMN_COUNT; i++)
        {
            // Two bottles per color 1 to 4, then one more of rightColor: with rightColor 3 the
            // list is 1,1,2,2,3,3,4,4,3, nine entries for BOTTLE_COUNT.
            colorTypes.add( new Integer(i+1) );
            colorTypes.add( new Integer(i+1) );
        }
        colorTypes.add(new Integer(rightColor));

        //待选单词列表
        List<String> characterChoices = new ArrayList<String>();

        //从choice文件中读取候选词语
        String content = new String();
        if (choiceMode == 1) {
            content = assets.readText("word/white/choices.txt");
        } else if (choiceMode == 2) {
            content = assets.readText("word/white/choices_two_words.txt");
        }

        System.out.println("*********************print log of choice content**********************");
        System.out.println("***********************"+content);
        //把文件中的词语列表切割成单个的词语，add进characterChoices
        String[] names = content.trim().split( System.getProperty("line.separator"));
        // Lines are split by the platform line separator and each line by commas, so "a,b" then
        // "c" gives a, b, c; items inside a line are not trimmed.
        for (int i = 0; i < names.length; i++ ) {
            String[] itemNames = names[i].trim().split(",");
            for (int j = 0; j < itemNames.length; j++)
            {
                characterChoices.add(itemNames[j]);
            }
        }

        System.out.println("*********************print log of character choices **********************");
        for(int i=0;i<characterChoices.size();i++)
        {
            System.out.println("***********************"+characterChoices.get(i));
        }
        // List.remove(Object) drops only the first entry equal to correctWord.
        characterChoices.remove(correctWord);

        //随机生成8个汉字
        for(int i=0; i<COLUMN_COUNT; i++)
        {
            // Each color's pair starts at i*2. The rightColor pair gets correctWord, and every
            // other pair takes one random word that is then removed from characterChoices. With
            // rightColor 3 this gives w1,w1,w2,w2,C,C,w4,w4.
            if(colorTypes.get(i*2) == rightColor) {
                bottleWords.add(correctWord);
                bottleWords.add(correctWord);
            }
            else {
                int randomNumber = RandomUtils.nextInt(characterChoices.size());
                bottleWords.add( characterChoices.get(randomNumber) );
                bottleWords.add( characterChoices.get(randomNumber) );
                characterChoices.remove( randomNumber );
            }
        }
        // The ninth bottle is the extra rightColor bottle, so it also shows correctWord.
        bottleWords.add(correctWord);

        //生成矩阵，3行4列，每行随机有一格是correctWord，其他随机产生
        for(int i=0;i<ROUND_COUNT;i++)
        {
            // Other cells draw from the remaining words without removal, so a word can repeat
            // within a row or across rows.
            int randomRightIndex = RandomUtils.nextInt( COLUMN_COUNT );
            for(int j=0;j<COLUMN_COUNT;j++)
            {
                if(j == randomRightIndex)
                    choiceGrid[i][j] = correctWord;
                else {
                    int randomNumber = RandomUtils.nextInt(characterChoices.size());
                    choiceGrid[i][j] = characterChoices.get(randomNumber);
                }
                System.out.println( "***********" + choiceGrid[i][j] );
            }
        }

        //生成机器动画
        machineAnim = (SpineAnimationEntity)findEntity("machine");
        machineAnim.setVisibility(0);
        // The machine's Smoke_1 attachment shows the correctWord region from the static atlas.
        smokeTexture = assets.getRegion(assets.getAssetPath() + "/static.txt", correctWord);
        machineAnim.setAttachment("Smoke_1", "Smoke_1", smokeTexture);

        //设置惊喜区的瓶子
        for(int i=0;i < BOTTLE_COUNT; i++)
        {
            int colorType = colorTypes.get(i);
            // Bottle art is picked at random by number, independent of the color type.
            int number = RandomUtils.nextInt(4) + 1;

            TextureRegion trRegion = assets.getRegion(assets.getAssetPath()+"/static.txt", "bottle"+number);
            TextureRegion trCharacter = assets.getTexture("word/white/" + bottleWords.get(i) + ".png");

            bottles[i] = new BottleController(new SpriteEntity(trRegion), colorType, trCharacter);
            bottles[i].setCenter( findEntity("bottle", i).getCenter() );
            bottles[i].setBottleVisible(false);
        }
        alignEntities(bottles);

        //设置候选区的瓶子
        for(int i=0; i<ROUND_COUNT; i++)
            for(int j=0; j<COLUMN_COUNT; j++)
            {
                // Candidates carry colorType -1 unless their word is correctWord, in which case
                // they carry rightColor.
                int colorType = -1;
                if( choiceGrid[i][j].equals( correctWord ) ) //正确瓶子
                {
                    colorType = rightColor;
                }

                int number = RandomUtils.nextInt(4) + 1;

                TextureRegion trRegion = assets.getRegion(assets.getAssetPath()+"/static.txt", "bottle"+number);
                TextureRegion trCharacter = assets.getTexture("word/white/" + choiceGrid[i][j] + ".png");

                alternativeBottles[i*COLUMN_COUNT + j] = new BottleController(new SpriteEntity(trRegion), colorType, trCharacter);
                // Position depends only on column j, so every round reuses the same four slots.
                alternativeBottles[i*COLUMN_COUNT + j].setCenter( findEntity("bottle_alternative", j).getCenter() );
                alternativeBottles[i*COLUMN_COUNT + j].setBottleVisible(false);
            }
    }

    @Override
    public void start() {
        enableInput();
        startMachine();
    }

    @Override
    public void finish() {
        disableInput();
        // Input is disabled at once, and the activity closes 0.5 s later.
        schedule( new Timer.Task() {
            @Override
            public void run() {
                storyActivity.finish();
            }
        }, 0.5f);
    }

    //机器启动
    public void startMachine()
    {
        //推车出场
        playSound("cart", 1.0f);
        // The drop sound is timed 0.8 s into the cart sound.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                playSound("machine_drop", 1.0f);
            }
        }, 0.8f);

        //执行Spine动画
        machineAnim.playAnimation("start", false);
        machineAnim.play();
        // Completion of the start animation triggers the first drop, with currentRound 0.
        machineAnim.setListener2( new AnimationListener() {
            @Override
            public void onComplete(AnimatedEntity entity) {
                //小爪子下落，抓取瓶子
                dropBottles();
            }
        });
    }

    //瓶子下落，创建tween
    public void dropBottles()
    {
        Timeline tween = Timeline.createParallel();

        for(int i=0; i< alternativeBottles.length; i++)
        {
            // Only indexes currentRound*4 to currentRound*4+3 become visible, e.g. 4 to 7 in round
            // 1; hidden bottles are still moved by the tweens below.
            if(i <= currentRound * COLUMN_COUNT + COLUMN_COUNT-1 && i >= currentRound * COLUMN_COUNT)
                alternativeBottles[i].setBottleVisible( true );
            else
                alternativeBottles[i].setBottleVisible( false );
            //下落时限
            float delayTime = RandomUtils.nextFloat( 0.4f );
            // Each bottle, inside one parallel timeline, falls over 0.2 s after a random delay d,
            // rises by bounceDistance over 0.1 s, then falls back over 0.1 s. With d 0.1 the three
            // steps run 0.1–0.3, 0.3–0.4 and 0.4–0.5 s, and the drop sound plays at 0.3 s.
            float dropTime = 0.2f, bounceUpTime = 0.1f, bounceDownTime = 0.1f ;
            float bounceDistance = RandomUtils.nextFloat( 50f, 150f );

            // Rest height comes from bottle_alternative_a for every column, offset by the world,
            // minus half the bottle height so the bottle's center rests on that line.
            float settlePositionY = findEntity("bottle_alternative_a").getY() + getOffsetY() - alternativeBottles[i].getHeight() / 2f;

            // Every candidate restarts from -200 before its fall.
            alternativeBottles[i].setY( -200f );

            //设置音效
            schedule( new Timer.Task() {
                @Override
                public void run() {
                    playSound("bottle_drop", 1.0f);
                }
            }, delayTime + dropTime);

            //下降到合适位置
            tween.push( Tween.to( alternativeBottles[i], 2, dropTime ).target(settlePositionY).delay(delayTime) );

            //弹回
            tween.push( Tween.to( alternativeBottles[i], 2, bounceUpTime).target(settlePositionY-bounceDistance).delay(delayTime + dropTime) );

            //再次下降到合适位置
            tween.push( Tween.to( alternativeBottles[i], 2, bounceDownTime).target(settlePositionY).delay(delayTime + dropTime + bounceUpTime) );
        }

        tween.start(getTweenManager());
        tween.setCallback( new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
            }
        });
    }

    //选择完成，抓起瓶子
    public void liftBottles()
    {
        // One shared delay for all twelve bottles, so they rise together to -200 in 0.1 s.
        float delayTime = RandomUtils.nextFloat( 0.4f );
        float riseUpTime = 0.1f ;

        Timeline tween = Timeline.createParallel();
        for(int i=0; i<alternativeBottles.length; i++)
        {
            //上升到合适位置
            tween.push( Tween.to(alternativeBottles[i], 2, riseUpTime).target(-200f).delay(delayTime) );
        }

        tween.start(getTweenManager());
        tween.setCallback( new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                // Both the end check and the row dropped next use whatever currentRound holds when
                // the lift ends; input is enabled again with the new row.
                if(currentRound >= ROUND_COUNT)
                    finishGame();
                else {
                    schedule( new Timer.Task() {
                        @Override
                        public void run() {
                            dropBottles();
                            enableInput();
                        }
                    }, 0.5f );
                }
            }
        });
    }

    //游戏结束
    public void finishGame()
    {
        //机器动画完成
        machineAnim.setAttachment("soap", null);
        // The three soap attachments are cleared before the closing animation, and its end calls
        // finish.
        machineAnim.setAttachment("soap2", null);
        machineAnim.setAttachment("soap3", null);
        machineAnim.playAnimation("closedfield", false);
        machineAnim.play();
        machineAnim.setListener2( new AnimationListener() {
            @Override
            public void onComplete(AnimatedEntity entity) {
                finish();
            }
        });
    }
}
