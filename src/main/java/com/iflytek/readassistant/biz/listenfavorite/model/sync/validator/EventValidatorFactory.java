/*
 * Maps an event type string to a new validator instance, grouping types the same way
 * SyncEventApplier groups them. A null or unknown type returns null, so callers must check the
 * result before validating.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

/**
 * 按事件类型取校验器
 */
public final class EventValidatorFactory {

    private EventValidatorFactory() {
    }

    /**
     * @return 校验器；未知的事件类型为null
     */
    public static EventValidator getValidator(String eventType) {
        // Each call builds a fresh instance. The validators have no fields, so instances are
        // interchangeable.
        if ("add_article".equals(eventType) || "modify_article_content".equals(eventType)) {
            return new ArticleEventValidator();
        } else if ("add_category".equals(eventType) || "modify_category".equals(eventType)) {
            return new CategoryEventValidator();
        } else if ("delete_articles".equals(eventType)) {
            return new DeleteArticlesValidator();
        } else if ("delete_categories".equals(eventType)) {
            return new DeleteCategoriesValidator();
        } else if ("modify_articles_category".equals(eventType) || "sort_articles".equals(eventType)) {
            return new ArticleListValidator();
        }
        return null;
    }
}
