/*
 * Carries one selection from RadioSettingActivity to event bus subscribers. Both values are fixed
 * at construction, and tapping the already-selected row still yields an event, with userChanged
 * false.
 */
package com.iflytek.readassistant.dependency.base.ui.radiosettings;

/**
 * 单选设置页选中结果，在EventBusChannel.COPY_READ_SETTING频道发送
 */
public final class RadioSettingEvent {

    private final RadioOption option;
    private final boolean userChanged;

    /**
     * @param userChanged 是否为用户选了与原来不同的项
     */
    public RadioSettingEvent(RadioOption option, boolean userChanged) {
        this.option = option;
        this.userChanged = userChanged;
    }

    public final RadioOption getOption() {
        return option;
    }

    public final boolean isUserChanged() {
        return userChanged;
    }
}
