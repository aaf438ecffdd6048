/*
 * Builds the main menu layer: the background, title, play, Caidan, settings, help and exit
 * sprites, plus hidden dialogs for the daily sign-in reward, the gift pack, the Caidan pack,
 * settings and exit confirmation. Every touch enters through wyTouchesBegan and is routed by
 * buttonClick. buttonClick reads the boolean fields isDialog, giftLucky_flag, signIn_change,
 * signIn_flag and Caidan_flag to decide whether a tap starts the game, opens a dialog or acts
 * inside one. Dialog buttons and delayed actions call back into this class through
 * method-signature strings given to TargetSelector, so those public methods must keep their names
 * and float parameters. Purchases go through the activity's purchase object, with a listener that
 * credits items in MyShared when billing finishes.
 */
package com.garberix.kxmmx;

import android.text.format.Time;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.umeng.analytics.game.UMGameAgent;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.JumpBy;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.ease.EaseElasticOut;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.transitions.CrossFadeTransition;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.PrefUtil;
import com.wiyun.engine.utils.TargetSelector;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

/**
 * The fields ws, fw, fh and g and the of_create_label_sprite and of_create_button helpers used
 * throughout are not declared here, so they come from PubLayer or its ancestors.
 */
public class GameMain extends PubLayer 
{
	Client fanLi = new Client();
	/**
	 * While true, the play, sign-in and Caidan branches of buttonClick are skipped. It is set when
	 * the exit button or the back key shows the gift dialog, and cleared when that dialog chain
	 * closes.
	 */
	boolean giftLucky_flag;																//-------------------------礼包标记
	boolean Caidan_flag;																//-------------------------彩蛋标记
	/**
	 * Set by the constructor when today's date is later than the stored last date. While true, a
	 * play tap opens the sign-in dialog instead of starting the game, and that tap clears it.
	 */
	boolean signIn_change;																//-------------------------比较日期后的标记
	/**
	 * True while the sign-in dialog is shown; only then does a tap inside rWin_signIn grant the
	 * reward.
	 */
	boolean signIn_flag;																//-------------------------签到对话框标记
    /**
     * While true, buttonClick handles only the music and sound buttons of the settings dialog, and
     * createSetting refuses to build a second dialog.
     */
    boolean isDialog;                                                                   //-------------------------菜单对话框标记
    private IAPListener mListener;                                                      //-------------------------计费
	
    /**----------------主结构分类------------**/
    Sprite sTitle;                                                                      //-------------------------主界面 Logo
    Sprite splay;                                                                       //-------------------------游戏开始
    Sprite sCaidan;                                                                     //-------------------------彩蛋图标
    Sprite sExit;                                                                       //-------------------------退出游戏
    Sprite sShare;                                                                      //-------------------------说明
    Sprite sSetting;                                                                    //-------------------------设置
    Sprite sHelp;                                                                       //-------------------------帮助
    Sprite sWin; 																	    //-------------------------对话框
    Sprite sWin_signIn; 																//-------------------------对话框签到赠送道具
    Sprite sWin_Caidan; 																//-------------------------对话框彩蛋
    Sprite sTranslucent;                                                                //-----------------------------背景色
    Sprite sTranslucent5;                                                               //-----------------------------背景色(彩蛋)
    Sprite sMusic;                                                                      //-------------------------音乐
    Sprite sVol;                                                                        //-------------------------音效
    Sprite sBuyGift_lucky;                                                              //-----------------------------礼包
    Sprite sExitGame_dialog;                                                            //--------------------------退出游戏对话框
    Sprite sSetting_dialog;                                                             //--------------------------设置对话框
    Sprite sGetMagic;                                                                   //--------------------------签到赠送道具的 内容
    Sprite sWin_Caidan_Price;                                                           //--------------------------彩蛋价格
    Sprite sWin_Caidan_jingcai;                                                         //--------------------------精彩不停
    Sprite sWin_Caidan_Body;                                                            //--------------------------对话框body
    
