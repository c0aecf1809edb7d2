/*
 * Runs the second horse-river scene. layoutCover fetches and sets up the entities, including six
 * indexed cabinets and a rice horse sprite built from a texture. initPauseButton then queues the
 * phases in order: idle animations, a dialogue step, a task that changes the rice horse's
 * visibility after 6, a named popup phase, SettleHorsePhase, the cabinet opening, BagFillPhase and
 * MapOpenPhase. A click-dialogue wait phase is appended last. The inner phase classes share the
 * world's entity fields, and BagFillPhase counts filled bags and advances when the third bag's
 * animation completes.
 */
package com.obmebex.lms.zhstory.horseriver.scene2;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.GapMusic;
import com.obmebex.gdx.audio.MusicSequence;
import com.obmebex.gdx.entity.DragEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.DragListener2;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.phase.AbstractPhase;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;
import com.obmebex.lms.zhstory.horseriver.scene2.entity.RiceHorseBehavior;

public class HorseriverScene2World extends BaseStoryWorld implements PointerListener {
    /**
     * Sizes the cabinets array and matches the six entries of cabinetTypes and the six
     * bag_position ids.
     */
    public static final int canbinetCount = 6;
    public static final int mapDepth=20;
    /**
     * One above mapDepth, so the red circle's activity index is always one greater than the map's.
     */
    public static final int redCircleDepth=21;
    public static final int bagDepth=15;
    /**
     * Sizes flowerBags and is also the group size layoutCover uses to slice pieceNames per
     * cabinet.
     */
    public static final int flowerBagCount=3;
    /**
     * Twenty names: cabinet_door first, cabinet_b last, and six groups of three in between,
     * running from the f group down to the a group.
     */
    public static final String[] pieceNames = {"cabinet_door", "hua_3", "r_ribbon_f", "r_bag_f",
                   "bin_2","r_ribbon_e",  "r_bag_e",
                   "hua_2", "r_ribbon_d", "r_bag_d",
                   "bin_1", "r_ribbon_c", "r_bag_c",
                   "hua_1", "r_ribbon_b", "r_bag_b",
                   "dou_1", "r_ribbon_a", "r_bag_a",
                   "cabinet_b"};
    /**
     * Read back as each cabinet's tag. BagFillPhase fills a bag only for tag 1, and the three 1s
     * here match bagLimit and the three flowerBags.
     */
    public static final int[] cabinetTypes={1,0,1,0,1,0};

    public StoryEntity ricebagOne;
    public StoryEntity fgSprite;
    public StoryEntity cabinetFlower;
    public StoryEntity canbinet;
    public StoryEntity horseMom;
    public StoryEntity horseBaby;
    public StoryEntity flowerbagA;
    public StoryEntity ricebag;
    public StoryEntity mapSprite;
    public StoryEntity redCircle;
    /**
     * Built in layoutCover from a texture rather than fetched by id, and moved by
     * SettleHorsePhase.
     */
    public RiceHorseBehavior riceHorse;
    public StoryEntity cabinets[]=new StoryEntity[canbinetCount];
    public StoryEntity flowerBags[]=new StoryEntity[flowerBagCount];

    public HorseriverScene2World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void init() {
        super.init();
        loadSound("tap");
        layoutCover();
        initPauseButton();
        setupInteractionPhase();
    }

