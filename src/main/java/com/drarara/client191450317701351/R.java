package com.drarara.client191450317701351;

public final class R {
    public static final class id {
        public static final int bottom = 2131361798;
        public static final int box_count = 2131361795;
        public static final int button = 2131361796;
        public static final int center = 2131361801;
        public static final int com_facebook_body_frame = 2131361824;
        public static final int com_facebook_button_xout = 2131361826;
        public static final int com_facebook_login_activity_progress_bar = 2131361808;
        public static final int com_facebook_picker_activity_circle = 2131361807;
        public static final int com_facebook_picker_checkbox = 2131361810;
        public static final int com_facebook_picker_checkbox_stub = 2131361814;
        public static final int com_facebook_picker_divider = 2131361818;
        public static final int com_facebook_picker_done_button = 2131361817;
        public static final int com_facebook_picker_image = 2131361811;
        public static final int com_facebook_picker_list_section_header = 2131361815;
        public static final int com_facebook_picker_list_view = 2131361806;
        public static final int com_facebook_picker_profile_pic_stub = 2131361812;
        public static final int com_facebook_picker_row_activity_circle = 2131361809;
        public static final int com_facebook_picker_search_text = 2131361823;
        public static final int com_facebook_picker_title = 2131361813;
        public static final int com_facebook_picker_title_bar = 2131361820;
        public static final int com_facebook_picker_title_bar_stub = 2131361819;
        public static final int com_facebook_picker_top_bar = 2131361816;
        public static final int com_facebook_search_bar_view = 2131361822;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131361828;
        public static final int com_facebook_tooltip_bubble_view_text_body = 2131361827;
        public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131361825;
        public static final int com_facebook_usersettingsfragment_login_button = 2131361831;
        public static final int com_facebook_usersettingsfragment_logo_image = 2131361829;
        public static final int com_facebook_usersettingsfragment_profile_name = 2131361830;
        public static final int dgts__confirmationEditText = 2131361832;
        public static final int dgts__countryCode = 2131361840;
        public static final int dgts__createAccount = 2131361833;
        public static final int dgts__find_your_friends = 2131361836;
        public static final int dgts__not_now = 2131361838;
        public static final int dgts__okay = 2131361839;
        public static final int dgts__permission_text = 2131361845;
        public static final int dgts__permission_title = 2131361844;
        public static final int dgts__phoneNumberEditText = 2131361841;
        public static final int dgts__resendConfirmation = 2131361834;
        public static final int dgts__sendCodeButton = 2131361842;
        public static final int dgts__state_button = 2131361847;
        public static final int dgts__state_progress = 2131361848;
        public static final int dgts__state_success = 2131361849;
        public static final int dgts__termsText = 2131361843;
        public static final int dgts__termsTextCreateAccount = 2131361835;
        public static final int dgts__upload_contacts = 2131361837;
        public static final int height = 2131361804;
        public static final int imageView = 2131361852;
        public static final int inline = 2131361799;
        public static final int large = 2131361792;
        public static final int left = 2131361802;
        public static final int normal = 2131361793;
        public static final int picker_subtitle = 2131361821;
        public static final int right = 2131361803;
        public static final int small = 2131361794;
        public static final int standard = 2131361797;
        public static final int top = 2131361800;
        public static final int tw__allow_btn = 2131361855;
        public static final int tw__author_attribution = 2131361866;
        public static final int tw__login_button = 2131361846;
        public static final int tw__not_now_btn = 2131361854;
        public static final int tw__share_email_desc = 2131361853;
        public static final int tw__spinner = 2131361851;
        public static final int tw__tweet_author_avatar = 2131361858;
        public static final int tw__tweet_author_full_name = 2131361859;
        public static final int tw__tweet_author_screen_name = 2131361862;
        public static final int tw__tweet_author_verified = 2131361860;
        public static final int tw__tweet_media = 2131361857;
        public static final int tw__tweet_share = 2131361865;
        public static final int tw__tweet_text = 2131361864;
        public static final int tw__tweet_timestamp = 2131361863;
        public static final int tw__tweet_view = 2131361856;
        public static final int tw__twitter_logo = 2131361861;
        public static final int tw__web_view = 2131361850;
        public static final int width = 2131361805;

