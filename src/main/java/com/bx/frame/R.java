package com.bx.frame;

public final class R
{
    public static final class anim
    {
        /**
         * DropDownMenu Anims
         */
        public static final int dd_mask_in = 2131034122;
        public static final int dd_mask_out = 2131034123;
        public static final int dd_menu_in = 2131034124;
        public static final int dd_menu_out = 2131034125;
    }

    public static final class attr
    {
        public static final int dddividerColor = 2130772188;
        public static final int ddmaskColor = 2130772192;
        public static final int ddmenuBackgroundColor = 2130772191;
        public static final int ddmenuSelectedIcon = 2130772194;
        public static final int ddmenuTextSize = 2130772193;
        public static final int ddmenuUnselectedIcon = 2130772195;
        public static final int ddtextSelectedColor = 2130772189;
        public static final int ddtextUnselectedColor = 2130772190;
        public static final int ddunderlineColor = 2130772187;
        public static final int indicator = 2130771972;
        public static final int indicator_color = 2130771973;
    }

    public static final class color
    {
        public static final int check_bg = 2131558434;
        public static final int drop_down_selected = 2131558456;
        public static final int drop_down_unselected = 2131558457;
        public static final int gray = 2131558462;
        public static final int mask_color = 2131558481;
        public static final int translucence = 2131558520;
        public static final int un_press_color = 2131558535;
        public static final int white = 2131558537;
    }

    public static final class dimen
    {
        public static final int textandiconmargin = 2131231747;
    }

    public static final class drawable
    {
        public static final int ic_loading_rotate = 2130837610;
        public static final int ic_pulltorefresh_arrow = 2130837618;
        public static final int loading_01 = 0x7f020079;
        public static final int loading_02 = 2130837626;
        public static final int loading_03 = 2130837627;
        public static final int loading_04 = 2130837628;
        public static final int loading_05 = 2130837629;
        public static final int loading_06 = 2130837630;
        public static final int loading_07 = 2130837631;
        public static final int loading_08 = 2130837632;
        public static final int loading_09 = 2130837633;
        public static final int loading_10 = 2130837634;
        public static final int loading_11 = 2130837635;
        public static final int loading_12 = 2130837636;
        public static final int progressbar = 2130837641;
        public static final int progressloading = 2130837642;
        public static final int toast_back = 2130837655;
        public static final int toast_bg = 2130837656;
        public static final int zhendonghua = 0x7f0200ba;
    }

    public static final class id
    {
        public static final int BallBeat = 2131623949;
        public static final int BallClipRotate = 2131623950;
        public static final int BallClipRotateMultiple = 2131623951;
        public static final int BallClipRotatePulse = 2131623952;
        public static final int BallGridBeat = 2131623953;
        public static final int BallGridPulse = 2131623954;
        public static final int BallPulse = 2131623955;
        public static final int BallPulseRise = 2131623956;
        public static final int BallPulseSync = 2131623957;
        public static final int BallRotate = 2131623958;
        public static final int BallScale = 2131623959;
        public static final int BallScaleMultiple = 2131623960;
        public static final int BallScaleRipple = 2131623961;
        public static final int BallScaleRippleMultiple = 2131623962;
        public static final int BallSpinFadeLoader = 2131623963;
        public static final int BallTrianglePath = 2131623964;
        public static final int BallZigZag = 2131623965;
        public static final int BallZigZagDeflect = 2131623966;
        public static final int CubeTransition = 2131623967;
        public static final int LineScale = 2131623968;
        public static final int LineScaleParty = 2131623969;
        public static final int LineScalePulseOut = 2131623970;
        public static final int LineScalePulseOutRapid = 2131623971;
        public static final int LineSpinFadeLoader = 2131623972;
        public static final int Pacman = 2131623973;
        public static final int SemiCircleSpin = 2131623974;
        public static final int SquareSpin = 2131623975;
        public static final int TriangleSkewSpin = 2131623976;
        public static final int head_arrowImageView = 2131624311;
        public static final int head_contentLayout = 2131624310;
        public static final int head_lastUpdatedTextView = 2131624314;
        public static final int head_progressBar = 2131624312;
        public static final int head_tipsTextView = 2131624313;
        public static final int img_zhendonghua = 0x7f0e010b;
        public static final int last_refresh_time = 2131624286;
        public static final int listview_foot_more = 2131624282;
        public static final int listview_foot_progress = 2131624281;
        public static final int listview_header_arrow = 2131624287;
        public static final int listview_header_content = 2131624283;
        public static final int listview_header_progressbar = 2131624288;
        public static final int listview_header_text = 2131624284;
        public static final int progressBar = 2131624204;
        public static final int refresh_status_textview = 2131624285;
        public static final int text = 2131624205;
        public static final int txtToastContent = 0x7f0e0188;
    }

