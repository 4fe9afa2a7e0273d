/*
 * Turns the protobuf AnnotationList reply into a list of PolyphonyConfigParam, the list type that
 * ConfigCallback.onResult casts its result to. An empty or missing annotations array gives an
 * empty list rather than null. Null items are skipped through fromProto's null return.
 */
package com.iflytek.readassistant.biz.polyphony.manager;

import com.iflytek.readassistant.biz.polyphony.config.PolyphonyConfigParam;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.generated.proto.AnnotationItem;
import com.iflytek.readassistant.dependency.generated.proto.AnnotationList;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

final class PolyphonyResponseConverter extends ProtobufResultHandler {

    public PolyphonyResponseConverter(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(Object o) {
        // The cast matches the AnnotationList entity class that PolyphonyUidCallback sets on the
        // request.
        AnnotationList entity = (AnnotationList) o;

        List<PolyphonyConfigParam> polyphonyConfigParams = new ArrayList<PolyphonyConfigParam>();
        AnnotationItem[] modelAnnotationItems = entity.annotations;
        if (!CollectionUtils.isEmpty(modelAnnotationItems)) {
            for (AnnotationItem item : modelAnnotationItems) {
                PolyphonyConfigParam param = PolyphonyConfigParam.fromProto(item);
                if (param != null) {
                    polyphonyConfigParams.add(param);
                }
            }
        }

        return polyphonyConfigParams;
    }
}
