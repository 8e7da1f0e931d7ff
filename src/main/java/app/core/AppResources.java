/*
 * Groups Android resource identifiers into four nested holder classes: view ids, layout ids, XML
 * ids and string ids. Each field copies the int of the generated R field with the identical name,
 * so other code can write AppResources.StringIds.ok instead of going to R directly. There are no
 * methods and no state beyond these constants, which are set when each holder class is
 * initialized.
 */
package app.core;

/**
 * A holder with no methods; its nested classes are static and are reached by qualified name, as in
 * AppResources.LayoutIds.highscores_layout.
 */
public final class AppResources {
	/**
	 * View identifiers copied from R.id. Each constant has the same name and value as the R.id
	 * field it copies, so looking a view up through either name gives the same view.
	 */
	public static final class ViewIds {
		/**
		 * These five come before the sorted block below and are not part of its alphabetical
		 * order.
		 */
		public static final int buttonRate = R.id.buttonRate;
		public static final int button_menu = R.id.button_menu;
		public static final int button_retry = R.id.button_retry;
		public static final int button_next = R.id.button_next;
		public static final int layoutMain = R.id.layoutMain;

		// alphabetical order
		public static final int adjust_height = R.id.adjust_height;
		public static final int adjust_width = R.id.adjust_width;
		public static final int button_cancel = R.id.button_cancel;
        public static final int button_game_controller = R.id.button_game_controller;
        public static final int button_sign_in = R.id.button_sign_in;
        public static final int editTextFeedback = R.id.editTextFeedback;
		public static final int episodeSelectorList = R.id.episodeSelectorList;
		public static final int game_over_title = R.id.game_over_title;
        public static final int highscoreDate = R.id.highscoreDate;
        public static final int highscorePosition = R.id.highscorePosition;
        public static final int highscoreScore = R.id.highscoreScore;
		/**
		 * The five star image ids are separate constants, suffixed 1 to 5, not an array; code that
		 * picks a star by number has to map that number to the matching field itself.
		 */
		public static final int imageViewStar1 = R.id.imageViewStar1;
		public static final int imageViewStar2 = R.id.imageViewStar2;
		public static final int imageViewStar3 = R.id.imageViewStar3;
		public static final int imageViewStar4 = R.id.imageViewStar4;
        public static final int imageViewStar5 = R.id.imageViewStar5;
		/**
		 * There are eight image ids, suffixed 0 to 7, and each pairs by suffix with one of the
		 * eight text ids that follow. For example, levelSelectorItemImage3 goes with
		 * levelSelectorItemText3.
		 */
		public static final int levelSelectorItemImage0 = R.id.levelSelectorItemImage0;
		public static final int levelSelectorItemImage1 = R.id.levelSelectorItemImage1;
		public static final int levelSelectorItemImage2 = R.id.levelSelectorItemImage2;
		public static final int levelSelectorItemImage3 = R.id.levelSelectorItemImage3;
		public static final int levelSelectorItemImage4 = R.id.levelSelectorItemImage4;
		public static final int levelSelectorItemImage5 = R.id.levelSelectorItemImage5;
		public static final int levelSelectorItemImage6 = R.id.levelSelectorItemImage6;
		public static final int levelSelectorItemImage7 = R.id.levelSelectorItemImage7;
		public static final int levelSelectorItemText0 = R.id.levelSelectorItemText0;
		public static final int levelSelectorItemText1 = R.id.levelSelectorItemText1;
		public static final int levelSelectorItemText2 = R.id.levelSelectorItemText2;
		public static final int levelSelectorItemText3 = R.id.levelSelectorItemText3;
		public static final int levelSelectorItemText4 = R.id.levelSelectorItemText4;
		public static final int levelSelectorItemText5 = R.id.levelSelectorItemText5;
		public static final int levelSelectorItemText6 = R.id.levelSelectorItemText6;
		public static final int levelSelectorItemText7 = R.id.levelSelectorItemText7;
		public static final int linearLayoutButtons = R.id.linearLayoutButtons;
		public static final int linearLayoutStars = R.id.linearLayoutStars;
		public static final int linear_layout_game_over = R.id.linear_layout_game_over;
        public static final int listViewHighscores = R.id.listViewHighscores;
		public static final int list_complex_caption = R.id.list_complex_caption;
		public static final int list_complex_caption_stars = R.id.list_complex_caption_stars;
		public static final int list_complex_title = R.id.list_complex_title;
		public static final int none = R.id.none;
		public static final int sign_in_bar = R.id.sign_in_bar;
		public static final int stars_view_win = R.id.stars_view_win;
        public static final int textViewLevel = R.id.textViewLevel;
		public static final int text_view_bottom = R.id.text_view_bottom;
		public static final int text_view_score = R.id.text_view_score;
		public static final int text_view_score_line_2 = R.id.text_view_score_line_2;
		public static final int webview = R.id.webview;
	}
	
