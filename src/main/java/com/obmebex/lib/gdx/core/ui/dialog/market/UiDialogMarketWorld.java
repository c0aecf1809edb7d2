/*
 * Builds and animates the market dialog. onCreate preloads the click sound and wraps the "frame"
 * entity in a group. It then adds the cancel button and one icon and caption for each known app
 * except the calling one. start drops the frame in with a bounce; when it lands, alpha fades
 * toward DIM_ALPHA and the cancel button is tweened. Tapping an icon writes that app's Android
 * package or Apple id into the KeyValueStore service.
 */
package com.obmebex.lib.gdx.core.ui.dialog.market;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.obmebex.gdx.dialog.DialogAsset;
import com.obmebex.gdx.dialog.DialogWorld;
import com.obmebex.gdx.entity.Entity;
import com.obmebex.gdx.entity.GroupEntity;
import com.obmebex.gdx.entity.SpriteEntity;
import com.obmebex.gdx.input.ClickListener;
import com.obmebex.gdx.service.KeyValueStore;
import com.obmebex.gdx.service.Services;
import com.obmebex.gdx.text.Font;
import com.obmebex.gdx.tween.MutableFloat;
import com.obmebex.gdx.tween.action.DropBounceAction;
import com.obmebex.gdx.tween.action.TweenAction;
import com.obmebex.gdx.widget.Button2;
import com.obmebex.lib.gdx.core.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 对话框-市场推荐
 */
public class UiDialogMarketWorld extends DialogWorld {

	static final String TAG = UiDialogMarketWorld.class.getSimpleName();

	/** 背景蒙板最大不透明度 */
	public static final float DIM_ALPHA = 0.60f;
	public static final float FULL_ALPHA = 1.0f;
	
	public GroupEntity frame;
	public Button2 cancelButton;
	/**
	 * Opacity value, reset to 0 in each start and tweened to DIM_ALPHA after the slide-in ends.
	 */
	public MutableFloat alpha;
	public Font font;
	/**
	 * Filled in the order the app buttons are created, so position k matches icon and text slot k.
	 */
	public List<SpriteEntity> icons = new ArrayList<SpriteEntity>();
	public List<SpriteEntity> texts = new ArrayList<SpriteEntity>();
	
	/**
	 * The three maps share the keys english, math and zhstory. createAppIcons walks only
	 * androidPackages' keys on every platform, so an app needs an entry there to get an icon.
	 * HashMap order is unspecified, so that order decides which app lands in which slot.
	 */
	private static HashMap<String,String> androidPackages = new HashMap<String, String>();
	private static HashMap<String,String> iosPackages = new HashMap<String, String>();
    private static HashMap<String,String> appleIds = new HashMap<String, String>();
    
    /**
     * 初始化安卓/苹果游戏对应的包名
     */
    static {
        // 初始化安卓包名 
        androidPackages.put("english", "com.obmebex.lms.english.android");
        androidPackages.put("math", "com.obmebex.lms.math.android" );
        androidPackages.put("zhstory", "com.obmebex.lms.zhstory.android");
	    
	    // 初始化iOS包名
        iosPackages.put("english", "com.obmebex.lms.english.ios");
        iosPackages.put("math", "com.obmebex.lms.math.ios" );
        iosPackages.put("zhstory", "com.obmebex.lms.zhstory.ios");
	    // 初始化appleID
        appleIds.put("english", "APPLE_ID_ENGLISH");
        appleIds.put("math", "APPLE_ID_MATH" );
        appleIds.put("zhstory", "APPLE_ID_ZHSTORY");
    }

	/**
	 * Field initializers run after the superclass constructor returns, so the inherited dialog
	 * must already be set by then for this cast to see it.
	 */
	public UiDialogMarketGame game = (UiDialogMarketGame) dialog;

	public UiDialogMarketWorld(DialogAsset asset) {
		super(asset, AppConfig.designWidth, AppConfig.designHeight);

	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Preloaded so the cancel listener's playSound finds it ready.
		preloadSound("click_1");

		// Must come first: createCancelButton and createAppIcons add their entities to this group.
		frame = new GroupEntity(findEntity("frame"));

		createCancelButton();
		createAppIcons();

	    frame.setVisibility(1);
	}
	