    /**----------------其它分支------------**/
    Animation animsStar;                                                                //-------------------------旋转的xing
    WYRect rExit;
    WYRect rMain;
    WYRect rHelp;
    WYRect rInfo;
    WYRect rSetting;
    WYRect rCaidan;                                                                     //-----------------------彩蛋
    /**
     * Bounds of the gift dialog. buttonClick also uses them to turn taps into settings-dialog
     * coordinates, which works because rSetting_dialog is built with the same centred 430 by 350
     * formula.
     */
    WYRect rWin;
    WYRect rWin_signIn;                                                                 //-----------------------签到
    WYRect rWin_Caidan;                                                                 //-----------------------彩蛋
    WYRect rTitle;
    WYRect rBg;
    WYRect rBg5;
    WYRect rPlay;                                                                       //-----------------------游戏开始
    /**
     * rVol and rMusic are relative to the settings dialog, not the screen. They are assigned only
     * when createSetting runs, and buttonClick reads them only after that has set isDialog.
     */
    WYRect rVol;
    WYRect rMusic;
    WYRect rAction;
    WYRect rBuyGift_lucky;
    WYRect rExitGame_dialog;
    WYRect rSetting_dialog;
    WYRect rCall_nubmer;
    CandyActivity act;
    MyShared mShared;
	/**
	 * Order matters here. The sign-in and Caidan dialogs need only the screen size, but
	 * ElementEffect animates splay, sCaidan and sTitle and reads rTitle, rPlay and rAction, so it
	 * must come after initRect and initView.
	 */
	public GameMain(GameManager pgm)
	{
		super(pgm);
		
		act = pgm.act;                                                                  //------------------------处理 Activity 跳转页面
		mShared = MyShared.getShared(Director.getInstance().getContext());              
		
		createGiftSignIn(0.0f,1);                                                       //--------------------------签到购买
		createGameCaidan();                                                             //--------------------------彩蛋购买
		initRect();
		initView();
		
		this.setTouchEnabled(true);
		this.setKeyEnabled(true);
		
		PubSoundPool.play(act, R.raw.home);                                             //---------------------------背景音乐重新播放	
		ElementEffect(0.0f);
		
		// This call reassigns sTranslucent. From here on, the shared overlay field points at the
		// overlay built by createGiftLucky rather than the one from createGiftSignIn.
		createGiftLucky();
		// The flags are reset after the dialogs are built; the date check below may then raise
		// signIn_change.
		giftLucky_flag  =  false;
		Caidan_flag =  false;                                                           //==============彩蛋标记
		signIn_change  =  false;
		signIn_flag     =  false;
		
		
		/******************************************
		 * 
		 *   ###################################
		 *   #   判断日期，新的一天进行1次赠送   #
		 *   ###################################
		 * 
		 *****************************************/
	
		
		if ( CandyActivity.inAppFirst_SignIn  ==  true )
		{
			// The static inAppFirst_SignIn limits this check to the first GameMain built in the
			// process; it is cleared at the end of the block, so later menu instances skip it.
			int sign_y_now,sign_m_now,sign_d_now;                           //--------当前年月日
			 
	    	System.out.println(">>  getY_LastTime =  " + mShared.getYear_LastTime());
	    	System.out.println(">>  getM_LastTime =  " + mShared.getMonth_LastTime());
	    	System.out.println(">>  getD_LastTime =  " + mShared.getDate_LastTime());
			
	    	Time sign_Time = new Time();
	        sign_Time.setToNow();
	        
	        sign_y_now = sign_Time.year;
	        // Time.month counts from 0, so 1 is added to get a month from 1 to 12.
	        sign_m_now = sign_Time.month + 1;
	        sign_d_now = sign_Time.monthDay;
	        
	        System.out.println(">>  getY_Now =  " + sign_y_now);
	    	System.out.println(">>  getM_Now =  " + sign_m_now);
	    	System.out.println(">>  getD_Now =  " + sign_d_now);
	    	
		    // The stored last date is compared with today field by field. Same year and month with
		    // an earlier stored day, same year with an earlier month, or an earlier year all count
		    // as a new day. Example: stored month 5 day 10 and today month 5 day 12 in the same
		    // year takes the first branch. signIn_flag stays false in every branch because the
		    // dialog is not open yet.
		    if( mShared.getYear_LastTime() == sign_y_now && mShared.getMonth_LastTime() == sign_m_now && mShared.getDate_LastTime() < sign_d_now)  {  
		    	signIn_change = true;
		    	signIn_flag   = false;
		    }  else if (   mShared.getYear_LastTime() == sign_y_now   &&   mShared.getMonth_LastTime() <  sign_m_now)  {  
		    	signIn_change = true;
		    	signIn_flag   = false;
		    }  else if (  mShared.getYear_LastTime() <  sign_y_now )  {  
		    	signIn_change = true;
		    	signIn_flag   = false;
		    }  else  {  
		    	signIn_change = false;
		    	signIn_flag   = false;
		    }
	          
		    /**------------当前时间设置--------------**/
		    
	        mShared.setYear_Now(sign_y_now);
	        mShared.setMonth_Now(sign_m_now);
	        mShared.setDate_Now(sign_d_now);
	        
	    	System.out.println(">> 222  getY_LastTime =  " + mShared.getYear_LastTime());
	    	System.out.println(">> 222  getM_LastTime =  " + mShared.getMonth_LastTime());
	    	System.out.println(">> 222  getD_LastTime =  " + mShared.getDate_LastTime());
		    
		    CandyActivity.inAppFirst_SignIn =  false;
		}
	}
	
	/**
	 * The float parameter is not read. The method starts a particle effect, makes the play and
	 * Caidan sprites pulse, and slides the title and play sprites in with an elastic ease.
	 */
	public void ElementEffect( float pf )  
	{
		of_play_particle_starlight(2);
		
		// Fades opacity between 180 and 250 over one second, then the reversed action runs back.
		// RepeatForever loops the pair, so the sprite pulses with a two-second period.
		FiniteTimeAction fade_1 = FadeTo.make(1.0f, 180, 250).autoRelease();
		FiniteTimeAction fade_2 = fade_1.reverse().autoRelease();
		FiniteTimeAction[] arrx={ 
				fade_2
		};				
		FiniteTimeAction sequence_fade = Sequence.make((IntervalAction)fade_1, arrx).autoRelease();
		FiniteTimeAction repeatForever_fade = RepeatForever.make((IntervalAction)sequence_fade).autoRelease();	
		splay.runAction( repeatForever_fade );
		//-----------------------------------------------------------------
		FiniteTimeAction fade_5 = FadeTo.make(1.0f, 180, 250).autoRelease();
		FiniteTimeAction fade_6 = fade_5.reverse().autoRelease();
		FiniteTimeAction[] arrz = { 
				fade_6
		};				
		FiniteTimeAction sequence_fade_5 = Sequence.make((IntervalAction)fade_5, arrz).autoRelease();
		FiniteTimeAction repeatForever_fade_5 = RepeatForever.make((IntervalAction)sequence_fade_5).autoRelease();	
		sCaidan.runAction( repeatForever_fade_5 );
		//-----------------------------------------------------------------
		FiniteTimeAction move_1 = MoveTo.make(1f, rTitle.midX(), -rTitle.midY(), rTitle.midX(), rTitle.midY()).autoRelease();
		sTitle.runAction(EaseElasticOut.make((IntervalAction)move_1).autoRelease());
		//-------------------------------------------------------------------
		FiniteTimeAction move_2 = MoveTo.make(1f, rPlay.midX(), -rPlay.midY(), rPlay.midX(), rPlay.midY()).autoRelease();
		splay.runAction(EaseElasticOut.make((IntervalAction)move_2).autoRelease());
		//-----------------------------------------------------------------
		Action.Callback completion0 =  new Action.Callback()                                                      //-------------------标题动画结束的回调函数
				{
					public void onStart( int tag )
					{
					}
					public void onStop( int tag )
					{
						// Bobs the title up by 20*fw and back once every 1.5 seconds, forever,
						// starting only after the slide-in has stopped.
						FiniteTimeAction jump = JumpBy.make(1.5f , 0f, 0f, 20f * fw,1).autoRelease();
						FiniteTimeAction an_move = RepeatForever.make((IntervalAction)jump).autoRelease();
						sTitle.runAction( an_move );
						playAnimforRectStar(rAction.midX(), rAction.midY());
					}
					public void onUpdate( int tag, float delta)
					{
					}
		};
		// The callback hangs on the inner move_1 that the eased action wraps; its onStop is what
		// chains the bobbing after the slide.
		move_1.setCallback(completion0);
	}
		
