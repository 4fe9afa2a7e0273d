/*
 * Converts the reply to an event upload into SyncEventParser objects by reading the events array
 * of UploadListenEventResponse. It mirrors the event-fetch parser except for the response type and
 * the field read.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventParser;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.generated.proto.ContainerMessage;
import com.iflytek.readassistant.dependency.generated.proto.UploadListenEventResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Upload listen event response handler.
 *
 */
final class UploadListenEventResponseParser extends ProtobufResultHandler {
    @Override
    protected final Object parseResult(Object response) {
        UploadListenEventResponse updateResponse = (UploadListenEventResponse) response;
        List<SyncEventParser> parserList = new ArrayList<SyncEventParser>();
        ContainerMessage[] bookmarks = updateResponse.events;
        // An absent or empty events array gives an empty list. Events that SyncEventParser.parse
        // rejects with null are skipped; for example, four events with one rejected return three
        // parsers.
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

    public UploadListenEventResponseParser(Callback listener) {
        super(listener);
    }
}
