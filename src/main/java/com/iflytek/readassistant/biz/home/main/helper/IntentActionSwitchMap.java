/*
 * Lists the IntentAction codes in value order so a code maps to its slot; for example COPY_READ,
 * value 2, sits at index 1.
 */
package com.iflytek.readassistant.biz.home.main.helper;

/**
 * 待执行行为到分发分支的对照表，下标为行为值减1
 */
final class IntentActionSwitchMap {

    /**
     * Order must match the constant values; inserting out of order shifts every lookup.
     */
    static final int[] CASES = {
            IntentAction.ENTER_BROADCAST,
            IntentAction.COPY_READ,
            IntentAction.MORNING_NEWS,
            IntentAction.OFFLINE_SETTING,
            IntentAction.URL_SCHEME_BROADCAST,
            IntentAction.PROTOCOL_INTENT,
            IntentAction.ENTER_LOGIN};

    private IntentActionSwitchMap() {
    }
}
