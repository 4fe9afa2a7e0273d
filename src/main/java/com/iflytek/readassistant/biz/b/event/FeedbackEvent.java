/*
 * Event carrying a result code and description for feedback submissions.
 */
package com.iflytek.readassistant.biz.b.event;

import com.iflytek.readassistant.route.common.RouteEvent;

public final class FeedbackEvent extends RouteEvent {

	public FeedbackEvent(String code, String desc) {
		super(code, desc);
	}
}
