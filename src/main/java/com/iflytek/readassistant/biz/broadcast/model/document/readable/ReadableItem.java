package com.iflytek.readassistant.biz.broadcast.model.document.readable;

import com.iflytek.readassistant.biz.broadcast.model.document.item.BroadcastDocument;

/**
 * 朗读列表中的一项；DocumentItem及其子类都是ReadableItem，详情页的播放列表由它们组成
 */
public interface ReadableItem extends BroadcastDocument {
}
