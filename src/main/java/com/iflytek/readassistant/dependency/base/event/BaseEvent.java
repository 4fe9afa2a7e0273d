package com.iflytek.readassistant.dependency.base.event;

/**
 * 界面层通用的事件/交互对象标记
 * <p>
 * 视图通过setPresenter(BaseEvent)接收它的presenter（各presenter接口继承本接口，视图再转成自己的presenter类型），
 * 也作为界面事件回调的参数类型。
 */
public interface BaseEvent {
}
