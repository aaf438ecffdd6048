/*
 * Loads per-stage level rules once and serves them by stage number. The first get() builds the
 * single instance. Its constructor reads the level.json asset through the engine's context and
 * parses the "levels" array into Rule objects keyed by stage. Later calls reuse that map.
 */
package com.garberix.kxmmx;

import android.content.Context;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameRuleManager 
{
	Map<Integer,Rule> stages = new HashMap<Integer,Rule>(GameManager.MAX_STAGE);	
	private static GameRuleManager gm;
	
	public static GameRuleManager get()
	{
		if(gm==null) gm = new GameRuleManager();
		return gm;
	}
	
	private GameRuleManager()
	{
		initNet(Director.getInstance().getContext());
	}
	
	private void init(Context c)
	{
		try (InputStream is = c.getAssets().open("level.json")) {
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			String json = new String(buffer);
			parse(json);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private void initNet(Context c) {
		init(c);
	}

	private void parse(String json)
	{
		try {
			JSONObject jobj = new JSONObject(json);
			JSONArray jarray = jobj.getJSONArray("levels");
			
			for(int i=0;i<jarray.length();i++)
			{
				JSONObject job = jarray.getJSONObject(i);
				Rule rule = new Rule();				
				rule.rates = MyJsonUtil.toInt(job, "rate");
				rule.stage = MyJsonUtil.toInt(job, "stage");
				rule.targetScore = MyJsonUtil.toInt(job, "score");
				rule.targetStep = MyJsonUtil.toInt(job, "step");
				rule.times = MyJsonUtil.toInt(job, "time");
				// A stage with a step limit gets no time limit: with step 20 and time 60, times
				// becomes 0. A missing key reads as -1, which also counts as nonzero here.
				if(rule.targetStep!=0 && rule.times!=0)rule.times = 0;
				// A repeated stage number replaces the earlier rule.
				stages.put(rule.stage,rule);
			}
		} catch (JSONException e) {
			MyLog.d("", e.getMessage(),e);
		}
	}
	
	public Rule getRule(int lvl)
	{
		// Returns null for a stage absent from the file.
		return stages.get(lvl);
	}
	
	
	class Rule
	{
		int rates;
		int stage;
		int targetScore;
		int targetStep;
		int times;
		@Override
		public String toString() {
			return "stage:"+stage+"  targetScore:"+targetScore+"  targetStep:"+targetStep+"  times:"+times+"  rates:"+rates;
		}
	}
}
