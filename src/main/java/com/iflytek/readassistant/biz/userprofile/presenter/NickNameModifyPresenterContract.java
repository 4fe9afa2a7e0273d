/*
 * Lists the calls the nickname page makes on its presenter: wiring the model and the view,
 * unregistering events, and submitting a new nickname.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import com.iflytek.readassistant.dependency.base.event.BaseEvent;

/**
 * 修改昵称页的presenter
 */
public interface NickNameModifyPresenterContract extends BaseEvent {

    void setModel(Object model);

    void attachView(Object view);

    void unregisterEvents();

    /**
     * 提交新昵称
     */
    void modifyNickName(String nickName);
}
