package com.garberix.kxmmx;

import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Game layer that builds the in-game HUD and the magic and level-passed dialogs, keeping
 * references to the sprites and labels it later updates.
 */
public class GameView extends PubLayer implements ActivityState{

	Sprite sTranslucent;
	WYRect rBg;
	GameManager g;
	MyShared mShared;
	WYRect rWin;
	Sprite sWin;
	WYRect rState;
	Sprite sState;
	WYRect rMusic;
	Sprite sMusic;
	WYRect rVol;
	Sprite sVol;
	Sprite sStar1, sStar2, sStar3;
	WYRect rStar1, rStar2, rStar3;
	AtlasLabel pass_score;
	AtlasLabel aMagic_number, aLife_number, aWind_number, aDouble_number;
	AtlasLabel currentScoreLablel, targetScoreLablel, stageLabel;

	/**
	 * Builds the magic dialog centred on screen. rWin, sWin, sTranslucent, rMusic, rVol, sMusic
	 * and sVol are overwritten, so they only ever refer to the most recently built dialog. rBg
	 * must already be set.
	 */
	public void createMagicDialog() {
		// Centres a 430x350 box, e.g. ws.width 800 and fw 1 give x = (800 - 430) * 0.5 = 185.
		rWin = WYRect.make((ws.width - 430 * fw) * 0.5f, (ws.height - 350 * fw) * 0.5f, 430 * fw, 350 * fw);
		WYRect rect_ok = WYRect.make((ws.width - 220 * fw)*0.5f - 20 * fw, 45 * fw, 220 * fw, 90 * fw);
		WYRect rect_exit = WYRect.make(rWin.size.width - 30 * fw, rWin.size.height - 20 * fw, 50 * fw, 50 * fw);
		WYRect rect_title = WYRect.make((ws.width - 210 * fw)*0.5f - 20 * fw, rWin.size.height - 35 * fw, 210 * fw, 70 * fw);
		WYRect rect_body = WYRect.make((ws.width - 250 * fw)*0.5f - 20 * fw, rWin.size.height - 170 * fw, 250 * fw, 130 * fw);
		WYRect rect_text = WYRect.make((ws.width - 300 * fw)*0.5f - 20 * fw, rWin.size.height - 210 * fw, 300 * fw, 35 * fw);
		WYRect rect_price = WYRect.make((ws.width - 200 * fw)*0.5f - 20 * fw, 25 * fw, 200 * fw, 15 * fw);
		rMusic = WYRect.make(150 * fw, 35 * fw, 1 * fw, 1 * fw);
		rVol = WYRect.make(250 * fw, rMusic.minY(), 1 * fw, 1 * fw);

		sWin = of_create_label_sprite(rWin, 
				PubTexture2D.make(PubTextureManager.dialog_bg),
				6);
		
		sTranslucent = of_create_label_sprite(rBg, 
				PubTexture2D.make(PubTextureManager.translucent_bg),
				5);

		//标题
		of_create_label_sprite(sWin,
				rect_title,
				PubTexture2D.make(PubTextureManager.magic_title));
		of_create_label_sprite(sWin,
				rect_body,
				PubTexture2D.make(PubTextureManager.magic_body));
		of_create_label_sprite(sWin,
				rect_text,
				PubTexture2D.make(PubTextureManager.jingcaihaobuting));
		//价格
		of_create_label_sprite(sWin,
				rect_price,
				PubTexture2D.make(PubTextureManager.price_8_Yuan));

		// 音乐开关, 按当前状态选择图片
		sMusic = of_create_label_sprite(sWin,
				rMusic,
				PubSoundPool._music
						? PubTexture2D.make(PubTextureManager.button_music)
						: PubTexture2D.make(PubTextureManager.button_music_close));
		// 音效开关
		sVol = of_create_label_sprite(sWin,
				rVol,
				PubSoundPool._sound
						? PubTexture2D.make(PubTextureManager.button_vol)
						: PubTexture2D.make(PubTextureManager.button_vol_close));

		// 确定
		of_create_button(sWin,
				rect_ok,
				PubTexture2D.make(PubTextureManager.btn_OK),
				new TargetSelector(this,
						"magicOk(float)", new Object[] { 0f }));
		// 关闭
		of_create_button(sWin,
				rect_exit,
				PubTexture2D.make(PubTextureManager.dialog_close),
				new TargetSelector(this,
						"dialogClose(float,int)", new Object[] { 0f, 1 }));
	}// end of method createMagicDialog