	/**
	 * Layout resource ids copied from R.layout, listed alphabetically. Each field takes the name
	 * of the layout field it copies.
	 */
	public static final class LayoutIds {
		public static final int app_promotion_offerwall_layout = R.layout.app_promotion_offerwall_layout;
		public static final int episode_selector_activity_layout = R.layout.episode_selector_activity_layout;
		public static final int episode_selector_item = R.layout.episode_selector_item;
		public static final int feedback_dialog_layout = R.layout.feedback_dialog_layout;
        public static final int game_over_view_layout = R.layout.game_over_view_layout;
        public static final int google_play_services_login_dialog_layout = R.layout.google_play_services_login_dialog_layout;
        public static final int highscore_simple_item = R.layout.highscore_simple_item;
        public static final int highscores_layout = R.layout.highscores_layout;
        public static final int level_selector_activity_layout = R.layout.level_selector_activity_layout;
		public static final int level_selector_item = R.layout.level_selector_item;
		public static final int stars_rating_dialog_layout = R.layout.stars_rating_dialog_layout;
		public static final int stars_view_layout = R.layout.stars_view_layout;
	}
	
	/**
	 * Holds a single XML resource id, copied from R.xml.preferences.
	 */
	public static final class XmlIds {
		public static final int preferences = R.xml.preferences;
	}
	