    public static final class layout
    {
        public static final int dialog_loading = 2130968640;
        public static final int listview_footer = 2130968661;
        public static final int listview_header = 2130968662;
        public static final int pull_to_refresh_head = 2130968674;
        public static final int ui_toast = 2130968688;
    }

    public static final class mipmap
    {
        public static final int frame_01 = 2130903062;
        public static final int frame_02 = 2130903063;
        public static final int frame_03 = 2130903064;
        public static final int frame_04 = 2130903065;
    }

    public static final class string
    {
        public static final int app_name = 2131165205;
        public static final int listview_header_hint_normal = 2131165207;
        public static final int listview_header_hint_release = 2131165208;
        public static final int listview_header_last_time = 2131165209;
        public static final int listview_loading = 2131165210;
        public static final int nomore_loading = 2131165213;
        public static final int refresh_done = 2131165216;
        public static final int refreshing = 2131165217;
    }

    public static final class style
    {
        public static final int dialog = 2131296638;
        public static final int loading_dialog = 2131296642;
    }

    public static final class styleable
    {
        public static final int[] AVLoadingIndicatorView = {2130771972, 2130771973};
        /**
         * <p/>Attributes that can be used with a AVLoadingIndicatorView.
         * 
         * @see #AVLoadingIndicatorView_indicator
         * @see #AVLoadingIndicatorView_indicator_color
         */
        public static final int AVLoadingIndicatorView_indicator = 0;
        public static final int AVLoadingIndicatorView_indicator_color = 1;
        public static final int[] DropDownMenu = {2130772187, 2130772188, 2130772189, 2130772190, 2130772191, 2130772192,
                2130772193, 2130772194, 2130772195};
        public static final int DropDownMenu_dddividerColor = 1;
        /**
         * <p/>Attributes that can be used with a DropDownMenu.
         * 
         * @see #DropDownMenu_ddmaskColor
         * @see #DropDownMenu_ddmenuBackgroundColor
         * @see #DropDownMenu_ddmenuSelectedIcon
         * @see #DropDownMenu_ddmenuTextSize
         * @see #DropDownMenu_ddmenuUnselectedIcon
         * @see #DropDownMenu_ddtextSelectedColor
         * @see #DropDownMenu_ddtextUnselectedColor
         * @see #DropDownMenu_dddividerColor
         * @see #DropDownMenu_ddunderlineColor
         */
        public static final int DropDownMenu_ddmaskColor = 5;
        public static final int DropDownMenu_ddmenuBackgroundColor = 4;
        public static final int DropDownMenu_ddmenuSelectedIcon = 7;
        public static final int DropDownMenu_ddmenuTextSize = 6;
        public static final int DropDownMenu_ddmenuUnselectedIcon = 8;
        public static final int DropDownMenu_ddtextSelectedColor = 2;
        public static final int DropDownMenu_ddtextUnselectedColor = 3;
        public static final int DropDownMenu_ddunderlineColor = 0;
    }
}