	/**
	 * Builds the level-passed dialog with stars, the score and home, replay, next and close
	 * buttons. It reads g and mShared, which must be set first.
	 */
	void createPass() {
		rWin = WYRect.make((ws.width - 430 * fw) * 0.5f,ws.height/2f - 350 * fw/2f, 430 * fw, 350 * fw);
		WYRect rect_title = WYRect.make((rWin.size.width - 180 * fw)*0.5f, rWin.size.height-80 * fw, 180 * fw, 50 * fw);
		WYRect rect_home = WYRect.make(100 * fw, 30 * fw, 77 * fw, 77 * fw);
		WYRect rect_replay = WYRect.make(170 * fw, rect_home.minY(), 1 * fw, 1 * fw);
		WYRect rect_next = WYRect.make(250 * fw, rect_home.minY(), 77 * fw, 77 * fw);
		WYRect rect_share = WYRect.make((rWin.size.width - 127 * fw)*0.5f, 75 * fw, 127 * fw, 46 * fw);
		WYRect rect_exit = WYRect.make(rWin.size.width - 30 * fw, rWin.size.height - 20 * fw, 50 * fw, 50 * fw);

		// With fw 1: x = (430 - 100) * 0.5 - 100 = 65, so rect_score starts at 65 + 100 + 5 = 170.
		WYRect rect_score_bg = WYRect.make((rWin.size.width - 100 * fw)*0.5f - 100 * fw, 170 * fw, 100 * fw, 30 * fw);
		WYRect rect_score = WYRect.make(rect_score_bg.maxX()+5*fw, rect_score_bg.minY(), 120 * fw, 30 * fw);

		// With fw 1: x = (430 - 360) * 0.5 = 35, y = 170 - 50 = 120.
		WYRect rect_bonus_bg = WYRect.make((rWin.size.width - 360 * fw)*0.5f , rect_score_bg.minY()-50*fw, 360 * fw, 25 * fw);
		// The star row sits 12*fw above the score background's top edge: 170 + 30 + 12 = 212 with
		// fw 1.
		rStar1 = WYRect.make(97 * fw, rect_score_bg.maxY()+12*fw, 55 * fw, 55 * fw);
		rStar2 = WYRect.make(178 * fw, rStar1.minY(), 55 * fw, 55 * fw);
		rStar3 = WYRect.make(258 * fw, rStar1.minY(), 55 * fw, 55 * fw);
		
		WYRect rect_name_top = WYRect.make((ws.width - 280 * fw)*0.5f - 20 * fw, (rWin.size.height- 35 * fw), 280 * fw, 70 * fw);
		
		sWin = of_create_label_sprite(rWin, 
				PubTexture2D.make(PubTextureManager.dialog_bg),
				6);
		
		sTranslucent = of_create_label_sprite(rBg, 
				PubTexture2D.make(PubTextureManager.translucent_bg),
				5);

		//标题
		of_create_label_sprite(sWin,
						rect_title,
						PubTexture2D.make(PubTextureManager.pass_title));		
		//上方名字
		of_create_label_sprite(sWin,
				rect_name_top,
				PubTexture2D.make(PubTextureManager.title_goToGame));		
		//星星
		sStar1 = of_create_label_sprite(sWin,
				rStar1,
				PubTexture2D.make(PubTextureManager.star_max));
		sStar2 = of_create_label_sprite(sWin,
				rStar2,
				PubTexture2D.make(PubTextureManager.star_max));
		sStar3 = of_create_label_sprite(sWin,
				rStar3,
				PubTexture2D.make(PubTextureManager.star_max));
		//分数背景
		of_create_label_sprite(sWin,
						rect_score_bg,
						PubTexture2D.make(PubTextureManager.pass_score_bg));
		
		of_create_label_sprite(sWin,
						rect_bonus_bg,
						PubTexture2D.make(PubTextureManager.bonus_Magic));
		
		//分数
		pass_score = of_create_atlasLabel(sWin, rect_score, "0",
				PubTexture2D.make(PubTextureManager.number2),
				getCharMap1());
		pass_score.setScale(1);
		// The score text is set from getTotalScore() before setTotalScore below runs, so it uses
		// the value stored before this pass.
		pass_score.setText(String.format("%d", g.currentScore + mShared.getTotalScore()));
		
		// 主页
		of_create_button(sWin,
						rect_home,
						PubTexture2D.make(PubTextureManager.dialog_home),
						new TargetSelector(this,
								"toHome(float,int)", new Object[] { 0, 2 }));
		// 重玩
				of_create_button(sWin,
								rect_replay,
						PubTexture2D.make(PubTextureManager.dialog_restart),
						new TargetSelector(this,
								"toReplay(float,int)", new Object[] { 0, 2 }));
				// 下一关
				of_create_button(sWin,
								rect_next,
						PubTexture2D.make(PubTextureManager.dialog_next),
						new TargetSelector(this,
								"toNext(float)", new Object[] { 0 }));
				// 关闭
				of_create_button(sWin, 
						rect_exit, 
						PubTexture2D.make(PubTextureManager.dialog_close),
						new TargetSelector(this,
								"dialogClose(float,int)", new Object[] { 0f, 2 }));		
				// This must stay after the score label text is set, or the label would read the
				// updated total.
				mShared.setTotalScore(g.currentScore);
				// The bonus applies only while getBonusMagic() is true and the total is 2,000,000
				// or more.
				if(mShared.getBonusMagic())
				{
					if(mShared.getTotalScore() > 1999999)
					{
						mShared.setBonusMagic();
						// The four item counts are set to 20, not added to.
						mShared.setMagicTotal(20);
						mShared.setLifeTotal(20);
						mShared.setWindTotal(20);
						mShared.setDoubleTotal(20);
						refreshNumber();
						
					}
				}
	}// end of method createPass
	