	/**
	 * String resource ids copied from R.string. The order is mostly alphabetical but not strict;
	 * for example, a_gift_from comes after achievement_3_stars_title, so find an entry by
	 * searching for its name, not by its position.
	 */
	public static final class StringIds {
        public static final int accept = R.string.accept;
        public static final int accept_popup_invite = R.string.accept_popup_invite;
        public static final int achievements = R.string.achievements;
		/**
		 * The XXXXX in these two names is part of the resource name as it stands and has to match
		 * the R.string field exactly.
		 */
		public static final int achievement_10_levels_in_XXXXX_episode_description = R.string.achievement_10_levels_in_XXXXX_episode_description;
		public static final int achievement_10_levels_in_XXXXX_episode_title = R.string.achievement_10_levels_in_XXXXX_episode_title;
        public static final int achievement_3_stars_description = R.string.achievement_3_stars_description;
        public static final int achievement_3_stars_title = R.string.achievement_3_stars_title;
        public static final int a_gift_from = R.string.a_gift_from;
        public static final int a_request_from = R.string.a_request_from;
        public static final int about = R.string.about;
		/**
		 * Like every entry here, these hold the int of the R.string field with the identical name.
		 * Renaming either side without the other leaves the reference unresolved and stops
		 * compilation.
		 */
		public static final int auth_google_play_services_client_facebook_display_name = R.string.auth_google_play_services_client_facebook_display_name;
		public static final int auth_google_play_services_client_google_display_name = R.string.auth_google_play_services_client_google_display_name;
		public static final int background_music = R.string.background_music;
        public static final int blank = R.string.blank;
        public static final int buy = R.string.buy;
		public static final int cancel = R.string.cancel;
		public static final int classic = R.string.classic;
		/**
		 * The common_-prefixed entries form one block by name prefix, running down to
		 * common_signin_button_text_long.
		 */
		public static final int common_android_wear_notification_needs_update_text = R.string.common_android_wear_notification_needs_update_text;
		public static final int common_android_wear_update_text = R.string.common_android_wear_update_text;
		public static final int common_android_wear_update_title = R.string.common_android_wear_update_title;
		public static final int common_google_play_services_api_unavailable_text = R.string.common_google_play_services_api_unavailable_text;
		public static final int common_google_play_services_enable_button = R.string.common_google_play_services_enable_button;
        public static final int common_google_play_services_enable_text = R.string.common_google_play_services_enable_text;
        public static final int common_google_play_services_enable_title = R.string.common_google_play_services_enable_title;
        public static final int common_google_play_services_error_notification_requested_by_msg = R.string.common_google_play_services_error_notification_requested_by_msg;
		public static final int common_google_play_services_install_button = R.string.common_google_play_services_install_button;
        public static final int common_google_play_services_install_text_phone = R.string.common_google_play_services_install_text_phone;
        public static final int common_google_play_services_install_text_tablet = R.string.common_google_play_services_install_text_tablet;
        public static final int common_google_play_services_install_title = R.string.common_google_play_services_install_title;
        public static final int common_google_play_services_invalid_account_text = R.string.common_google_play_services_invalid_account_text;
        public static final int common_google_play_services_invalid_account_title = R.string.common_google_play_services_invalid_account_title;
        public static final int common_google_play_services_needs_enabling_title = R.string.common_google_play_services_needs_enabling_title;
        public static final int common_google_play_services_network_error_text = R.string.common_google_play_services_network_error_text;
        public static final int common_google_play_services_network_error_title = R.string.common_google_play_services_network_error_title;
        public static final int common_google_play_services_notification_needs_update_title = R.string.common_google_play_services_notification_needs_update_title;
        public static final int common_google_play_services_notification_ticker = R.string.common_google_play_services_notification_ticker;
        public static final int common_google_play_services_sign_in_failed_text = R.string.common_google_play_services_sign_in_failed_text;
        public static final int common_google_play_services_sign_in_failed_title = R.string.common_google_play_services_sign_in_failed_title;
        public static final int common_google_play_services_unknown_issue = R.string.common_google_play_services_unknown_issue;
        public static final int common_google_play_services_unsupported_text = R.string.common_google_play_services_unsupported_text;
        public static final int common_google_play_services_unsupported_title = R.string.common_google_play_services_unsupported_title;
        public static final int common_google_play_services_update_button = R.string.common_google_play_services_update_button;
        public static final int common_google_play_services_update_text = R.string.common_google_play_services_update_text;
        public static final int common_google_play_services_update_title = R.string.common_google_play_services_update_title;
        public static final int common_google_play_services_updating_text = R.string.common_google_play_services_updating_text;
        public static final int common_google_play_services_updating_title = R.string.common_google_play_services_updating_title;
        public static final int common_open_on_phone = R.string.common_open_on_phone;
        public static final int common_signin_button_text = R.string.common_signin_button_text;
        public static final int common_signin_button_text_long = R.string.common_signin_button_text_long;
		public static final int congratulations = R.string.congratulations;
		public static final int congratulations_episode_completed = R.string.congratulations_episode_completed;
		public static final int create_calendar_message = R.string.create_calendar_message;
		public static final int create_calendar_title = R.string.create_calendar_title;
		public static final int credits = R.string.credits;
        public static final int crash_toast_text = R.string.crash_toast_text;
        public static final int daily_gift_limit_reached = R.string.daily_gift_limit_reached;
        public static final int decline = R.string.decline;
        public static final int disable = R.string.disable;
        public static final int disabled = R.string.disabled;
        public static final int do_you_accept_game_request = R.string.do_you_accept_game_request;
        public static final int do_you_accept_gift = R.string.do_you_accept_gift;
        public static final int do_you_accept_the_following = R.string.do_you_accept_the_following;
        public static final int enable = R.string.enable;
        public static final int enabled = R.string.enabled;
        /**
         * There are eight episode_difficulty_ levels plus episode_difficulty_template, all listed
         * alphabetically by suffix.
         */
        public static final int episode_difficulty_advanced = R.string.episode_difficulty_advanced;
        public static final int episode_difficulty_beginner = R.string.episode_difficulty_beginner;
        public static final int episode_difficulty_competent = R.string.episode_difficulty_competent;
        public static final int episode_difficulty_expert = R.string.episode_difficulty_expert;
        public static final int episode_difficulty_introduction = R.string.episode_difficulty_introduction;
        public static final int episode_difficulty_legend = R.string.episode_difficulty_legend;
        public static final int episode_difficulty_master = R.string.episode_difficulty_master;
        public static final int episode_difficulty_proficient = R.string.episode_difficulty_proficient;
        public static final int episode_difficulty_template = R.string.episode_difficulty_template;
        public static final int error = R.string.error;
		public static final int exit = R.string.exit;
		public static final int failed_to_send_gift = R.string.failed_to_send_gift;
		public static final int failed_to_send_request = R.string.failed_to_send_request;
		/**
		 * The four description strings, _1 to _4, are separate constants; code that picks one by
		 * number maps the index to the field itself.
		 */
		public static final int game_general_description_1 = R.string.game_general_description_1;
		public static final int game_general_description_2 = R.string.game_general_description_2;
		public static final int game_general_description_3 = R.string.game_general_description_3;
		public static final int game_general_description_4 = R.string.game_general_description_4;
		public static final int game_over = R.string.game_over;
		public static final int game_problem = R.string.game_problem;
        /**
         * The four gamehelper_ entries share one prefix and sit together.
         */
        public static final int gamehelper_app_misconfigured = R.string.gamehelper_app_misconfigured;
        public static final int gamehelper_license_failed = R.string.gamehelper_license_failed;
        public static final int gamehelper_sign_in_failed = R.string.gamehelper_sign_in_failed;
        public static final int gamehelper_unknown_error = R.string.gamehelper_unknown_error;
        public static final int get_more = R.string.get_more;
		public static final int highscore = R.string.highscore;
        public static final int highscore_record = R.string.highscore_record;
        public static final int highscores = R.string.highscores;
        public static final int hint = R.string.hint;
        /**
         * The hint_point_ stem covers three entries: cost, not_enough and plus_one.
         */
        public static final int hint_point_cost = R.string.hint_point_cost;
        public static final int hint_point_not_enough = R.string.hint_point_not_enough;
        public static final int hint_point_plus_one = R.string.hint_point_plus_one;
        public static final int inbox = R.string.inbox;
        public static final int information = R.string.information;
        public static final int inv_popup_text = R.string.inv_popup_text;
        public static final int invite_players = R.string.invite_players;
        public static final int invite_players_explanation = R.string.invite_players_explanation;
        public static final int is_inviting_you = R.string.is_inviting_you;
        public static final int leaderboard = R.string.leaderboard;
        public static final int leaderboards = R.string.leaderboards;
        public static final int level = R.string.level;
        public static final int levels = R.string.levels;
        public static final int license = R.string.license;
        public static final int max = R.string.max;
        public static final int min = R.string.min;
        public static final int menu = R.string.menu;
        public static final int moves = R.string.moves;
        public static final int msg_are_you_sure = R.string.msg_are_you_sure;
        public static final int msg_quit_game = R.string.msg_quit_game;
        public static final int new_game = R.string.new_game;
        public static final int new_high_score = R.string.new_high_score;
        public static final int next = R.string.next;
        public static final int no = R.string.no;
        public static final int no_requets_to_accept = R.string.no_requets_to_accept;
        public static final int off = R.string.off;
        public static final int ok = R.string.ok;
        public static final int on = R.string.on;
        public static final int pause = R.string.pause;
        public static final int paused = R.string.paused;
        public static final int play = R.string.play;
		public static final int please_wait = R.string.please_wait;
		/**
		 * The pref_ entries are resource ids of strings, such as preference key names. They are
		 * not the stored preference values themselves.
		 */
		public static final int pref_background_music_key = R.string.pref_background_music_key;

