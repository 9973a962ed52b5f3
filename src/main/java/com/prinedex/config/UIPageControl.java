/*
 * Holds a page indicator's frame rectangle, owning layer and page state; initWithFrame builds a
 * fresh instance on every call and overwrites the static reference with it.
 */
package com.prinedex.config;

import com.rentevo.smileplants.global.SmilePlantsLayer;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGRect;

public class UIPageControl
{
   static UIPageControl m_uiPageControl = null;
   SmilePlantsLayer m_sp;
   public int currentPage;
   public int numberOfPages;
   public boolean hidden;
   /**
    * Fixed room for 20 page sprites.
    */
   CCSprite [] img = new CCSprite[20];
   CGRect m_cgRect;

   public static UIPageControl initWithFrame(SmilePlantsLayer sp, CGRect _cgRect)
   {
      m_uiPageControl = new UIPageControl();
      m_uiPageControl.m_cgRect = _cgRect;
      m_uiPageControl.m_sp = sp; 
      
      return m_uiPageControl;
   }
   
   public void drawPoint()
   {

   }
   
   public void removeFromSuperview()
   {

   }
   
   public void release()
   {

   }
}
