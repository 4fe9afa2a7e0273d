/*
 * Turns a ShareStatusResponse into a List of ArticleInfo by converting each of its items with
 * JsonUtils.toArticleInfo; as a ProtobufResultHandler it holds the Callback passed to its
 * constructor.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.share;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.ShareStatusResponse;
import com.iflytek.readassistant.dependency.generated.proto.ShareItem;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取分享状态请求返回结果转换器
 * 
 *
 */
final class ShareStatusResponseConverter extends ProtobufResultHandler{

    /**
     * Creates new instance
     */
    public ShareStatusResponseConverter(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(Object response) {
    	ShareStatusResponse rsp = ((ShareStatusResponse) response);
    	
        List<ArticleInfo> articleInfoList = new ArrayList<ArticleInfo>();
        for (ShareItem info : rsp.items) {
        	ArticleInfo articleInfo = JsonUtils.toArticleInfo(info);
            // Items that cannot be converted come back null and are skipped, so the list keeps the
            // items' order but may be shorter: three items with one failed conversion give two
            // entries, and no items give an empty list, not null.
            if (null == articleInfo) {
                continue;
            }
            articleInfoList.add(articleInfo);
        }
    	return articleInfoList;
    }
}
