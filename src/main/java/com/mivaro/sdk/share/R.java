package com.mivaro.sdk.share;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int bg_item_share_board = 2131230860;
        public static final int bg_share_board = 2131230861;
        public static final int bg_share_dialog = 2131230862;
        public static final int ic_close_dy = 2131231005;
        public static final int share_socialize_download = 2131231192;
        public static final int bg_button_radio = 2131230859;
        public static final int share_socialize_copy = 2131231191;
        public static final int share_socialize_dy = 2131231193;
        public static final int share_socialize_dy_disable = 2131231194;
        public static final int share_socialize_qq = 2131231195;
        public static final int share_socialize_qq_disable = 2131231196;
        public static final int share_socialize_rednote = 2131231197;
        public static final int share_socialize_rednote_disable = 2131231198;
        public static final int share_socialize_sina = 2131231199;
        public static final int share_socialize_sina_disable = 2131231200;
        public static final int share_socialize_wechat = 2131231201;
        public static final int share_socialize_wechat_disable = 2131231202;
        public static final int share_socialize_wxcircle = 2131231203;
        public static final int share_socialize_wxcircle_disable = 2131231204;

        private drawable() {
        }
    }

    public static final class string {
        public static final int share_cancel = 2131952047;
        public static final int share_socialize_copy = 2131952051;
        public static final int share_socialize_download = 2131952053;
        public static final int share_socialize_feishu = 2131952054;
        public static final int share_socialize_post_to_douyin = 2131952055;
        public static final int share_title = 2131952062;
        public static final int share_dy_not_support = 2131952048;
        public static final int share_sina_mivaro_mall = 2131952049;
        public static final int share_sina_share_text = 2131952050;
        public static final int share_socialize_douyin = 2131952052;
        public static final int share_socialize_qq = 2131952056;
        public static final int share_socialize_redbook = 2131952057;
        public static final int share_socialize_sina = 2131952059;
        public static final int share_socialize_wechat = 2131952060;
        public static final int share_socialize_wxcircle = 2131952061;

        private string() {
        }
    }

    public static final class id {
        public static final int dialog_icon = 2131362018;
        public static final int tv_cancel = 2131362573;
        public static final int tv_copyLink = 2131362579;
        public static final int iv_copyLink = 2131362197;
        public static final int tv_download = 2131362582;
        public static final int iv_download = 2131362200;
        public static final int tv_feishu = 2131362584;
        public static final int iv_feishu = 2131362202;
        public static final int ll_copyLink = 2131362232;
        public static final int ll_download = 2131362235;
        public static final int ll_feishu = 2131362236;
        public static final int dialog_close = 2131362017;
        public static final int dialog_title = 2131362024;
        public static final int post_to_douyin = 2131362373;
        public static final int share_with_friends = 2131362462;
        public static final int iv_douYin = 2131362199;
        public static final int iv_qq = 2131362205;
        public static final int iv_redBook = 2131362206;
        public static final int iv_sina = 2131362208;
        public static final int iv_wechat = 2131362210;
        public static final int iv_wechat_circle = 2131362211;
        public static final int ll_douYin = 2131362234;
        public static final int ll_qq = 2131362237;
        public static final int ll_redBook = 2131362238;
        public static final int ll_sina = 2131362239;
        public static final int ll_wechat = 2131362243;
        public static final int ll_wxcircle = 2131362244;
        public static final int tv_douYin = 2131362581;
        public static final int tv_qq = 2131362592;
        public static final int tv_redBook = 2131362593;
        public static final int tv_sina = 2131362595;
        public static final int tv_wechat = 2131362598;
        public static final int tv_wechat_circle = 2131362599;

        private id() {
        }
    }

    public static final class layout {
        public static final int dialog_douyin_choose = 2131558475;
        public static final int layout_share_board = 2131558500;

        private layout() {
        }
    }

    public static final class color {
        public static final int color_bg_dialog = 2131099755;

        private color() {
        }
    }
}
