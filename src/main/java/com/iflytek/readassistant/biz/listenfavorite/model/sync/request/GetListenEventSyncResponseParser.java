/*
 * Converts a BookmarkList reply into a list of SyncEventParser objects, one for each container
 * that SyncEventParser.parse accepts. The Callback given to the constructor is handed to the
 * ProtobufResultHandler base, which receives the returned list.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventParser;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.generated.proto.BookmarkList;
import com.iflytek.readassistant.dependency.generated.proto.ContainerMessage;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Get listen event sync response handler.
 */
final class GetListenEventSyncResponseParser extends ProtobufResultHandler {
    @Override
    protected final Object parseResult(Object response) {
        BookmarkList listenItemList = (BookmarkList) response;
        List<SyncEventParser> parserList = new ArrayList<SyncEventParser>();
        ContainerMessage[] bookmarks = listenItemList.bookmarks;
        // Missing or empty bookmarks give an empty list, never null. Containers for which parse
        // returns null are skipped, so three containers with one unparseable give two parsers.
        if (!CollectionUtils.isEmpty(bookmarks)) {
            for (ContainerMessage container : bookmarks) {
                SyncEventParser parser = SyncEventParser.parse(container);
                if (parser != null) {
                    parserList.add(parser);
                }
            }
        }
        return parserList;
    }

    public GetListenEventSyncResponseParser(Callback listener) {
        super(listener);
    }
}
