package com.rentevo.smileplants.global;

import com.prinedex.engine.EF_Frame;
import com.prinedex.engine.EF_Graphics;
import com.prinedex.engine.EF_Math;
import java.util.Calendar;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.types.CGPoint;

public class Plants_Garden_Scene extends SmilePlantsLayer {
    EF_Frame back_btn;
    CCLabelAtlas clear_per;
    CCLabelAtlas clear_per_next;
    Plants_Play_Scene.t_lcd lcd;
    t_ptap tap_t;
    float plants_scale_base = 0.7f;
    t_menu menu = new t_menu();
    t_makeplants[] makeplants = new t_makeplants[200];
    t_Itemplants[] itemplants = new t_Itemplants[200];
    t_tap_plants tap_plants = new t_tap_plants();
    t_gardenplants[] gardenplants = new t_gardenplants[50];
    t_garden_ani garden_ani = new t_garden_ani();
    t_check garden_check = new t_check();
    t_scroll scroll = new t_scroll();
    t_garden_pang pang_garden = new t_garden_pang();
    int[] plants_ani_num;
    SmilePlants m_sp;
    EF_Graphics m_EfGraphics;
    EF_Math m_EfMath;

    public void Make_Scroll_popup() {
        // Both popup frames are released and the scroll is reset before rebuilding. An open value
        // other than 1 or 2 just closes the popup.
        this.m_EfGraphics.EF_ReleaseFrame(this.menu.popup);
        this.menu.popup = null;
        this.scroll.base_x = 0;
        this.scroll.x = 0;
        this.m_EfGraphics.EF_ReleaseFrame(this.menu.popup_top);
        this.menu.popup_top = null;
        if (this.menu.open == 1) {
            // menu_jong is set before Check_Menuplants so it fills the right list: 0 for make
            // plants, 1 for item plants.
            this.tap_plants.menu_jong = 0;
            Check_Menuplants();
            this.menu.popup = this.m_EfGraphics.EF_CreateFrame(6, 151);
            this.m_EfGraphics.EF_SetPositionFrame(this.menu.popup, CGPoint.ccp(0.0f, (float) this.lcd.y));
            this.m_EfGraphics.EF_SetConstScaleX(this.menu.popup, this.m_sp.m_screenOverScaleX);
            this.m_EfGraphics.EF_ShowFrame(this.menu.popup);
            this.m_EfGraphics.EF_ReorderFrame(this.menu.popup, 55);
            this.menu.popup_top = this.m_EfGraphics.EF_CreateFrame(6, 152);
            this.m_EfGraphics.EF_SetPositionFrame(this.menu.popup_top, CGPoint.ccp(0.0f, (float) this.lcd.y));
            this.m_EfGraphics.EF_ShowFrame(this.menu.popup_top);
            // The top frame is ordered at 58, above the popup at 55, so it draws over the scrolled
            // list.
            this.m_EfGraphics.EF_ReorderFrame(this.menu.popup_top, 58);
        } else if (this.menu.open == 2) {
            this.tap_plants.menu_jong = 1;
            Check_Menuplants();
            this.menu.popup = this.m_EfGraphics.EF_CreateFrame(6, 161);
            this.m_EfGraphics.EF_SetPositionFrame(this.menu.popup, CGPoint.ccp(0.0f, (float) this.lcd.y));
            this.m_EfGraphics.EF_ShowFrame(this.menu.popup);
            this.m_EfGraphics.EF_ReorderFrame(this.menu.popup, 55);
            this.menu.popup_top = this.m_EfGraphics.EF_CreateFrame(6, 152);
            this.m_EfGraphics.EF_SetPositionFrame(this.menu.popup_top, CGPoint.ccp(0.0f, (float) this.lcd.y));
            this.m_EfGraphics.EF_ShowFrame(this.menu.popup_top);
            this.m_EfGraphics.EF_ReorderFrame(this.menu.popup_top, 58);
        }
    }

