/*
 * Drives a stack of modular games plus a list of popup games drawn over the top game, forwarding
 * render, pause, resume and resize to the top game and then to each popup. Switching games goes
 * through posted runnables: pushGame registers the new game's assets and records it as prepared,
 * the current top world transitions out, and then the old top is disposed, the new game is pushed
 * and started, and it leaves the prepared list. Each frame, render advances loading for one
 * prepared game. Touch input follows the last popup, or the top game when no popup is open.
 */
package com.obmebex.gdx.game;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.FloatArray;
import com.obmebex.gdx.asset.GameAssetManager;
import com.obmebex.gdx.dialog.Dialog2;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.input.TouchInputHandler;
import com.obmebex.gdx.service.EventLogger;
import com.obmebex.gdx.service.ServiceLocator;
import com.obmebex.gdx.tween.CallbackFlagAccessor;
import com.obmebex.gdx.tween.CameraAccessor;
import com.obmebex.gdx.tween.EntityAccessor;
import com.obmebex.gdx.tween.FloatArrayAccessor;
import com.obmebex.gdx.tween.MutableFloat;
import com.obmebex.gdx.tween.MutableFloatAccessor;
import com.obmebex.gdx.tween.OneShotCallback;
import com.obmebex.gdx.tween.SpriteAccessor;
import com.obmebex.gdx.tween.Vector2Accessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Application listener that keeps a stack of games and a list of popup games shown on top of it.
 */
public class GameLauncher extends Game {

    static final String TAG = "GameLauncher";

    public static final int MODE_ACTIVE = 0;
    public static final int MODE_PAUSED = 1;
    public static final float TRANSITION_DURATION = 0.5f;

    /**
     * Returns the launcher if it is the current application listener, otherwise <code>null</code>.
     */
    public static GameLauncher getInstance() {
        return Gdx.app != null && Gdx.app.getApplicationListener() != null
                && Gdx.app.getApplicationListener() instanceof GameLauncher
                ? (GameLauncher) Gdx.app.getApplicationListener() : null;
    }

    private GameAssetManager storage;

    /**
     * Only the top entry is rendered and receives lifecycle calls; pushGame disposes the old top
     * but leaves it on the stack so goBack can start it again.
     */
    private Stack<ModularGame> gameStack = new Stack<ModularGame>();

    // popups that appear on top of the game stack
    private List<ModularGame> popupGames = new ArrayList<ModularGame>();
    /**
     * Games whose assets were registered by prepareGameAsync but that have not yet been started;
     * pushGame and goBack remove a game once it starts.
     */
    private List<ModularGame> asyncPreparedGames = new ArrayList<ModularGame>();

    /**
     * pushGame looks up an EventLogger here and skips logging when the lookup returns null.
     */
    private ServiceLocator controller;

    public ServiceLocator getController() {
        return controller;
    }

    public GameLauncher(ServiceLocator controller) {
        this.controller = controller;
    }

    /**
     * Returns the asset storage manager of this launcher, creating it on first use.
     */
    public GameAssetManager getStorage() {

        // The manager is created lazily with local file storage; dispose sets it back to null, so
        // a later call builds a new one.
        if (storage == null) {
            storage = new GameAssetManager(Files.FileType.Local);
        }

        return storage;
    }

    @Override
    public void render() {

        synchronized (this) {
            if (!gameStack.isEmpty()) {
                // The top game is drawn first and popups after it in list order, so a popup added
                // later is drawn above earlier ones.
                gameStack.peek().render();
            }

            for (int i = 0; i < popupGames.size(); ++i) {
                popupGames.get(i).render();
            }

            // advance asset loading of at most one prepared game per frame
            for (ModularGame game : asyncPreparedGames) {
                // The break means only the first prepared game with queued assets advances each
                // frame; with two such games, the second waits until the first's queue is empty.
                if (game.getAssetLoader() != null && game.getAssetLoader().getQueuedCount() > 0) {
                    game.getAssetLoader().updateLoading();
                    break;
                }
            }

        }
    }

