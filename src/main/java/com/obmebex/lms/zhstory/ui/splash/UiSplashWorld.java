/*
 * Splash scene: it reports itself to an optional Reporter, then centres and starts the splash
 * Spine animation and its sound on a white background. When the animation completes, it pushes the
 * story game.
 */
package com.obmebex.lms.zhstory.ui.splash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.obmebex.gdx.animation.AnimatedEntity;
import com.obmebex.gdx.animation.AnimationListener;
import com.obmebex.gdx.animation.SpineAnimationEntity;
import com.obmebex.gdx.asset2.AssetLoader;
import com.obmebex.gdx.asset2.AssetScene;
import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.gdx.service.Reporter;
import com.obmebex.gdx.service.Services;
import com.obmebex.lms.zhstory.GameConfig;
import com.obmebex.lms.zhstory.story.Analytics;
import com.obmebex.lms.zhstory.ui.story.UiStoryGame;

public class UiSplashWorld extends AssetScene {
    
    private static final String TAG = "UiSplashWorld";
    
    public SpineAnimationEntity splashAnimation;
    
    public UiSplashWorld(AssetLoader asset) {
        super(asset, GameConfig.designWidth, GameConfig.designHeight);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Services.get(Reporter.class) != null) {
            Services.get(Reporter.class).report(TAG);
        }
        splashAnimation = (SpineAnimationEntity) getEntity("splash");
        splashAnimation.setCenter(getWorldWidth() / 2, getWorldHeight() / 2);
        splashAnimation.rewind();
        splashAnimation.playAnimation("animation");
    }

    @Override
    public void draw(Batch batch) {
        // 引导页的背景为白色
        Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
        // Clearing happens before super.draw(batch) on every frame, so the scene entities are
        // drawn on top of the fresh white buffer.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        super.draw(batch);
    }

    @Override
    public void start() {
        // 注册引导动画完成后的回调
        splashAnimation.setListener2(new AnimationListener() {

            @Override
            public void onComplete(AnimatedEntity entity) {
            	// The returned object is discarded; the call is made when the splash animation
            	// completes, just before the story game is queued.
            	Analytics.getInstance();
                // postRunnable defers the game switch to a later pass of the application loop
                // instead of performing it inside the animation listener.
                Gdx.app.postRunnable(new Runnable() {

                    @Override
                    public void run() {
                        // 切换到故事界面场景
                    	GameLauncher.getInstance().pushGame(UiStoryGame.getInstance());
                    }
                });
            }
        });
        
        // The listener is registered before play() starts the animation, so it is in place for the
        // completion event.
        splashAnimation.play();
        assets.getMusic("sfx_splash").play();
    }
}
