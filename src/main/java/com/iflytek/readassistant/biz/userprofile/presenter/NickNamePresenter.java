/*
 * Checks a nickname and submits it through the profile model, closing the page when the change
 * succeeds. The checks run in a fixed order: trim, reject an empty name, reject more than
 * MAX_LENGTH characters, reject when offline. Each rejection shows a toast and sends nothing. A
 * static nested callback handles the answer and fetches the view only when the answer arrives.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import com.iflytek.readassistant.biz.http.request.ResultCallback;
import com.iflytek.readassistant.biz.userprofile.model.profile.UserProfileModel;
import com.iflytek.readassistant.biz.userprofile.ui.profile.NickNameModifyView;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 修改昵称：检查后提交，成功时关闭页面
 */
public final class NickNamePresenter extends BasePresenter
        implements NickNameModifyPresenterContract {

    /**
     * 昵称最多的字数
     */
    public static final int MAX_LENGTH = 16;

    @Override
    public void modifyNickName(String nickName) {
        // Null is treated as empty, and surrounding spaces are dropped before both checks. So "
        // abc  " is submitted as "abc", and "   " is rejected as empty.
        String name = nickName == null ? "" : nickName.trim();
        if (StringUtils.isEmpty(name)) {
            ((NickNameModifyView) view).showToast("昵称不能为空");
            return;
        }
        // Counts UTF-16 chars of the trimmed name, so 16 Chinese characters pass and 17 fail;
        // NickNameTextWatcher uses the same limit for its remaining count.
        if (name.length() > MAX_LENGTH) {
            ((NickNameModifyView) view).showToast("昵称不能超过" + MAX_LENGTH + "个字");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ((NickNameModifyView) view).showToast("网络未连接");
            return;
        }
        ((UserProfileModel) model).modifyNickName(name, new ModifyResult(this));
    }

    /**
     * 修改结果；页面已关闭（view为null）时不再提示
     */
    private static final class ModifyResult implements ResultCallback<Object> {
        private final NickNamePresenter presenter;

        ModifyResult(NickNamePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onResult(Object res) {
            NickNameModifyView view = (NickNameModifyView) presenter.getView();
            if (view != null) {
                view.showToast("修改成功");
                // The page is finished only on success; on failure it stays open so the user can
                // edit the name and submit again.
                view.finish();
            }
        }

        @Override
        public void onFailure(String errCode) {
            NickNameModifyView view = (NickNameModifyView) presenter.getView();
            if (view != null) {
                view.showToast("修改失败");
            }
        }
    }
}
