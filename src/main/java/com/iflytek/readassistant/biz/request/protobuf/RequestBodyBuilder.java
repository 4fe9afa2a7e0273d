/*
 * Wraps a JSON request's parameters in a common envelope before sending. preprocessParam builds a
 * request node holding the subclass's command, a base node of user, session and device fields, and
 * then the caller's parameters. It returns that new object in place of the one passed in.
 */
package com.iflytek.readassistant.biz.request.protobuf;

import com.iflytek.readassistant.biz.http.request.JsonRequest;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.dependency.user.UserInfoManager;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.utils.device.CpuInfo;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.json.JsonNode;
import com.iflytek.ys.core.util.json.JsonObject;

/**
 * Subclasses supply only getCmd; preprocessParam is final, so every subclass sends the same
 * envelope.
 */
public abstract class RequestBodyBuilder extends JsonRequest {
  protected abstract String getCmd();

  @Override
  protected final JsonObject preprocessParam(JsonObject params) {
    Object param = params;
    // getCmd is called again for base.cmd, so it should return the same value on both calls.
    String cmd = getCmd();
    JsonObject json = new JsonObject();
    // The outer object has one request node; cmd is its first child, followed by base and then the
    // parameters.
    JsonNode request = json.addNode("request");
    JsonNode name = request.addChild("cmd");
    name.setValue(cmd);
    String strUid = UserInfoManager.getInstance().getUid();
    String uuid = "";
    String strSessionId = "";
    // Without a logged-in user, or when an id is null, userid and sid are sent as empty strings.
    if (LoginManager.getInstance().getUserInfo() != null
        && LoginManager.getInstance().getUserInfo().getUserId() != null) {
      uuid = LoginManager.getInstance().getUserInfo().getUserId();
    }

    if (LoginManager.getInstance().getUserInfo() != null
        && LoginManager.getInstance().getUserInfo().getSessionId() != null) {
      strSessionId = LoginManager.getInstance().getUserInfo().getSessionId();
    }
    String strSno = null;
    // sno is read from the FLYSETTING store when its key exists and turned into a string by
    // concatenation; otherwise it is sent empty.
    if (SettingsManager.getSettings(
            "FLYSETTING")
        .contains("com.iflytek.readassistant.listenreader.KEY_OSSP_BASE_SNO")) {
      strSno = "" + SettingsManager.getSettings("FLYSETTING")
              .get("com.iflytek.readassistant.listenreader.KEY_OSSP_BASE_SNO");
    } else {

      strSno = "";

    }
    String strAndroidId = NetworkUtils.getAndroidId();
    JsonNode baseNode = new JsonNode("base");
    putJsonField(baseNode, "cmd", getCmd());
    putJsonField(baseNode, "aid", StringUtils.nonNull("YOUR_APP_ID"));
    putJsonField(baseNode, "imsi", StringUtils.nonNull(NetworkUtils.getImsi()));
    putJsonField(baseNode, "imei", StringUtils.nonNull(NetworkUtils.getImei()));
    putJsonField(baseNode, "caller", StringUtils.nonNull(""));
    putJsonField(
        baseNode,
        "osid",
        StringUtils.nonNull(NetworkUtils.getOsId()));
    putJsonField(baseNode, "ua", StringUtils.nonNull(NetworkUtils.getUserAgent()));
    putJsonField(baseNode, "sid", strSessionId);
    putJsonField(baseNode, "ap", StringUtils.nonNull(NetworkUtils.getAccessPoint().toString()));
    putJsonField(baseNode, "uid",
            StringUtils.nonNull(strUid));
    putJsonField(baseNode, "userid", uuid);
    putJsonField(baseNode, "df", StringUtils.nonNull("95010004"));
    putJsonField(baseNode, "version", NetworkUtils.getVersionName());

    putJsonField(baseNode, "lg", "");
    putJsonField(baseNode, "sno", strSno);
    putJsonField(baseNode, "appsign", "");
    putJsonField(baseNode, "cpu", CpuInfo.getCpuName());
    putJsonField(baseNode, "androidid", strAndroidId);
    putJsonField(baseNode, "cellid", NetworkUtils.getCellId());
    putJsonField(baseNode, "uuid", NetworkUtils.getUuid());

		putJsonField(baseNode, "mac", NetworkUtils.getMacAddress());
    request.addChild(baseNode);

    // A null params yields an empty param child; otherwise the params' JSON text is added to the
    // request node.
    if (param == null) {
      request.addChild("param");
    } else {
      JsonObject jsTmp = (JsonObject) param;
      request.addJson(jsTmp.toJson());
    }
    return json;
  }
}