		/**
		 * Each credits group has four members sharing one stem: the bare name plus _info, _key and
		 * _url. The blocks, bubbles and stars groups all follow this shape.
		 */
		public static final int pref_credits_blocks = R.string.pref_credits_blocks;
		public static final int pref_credits_blocks_info = R.string.pref_credits_blocks_info;
		public static final int pref_credits_blocks_key = R.string.pref_credits_blocks_key;
		public static final int pref_credits_blocks_url = R.string.pref_credits_blocks_url;

		public static final int pref_credits_bubbles = R.string.pref_credits_bubbles;
        public static final int pref_credits_bubbles_info = R.string.pref_credits_bubbles_info;
        public static final int pref_credits_bubbles_key = R.string.pref_credits_bubbles_key;
        public static final int pref_credits_bubbles_url = R.string.pref_credits_bubbles_url;

		/**
		 * pref_credits_key stands alone between the bubbles and stars groups, outside the
		 * four-member pattern.
		 */
		public static final int pref_credits_key = R.string.pref_credits_key;

		public static final int pref_credits_stars = R.string.pref_credits_stars;
		public static final int pref_credits_stars_info = R.string.pref_credits_stars_info;
		public static final int pref_credits_stars_key = R.string.pref_credits_stars_key;
		public static final int pref_credits_stars_url = R.string.pref_credits_stars_url;