	/**
	 * Branches are tested in order and only the first match runs. The dialog case must stay first,
	 * and the two rPlay cases differ only in signIn_change. The point arrives in GL coordinates
	 * from wyTouchesBegan.
	 */
	void buttonClick(WYPoint point) 																				//----------按钮触发区
	{
		if (isDialog)                                                                         //---------------菜单对话框触控区
		{
			// Example: with a screen of 800 by 480 and fw 1, rWin's minimum corner is (185, 65). A
			// tap at (420, 200) becomes (235, 135), which falls inside rVol (210 to 260, 90 to
			// 140).
			WYPoint toucDialog = WYPoint.make(point.x - rWin.minX(), point.y - rWin.minY());  //--------------------对话框内坐标
			if (rVol.containsPoint(toucDialog))                                                 //--------------------------声音控制
			{
				buttonDownImitate(sVol);														//--------------------------重压					
				// Flips the stored sound preference (default true), copies it into
				// PubSoundPool._sound and swaps the icon to match.
				boolean soundFlag = !PrefUtil.getBoolPref("sound", true);
				PrefUtil.setBoolPref("sound", soundFlag);
				PubSoundPool._sound = soundFlag;

				if (PubSoundPool._sound)
				{
					sVol.setTexture(PubTexture2D.make(PubTextureManager.button_vol));
				}
				else
				{
					sVol.setTexture(PubTexture2D.make(PubTextureManager.button_vol_close));
				}
			} else if (rMusic.containsPoint(toucDialog))                                        //--------------------------音乐控制
			{
				buttonDownImitate(sMusic);														//--------------------------重压					
				// The music preference is written and then read back, so PubSoundPool._music
				// always equals what was stored. Turning music on restarts the home track.
				if (PrefUtil.getBoolPref("music", true))
				{
					PrefUtil.setBoolPref("music", false);
					PubSoundPool._music = PrefUtil.getBoolPref("music", true);
				}
				else
				{
					PrefUtil.setBoolPref("music", true);
					PubSoundPool._music = PrefUtil.getBoolPref("music", true);
				}

				if (PubSoundPool._music)
				{
					sMusic.setTexture(PubTexture2D.make(PubTextureManager.button_music));
					PubSoundPool.play(act, R.raw.home);
				} else
				{
					sMusic.setTexture(PubTexture2D.make(PubTextureManager.button_music_close));
					PubSoundPool.stop();
				}
			}
		}
		else if ( rPlay.containsPoint(point)  &&  giftLucky_flag   ==  false    &&  signIn_change  == false && signIn_flag  == false && Caidan_flag == false  )
		{
			// Reached only when no dialog or flag is raised. The press animation plays, and
			// toLayer(0, 1) runs 0.15 s later through the engine scheduler.
			buttonDownImitate(splay);														//----------重压					
			PubSoundPool.playAction(PubSoundPool.sound_button_click);
			Object[] mArgs = { 0f, 1 };
			// TargetSelector finds the method by this signature string. Renaming toLayer or
			// changing its parameters breaks the call without a compile error.
			scheduleOnce(new TargetSelector(this, "toLayer(float, int)", mArgs), 0.15f);
		}
		else if( rSetting.containsPoint(point) )
		{
			buttonDownImitate(sSetting);													//--------------------------重压					
			PubSoundPool.playAction(PubSoundPool.sound_button_click);
			Object[] mArgs = { 0f  };
			// This branch checks no flag, so the settings dialog can open over other dialogs; it
			// is built 0.15 s after the press.
			scheduleOnce(new TargetSelector(this, "createSetting(float)", mArgs), 0.15f);
		}
		else if( rHelp.containsPoint(point) )
		{
			buttonDownImitate(sHelp);														//----------重压					
			PubSoundPool.playAction(PubSoundPool.sound_button_click);
			Object[] mArgs = { 0f };
			scheduleOnce(new TargetSelector(this, "toHelp(float)", mArgs), 0.15f);
		}
		else if( rExit.containsPoint(point) )
		{
			System.out.println(">> rEixt----------");
			buttonDownImitate(sExit);														//----------重压					
			PubSoundPool.playAction(PubSoundPool.sound_button_click);
			// Exit does not quit directly. It shows the gift dialog and raises giftLucky_flag,
			// which blocks play, sign-in and Caidan taps until the dialog chain clears it.
			giftLucky_flag  =  true;
			sWin.setVisible(true); 	
			sTranslucent.setVisible(true);
		}
		else if( rInfo.containsPoint(point) )
		{
			buttonDownImitate(sShare);														//----------重压					
			PubSoundPool.playAction(PubSoundPool.sound_button_click);
			Object[] mArgs = { 0f };
			scheduleOnce(new TargetSelector(this, "toShare(float)", mArgs), 0.15f);
		}
		else if ( rPlay.containsPoint(point)  &&  giftLucky_flag   ==  false  && signIn_change  == true && signIn_flag == false && Caidan_flag == false  )
		{
			//-----------------------触控
			buttonDownImitate(splay);														//----------重压					
			PubSoundPool.playAction(PubSoundPool.sound_button_click);
			// The first play tap after a new day opens the sign-in dialog. signIn_change is
			// dropped, so the next play tap after claiming starts the game.
			sWin_signIn.setVisible(true); 	
			sTranslucent.setVisible(true);
			signIn_change = false;
			signIn_flag  =  true;
		}
		
		else if ( rWin_signIn.containsPoint(point)   && giftLucky_flag   ==  false   &&   signIn_flag   ==   true  && Caidan_flag == false)
		{
			buttonDownImitate(sWin_signIn);														//----------重压					
			PubSoundPool.playAction(PubSoundPool.sound_button_click);
			// SignIn_Type 1, 2 and 3 credit the Magic, Life and Wind totals; any other value
			// credits the Double total. The same value chose the dialog image in createGiftSignIn.
			if ( CandyActivity.SignIn_Type == 1)
			{
		 	    mShared.setMagicTotal(1);
			}else if ( CandyActivity.SignIn_Type == 2)
			{
				mShared.setLifeTotal(1);
			}else if ( CandyActivity.SignIn_Type == 3)
			{
				mShared.setWindTotal(1);
			}else
			{
				mShared.setDoubleTotal(1);
			}

			sWin_signIn.setVisible(false); 	
			sTranslucent.setVisible(false);
			signIn_change = false;
			signIn_flag  =  false;	
			
		}
		
		else if ( rCaidan.containsPoint(point)  &&  giftLucky_flag   ==  false  && signIn_flag  == false  && Caidan_flag == false  )
		{
			// A tap on the Caidan icon opens its dialog and a second tap closes it; buyCaidan_Exit
			// also closes it.
			buttonDownImitate(sCaidan);														//----------重压					
			PubSoundPool.playAction(PubSoundPool.sound_button_click);
			sWin_Caidan.setVisible(true); 	
			sTranslucent5.setVisible(true);
			Caidan_flag = true;
		}
		else if ( rCaidan.containsPoint(point)  &&  giftLucky_flag   ==  false  && signIn_flag  == false  && Caidan_flag == true  )
		{
			buttonDownImitate(sCaidan);														//----------重压					
			PubSoundPool.playAction(PubSoundPool.sound_button_click);
			sWin_Caidan.setVisible(false); 	
			sTranslucent5.setVisible(false);
			Caidan_flag = false;
		}
	}

/**************************************
*        # 按钮重压 #
**************************************/
	public void buttonDownImitate(Sprite sTouch)
	{
		// Scales up by 1.2 over 0.1 s, then the reverse brings the sprite back to its original
		// size after 0.2 s in all. Callers delay their real action by 0.15 s.
		IntervalAction tScale_1 =  ScaleBy.make(0.1f, 1.2f).autoRelease();
		IntervalAction tScale_2 =  tScale_1.reverse().autoRelease();
		FiniteTimeAction tSeq_Toch = Sequence.make(tScale_1, tScale_2).autoRelease();
		sTouch.runAction((IntervalAction)tSeq_Toch);
	}
	
/**************************************
 * 
 *       补充游戏菜单 : #
 * 
 **************************************/
	public void createSetting( float pf )
	{
		// Setting isDialog both blocks a duplicate build on a repeated tap and reroutes touches in
		// buttonClick to this dialog.
		if (isDialog == false)
		{
			isDialog = true;
			/**----------------创建区域划分------------**/
			rSetting_dialog = WYRect.make(0.5f * (ws.width - 430.0f * fw), 0.5f * (ws.height - 350.0f * fw), 430.0f * fw, 350.0f * fw);                      //-------------对话框
			WYRect rect_title = WYRect.make(30.0f * fw, rSetting_dialog.size.height - 110 * fw, 348 * fw, 45.0f * fw);                         //-------------菜单标题
			// The child rects are in dialog-local coordinates: rMusic sits 80*fw above rVol at the
			// same x.
			rMusic = WYRect.make(210.0f * fw, 170.0f * fw, 50.0f * fw, 50.0f * fw);                                                             //-------------音乐按钮位置
			rVol = WYRect.make(210.0f * fw, 90.0f * fw, 50.0f * fw, 50.0f * fw);                                                                //-------------声音按钮位置
			WYRect rect_music = WYRect.make(70.0f * fw, rMusic.midY() - 25.0f * fw / 2, 100.0f * fw , 25.0f * fw);                              //-------------音乐字样位置
			WYRect rect_sound = WYRect.make(70.0f * fw, rVol.midY() - 25.0f * fw / 2, 100.0f * fw , 25.0f * fw);                               //-------------声音字样位置
			// The close button starts 40*fw from the right and 20*fw from the top of a 50*fw
			// square, so it overhangs the dialog corner by 10*fw sideways and 30*fw upward.
			WYRect rect_close = WYRect.make(rSetting_dialog.size.width - 50.0f * fw + 10.0f * fw , rSetting_dialog.size.height - 50.0f * fw + 30.0f * fw, 50.0f * fw , 50.0f * fw);                               //-------------关闭按钮位置
			/**-----------------框架创建----------------**/
			sSetting_dialog = of_create_label_sprite(rSetting_dialog, PubTexture2D.make(PubTextureManager.dialog_bg),6);
			of_create_label_sprite(sSetting_dialog, rect_title, PubTexture2D.make(PubTextureManager.setting_title));
			of_create_label_sprite(sSetting_dialog, rect_music, PubTexture2D.make(PubTextureManager.music_word));
			of_create_label_sprite(sSetting_dialog, rect_sound, PubTexture2D.make(PubTextureManager.sound_word));
			Texture2D texMusic = null;
			
			// The icons reflect the current PubSoundPool flags, so a reopened dialog shows the
			// last toggled state.
			if (PubSoundPool._music)
			{
				texMusic = PubTexture2D.make(PubTextureManager.button_music);
			} else
			{
				texMusic = PubTexture2D.make(PubTextureManager.button_music_close);
			}
			sMusic = of_create_label_sprite(sSetting_dialog, rMusic, texMusic);	
			Texture2D texVol = null;
			if (PubSoundPool._sound)
			{
				texVol = PubTexture2D.make(PubTextureManager.button_vol);
			} else
			{
				texVol = PubTexture2D.make(PubTextureManager.button_vol_close);
			}
			
			sVol = of_create_label_sprite(sSetting_dialog, rVol, texVol);                     //------------------生成音乐、声音等设置							
			Texture2D texClose = PubTexture2D.make(PubTextureManager.dialog_close);
			of_create_button(sSetting_dialog, rect_close, texClose, new TargetSelector(this, "dialogClose_Setting(float)", new Object[] { (float) 0 }));
		}
	}

/**************************************
 *     补充游戏菜单  :  #  设置
 **************************************/
	public void dialogClose_Setting(float f) 
	{
		// Clearing isDialog returns buttonClick to menu handling. The dialog node is removed, so
		// createSetting builds a new one on the next open.
		isDialog = false;
		removeChild(sSetting_dialog,true);
	}	
	
/**************************************
*          购买礼包  :  #
**************************************/
	public void createGiftLucky() 
	{
		// Built once from the constructor while isDialog is still false by default. The dialog
		// starts hidden and is shown by the exit button or the back key.
		if (isDialog  == false)
		{
			rWin = WYRect.make( 0.5f * (ws.width - 430.0f*fw) , 0.5f*(ws.height - 350.0f*fw), 430.0f*fw, 350.0f*fw );
			rBg = WYRect.make(0.0f,0.0f, ws.width, ws.height );
			/**----------------创建区域划分------------**/
			WYRect rect_ok = WYRect.make( 0.5f*(ws.width - 220.0f*fw) - 20.0f*fw, 45.0f*fw, 220.0f*fw, 90.0f*fw );
			WYRect rect_close = WYRect.make( rWin.size.width - 30*fw , rWin.size.height - 20*fw, 50*fw, 50*fw );
			WYRect rect_title = WYRect.make( 0.5f*(ws.width - 280.0f*fw) - 20.0f*fw , rWin.size.height - 35.0f*fw, 280.0f*fw, 70.0f*fw );
			WYRect rect_info = WYRect.make( 0.5f*(ws.width - 380.0f*fw) - 30.0f*fw , rWin.size.height - 170.0f*fw, 380.0f*fw , 130.0f*fw );
			WYRect rect_info_text = WYRect.make( 0.5f*(ws.width - 300.0f*fw) - 20.0f*fw , rWin.size.height - 210.0f*fw, 300.0f*fw , 35.0f*fw );
			WYRect rect_buyGift = WYRect.make( 0.5f*(ws.width - 200.0f*fw) - 20.0f*fw , 25.0f*fw, 200.0f*fw , 15.0f*fw );
			
			/**-----------------框架创建----------------**/
			sWin = of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.dialog_bg), 6);		
			sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg),5);                    // =========半透明背景
			sTranslucent.setVisible(false);
			of_create_label_sprite(sWin, rect_title, PubTexture2D.make(PubTextureManager.title_giftLuck));
			of_create_label_sprite(sWin, rect_info, PubTexture2D.make(PubTextureManager.giftLuck_body));
			of_create_label_sprite(sWin, rect_info_text, PubTexture2D.make(PubTextureManager.jingcaihaobuting));
			of_create_label_sprite(sWin, rect_buyGift, PubTexture2D.make(PubTextureManager.price_20_Yuan));
			/**-----------------事件-------------**/
			of_create_button(sWin, rect_ok, PubTexture2D.make(PubTextureManager.btn_OK), new TargetSelector(this, "buyGiftLucky(float)", new Object[] { (float) 0 }));
			// The close button leads to the exit confirmation rather than back to the menu.
			of_create_button(sWin, rect_close, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "createExitGame_Dialog(float)", new Object[] { (float) 0 }));
			sWin.setVisible(false);
		}
	}
	
