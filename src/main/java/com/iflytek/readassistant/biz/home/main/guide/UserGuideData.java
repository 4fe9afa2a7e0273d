/*
 * Parallel tables for four guide pages: index i of IMAGE_IDS, TITLES and DESCRIPTIONS describes
 * one page, so all three must keep the same length and order.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import com.iflytek.readassistant.listenreader.R;

/**
 * 新手指引数据
 */
public final class UserGuideData {
    public static final int[] IMAGE_IDS = new int[]{R.drawable.ra_ic_state_userguide_pic4,
            R.drawable.ra_ic_state_userguide_pic1, R.drawable.ra_ic_state_userguide_pic2,
            R.drawable.ra_ic_state_userguide_pic3};
    public static final String[] TITLES = new String[]{"随身听书", "听微信文章", "听小说", "真人般音质"};
    public static final String[] DESCRIPTIONS = new String[]{"任意文章小说，一秒就能听", "微信文章、热点资讯，既能看又能听",
            "导入本地文件即可朗读", "磁性男声、婉转女声、标准英语"};
}
