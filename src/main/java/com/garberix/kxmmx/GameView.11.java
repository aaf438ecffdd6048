package com.garberix.kxmmx;

import com.umeng.analytics.game.UMGameAgent;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Sprite;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class GameView extends PubLayer implements ActivityState
{

	CandyActivity act3;
	MyShared mShared;
	Sprite sWin, sWin_fail;
	Sprite sTranslucent;
	
	Sprite sLifeDialog,
	sMagicDialog,
	sState,
	sBuyGift_lucky;

	AtlasLabel aMagic_number, aLife_number,
			aWind_number,
			aDouble_number;

	boolean disabledTouch;

	boolean giftLucky_flag;//是否显示gift
	
	boolean isHowtoPlay;

	boolean isPause;
	boolean timeFlag;

	boolean isMagic_use, isLife_use, isWind_use, isDouble_use;
	
	// 根据对话框ID关闭对话框并恢复相应的游戏状态
	public void dialogClose(float dt, int DialogId)
	{
		disabledTouch = false;
		switch (DialogId)
		{
		
		case 1:
			resume();
			removeChild(sWin, true);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			aMagic_number.setScale(0.6f);
			aLife_number.setScale(0.6f);
			aWind_number.setScale(0.6f);
			aDouble_number.setScale(0.6f);
			
			break;
			
		case 2:
			removeChild(sWin, true);
			sTranslucent.setVisible(false);
			exit();
			break;
		
		case 3:
			removeChild(sWin, true);
			sTranslucent.setVisible(false);
			exit();
			break;
			
		case 4:
			startTime(false);
			
			sLifeDialog.setVisible(false);
			removeChild(sTranslucent, true);
			break;
			
		case 5:
			System.out.println(">> dialogClose and Game end ~~~~");
			resume();
			sWin.setVisible(false);
			sTranslucent.setVisible(false);
			break;
		
		case 7:
			startTime(false);
			
			sMagicDialog.setVisible(false);
			break;
		
		case 10:
			resume();
			removeChild(sWin, true);
			sTranslucent.setVisible(false);
			timeFlag = false;
			break;
			
		case 20:
			System.out.println(">> dialogClose 20  Game start ~~~~");
			
			aMagic_number.setScale(0.6f);
			aLife_number.setScale(0.6f);
			aWind_number.setScale(0.6f);
			aDouble_number.setScale(0.6f);
			
			resume();
			sWin.setVisible(false);
			sTranslucent.setVisible(false);
			
			isHowtoPlay = true;
			setTouchEnabled(true);
			break;
		
		case 21:
			System.out.println(">> dialogClose 21  Game start ~~~~");
			
			aMagic_number.setScale(0.6f);
			aLife_number.setScale(0.6f);
			aWind_number.setScale(0.6f);
			aDouble_number.setScale(0.6f);
			
			mShared.setMagicTotal(1);
			
			resume();
			sWin.setVisible(false);
			sTranslucent.setVisible(false);
			
			timeFlag = true;
			
			isMagic_use = true;
			this.showMagicUse();
			setTouchEnabled(true);
			break;
		
		case 22:
			System.out.println(">> dialogClose 22  Game start ~~~~");
			
			aMagic_number.setScale(0.6f);
			aLife_number.setScale(0.6f);
			aWind_number.setScale(0.6f);
			aDouble_number.setScale(0.6f);
			
			mShared.setLifeTotal(1);
			
			resume();
			sWin.setVisible(false);
			sTranslucent.setVisible(false);
			
			isLife_use = true;
			this.showMagicUse();
			setTouchEnabled(true);
			break;
		
		case 23:
			System.out.println(">> dialogClose 23  Game start ~~~~");
			
			aMagic_number.setScale(0.6f);
			aLife_number.setScale(0.6f);
			aWind_number.setScale(0.6f);
			aDouble_number.setScale(0.6f);
			
			mShared.setWindTotal(1);
			
			resume();
			sWin.setVisible(false);
			sTranslucent.setVisible(false);
			
			isWind_use = true;
			this.showMagicUse();
			setTouchEnabled(true);
			break;
			
		case 24 ://DoubleScore
			System.out.println(">> dialogClose 24  Game start ~~~~");
			
			aMagic_number.setScale(0.6f);
			aLife_number.setScale(0.6f);
			aWind_number.setScale(0.6f);
			aDouble_number.setScale(0.6f);
			
			
			mShared.setDoubleTotal(1);
			
			resume();
			sWin.setVisible(false);
			sTranslucent.setVisible(false);
			
			timeFlag = true;
			
			isDouble_use = true;
			this.showMagicUse();
			setTouchEnabled(true);
			break ;
		
		case 30:
			sBuyGift_lucky.setVisible(false);
			sTranslucent.setVisible(false);
			setTouchEnabled(true);
			break;
			
		case 40:
		{
			// ------------------------------------------------------------------
			// 计费无反馈
			UMGameAgent
					.pay(20,
							// 计费名称
							"Gift_Lucky",
							// 支付数量
							1,
							// 快钱单价
							1.00,
							// 游戏类型
							5);
			// ------------------------------------------------------------------
			
			// 初始化回调类
			OnPurchaseListener mIAPListener = new OnPurchaseListener()
			{
				String result = "订购结果：订购成功";

				@Override
				public void onAfterApply()
				{
				}

				@Override
				public void onAfterDownload()
				{
				}

				@Override
				public void onBeforeApply()
				{
				}

				@Override
				public void onBeforeDownload()
				{
				}

				@Override
				public void onBillingFinish(int code, HashMap arg1)
				{
					if (code == 102
							|| (code == 104)
							|| (code == 1001))
					{
						// 订购成功，处理业务
						mShared.setMagicTotal(5);
						mShared.setLifeTotal(5);
						mShared.setWindTotal(5);
						mShared.setDoubleTotal(5);
						refreshNumber();
						System.out.println(">> dialogClose()    buy 201411260007 successfully !");
					}
					else
					{
						result = "订购结果："
								+ Purchase.getReason(code);
						// 订购失败
						System.out.println(">> dialogClose()    buy 201411260007 fail !");
					}
				}

				@Override
				public void onInitFinish(int code)
				{
				}

				@Override
				public void onQueryFinish(int code,
						HashMap arg1)
				{
				}

				@Override
				public void onUnsubscribeFinish(int code)
				{
				}

			};

			if (!CandyActivity.MMSDKCheckhadcard)
				System.out.println("NO NO NO");
			else
			{
				System.out.println("YES YES YES");
				act3.purchase.order(act3,
						"YOUR_PAYCODE_A", 1,
						"0", true, mIAPListener);
			}
			
			resume();
			removeChild(sWin, true);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			giftLucky_flag = false;
			{
				sState.setTexture(PubTexture2D.make(PubTextureManager.btn_play2));
				
				isPause = true;
				disabledTouch = true;
				showPausePanel_2();
			}
			break;
		}
		
		case 41:
			resume();
			removeChild(sWin, true);
			sTranslucent.setVisible(false);
			timeFlag = true;

			giftLucky_flag = false;
			{
				sState.setTexture(PubTexture2D
						.make(PubTextureManager.btn_play2));

				isPause = true;
				disabledTouch = true;
				showPausePanel_2();
			}
			break;
		
		case 50://加时
		{
			//20元，补充加时，道具
			{
				// ------------------------------------------------------------------
				// 计费无反馈
				UMGameAgent
						.pay(20,
								// 计费名称
								"Gift_Lucky",
								// 支付数量
								1,
								// 快钱单价
								1.00,
								// 游戏类型
								5);
				// ------------------------------------------------------------------

				// 初始化回调类
				OnPurchaseListener mIAPListener = new OnPurchaseListener()
				{
					String result = "订购结果：订购成功";

					@Override
					public void onAfterApply()
					{
					}

					@Override
					public void onAfterDownload()
					{
					}

					@Override
					public void onBeforeApply()
					{
					}

					@Override
					public void onBeforeDownload()
					{
					}

					@Override
					public void onBillingFinish(int code, HashMap arg1)
					{
						if (code == 102
								|| (code == 104)
								|| (code == 1001))
						{
							// 订购成功，处理业务
							addTime(0f);
							mShared.setMagicTotal(10);
							mShared.setLifeTotal(10);
							mShared.setWindTotal(10);
							mShared.setDoubleTotal(10);
							refreshNumber();
							
							resume();
							System.out.println(">> dialogClose()    buy 201411260007 successfully !");
						}
						else
						{
							result = "订购结果："
									+ Purchase.getReason(code);
							// 订购失败
							System.out.println(">> dialogClose()    buy 201411260007 fail !");
							
							resume();
						}
					}

					@Override
					public void onInitFinish(int code)
					{
					}

					@Override
					public void onQueryFinish(int code,
							HashMap arg1)
					{
					}

					@Override
					public void onUnsubscribeFinish(int code)
					{
					}

				};

				if (!CandyActivity.MMSDKCheckhadcard)
					System.out.println("NO NO NO");
				else
				{
					System.out.println("YES YES YES");
					act3.purchase.order(act3,
							"YOUR_PAYCODE_B", 1,
							"0", true, mIAPListener);
				}
			}
			
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			giftLucky_flag = false;
			break;
		}
		
		case 51://加时 no
		{
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			giftLucky_flag = false;
			break;
		}
		
		case 61:
		{
			resume();
			sWin.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;

			createMagicDialog();
			sWin.setVisible(true);
			break;
		}
		
		case 62:
		{
			resume();
			sWin.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;

			createLifeDialog();
			sWin.setVisible(true);
			break;
		}
		
		case 63:
		{
			resume();
			sWin.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			createWindDialog();
			sWin.setVisible(true);
			break;
		}
		
		case 64:
		{
			resume();
			sWin.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;

			createDoubleDialog();
			sWin.setVisible(true);
			break;
		}
		
		
		case 70:
		{
			{
				// ------------------------------------------------------------------
				// 计费无反馈
				UMGameAgent
						.pay(20,
								// 计费名称
								"Gift_Lucky",
								// 支付数量
								1,
								// 快钱单价
								1.00,
								// 游戏类型
								5);
				// ------------------------------------------------------------------

				// 初始化回调类
				OnPurchaseListener mIAPListener = new OnPurchaseListener()
				{
					String result = "订购结果：订购成功";

					@Override
					public void onAfterApply()
					{
					}

					@Override
					public void onAfterDownload()
					{
					}

					@Override
					public void onBeforeApply()
					{
					}

					@Override
					public void onBeforeDownload()
					{
					}

					@Override
					public void onBillingFinish(int code, HashMap arg1)
					{
						if (code == 102
								|| (code == 104)
								|| (code == 1001))
						{
							// 订购成功，处理业务
							mShared.setMagicTotal(10);
							mShared.setLifeTotal(10);
							mShared.setWindTotal(10);
							mShared.setDoubleTotal(10);
							refreshNumber();

							System.out.println(">> dialogClose()    buy 201411260007 successfully !");
						}
						else
						{
							result = "订购结果："
									+ Purchase.getReason(code);
							// 订购失败
							System.out.println(">> dialogClose()    buy 201411260007 fail !");
						}
					}

					@Override
					public void onInitFinish(int code)
					{
					}

					@Override
					public void onQueryFinish(int code,
							HashMap arg1)
					{
					}

					@Override
					public void onUnsubscribeFinish(int code)
					{
					}

				};

				if (!CandyActivity.MMSDKCheckhadcard)
					System.out.println("NO NO NO");
				else
				{
					System.out.println("YES YES YES");
					act3.purchase.order(act3,
							"YOUR_PAYCODE_B", 1,
							"0", true, mIAPListener);
				}
			}
			
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			break;
		}
		
		case 71://结束游戏
		{
			System.out.println(">> dialogClose and Game end ~~~~");
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			break;
		}
		
		case 80:
		{
			{
				// ------------------------------------------------------------------
				// 计费无反馈
				UMGameAgent
						.pay(20,
								// 计费名称
								"Gift_Lucky",
								// 支付数量
								1,
								// 快钱单价
								1.00,
								// 游戏类型
								5);
				// ------------------------------------------------------------------

				// 初始化回调类
				OnPurchaseListener mIAPListener = new OnPurchaseListener()
				{
					String result = "订购结果：订购成功";

					@Override
					public void onAfterApply()
					{
					}

					@Override
					public void onAfterDownload()
					{
					}

					@Override
					public void onBeforeApply()
					{
					}

					@Override
					public void onBeforeDownload()
					{
					}

					@Override
					public void onBillingFinish(int code, HashMap arg1)
					{
						if (code == 102
								|| (code == 104)
								|| (code == 1001))
						{
							// 订购成功，处理业务
							mShared.setMagicTotal(10);
							mShared.setLifeTotal(10);
							mShared.setWindTotal(10);
							mShared.setDoubleTotal(10);
							refreshNumber();

							System.out.println(">> dialogClose()    buy 201411260007 successfully !");
						}
						else
						{
							result = "订购结果："
									+ Purchase.getReason(code);
							// 订购失败
							System.out.println(">> dialogClose()    buy 201411260007 fail !");
						}
					}

					@Override
					public void onInitFinish(int code)
					{
					}

					@Override
					public void onQueryFinish(int code,
							HashMap arg1)
					{
					}

					@Override
					public void onUnsubscribeFinish(int code)
					{
					}

				};

				if (!CandyActivity.MMSDKCheckhadcard)
					System.out.println("NO NO NO");
				else
				{
					System.out.println("YES YES YES");
					act3.purchase.order(act3,
							"YOUR_PAYCODE_B", 1,
							"0", true, mIAPListener);
				}
			}
			
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			giftLucky_flag = false;
			{
				sState.setTexture(PubTexture2D.make(PubTextureManager.btn_play2));
				
				isPause = true;
				disabledTouch = true;
				showPausePanel_2();
			}
			break;
		}
		
		case 81:
		{
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			giftLucky_flag = false;
			
			sState.setTexture(PubTexture2D.make(PubTextureManager.btn_play2));
			
			isPause = true;
			disabledTouch = true;
			showPausePanel_2();
			break;
		}

		case 90:
		{
			{
				// ------------------------------------------------------------------
				// 计费无反馈
				UMGameAgent
						.pay(20,
								// 计费名称
								"Gift_Lucky",
								// 支付数量
								1,
								// 快钱单价
								1.00,
								// 游戏类型
								5);
				// ------------------------------------------------------------------

				// 初始化回调类
				OnPurchaseListener mIAPListener = new OnPurchaseListener()
				{
					String result = "订购结果：订购成功";

					@Override
					public void onAfterApply()
					{
					}

					@Override
					public void onAfterDownload()
					{
					}

					@Override
					public void onBeforeApply()
					{
					}

					@Override
					public void onBeforeDownload()
					{
					}

					@Override
					public void onBillingFinish(int code, HashMap arg1)
					{
						if (code == 102
								|| (code == 104)
								|| (code == 1001))
						{
							// 订购成功，处理业务
							mShared.setMagicTotal(10);
							mShared.setLifeTotal(10);
							mShared.setWindTotal(10);
							mShared.setDoubleTotal(10);
							refreshNumber();

							System.out.println(">> dialogClose()    buy 201411260007 successfully !");
						}
						else
						{
							result = "订购结果："
									+ Purchase.getReason(code);
							// 订购失败
							System.out.println(">> dialogClose()    buy 201411260007 fail !");
						}
					}

					@Override
					public void onInitFinish(int code)
					{
					}

					@Override
					public void onQueryFinish(int code,
							HashMap arg1)
					{
					}

					@Override
					public void onUnsubscribeFinish(int code)
					{
					}

				};

				if (!CandyActivity.MMSDKCheckhadcard)
					System.out.println("NO NO NO");
				else
				{
					System.out.println("YES YES YES");
					act3.purchase.order(act3,
							"YOUR_PAYCODE_B", 1,
							"0", true, mIAPListener);
				}
			}
			
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			giftLucky_flag = false;
			{
				sState.setTexture(PubTexture2D.make(PubTextureManager.btn_play2));
				
				isPause = true;
				disabledTouch = true;
				
				createMagicDialog();
			}
			break;
		}
		
		case 91:
		{
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			giftLucky_flag = false;
			
			sState.setTexture(PubTexture2D.make(PubTextureManager.btn_play2));
			
			isPause = true;
			disabledTouch = true;
			
			createMagicDialog();
			break;
		}
		
		case 92:
		{
			{
				// ------------------------------------------------------------------
				// 计费无反馈
				UMGameAgent
						.pay(20,
								// 计费名称
								"Gift_Lucky",
								// 支付数量
								1,
								// 快钱单价
								1.00,
								// 游戏类型
								5);
				// ------------------------------------------------------------------

				// 初始化回调类
				OnPurchaseListener mIAPListener = new OnPurchaseListener()
				{
					String result = "订购结果：订购成功";

					@Override
					public void onAfterApply()
					{
					}

					@Override
					public void onAfterDownload()
					{
					}

					@Override
					public void onBeforeApply()
					{
					}

					@Override
					public void onBeforeDownload()
					{
					}

					@Override
					public void onBillingFinish(int code, HashMap arg1)
					{
						if (code == 102
								|| (code == 104)
								|| (code == 1001))
						{
							// 订购成功，处理业务
							mShared.setMagicTotal(5);
							mShared.setLifeTotal(5);
							mShared.setWindTotal(5);
							mShared.setDoubleTotal(5);
							refreshNumber();

							System.out.println(">> dialogClose()    buy 201411260007 successfully !");
						}
						else
						{
							result = "订购结果："
									+ Purchase.getReason(code);
							// 订购失败
							System.out.println(">> dialogClose()    buy 201411260007 fail !");
						}
					}

					@Override
					public void onInitFinish(int code)
					{
					}

					@Override
					public void onQueryFinish(int code,
							HashMap arg1)
					{
					}

					@Override
					public void onUnsubscribeFinish(int code)
					{
					}

				};

				if (!CandyActivity.MMSDKCheckhadcard)
					System.out.println("NO NO NO");
				else
				{
					System.out.println("YES YES YES");
					act3.purchase.order(act3,
							"YOUR_PAYCODE_A", 1,
							"0", true, mIAPListener);
				}
			}
			
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			giftLucky_flag = false;
			{
				sState.setTexture(PubTexture2D.make(PubTextureManager.btn_play2));
				
				isPause = true;
				disabledTouch = true;
				
				createLifeDialog();
			}
			break;
		}
		
		case 93:
		{
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			giftLucky_flag = false;
			
			sState.setTexture(PubTexture2D.make(PubTextureManager.btn_play2));
			
			isPause = true;
			disabledTouch = true;
			
			createLifeDialog();
			break;
		}
		
		case 94:
		{
			{
				// ------------------------------------------------------------------
				// 计费无反馈
				UMGameAgent
						.pay(20,
								// 计费名称
								"Gift_Lucky",
								// 支付数量
								1,
								// 快钱单价
								1.00,
								// 游戏类型
								5);
				// ------------------------------------------------------------------

				// 初始化回调类
				OnPurchaseListener mIAPListener = new OnPurchaseListener()
				{
					String result = "订购结果：订购成功";

					@Override
					public void onAfterApply()
					{
					}

					@Override
					public void onAfterDownload()
					{
					}

					@Override
					public void onBeforeApply()
					{
					}

					@Override
					public void onBeforeDownload()
					{
					}

					@Override
					public void onBillingFinish(int code, HashMap arg1)
					{
						if (code == 102
								|| (code == 104)
								|| (code == 1001))
						{
							// 订购成功，处理业务
							mShared.setMagicTotal(10);
							mShared.setLifeTotal(10);
							mShared.setWindTotal(10);
							mShared.setDoubleTotal(10);
							refreshNumber();

							System.out.println(">> dialogClose()    buy 201411260007 successfully !");
						}
						else
						{
							result = "订购结果："
									+ Purchase.getReason(code);
							// 订购失败
							System.out.println(">> dialogClose()    buy 201411260007 fail !");
						}
					}

					@Override
					public void onInitFinish(int code)
					{
					}

					@Override
					public void onQueryFinish(int code,
							HashMap arg1)
					{
					}

					@Override
					public void onUnsubscribeFinish(int code)
					{
					}

				};

				if (!CandyActivity.MMSDKCheckhadcard)
					System.out.println("NO NO NO");
				else
				{
					System.out.println("YES YES YES");
					act3.purchase.order(act3,
							"YOUR_PAYCODE_B", 1,
							"0", true, mIAPListener);
				}
			}
			
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			giftLucky_flag = false;
			{
				sState.setTexture(PubTexture2D.make(PubTextureManager.btn_play2));
				
				isPause = true;
				disabledTouch = true;
				
				createWindDialog();
			}
			break;
		}
		
		case 95:
		{
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			giftLucky_flag = false;
			
			sState.setTexture(PubTexture2D.make(PubTextureManager.btn_play2));
			
			isPause = true;
			disabledTouch = true;
			
			createWindDialog();
			break;
		}

		case 96:
		{
			{
				// ------------------------------------------------------------------
				// 计费无反馈
				UMGameAgent
						.pay(20,
								// 计费名称
								"Gift_Lucky",
								// 支付数量
								1,
								// 快钱单价
								1.00,
								// 游戏类型
								5);
				// ------------------------------------------------------------------

				// 初始化回调类
				OnPurchaseListener mIAPListener = new OnPurchaseListener()
				{
					String result = "订购结果：订购成功";

					@Override
					public void onAfterApply()
					{
					}

					@Override
					public void onAfterDownload()
					{
					}

					@Override
					public void onBeforeApply()
					{
					}

					@Override
					public void onBeforeDownload()
					{
					}

					@Override
					public void onBillingFinish(int code, HashMap arg1)
					{
						if (code == 102
								|| (code == 104)
								|| (code == 1001))
						{
							// 订购成功，处理业务
							mShared.setMagicTotal(5);
							mShared.setLifeTotal(5);
							mShared.setWindTotal(5);
							mShared.setDoubleTotal(5);
							refreshNumber();

							System.out.println(">> dialogClose()    buy 201411260007 successfully !");
						}
						else
						{
							result = "订购结果："
									+ Purchase.getReason(code);
							// 订购失败
							System.out.println(">> dialogClose()    buy 201411260007 fail !");
						}
					}

					@Override
					public void onInitFinish(int code)
					{
					}

					@Override
					public void onQueryFinish(int code,
							HashMap arg1)
					{
					}

					@Override
					public void onUnsubscribeFinish(int code)
					{
					}

				};

				if (!CandyActivity.MMSDKCheckhadcard)
					System.out.println("NO NO NO");
				else
				{
					System.out.println("YES YES YES");
					act3.purchase.order(act3,
							"YOUR_PAYCODE_A", 1,
							"0", true, mIAPListener);
				}
			}
			
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			giftLucky_flag = false;
			{
				sState.setTexture(PubTexture2D.make(PubTextureManager.btn_play2));
				
				isPause = true;
				disabledTouch = true;
				
				createDoubleDialog();
			}
			break;
		}
		
		case 97:
		{
			resume();
			sWin_fail.setVisible(false);
			sTranslucent.setVisible(false);
			timeFlag = true;
			
			giftLucky_flag = false;
			
			sState.setTexture(PubTexture2D.make(PubTextureManager.btn_play2));
			
			isPause = true;
			disabledTouch = true;
			
			createDoubleDialog();
			break;
		}

		}
	}

}