    @Override
    public void create() {

        // The accessors must be registered before any tween targets these types, which is why this
        // happens in create.
        Tween.registerAccessor(Entity.class, new EntityAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Vector2.class, new Vector2Accessor());
        Tween.registerAccessor(OrthographicCamera.class, new CameraAccessor());
        Tween.registerAccessor(MutableFloat.class, new MutableFloatAccessor());
        Tween.registerAccessor(FloatArray.class, new FloatArrayAccessor());
        Tween.registerAccessor(OneShotCallback.class, new CallbackFlagAccessor());

        // set the initial input processor
        Gdx.input.setInputProcessor(TouchInputHandler.getInstance());
    }

    @Override
    public void dispose() {

        // disposes all games in the stack
        for (ModularGame game : gameStack) {
            game.dispose();
        }
        gameStack.clear();

        for (ModularGame popup : popupGames) {
            popup.dispose();
        }
        popupGames.clear();

        if (storage != null) {
            storage.dispose();
            storage = null;
        }

        super.dispose();
        System.gc();
    }

    /**
     * Disposes current game stack without disposing the storage.
     */
    public void disposeAllGames() {
        // Only the stack is cleared; popups, prepared games and storage are left as they are.
        for (int i = 0, size = gameStack.size(); i < size; i++) {
            ModularGame game = gameStack.get(i);
            game.dispose();
        }
        gameStack.clear();
        System.gc();
    }

    /**
     * Pauses the top game and all popups.
     */
    @Override
    public void pause() {
        super.pause();
        if (!gameStack.isEmpty()) {
            gameStack.peek().pause();
        }
        for (ModularGame game : popupGames) {
            game.pause();
        }
    }

    /**
     * Resumes the top game and all popups.
     */
    @Override
    public void resume() {
        super.resume();
        if (!gameStack.isEmpty()) {
            gameStack.peek().resume();
        }
        for (ModularGame game : popupGames) {
            game.resume();
        }
    }

    public void activateAll() {
        if (!gameStack.isEmpty()) {
            gameStack.peek().suspend();
        }
        for (ModularGame game : popupGames) {
            game.suspend();
        }
    }

    public void deactivateAll() {
        if (!gameStack.isEmpty()) {
            gameStack.peek().unsuspend();
        }
        for (ModularGame game : popupGames) {
            game.unsuspend();
        }
    }

    @Override
    public void resize(int width, int height) {

        super.resize(width, height);

        if (!gameStack.isEmpty()) {
            gameStack.peek().resize(width, height);
        }

        for (ModularGame game : popupGames) {
            game.resize(width, height);
        }
    }