/**************************************
 *          签到购买  :  # 
 **************************************/
	/**
	 * 创建签到界面
	 */
	public void createGiftSignIn(float f,int type) 
	{
		{
			// Neither parameter is read; the dialog content depends only on
			// CandyActivity.SignIn_Type at build time.
			rWin_signIn = WYRect.make( 0.5f * (ws.width - 430.0f*fw) , 0.5f*(ws.height - 350.0f*fw),                         430.0f*fw,  350.0f*fw );
			rBg = WYRect.make(0.0f,0.0f, ws.width, ws.height );
			/**----------------创建区域划分------------**/
			WYRect rect_ok = WYRect.make( 0.5f*(ws.width - 220.0f*fw) - 20.0f*fw, 45.0f*fw,                                   220.0f*fw,  90.0f*fw );
			WYRect rect_close = WYRect.make( rWin_signIn.size.width - 30*fw , rWin_signIn.size.height - 20*fw,                1*fw, 1*fw );
			WYRect rect_title = WYRect.make( 0.5f*(ws.width - 280.0f*fw) - 20.0f*fw , rWin_signIn.size.height - 35.0f*fw,     280.0f*fw, 70.0f*fw );
			WYRect rect_info = WYRect.make( 0.5f*(ws.width - 100.0f*fw) - 30.0f*fw , rWin_signIn.size.height - 170.0f*fw,    100.0f*fw , 130.0f*fw );
			WYRect rect_info_text = WYRect.make( 0.5f*(ws.width - 300.0f*fw) - 20.0f*fw , rWin_signIn.size.height - 210.0f*fw, 300.0f*fw , 35.0f*fw );
			WYRect rect_buyGift = WYRect.make( 0.5f*(ws.width - 200.0f*fw) - 20.0f*fw , 25.0f*fw,                             200.0f*fw , 15.0f*fw );
			
			/**-----------------框架创建----------------**/
			sWin_signIn = of_create_label_sprite(rWin_signIn, PubTexture2D.make(PubTextureManager.dialog_bg), 6);		
			sTranslucent = of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg),5);                                                  // =========半透明背景
			sTranslucent.setVisible(false);
			of_create_label_sprite(sWin_signIn, rect_title, PubTexture2D.make(PubTextureManager.title_giftSignIn));
			of_create_label_sprite(sWin_signIn, rect_info_text, PubTexture2D.make(PubTextureManager.signMore));
			// The OK image is a plain sprite, not a button. Claiming is handled by buttonClick
			// testing the whole rWin_signIn rect.
			of_create_label_sprite(sWin_signIn, rect_ok, PubTexture2D.make(PubTextureManager.btn_OK));
			
			if (CandyActivity.SignIn_Type == 1)
			{
				sGetMagic = of_create_label_sprite(sWin_signIn, rect_info, PubTexture2D.make(PubTextureManager.SignIn_1));	
			}
			else if (CandyActivity.SignIn_Type == 2)
			{
				sGetMagic = of_create_label_sprite(sWin_signIn, rect_info, PubTexture2D.make(PubTextureManager.SignIn_2));	
				
			}
			else if (CandyActivity.SignIn_Type == 3)
			{
				sGetMagic = of_create_label_sprite(sWin_signIn, rect_info, PubTexture2D.make(PubTextureManager.SignIn_3));	
			}
			else 
			{
				sGetMagic = of_create_label_sprite(sWin_signIn, rect_info, PubTexture2D.make(PubTextureManager.SignIn_4));	
			}
			sWin_signIn.setVisible(false);
		}
	}
	