    private void layoutCover() {
        fgSprite = (StoryEntity) getEntity("fg");
        cabinetFlower = (StoryEntity) getEntity("cabinet_flower");
        mapSprite=(StoryEntity) getEntity("map_a");
        // Starts at visibility 1; MapOpenPhase sets it to 0 before playing map_start.
        mapSprite.setVisibility(1);
        mapSprite.setActivityIndex(mapDepth);
        redCircle=(StoryEntity) getEntity("red_circle");
        redCircle.setVisibility(1);
        redCircle.setActivityIndex(redCircleDepth);
        flowerbagA=(StoryEntity) getEntity("flowerbag_a");
        flowerbagA.setVisibility(1);
        ricebag=(StoryEntity) getEntity("ricebag");
        ricebag.setVisibility(1);
        // The ids flowerbag1 to flowerbag3 come from ii+1. BagFillPhase later indexes this array
        // by its running fill count.
        for(int ii=0;ii<flowerBags.length;ii++)
        {
            flowerBags[ii]=(StoryEntity) getEntity("flowerbag"+(ii+1));
            flowerBags[ii].setVisibility(1);
            flowerBags[ii].setActivityIndex(bagDepth);
        }
        ricebagOne=(StoryEntity) getEntity("ricebag1");
        ricebagOne.setVisibility(1);
        ricebagOne.setActivityIndex(bagDepth);
        canbinet = (StoryEntity) getEntity("canbinet");
        horseBaby = (StoryEntity) getEntity("horse_baby");
        horseMom = (StoryEntity) getEntity("horse_mom");
        // Texture read from the asset base path; the sprite's center is placed in world
        // coordinates shifted by the offsets, like the camera target.
        final TextureRegion trItemEntity = storyAsset.getTextureRegion(storyAsset.getBasePath()+"/horseriver1.png");
		final SpriteEntity tempEntity = new SpriteEntity(trItemEntity);
		tempEntity.setCenter(597.64f+ getOffsetX(),543.12f+ getOffsetY());
		riceHorse = new RiceHorseBehavior(tempEntity);
		riceHorse.setVisibility(1);
        riceHorse.setActivityIndex(mapDepth);
        riceHorse.setActivityIndex(bagDepth);
		for(int ii=0;ii<cabinets.length;ii++)
        {
            cabinets[ii]=(StoryEntity) getEntity("canbinet",ii);
            for(int jj=0;jj<pieceNames.length;jj++)
            {
                // First, every piece name is passed with a null second argument.
                cabinets[ii].getAnimation().getProperty(pieceNames[jj],null);
            }
            for(int jj=0;jj<flowerBagCount;jj++)
            {
                // Then cabinet ii passes its own group of three as both arguments. For ii=0 the
                // indexes are 1, 2, 3 (hua_3, r_ribbon_f, r_bag_f); for ii=5 they are 16, 17, 18
                // (dou_1, r_ribbon_a, r_bag_a). With flowerBagCount at 4, ii=5 would reach index
                // 24, past the twenty names.
                cabinets[ii].getAnimation().getProperty(pieceNames[ii*flowerBagCount+1+jj],pieceNames[ii*flowerBagCount+1+jj]);
            }

            // BagFillPhase casts this tag back to Integer on each drop.
            cabinets[ii].setTag(new Integer(cabinetTypes[ii]));
            cabinets[ii].setVisibility(1);
            cabinets[ii].setActivityIndex(bagDepth);
        }

        // Runs after every activity index above has been set.
        sortEntities();
    }

    private void initPauseButton() {

        // The action returns at once. Only the task scheduled 6 later sets the rice horse's
        // visibility to 0; the action itself does not wait out that delay.
        RunnableAction displayRiceHorse = new RunnableAction(new Runnable() {

            @Override
            public void run() {
                scheduleTask(new Timer.Task(){

                    @Override
                    public void run() {
                        riceHorse.setVisibility(0);

                    }}, 6);
            }
        });

        // The two horse actions pass non-empty first names, while the background and cabinet
        // actions leave the first name empty.
        addPhase(createActionSequence(
                new AnimationAction(fgSprite, "", "fg_idle"),
                new AnimationAction(cabinetFlower, "", "cabinet_flower_idle"),
                new AnimationAction(canbinet,"","cabinet_close"),
                new AnimationAction(horseBaby,"horse_a1","horse_idle1"),
                new AnimationAction(horseMom,"horse_m_a1","horse_m_idle1")));

        addPhase(createActionSequence(new DialogueAction(fgSprite, new MusicSequence(new GapMusic(2.0f)), "")));
        addPhase(createActionSequence(displayRiceHorse));


        addPhase(createNamedPhase("popup.write", new String[]{"horseriver1", "1", null}));

        addPhase(new SettleHorsePhase(this));

        // cabinet_open is passed as the first name with an empty second, the reverse of the idle
        // actions above.
        addPhase(createActionSequence(new AnimationAction(canbinet,"cabinet_open","")));
        addPhase(new BagFillPhase(this));

        addPhase(new MapOpenPhase(this));
    }

    private void setupInteractionPhase() {
        // Because init calls this after initPauseButton, the wait phase comes after MapOpenPhase.
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);
        // Each horse gets two click interactions, each with its own sound id and text.
        interactionPhase.addClickInteraction(new ClickInteraction(horseMom, new DialogueAction(horseMom, "s2_mom_1", "我的宝贝长大了")));
        interactionPhase.addClickInteraction(new ClickInteraction(horseMom, new DialogueAction(horseMom, "s2_mom_2", "小马真是个乖孩子")));

