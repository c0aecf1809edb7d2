/*
 * Sets up owl scene 1 as two phases that run in the order they are added. The first is an opening
 * sequence that plays a voice line and background, candle, witch and owl animations. The second is
 * an interaction phase with five click interactions each on the witch and the owl, plus a drag
 * interaction for each of the four herbs. onCreate must fetch the named entities before building
 * either phase, because both read the entity fields. start fades in, restarts the phases and moves
 * the camera. finish fades out and ends the game half a second later.
 */
package com.obmebex.lms.zhstory.owl.scene1;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.interaction.ClickInteraction;
import com.obmebex.lms.zhstory.framework.interaction.DragInteraction;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.ActionListener;
import com.obmebex.lms.zhstory.framework.step.Action;
import com.obmebex.lms.zhstory.framework.step.AnimationAction;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;

public class OwlScene1World extends BaseStoryWorld implements PointerListener {
    /**
     * The loop in initInteraction builds entity names herb1 to herbN from this count, so it must
     * match the herb entries in AssetInfo.
     */
    public static final int HERB_COUNT = 4;
    public StoryEntity candle;
    public StoryEntity witch;
    public StoryEntity owl;
    public StoryEntity herb1;
    public StoryEntity herb2;
    public StoryEntity herb3;
    public StoryEntity herb4;
    public StoryEntity fg;
    
    /**
     * 定义游戏组件，并重写 BaseStoryWorld 中的方法
     */
    public OwlScene1World(AssetLoader asset) {
        super(asset);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Points the camera at 600, 400 shifted by the world offset.
        moveCamera(600 + getOffsetX(), 400 + getOffsetY(), 0.5f);
        // Must run first, since the two calls below read witch, fg, candle and owl.
        layoutCover();
        initPauseButton();
        initInteraction();
    }

    private void layoutCover() {
        fg = (StoryEntity) getEntity("fg");

        candle = (StoryEntity) getEntity("candle");

        witch = (StoryEntity) getEntity("witch");

        owl = (StoryEntity) getEntity("owl");

        herb1 = (StoryEntity) getEntity("herb1");
        // Each herb starts a different grass_m_ animation with the second argument false.
        herb1.getAnimation().play("grass_m_a",false);
        herb2 = (StoryEntity) getEntity("herb2");
        herb2.getAnimation().play("grass_m_b", false);
        herb3 = (StoryEntity) getEntity("herb3");
        herb3.getAnimation().play("grass_m_c", false);
        herb4 = (StoryEntity) getEntity("herb4");
        herb4.getAnimation().play("grass_m_d", false);
    }

    private void initPauseButton() {

    	// Add dialog box
    	TextureRegion trDialog = storyAsset.loadTextureRegion("image/dialog_box_left.png");
    	// A single dialog box is shared by the opening sequence, which captures it from the two
    	// anonymous classes.
    	final SpriteEntity entity = new SpriteEntity(trDialog);
    	entity.setCenter(witch.getCenterX(), witch.getCenterY());
    	addEntity(entity);
    	// The box is visible when created. The first action hides it, and the voice listener shows
    	// it again when the fg voice action completes.
    	entity.setVisibility(1);
    	RunnableAction dialogAction = new RunnableAction(new Runnable() {
			@Override
			public void run() {
				entity.setVisibility(0);
			}
		});
    	
    	// Add voice
    	DialogueAction voiceAction = new DialogueAction(fg, "s1_a1", "");
    	voiceAction.setListener(new ActionListener() {
			@Override
			public void onActionComplete(Action action) {
				entity.setVisibility(1);
			}
		});
    	
    	// Add animation phase
        addPhase(createActionSequence(
        		dialogAction,
                voiceAction,
                new AnimationAction(fg, "", "s1_bg"),
                new AnimationAction(candle, "", "s1_bg_candle"),
                new AnimationAction(witch, "s1_witch_a1", "s1_witch_idle_1"),
                new AnimationAction(owl, "s1_owl_a1", "s1_owl_idle_1")
        ));
    }

