/*
 * Serializable holder for a large set of game state: mostly int flags and counters, plus int
 * tables, long ids and strings. The constructor allocates every array except send_seed_facebookid,
 * which is created at its declaration. Objects are restored through Java serialization with a
 * fixed serialVersionUID, so renaming a field or changing its type can stop earlier saved copies
 * from loading.
 */
package com.rentevo.smileplants.global;

import java.io.Serializable;
import java.util.ArrayList;

class t_ptap implements Serializable
{
	private static final long serialVersionUID = -1335353526936312030L;
	public int user_data;
	public int promotion_check;
	
	/**
	 * The constructor sizes this 20 by 20, while seed_jong is 20 by 3.
	 */
	int[][] garden_jong;
	int[][] seed_jong;
	public int page;
	public int pot_view;
	public int connect;
	public int sound;
	public int gogarden;
	public int garden;
	public int gaden_num;
	public int scene;
	public int tap_check;

	/**
	 * seed_num, seed and insert_seed each get 20 entries and money gets 10; item_check and
	 * door_open are sized 3 and 4, matching the index lists in their comments.
	 */
	public int[] seed_num;
	public int[] seed;
	public int[] money;
	public int[] item_check;// 0 = magnet,1 = blank,2 = fence
	public int[] door_open;//0~ garden,menu,ready,play
	
	public int key;
	public int move_c;
	
	int[] insert_seed;
	int[] archive;

	public int newgarden_tutorial;
	public int newgarden_popup;

	public int info_money;
	int pot_open;
	int pot_open_num;
	public int no_hangame;
	public int hangame_alert_status;
	
	//0~ 뇨체,일조량,물,면적
	int[] tap_rand;
	public int newgarden_dogam;
	
	int nogame;
	
	public int make_rank;
	public int rank_table_num;
	int rank_table_num_backup;
	
	public int buy_seed;
	int open_buy_seed;
	int buy_money;
	int buy_re_seed;
	public int buy_bongtu;
	
	public int ipod;
	
	//하이게임팝업
	public int login_ok;

	public int item_no_bug;
	
	int newgarden_nomission;
	int newgarden_plants_bosang;
	int newgarden_plants_page;
	
	int rare_start_play;
	int garden_backup;
	public int newgarden_friend_view;
	int purchas_stop;
	
	int newnotice;
	
	public int ipad;
	public int ipad_height;
	
	//Hsp 관련
	int archive_num;
	public int hsp_disconnect;
	
	int bongtu_up;
	int bongtu_up_frame;
	public int seed_tutorial;
	
	int stage_backup;
	
	/**
	 * facebook_request_jong, facebook_request and facebook_noti_id are all allocated with 100
	 * slots, so one index stays in range for all three; facebook_noti_id entries start as null.
	 */
	int[] facebook_request_jong;
	long[] facebook_request;
	String[] facebook_noti_id;
	
	int facebook_close_popup;
	public int facebook_request_popup;
	long facebook_send_id;
	String facebook_send_name;
	int facebook_auto_move;
	int facebook_move_height;
	int facebook_move_height_backup;
	public int facebook_move_start_height;
	int facebook_start;
	int facebook_move_check;
	int facebook_request_popup_height;
	int facebook_request_make;
	int facebook_seed_num;
	int facebook_request_count;
	int facebook_request_check_count;
	
	/**
	 * Created by its initializer rather than in the constructor; field initializers run before the
	 * constructor body, so a newly constructed object already holds 100 zeros here.
	 */
	long[] send_seed_facebookid = new long[100];
	int del_send_seed;
	int facebook_send_seed_tutorial;
	long send_request_id;//원하는 아이디
	int send_request;//0이면 원하는 아이디가 없는
	
	int title_open;
	/**
	 * Stays null until assigned, as does facebook_send_name.
	 */
	String maintaineceUrl;
	
	//0이 일때는 로그인을 하게 한다. 그 외에는 다 로그인이 되어 있다.
	long m_uPlayerFBID;
	
	int buy_ok;
	
	int end_page;
	int	menu_go_page;
	int go_page;
	
	//menu
	public int menu_restart;
	int move_garden;
	int go_buy_seed;
	int seed_move;
	int reward_check;
	
	//menu
	public int alert_jong;
	public int alert;
	int noti;
	int notime;
	int game_newstart;
	int mission_clear;
	int menu_open;
	int stage_num;
	int newscore;
	
	//side
	int call;
	int star_num;
	int menu_num;
	
	//alert
	public int alert_clear;
	public int alert_go;
	public int alert_make;
	public int alert_btn1_on;
	public int alert_btn2_on;
	
	int best_score;
	int garden_num;
	int item_no;
	int item_money;
	int item_time;
	int item_gaze;
	int change_status_num;
	
	//play
	int play_jong;

	public int muhan_network;
	
	//muhan
	int muhan_select_item;
	int muhan_size;
	public int muhan_popup;
	int muhan_level_up_check;
	
	//change
	int gamecenter_connect;
	
	//tutorial
	int tutorial_check_num;
	
	//backup
	int scene_backup;
	
	int page_backup;
	
	//recom
	int no_draw_level;
	
	int back_btn_on;
	
	int garden_costume_effect;
	
	int garden_hand;
	int garden_mission_play;
	int garden_plant_jong;
	int garden_plant_num;
	int garden_play;
	
	int size1;
	int size2;
	
	int[] make_seed_time;
	
	//Facebook
	ArrayList<String> requestIDs;
	
	/**
	 * The request id list is also created here, so it starts empty rather than null; both
	 * ArrayList and String are serializable, so the list can be saved along with the object.
	 */
	t_ptap()
	{
		seed_jong = new int[20][3];
		garden_jong = new int[20][20];
		seed_num = new int[20];
		seed =  new int[20];
		money = new int[10];
		item_check = new int[3];
		door_open = new int[4];
		insert_seed = new int[20];
		archive = new int[100];
		tap_rand = new int[40];
		make_seed_time = new int[10];
		
		//Facebook
		requestIDs = new ArrayList<String>();
		
		facebook_request_jong = new int[100];
		facebook_request = new long[100];
		facebook_noti_id = new String[100];

	}

}