    /**
     * Push a new game onto the game stack.
     */
    public void pushGame(final ModularGame game) {
        // Nothing changes during the call itself; the whole switch runs later on the render
        // thread.
        Gdx.app.postRunnable(new Runnable() {

            @Override
            public void run() {
                // Registering assets first lets render start loading them while the current world
                // plays its transition out.
                prepareGameAsync(game);
                EventLogger analytics = controller.get(EventLogger.class);
                if (analytics != null) {
                    analytics.logEvent(game.getGameName());
                }

                Runnable startGameTask = new Runnable() {
                    @Override
                    public void run() {
                        // The swap is posted again, so it runs on a later frame rather than inside
                        // the transition callback.
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                if (!gameStack.isEmpty()) {
                                    gameStack.peek().dispose();
                                    System.gc();
                                }
                                gameStack.push(game);
                                // clearPopups disposes any open popups and points input at the
                                // newly pushed game.
                                clearPopups();
                                startGame(gameStack.peek());
                                if (popupGames.size() == 0) {
                                    TouchInputHandler.getInstance().setGameWorld(game.getWorld());
                                }
                                asyncPreparedGames.remove(game);
                            }
                        });
                    }
                };

                if (!gameStack.isEmpty()) {
                    gameStack.peek().getWorld().transitionOut(startGameTask);
                } else {
                    // With no current game there is nothing to transition out, so the task runs at
                    // once, though the swap is still posted.
                    startGameTask.run();
                }
            }
        });
    }

    /**
     * Pushes a popup game onto the popup game stack. This will not pause the
     * current game.
     */
    public void pushPopup(final ModularGame game) {
        // The top game keeps rendering underneath; the popup becomes the input target and is drawn
        // last because it is appended.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                startGame(game);
                TouchInputHandler.getInstance().setGameWorld(game.getWorld());
                ((GameScreen) game.getScreen()).setPopupMode(true);
                popupGames.add(game);
            }
        });
    }

    /**
     * Pop a popup game from the popup game stack.
     */
    public void popPopup(ModularGame game) {
        // Unlike pushPopup this runs immediately on the caller's thread; input falls back to the
        // previous popup, or to the top game when none is left.
        popupGames.remove(game);
        if (popupGames.size() > 0) {
            TouchInputHandler.getInstance().setGameWorld(popupGames.get(popupGames.size() - 1).getWorld());
        } else if (!gameStack.isEmpty()) {
            TouchInputHandler.getInstance().setGameWorld(gameStack.peek().getWorld());
        }
        game.dispose();
    }

    public void clearPopups() {
        for (ModularGame game : popupGames) {
            game.dispose();
        }
        popupGames.clear();
        if (!gameStack.isEmpty() && gameStack.peek() != null && gameStack.peek().getWorld() != null) {
            TouchInputHandler.getInstance().setGameWorld(gameStack.peek().getWorld());
        }
    }

    public List<ModularGame> getPopups() {
        return popupGames;
    }

    /**
     * Loads the assets of the given game.
     */
    public void loadGame(ModularGame game) {
        // Reloads the game synchronously, unlike prepareGameAsync, which only registers assets for
        // loading in later frames.
        game.reload();
    }

    public void prepareGameAsync(ModularGame game) {
        Gdx.app.log(TAG, "async prepare game");

        long start = System.currentTimeMillis();
        game.registerAssets();
        long duration = System.currentTimeMillis() - start;
        Gdx.app.log(TAG, "async prepare, game:" + game.getGameName() + ", duration:" + duration);
        // Loading of the registered assets is advanced later, one game per frame, by render.
        asyncPreparedGames.add(game);
    }

    /**
     * Gets the total number of games in the game stack.
     *
     * @return Game count.
     */
    public int getGameCount() {
        return gameStack.size();
    }

    /**
     * Gets the top game from the game stack.
     *
     * @return Game, or <code>null</code> if no games in stack
     */
    public ModularGame getTopGame() {
        return !gameStack.empty() ? gameStack.peek() : null;
    }

    /**
     * Counts the games below the top game whose flags do not have bit 1 set. The current game is not included.
     */
    public int getBackGameCount() {
        // Example: for the stack [A with flags 0, B with flags 1, C on top], the loop checks B,
        // which is skipped, then A, which is counted, so the result is 1.
        int backCount = 0;

        for (int i = gameStack.size() - 2; i >= 0; --i) {
            // A game with the lowest flag bit set is skipped by back navigation.
            if ((gameStack.get(i).getFlags() & 1) != 1) {
                ++backCount;
            }
        }

        return backCount;
    }

    public ModularGame findBackGame() {
        // Searches downward from just below the top, so the nearest eligible game wins; with one
        // game or fewer the loop never runs and null is returned.
        for (int i = gameStack.size() - 2; i >= 0; --i) {
            if ((gameStack.get(i).getFlags() & 1) != 1) {
                return gameStack.get(i);
            }
        }
        return null;
    }

    /**
     * Pops the top game stack.
     */
    public void goBack() {

        // An open popup is closed before any game on the stack is affected.
        if (popupGames.size() > 0) {
            // if there is a popup on top of the stack, close it
            ModularGame topPopup = popupGames.get(popupGames.size() - 1);

            // non-cancelable dialogs stay open
            if (topPopup instanceof Dialog2 && !((Dialog2) topPopup).isCancelable()) {
                return;
            }
            popPopup(popupGames.get(popupGames.size() - 1));
            return;
        }

        // A value of 0 means there is nothing to go back to, so the app exits once the transition
        // ends.
        int backState = getBackGameCount();

        if (!gameStack.isEmpty()) {
            if (backState > 0) {
                final ModularGame backGame = findBackGame();
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        prepareGameAsync(backGame);
                    }
                });

                gameStack.peek().getWorld().transitionOut(new Runnable() {
                    @Override
                    public void run() {
                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // Example: for [A, B with flag bit set, C], C is disposed and
                                // popped, then B is popped because it is not backGame, and the
                                // loop stops at A. Games popped in the loop are not disposed here.
                                gameStack.peek().dispose();
                                System.gc();
                                clearPopups();
                                gameStack.pop();
                                while (gameStack.peek() != backGame) {
                                    gameStack.pop();
                                }
                                startGame(backGame);
                                TouchInputHandler.getInstance().setGameWorld(backGame.getWorld());
                                asyncPreparedGames.remove(backGame);
                            }
                        });
                    }
                });

            } else {
                gameStack.peek().getWorld().transitionOut(new Runnable() {
                    @Override
                    public void run() {
                        Gdx.app.exit();
                    }
                });
            }
        } else {
            // With an empty stack there is no world to transition, so the app exits immediately.
            Gdx.app.exit();
        }
    }

    /**
     * Reloads assets only if the game has not been created yet, attaches a new screen, plays the
     * appear animation, and then calls onAppearFinished once the transition in completes.
     */
    private void startGame(final ModularGame game) {

        final long timeStart = System.currentTimeMillis();

        if (!game.isCreated()) {
            Gdx.app.log(TAG, "load game:" + game.getGameName());

            game.reload(); // Load assets explicitly.

            long timeLoad = System.currentTimeMillis() - timeStart;
            Gdx.app.log(TAG, "game loading time: " + timeLoad / 1000.0f + ", timestamp:"
                    + (System.currentTimeMillis() - timeStart) / 1000.0f);
        }

        // Each start builds a new screen for the game's world, including when goBack returns to a
        // game that was shown earlier.
        game.setScreen(new GameScreen(game.getWorld()));
        Gdx.app.log(TAG, "start game:" + game.getGameName() + ", timestamp:" + (System.currentTimeMillis() - timeStart)
                / 1000.0f);

        game.getWorld().showAppearAnimation();

        Gdx.app.log(TAG, "show appear animation, timestamp:" + (System.currentTimeMillis() - timeStart) / 1000.0f);

        game.getWorld().transitionIn(new Runnable() {
            @Override
            public void run() {
                Gdx.app.log(TAG,
                        "finish appear animation, timestamp:" + (System.currentTimeMillis() - timeStart) / 1000.0f);
                game.getWorld().onAppearFinished();
            }
        });
    }

    /**
     * Example: name "foo.bar" with package "p" becomes "FooBar", which loads
     * "p.foo.bar.FooBarGame" and calls its static getInstance. Any reflection failure is logged
     * and the method returns null. An empty segment, as in "a..b", makes substring throw, and that
     * exception is not caught.
     */
    public static ModularGame createGame(String name, String gameSourcePackage) {
        // convert the dotted name to a class name with each part capitalized
        String underScoreName = "";
        String[] sepString = name.split("\\.");
        for (int i = 0; i < sepString.length; i++) {
            underScoreName = underScoreName + sepString[i].substring(0, 1).toUpperCase() + sepString[i].substring(1);
        }

        ModularGame game = null;
        try {
            Class<?> launchGameClass = Class.forName(gameSourcePackage + "." + name + "." + underScoreName + "Game");
            Method method = launchGameClass.getMethod("getInstance", new Class<?>[] {});
            // The empty array is passed as the varargs array, so the no-argument getInstance
            // receives zero arguments, and the null target fits a static method.
            game = (ModularGame) method.invoke(null, (Object[]) new Class<?>[] {});
        }
        catch (NoSuchMethodException | SecurityException | ClassNotFoundException | IllegalAccessException
                | IllegalArgumentException | InvocationTargetException e) {
            Gdx.app.log(TAG, "game doesn't exist, type:" + name);
        }
        return game;
    }
}
