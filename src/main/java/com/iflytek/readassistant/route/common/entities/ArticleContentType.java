package com.iflytek.readassistant.route.common.entities;

/**
 * 文章内容的取得方式，转换文章时据此决定如何播放
 */
public enum ArticleContentType {
    /**
     * 服务端文本，本地合成朗读
     */
    SERVER_TTS,
    /**
     * 服务端音频，直接播放
     */
    SERVER_AUDIO,
    /**
     * 链接解析得到的正文
     */
    URL_PARSE
}
