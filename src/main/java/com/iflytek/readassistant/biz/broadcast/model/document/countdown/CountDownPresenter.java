/*
 * Bridges CountDownManager to a CountDownView. attach registers for updates and detach
 * unregisters, so the manager stops holding the presenter.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.countdown;

/**
 * 定时关闭状态的展示：视图绑定（attach）期间随定时关闭状态刷新视图
 */
public final class CountDownPresenter implements CountDownListener {

    private final CountDownView view;

    public CountDownPresenter(CountDownView view) {
        this.view = view;
    }

    public void attach() {
        CountDownManager manager = CountDownManager.getInstance();
        manager.addListener(this);
        // Pushes the current state at once, so the view is correct before the first tick or change
        // arrives.
        onCountDownChanged(manager.getSelectedType(), manager.getRemainingTime());
    }

    public void detach() {
        CountDownManager.getInstance().removeListener(this);
    }

    @Override
    public void onCountDownChanged(CountDownType type, long remainingTime) {
        if (type == CountDownType.AFTER_CURRENT) {
            view.showPlayToEnd();
        } else if (type == CountDownType.NONE) {
            view.showCountDownOff();
        } else {
            view.showCountDownText(CountDownManager.formatRemaining(remainingTime));
        }
    }
}
