package com.privotec.rewardedads.providers.flurry;

public final class R {

    public static final class string {
        public static final int app_name = 2131034167;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165195;
        public static final int AppTheme = 2131165345;
    }
}