/**************************************
 *          购买签到礼包
 **************************************/
	public void buyGiftSignIn( int Type ) 
	{
			// Unlike the touch path in buttonClick, Type values outside 1 to 4 credit nothing
			// here, and the dialog is hidden either way.
			if ( Type  ==  1 ) 
			{
				mShared.setMagicTotal(1); 					//========== 给魔棒一个 + 1
			}
			else if ( Type  ==  2 )
			{
				mShared.setLifeTotal(1); 					//========== 给命一个 + 1
			}
			else if ( Type  ==  3 )
			{
				mShared.setWindTotal(1); 					//========== 给风一个 + 1
			}
			else if ( Type  ==  4 )
			{
				mShared.setDoubleTotal(1); 		    		//========== 给双倍金币一个 + 1
			}
			
			giftLucky_flag = false;
			signIn_flag = false;
			sWin_signIn.setVisible(false); 
			sTranslucent.setVisible(false);
	}
	
/**************************************
 *          游戏彩蛋大礼包
 **************************************/
	public void createGameCaidan() 
	{
		// Called from the constructor and again after a successful Caidan purchase. Each call
		// builds a fresh dialog and overlay and stores them in the same fields.
		rWin_Caidan = WYRect.make( 0.5f * (ws.width - 430.0f*fw) , 0.5f*(ws.height - 350.0f*fw), 430.0f*fw, 350.0f*fw );
		rBg5 = WYRect.make(0.0f,0.0f, ws.width, ws.height );
		/**----------------创建区域划分------------**/
		WYRect rect_ok = WYRect.make( 0.5f*(ws.width - 220.0f*fw) - 20.0f*fw, 45.0f*fw, 220.0f*fw, 90.0f*fw );
		WYRect rect_close = WYRect.make( rWin_Caidan.size.width - 30*fw , rWin_Caidan.size.height - 20*fw, 50*fw, 50*fw );
		WYRect rect_title = WYRect.make( 0.5f*(ws.width - 180.0f*fw) - 20.0f*fw , rWin_Caidan.size.height - 35.0f*fw, 180.0f*fw, 70.0f*fw );
		WYRect rect_info = WYRect.make( 0.5f*(ws.width - 100.0f*fw) - 30.0f*fw , rWin_Caidan.size.height - 170.0f*fw, 100.0f*fw , 130.0f*fw );
		WYRect rect_info_text = WYRect.make( 0.5f*(ws.width - 300.0f*fw) - 20.0f*fw , rWin_Caidan.size.height - 210.0f*fw, 300.0f*fw , 35.0f*fw );
		WYRect rect_buyGift = WYRect.make( 0.5f*(ws.width - 200.0f*fw) - 20.0f*fw , 25.0f*fw, 200.0f*fw , 15.0f*fw );
		
		WYRect rect_info_Price = WYRect.make( 0.75f*(ws.width - 100.0f*fw) - 20.0f*fw , rWin_Caidan.size.height - 170.0f*fw, 100.0f*fw , 20.0f*fw );
		WYRect rect_info_End  = WYRect.make( 0.5f*(ws.width - 240.0f*fw) - 20.0f*fw , rWin_Caidan.size.height - 210.0f*fw, 240.0f*fw , 160.0f*fw );
		/**-----------------框架创建----------------**/
		sWin_Caidan = of_create_label_sprite(rWin_Caidan, PubTexture2D.make(PubTextureManager.dialog_bg), 6);		
		sTranslucent5 = of_create_label_sprite(rBg5, PubTexture2D.make(PubTextureManager.translucent_bg),5);                                                  // =========半透明背景
		of_create_label_sprite(sWin_Caidan, rect_title, PubTexture2D.make(PubTextureManager.title_Caidan));
		
		// getCaidanFlag decides the layout. True shows the body, price and tagline; false shows
		// only the end image in the larger rect_info_End.
		if ( mShared.getCaidanFlag()  == true )
		{
			sWin_Caidan_Body = of_create_label_sprite(sWin_Caidan, rect_info, PubTexture2D.make(PubTextureManager.SignIn_3));	
			sWin_Caidan_Price = of_create_label_sprite(sWin_Caidan, rect_info_Price, PubTexture2D.make(PubTextureManager.Caidan_01_Yuan));	
			sWin_Caidan_jingcai = of_create_label_sprite(sWin_Caidan, rect_info_text, PubTexture2D.make(PubTextureManager.jingcaihaobuting));	
		}
		else
		{
			sWin_Caidan_Body = of_create_label_sprite(sWin_Caidan, rect_info_End, PubTexture2D.make(PubTextureManager.Caidan_End));	
		}
		/**-----------------事件-------------**/
		of_create_button(sWin_Caidan, rect_ok, PubTexture2D.make(PubTextureManager.btn_OK), new TargetSelector(this, "buyCaidan(float)", new Object[] { (float) 0 }));  
		// OK starts the purchase and close only hides the dialog; both end in buyCaidan_Exit.
		of_create_button(sWin_Caidan, rect_close, PubTexture2D.make(PubTextureManager.dialog_close), new TargetSelector(this, "buyCaidan_Exit(float)", new Object[] { (float) 0 }));
		sWin_Caidan.setVisible(false);
		/**-----------------动画-------------**/
		FiniteTimeAction move_Caidan = MoveTo.make(1.0f, rWin_Caidan.midX(), rWin_Caidan.midY(), rWin_Caidan.midX(), rWin_Caidan.midY()).autoRelease();
		sWin_Caidan.runAction(EaseElasticOut.make((IntervalAction)move_Caidan).autoRelease());
		sTranslucent5.setVisible(false);
	}
	