    public void Make_Topbottom() {
        // The bar starts 50 px below its resting place. Draw_Topbottom raises it 3 px per call
        // until it reaches 0.
        this.menu.bottom_height_frame = -50;
        this.menu.bottom_icon = this.m_EfGraphics.EF_CreateFrame(6, 193);
        this.m_EfGraphics.EF_SetPositionFrame(this.menu.bottom_icon, CGPoint.ccp(this.m_sp.m_screenOverWidth / 2.0f, ((float) this.lcd.y) + ((float) this.menu.bottom_height_frame)));
        this.m_EfGraphics.EF_ShowFrame(this.menu.bottom_icon);
        this.m_EfGraphics.EF_ReorderFrame(this.menu.bottom_icon, 50);
        for (int i = 0; i < 5; i++) {
            // The old label is removed before a new one is added, so repeated calls do not stack
            // counters.
            removeChild(this.menu.icon_num[i], true);
            this.menu.icon_num[i] = null;
            this.menu.icon_num[i] = CCLabelAtlas.label(new StringBuilder().append(this.menu.bottom_icon_num[i]).toString(), "number_11.png", 8, 10, '0');
            // Counters are 46 px apart. For example, slot 2 sits at 247 px plus half the screen
            // width.
            this.menu.icon_num[i].setPosition(CGPoint.ccp((i * 46) + 155 + (this.m_sp.m_screenOverWidth / 2.0f), (float) (this.menu.bottom_height_frame + 3)));
            this.menu.icon_num[i].setAnchorPoint(CGPoint.ccp(0.5f, 0.0f));
            addChild(this.menu.icon_num[i], 51);
            // One-digit counts get frame 2 as their background, two or more digits get frame 3.
            if (this.menu.bottom_icon_num[i] < 10) {
                this.menu.bottom_slot_icon_numback[i] = this.m_EfGraphics.EF_CreateFrame(6, 2);
            } else {
                this.menu.bottom_slot_icon_numback[i] = this.m_EfGraphics.EF_CreateFrame(6, 3);
            }
            this.m_EfGraphics.EF_SetPositionFrame(this.menu.bottom_slot_icon_numback[i], CGPoint.ccp((i * 46) + 155 + (this.m_sp.m_screenOverWidth / 2.0f), (float) (this.menu.bottom_height_frame + 3)));
            this.m_EfGraphics.EF_ReorderFrame(this.menu.bottom_slot_icon_numback[i], 50);
            this.m_EfGraphics.EF_ShowFrame(this.menu.bottom_slot_icon_numback[i]);
        }
        // The score back is created only when gaden_num is not 1.
        if (this.tap_t.gaden_num != 1) {
            this.menu.top_score_back = this.m_EfGraphics.EF_CreateFrame(6, 194);
            this.m_EfGraphics.EF_SetPositionFrame(this.menu.top_score_back, CGPoint.ccp((float) ((this.lcd.x / 2) + 100), (float) ((this.lcd.y - this.menu.bottom_height_frame) - 30)));
            this.m_EfGraphics.EF_ShowFrame(this.menu.top_score_back);
            this.m_EfGraphics.EF_ReorderFrame(this.menu.top_score_back, 56);
        }
    }

    public void Draw_Topbottom() {
        int i;
        if (this.menu.open != 0) {
            this.m_EfGraphics.EF_HideFrame(this.menu.bottom_icon);
            this.m_EfGraphics.EF_HideFrame(this.menu.top_score_back);
            for (i = 0; i < 5; i++) {
                this.menu.icon_num[i].setVisible(false);
                this.m_EfGraphics.EF_HideFrame(this.menu.bottom_slot_icon_numback[i]);
            }
            this.clear_per.setVisible(false);
            this.clear_per_next.setVisible(false);
        } else {
            this.m_EfGraphics.EF_ShowFrame(this.menu.bottom_icon);
            this.m_EfGraphics.EF_ShowFrame(this.menu.top_score_back);
            for (i = 0; i < 5; i++) {
                this.menu.icon_num[i].setVisible(true);
                this.m_EfGraphics.EF_ShowFrame(this.menu.bottom_slot_icon_numback[i]);
            }
            this.clear_per.setVisible(true);
            this.clear_per_next.setVisible(true);
        }
        this.m_EfGraphics.EF_SetPositionFrame(this.menu.bottom_icon, CGPoint.ccp((this.m_sp.m_screenOverWidth / 2.0f) + 0.0f, ((float) this.lcd.y) + ((float) this.menu.bottom_height_frame)));
        for (i = 0; i < 5; i++) {
            this.menu.icon_num[i].setPosition(CGPoint.ccp((i * 46) + 157 + (this.m_sp.m_screenOverWidth / 2.0f), (float) (this.menu.bottom_height_frame + 3)));
            this.m_EfGraphics.EF_SetPositionFrame(this.menu.bottom_slot_icon_numback[i], CGPoint.ccp((i * 46) + 141 + (this.m_sp.m_screenOverWidth / 2.0f), (float) (this.menu.bottom_height_frame + 19)));
        }
        // Slide the bottom bar up into place
        if (this.menu.bottom_height_frame < 0) {
            // For example, -50 climbs to 1 after 17 calls and is clamped to 0 on the next one. The
            // positions above use the value from before this step.
            this.menu.bottom_height_frame += 3;
        } else {
            this.menu.bottom_height_frame = 0;
        }
        this.m_EfGraphics.EF_SetPositionFrame(this.menu.top_score_back, CGPoint.ccp((float) ((this.lcd.x / 2) - 110), (float) this.lcd.y));
    }

