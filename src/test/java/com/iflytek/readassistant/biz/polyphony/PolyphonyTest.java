/*
 * Checks that launching the app fetches polyphone rules and stores them in the "FLYSETTING"
 * preferences under KEY_DATA, with a timestamp under KEY_TIME. It also checks that
 * PolyphonyProcessor then rewrites text, recording each replacement's positions in the old and new
 * text.
 */
package com.iflytek.readassistant.biz.polyphony;

import android.os.SystemClock;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.ShellTestSupport.WithBackend;
import com.iflytek.readassistant.biz.polyphony.processor.text.PolyphonyProcessor;
import com.iflytek.readassistant.biz.polyphony.replace.ReplaceInfo;
import com.iflytek.ys.core.settings.Preferences;
import com.iflytek.ys.core.settings.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 多音字：首页启动时（每天一次）取多音字规则并保存；合成前按规则改写文本，记下每处替换的位置
 */
@RunWith(RobolectricTestRunner.class)
public class PolyphonyTest extends WithBackend {

    private static final String KEY_DATA = "com.iflytek.readassistant.listenreader.KEY_POLYPHONY_DATA";
    private static final String KEY_TIME = "com.iflytek.readassistant.listenreader.KEY_POLYPHONY_LAST_UPDATE_TIME";

    /** 2025-01-01 */
    private static final long TODAY = 1735689600000L;

    @Test
    public void rulesFetchedAtStartRewriteTextBeforeSynthesis() throws Exception {
        // 模拟的系统时钟从1970-01-01开始，那正是"从未取过"（更新时间0）的那一天：像真机一样把日期设到今天
        SystemClock.setCurrentTimeMillis(TODAY);
        AppDriver driver = AppDriver.launch();
        // Polls for up to 5000 ms until the stored rule data holds the replacement used below,
        // proving the launch-time fetch has finished.
        assertTrue(driver.runUntil(() -> settings().getString(KEY_DATA, "").contains("银航航长"), 5000));
        assertTrue(settings().getLong(KEY_TIME) > 0);

        List<ReplaceInfo> infos = new ArrayList<ReplaceInfo>();
        String spoken = PolyphonyProcessor.getInstance().process("他是银行行长，想重新开始。", infos);
        assertEquals("他是银航航长，想虫新开始。", spoken);
        assertEquals(2, infos.size());
        // The first replacement starts at 2, right after the two-character prefix, and its old
        // span ends at 5; the second starts at 8 in the rewritten text.
        assertEquals(2, infos.get(0).getOldFrom());
        assertEquals(5, infos.get(0).getOldTo());
        assertEquals(8, infos.get(1).getFrom());
        // 没有规则的文本原样朗读
        infos.clear();
        assertEquals("今天天气很好。", PolyphonyProcessor.getInstance().process("今天天气很好。", infos));
        // Text with no matching rule must come back unchanged, with nothing added to the list.
        assertEquals(0, infos.size());
    }

    private static Preferences settings() {
        return SettingsManager.getSettings("FLYSETTING");
    }
}