/**************************************
*          退出游戏的对话框
**************************************/
	public void createExitGame_Dialog(float f) 
	{
		// Reached from the gift dialog's close button. It hides that dialog but leaves
		// sTranslucent and giftLucky_flag unchanged, so menu taps stay blocked behind the
		// confirmation.
		sWin.setVisible(false); 
		rExitGame_dialog = WYRect.make(0.5f * (ws.width - 430.0f*fw) , 0.5f*(ws.height - 244.0f*fw), 430.0f*fw, 244.0f*fw );
		/**----------------创建区域划分------------**/
		WYRect rect_title = WYRect.make(40*fw, 110*fw, 360*fw, 60*fw);
		WYRect rect_ok = WYRect.make(55*fw, 28*fw, 123*fw, 60*fw);
		WYRect rect_cancel = WYRect.make(230*fw, 28*fw, 123*fw, 60*fw);
		// The x value centres a 300-wide text in the 430-wide dialog (65*fw); the y value is 0.35
		// * 300*fw = 105*fw.
		WYRect rect_info_text = WYRect.make(0.5f*(rExitGame_dialog.size.width - 300.0f*fw) , 0.35f*(400.0f*fw - 100.0f*fw), 300.0f*fw , 100.0f*fw );
		
		/**-----------------框架创建----------------**/
		sExitGame_dialog = of_create_label_sprite(rExitGame_dialog, PubTexture2D.make(PubTextureManager.dialog_warning_bg), 6);		
		of_create_label_sprite(sExitGame_dialog, rect_info_text, PubTexture2D.make(PubTextureManager.game_exit));
		/**-----------------事件-------------**/
		of_create_button(sExitGame_dialog, rect_ok, PubTexture2D.make(PubTextureManager.ok_but), new TargetSelector(this, "buyGiftLucky_Exit(float)", new Object[] { (float) 0 }));
		of_create_button(sExitGame_dialog, rect_cancel, PubTexture2D.make(PubTextureManager.cancel_but), new TargetSelector(this, "dialogClose_ExitGame(float)", new Object[] { (float) 0 }));
	}	
	
