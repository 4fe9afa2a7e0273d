/*
 * Holds attribute tables for custom views. Each int array lists attribute identifiers in a fixed
 * order, and each Prefix_name constant is a zero-based index into the array with that prefix. A
 * caller gets one attribute's value by reading with the array and then looking up the matching
 * index. Each index must therefore stay below its array's length and must follow its entry if the
 * array is reordered. Every index here falls inside its array; for example app has eleven entries,
 * and its indices run from app_ratio at 0 to app_orientation at 10.
 */
package com.iflytek.readassistant.dependency;

public final class R$styleable {
    public static final int app_stateTextColor = 9;
    public static final int app_imgWidth = 6;
    public static final int app_ratio = 0;
    public static final int RangeLinearLayout_max_height = 0;


    /**
     * Eight entries, read through the PtrFrameLayout_ indices 0 to 7; for example
     * PtrFrameLayout_ptr_pull_to_fresh is 6, which selects 2130771990.
     */
    public static final int[] PtrFrameLayout = new int[]{2130771984, 2130771985, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991};
    public static final int PtrFrameLayout_ptr_pull_to_fresh = 6;
    public static final int PageTitleView_broadcast_state_active = 0;


    /**
     * Eleven consecutive values from 2130772014 to 2130772024, so app_stateTextColor at 9 selects
     * 2130772023.
     */
    public static final int[] app = new int[]{2130772014, 2130772015, 2130772016, 2130772017, 2130772018, 2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024};
    public static final int PtrFrameLayout_ptr_duration_to_close_header = 5;
    public static final int PtrFrameLayout_ptr_keep_header_when_refresh = 7;


    public static final int[] SimpleImmerseTitleView = new int[]{2130772013};


    /**
     * Holds the same single value as ImmerseToggleView, so ImmerseTransitionView_reverse and
     * ImmerseToggleView_reverse, both 0, read the same identifier.
     */
    public static final int[] ImmerseTransitionView = new int[]{2130771971};
    public static final int ImmerseTransitionView_reverse = 0;


    public static final int QuickSideBarView_sidebarTextColorChoose = 2;
    public static final int RoundProgressBar_textIsDisplayable = 6;

    public static final int RoundProgressBar_barTextSize = 4;
    public static final int ImmerseWrapperView_scrollRange = 0;
    public static final int DependencyLayout_dependWidth = 0;
    public static final int QuickSideBarView_sidebarBackgroundColor = 1;
    /**
     * Five entries, indexed 0 to 4 from sidebarTextColor to sidebarTextSizeChoose.
     */
    public static final int[] QuickSideBarView = new int[]{2130771992, 2130771993, 2130771994, 2130771995, 2130771996};
    public static final int app_selectedText = 3;
    public static final int ImmerseWrapperView_scrollThreshold = 1;
    public static final int RoundProgressBar_barTextColor = 3;

    public static final int app_orientation = 10;

    public static final int SettingItem_name = 0;


    public static final int RecyclerView_stackFromEnd = 5;

    public static final int OCRCameraLayout_leftDownView = 2;


    public static final int DependencyLayout_dependencyRatio = 1;

    public static final int SettingItem_image = 1;

    /**
     * Only the first two entries lie outside the run from 2130771999 to 2130772002. They are read
     * by the android_ indices 0 and 1, while layoutManager, spanCount, reverseLayout and
     * stackFromEnd use 2 to 5.
     */
    public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130771999, 2130772000, 2130772001, 2130772002};
    public static final int[] SettingItem = new int[]{2130772011, 2130772012};


    public static final int PageTitleView_titleName = 1;


    public static final int[] PtrClassicHeader = new int[]{2130771983};
    public static final int ImmerseToggleView_reverse = 0;
    public static final int RangeLinearLayout_max_width = 1;
    /**
     * Four entries; contentView, centerView, leftDownView and rightUpView use indices 0 to 3 in
     * that order.
     */
    public static final int[] OCRCameraLayout = new int[]{2130771977, 2130771978, 2130771979, 2130771980};
    public static final int[] DependencyLayout = new int[]{2130771973, 2130771974};
    public static final int SimpleImmerseTitleView_layoutId = 0;

    public static final int RecyclerView_reverseLayout = 4;


    public static final int[] PageTitleView = new int[]{2130771981, 2130771982};

    public static final int OCRCameraLayout_rightUpView = 3;

    public static final int RoundProgressBar_roundWidth = 2;
    public static final int OCRCameraLayout_centerView = 1;
    public static final int PtrClassicHeader_ptr_rotate_ani_time = 0;
    /**
     * Eight entries; RoundProgressBar_max at 5 selects 2130772008 and RoundProgressBar_style at 7
     * selects 2130772010.
     */
    public static final int[] RoundProgressBar = new int[]{2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010};
    public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh = 3;

    public static final int RoundProgressBar_roundColor = 0;
    public static final int RecyclerView_android_descendantFocusability = 1;
    public static final int PtrFrameLayout_ptr_duration_to_close = 4;
    public static final int OCRCameraLayout_contentView = 0;
    public static final int app_imgHeight = 7;
    public static final int app_textSize = 8;
    public static final int QuickSideBarView_sidebarTextColor = 0;
    public static final int PtrFrameLayout_ptr_resistance = 2;
    public static final int RecyclerView_android_orientation = 0;
    public static final int RecyclerView_layoutManager = 2;
    public static final int app_selectedIcon = 1;
    public static final int QuickSideBarView_sidebarTextSizeChoose = 4;
    /**
     * Two entries, so RangeLinearLayout_max_height at 0 and RangeLinearLayout_max_width at 1 are
     * its only valid indices.
     */
    public static final int[] RangeLinearLayout = new int[]{2130771997, 2130771998};
    public static final int QuickSideBarView_sidebarTextSize = 3;
    public static final int RoundProgressBar_style = 7;
    public static final int RecyclerView_spanCount = 3;
    public static final int RoundProgressBar_roundProgressColor = 1;
    public static final int[] ImmerseToggleView = new int[]{2130771971};
    public static final int app_unselectedIcon = 2;

    /**
     * Two entries, read through ImmerseWrapperView_scrollRange at 0 and
     * ImmerseWrapperView_scrollThreshold at 1.
     */
    public static final int[] ImmerseWrapperView = new int[]{2130771975, 2130771976};
    public static final int app_padding = 5;
    public static final int app_unselectedText = 4;


    public static final int PtrFrameLayout_ptr_header = 0;


    public static final int RoundProgressBar_max = 5;
    public static final int PtrFrameLayout_ptr_content = 1;


}
