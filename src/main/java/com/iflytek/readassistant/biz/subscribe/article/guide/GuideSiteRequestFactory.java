package com.iflytek.readassistant.biz.subscribe.article.guide;

/**
 * 推荐网站列表的请求（命令1022）：发出请求的一方，由GuideSiteInfoCallback在有uid后带着它发送
 */
final class GuideSiteRequestFactory {
}