	WYRect rStar, rGame_shop, rScore_bg, rLevel_bg, rLife_bg, rMagic_bg, rMagic_use;
	WYRect rMagic_add, rLife_add, rWind_add, rDouble_add;
	Sprite sGame_shop, sScore, sLevel_title, sMagic_add, sLife_add, sWind_add, sDouble_add;
	WYRect rPoints_magic1_bg ,rPoints_rainbow_bg, rPoints_wind_bg, rPoints_double_bg; 
	
	Sprite sMagic_use2, sLife_use2,  sWind_use2,  sDouble_use2;
	
	/**
	 * Builds the HUD: item slots, counts, score, target, stage, pause and shop, then the warning
	 * and buy dialogs. rScore_bg, rLevel_bg, rState, rGame_shop, g and mShared must be set before
	 * the call. A null rScore_bg or rLevel_bg throws on maxY()/minY().
	 */
	public void createMandatory() {
		rMagic_bg = WYRect.make(20*fw, 50*fh, 1*fw, 1*fh);
		// The four item slots are 120*fw apart (x 25, 145, 265, 385). Positions scale by fh but
		// sizes by fw, so the slots stay square.
		rPoints_magic1_bg = WYRect.make(25*fw, 50*fh, 70*fw, 70*fw);
		rPoints_rainbow_bg = WYRect.make(145*fw, 50*fh, 70*fw, 70*fw);
		rPoints_wind_bg = WYRect.make(265*fw, 50*fh, 70*fw, 70*fw);
		rPoints_double_bg = WYRect.make(385*fw, 50*fh, 70*fw, 70*fw);
		rMagic_add = WYRect.make(1*fw, -90*fh, 120*fw, 150*fw);
		rLife_add = WYRect.make(120*fw, -90*fh, 120*fw, 150*fw);
		rWind_add = WYRect.make(240*fw, -90*fh, 120*fw, 150*fw);
		rDouble_add = WYRect.make(360*fw, -90*fh, 120*fw, 150*fw);
		// The count labels follow the same 120*fw step (5, 125, 245, 365). The second slot shows
		// getLifeTotal().
		WYRect rMan_life = WYRect.make(125*fw, 100*fh, 64*fw, 20*fh);
		WYRect rMan_magic = WYRect.make(5*fw, 100*fh, 64*fw, 20*fh);
		WYRect rWind_magic = WYRect.make(245*fw, 100*fh, 64*fw, 20*fh);
		WYRect rDouble_magic = WYRect.make(365*fw, 100*fh, 64*fw, 20*fh);
		
		rStar = WYRect.make((ws.width - 50*fw)*0.5f+0*fw, rScore_bg.maxY()-10*fw, 60*fw, 60*fw);
		rLife_bg = WYRect.make(ws.width - 142*fw, rScore_bg.maxY()+10*fw,
							  1*fw, 1*fw);
		rMagic_use = WYRect.make(10*fw, 15*fh, 100*fw, 150*fw);
		//目前分数位置
		WYRect rLevel = WYRect.make(30*fw, rScore_bg.minY()+14*fw,
				  100*fw,  20*fw);
		//关卡数字位置
		WYRect rStep = WYRect.make(90*fw, rLevel_bg.minY()+15*fw,
				60*fw,  20*fw);
		WYRect rTarget = WYRect.make(40*fw, rScore_bg.minY()+60*fw,
				90*fw,  16*fw);

		// 绘制主要内容		
		of_create_label_sprite(rPoints_magic1_bg, PubTexture2D
					.make(PubTextureManager.points_magic1_bg));
		
		of_create_label_sprite(rPoints_rainbow_bg, PubTexture2D
				.make(PubTextureManager.points_rainbow_bg));
		
		of_create_label_sprite(rPoints_wind_bg, PubTexture2D
				.make(PubTextureManager.points_wind_bg));
		
				of_create_label_sprite(rPoints_double_bg, PubTexture2D
				.make(PubTextureManager.points_double_bg));
		
				sMagic_add = of_create_label_sprite(rMagic_add, PubTexture2D
						.make(PubTextureManager.points_add));
				
				sLife_add = of_create_label_sprite(rLife_add, PubTexture2D
						.make(PubTextureManager.points_add));
				
				sWind_add = of_create_label_sprite(rWind_add, PubTexture2D
						.make(PubTextureManager.points_add));
				
				sDouble_add = of_create_label_sprite(rDouble_add, PubTexture2D
						.make(PubTextureManager.points_add));
				
				
				aMagic_number = of_create_atlasLabel(this,
						rMan_magic, "0",
						PubTexture2D.make(PubTextureManager.number2),
						getCharMap1(), 10);

				aLife_number = of_create_atlasLabel(this,
						rMan_life, "0",
						PubTexture2D.make(PubTextureManager.number2),
						getCharMap1(), 10);	
				
				aWind_number = of_create_atlasLabel(this,
						rWind_magic, "0",
						PubTexture2D.make(PubTextureManager.number2),
						getCharMap1(), 10);
				
				aDouble_number = of_create_atlasLabel(this,
						rDouble_magic, "0",
						PubTexture2D.make(PubTextureManager.number2),
						getCharMap1(), 10);				
		
				of_create_label_sprite(rStar, 
						PubTexture2D.make("label_star"));

				of_create_label_sprite(rLife_bg, 
									   PubTexture2D.make(PubTextureManager.points_life_bg));
				
				// These overlays reuse the slot rects and start hidden. Nothing in this method
				// shows them.
				sMagic_use2 = of_create_label_sprite(rPoints_magic1_bg,
						PubTexture2D.make(PubTextureManager.magic_use));
				sMagic_use2.setVisible(false);
				
				sLife_use2 = of_create_label_sprite(rPoints_rainbow_bg,
						PubTexture2D.make(PubTextureManager.magic_use));
				sLife_use2.setVisible(false);
				
				sWind_use2 = of_create_label_sprite(rPoints_wind_bg,
						PubTexture2D.make(PubTextureManager.magic_use));
				sWind_use2.setVisible(false);
				
				sDouble_use2 = of_create_label_sprite(rPoints_double_bg,
						PubTexture2D.make(PubTextureManager.magic_use));
				sDouble_use2.setVisible(false);
				
				// The item counts are drawn at 0.6 scale, while score, target and stage use 0.7.
				aMagic_number.setScale(0.6f);
				aLife_number.setScale(0.6f);		
				aWind_number.setScale(0.6f);
				aDouble_number.setScale(0.6f);
				
		aLife_number.setText(String.format("%d", mShared.getLifeTotal()));
		aMagic_number.setText(String.format("%d", mShared.getMagicTotal()));		
		
		// 目前分数
		currentScoreLablel = of_create_atlasLabel(this,
				rLevel, "0",
				PubTexture2D.make(PubTextureManager.number2), getCharMap1());
				aWind_number.setText(String.format("%d", mShared.getWindTotal()));
				aDouble_number.setText(String.format("%d", mShared.getDoubleTotal()));
				//目标分数
				targetScoreLablel = of_create_atlasLabel(this,
						rTarget, String.format("%d", g.OWF_New_targetScore),
						PubTexture2D.make(PubTextureManager.number2), getCharMap1());
						//关卡
	stageLabel = of_create_atlasLabel(this,
		rStep, String.format("%d", g.stage),
		PubTexture2D.make(PubTextureManager.number2),
		getCharMap1());
		stageLabel.setScale(0.7f);
		currentScoreLablel.setScale(0.7f);
		targetScoreLablel.setScale(0.7f);
	currentScoreLablel.setText(String.format("%d", g.currentScore));

		//分数背景
		sScore = of_create_label_sprite(rScore_bg, 
				PubTexture2D.make(PubTextureManager.score_bg),
				-2);
		
		//关卡字样背景
		sLevel_title = of_create_label_sprite(rLevel_bg, 
				PubTexture2D.make(PubTextureManager.level_title),
				-2);
		//暂停
		sState = of_create_label_sprite(rState,
				PubTexture2D.make(PubTextureManager.btn_pause));

		// 游戏商店
		sGame_shop = of_create_label_sprite(rGame_shop,
				PubTexture2D.make(PubTextureManager.game_shop));

				//提示
				createWarningDialog();
				//购买道具
					createBuyMagicDialog();
					createBuyLifeDialog();
					createBuyWindDialog();
					createBuyDoubleDialog();
		
	}// end of method createMandatory

}
