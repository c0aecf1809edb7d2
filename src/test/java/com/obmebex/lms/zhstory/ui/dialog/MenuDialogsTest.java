/*
 * Robolectric tests that open menu dialogs through MenuHost and check GameLauncher's popup list.
 * Each test checks the list after opening, where it must hold exactly the one dialog, and after
 * that dialog's button is tapped, where it must be empty. The pause test also checks that leaving
 * through the home button makes UiStoryGame the top game again.
 */
package com.obmebex.lms.zhstory.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.lms.zhstory.ui.MenuHost;
import com.obmebex.lms.zhstory.ui.dialog.pause.UiDialogPauseGame;
import com.obmebex.lms.zhstory.ui.dialog.wordboard.UiDialogWordboardGame;
import com.obmebex.lms.zhstory.ui.story.UiStoryGame;
import com.obmebex.lms.zhstory.ui.story.UiStoryWorld;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuDialogsTest {

    @Test
    public void wordsButtonOpensTheWordBoardAndItsCancelClosesIt() throws Exception {
        UiStoryWorld menu = MenuHost.startMenu().getWorld2();
        MenuHost.tap(menu.wordsButton);
        UiDialogWordboardGame board = UiDialogWordboardGame.getInstance();
        // Comparing with a one-element list proves the word board is the only popup, not one of
        // several.
        assertEquals(Arrays.asList(board), GameLauncher.getInstance().getPopups());

        MenuHost.tap(board.getWorld2().cancelButton);
        assertTrue(GameLauncher.getInstance().getPopups().isEmpty());
    }

    @Test
    public void pauseDialogsHomeButtonGoesBackToTheStoryMenu() throws Exception {
        MenuHost.startMenu();
        UiDialogPauseGame pause = UiDialogPauseGame.getInstance();
        pause.show();
        // Sixty frames run between show() and the check, so the popup list is read only after the
        // dialog has had frames to open.
        MenuHost.gl.frames(60);
        assertEquals(Arrays.asList(pause), GameLauncher.getInstance().getPopups());

        MenuHost.tap(pause.getWorld2().homeButton);
        assertTrue(GameLauncher.getInstance().getPopups().isEmpty());
        assertEquals(UiStoryGame.getInstance(), GameLauncher.getInstance().getTopGame());
    }
}
