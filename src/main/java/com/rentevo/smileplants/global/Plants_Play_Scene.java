/*
 * Plays two roles. It is a minimal stage scene that only marks tap_t.scene and waits for the back
 * key, and it also provides shared helpers that other scenes call through the activity. The
 * helpers read and write the money, key and archive arrays in m_sp.tap_t. Money changes are
 * written to newgarden_plants_num.sav at once.
 */
package com.rentevo.smileplants.global;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;

/**
 * The stage scene. The stage game itself is not part of this code base: this class holds the
 * screen size, the hit test, the currencies, the stars and the achievements that every other
 * scene reaches through m_sp.m_play_scene, and a scene that returns to the menu on the back key.
 */
public class Plants_Play_Scene extends SmilePlantsLayer
{
	public static class t_lcd
	{
		public int x;
		public int y;
	}

	public t_lcd lcd;
	t_ptap tap_t;

	public Plants_Play_Scene(SmilePlants sp)
	{
		m_sp = sp;
		SetSmilePlants(m_sp);
	}

	@Override
	public int getScene(){
		return Plants_Menu_Scene.GAME;
	}

	@Override
	public CCScene scene()
	{
		lcd = m_sp.lcd;
		tap_t = m_sp.tap_t;
		CCScene scene = CCScene.node_2();
		scene.addChild(this);
		// Sets the current scene number so code that dispatches on tap_t.scene sees the stage.
		tap_t.scene = Plants_Menu_Scene.GAME;
		EF_ChangeScene(this);
		setIsTouchEnabled(true);
		return scene;
	}

	@Override
	public void dealloc()
	{
		// The stage adds nothing to this layer, so there is nothing to release.
	}

	/**
	 * The back key leaves the stage for the menu, once.
	 */
	public boolean isUseBackKey()
	{
		if (m_keyBlock) return true;
		m_keyBlock = true;
		EF_ReplaceScene(this, 0.5f, m_sp.m_menu_scene);
		return true;
	}

	@Override
	public void onEnter()
	{
		super.onEnter();
		// Cleared on every entry so the back key works once per visit.
		m_keyBlock = false;
	}

	boolean m_keyBlock;

	/**
	 * Both arrays are {x, y, w, h} in GL coordinates; true when the two rectangles overlap.
	 */
	public boolean checkCollision(int[] a, int[] b)
	{
		// Edges that only touch do not count as overlap: {0,0,10,10} and {10,0,5,5} give false
		// because 10 < 10 fails.
		return a[0] < b[0] + b[2] && b[0] < a[0] + a[2] && a[1] < b[1] + b[3] && b[1] < a[1] + a[3];
	}

	/**
	 * The point at step t of max on the quadratic curve from start through the control point
	 * middle to end.
	 */
	public CGPoint ccp_bp(CGPoint start, CGPoint middle, CGPoint end, int max, int t)
	{
		// u runs from 0 at t = 0 to 1 at t = max, and a max of 0 gives non-finite coordinates. For
		// example, t = 5 of 10 gives u = v = 0.5, the point 0.25*start + 0.5*middle + 0.25*end.
		float u = (float) t / max;
		float v = 1 - u;
		return CGPoint.ccp(v * v * start.x + 2 * v * u * middle.x + u * u * end.x,
				v * v * start.y + 2 * v * u * middle.y + u * u * end.y);
	}

	// Coins are money[0], gold (sp) money[1]; the scenes save tap_t.money to newgarden_plants_num.sav.
	public int get_m(){ return m_sp.tap_t.money[0]; }
	public void set_m(int value){ m_sp.tap_t.money[0] = value; }
	public int get_sp(){ return m_sp.tap_t.money[1]; }
	public void set_sp(int value){ m_sp.tap_t.money[1] = value; }

	public void Insert_Money(int value)
	{
		// There is no upper bound, so an int sum past 2^31 - 1 wraps to a negative value. The
		// whole money array is saved, so gold is written as well.
		m_sp.tap_t.money[0] += value;
		m_sp.m_garden_scene.Data_Save("newgarden_plants_num.sav", m_sp.tap_t.money);
	}

	public void Insert_Gold(int value)
	{
		m_sp.tap_t.money[1] += value;
		m_sp.m_garden_scene.Data_Save("newgarden_plants_num.sav", m_sp.tap_t.money);
	}

	/**
	 * Stars are stored XOR-ed with tap_t.key, like the filler around them in newgarden_pot_s.sav.
	 */
	public int set_s(int star){ return star ^ m_sp.tap_t.key; }
	/**
	 * XOR with the same key undoes itself, so get_s(set_s(s)) == s; with key 5, star 3 is stored
	 * as 6 and reads back as 3.
	 */
	public int get_s(int stored){ return stored ^ m_sp.tap_t.key; }

	public void Insert_Archive(int num)
	{
		// Only marks the achievement in memory; unlike the money helpers, this saves nothing. num
		// must be a valid index into archive.
		m_sp.tap_t.archive[num] = 1;
	}
}
