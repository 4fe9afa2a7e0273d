/*
 * Turns a parsed protobuf article response into the list of background music items that goes back
 * through the callback given to the constructor. The superclass ProtobufResultHandler calls
 * parseResult with the response object. Each article entry is copied into a BgMusicItem, and only
 * usable entries are kept.
 */
package com.iflytek.readassistant.biz.bgmusic.request;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleItem;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResponse;
import com.iflytek.readassistant.route.common.entity.BgMusicItem;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

final class BgMusicResponseParser extends ProtobufResultHandler {

    @Override
    protected final Object parseResult(Object object) {
        List<BgMusicItem> list = null;
        // The cast assumes the request was built for ArticleResponse; any other type throws
        // ClassCastException.
        ArticleResponse response = (ArticleResponse) object;
        // A response without items yields null rather than an empty list, so callers must handle
        // both.
        if (response.items != null) {
            list = new ArrayList<>();
            for (ArticleItem item : response.items) {
                BgMusicItem bgItem = null;
                if (item != null) {
                    bgItem = new BgMusicItem();
                    bgItem.setId(item.id);
                    bgItem.setPlayUrl(item.playUrl);
                    bgItem.setTitle(item.title);
                    bgItem.setVisible(item.visible);
                }
                // Null entries are dropped, as are items whose play URL or local path is empty, so
                // the result can be shorter than response.items or empty.
                boolean isValid = bgItem != null
                        && !StringUtils.isEmpty(bgItem.getPlayUrl())
                        && !StringUtils.isEmpty(bgItem.getLocalPath());
                if (isValid) {
                    list.add(bgItem);
                }
            }
        }
        return list;
    }

    /**
     * 构造方法
     * 
     * @param callback 请求回调
     */
    public BgMusicResponseParser(Callback callback) {
        super(callback);
    }
}
