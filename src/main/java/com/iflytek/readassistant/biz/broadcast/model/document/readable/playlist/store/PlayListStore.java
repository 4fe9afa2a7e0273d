package com.iflytek.readassistant.biz.broadcast.model.document.readable.playlist.store;

import com.iflytek.readassistant.biz.data.entity.PlayListItem;

import java.util.List;

/**
 * 朗读列表的持久化存储，按列表项id保存，保持存入的顺序
 */
public interface PlayListStore {

    /**
     * 打开存储，读出已保存的列表
     */
    void open();

    /**
     * 保存一项：已有同id的项时替换它，否则加到末尾
     */
    void save(PlayListItem item);

    /**
     * 更新已保存的同id项，没有时忽略
     */
    void update(PlayListItem item);

    /**
     * 用新的列表替换已保存的全部项
     */
    void saveAll(List<PlayListItem> items);

    /**
     * 已保存的全部项，按保存顺序
     */
    List<PlayListItem> getAll();

    /**
     * 清空
     */
    void clear();
}