        public id() {
        }
    }

    public static final class layout {
        public static final int com_facebook_friendpickerfragment = 2130903040;
        public static final int com_facebook_login_activity_layout = 2130903041;
        public static final int com_facebook_picker_activity_circle_row = 2130903042;
        public static final int com_facebook_picker_checkbox = 2130903043;
        public static final int com_facebook_picker_image = 2130903044;
        public static final int com_facebook_picker_list_row = 2130903045;
        public static final int com_facebook_picker_list_section_header = 2130903046;
        public static final int com_facebook_picker_search_box = 2130903047;
        public static final int com_facebook_picker_title_bar = 2130903048;
        public static final int com_facebook_picker_title_bar_stub = 2130903049;
        public static final int com_facebook_placepickerfragment = 2130903050;
        public static final int com_facebook_placepickerfragment_list_row = 2130903051;
        public static final int com_facebook_search_bar_layout = 2130903052;
        public static final int com_facebook_tooltip_bubble = 2130903053;
        public static final int com_facebook_usersettingsfragment = 2130903054;
        public static final int dgts__activity_confirmation = 2130903055;
        public static final int dgts__activity_contacts = 2130903056;
        public static final int dgts__activity_phone_number = 2130903057;
        public static final int dgts__activity_twitter_login = 2130903058;
        public static final int dgts__country_row = 2130903059;
        public static final int dgts__state_button = 2130903060;
        public static final int tw__activity_oauth = 2130903061;
        public static final int tw__activity_share_email = 2130903062;
        public static final int tw__tweet = 2130903063;
        public static final int tw__tweet_compact = 2130903064;

        public layout() {
        }
    }

    public static final class plurals {
        public static final int tw__time_hours = 2131296256;
        public static final int tw__time_mins = 2131296257;
        public static final int tw__time_secs = 2131296258;

        public plurals() {
        }
    }

    public static final class raw {
        public static final int tw__cacerts = 2130968576;