    public void Draw_Menu() {
        if (this.menu.open != 0 || this.menu.mode == 4 || this.menu.mode == 5) {
            this.m_EfGraphics.EF_SetScale(this.menu.alpha_img, 5.0d);
            this.m_EfGraphics.EF_SetAlphaFrame(this.menu.alpha_img, 150);
            // The dim overlay is hidden only while in mode 4 with a plant being dragged (move_mode
            // 2).
            if (this.menu.mode != 4 || this.tap_plants.move_mode != 2) {
                this.m_EfGraphics.EF_ShowFrame(this.menu.alpha_img);
            } else {
                this.m_EfGraphics.EF_HideFrame(this.menu.alpha_img);
            }
            // All 200 entries are positioned, so every slot in makeplants (and itemplants when
            // open is 2) must be non-null.
            for (int i = 0; i < 200; i++) {
                if (this.menu.open == 1) {
                    // Each list cell is 94 px wide, offset by the scroll. For example, draw_num 3
                    // with scroll.x 100 gives x = 3*94+8-100 = 190.
                    this.m_EfGraphics.EF_SetPositionFrame(this.makeplants[i].img, CGPoint.ccp((float) ((this.makeplants[i].draw_num * 94) + 8 - this.scroll.x), (float) ((this.lcd.y / 2) + 34)));
                } else if (this.menu.open == 2) {
                    this.m_EfGraphics.EF_SetPositionFrame(this.itemplants[i].img, CGPoint.ccp((float) ((this.makeplants[i].draw_num * 94) + 8 - this.scroll.x), (float) ((this.lcd.y / 2) + 34)));
                    this.m_EfGraphics.EF_SetPositionFrame(this.itemplants[i].back_img, CGPoint.ccp((float) ((this.makeplants[i].draw_num * 94) + 8 - this.scroll.x), (float) ((this.lcd.y / 2) + 34)));
                }
            }
            // Mode 1 eases the scroll right by 10 px per frame until it reaches m_check_x, then
            // snaps to it and stops.
            if (this.scroll.m_check == 1) {
                if (this.scroll.m_check_x > this.scroll.x) {
                    this.scroll.x += 10;
                } else {
                    this.scroll.x = this.scroll.m_check_x;
                    this.scroll.m_check = 0;
                }
            } else if (this.scroll.m_check == 2) {
                this.scroll.x -= 10;
                if (this.scroll.m_check_x < this.scroll.x) {
                    this.scroll.x -= 10;
                } else {
                    this.scroll.x = this.scroll.m_check_x;
                    this.scroll.m_check = 0;
                }
            }
            // While a menu or mode 4/5 is active, the main menu and back button are hidden and the
            // rest of the method is skipped.
            this.m_EfGraphics.EF_HideFrame(this.menu.img);
            this.m_EfGraphics.EF_HideFrame(this.back_btn);
            return;
        }
        this.m_EfGraphics.EF_SetScale(this.menu.alpha_img, 5.0d);
        this.m_EfGraphics.EF_SetAlphaFrame(this.menu.alpha_img, 150);
        this.m_EfGraphics.EF_HideFrame(this.menu.alpha_img);
        this.m_EfGraphics.EF_ShowFrame(this.menu.img);
        this.m_EfGraphics.EF_ShowFrame(this.back_btn);
        if (this.tap_plants.move_mode == 1) {
            this.m_EfGraphics.EF_ReleaseAnimation(this.tap_plants.ani);
            this.tap_plants.ani = null;
            if (this.tap_plants.menu_jong == 0) {
                // Make plants use select_jong as a 1-based index into plants_ani_num, so it must
                // be at least 1.
                this.tap_plants.ani = this.m_EfGraphics.EF_CreateAnimation(11, this.plants_ani_num[this.tap_plants.select_jong - 1]);
            } else {
                // Item plants: the hundreds digit selects the group, each with its own animation offset
                if (this.tap_plants.select_jong / 100 == 1) {
                    this.tap_plants.ani = this.m_EfGraphics.EF_CreateAnimation(11, (this.tap_plants.select_jong % 100) + 44);
                }
                if (this.tap_plants.select_jong / 100 == 2) {
                    this.tap_plants.ani = this.m_EfGraphics.EF_CreateAnimation(11, (this.tap_plants.select_jong % 200) + 12);
                }
                if (this.tap_plants.select_jong / 100 == 3) {
                    this.tap_plants.ani = this.m_EfGraphics.EF_CreateAnimation(11, (this.tap_plants.select_jong % 300) + 18);
                }
                if (this.tap_plants.select_jong / 100 == 4) {
                    this.tap_plants.ani = this.m_EfGraphics.EF_CreateAnimation(11, (this.tap_plants.select_jong % 400) + 24);
                }
                if (this.tap_plants.select_jong / 100 == 5) {
                    this.tap_plants.ani = this.m_EfGraphics.EF_CreateAnimation(11, (this.tap_plants.select_jong % 500) + 30);
                }
                if (this.tap_plants.select_jong / 100 == 6) {
                    this.tap_plants.ani = this.m_EfGraphics.EF_CreateAnimation(11, (this.tap_plants.select_jong % 600) + 41);
                }
                if (this.tap_plants.select_jong / 100 == 7) {
                    this.tap_plants.ani = this.m_EfGraphics.EF_CreateAnimation(11, (this.tap_plants.select_jong % 700) + 38);
                }
                if (this.tap_plants.select_jong / 100 == 8) {
                    this.tap_plants.ani = this.m_EfGraphics.EF_CreateAnimation(11, (this.tap_plants.select_jong % 800) + 6);
                }
            }
            this.m_EfGraphics.EF_Ani_SetAnchor(this.tap_plants.ani, 0.5f, 0.0f);
            this.m_EfGraphics.EF_Ani_SetScaleXY_f(this.tap_plants.ani, this.plants_scale_base, this.plants_scale_base, 0.5f, 0.0f);
            // The animation is placed at the old move point before move_x/move_y are reset to the
            // garden base below. Swapping the order would draw it at the base instead.
            this.m_EfGraphics.EF_SetPositionAnimation(this.tap_plants.ani, CGPoint.ccp((float) this.tap_plants.move_x, (float) this.tap_plants.move_y));
            this.m_EfGraphics.EF_SetAnimation(this.tap_plants.ani, 65536);
            this.m_EfGraphics.EF_ReorderAnimation(this.tap_plants.ani, 53);
            // Moving to 2 makes this block run only once per selection, so the animation is not
            // rebuilt every frame.
            this.tap_plants.move_mode = 2;
            this.tap_plants.move_x = this.garden_check.base_x;
            this.tap_plants.move_y = this.garden_check.base_y;
            this.tap_plants.alpha = 1;
            this.m_EfGraphics.EF_ReleaseFrame(this.tap_plants.select_btn);
            this.tap_plants.select_btn = null;
            this.tap_plants.select_btn = this.m_EfGraphics.EF_CreateFrame(6, 18);
            this.m_EfGraphics.EF_SetAnchor(this.tap_plants.select_btn, 0.5f, 0.0f);
            this.m_EfGraphics.EF_SetPositionFrame(this.tap_plants.select_btn, CGPoint.ccp((float) this.tap_plants.move_x, (float) (this.tap_plants.move_y + 10)));
            this.m_EfGraphics.EF_ShowFrame(this.tap_plants.select_btn);
            this.m_EfGraphics.EF_ReorderFrame(this.tap_plants.select_btn, 53);
        }
        // Builds the centred garden image. Its select button sits 70 px above it and starts
        // hidden.
        if (this.menu.mode_ready == 3) {
            this.garden_ani.img_x = this.lcd.x / 2;
            this.garden_ani.img_y = this.lcd.y / 2;
            this.garden_ani.img = this.m_EfGraphics.EF_CreateFrame(6, 39);
            this.m_EfGraphics.EF_SetPositionFrame(this.garden_ani.img, CGPoint.ccp((float) this.garden_ani.img_x, (float) this.garden_ani.img_y));
            this.m_EfGraphics.EF_ShowFrame(this.garden_ani.img);
            this.m_EfGraphics.EF_ReorderFrame(this.garden_ani.img, 49);
            this.m_EfGraphics.EF_SetAnchor(this.garden_ani.img, 0.5f, 0.5f);
            this.m_EfGraphics.EF_ReleaseFrame(this.garden_ani.select_btn);
            this.garden_ani.select_btn = null;
            this.garden_ani.select_btn = this.m_EfGraphics.EF_CreateFrame(6, 18);
            this.m_EfGraphics.EF_SetPositionFrame(this.garden_ani.select_btn, CGPoint.ccp((float) this.garden_ani.img_x, (float) (this.garden_ani.img_y + 70)));
            this.m_EfGraphics.EF_HideFrame(this.garden_ani.select_btn);
            this.m_EfGraphics.EF_ReorderFrame(this.garden_ani.select_btn, 53);
            this.menu.mode = 3;
        } else if (this.menu.mode_ready == 4) {
            this.menu.mode = 4;
        }
        // mode_ready is a one-shot request. It is cleared every time this branch runs, so mode 3
        // setup happens only once.
        this.menu.mode_ready = 0;
    }