    private void initInteraction() {
        // Added after the opening phase, so the interactions are available only once that phase
        // has run.
        InteractionPhase interactionPhase = createWaitPhase();
		addPhase(interactionPhase); 

		// Shared action that adds a dialog box beside the witch
		RunnableAction dialogAction = new RunnableAction(new Runnable() {
			@Override
			public void run() {
				// Each run loads the texture and adds a new SpriteEntity centered on the witch, so
				// every click adds another box, even for the owl.
				TextureRegion trDialog = storyAsset.loadTextureRegion("image/dialog_box_left.png");
		        SpriteEntity entity = new SpriteEntity(trDialog);
		        entity.setCenter(witch.getCenterX(), witch.getCenterY());
		        addEntity(entity);
			}
		});

        // Add witch click interaction
        interactionPhase.addClickInteraction(new ClickInteraction(witch,
				new AnimationAction(witch, "s1_witch_talk", "s1_idle"),
				new DialogueAction(witch, "s1_witch_1", ""),
				dialogAction));
        
		// Registers another click interaction on the same witch entity that differs only in its
		// dialogue key, s1_witch_1 to s1_witch_5.
		interactionPhase.addClickInteraction(new ClickInteraction(witch,
				new AnimationAction(witch, "s1_witch_talk", "s1_idle"),
				new DialogueAction(witch, "s1_witch_2", ""),
				dialogAction));
		
		interactionPhase.addClickInteraction(new ClickInteraction(witch,
				new AnimationAction(witch, "s1_witch_talk", "s1_idle"),
				new DialogueAction(witch, "s1_witch_3", ""),
				dialogAction));
		
		interactionPhase.addClickInteraction(new ClickInteraction(witch,
				new AnimationAction(witch, "s1_witch_talk", "s1_idle"),
				new DialogueAction(witch, "s1_witch_4", ""),
				dialogAction));
		
		interactionPhase.addClickInteraction(new ClickInteraction(witch,
				new AnimationAction(witch, "s1_witch_talk", "s1_idle"),
				new DialogueAction(witch, "s1_witch_5", ""),
				dialogAction));
		
		// Add owl click interaction
		interactionPhase.addClickInteraction(new ClickInteraction(owl,
				new AnimationAction(owl, "s1_owl_talk", "s1_idle"),
				new DialogueAction(owl, "s1_owl_1", ""),
				dialogAction));
    
		// The owl interactions repeat the witch pattern with s1_owl_ animation and dialogue keys
		// and the same dialogAction.
		interactionPhase.addClickInteraction(new ClickInteraction(owl,
				new AnimationAction(owl, "s1_owl_talk", "s1_idle"),
				new DialogueAction(owl, "s1_owl_2", ""),
				dialogAction));
		
		interactionPhase.addClickInteraction(new ClickInteraction(owl,
				new AnimationAction(owl, "s1_owl_talk", "s1_idle"),
				new DialogueAction(owl, "s1_owl_3", ""),
				dialogAction));
	
		interactionPhase.addClickInteraction(new ClickInteraction(owl,
				new AnimationAction(owl, "s1_owl_talk", "s1_idle"),
				new DialogueAction(owl, "s1_owl_4", ""),
				dialogAction));
	
		interactionPhase.addClickInteraction(new ClickInteraction(owl,
				new AnimationAction(owl, "s1_owl_talk", "s1_idle"),
				new DialogueAction(owl, "s1_owl_5", ""),
				dialogAction));
		
		// Add drag interaction
		for (int index = 0; index < HERB_COUNT; index++) {
			// index + 1 gives herb1 to herb4, the same entities as the herb fields.
			final StoryEntity herb = (StoryEntity) getEntity("herb" + (index + 1));
			RunnableAction action = new RunnableAction(new Runnable() {
				@Override
				public void run() {
					// Runs three steps in order: a 0.5 s tween of type 2 to 20 above the herb's Y,
					// then a 1 s tween of type 8 to 0, then an instant set of type 8 to 1.
					BaseTween<Timeline> herbTween = (BaseTween<Timeline>) Timeline.createSequence()
							.push(Tween.to(herb, 2, 0.5f).target(herb.getY() + 20))
							.push(Tween.to(herb, 8, 1.0f).target(0))
							.push(Tween.set(herb, 8).target(1))
							.start(getTweenManager());
					// When the sequence completes, the herb's visibility is set to 1 and the witch
					// plays s1_witch_idle_2 followed by s1_witch_idle_1.
					herbTween.setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> arg1) {
							herb.setVisibility(1);
							new AnimationAction(witch, "s1_witch_idle_2", "s1_witch_idle_1").execute();
						}
					});
				}
			});
			// Ties dragging this herb to the witch and the name "bb_pot", with the tween action
			// above attached as the interaction's action.
			interactionPhase.addInteraction(new DragInteraction(herb, witch, "bb_pot", action));
		}
    }

    @Override
    public void start() {
        // After the base start, the scene fades in and the phase list restarts from the beginning,
        // so the opening sequence plays again.
        super.start();
        fadeIn();
        restartPhases();
        tweenCenterCamera(2.5f);
    }

    @Override
    public void finish() {
        // This method does not call super.finish. It starts the fade-out, and game.finish runs 0.5
        // s later through a scheduled task.
        fadeOut();

        scheduleTask(new Timer.Task() {
            @Override
            public void run() {
            	game.finish();
            }
        }, 0.5f);
    }
}