/**************************************
*        #  退出礼包
**************************************/	
	public void buyGiftLucky_Exit(float pf)
	{
		/**----------------重压-------------**/
		buttonDownImitate(sWin);															
		PubSoundPool.playAction(PubSoundPool.sound_button_click);      
						
		Object[] mArgs = { 0f };
		// toExit runs 0.15 s later, so the press animation and click sound start first.
		scheduleOnce(new TargetSelector(this, "toExit(float)", mArgs), 0.15f);
	}	
	
/**************************************
*        #  购买礼包
**************************************/
	public void buyGiftLucky(float pf)
	{
		/**======================== 礼包购买 ========================*/
		UMGameAgent.pay(20.0, "Gift_Lucky", 1, 1.0, 5);
		// A pay event is recorded with the analytics agent first. Of this listener's callbacks,
		// only onBillingFinish has a body.
		OnPurchaseListener mIAPListener = new OnPurchaseListener() {
			String result = "订购结果：订购成功";

			@Override
			public void onAfterApply() {
			}

			@Override
			public void onAfterDownload() {
			}

			@Override
			public void onBeforeApply() {
			}

			@Override
			public void onBeforeDownload() {
			}

			@Override
			public void onQueryFinish(int code, HashMap arg1) {
			}

			@Override
			public void onUnsubscribeFinish(int code) {
			}

			@Override
			public void onInitFinish(int code) {
			}

			// Any code other than the three success codes only stores the reason text in result.
			// On success, 5 is passed to each of the four item setters.
			@Override
			public void onBillingFinish(int code, HashMap arg1) {
				// 102、104、1001 为订购成功
				if (code != 102 && code != 104 && code != 1001) {
					result = "订购结果：" + Purchase.getReason(code);
					System.out.println(">> buyGiftLucky()    buy 201411260001 fail !");
				} else {
					/**
					 ** 当日赠送
					 **/
					mShared.setMagicTotal(5);
					mShared.setLifeTotal(5);
					mShared.setWindTotal(5);
					mShared.setDoubleTotal(5);
					System.out.println(">> buyGiftLucky()    buy 201411260001 successfully !");
				}
			}
		};
		// The order is placed only when CandyActivity.MMSDKCheckhadcard is true; otherwise only a
		// log line is printed.
		if (!CandyActivity.MMSDKCheckhadcard) {
			System.out.println("NO NO NO");
		} else {
			System.out.println("YES YES YES");
			act.purchase.order(act, "PAYCODE_GIFT_LUCKY", 1, "0", true, mIAPListener);
		}
		// The dialog and flags are cleared as soon as order returns, without waiting for
		// onBillingFinish, so any crediting happens later in the listener.
		giftLucky_flag = false;
		sWin.setVisible(false); 
		sTranslucent.setVisible(false);
		dialogClose(0f);
	}
	/**
	 * Orders the Caidan pack only while getCaidanFlag is true; in every case it ends by closing
	 * the dialog. The local act, taken from g.act, shadows the field and is passed as context,
	 * while the order goes through this.act.purchase.
	 */
	public void buyCaidan(float pf)                                           // ==== 彩蛋价格和购买方式
	{
		/**----------------彩蛋购买内容-------------**/
        int   loadIndex= Math.abs(  -2 );
        CandyActivity act = g.act;
        Object[] loadinf = new Object[] { 5, Math.abs(  -2 ) };
		if ( mShared.getCaidanFlag() == true  )
		{
			UMGameAgent.pay(20.0, "Gift_Lucky", 1, 1.0, 5);
			OnPurchaseListener mIAPListener = new OnPurchaseListener() {
				String result = "订购结果：订购成功";

				@Override
				public void onAfterApply() {
				}

				@Override
				public void onAfterDownload() {
				}

				@Override
				public void onBeforeApply() {
				}

				@Override
				public void onBeforeDownload() {
				}

				@Override
				public void onQueryFinish(int code, HashMap arg1) {
				}

				@Override
				public void onUnsubscribeFinish(int code) {
				}

				@Override
				public void onInitFinish(int code) {
				}

				@Override
				public void onBillingFinish(int code, HashMap arg1) {
					// 102、104、1001 为订购成功
					if (code != 102 && code != 104 && code != 1001) {
						result = "订购结果：" + Purchase.getReason(code);
						System.out.println(">> buyGiftLucky()    buy 201411260003 fail !");
					} else {
						// On success it credits wind with 1, calls setCaidanFlag and rebuilds the
						// dialog, so createGameCaidan chooses its layout from the new flag value.
						mShared.setWindTotal(1);
						mShared.setCaidanFlag();
						createGameCaidan();
						System.out.println(">> buyGiftLucky()    buy 201411260003 successfully !");
					}
				}
			};
			if (!CandyActivity.MMSDKCheckhadcard) {
				System.out.println("NO NO NO");
			} else {
				System.out.println("YES YES YES");
				this.act.purchase.order(act, "PAYCODE_CAIDAN", 1, "0", true, mIAPListener);
			}
		}
		/********** end **********/
		buyCaidan_Exit(0f);
	}
	public void buyCaidan_Exit(float pf)
	{
		// Clearing Caidan_flag lets the next tap on the icon reopen the dialog.
		Caidan_flag = false;
		sWin_Caidan.setVisible(false);
		sTranslucent5.setVisible(false);
	}
	
/**************************************
*        #  退出对话框
**************************************/
	public void dialogClose( float f )
	{
		// Only resets isDialog; it removes no node and hides nothing.
		isDialog = false;
		
	}	