	@Override
	public void start() {
		enableInput();

		// A fresh value on every start, so the fade restarts from 0.
		alpha = new MutableFloat(0);

		frame.setVisibility(0);
		// Example: a frame 400 high at y 200 gives fromY -400 and a drop distance of 600.
		float fromY = -1 * frame.getHeight();
		float toY = frame.getY();
		frame.setY(fromY);
		TweenAction slideAnimation = new DropBounceAction(toY - fromY, 30, 0.15f)
				.setDuration(0.75f);
		BaseTween<?> tween = frame.playAnimation(slideAnimation);
		tween.setCallback(new TweenCallback() {
			@Override
			public void onEvent(int arg0, BaseTween<?> arg1) {
				// Runs only once the drop tween's callback fires: a one-second fade of alpha, plus
				// a parallel 0.2 s tween on the cancel button.
				Tween.to(alpha, 1, 1.0f).target(DIM_ALPHA).start(
						getTweenManager());

				Timeline tween = Timeline.createParallel();
				tween.push(Tween.to(cancelButton, 7, 0.2f)
						.target(1));
				tween.start(getTweenManager());
			}
			});
	}
	
	/**
	 * 创建关闭按钮
	 */
	private void createCancelButton() {
		
		// The cast requires the "cancel" entry to stay a BUTTON.
		cancelButton = (Button2) findEntity("cancel");
		frame.addMember(cancelButton);
		cancelButton.scale(0.8f, 0.2f);
		cancelButton.setClickListener(new ClickListener() {
			@Override
			public void onClick(Entity e) {
				playSound("click_1");
				
				// The dialog is hidden before the listener runs, so the listener sees it already
				// closed.
				game.hide();

                if (game.getCallback() != null) {
                    game.getCallback().onCancel();
                }
			}
		});
	}
	
	/**
	 * 创建应用图标及文字
	 */
	private void createAppIcons() {
        // Taken from the first dialog argument. With no arguments it stays null, skipIndex stays
        // null and no app is skipped.
        String packageName = null;

        // 获取调用的包名
        if (game.getArguments() != null && game.getArguments().length > 0) {
            packageName = game.getArguments()[0];
        }

        // 获取调用方appId
        String skipIndex = null;

        // 安卓平台
        if (Gdx.app.getType() == ApplicationType.Android) {
            // 查找包名对应的游戏skipIndex
            for (String index : androidPackages.keySet()) {
            	// Reverse lookup from the caller's package to the app key. A null or unknown
            	// package matches nothing.
            	if (androidPackages.get(index).equals(packageName)) {
            	    skipIndex = index;
            	    break;
            	}
            }
        	// 桌面平台
        } else if (Gdx.app.getType() == ApplicationType.Desktop) {
        	// On desktop the argument is used directly as the app key.
        	skipIndex = packageName;
        } else if (Gdx.app.getType() == ApplicationType.iOS) {
        	// 查找包名对应的游戏skipIndex
            for (String index : iosPackages.keySet()) {
                // Same reverse lookup, against the iOS package names.
                if (iosPackages.get(index).equals(packageName)) {
                	skipIndex = index;
                	break;
                }
            }
        }

        // 创建全部跳转按钮及文字
        int idx = 0;
        // 循环增加所有按钮
        for (final String appId : androidPackages.keySet()) {
        	// 忽略当前游戏
        	if (appId.equals(skipIndex)) {
        		// Skipped apps do not advance idx, so the remaining apps fill slots from 0 with no
        		// gap. Example: caller "math" gives two icons in slots 0 and 1.
        		continue;
        	}
        	
			// The texture is looked up by "icon_" plus the app key in the static.txt atlas under
			// the asset base path.
			Button2 icon = new Button2(asset.getTextureRegion(asset.getBasePath() + "/static.txt", "icon_" + appId));
			addEntity(icon);
			
			// The caption is built as a Button2 but gets no listener.
			SpriteEntity text = new Button2(asset.getTextureRegion(asset.getBasePath() + "/static.txt", "text_" + appId));
			addEntity(text);
            
            icon.setCenter(findEntity("icon", idx).getCenter());
            text.setCenter(findEntity("text", idx).getCenter());
            
            icon.scale(0.8f, 0.2f);
            icon.setClickListener(new ClickListener() {
		        @Override
		        public void onClick(Entity e) {
		            // Without the KeyValueStore service the tap does nothing, and on desktop
		            // nothing is stored either.
		            if (Services.get(KeyValueStore.class) != null) {
		            	if (Gdx.app.getType() == ApplicationType.Android) {
		            	    String skipPackage = androidPackages.get(appId);
		        			Services.get(KeyValueStore.class).setName(skipPackage);
		        		} else if (Gdx.app.getType() == ApplicationType.iOS) {
		        		    String skipAppleId = appleIds.get(appId);
		        			Services.get(KeyValueStore.class).setName(skipAppleId);
		        		}
		            }
		        }
            });
            
            icons.add(icon);
	        texts.add(text);
	        // Added to the frame group so the icons and captions move with the slide-in.
	        frame.addMembers(icon, text);
            
            idx ++;
        }
	    
	    
	}

}