    public void Check_Gardenplants_Ai() {
        long systemTime = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(systemTime);
        int year = cal.get(1);
        int month = cal.get(2);
        int day = cal.get(5);
        int hour = cal.get(11);
        for (int i = 0; i < 50; i++) {
            if (this.gardenplants[i].jong != 0 && this.gardenplants[i].ai == 0) {
                // Calendar field 1 is YEAR, 2 is MONTH (zero-based), 5 is DAY_OF_MONTH and 11 is
                // HOUR_OF_DAY. Each field is compared on its own, checked in the order year,
                // month, day, hour.
                if (year > this.gardenplants[i].year_last) {
                    Make_Gardenplants_Ai(i);
                } else if (month > this.gardenplants[i].month_last) {
                    Make_Gardenplants_Ai(i);
                } else if (day > this.gardenplants[i].day_last) {
                    Make_Gardenplants_Ai(i);
                } else if (hour > this.gardenplants[i].hour_last) {
                    if (this.m_EfMath.EF_GetRandom(0, 100) % 100 > 50) {
                        Make_Gardenplants_Ai(i);
                    } else {
                        Make_Gardenplants_Ai(i);
                    }
                }
            } else if (this.gardenplants[i].jong != 0 && this.gardenplants[i].ai != 0 && this.gardenplants[i].ai != 99) {
                // A plant whose need was left unattended for more than a day dies
                int die = 0;
                int jong = this.gardenplants[i].jong;
                // Item plants are reduced to their hundreds digit, so 305 picks death animation
                // 3-1 = 2.
                if (jong >= 100) {
                    jong /= 100;
                }
                if (year > this.gardenplants[i].year_last) {
                    die = 1;
                } else if (month > this.gardenplants[i].month_last) {
                    die = 1;
                } else if (day > this.gardenplants[i].day_last + 1) {
                    die = 1;
                }
                if (die == 1) {
                    this.m_sp.m_play_scene.Insert_Archive(32);
                    this.m_EfGraphics.EF_ReleaseAnimation(this.gardenplants[i].ani);
                    this.gardenplants[i].ani = null;
                    this.m_EfGraphics.EF_ReleaseFrame(this.gardenplants[i].f_img[0]);
                    this.gardenplants[i].f_img[0] = null;
                    this.m_EfGraphics.EF_ReleaseFrame(this.gardenplants[i].f_img[1]);
                    this.gardenplants[i].f_img[1] = null;
                    this.gardenplants[i].ai = 99;
                    this.m_EfGraphics.EF_ReleaseFrame(this.gardenplants[i].ai_img);
                    this.gardenplants[i].ai_img = null;
                    // The old animation, flower frames and need image are released first so the
                    // dead-plant animation (set 20) replaces them, drawn 20 px left of and 20 px
                    // below the plant.
                    this.gardenplants[i].ani = this.m_EfGraphics.EF_CreateAnimation(20, jong - 1);
                    this.m_EfGraphics.EF_SetPositionAnimation(this.gardenplants[i].ani, CGPoint.ccp((float) (this.gardenplants[i].x - 20), (float) (this.gardenplants[i].y - 20)));
                    this.m_EfGraphics.EF_SetAnimation(this.gardenplants[i].ani, 2);
                    this.m_EfGraphics.EF_ReorderAnimation(this.gardenplants[i].ani, 50);
                }
            }
        }
    }

