/*
 * Static helpers for the playlist and the favorites feature. They wrap an Article into a
 * DocumentItem, PlayListItem or ArticleData, map numeric client type codes to a source and content
 * type, strip page markers, and sort lists in place. Category and favorite lookups go through the
 * DocumentListController singleton. The two ids "category_all" and "category_none" are synthetic
 * categories built locally, never fetched from the controller. One settings flag records whether
 * the first add-to-list toast has been shown.
 */
package com.iflytek.readassistant.biz.data.list;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.data.entity.PlayListItem;
import com.iflytek.readassistant.biz.data.model.ArticleData;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 播放列表和收藏夹相关辅助工具类
 */
public final class ListItemHelper {

    /**
     * 创建收藏项
     *
     * @param article 文章信息
     * @param source  来源类型
     * @return 收藏项
     */
    public static DocumentItem createFavoriteItem(Article article,
                                                  ArticleSourceType source) {
        // Returns null when either argument is null. Create and update time share one timestamp,
        // so a new favorite starts with equal times, and it has no category or server id.
        DocumentItem documentItem = null;
        if (article != null && source != null) {
            documentItem = new DocumentItem();
            long curTime = System.currentTimeMillis();
            documentItem.setId(article.getId());
            documentItem.setArticle(article);
            documentItem.setSourceType(source);
            documentItem.setUpdateTime(curTime);
            documentItem.setCreateTime(curTime);
            documentItem.setCategoryId(null);
            documentItem.setServerId(null);
        }
        return documentItem;
    }

    /**
     * 创建播放列表项
     *
     * @param article 文章信息
     * @param source  播放列表项的来源类型
     */
    public static PlayListItem createPlayListItem(Article article,
                                                  ArticleSourceType source) {
        // Returns null when either argument is null; the key id always equals the article id.
        PlayListItem playListItem = null;
        if (article != null && source != null) {
            playListItem = new PlayListItem();
            long curTime = System.currentTimeMillis();
            playListItem.setKeyId(article.getId());
            playListItem.setArticle(article);
            playListItem.setSource(source);
            playListItem.setUpdateTime(curTime);
        }
        return playListItem;
    }

    /**
     * 创建待播报的文章数据
     *
     * @return 文章数据；文章为空时为null
     */
    public static ArticleData toArticleData(Article article, ArticleSourceType source) {
        // Only the article is checked, so a null source is stored as is.
        if (article == null) {
            return null;
        }
        ArticleData articleData = new ArticleData();
        articleData.setKey(article.getId());
        articleData.setArticle(article);
        articleData.setSourceType(source);
        articleData.setUpdateTime(System.currentTimeMillis());
        return articleData;
    }

    /**
     * 文章类型到播放列表项的转换，特别辅助了处理音频源类型的文章
     *
     * @param articleInfo 文章信息
     * @param clientType  来源类型编号，未知时默认为subscribe
     */
    public static PlayListItem createItemByType(
            ArticleInfo articleInfo, String clientType) {
        // Defaults cover null and unknown codes. For example, "4" gives column with SERVER_AUDIO,
        // "1" gives url_parse with SERVER_TTS, and "9" or null gives subscribe with SERVER_TTS.
        // The raw code is also kept on the item.
        ArticleContentType converterType = ArticleContentType.SERVER_TTS;
        ArticleSourceType sourceType = ArticleSourceType.subscribe;
        if ("1".equals(clientType)) {
            sourceType = ArticleSourceType.url_parse;
        } else if ("2".equals(clientType)) {
            sourceType = ArticleSourceType.subscribe;
        } else if ("3".equals(clientType)) {
            sourceType = ArticleSourceType.user_edit;
        } else if ("4".equals(clientType)) {
            sourceType = ArticleSourceType.column;
            converterType = ArticleContentType.SERVER_AUDIO;
        } else if ("5".equals(clientType)) {
            sourceType = ArticleSourceType.uc_news;
        }

        Article article = ArticleConverter.fromArticleInfo(articleInfo,
                converterType);
        PlayListItem playListItem = new PlayListItem();
        playListItem.setClientType(clientType);
        playListItem.setKeyId(article.getId());
        playListItem.setArticle(article);
        playListItem.setUpdateTime(System.currentTimeMillis());
        playListItem.setSource(sourceType);
        return playListItem;
    }

    /**
     * 去除文本中的分页标记（如[p1]）
     */
    public static String stripPageMarkers(String text) {
        // Removes every [p<digits>] marker, so "[p1]Hi[p12] there" becomes "Hi there". Null or
        // empty text is returned unchanged.
        return !TextUtils.isEmpty(text) ? text.replaceAll("\\[p\\d+]", "")
                : text;
    }

    /**
     * 对分类列表排序
     */
    public static List<DocumentSet> sortCategories(List<DocumentSet> categories) {
        // Sorts the given list in place and returns that same list; null or empty input is
        // returned untouched.
        if (!CollectionUtils.isEmpty(categories)) {
            Collections.sort(categories, new CategoryComparator());
        }
        return categories;
    }

    /**
     * 对收藏列表排序
     */
    public static List<DocumentItem> sortFavorites(List<DocumentItem> favorites) {
        if (!CollectionUtils.isEmpty(favorites)) {
            Collections.sort(favorites, new FavoriteComparator());
        }
        return favorites;
    }

