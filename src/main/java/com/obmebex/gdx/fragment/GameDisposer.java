/*
 * Collects sub-games for disposal together: add reloads any game not yet created before keeping
 * it, and dispose disposes each in add order, then empties the list.
 */
package com.obmebex.gdx.fragment;

import com.badlogic.gdx.utils.Disposable;
import com.obmebex.gdx.game.ModularGame;

import java.util.ArrayList;
import java.util.List;

public class GameDisposer implements Disposable {

    private List<ModularGame> games = new ArrayList<ModularGame>();

    public void add(ModularGame game) {
        if (!game.isCreated()) {
            game.reload();
        }
        games.add(game);
    }

    @Override
    public void dispose() {
        for (ModularGame o : games) {
            o.dispose();
        }
        games.clear();
    }
}
