/*
 * Turns the protobuf ArticleResponse of a banner request into a list of BannerInfo, which is
 * returned to the ProtobufResultHandler base built with the request's callback.
 */
package com.iflytek.readassistant.biz.banner.request;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.BannerItem;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.core.callback.Callback;

import java.util.ArrayList;
import java.util.List;

final class BannersResponseConverter extends ProtobufResultHandler {

    public BannersResponseConverter(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResult(Object data) {
        // The cast relies on the request being created for ArticleResponse, as GetBannersRequest
        // does.
        ArticleResponse articleResponse = (ArticleResponse) data;
        BannerItem[] bannerItems = articleResponse.banners;

        // The result stays null when the response has no banner array. It is an empty list when
        // the array is empty or holds only nulls.
        List<BannerInfo> bannerInfoList = null;
        if (null != bannerItems) {
            bannerInfoList = new ArrayList<BannerInfo>();

            BannerInfo bannerInfo = null;
            for (BannerItem bannerItem : bannerItems) {
                // Resetting each pass keeps a null entry from re-adding the previous banner.
                bannerInfo = null;
                if (null != bannerItem) {
                    bannerInfo = new BannerInfo();
                    bannerInfo.setId(bannerItem.id);
                    bannerInfo.setName(bannerItem.name);
                    bannerInfo.setDescription(bannerItem.description);
                    bannerInfo.setImageList(JsonUtils.convert(bannerItem.images));
                    bannerInfo.setActionInfo(JsonUtils.convert(bannerItem.action));
                }

                if (null != bannerInfo) {
                    bannerInfoList.add(bannerInfo);
                }
            }
        }

        return bannerInfoList;
    }

}
