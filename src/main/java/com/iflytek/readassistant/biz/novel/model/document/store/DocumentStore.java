package com.iflytek.readassistant.biz.novel.model.document.store;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.data.list.ReadProgressManager;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.novel.controller.NovelListController;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.subentities.DocumentSource;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 文档存储：把文章做成听单项，需要时存入听单；正文另存到文章元数据中。
 * 本地文件做成书架上的文档（saveDocument），由调用者存入书架
 */
public class DocumentStore {
    private static final String TAG = "DocumentStore";

    /**
     * 由文章创建听单项
     *
     * @param saveToDocument 是否存入听单；已在听单中的文章不重复存入，返回已有的听单项
     * @return 听单项；文章或来源为空时为null
     */
    public DocumentItem createDocument(Article article, ArticleSourceType sourceType, boolean saveToDocument) {
        DocumentItem item = ListItemHelper.createFavoriteItem(article, sourceType);
        if (item == null) {
            Logger.d(TAG, "createDocument()| article or source type is null");
            return null;
        }
        saveContent(article);
        if (!saveToDocument) {
            return item;
        }
        DocumentListController controller = DocumentListController.getInstance();
        DocumentItem stored = controller.getItem(item.getId());
        if (stored != null) {
            return stored;
        }
        controller.insertItem(item);
        DocumentItem inserted = controller.getItem(item.getId());
        return inserted != null ? inserted : item;
    }

    /**
     * 用新的文章内容替换听单中的听单项，保留原来的听单分类
     *
     * @return 替换后的听单项；参数为空时为null
     */
    public DocumentItem modifyDocument(DocumentItem documentItem, Article article, ArticleSourceType sourceType) {
        DocumentItem newItem = ListItemHelper.createFavoriteItem(article, sourceType);
        if (documentItem == null || newItem == null) {
            Logger.d(TAG, "modifyDocument()| document item or article is null");
            return null;
        }
        saveContent(article);
        DocumentListController controller = DocumentListController.getInstance();
        controller.modifyItem(documentItem, newItem);
        DocumentItem stored = controller.getItem(newItem.getId());
        return stored != null ? stored : newItem;
    }

    /**
     * 由本地文件创建书架文档：id由文件路径决定，标题为不带扩展名的文件名；书架上已有该文件时返回书架上的文档
     *
     * @param speakerInfo 导入时选用的发音人，只记入日志；朗读时用当时的发音人
     * @return 文档；路径为空或文件不存在时为null
     */
    public ContentSource saveDocument(String filePath, SpeakerInfo speakerInfo) {
        if (TextUtils.isEmpty(filePath) || !new File(filePath).isFile()) {
            Logger.d(TAG, "saveDocument()| file not found: " + filePath);
            return null;
        }
        String id = UUID.nameUUIDFromBytes(filePath.getBytes(StandardCharsets.UTF_8)).toString();
        ContentSource stored = NovelListController.getInstance().getItemById(id);
        if (stored != null) {
            return stored;
        }
        String name = new File(filePath).getName();
        int dot = name.lastIndexOf('.');
        ContentSource document = new ContentSource();
        document.setId(id);
        document.setSourceType(DocumentSource.file_system);
        document.setTitle(dot > 0 ? name.substring(0, dot) : name);
        document.setFilePath(filePath);
        document.setRefreshTime(System.currentTimeMillis());
        Logger.d(TAG, "saveDocument()| " + filePath + " speaker = " + speakerInfo);
        return document;
    }

    private static void saveContent(Article article) {
        if (!TextUtils.isEmpty(article.getId()) && !TextUtils.isEmpty(article.getContent())) {
            ReadProgressManager.getInstance().saveContent(article.getId(), article.getContent());
        }
    }
}
