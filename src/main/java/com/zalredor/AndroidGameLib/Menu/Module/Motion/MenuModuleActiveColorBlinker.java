/*
 * Produces a repeating colour pulse between two colours while the module is active, and adds it to
 * the menu object's motion colour after every super.Update. A private frame counter climbs to
 * twice m_BlinkFrame and then wraps to 0. In the first half of each cycle, MathUtil.CalcSin is
 * driven from the max colour toward the min colour, and in the second half back again. When the
 * module is inactive, the counter stops only once it has wrapped to 0, so a cycle already under
 * way finishes before the colour rests at the max colour.
 */
package com.zalredor.AndroidGameLib.Menu.Module.Motion;

import com.zalredor.AndroidGameLib.Graphics.Color;
import com.zalredor.AndroidGameLib.Math.MathUtil;
import com.zalredor.AndroidGameLib.Menu.Module.MenuModule;
import com.zalredor.AndroidGameLib.Menu.Object.IMenuObjMotion;

//====================================================
//MenuModuleActiveColorBlinker
//----------------------------------------------------
//概要:ACTIVE状態中繰り返し色変化灯滅
//====================================================
public class MenuModuleActiveColorBlinker extends MenuModule{

	//=========
	//メンバ変数
	//=========
	private Color	m_MinColor;	//色灯滅色
	private Color	m_MaxColor;	//色灯滅色
	/**
	 * One full cycle takes 2*m_BlinkFrame updates: with 10, the counter runs 0 through 19 and is
	 * reset when it reaches 20.
	 */
	private int		m_BlinkFrame;	//最低 or max色から反対方向に切り替わるまでのフレーム数←注意
	private Color	m_CurColor;		//色変化中色
	private int		m_Frame;


	public MenuModuleActiveColorBlinker(Color minColor, Color maxColor, int blinkFrame)
	{
		m_MinColor		= new Color(minColor);
		m_MaxColor		= new Color(maxColor);
		m_BlinkFrame	= blinkFrame;
		// White never reaches AddMotionColor, because both branches of Update overwrite all four
		// channels first.
		m_CurColor		= Color.White();
		m_Frame			= 0;
	}

	@Override
	public void Update(IMenuObjMotion objMotion)
	{
		super.Update(objMotion);

		//未アクティブ時はMAX色とする
		if(m_Frame <=  0 && !IsActive()){
			m_CurColor.set(m_MaxColor);
		}else{
			//フレーム数更新
			m_Frame++;

			if(m_Frame >= m_BlinkFrame*2){
				m_Frame = 0;
			}

			if(m_Frame < m_BlinkFrame){
				//逆MIN → MAX
                //sinを0～πとして考えRへπ→0となるように
				m_CurColor.SetR(MathUtil.CalcSin(m_MaxColor.GetR(), m_MinColor.GetR(),0,m_BlinkFrame,m_Frame));
				m_CurColor.SetG(MathUtil.CalcSin(m_MaxColor.GetG(), m_MinColor.GetG(),0,m_BlinkFrame,m_Frame));
				m_CurColor.SetB(MathUtil.CalcSin(m_MaxColor.GetB(), m_MinColor.GetB(),0,m_BlinkFrame,m_Frame));
				m_CurColor.SetA(MathUtil.CalcSin(m_MaxColor.GetA(), m_MinColor.GetA(),0,m_BlinkFrame,m_Frame));//GetAじゃなくて1.0fの方がいいか？

            }else{
				//逆MAX → MIN
				//sinを0～πとして考えRまたはAへ0→πとなるように
				m_CurColor.SetR(MathUtil.CalcSin(m_MinColor.GetR(), m_MaxColor.GetR(),m_BlinkFrame,	m_BlinkFrame*2,m_Frame));
				m_CurColor.SetG(MathUtil.CalcSin(m_MinColor.GetG(), m_MaxColor.GetG(),m_BlinkFrame,	m_BlinkFrame*2,m_Frame));
				m_CurColor.SetB(MathUtil.CalcSin(m_MinColor.GetB(), m_MaxColor.GetB(),m_BlinkFrame,	m_BlinkFrame*2,m_Frame));

				m_CurColor.SetA(MathUtil.CalcSin(m_MinColor.GetA(), m_MaxColor.GetA(),m_BlinkFrame,	m_BlinkFrame*2,m_Frame));//GetAじゃなくて0.0fの方がいいか？


			}
		}

		//色を加算して返す
		objMotion.AddMotionColor(m_CurColor);
	}

}
