package com.garberix.kxmmx;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Builds the help overlays drawn over the game screen. Each create method reassigns rWin, rBg,
 * rGuide, sWin and sTranslucent, so calling one replaces the references left by the previous call.
 */
public class GameView extends PubLayer implements ActivityState {
    AtlasLabel aDouble_number;
    AtlasLabel aLife_number;
    AtlasLabel aMagic_number;
    AtlasLabel aWind_number;
    WYRect rWin;
    WYRect rGuide;
    WYRect rBg;
    Sprite sWin;
    Sprite sTranslucent;    //--半透背景--------
    Button sGuide_button;

    // 关卡提示
    public void createGameHelp_2()
    {
        rWin        = WYRect.make(0, 0, ws.width, ws.height);
        rBg         = WYRect.make(0, 0, ws.width, ws.height);
        rGuide      = WYRect.make(100 * fw, 10 * fw, 1 * fw, 1 * fw);          //---引导按钮
        WYRect.make(0.6f * (ws.width - 400 * fw), 250 * fw, 400 * fw, 400 * fw);       //--对话框背景
        // The arrow sits at x 125, 245 and 365 (times fw) in help 2, 3 and 4, a step of 120,
        // always at y 120 * fh.
        WYRect rGuide1 = WYRect.make(125f * fw, (160f - 40f) * fh, 1 * fw, 1 * fh);
        WYRect rOK      = WYRect.make(0f, 0f, ws.width, ws.height);
        // Placement rule used below: x = f * (W - w) puts fraction f of the free width to the left
        // of the rect, so 0.5 centres it and 0.9 pushes it toward the right edge. Example: W 800,
        // w 350, fw 1 gives x 225, spanning 225 to 575.
        WYRect rIamNo1 =WYRect.make(0.5f * (ws.width - 350 * fw), 0.01f * (ws.height - 350 * fw), 350 * fw, 350 * fw);
        // With W 800, w 150 and fw 1 this gives x 585, leaving 65 to the right.
        WYRect rGood_play =WYRect.make(0.9f * (ws.width - 150 * fw), 0.4f * (ws.height - 150 * fw), 150 * fw, 150 * fw);
        WYRect rRoad_Position =WYRect.make(0.5f * (ws.width - 430 * fw), 0.85f * (ws.height - 100 * fw), 430 * fw, 100 * fw);
        WYRect rGuide_Word =WYRect.make(0.5f * (ws.width - 120 * fw), 0.65f * (ws.height - 120 * fw), 120 * fw, 120 * fw);
        sWin       	= of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
        sTranslucent  	=of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);
        // Scaling the four counters to 1% hides them while the overlay is up. They must already be
        // created or this throws NullPointerException, and nothing here sets them back to scale 1.
        aMagic_number.setScale(0.01f);
        aLife_number.setScale(0.01f);
        aWind_number.setScale(0.01f);
        aDouble_number.setScale(0.01f);

