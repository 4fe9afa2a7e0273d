package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;

/**
 * 同步事件校验：由事件参数和本地数据生成待上传的事件
 */
public interface EventValidator {

    /**
     * @return 待上传的事件；事件已无效（参数不全、涉及的数据已不存在）时为null
     */
    ReqListenEventInfo validate(SyncEventItem event);
}
