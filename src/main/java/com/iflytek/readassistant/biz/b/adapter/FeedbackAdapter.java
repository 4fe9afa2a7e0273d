/*
 * Sends user feedback text and a contact value through the inherited cloud request, and reports
 * each outcome as a FeedbackEvent on the FEEDBACK event-bus channel. sendFeedback rejects empty
 * text locally with code 100001. Otherwise the reply reaches onSucceed or onFailed on this same
 * object, which serves as its own listener. onSucceed posts 800002 for an empty or unparsable
 * reply, 000000 for a successful status, and the parsed status code for any other status.
 */
package com.iflytek.readassistant.biz.b.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.request.CloudRequest;
import com.iflytek.readassistant.biz.request.RequestListener2;
import com.iflytek.readassistant.biz.b.event.FeedbackEvent;
import com.iflytek.readassistant.biz.b.model.OperationInfo;
import com.iflytek.readassistant.biz.report.upload.FeedbackSender;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.ys.core.util.log.Logger;

public final class FeedbackAdapter extends CloudRequest implements RequestListener2, FeedbackSender {
	
	public FeedbackAdapter(Context context) {
	    super(context);
	}

	@Override
	public final void sendFeedback(String feedText, String contact) {
		Logger.debug("FeedbackAdapter", "feedBack feedText = " + feedText + " contact = " + contact);
		
		// Null or empty text never reaches the network, but listeners still get an event, so the
		// caller hears back without a request being made.
		if (TextUtils.isEmpty(feedText)) {
		    Logger.info("FeedbackAdapter", "feedText is empty");
			FeedbackEvent event = new FeedbackEvent("100001", "feedback text is empty");
			EventBusHelper.getBus(EventBusChannel.FEEDBACK).post(event);
			return;
		}
		
		// Passing this as the listener routes the reply to onSucceed or onFailed below.
		feedback(feedText, contact, this);
	}
	
	@Override
	protected final String getCmdName() {
		return "FeedbackAdapter";
	}

	@Override
    public final void onSucceed(String result, long id, int monitorIdd) {
	    Logger.debug("FeedbackAdapter", "onResult result = " + result + " id = " + id + " type = " + monitorIdd);
		
        if (TextUtils.isEmpty(result)) {
            FeedbackEvent event = new FeedbackEvent("800002", "feedback result is empty");
            EventBusHelper.getBus(EventBusChannel.FEEDBACK).post(event);
            return;
        }
        
        // parseStatus is inherited; a null parse result is reported exactly like an empty body.
        OperationInfo feedbackResult = parseStatus(result);
        if (feedbackResult == null) {
            FeedbackEvent event = new FeedbackEvent("800002", "feedback result is empty");
            EventBusHelper.getBus(EventBusChannel.FEEDBACK).post(event);
            return;
        }
        
		if (feedbackResult.isSuccessful()) {
		    FeedbackEvent event = new FeedbackEvent("000000", "success");
			EventBusHelper.getBus(EventBusChannel.FEEDBACK).post(event);
			return;
		}
		
        // A parsed but unsuccessful reply forwards the status code carried by the parsed info, not
        // a fixed code.
        FeedbackEvent event = new FeedbackEvent(feedbackResult.getStatusCode(), "feed back error");
        EventBusHelper.getBus(EventBusChannel.FEEDBACK).post(event);
    }
	
	@Override
    public final void onFailed(String errorCode, long id, int monitorIdd) {
	    Logger.debug("FeedbackAdapter", "onError errorCode = " + errorCode + " id = " + id + " type =" + monitorIdd);
        // Request errors pass their errorCode through unchanged under a generic description.
        FeedbackEvent event = new FeedbackEvent(errorCode, "feed back error");
        EventBusHelper.getBus(EventBusChannel.FEEDBACK).post(event);
	}
}