        interactionPhase.addClickInteraction(new ClickInteraction(horseBaby, new DialogueAction(horseBaby, "s2_baby_1", "我的宝贝长大了")));
        interactionPhase.addClickInteraction(new ClickInteraction(horseBaby, new DialogueAction(horseBaby, "s2_baby_2", "小马真是个乖孩子")));
    }

    @Override
    public void start() {
        super.start();
        fadeIn();
        restartPhases();
        // Same camera point as scene one: 553, 604 shifted by the world offsets.
        moveCamera(553 + getOffsetX(), 604 + getOffsetY(), 0.4f);
        Timeline.createSequence().push(createCenterTween(3)).start(getTweenManager());
        playMusic("bg", null, false, 1f);

    }

    @Override
    public void finish() {
        fadeOut();
        // game.finish is put off by 0.5 after fadeOut, so the fade is started before the game
        // ends.
        scheduleTask(new Timer.Task() {

            @Override
            public void run() {
                game.finish();
            }

        }, 0.5f);
    }

	/**
	 * Makes the six cabinets draggable and counts how many bags have been filled. It advances once
	 * the third bag's animation completes.
	 */
	public class BagFillPhase extends AbstractPhase
	{
		/**
		 * Number of fills that ends the phase. It is equal to flowerBagCount, since flowerBags is
		 * indexed by the running fill count.
		 */
		public static final int bagLimit = 3;
		/**
		 * Starts at 0 and is only incremented in dropIntoBag; execute does not reset it.
		 */
		public int filledBags=0;
		public BagFillPhase(BaseStoryWorld world){
			super(world);
		}

		@Override
		public void execute(){
			int ii;
			for(ii=0;ii<cabinets.length;ii++) {
              // The listener needs a final copy of the loop index.
              final int index = ii;
              cabinets[ii].setVisibility(0);
              cabinets[ii].setMovable(true);
              cabinets[ii].setDragAndDropListener(new DragListener2(){

					@Override
					public void onDrop(DragEntity container, float deltaWorldX,
											  float deltaWorldY, float newWorldX, float newWorldY,
											  float worldX, float worldY)
					{
                      // The tag comes from cabinetTypes. Cabinet 0 has tag 1 and fills a bag;
                      // cabinet 1 has tag 0 and goes back through revertToNormal(0.5f).
                      int bagDrop=((Integer)(container.getTag())).intValue();
                      // only cabinets tagged 1 fill a bag
                      if (bagDrop== 1)
						dropIntoBag(container,index);
                      else {
						container.revertToNormal(0.5f);
					  }
					}

					@Override
					public void onDrag(DragEntity container, float deltaWorldX,
											float deltaWorldY, float oldWorldX, float oldWorldY,
											float worldX, float worldY)
								  {

					}
				});
			}

			// Covers indexes 1 to 18, skipping cabinet_door and cabinet_b, and passes a null
			// second argument on the shared canbinet entity.
			for(ii=1; ii< HorseriverScene2World.pieceNames.length-1;ii++)
			{
				canbinet.getAnimation().getProperty(HorseriverScene2World.pieceNames[ii],null);
			}
		}

        /**
         * Handles a tag-1 drop by filling the next flower bag, and advances the phase once the
         * third bag's animation has played.
         */
        public void dropIntoBag(DragEntity container,int index){
            Vector2 offset = getEntity("bag_position", index).getPosition();
            Vector2 topLeft = new Vector2(419 + world.getOffsetX(), 609 + world.getOffsetY());
            //容器在横向上摆放
            topLeft.x = topLeft.x + filledBags * 40 - offset.x;
            topLeft.y +=offset.y;
            // The dropped cabinet's visibility goes to 1 while the bag for this fill goes to 0.
            container.setVisibility(1);
            // Post-increment: the first fill uses bag 0 and leaves filledBags at 1. Drops
            // therefore take flowerBags 0, 1, 2 in order, whichever cabinet is used.
            final int bag = filledBags++;
            flowerBags[bag].setVisibility(0);
            // The name is flower plus bag+1, so bag 0 plays flower1 and bag 2 plays flower3.
            flowerBags[bag].getAnimation().setAnimation("flower"+(bag+1), false);
            flowerBags[bag].getAnimation().play();
            flowerBags[bag].getAnimation().setListener2(new AnimationListener() {
                @Override
                public void onComplete(AnimatedEntity animation) {
                    // Only the third bag's listener (bag 2, where 2+1 >= 3) advances; the first
                    // two completions do nothing.
                    if(bag + 1 >= bagLimit)
                    {
                        advancePhase();
						// After advancing, every cabinet gets setEnabled(false).
						for(int ii=0;ii<cabinets.length;ii++){
                        	cabinets[ii].setEnabled(false);
						}
					}
                }

            });
        }
	}

    /**
     * Tweens the rice horse to 500, 550 shifted by the world offsets.
     */
    public class SettleHorsePhase extends AbstractPhase {

      public SettleHorsePhase(BaseStoryWorld world) {
        super(world);
      }

      @Override
      public void execute() {
        Vector2 offset = new Vector2(500 + world.getOffsetX(), 550 + world.getOffsetY());

        // Tween type 3 with two target values, the point's x and y, over 0.5, started on the
        // world's tween manager.
        Tween temp= Tween.to(riceHorse, 3, 0.5f).target(offset.x, offset.y).start(world.getTweenManager());
        temp.setCallback(new TweenCallback(){

            @Override
            public void onEvent(int type, BaseTween<?> source) {
                scheduleTask(new Timer.Task(){
                    @Override
                    public void run() {
                    }}, 0.5f);

            }});
      }
    }

    /**
     * Shows the map and plays its opening. After that, a drop that hits the bb_he region plays the
     * red circle and then the map's closing animation.
     */
    public class MapOpenPhase extends AbstractPhase {
        public MapOpenPhase(BaseStoryWorld world) {
            super(world);

        }

        @Override
        public void execute() {
            // Set to 0 here after starting at 1 in layoutCover.
            mapSprite.setVisibility(0);
            mapSprite.getAnimation().setAnimation("map_start", false);
            mapSprite.getAnimation().play();
            mapSprite.getAnimation().setListener2(new AnimationListener() {

                @Override
                public void onComplete(AnimatedEntity animation) {
                    // The drop listener is attached only after map_start completes, while map_idle
                    // loops.
                    mapSprite.getAnimation().setAnimation("map_idle", true);
                    mapSprite.getAnimation().play();
                    mapSprite.setDragAndDropListener(new DragListener2() {
                        @Override
                        public void onDrop(DragEntity container, float touchX,
                                      float touchY, float orgX, float orgY,
                                      float dragX, float dragY) {
                            // hitTest receives the first two float arguments of onDrop. Only a
                            // drop that hits bb_he starts the circle; any other drop does nothing.
                            if (mapSprite.getAnimation().hitTest("bb_he", touchX, touchY)) {
                                redCircle.setVisibility(0);
                                redCircle.getAnimation().setAnimation("red_circle_idle", false);
                                redCircle.getAnimation().play();
                                // The circle plays once. When it completes, its visibility goes
                                // back to 1 and the map plays map_closed once; when that
                                // completes, the map goes to 1 and its listener is cleared.
                                redCircle.getAnimation().setListener2(new AnimationListener() {

                                    @Override
                                    public void onComplete(AnimatedEntity entity) {
                                        redCircle.setVisibility(1);

                                        mapSprite.setVisibility(0);
                                        mapSprite.getAnimation().setAnimation("map_closed", false);
                                        mapSprite.getAnimation().play();
                                        mapSprite.getAnimation().setListener2(new AnimationListener() {

                                            @Override
                                            public void onComplete(AnimatedEntity animation) {
                                                mapSprite.setVisibility(1);
                                                mapSprite.getAnimation().setListener2(null);
                                            }
                                        });
                                    }
                                });
                            }
                        }

                        @Override
                        public void onDrag(DragEntity container, float deltaWorldX,
                                      float deltaWorldY, float oldWorldX, float oldWorldY,
                                      float worldX, float worldY) {
                        }
                    });
                    // Clears the map_start listener right after it runs, so completions of the
                    // looping map_idle do not attach the drop listener again. The map_closed
                    // listener is set separately inside the drop handler.
                    mapSprite.getAnimation().setListener2(null);
                }
            });
        }
    }

}
