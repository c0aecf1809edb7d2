/*
 * Lazily created singleton that pairs PopupStartBoardWorld with PopupStartBoardAsset and reports
 * AssetInfo.TYPE as its name.
 */
package com.obmebex.lms.zhstory.popup.start.board;

import com.obmebex.lms.zhstory.framework.StoryGame;

/**
 * 开始黑板弹窗启动类
 */
public class PopupStartBoardGame extends StoryGame<PopupStartBoardWorld, PopupStartBoardAsset> {

   private static PopupStartBoardGame instance;

   public static PopupStartBoardGame getInstance() {
       if (instance == null) {
           instance = new PopupStartBoardGame();
       }
       return instance;
   }

   @Override
   public String getGameName() {
       // Links this game to its asset table's type.
       return AssetInfo.TYPE;
   }
}
