/*
 * Shows the parental gate with a callback that records its calls. A wrong first digit must clear
 * the entry, call nothing and keep the gate open. Once frames have run, the right answer must call
 * only onPass and leave no popup.
 */
package com.obmebex.lib.gdx.core.ui.dialog.parental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obmebex.gdx.game.GameLauncher;
import com.obmebex.lms.zhstory.ui.MenuHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParentalGateTest {

    @Test
    public void wrongAnswerIsRefusedAndTheRightOneLetsThrough() throws Exception {
        MenuHost.startMenu();
        final List<String> calls = new ArrayList<String>();
        UiDialogParentalGame gate = UiDialogParentalGame.getInstance();
        gate.setCallback(new UiDialogParentalGame.ParentalListener() {
            public void onPass() { calls.add("pass"); }
            public void onCancel() { calls.add("cancel"); }
        });
        gate.show();

        // An empty entry is used only to get the gate's world and its answer.
        UiDialogParentalWorld world = MenuHost.answerParentalGate("");
        String answer = world.answer;
        // The wrong digit is the first answer digit plus one, mod 10: '7' gives "8" and '9' gives
        // "0", so it never equals the right digit.
        String wrong = String.valueOf((answer.charAt(0) - '0' + 1) % 10);
        MenuHost.answerParentalGate(wrong);
        assertEquals("", world.digitLabels[0].getText());
        assertTrue(calls.isEmpty());
        assertTrue(GameLauncher.getInstance().getPopups().contains(gate));

        MenuHost.gl.frames(60); // the frame's wobble at a wrong answer settles
        MenuHost.answerParentalGate(answer);
        assertEquals("[pass]", calls.toString());
        assertTrue(GameLauncher.getInstance().getPopups().isEmpty());
    }
}
