/*
 * Runs the pause dialog. onCreate replaces the home, resume and replay sprites with Button2
 * wrappers that play a click sound and route to go home, restart or resume, and it maps the back,
 * backspace and escape keys to resume. start enables input, tweens a dim value from 0 toward
 * DIM_ALPHA, and slides and spins the buttons in together. render draws a black rectangle at that
 * alpha over the whole world before the parent draws the entities.
 */
package com.obmebex.lms.zhstory.ui.dialog.pause;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Quad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.obmebex.gdx.dialog.DialogAsset;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.input.ClickListener;
import com.obmebex.gdx.input.InputHandler;
import com.obmebex.gdx.tween.MutableFloat;
import com.obmebex.gdx.widget.Button2;
import com.obmebex.lms.zhstory.story.Analytics;
import com.obmebex.lms.zhstory.ui.dialog.BaseDialogWorld;

public class UiDialogPauseWorld extends BaseDialogWorld {

    /**
     * This is the alpha the dim overlay reaches one second after start.
     */
    public final static float DIM_ALPHA = 0.8f;

    public final static float MAX_ALPHA = 1f;

    public final static float SPIN_ANGLE = 1440f;

    public final static float MOVE_DURATION = 0.85f;

    /**
     * fade is created in start and read in render, so render relies on start having run first.
     */
    public MutableFloat fade;

    public Button2 resumeButton;

    public Button2 replayButton;

    public Button2 homeButton;

    public UiDialogPauseWorld(DialogAsset asset) {
        super(asset);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Each button wraps the loaded sprite; the original entity is removed and the wrapper
        // added, so only the button stays in the world.
        resumeButton = new Button2((SpriteEntity) findEntity("resume"));
        removeEntity((Entity) findEntity("resume"));
        addEntity(resumeButton);
        // The runnable plays click_1, which the super.onCreate call above preloaded.
        resumeButton.scale(0.80f, 0.2f, new Runnable() {
            @Override
            public void run() {
                playSound("click_1");
            }
        });
        resumeButton.addListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                resumeGame();
            }
        });

        replayButton = new Button2((SpriteEntity) findEntity("replay"));
        removeEntity((Entity) findEntity("replay"));
        addEntity(replayButton);
        replayButton.scale(0.80f, 0.2f, new Runnable() {
            @Override
            public void run() {
                playSound("click_1");
            }
        });
        replayButton.addListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                restartLevel();
            }
        });

        homeButton = new Button2((SpriteEntity) findEntity("home"));
        removeEntity((Entity) findEntity("home"));
        addEntity(homeButton);
        homeButton.scale(0.8f, 0.2f, new Runnable() {
            @Override
            public void run() {
                playSound("click_1");
            }
        });
        homeButton.addListener(new ClickListener() {
            @Override
            public void onClick(Entity entity) {
                goHome();
            }
        });

        initBackKeyListener();
    }

    private void resumeGame() {
        // Unlike restart and home, resume leaves other popups in place.
        dialog.hide();
        GameLauncher.getInstance().deactivateAll();
    }

    private void restartLevel() {
        dialog.hide();
        GameLauncher.getInstance().clearPopups();
        GameLauncher.getInstance().deactivateAll();

        // Analytics is told only after the dialog is hidden and the launcher's popups are cleared.
        Analytics.getInstance().restart();
    }

    private void goHome() {
        dialog.hide();

        GameLauncher.getInstance().clearPopups();
        GameLauncher.getInstance().deactivateAll();
        Analytics.getInstance().openStoryMenu();
    }

    private void initBackKeyListener() {
        setKeyListener(new InputHandler() {
            @Override
            public boolean keyDown(int keycode) {
                boolean eaten = false;
                // Key down only tells Gdx to catch the back key and consumes the event. The resume
                // happens on key up, so a single press-and-release resumes once.
                if (keycode == Keys.BACK || keycode == Keys.BACKSPACE || keycode == Keys.ESCAPE) {
                    Gdx.input.setCatchBackKey(true);
                    eaten = true;
                }
                return eaten;
            }

            @Override
            public boolean keyUp(int keycode) {
                boolean eaten = false;
                if (keycode == Keys.BACK || keycode == Keys.BACKSPACE || keycode == Keys.ESCAPE) {
                    resumeGame();
                    eaten = true;
                }
                return eaten;
            }

            @Override
            public boolean keyTyped(char chararacter) {
                return false;
            }
        });
    }

    @Override
    public void start() {
        enableInput();

        fade = new MutableFloat(0);
        Tween.to(fade, 1, 1f).target(DIM_ALPHA).start(getTweenManager());

        // Every button moves left by the replay button's right edge, then tweens back to where it
        // began. With replay at x 700 and width 200, targetX is 900, so replay jumps to -200 and
        // eases back to 700.
        float targetX = replayButton.getX() + replayButton.getWidth();
        resumeButton.setX(resumeButton.getX() - targetX);
        replayButton.setX(replayButton.getX() - targetX);
        homeButton.setX(homeButton.getX() - targetX);

        // In a parallel timeline, the three slides and three type-4 tweens to SPIN_ANGLE start
        // together and end together after MOVE_DURATION.
        Timeline timeline = Timeline.createParallel();
        timeline.push(Tween.to(resumeButton, 1, MOVE_DURATION).target(resumeButton.getX() + targetX).ease(Quad.OUT));
        timeline.push(Tween.to(replayButton, 1, MOVE_DURATION).target(replayButton.getX() + targetX).ease(Quad.OUT));
        timeline.push(Tween.to(homeButton, 1, MOVE_DURATION).target(homeButton.getX() + targetX).ease(Quad.OUT));

        timeline.push(Tween.to(resumeButton, 4, MOVE_DURATION).target(SPIN_ANGLE).ease(Quad.OUT));
        timeline.push(Tween.to(replayButton, 4, MOVE_DURATION).target(SPIN_ANGLE).ease(Quad.OUT));
        timeline.push(Tween.to(homeButton, 4, MOVE_DURATION).target(SPIN_ANGLE).ease(Quad.OUT));

        timeline.start(getTweenManager());
    }

    @Override
    public void render(Batch batch) {
        // While fade is 0, as it is right after start, the overlay is skipped.
        if (fade.value > 0) {
            // The batch ends before the shape renderer begins and restarts afterwards, so the two
            // never draw at once. Blending is enabled only for this rectangle, so its alpha dims
            // what is already drawn.
            batch.end();

            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

            ShapeRenderer shapeRenderer = getShapeRenderer();
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(new Color(0, 0, 0, fade.value));
            shapeRenderer.rect(0, 0, getWidth(), getHeight());
            shapeRenderer.end();

            Gdx.gl.glDisable(GL20.GL_BLEND);

            batch.begin();
        }

        // render UI on top
        super.render(batch);

    }

}
