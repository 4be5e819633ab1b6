package com.privotec.rewardedads.providers.mopub;

public final class R {

    public static final class attr {
        public static final int layoutManager = 2130772157;
        public static final int reverseLayout = 2130772159;
        public static final int spanCount = 2130772158;
        public static final int stackFromEnd = 2130772160;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099750;
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131361797;
    }

    public static final class string {
        public static final int app_name = 2131034167;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165195;
        public static final int AppTheme = 2131165345;
    }

    public static final class styleable {
        public static final int[] RecyclerView = {16842948, 16842993, 2130772157, 2130772158, 2130772159, 2130772160};
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
    }
}