    public void Make_Gardenplants_Ai(int num) {
        int saveInt = 0;
        long systemTime = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(systemTime);
        int year = cal.get(1);
        int month = cal.get(2);
        int day = cal.get(5);
        int hour = cal.get(11);
        int jong = this.gardenplants[num].jong;
        // Item plants carry a group in the hundreds digit. For example, 305 becomes 3 before it is
        // used in the random range.
        if (jong > 100) {
            jong /= 100;
        }

        // Gives 1 to jong+3, capped at 5. For example, jong 2 gives 1..5 and jong 1 gives 1..4.
        // The need image is frame rand_ai+194, so 195..199.
        int rand_ai = this.m_EfMath.EF_GetRandom(0, jong + 3) % (jong + 3) + 1;
        if (rand_ai > 5) {
            rand_ai = 5;
        }
        if (this.gardenplants[num].ai == 0) {
            saveInt = 1;
        }
        if (this.gardenplants[num].ai == 99 || this.gardenplants[num].ai == 0) {
            this.gardenplants[num].year_last = year;
            this.gardenplants[num].month_last = month;
            this.gardenplants[num].day_last = day;
            this.gardenplants[num].hour_last = hour;
        }
        this.gardenplants[num].ai = rand_ai;
        this.gardenplants[num].ai_img = EF_CreateFrame(6, rand_ai + 194);
        EF_SetPositionFrame(this.gardenplants[num].ai_img, ccp((float) (this.gardenplants[num].x - 40), (float) (this.gardenplants[num].y + 50)));
        EF_ShowFrame(this.gardenplants[num].ai_img);
        EF_ReorderFrame(this.gardenplants[num].ai_img, 45);
    }

