/*
 * Builds and sends a file upload as one multipart-style body under command 4003: a protobuf part
 * carrying the base request and the ArticleRequest, then a file part carrying the raw file bytes,
 * then a closing boundary. UidCheckedRequest gates sending on a cached uid, and the reply bytes
 * are parsed as a ProtoResponse for the listener. The file bytes and the parameter are kept from
 * construction and read only when buildRequestBody assembles the body.
 */
package com.iflytek.readassistant.biz.upload;

import android.content.Context;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.biz.request.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.BaseRequest;
import com.iflytek.readassistant.dependency.generated.proto.ProtoRequest;
import com.iflytek.readassistant.dependency.generated.proto.ProtoResponse;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

final class FileUploadRequest extends UidCheckedRequest {
    /**
     * Raw file bytes appended as the second part; when null, no body is built.
     */
    private byte[] cameraData;
    private ArticleRequest param;

    @Override
    protected final Object parseResponse(byte[] data) throws IOException {
        ProtoResponse response = ProtoResponse.parseFrom(data);
        return response;
    }

    public FileUploadRequest(Context context, ArticleRequest param,
                             byte[] cameraData, ResponseListener responseListener) {
        super(context, param, "http://upload.example/kting/do", responseListener);
        this.cameraData = cameraData;
        this.param = param;
    }

    @Override
    protected final byte[] buildRequestBody() {
        byte[] cameraData = null;
        // Parts are assembled in wire order: protobuf header, protobuf bytes, file header, file
        // bytes, closing boundary.
        byte[] headerData = buildFileHeader();
        BaseRequest baseRequest = buildBaseRequest();

        ProtoRequest protoRequest = new ProtoRequest();
        protoRequest.base = baseRequest;

        // Without a parameter the message carries only the base request.
        if (param != null) {
            protoRequest.param = param;
        }

        byte[] dataContent = MessageNano.toByteArray(protoRequest);

        byte[] formHeader = buildFilePartHeader();
        byte[] tailData = buildClosingBoundary();

        if (this.cameraData != null) {
            cameraData = this.cameraData;
            Logger.debug("UploadFileRequestHelper",
                    "getBody camera data length = " + cameraData.length);
        }
        byte[] data = null;

        // The body exists only when the header, the encoded message, the file header and the file
        // bytes are all present; otherwise null is returned. For instance, a file that could not
        // be read leaves cameraData null and so the whole body null.
        if(headerData != null && dataContent != null && formHeader != null && cameraData != null){
            data = StringUtils.concat(headerData, dataContent);
            data = StringUtils.concat(data,
                    StringUtils.concat(formHeader, cameraData));
            data = StringUtils.concat(data, tailData);
        } else {
            Logger.debug("UploadFileRequestHelper","getBody data is empty");
        }
        return data;
    }

    // 填充文件头协议格式
    private static byte[] buildFileHeader() {
        byte[] headercontent = null;
        String boundaryb1 = "--=====acme_voice1.0_uf1.0_nextpart=====";
        StringBuilder sbb1 = new StringBuilder();
        sbb1.append(boundaryb1);
        sbb1.append("\r\n");
        String baserspContentType = "Content-Type:application/protobuf";
        sbb1.append(baserspContentType);
        sbb1.append("\r\n");
        String lenSet = "Content-Length:" + 0;// protobuf协议内容设置为空
        sbb1.append(lenSet);
        sbb1.append("\r\n");
        sbb1.append("\r\n");
        // UTF-8 is a charset every Java platform must support, so this catch is not expected to
        // run; if it did, null would be returned and the body skipped.
        try {
            headercontent = sbb1.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            Logger.error("UploadFileRequestHelper", "", e);
        }
        return headercontent;
    }

    // 填充文件头协议格式
    private static byte[] buildFilePartHeader() {
        byte[] headercontent = null;
        String boundaryb1 = "--=====acme_voice1.0_uf1.0_nextpart=====";
        StringBuilder sbb1 = new StringBuilder();
        // The leading CRLF ends the protobuf bytes before the next boundary line starts.
        sbb1.append("\r\n");
        sbb1.append(boundaryb1);
        sbb1.append("\r\n");
        String baserspContentType = "Content-Type:application/x-file";
        sbb1.append(baserspContentType);
        sbb1.append("\r\n");
        String lenSet = "Content-Length:" + 0;
        sbb1.append(lenSet);
        sbb1.append("\r\n");
        sbb1.append("\r\n");
        try {
            headercontent = sbb1.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            Logger.error("UploadFileRequestHelper", "", e);
        }
        return headercontent;
    }

    private static byte[] buildClosingBoundary() {
        byte[] headercontent = null;
        // The closing marker drops the leading dashes used by the other boundary lines and ends
        // with two dashes instead.
        String boundaryb1 = "=====acme_voice1.0_uf1.0_nextpart=====--";
        StringBuilder sbb1 = new StringBuilder();
        sbb1.append("\r\n");
        sbb1.append(boundaryb1);
        sbb1.append("\r\n");
        try {
            headercontent = sbb1.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            Logger.error("UploadFileRequestHelper", "", e);
        }
        return headercontent;
    }

    @Override
    protected final String getCommand() {
        return "4003";
    }

}
