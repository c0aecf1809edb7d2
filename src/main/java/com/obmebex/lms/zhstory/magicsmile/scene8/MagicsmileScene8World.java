/*
 * Plays a closing scene. init places the characters, starts their idle loops and queues a wait
 * phase. start then slides the caption up and bounces it, after which a heart pops up at the first
 * slot and hops from slot to slot. init must run before start, because start's tweens use
 * finishWords and heart, which init looks up. positionIndex is shared by initPauseButton and
 * moveHeartToSlot and drives the loop.
 */
package com.obmebex.lms.zhstory.magicsmile.scene8;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;

/**
 *
 * 游戏主世界
 */
public class MagicsmileScene8World extends BaseStoryWorld implements PointerListener {

    public final static int POSITION_COUNT = 5;// 插槽数量


	// 学生
    public StoryEntity pupil1;
    public StoryEntity pupil2;
    public StoryEntity pupil3;

    // 学生家长
	public StoryEntity mom;
	public StoryEntity boy;

	public SpriteEntity finishWords;  // 电影结束文字

    public StoryEntity heart;

    /**
     * Starts at 0 by default. One cycle pops up at slot 0 and hops to 1, 2, 3 and 4; the index
     * then reaches 5 and is reset to 0.
     */
    private int positionIndex; //当前正在放的插槽index

	public MagicsmileScene8World(AssetLoader asset) {
		super(asset);
	}

	@Override
	public void init() {
		super.init();

		finishWords = (SpriteEntity) getEntity("finishwords"); //获取电影结束文字

		initCharacters(); // 角色初始化
		playIdleAnimations(); // 播放待机动画
		startInteraction(); // 打开互动参数


	}

    /**
     * 角色初始化
     */
    private void initCharacters() {


        pupil1 = (StoryEntity) getEntity("pupil1");
        // Pupils are placed relative to the world origin, each 300 less in x and 100 more in y
        // than the previous one.
        pupil1.setPosition(getOriginX()+1550, getOriginY()+400);
        // A scale X of -1 mirrors this Spine bone horizontally.
        pupil1.getAnimation().getSkeleton().findBone("bone98").setScaleX(-1);


        pupil2 = (StoryEntity) getEntity("pupil2");
        pupil2.setPosition(getOriginX()+1250, getOriginY()+500);
        pupil2.getAnimation().getSkeleton().findBone("bone99").setScaleX(-1);



        pupil3 = (StoryEntity) getEntity("pupil3");
        pupil3.setPosition(getOriginX()+950, getOriginY()+600);
        pupil3.getAnimation().getSkeleton().findBone("bone100").setScaleX(-1);

        boy = (StoryEntity) getEntity("boy");
        boy.setPosition(getOriginX()+300, getOriginY()+350);
        boy.getAnimation().getSkeleton().findBone("boy").setScaleX(-1);
        boy.setScale(0.8f);

        mom = (StoryEntity) getEntity("mom");
        mom.setPosition(getOriginX()+300, getOriginY()+400);
        mom.setScale(0.8f);


        heart = (StoryEntity) getEntity("heart");
        // Visibility is set to 1 here and set to 0 in initPauseButton just before the heart is
        // placed at a slot.
        heart.setVisibility(1);


    }



	/**
	 * 播放待机动画
	 */
	private void playIdleAnimations() {
		// Queues a phase that starts each character's idle loop; it is added before the wait phase
		// from startInteraction.
		addPhase(createActionSequence(
				// 学生待机
                new AnimationAction(pupil1, "", "pupil1_idle4"),
                new AnimationAction(pupil2, "", "pupil2_idle4"),
                new AnimationAction(pupil3, "", "pupil3_idle4"),
                // 妈妈待机
                new AnimationAction(mom, "", "m_idle5"),
                // 男孩待机
                new AnimationAction(boy, "", "b_idle1")



                ));
	}


