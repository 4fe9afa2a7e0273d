/*
 * Turns a protocol into a handler call. handleUrl parses a URL of the app's own scheme into an
 * action (the host) and a map of query parameters, then passes both to handleAction. handleAction
 * picks a handler by exact action name and returns that handler's boolean result. Both methods
 * return false when nothing handles the protocol, so callers can check whether it was consumed.
 */
package com.iflytek.readassistant.biz.actionprotocol.dispatch;

import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.handlers.BroadcastHandler;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.handlers.BrowseHandler;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.handlers.ClipboardHandler;
import com.iflytek.readassistant.biz.actionprotocol.jump.JumpHandler;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.handlers.ViewDetailHandler;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 协议处理工厂
 */
public final class ProtocolHandlerFactory {
    /**
     * Matching is exact and case-sensitive, and only the five names below map to handlers, so a
     * new action needs a branch here. For example, "jump" creates a JumpHandler and returns its
     * handleImpl(paramMap) result, while "Jump" falls through and returns false.
     */
    public static boolean handleAction(String action, Map<String, String> paramMap) {
        Logger.debug("ProtocolHandlerFactory", "handle() action = " + action + ", paramMap = " + paramMap);
        
        if (TextUtils.isEmpty(action)) {
            Logger.warn("ProtocolHandlerFactory", "handle but action is empty");
            return false;
        }

        ProtocolHandler handlerCreate = null;
        if (!TextUtils.isEmpty(action)) {
            if ("clipboard".equals(action)) {
                handlerCreate = new ClipboardHandler();
            } else if ("jump".equals(action)) {
                handlerCreate = new JumpHandler();
            } else if ("broadcast".equals(action)) {
                handlerCreate = new BroadcastHandler();
            } else if ("viewDetail".equals(action)) {
            	handlerCreate = new ViewDetailHandler();
            } else if ("browse".equals(action)) {
            	handlerCreate = new BrowseHandler();
            }
        }

        if (handlerCreate == null) {
            Logger.warn("ProtocolHandlerFactory", "handle but can not find handler");
            return false;
        } else {
            return handlerCreate.handleImpl(paramMap);
        }
    }

    public static boolean handleUrl(String url) {
        Logger.debug("ProtocolHandlerFactory", "handle() url = " + url);

        try {
            Uri uri = Uri.parse(url);
            final String defaultScheme = ReadAssistantApp.getAppContext().
                    getString(R.string.ra_uri_scheme);
            // The scheme comparison is case-sensitive. A URL with no scheme or with a different
            // scheme skips to the false return without throwing.
            if (defaultScheme.equals(uri.getScheme())) {
                String authority = uri.getHost();
                
                HashMap<String, String> paramMap = new HashMap<String, String>(); 
                Set<String> names = uri.getQueryParameterNames();
                if (names != null) {
	                for (String name : names) {
	                	String value = uri.getQueryParameter(name);
	                	paramMap.put(name, value);
	                }
                }
                
				return handleAction(authority, paramMap);
            }
        } catch (Exception e) {
            Logger.error("ProtocolHandlerFactory", "handle()", e);
        }

        return false;
    }
}
