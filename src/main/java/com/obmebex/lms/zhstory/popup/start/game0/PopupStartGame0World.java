/*
 * Runs a fixed sequence of word cards for one story. onCreate looks up the text card, image card
 * and foreground skeletons, copies the card count and story name into fields, and then queues
 * phases in order. It queues an empty runnable first, then for each card a card phase followed by
 * a dialogue, then a gap-music dialogue, and finally a wait phase. start replays the queued phases
 * from the beginning while the camera, zoom and background music begin. Each card phase chains
 * listeners: the text card arrives, then the image card arrives, then both close after a timer.
 * finish fades out and calls notifyDone after a short delay.
 */
package com.obmebex.lms.zhstory.popup.start.game0;

import aurelienribon.tweenengine.Timeline;

import com.badlogic.gdx.utils.Timer;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.audio.GapMusic;
import com.obmebex.gdx.audio.MusicSequence;
import com.obmebex.gdx.input.PointerListener;
import com.obmebex.lms.zhstory.framework.BaseStoryWorld;
import com.obmebex.lms.zhstory.framework.StoryEntity;
import com.obmebex.lms.zhstory.framework.phase.InteractionPhase;
import com.obmebex.lms.zhstory.framework.step.DialogueAction;
import com.obmebex.lms.zhstory.framework.step.RunnableAction;
import com.obmebex.lms.zhstory.story.Analytics;

public class PopupStartGame0World extends BaseStoryWorld implements PointerListener {
    /**
     * Prefix for the per-card image names, joined with a 1-based index, for example "threepig" and
     * index 0 give "threepig1.png".
     */
    public static final String STORY_NAME = "threepig";
    /**
     * Number of card rounds that initPauseButton queues.
     */
    public static final int CARD_COUNT = 5;
    public StoryEntity imageCard;
    public StoryEntity textCard;
    public StoryEntity foreground;
    public int count;
    public String storyName;

    public PopupStartGame0World(AssetLoader assets) {
        super(assets);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        imageCard = (StoryEntity) getEntity("imagecard");
        imageCard.setVisibility(1);
        imageCard.getAnimation().setPremultipliedAlpha(false);
        textCard = (StoryEntity) getEntity("textcard");
        textCard.getAnimation().setPremultipliedAlpha(false);
        textCard.setVisibility(1);
        foreground = (StoryEntity) getEntity("fg");
        // count and storyName have to be set before initPauseButton runs, because that method
        // loops over count and passes storyName to every card phase.
        count = CARD_COUNT;
        storyName = STORY_NAME;
        // layoutCover has an empty body, so this call changes nothing.
        layoutCover();
        initPauseButton();
        // The wait phase is added after all of the card phases, so it comes last in the phase
        // order.
        startInteraction();
        // Prints the current scene index from Analytics to standard output.
        System.out.println("***************" + Analytics.getInstance().getSceneIndex());
    }

    private void layoutCover() {
    }

    private void initPauseButton() {
        // First queued phase; its runnable has an empty body, so it does no work when run.
        RunnableAction yangyangAnimation = new RunnableAction(new Runnable() {
            @Override
            public void run() {

            }
        });
        addPhase(createActionSequence(yangyangAnimation));
        // Trace: i = 0 loads threepig1.png and plays dialogue "g0_5", and i = 4 loads
        // threepig5.png and plays "g0_9", so the dialogue names run from "g0_5" to "g0_9".
        for (int i = 0; i < count; i++) {
            addPhase(createActionSequence(
                    createWordCardPhase(storyName, i),
                    new DialogueAction(foreground, "g0_" + (i + 5), "")));
            // Each card is followed by its own phase that plays a MusicSequence built from
            // GapMusic(5) through the foreground entity.
            addPhase(createActionSequence(new DialogueAction(foreground, new MusicSequence(new GapMusic(5)), "")));

        }
    }