    /**
     * 结尾部分发生的东西
     */
    private void startInteraction() {
        // 等待准备好
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);


    }




	@Override
	public void start() {
        super.start();

        // Starts the caption tween chain. After 1 s delay + 0.2 s rise + 0.2 s bounce, that is 1.4
        // s, it leads to the first heart pop-up.
        layoutCover();  // 展示电影封面

		restartPhases();



	}

	@Override
	public void finish() {
		super.finish();
        // 电影结束,返回菜单
		schedule(new Timer.Task() {
			@Override
			public void run() {
				game.exit();
			}
		}, 0.5f);
	}


    /**
     * 展示电影封面
     */
    public void layoutCover() {
        float duration = 0.2f;// 时长
        float position = 400f;// 距离

        // Moves the caption 400 below its place. The tween target is computed after this move, so
        // the caption comes back to its original Y.
        finishWords.setY(finishWords.getY() - position);
        Tween.to(finishWords, 2, duration).target(finishWords.getY() + position).ease(Quad.OUT)
                .delay(1f).start(getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                // A 0.1 s tween toward 50 below, with one yoyo repeat so the caption returns,
                // giving a small bounce.
                Tween.to(finishWords, 2, 0.1f).target(finishWords.getY() - 50f).ease(Quad.OUT).repeatYoyo(1, 0)
                        .start(getTweenManager()).setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int i, BaseTween<?> baseTween) {
                        initPauseButton();// 显示笑脸
                    }
                });
            }
        });
    }



    /**
     * 显示笑脸
     */
    public void initPauseButton() {
        float duration = 0.15f;// 时长
        float position = 400f;// 距离


        float heightY = heart.getHeight() / 2;

        // Reads the marker for the current positionIndex; cpy keeps later edits off the marker's
        // own vector.
        Vector2 v = getSuffixedEntity("position", positionIndex).getPosition().cpy();//获取指定slot位置

        Vector2 endPos = new Vector2(v.x, v.y);
        endPos.x -= 142;

        // Example: a slot point at y 125 and a heart 100 tall give a start y of 125 - 50 - 400 =
        // -325. The tween below lifts it to -275.
        endPos.y = endPos.y - heightY - position;

        heart.setVisibility(0);

        heart.setLocation(endPos);

        // Tween type 2 is fed Y values throughout this class; here the heart rises 400 over 0.15
        // s.
        Tween.to(heart, 2, duration).target(endPos.y + position).ease(Quad.OUT)
                .start(getTweenManager()).setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {
                // Advances before the hop; without this the heart would hop to the slot it already
                // occupies.
                positionIndex++;



                moveHeartToSlot(heart, getSuffixedEntity("position", positionIndex).getPosition().cpy());

            }
        });




    }



    /**
     * 移动笑脸到指定插槽
     */
    public void  moveHeartToSlot(StoryEntity star, Vector2 endPos) {

        float duration = 0.25f;

        // Mutates the passed vector, so callers pass a copy. The 142 and half-height offsets match
        // initPauseButton, so the rest points line up.
        endPos.x -= 142;

        endPos.y = endPos.y - heart.getHeight()/2;

        float x = endPos.x;


        // The parallel timeline forms an arc. x moves linearly for 0.5 s. Meanwhile y goes to 40
        // in 0.25 s, then after a 0.25 s delay it goes to the slot y in the remaining 0.25 s.
        Timeline t = Timeline.createParallel();
        t.push(Tween.to(star, 1, 0.5f).target(x).ease(Linear.INOUT));
        t.push(Tween.to(star, 2, duration).target(40f).ease(Quad.OUT));

        t.push(Tween.to(star, 2, 0.5f - duration).target(endPos.y).ease(Quad.OUT)
                .delay(duration));

        t.start(getTweenManager());

        t.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> baseTween) {

                positionIndex++;

                if(positionIndex < POSITION_COUNT){
                    moveHeartToSlot(heart, getSuffixedEntity("position", positionIndex).getPosition().cpy());
                }else{

                    // Reset before the fall, so the next initPauseButton starts again at the first
                    // marker.
                    positionIndex = 0;// 回到第一个slot

                    float duration = 0.5f;// 时长
                    float position = 600f;// 距离

                    // Drops the heart 600 below its current Y over 0.5 s. Then, after 3 s, the
                    // pop-up and hop cycle restarts, with no end condition in this class.
                    Tween.to(heart, 2, duration).target(heart.getY() - position)
                            .start(getTweenManager()).setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int i, BaseTween<?> baseTween) {
                            schedule(new Timer.Task() {
                                @Override
                                public void run() {
                                    initPauseButton();// 显示笑脸
                                }
                            }, 3f);
                        }
                    });

                }


            }
        });



    }

}
