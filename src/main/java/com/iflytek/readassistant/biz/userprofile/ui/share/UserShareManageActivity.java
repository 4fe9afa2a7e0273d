/*
 * Batch-management screen for the user's shared articles. start(...) passes the card list through
 * the static ShareCardHolder and launches for a result. onCreate takes the list, clears the
 * holder, and closes the screen if nothing was handed over. Cards are listed through a
 * MultiTypeAdapter with ShareCardDelegate, and checkedMap holds a checked flag per card. The
 * delete button shows the checked count, and deletion sends the checked ids through
 * DeleteShareArticleRequestHelper with ShareDeleteCallback. finish() returns the deleted flag as
 * the "deleted" extra.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.biz.userprofile.cache.ShareCardHolder;
import com.iflytek.readassistant.biz.userprofile.model.share.UserShareCard;
import com.iflytek.readassistant.biz.userprofile.share.DeleteShareArticleRequestHelper;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.MultiTypeAdapter;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.display.DimensionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserShareManageActivity extends BaseActivity {

    private PageTitleView titleView;
    private RecyclerView recyclerView;
    MultiTypeAdapter adapter;
    List<UserShareCard> shareCards;

    private TextView deleteButton;

    /**
     * Maps each card to its checked flag, and a false or null flag counts as unchecked. Lookups go
     * through UserShareCard's equals and hashCode.
     */
    HashMap<UserShareCard, Boolean> checkedMap =  new HashMap<>();

    DeleteShareArticleRequestHelper shareDeleter = new DeleteShareArticleRequestHelper();

    /**
     * Set by setDeleted and returned to the caller from finish().
     */
    boolean deleted;

    ErrorView errorView;

    // 删除所有选中的文章
    static void deleteCheckedArticles(UserShareManageActivity activity) {
        // Nothing happens when no card is checked. Otherwise the error view shows a loading state
        // while the article ids of all checked cards go out in one request. ShareDeleteCallback
        // receives the same checked list.
        List<UserShareCard> checkedCards = activity.getCheckedArticles();
        if (!CollectionUtils.isEmpty(checkedCards)) {
            activity.errorView.setLoadingText("正在刪除");
            activity.errorView.showLoading();
            activity.errorView.setVisibility(View.VISIBLE);
            List<String> informationIds = new ArrayList<>();
            for (UserShareCard shareCard : checkedCards) {
                informationIds.add(shareCard.getArticleInfo().getArticleId());
            }
            activity.shareDeleter.delete(informationIds, new ShareDeleteCallback(activity, checkedCards));
        }
    }

    /**
     * Always returns true. It only sets the flag and removes nothing.
     */
    static boolean setDeleted(UserShareManageActivity activity) {
        activity.deleted = true;
        return true;
    }

    public static void start(Activity activity, List<UserShareCard> shareCards) {
        Intent intent = new Intent(activity, UserShareManageActivity.class);
        // The list goes through a static holder rather than the Intent, and the first onCreate
        // that reads it consumes it.
        ShareCardHolder.setShareCards(shareCards);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected final boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_user_share_manage);
        shareCards = ShareCardHolder.getShareCards();
        // Clearing the holder immediately means a recreated activity finds null and closes instead
        // of reusing a stale list.
        ShareCardHolder.setShareCards(null);
        if (shareCards == null) {
            Logger.error("UserShareManageActivity", "onCreate() data error");
            finish();
        } else {
            titleView = (PageTitleView) findViewById(R.id.page_title_view);
            titleView
                    .setLeftIconPadding(DimensionUtils.dp2px(this, 15), DimensionUtils.dp2px(this, 15))
                    .setTitleSize(17f)
                    .setTitle("批量管理");
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            deleteButton = (TextView) findViewById(R.id.delete_btn);
            errorView = (ErrorView) findViewById(R.id.error_view);
            deleteButton.setOnClickListener(new DeleteClickListener(this));
            adapter = new MultiTypeAdapter();
            adapter.registerDelegate(0, new ShareCardDelegate(this));
            adapter.setItemsFromPairs(new Pair[]{
                    new Pair<>(0, shareCards)
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            updateDeleteButton();
            updateEmptyState();
        }
    }

    final List<UserShareCard> getCheckedArticles() {
        // Builds a new list of the cards whose flag is true. Its order follows HashMap iteration,
        // not the on-screen order, and an empty map gives an empty list.
        Iterator iterator = checkedMap.entrySet().iterator();
        List shareCards = new ArrayList();
        while (iterator.hasNext()) {
            Map.Entry map = (Map.Entry) iterator.next();
            Boolean checked = (Boolean) map.getValue();
            if (checked == null) {
                checked = false;
            }
            if (checked) {
                shareCards.add(map.getKey());
            }
        }
        return shareCards;
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("deleted", deleted);
        // Result code 0 is used in every case, so callers read the "deleted" extra to learn
        // whether anything was removed.
        setResult(0, intent);
        super.finish();
    }

    final void updateDeleteButton() {
        int count = getCheckedArticles().size();
        // For example, three checked cards give "删除(3)".
        deleteButton.setText("删除(" + count + ")");
    }

    final void updateEmptyState() {
        // An empty or null list shows the error view with the empty-list text. A non-empty list
        // hides the error view so the RecyclerView is visible.
        if (CollectionUtils.isEmpty(shareCards)) {
            errorView.showErrorWithRefresh(null);
            errorView.setErrorText("啥文章都木有");
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

}