    public void Init_Gardenplants_Ai(int num) {
        int saveInt = 0;
        long systemTime = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(systemTime);
        int year = cal.get(1);
        int month = cal.get(2);
        int day = cal.get(5);
        int hour = cal.get(11);
        int jong = this.gardenplants[num].jong;
        if (jong > 100) {
            jong /= 100;
        }
        // Only the plant's last-cared time is recorded here. ai and its image are left unchanged.
        int rand_ai = (rand() % (jong + 3)) + 1;
        if (this.gardenplants[num].ai == 0) {
            saveInt = 1;
        }
        this.gardenplants[num].year_last = year;
        this.gardenplants[num].month_last = month;
        this.gardenplants[num].day_last = day;
        this.gardenplants[num].hour_last = hour;
    }

    public void Insert_pang_x(int x, int y, int jong, int size, int num) {
        int i = 0;
        while (i < 100) {
            // Slot value -1 means free. The first free slot of 100 is taken and marked 1. When all
            // are busy, the effect is dropped without notice.
            if (this.pang_garden.pang_frame[i] == -1) {
                this.pang_garden.pang_frame[i] = 1;
                this.pang_garden.x[i] = x;
                this.pang_garden.y[i] = y;
                this.pang_garden.size[i] = size + 1;
                // The effect starts on the bottom bar icon for its jong. For example, jong 2 gives
                // x = 205, y = 10.
                this.pang_garden.start_xy[i] = CGPoint.ccp((float) ((jong * 40) + 125), 10.0f);
                // middle_xy entries are changed in place, so they must already exist. start_xy and
                // end_xy are replaced with new points instead.
                this.pang_garden.middle_xy[i].x = (this.pang_garden.start_xy[i].x / 2.0f) - ((float) (this.m_EfMath.EF_GetRandom(0, 19) % 20));
                if (this.m_EfMath.EF_GetRandom(0, 1) % 1 == 0) {
                    this.pang_garden.middle_xy[i].y = ((this.pang_garden.start_xy[i].y / 2.0f) + 50.0f) + ((float) (this.m_EfMath.EF_GetRandom(0, 49) % 50));
                } else {
                    this.pang_garden.middle_xy[i].y = ((this.pang_garden.start_xy[i].y / 2.0f) - 50.0f) - ((float) (this.m_EfMath.EF_GetRandom(0, 99) % 100));
                }
                this.pang_garden.end_xy[i] = CGPoint.ccp((float) x, (float) y);
                this.pang_garden.num[i] = num;
                this.pang_garden.jong[i] = jong;
                this.pang_garden.size[i] = size + 1;
                return;
            }
            i++;
        }
    }
}