    private void startInteraction() {
        InteractionPhase interactionPhase = createWaitPhase();
        addPhase(interactionPhase);
    }

    @Override
    public void start() {
        super.start();
        fadeIn();
        // Restarting the phases here makes the sequence queued in onCreate run from its first
        // phase each time the world starts.
        restartPhases();
        moveCamera(553 + getOffsetX(), 604 + getOffsetY(), 0.4f);
        Timeline.createSequence().push(createZoomTween(getWorldWidth() / 2, getWorldHeight() / 2, 1, 3)).start(getTweenManager());
        playMusic("bg", null, false, 1);
    }

    @Override
    public void finish() {
        fadeOut();
        // notifyDone is deferred by 0.5 through a timer task, so it runs after fadeOut has started
        // instead of at once.
        schedule(new Timer.Task() {
            @Override
            public void run() {
                game.notifyDone();
            }
        }, 0.5f);
    }

    /**
     * Builds an action that does nothing until it is run. When it runs, it loads the card textures
     * for the given index and starts the listener chain: text card approach, then text idle and
     * image card approach, then image idle and a timer that closes both cards.
     */
    public RunnableAction createWordCardPhase(final String storyName, final int index) {
        RunnableAction imagecardPhase = new RunnableAction(new Runnable() {
            @Override
            public void run() {

                // The text image comes from the wordwrite folder, for example index 2 gives
                // "wordwrite/threepig3.png", and it replaces the "cao" attachment on the text
                // card.
                String textPath = "wordwrite/" + storyName + (index + 1) + ".png";
                textCard.getAnimation().setAttachment("cao", "cao", storyAsset.loadTextureRegion(textPath));
                // The text card's visibility flag is set to 0 just before its approach animation
                // plays, while onCreate had set it to 1.
                textCard.setVisibility(0);
                textCard.getAnimation().playAnimation("text_card_approach", false);
                textCard.getAnimation().play();
                // setListener2 is set on the text card, so the image card step starts only after
                // the text approach completes.
                textCard.getAnimation().setListener2(new AnimationListener() {
                    @Override
                    public void onComplete(AnimatedEntity entity) {
                        textCard.getAnimation().playAnimation("text_card_idle1", true);
                        textCard.getAnimation().play();

                        // The image comes from the asset path rather than from wordwrite, for
                        // example "<assetPath>/threepig1.png" for index 0, and it fills the
                        // "grass" slot.
                        String imagePath = storyAsset.getAssetPath() + "/" + storyName + (index + 1) + ".png";
                        imageCard.getAnimation().setAttachment("grass", "grass", storyAsset.loadTextureRegion(imagePath));
                        imageCard.setVisibility(0);
                        // The animation names are spelled "lmage_" and must match the names in the
                        // imagecard skeleton exactly.
                        imageCard.getAnimation().playAnimation("lmage_card_approach", false);
                        imageCard.getAnimation().play();
                        imageCard.getAnimation().setListener2(new AnimationListener() {
                            @Override
                            public void onComplete(AnimatedEntity entity) {
                                imageCard.getAnimation().playAnimation("lmage_card_idle1", true);
                                imageCard.getAnimation().play();


                                // Five after the image card settles into its idle loop, both cards
                                // play their "closed_field" animation once.
                                schedule(new Timer.Task() {
                                    @Override
                                    public void run() {
                                        imageCard.getAnimation().playAnimation("lmage_card_closed_field", false);
                                        imageCard.getAnimation().play();
                                        textCard.getAnimation().playAnimation("text_card_closed_field", false);
                                        textCard.getAnimation().play();
                                    }
                                }, 5f);


                                // Both listeners are cleared once the chain has reached this
                                // point, so later completions, such as the closing animations, do
                                // not run these callbacks again.
                                textCard.getAnimation().setListener2(null);
                                imageCard.getAnimation().setListener2(null);
                            }
                        });
                    }
                });
            }
        });
        return imagecardPhase;
    }
}
