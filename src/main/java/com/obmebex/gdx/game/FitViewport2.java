/*
 * Viewport that always spans the full screen and sets the camera's view from the world size and
 * the screen's aspect ratio. One world axis is kept whole and the other follows the screen's
 * shape, and the camera is centred on that view so the world origin sits at its bottom-left
 * corner.
 */
package com.obmebex.gdx.game;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * 视窗扩展，按屏幕宽高比计算视窗大小，并以视窗中心定位摄像机
 */
public class FitViewport2 extends Viewport {

    public FitViewport2(float worldWidth, float worldHeight) {
        this(worldWidth, worldHeight, new OrthographicCamera());
    }

    public FitViewport2(float worldWidth, float worldHeight, Camera camera) {
        setWorldWidth(worldWidth);
        setWorldHeight(worldHeight);
        setCamera(camera);
    }

    @Override
    public void update(int screenWidth, int screenHeight, boolean centerCamera) {

        // Fit.
        float worldWidth = getWorldWidth();
        float worldHeight = getWorldHeight();
        float screenAspectRatio = (float) screenWidth / screenHeight;
        float worldApsectRatio = worldWidth / worldHeight;

        int viewportWidth;
        int viewportHeight;
        // Example: world 800x1280 on a 1080x1920 screen has aspect 0.625 against 0.5625, so the
        // view is 720x1280 and the camera sits at (360, 640).
        if (worldApsectRatio > screenAspectRatio) {// Horizontal band.
            viewportWidth = (int) (worldHeight * screenAspectRatio);
            viewportHeight = (int) worldHeight;
        } else {// Vertical band.
            viewportWidth = (int) worldWidth;
            viewportHeight = (int) (worldWidth / screenAspectRatio);
        }
        int viewportX = viewportWidth / 2;
        int viewportY = viewportHeight / 2;
        setScreenBounds(0, 0, screenWidth, screenHeight);

        Camera camera = getCamera();
        camera.viewportWidth = viewportWidth;
        camera.viewportHeight = viewportHeight;
        camera.position.x = viewportX;
        camera.position.y = viewportY;
        camera.update();
    }
}