        // Decorative buttons send taps to doNothing(float). TargetSelector looks the method up by
        // this string, so it must match the method's name and parameter types exactly.
        of_create_button(sWin, rIamNo1, PubTexture2D.make(PubTextureManager.luoLi),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rGood_play, PubTexture2D.make(PubTextureManager.dianWo_continue),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rRoad_Position, PubTexture2D.make(PubTextureManager.guanqia_No2),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rGuide_Word, PubTexture2D.make(PubTextureManager.dialog_life),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));

        sGuide_button   =of_create_button(sWin, rGuide1, PubTexture2D.make(PubTextureManager.jianTou),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        // Fades alpha from 100 to 250 over 1 s, and the reverse goes from 250 back to 100.
        // RepeatForever loops the pair, so the arrow pulses with a 2 s period until its action is
        // stopped.
        FadeTo fo = (FadeTo) FadeTo.make(1.0f, 100, 250).autoRelease();
        FadeTo fo1 = (FadeTo) fo.reverse().autoRelease();
        RepeatForever act = (RepeatForever) RepeatForever.make((Sequence) Sequence.make(fo, new FiniteTimeAction[] { fo1 }).autoRelease()).autoRelease();
        sGuide_button.runAction(act);
        // The close button spans the whole screen, so a tap anywhere reaches dialogClose with 22
        // as its int; each help method passes its own value. After this assignment sGuide_button
        // refers to the close button, and no field still refers to the pulsing arrow.
        sGuide_button   =of_create_button(sWin, rOK, PubTexture2D.make(PubTextureManager.windowButtom),
                new TargetSelector(this, "dialogClose(float,int)", new Object[] { (float)1,22 }));


    }
    public void createGameHelp_3()
    {
        rWin        = WYRect.make(0, 0, ws.width, ws.height);
        rBg         = WYRect.make(0, 0, ws.width, ws.height);
        rGuide      = WYRect.make(100 * fw, 10 * fw, 1 * fw, 1 * fw);          //---引导按钮
        WYRect.make(0.6f * (ws.width - 400 * fw), 250 * fw, 400 * fw, 400 * fw);       //--对话框背景
        WYRect rGuide1 = WYRect.make(245f * fw, (160f - 40f) * fh, 1 * fw, 1 * fh);
        WYRect rOK      = WYRect.make(0f, 0f, ws.width, ws.height);
        WYRect rIamNo1 =WYRect.make(0.5f * (ws.width - 350 * fw), 0.01f * (ws.height - 350 * fw), 350 * fw, 350 * fw);
        WYRect rGood_play =WYRect.make(0.9f * (ws.width - 150 * fw), 0.4f * (ws.height - 150 * fw), 150 * fw, 150 * fw);
        WYRect rRoad_Position =WYRect.make(0.5f * (ws.width - 430 * fw), 0.9f * (ws.height - 150 * fw), 430 * fw, 150 * fw);
        WYRect rGuide_Word =WYRect.make(0.5f * (ws.width - 120 * fw), 0.65f * (ws.height - 120 * fw), 120 * fw, 120 * fw);
        sWin       	= of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
        sTranslucent  	=of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);
        aMagic_number.setScale(0.01f);
        aLife_number.setScale(0.01f);
        aWind_number.setScale(0.01f);
        aDouble_number.setScale(0.01f);

        of_create_button(sWin, rIamNo1, PubTexture2D.make(PubTextureManager.luoLi),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rGood_play, PubTexture2D.make(PubTextureManager.dianWo_continue),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rRoad_Position, PubTexture2D.make(PubTextureManager.guanqia_No5),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rGuide_Word, PubTexture2D.make(PubTextureManager.dialog_wind),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));

        sGuide_button   =of_create_button(sWin, rGuide1, PubTexture2D.make(PubTextureManager.jianTou),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        FadeTo fo = (FadeTo) FadeTo.make(1.0f, 100, 250).autoRelease();
        FadeTo fo1 = (FadeTo) fo.reverse().autoRelease();
        RepeatForever act = (RepeatForever) RepeatForever.make((Sequence) Sequence.make(fo, new FiniteTimeAction[] { fo1 }).autoRelease()).autoRelease();
        sGuide_button.runAction(act);
        // Same full-screen close button, passing 23. sGuide_button ends up on this button, not on
        // the arrow.
        sGuide_button   =of_create_button(sWin, rOK, PubTexture2D.make(PubTextureManager.windowButtom),
                new TargetSelector(this, "dialogClose(float,int)", new Object[] { (float)1,23 }));


    }
    public void createGameHelp_4()
    {
        rWin        = WYRect.make(0, 0, ws.width, ws.height);
        rBg         = WYRect.make(0, 0, ws.width, ws.height);
        rGuide      = WYRect.make(100 * fw, 10 * fw, 1 * fw, 1 * fw);          //---引导按钮
        WYRect.make(0.6f * (ws.width - 400 * fw), 250 * fw, 400 * fw, 400 * fw);       //--对话框背景
        WYRect rGuide1 = WYRect.make(365f * fw, (160f - 40f) * fh, 1 * fw, 1 * fh);
        WYRect rOK      = WYRect.make(0f, 0f, ws.width, ws.height);
        WYRect rIamNo1 =WYRect.make(0.5f * (ws.width - 350 * fw), 0.01f * (ws.height - 350 * fw), 350 * fw, 350 * fw);
        WYRect rGood_play =WYRect.make(0.9f * (ws.width - 150 * fw), 0.4f * (ws.height - 150 * fw), 150 * fw, 150 * fw);
        WYRect rRoad_Position =WYRect.make(0.5f * (ws.width - 430 * fw), 0.8f * (ws.height - 150 * fw), 430 * fw, 150 * fw);
        WYRect rGuide_Word =WYRect.make(0.5f * (ws.width - 120 * fw), 0.65f * (ws.height - 120 * fw), 120 * fw, 120 * fw);
        sWin       	= of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
        sTranslucent  	=of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);
        aMagic_number.setScale(0.01f);
        aLife_number.setScale(0.01f);
        aWind_number.setScale(0.01f);
        aDouble_number.setScale(0.01f);

        of_create_button(sWin, rIamNo1, PubTexture2D.make(PubTextureManager.luoLi),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rGood_play, PubTexture2D.make(PubTextureManager.dianWo_continue),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rRoad_Position, PubTexture2D.make(PubTextureManager.guanqia_No4),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rGuide_Word, PubTexture2D.make(PubTextureManager.dialog_double),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));

        sGuide_button   =of_create_button(sWin, rGuide1, PubTexture2D.make(PubTextureManager.jianTou),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        FadeTo fo = (FadeTo) FadeTo.make(1.0f, 100, 250).autoRelease();
        FadeTo fo1 = (FadeTo) fo.reverse().autoRelease();
        RepeatForever act = (RepeatForever) RepeatForever.make((Sequence) Sequence.make(fo, new FiniteTimeAction[] { fo1 }).autoRelease()).autoRelease();
        sGuide_button.runAction(act);
        // Same full-screen close button, passing 24. sGuide_button ends up on this button, not on
        // the arrow.
        sGuide_button   =of_create_button(sWin, rOK, PubTexture2D.make(PubTextureManager.windowButtom),
                new TargetSelector(this, "dialogClose(float,int)", new Object[] { (float)1,24 }));
    }
    /**
     * Ending overlay: it uses goodPlay in a larger 200-unit square, with no arrow and no
     * rGuide_Word button.
     */
    public void createGameHelpEnd()
    {
        rWin        = WYRect.make(0, 0, ws.width, ws.height);
        rBg         = WYRect.make(0, 0, ws.width, ws.height);
        rGuide      = WYRect.make(100 * fw, 10 * fw, 1 * fw, 1 * fw);          //---引导按钮
        WYRect.make(0.6f * (ws.width - 400 * fw), 250 * fw, 400 * fw, 400 * fw);       //--对话框背景
        WYRect rOK      = WYRect.make(0f, 0f, ws.width, ws.height);
        WYRect rIamNo1 =WYRect.make(0.5f * (ws.width - 350 * fw), 0.01f * (ws.height - 350 * fw), 350 * fw, 350 * fw);
        WYRect rGood_play =WYRect.make(0.9f * (ws.width - 200 * fw), 0.5f * (ws.height - 200 * fw), 200 * fw, 200 * fw);
        WYRect rRoad_Position =WYRect.make(0.5f * (ws.width - 430 * fw), 0.85f * (ws.height - 100 * fw), 1 * fw, 1 * fw);
        sWin       	= of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
        sTranslucent  	=of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);
        aMagic_number.setScale(0.01f);
        aLife_number.setScale(0.01f);
        aWind_number.setScale(0.01f);
        aDouble_number.setScale(0.01f);

        of_create_button(sWin, rIamNo1, PubTexture2D.make(PubTextureManager.luoLi),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rGood_play, PubTexture2D.make(PubTextureManager.goodPlay),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rRoad_Position, PubTexture2D.make(PubTextureManager.guanqia_No1),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));

        // The close button passes 1 to dialogClose.
        sGuide_button   =of_create_button(sWin, rOK, PubTexture2D.make(PubTextureManager.windowButtom),
                new TargetSelector(this, "dialogClose(float,int)", new Object[] { (float)1,1 }));

    }
    /**
     * Here rIamNo1, rGood_play and rRoad_Position are only 1 by 1 (times fw). This overlay adds a
     * left-side arrow, the dianWo_Magic text and a points_magic1_bg button.
     */
    public void createGameHelpEnd_1()
    {
        rWin        = WYRect.make(0, 0, ws.width, ws.height);
        rBg         = WYRect.make(0, 0, ws.width, ws.height);
        rGuide      = WYRect.make(100 * fw, 10 * fw, 1 * fw, 1 * fw);          //---引导按钮
        WYRect.make(0.6f * (ws.width - 400 * fw), 250 * fw, 400 * fw, 400 * fw);       //--对话框背景
        WYRect rOK      = WYRect.make(0f, 0f, ws.width, ws.height);
        WYRect rIamNo1 =WYRect.make(0.5f * (ws.width - 350 * fw), 0.01f * (ws.height - 350 * fw), 1 * fw, 1 * fw);
        WYRect rGood_play =WYRect.make(0.9f * (ws.width - 200 * fw), 0.5f * (ws.height - 200 * fw), 1 * fw, 1 * fw);
        WYRect rRoad_Position =WYRect.make(0.5f * (ws.width - 430 * fw), 0.85f * (ws.height - 100 * fw), 1 * fw, 1 * fw);
        WYRect rGuide_button = WYRect.make(5 * fw, 120f * fh, 120f * fw, 100f * fh);
        WYRect rGuide_word = WYRect.make(100f * fw, 200f * fh, 200f * fw, 60f * fh);
        // Height uses fw like the width, so this rect stays square even when fw and fh differ.
        WYRect rbutton_magic = WYRect.make(25f * fw, 50f * fh, 70f * fw, 70f * fw);

        sWin       	= of_create_label_sprite(rWin, PubTexture2D.make(PubTextureManager.translucent_bg), 6);
        sTranslucent  	=of_create_label_sprite(rBg, PubTexture2D.make(PubTextureManager.translucent_bg), 5);
        aMagic_number.setScale(0.01f);
        aLife_number.setScale(0.01f);
        aWind_number.setScale(0.01f);
        aDouble_number.setScale(0.01f);

        of_create_button(sWin, rIamNo1, PubTexture2D.make(PubTextureManager.luoLi),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rGood_play, PubTexture2D.make(PubTextureManager.goodPlay),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        of_create_button(sWin, rRoad_Position, PubTexture2D.make(PubTextureManager.guanqia_No1),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));

        sGuide_button   =of_create_button(sWin, rGuide_button, PubTexture2D.make(PubTextureManager.jianTou),
                new TargetSelector(this, "doNothing(float)", new Object[]{(float) 1}));
        FadeTo fo = (FadeTo) FadeTo.make(1.0f, 100, 250).autoRelease();
        FadeTo fo1 = (FadeTo) fo.reverse().autoRelease();
        RepeatForever act = (RepeatForever) RepeatForever.make((Sequence) Sequence.make(fo, new FiniteTimeAction[] { fo1 }).autoRelease()).autoRelease();
        sGuide_button.runAction(act);

        // sGuide_button is reassigned three more times after the arrow. Only the last assignment,
        // the close button, remains in the field.
        sGuide_button   =of_create_button(sWin, rGuide_word, PubTexture2D.make(PubTextureManager.dianWo_Magic),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));
        sGuide_button   =of_create_button(sWin, rbutton_magic, PubTexture2D.make(PubTextureManager.points_magic1_bg),
                new TargetSelector(this, "doNothing(float)", new Object[] { (float)1 }));

        // The full-screen close button passes 61 to dialogClose.
        sGuide_button   =of_create_button(sWin, rOK, PubTexture2D.make(PubTextureManager.windowButtom),
                new TargetSelector(this, "dialogClose(float,int)", new Object[] { (float)1,61 }));


    }
}