/**************************************
*        #  退出对话框
**************************************/
	public void dialogClose_ExitGame( float f )
	{
		// Clears both flags so that play, sign-in and Caidan taps work again, then removes the
		// confirmation and hides the overlay.
		giftLucky_flag = false;
		signIn_flag = false;
		removeChild(sExitGame_dialog,true);
		sTranslucent.setVisible(false);
	}		
	
	public void playAnimforRectStar(float mX,float mY)
	{
	}
	
	
	public void toHelp( float f )
	{
		toLayer(f,5);
	}
	
	public void toExit( float f )
	{
		// The Director's context is cast to CandyActivity; finishing it closes the activity that
		// hosts the engine.
		CandyActivity act = (CandyActivity)Director.getInstance().getContext();
		act.finish();
	}
	
	public void toMode( float f )
	{
		System.out.println("toMode()----------");
		// Wraps a new GameStage in a scene and pushes it with a one-second cross fade, so this
		// menu stays on the scene stack beneath it.
		Scene stage = Scene.make();
		stage.addChild(new GameStage(g));
		stage.autoRelease(true);
		Director.getInstance().pushScene(CrossFadeTransition.make(1.0f, stage));
	}
	
	public void tsGameView( float f )
	{
		
	}
	
	public void toShare( float f )
	{
	}
	
	public void initRect()
	{
		if(getWHRatio()>0.6)
		{
			float spaceLetf =60.0f*fw;
		}
		
		// All rects are in screen GL coordinates, sized by fw and fh.
		rMain = WYRect.make(0, 0, ws.width, ws.height);
		// Example: with a width of 800 and fw 1, x = 0.6 * 400 = 240, so the title spans 240 to
		// 640, slightly right of centre.
		rTitle = WYRect.make( 0.6f*(ws.width-400.0f*fw), 0.8f*(ws.height-fw*180), 400.0f*fw, fw*180 );
		// 0.5 * (width - 200*fw) centres the play button horizontally.
		rPlay  = WYRect.make( 0.5f*(ws.width-200.0f*fw), 0.4f*(ws.height-130.0f*fw), 200.0f*fw, fw*180 );
		
		rCaidan  = WYRect.make(10.0f*fw,  ws.height - 160.0f * fh, fw * 180, 140.0f*fh);
		rInfo  = WYRect.make( -335.0f*fw,  144.0f*fh, 130.0f*fw, fw*60);
		rSetting  = WYRect.make(410.0f*fw,  fh * 50, fw * 50, fw * 50);
		rHelp  = WYRect.make( rSetting.maxX() + 20.0f*fw,  rSetting.minY() + 8.0f*fh, fw * 1, fw  * 1);
		// Example: with a screen of 800 by 480 and fw = fh = 1, the result is (740, 420, 50, 50),
		// a 10-pixel margin from the top-right corner.
		rExit  = WYRect.make( ws.width- fw*60,  ws.height - fh * 60, fw * 50, fw * 50);
		rAction = WYRect.make( 330.0f*fw, ws.height-236*fw, 100*fw, 100*fw  );
		rCall_nubmer  = WYRect.make( 0.7f*(ws.width-220.0f * fw),  5.0f*fw, 220.0f*fw, 70.0f*fw);
		
	}
	
	public void initView()
	{
		// Only the sprites that are later animated, pressed or retextured are kept in fields; the
		// background and the rCall_nubmer image are not stored.
		of_create_label_sprite( rMain, PubTexture2D.make(PubTextureManager.main_bg ));
		sTitle = of_create_label_sprite( rTitle, PubTexture2D.make(PubTextureManager.main_title ));
		splay = of_create_label_sprite(  rPlay, PubTexture2D.make(PubTextureManager.main_start ));
		sCaidan = of_create_label_sprite( rCaidan, PubTexture2D.make(PubTextureManager.Caidan ));
		
		sShare = of_create_label_sprite( rInfo, PubTexture2D.make(PubTextureManager.main_modifiers ));
		sSetting = of_create_label_sprite( rSetting, PubTexture2D.make(PubTextureManager.main_setting ));
		sHelp = of_create_label_sprite( rHelp, PubTexture2D.make(PubTextureManager.main_help ));
		
		sExit = of_create_label_sprite( rExit, PubTexture2D.make(PubTextureManager.dialog_close ));
		
		of_create_label_sprite( rCall_nubmer, PubTexture2D.make(PubTextureManager.call_number ));
	}
		
	@Override
	public boolean wyTouchesBegan( MotionEvent motionEvent )
	{
		// convertToGL turns Android view coordinates (origin at top left) into GL coordinates
		// (origin at bottom left), which matches the WYRect hit areas. The event is then still
		// passed to the superclass.
		buttonClick(Director.getInstance().convertToGL(motionEvent.getX(), motionEvent.getY()));
		return super.wyTouchesBegan(motionEvent);
	}
	
	@Override
	public boolean wyKeyDown(KeyEvent keyevent)
	{
		boolean isConsumed = false;
		switch( keyevent.getKeyCode() )
		{
		// Back never reaches the superclass. It closes any sign-in dialog and shows the gift
		// dialog with its overlay, the same path as the exit button.
		case KeyEvent.KEYCODE_BACK:
			// 关闭签到对话框，弹出退出礼包对话框
			sWin_signIn.setVisible(false); 	
			sTranslucent.setVisible(false);
			signIn_flag = false;
			giftLucky_flag  =  true;
			sWin.setVisible(true); 	
			sTranslucent.setVisible(true);
			isConsumed = true;
			break;
		default:
			isConsumed = super.wyKeyDown(keyevent);
			break;
		}
		return isConsumed;
	}
	
	/**
	 * Returns the angle in whole degrees between the vertical and the line joining the two points.
	 * It ranges from 0 to 90 because both differences are absolute. Example: (0,0) to (3,4) gives
	 * C = 5 and cos = 0.8; acos gives about 36.87 degrees, which rounds to 37. Identical points
	 * give 0/0 = NaN, and Math.round of a NaN float returns 0.
	 */
	int getRotation(float fromX,float fromY,float toX,float toY)
	{
		float a = Math.abs(fromX - toX);
		float b = Math.abs(fromY - toY);
		double C = Math.sqrt(a*a + b*b);
		double cos = b/C;
		return Math.round((float) (Math.acos(cos)/Math.PI * 180));
	}
}
