/*
 * A floating bar that invites the user to subscribe to a named source. The owner calls
 * setSceneType and then refreshData with a name. The view skips names already in
 * SubscribeListCache and otherwise sends a SubscribeInfoRequest whose SubscribeHintCallback shows
 * the bar. Subscription-state events from the event bus keep the button in step while the bar is
 * visible. destroy stops the callback from acting and unregisters from the bus.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeInfoResultListener;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeInfoRequest;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeListCache;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeStateEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 公众号订阅引导浮动条
 *
 */
public class SubscribeHintView extends FrameLayout {

	LinearLayout hintArea;
	ImageView infoImageView;
	TextView nameText;
	ImageView subscribeButton;
	View closeButton;
	
	boolean dismissed = false;		// 是否已经被绑定的页面干掉了
	private boolean enabled = true;

	private SubscribeInfoRequest subscribeRequest;
	
	/**
	 * Initialised at its declaration, so it already exists when the constructor hands it to the
	 * SubscribeInfoRequest.
	 */
	private SubscribeInfoResultListener callback = new SubscribeHintCallback(this);
	
	int sceneType;
	
	public SubscribeHintView(Context context) {
		this(context, null);
	}
	
	public SubscribeHintView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public SubscribeHintView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		// The bar starts hidden and only becomes visible from the callback after a lookup.
		setVisibility(View.GONE);
		LayoutInflater.from(context).inflate(R.layout.ra_view_subscribe_hint, this);
		hintArea = (LinearLayout) findViewById(R.id.subscribe_hint_area);
		infoImageView = (ImageView) findViewById(R.id.subscribe_info_img);
		nameText = (TextView) findViewById(R.id.txtview_subscribe_name);
		subscribeButton = (ImageView) findViewById(R.id.subscribe_btn);
		closeButton = findViewById(R.id.close_btn);
		
		subscribeRequest = new SubscribeInfoRequest(callback);
		
		// This registration is paired with the unregister call in destroy.
		EventBusHelper.register(this, EventBusChannel.SUBSCRIBE);
	}
	/**
	 * 设置场景
	 * 
	 * @param sceneType
	 */
	public final void setSceneType(int sceneType) {
		this.sceneType = sceneType;
	}
	
	String subscribeName;
	
	ArticleSourceInfo subscribeInfo;
	
	/**
	 * 刷新，得到最新的订阅信息
	 */
	public final void refreshData(String subscribeName) {
		Logger.d("SubscribeHintView", "refreshData()| subscribeName = " + subscribeName);
		// The name is stored before any early return, so a reply still arriving for a previous
		// name fails the callback's name check and is dropped.
		this.subscribeName = subscribeName;
		
		if (!enabled) {
			Logger.d("SubscribeHintView", "refreshData()| not need show");
			return;
		}
		
		if (StringUtils.isEmpty(subscribeName)) {
			Logger.d("SubscribeHintView", "refreshData()| subscribeName is null");
			return;
		}
		// Sources already in the subscription cache send no request, so the bar never shows for
		// them.
		if (SubscribeListCache.getInstance().containsSubscribe(subscribeName)) {
			// 已订阅
			return;
		}
		
		Logger.d("SubscribeHintView", "refreshData()| sendRequest");
		
		subscribeRequest.sendRequest(subscribeName);
	}
	
	/**
	 * 清空引导信息
	 */
	public final void clear() {
		this.subscribeName = null;
		this.subscribeInfo = null;
	}
	
	
	public void onEventMainThread(RouteEvent event) {
		if (!enabled) {
			return;
		}
		if (event instanceof SubscribeStateEvent) {
			ArticleSourceInfo sourceInfo = ((SubscribeStateEvent) event).subscribeInfo;
			// Only a visible bar bound to the same source name follows the event; the stored info
			// is updated too, so later clicks see the new state.
			if (getVisibility() == View.VISIBLE) {
				if (subscribeInfo != null && 
						subscribeInfo.getName().equals(sourceInfo.getName())) {
					subscribeInfo.setSubscribed(sourceInfo.isSubscribed());
					if (sourceInfo.isSubscribed()) {
						subscribeButton.setSelected(true);
					} else {
						subscribeButton.setSelected(false);
					}
				}
			}
		} 
	}

	/**
	 * 销毁，不可再用
	 */
	public final void destroy() {
		// Setting dismissed makes the callback ignore any reply still in flight.
		dismissed = true;
		EventBusHelper.unregister(this, EventBusChannel.SUBSCRIBE);
	}
}
