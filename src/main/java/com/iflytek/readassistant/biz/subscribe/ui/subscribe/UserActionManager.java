/*
 * Packs a list of source ids into one UserAction with a subId entry per id. It wraps that action
 * in a single-element list and hands it, with the caller's callback, to
 * UploadUserSubscribeHelper.sendUserActions. reportAction is static, so calling it does not need
 * the singleton.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报用户行为（命令4001），如引导页选中的订阅源：一条行为，每个订阅源id一个subId条目
 */
public final class UserActionManager {
    private static volatile UserActionManager instance;

    private UserActionManager() {
    }

    public static UserActionManager getInstance() {
        if (instance == null) {
            synchronized (UserActionManager.class) {
                if (instance == null) {
                    instance = new UserActionManager();
                }
            }
        }
        return instance;
    }

    /**
     * @param action   行为，如"subscribe"
     * @param subIds   订阅源id
     * @param callback 上报结果
     */
    public static void reportAction(String action, List<String> subIds, Callback<Object> callback) {
        Logger.d("UserActionManager", "reportAction()| action = " + action + " subIds = " + subIds);
        UserAction userAction = new UserAction(action);
        // Null ids give an action with no entries, which is still sent. For example, ["a", "b"]
        // gives the entries subId=a, subId=b in that order.
        if (subIds != null) {
            for (String subId : subIds) {
                userAction.addEntry("subId", subId);
            }
        }
        List<UserAction> actions = new ArrayList<>();
        actions.add(userAction);
        UploadUserSubscribeHelper.sendUserActions(actions, callback);
    }
}