        public raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131165266;
        public static final int com_facebook_choose_friends = 2131165201;
        public static final int com_facebook_dialogloginactivity_ok_button = 2131165184;
        public static final int com_facebook_image_download_unknown_error = 2131165212;
        public static final int com_facebook_internet_permission_error_message = 2131165205;
        public static final int com_facebook_internet_permission_error_title = 2131165204;
        public static final int com_facebook_like_button_liked = 2131165186;
        public static final int com_facebook_like_button_not_liked = 2131165185;
        public static final int com_facebook_loading = 2131165203;
        public static final int com_facebook_loginview_cancel_action = 2131165192;
        public static final int com_facebook_loginview_log_in_button = 2131165188;
        public static final int com_facebook_loginview_log_out_action = 2131165191;
        public static final int com_facebook_loginview_log_out_button = 2131165187;
        public static final int com_facebook_loginview_logged_in_as = 2131165189;
        public static final int com_facebook_loginview_logged_in_using_facebook = 2131165190;
        public static final int com_facebook_logo_content_description = 2131165193;
        public static final int com_facebook_nearby = 2131165202;
        public static final int com_facebook_picker_done_button_text = 2131165200;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131165198;
        public static final int com_facebook_placepicker_subtitle_format = 2131165197;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131165199;
        public static final int com_facebook_requesterror_password_changed = 2131165208;
        public static final int com_facebook_requesterror_permissions = 2131165210;
        public static final int com_facebook_requesterror_reconnect = 2131165209;
        public static final int com_facebook_requesterror_relogin = 2131165207;
        public static final int com_facebook_requesterror_web_login = 2131165206;
        public static final int com_facebook_tooltip_default = 2131165211;
        public static final int com_facebook_usersettingsfragment_log_in_button = 2131165194;
        public static final int com_facebook_usersettingsfragment_logged_in = 2131165195;
        public static final int com_facebook_usersettingsfragment_not_logged_in = 2131165196;
        public static final int dgts__associated_with_twitter_error = 2131165226;
        public static final int dgts__associated_with_twitter_error_alternative = 2131165227;
        public static final int dgts__cancel = 2131165228;
        public static final int dgts__communication_error = 2131165229;
        public static final int dgts__confirmation_code = 2131165230;
        public static final int dgts__confirmation_edit_hint = 2131165231;
        public static final int dgts__confirmation_error = 2131165232;
        public static final int dgts__confirmation_error_alternative = 2131165233;
        public static final int dgts__confirmation_expired = 2131165234;
        public static final int dgts__confirmation_send_text = 2131165235;
        public static final int dgts__confirmation_sending_text = 2131165236;
        public static final int dgts__confirmation_sent_text = 2131165237;
        public static final int dgts__confirmation_sms = 2131165238;
        public static final int dgts__country_spinner_format = 2131165239;
        public static final int dgts__create_account_text = 2131165240;
        public static final int dgts__creating_account_text = 2131165241;
        public static final int dgts__dismiss = 2131165242;
        public static final int dgts__find_your_friends = 2131165243;
        public static final int dgts__image_header_description = 2131165244;
        public static final int dgts__login_digits_text = 2131165245;
        public static final int dgts__network_error = 2131165246;
        public static final int dgts__not_now = 2131165247;
        public static final int dgts__okay = 2131165248;
        public static final int dgts__phone_number_edit_hint = 2131165249;
        public static final int dgts__phone_number_text = 2131165250;
        public static final int dgts__resend = 2131165251;
        public static final int dgts__resend_confirmation_text = 2131165252;
        public static final int dgts__sign_in = 2131165253;
        public static final int dgts__sign_in_error = 2131165254;
        public static final int dgts__sign_in_twitter = 2131165255;
        public static final int dgts__signing_in = 2131165256;
        public static final int dgts__success_desc = 2131165257;
        public static final int dgts__terms_text = 2131165258;
        public static final int dgts__terms_text_create = 2131165259;
        public static final int dgts__terms_text_create_app = 2131165260;
        public static final int dgts__try_again = 2131165261;
        public static final int dgts__try_again_confirmation = 2131165262;
        public static final int dgts__try_again_phone_number = 2131165263;
        public static final int dgts__try_another_phone = 2131165264;
        public static final int dgts__upload_contacts = 2131165265;
        public static final int kit_name = 2131165213;
        public static final int tw__allow_btn_txt = 2131165214;
        public static final int tw__loading_tweet = 2131165219;
        public static final int tw__login_btn_txt = 2131165215;
        public static final int tw__not_now_btn_txt = 2131165216;
        public static final int tw__relative_date_format_long = 2131165220;
        public static final int tw__relative_date_format_short = 2131165221;
        public static final int tw__share_content_format = 2131165222;
        public static final int tw__share_email_desc = 2131165217;
        public static final int tw__share_email_title = 2131165218;
        public static final int tw__share_subject_format = 2131165223;
        public static final int tw__share_tweet = 2131165224;
        public static final int tw__tweet_content_description = 2131165225;

        public string() {
        }
    }

    public static final class style {
        public static final int com_facebook_loginview_default_style = 2131230720;
        public static final int com_facebook_loginview_silver_style = 2131230721;
        public static final int dgts__ButtonText = 2131230753;
        public static final int dgts__Container = 2131230754;
        public static final int dgts__LightTheme = 2131230755;
        public static final int dgts__Terms = 2131230756;
        public static final int dgts__Title = 2131230757;
        public static final int tooltip_bubble_text = 2131230722;
        public static final int tw__AttributionText = 2131230729;
        public static final int tw__Button = 2131230723;
        public static final int tw__ButtonBar = 2131230725;
        public static final int tw__Button_Light = 2131230724;
        public static final int tw__CompactAttributionLine = 2131230730;
        public static final int tw__CompactTweetContainer = 2131230731;
        public static final int tw__Permission_Container = 2131230726;
        public static final int tw__Permission_Description = 2131230727;
        public static final int tw__Permission_Title = 2131230728;
        public static final int tw__TweetAction = 2131230732;
        public static final int tw__TweetAvatar = 2131230733;
        public static final int tw__TweetAvatar_Compact = 2131230734;
        public static final int tw__TweetContainer = 2131230735;
        public static final int tw__TweetDarkStyle = 2131230736;
        public static final int tw__TweetFillWidth = 2131230737;
        public static final int tw__TweetFullName = 2131230738;
        public static final int tw__TweetFullName_Compact = 2131230739;
        public static final int tw__TweetLightStyle = 2131230740;
        public static final int tw__TweetMedia = 2131230741;
        public static final int tw__TweetMedia_Compact = 2131230742;
        public static final int tw__TweetScreenName = 2131230743;
        public static final int tw__TweetScreenName_Compact = 2131230744;
        public static final int tw__TweetShare = 2131230745;
        public static final int tw__TweetText = 2131230746;
        public static final int tw__TweetText_Compact = 2131230747;
        public static final int tw__TweetTimestamp = 2131230748;
        public static final int tw__TweetTimestamp_Compact = 2131230749;
        public static final int tw__TweetVerifiedCheck = 2131230750;
        public static final int tw__TwitterLogo = 2131230751;
        public static final int tw__TwitterLogo_Compact = 2131230752;