    /**
     * 按分类查询收藏列表
     */
    public static List<DocumentItem> getFavoritesByCategory(String categoryId) {
        // The two synthetic ids are routed to dedicated controller queries; any other id is
        // treated as a real category.
        if ("category_all".equals(categoryId)) {
            // 全部文章
            return DocumentListController.getInstance().getFavoriteItems();
        } else if ("category_none"
                .equals(categoryId)) {
            // 未分类
            return DocumentListController.getInstance().getUncategorizedFavorites();
        } else {
            // 普通分类
            return DocumentListController.getInstance()
                    .getItemsByCategory(categoryId);
        }
    }

    /**
     * 获取分类列表
     *
     * @param includeAll 是否包括"全部文章"这个分类
     */
    public static List<DocumentSet> getCategories(boolean includeAll) {
        // 普通分类列表
        List<DocumentSet> categories = DocumentListController.getInstance()
                .getAllCategories();
        // A null controller result is replaced by an empty list, so the synthetic entries can
        // still be added.
        if (categories == null) {
            categories = new ArrayList<DocumentSet>();
        }
        // 未分类
        DocumentSet itemNoCategory = new DocumentSet();
        itemNoCategory
                .setId("category_none");
        itemNoCategory.setName("未分类");
        // Each entry is inserted at index 0, so the final order is all, uncategorized, then the
        // controller's categories. For example, [A, B] with includeAll becomes [全部文章, 未分类, A, B].
        categories.add(0, itemNoCategory);
        if (includeAll) {
            // 全部文章
            DocumentSet itemAllCategories = new DocumentSet();
            itemAllCategories
                    .setId("category_all");
            itemAllCategories.setName("全部文章");
            categories.add(0, itemAllCategories);
        }
        return categories;
    }

    /**
     * 通过ID获取指定的分类
     */
    public static DocumentSet getCategory(String categoryId) {
        // Synthetic categories are created fresh on each call; every other id is resolved by the
        // controller.
        if (StringUtils.isEmpty(categoryId)) {
            return null;
        } else if (categoryId.equals("category_none")) {
            // 未分类
            DocumentSet itemNoCategory = new DocumentSet();
            itemNoCategory.setId("category_none");
            itemNoCategory.setName("未分类");
            return itemNoCategory;
        } else if (categoryId
                .equals("category_all")) {
            // 全部文章
            DocumentSet itemAllCategories = new DocumentSet();
            itemAllCategories
                    .setId("category_all");
            itemAllCategories.setName("全部文章");
            return itemAllCategories;
        }
        return DocumentListController.getInstance().findCategory(
                categoryId);
    }

    /**
     * 通过Url查找收藏项
     */
    public static DocumentItem getFavoriteByUrl(String url) {
        // The throwaway ArticleInfo carries only the URL and is keyed as URL_PARSE. This matches
        // only favorites whose id was generated the same way from that URL.
        ArticleInfo articleInfo = new ArticleInfo();
        articleInfo.setUrl(url);
        String id = ArticleKeyUtils.generateKeyId(articleInfo,
                ArticleContentType.URL_PARSE);
        return DocumentListController.getInstance().getItem(id);
    }

    /**
     * 显示添加到列表成功Toast
     * 支持动态显示是否是第一次加入列表
     */
    public static void showAddToListToast(Context context) {

        // The flag defaults to true. The first call shows the first-time message and stores false,
        // so every later call shows the regular message.
        if (SettingsManager.getSettings("FLYSETTING").getBoolean(
                "com.iflytek.readassistant.listenreader.KEY_FIRST_ADD_TO_LIST", true)) {
            // 从未添加过播放列表
            ToastHelper.show(context,
                    R.string.already_add_to_list_first);
            // 设置标记表明已经添加过播放列表了
            SettingsManager.getSettings("FLYSETTING")
                    .putBoolean("com.iflytek.readassistant.listenreader.KEY_FIRST_ADD_TO_LIST", false);
        } else {
            ToastHelper.show(context, R.string.already_add_to_list);
        }
    }

    /**
     * 通过ID找到分类
     *
     * @param categoryId 分类的ID
     *                   注意：不包括全部文章和未分类
     */
    public static DocumentSet findCategoryById(String categoryId) {
        // Unlike getCategory, this searches only the controller's categories, so "category_all"
        // and "category_none" return null.
        if (TextUtils.isEmpty(categoryId)) {
            return null;
        }
        List<DocumentSet> result = DocumentListController.getInstance()
                .getAllCategories();
        if (CollectionUtils.isEmpty(result)) {
            return null;
        }
        DocumentSet categoryItem = null;
        for (DocumentSet item : result) {
            // A linear scan that skips null entries and returns the first category whose id
            // matches.
            if (item != null && categoryId.equals(item.getId())) {
                categoryItem = item;
                break;
            }
        }
        return categoryItem;
    }

    /**
     * 通过ID找到收藏
     *
     * @param favoriteKeyId 收藏的ID KEY
     */
    public static DocumentItem findFavoriteById(String favoriteKeyId) {
        if (TextUtils.isEmpty(favoriteKeyId)) {
            return null;
        }

        List<DocumentItem> favoriteItems = DocumentListController
                .getInstance().getFavoriteItems();
        if (CollectionUtils.isEmpty(favoriteItems)) {
            return null;
        }
        DocumentItem favoriteItem = null;
        for (DocumentItem item : favoriteItems) {
            // A linear scan over all favorites that skips null entries; the first matching id
            // wins, and no match returns null.
            if (item != null && favoriteKeyId.equals(item.getId())) {
                favoriteItem = item;
                break;
            }
        }
        return favoriteItem;
    }
}