		/**
		 * Two entries share the pref_gifts_count_ stem, ending in _date and _value.
		 */
		public static final int pref_gifts_count_date = R.string.pref_gifts_count_date;
        public static final int pref_gifts_count_value = R.string.pref_gifts_count_value;
		public static final int pref_hints_count_key = R.string.pref_hints_count_key;
		public static final int pref_last_cloud_sync_milli_key = R.string.pref_last_cloud_sync_milli_key;
        public static final int pref_root_key = R.string.pref_root_key;
		public static final int pref_sound_play = R.string.pref_sound_play;
        public static final int pref_sound_play_key = R.string.pref_sound_play_key;
        public static final int pref_sound_volume_key = R.string.pref_sound_volume_key;
        public static final int quick_game = R.string.quick_game;
        public static final int quick_game_explanation = R.string.quick_game_explanation;
        /**
         * rater_ and rater2_ are separate prefixes; rater2_later and rater2_rate come after the
         * rater_ block.
         */
        public static final int rater_button_later = R.string.rater_button_later;
        public static final int rater_button_rate = R.string.rater_button_rate;
        public static final int rater_feedback = R.string.rater_feedback;
        public static final int rater_how_can_we_improve = R.string.rater_how_can_we_improve;
        public static final int rater_main_message = R.string.rater_main_message;
		public static final int rater_no_thanks = R.string.rater_no_thanks;
		public static final int rater_rate_app = R.string.rater_rate_app;
		public static final int rater_rate = R.string.rater_rate;
		public static final int rater_remind_me_later = R.string.rater_remind_me_later;
        public static final int rater_what_do_you_think = R.string.rater_what_do_you_think;
        public static final int rater2_later = R.string.rater2_later;
        public static final int rater2_rate = R.string.rater2_rate;
        /**
         * ranking_star_description and rating_star_description differ by one word and are two
         * distinct resources.
         */
        public static final int ranking_star_description = R.string.ranking_star_description;
        public static final int rating_star_description = R.string.rating_star_description;
        public static final int refuse = R.string.refuse;
        public static final int replay = R.string.replay;
		public static final int request_from_friend = R.string.request_from_friend;
        public static final int restart = R.string.restart;
        public static final int resume_game = R.string.resume_game;
		public static final int retry = R.string.retry;
        public static final int score = R.string.score;
        public static final int see_invitations = R.string.see_invitations;
        public static final int see_invitations_explanation = R.string.see_invitations_explanation;
        public static final int send = R.string.send;
        public static final int send_gift = R.string.send_gift;
        public static final int settings = R.string.settings;
        public static final int share = R.string.share;
        public static final int sign_in_explanation = R.string.sign_in_explanation;
        public static final int sign_out = R.string.sign_out;
        public static final int signing_in = R.string.signing_in;
        public static final int signing_out = R.string.signing_out;
        public static final int single_player = R.string.single_player;
        public static final int single_player_explanation = R.string.single_player_explanation;
        public static final int sound = R.string.sound;
        public static final int stars = R.string.stars;
        public static final int store = R.string.store;
        public static final int store_picture_message = R.string.store_picture_message;
        public static final int store_picture_title = R.string.store_picture_title;
        public static final int undo = R.string.undo;
		public static final int wallet_buy_button_place_holder = R.string.wallet_buy_button_place_holder;
        public static final int watch_video = R.string.watch_video;
        public static final int yes = R.string.yes;
        public static final int you_are_signed_in = R.string.you_are_signed_in;
        public static final int you_lost = R.string.you_lost;
        public static final int you_won = R.string.you_won;
	}
};
