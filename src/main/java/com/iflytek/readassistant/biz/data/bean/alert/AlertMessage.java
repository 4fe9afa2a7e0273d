/*
 * Plain data holder for a pop-up activity message, filled through setters. Only actionInfoList can
 * be read back, and toString shows just the id and title.
 */
package com.iflytek.readassistant.biz.data.bean.alert;

import com.iflytek.readassistant.biz.data.entity.activity.ActivityInfo;
import com.iflytek.readassistant.route.common.entities.ActionInfo;

import java.util.List;

/**
 * 活动弹窗消息：标题、内容、触发动作、关联活动和点击动作（第一个为点图片，第二个为按钮）
 */
public final class AlertMessage {
    private String id;
    private String title;
    private String content;
    /**
     * Actions that trigger the pop-up, kept apart from the click actions in actionInfoList.
     */
    private List<ActionInfo> triggerActionList;
    private ActivityInfo activityInfo;
    private List<ActionInfo> actionInfoList;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTriggerActionList(List<ActionInfo> triggerActionList) {
        this.triggerActionList = triggerActionList;
    }

    public void setActivityInfo(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public List<ActionInfo> getActionInfoList() {
        return actionInfoList;
    }

    public void setActionInfoList(List<ActionInfo> actionInfoList) {
        this.actionInfoList = actionInfoList;
    }

    @Override
    public String toString() {
        // Content, actions and activity info are left out.
        return "AlertMessage{id='" + id + "', title='" + title + "'}";
    }
}
