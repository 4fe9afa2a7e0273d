/*
 * Bean for one link row between a document set and a document, holding both ids and the document's
 * position within the set.
 */
package com.iflytek.readassistant.biz.data.entity;

/**
 * 听单与文档的关联：一篇文档在一个听单中的位置
 */
public class DocumentSetItem {
    /**
     * 关联id
     */
    private String id;
    /**
     * 听单id
     */
    private String documentSetId;
    /**
     * 文档（听单项）id
     */
    private String documentId;
    /**
     * 在听单中的排列序号
     */
    private int order;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDocumentSetId() {
        return documentSetId;
    }

    public void setDocumentSetId(String documentSetId) {
        this.documentSetId = documentSetId;
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    /**
     * A link whose order is never set keeps the int default 0.
     */
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