        public style() {
        }
    }

    public static final class styleable {
        public static final int StateButton_dgts__StateButtonStyle = 3;
        public static final int StateButton_finishStateText = 0;
        public static final int StateButton_progressStateText = 1;
        public static final int StateButton_startStateText = 2;
        public static final int com_facebook_friend_picker_fragment_multi_select = 0;
        public static final int com_facebook_like_view_auxiliary_view_position = 3;
        public static final int com_facebook_like_view_foreground_color = 0;
        public static final int com_facebook_like_view_horizontal_alignment = 4;
        public static final int com_facebook_like_view_object_id = 1;
        public static final int com_facebook_like_view_style = 2;
        public static final int com_facebook_login_view_confirm_logout = 0;
        public static final int com_facebook_login_view_fetch_user_info = 1;
        public static final int com_facebook_login_view_login_text = 2;
        public static final int com_facebook_login_view_logout_text = 3;
        public static final int com_facebook_picker_fragment_done_button_background = 6;
        public static final int com_facebook_picker_fragment_done_button_text = 4;
        public static final int com_facebook_picker_fragment_extra_fields = 1;
        public static final int com_facebook_picker_fragment_show_pictures = 0;
        public static final int com_facebook_picker_fragment_show_title_bar = 2;
        public static final int com_facebook_picker_fragment_title_bar_background = 5;
        public static final int com_facebook_picker_fragment_title_text = 3;
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
        public static final int com_facebook_place_picker_fragment_results_limit = 1;
        public static final int com_facebook_place_picker_fragment_search_text = 2;
        public static final int com_facebook_place_picker_fragment_show_search_box = 3;
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        public static final int com_facebook_profile_picture_view_preset_size = 0;
        public static final int tw__AspectRatioImageView_tw__image_aspect_ratio = 0;
        public static final int tw__AspectRatioImageView_tw__image_dimension_to_adjust = 1;
        public static final int tw__TweetView_tw__action_color = 3;
        public static final int tw__TweetView_tw__container_bg_color = 1;
        public static final int tw__TweetView_tw__primary_text_color = 2;
        public static final int tw__TweetView_tw__tweet_id = 0;
        public static final int[] StateButton = new int[]{2130771997, 2130771998, 2130771999, 2130772000};
        public static final int[] com_facebook_friend_picker_fragment = new int[]{2130771975};
        public static final int[] com_facebook_like_view = new int[]{2130771986, 2130771987, 2130771988, 2130771989, 2130771990};
        public static final int[] com_facebook_login_view = new int[]{2130771980, 2130771981, 2130771982, 2130771983};
        public static final int[] com_facebook_picker_fragment = new int[]{2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974};
        public static final int[] com_facebook_place_picker_fragment = new int[]{2130771976, 2130771977, 2130771978, 2130771979};
        public static final int[] com_facebook_profile_picture_view = new int[]{2130771984, 2130771985};
        public static final int[] tw__AspectRatioImageView = new int[]{2130771991, 2130771992};
        public static final int[] tw__TweetView = new int[]{2130771993, 2130771994, 2130771995, 2130771996};

        public styleable() {
        }
    }
}
