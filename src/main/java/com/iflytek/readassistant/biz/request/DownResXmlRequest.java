/*
 * Request builder for the downres command: download puts the resource type under param and sends
 * it to the cloud address, returning the request id. The response goes to whatever callback was
 * set beforehand.
 */
package com.iflytek.readassistant.biz.request;

import com.iflytek.readassistant.biz.request.protobuf.RequestBodyBuilder;
import com.iflytek.ys.core.util.json.JsonNode;
import com.iflytek.ys.core.util.json.JsonObject;

/**
 * 资源下载地址的查询（云端接口，命令downres）：按资源类型（如36离线发音人资源、43 PDF解析插件、
 * 44离线合成通用资源）取下载地址。应答为JSON，status为"000000"时res的各项带下载地址linkurl，
 * 交给setCallback给定的ResultCallback
 */
public final class DownResXmlRequest extends RequestBodyBuilder {

    /** 云端接口地址 */
    private static final String CLOUD_URL = "http://api.reader.example/ossp/do";

    @Override
    protected String getCmd() {
        return "downres";
    }

    @Override
    protected String getTag() {
        return "DownResXmlRequest";
    }

    /**
     * 查询一类资源的下载地址
     *
     * @return 请求标识，发送失败时为-1
     */
    public long download(int resType) {
        JsonObject param = new JsonObject();
        JsonNode paramNode = param.addNode("param");
        // The type goes out as decimal text; for example, 36 becomes "36".
        paramNode.addChild("type").setValue(String.valueOf(resType));
        return send(CLOUD_URL, param);
    }
}
