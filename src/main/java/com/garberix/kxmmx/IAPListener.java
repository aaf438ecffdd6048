/*
 * Receives the purchase SDK's callbacks and turns each status code into a readable result line.
 * onInitFinish is the only callback that sends anything to the handler given at construction: an
 * INIT_FINISH message carrying the reason text. Billing, query and unsubscribe results are built
 * and printed to standard output. The download and apply hooks do nothing.
 */
package com.garberix.kxmmx;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener{
	private final String TAG = "IAPListener";
	private Context context;
	private IAPHandler iapHandler;
	
	public IAPListener(Context context, IAPHandler iapHandler) {
		this.iapHandler = iapHandler;
	}
	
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
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成功";
		
		Message msg = iapHandler.obtainMessage(10001);
		
		// Codes 102, 104 and 1001 take the success path. Any other code is described by
		// Purchase.getReason.
		if(code == 102 || code == 104 ||code == 1001){
			// Each detail field from the SDK map is appended only when present and not blank. A
			// null map or empty values leave the bare success text.
			if(arg1!=null){
				String leftday = (String) arg1.get("LeftDay");
				if (leftday!=null && leftday.trim().length()!=0)
					result = result+","+"剩余时间 ： "+leftday;
				
				String orderID = (String) arg1.get("OrderId");
				if (orderID!=null && orderID.trim().length()!=0)	
					result = result+","+"OrderID ： "+orderID;
				
				String paycode = (String) arg1.get("Paycode");
				if (paycode!=null && paycode.trim().length()!=0)	
					result = result+","+"Paycode:"+paycode;
				
				String tradeID = (String) arg1.get("TradeID");
				if (tradeID!=null && tradeID.trim().length()!=0)	
					result = result+","+"tradeID:"+tradeID;
				
				String ordertype=(String) arg1.get("OrderType");
                if (ordertype!=null && ordertype.trim().length()!=0)	
                	result = result+","+"ORDERTYPE:"+ordertype;
			}
		}else{
			result = "订购结果：" + Purchase.getReason(code);
		}
		
		System.out.println(result);
	}

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		String result = "初始化结果：" + Purchase.getReason(code);
		
		//向Handler发送一条消息
		Message msg = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		msg.obj = result;
		msg.sendToTarget();
	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + code);
		String str = "查询成功,该商品已购买";
		Message msg = iapHandler.obtainMessage(10002);
		// Only code 101 counts as a confirmed purchase. Its details are appended the same way as
		// in onBillingFinish, but without TradeID or OrderType.
		if(code !=  101){
			str = "查询结果：" + Purchase.getReason(code);
		}else if(arg1!=null){
			String leftday = (String) arg1.get("LeftDay");
			if (leftday!=null && leftday.trim().length()!=0)
				str = str+","+"剩余时间 ： "+leftday;
			
			String orderID = (String) arg1.get("OrderId");
			if (orderID!=null && orderID.trim().length()!=0)	
				str = str+","+"OrderID ： "+orderID;
			
			String paycode = (String) arg1.get("Paycode");
			if (paycode!=null && paycode.trim().length()!=0)	
				str = str+","+"Paycode:"+paycode;
			
		}
		System.out.println(str);
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		// Unsubscribe results are only printed.
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
	}

}
