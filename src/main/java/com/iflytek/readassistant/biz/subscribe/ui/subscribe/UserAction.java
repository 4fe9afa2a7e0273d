/*
 * One reportable action: a fixed action name plus an ordered, growing list of name-value entries.
 * getEntries returns the live list, so adding through it changes this action. toString prints, for
 * example, UserAction{action='subscribe', entries=[subId=a, subId=b]}.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报给服务端的一条用户行为，如"subscribe"及其条目（每个订阅源id一条subId）
 */
public final class UserAction {
    private final String action;
    private final List<UserActionEntry> entries = new ArrayList<>();

    public UserAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public List<UserActionEntry> getEntries() {
        return entries;
    }

    public void addEntry(String name, String value) {
        entries.add(new UserActionEntry(name, value));
    }

    @Override
    public String toString() {
        return "UserAction{action='" + action + "', entries=" + entries + '}';
    }
}
