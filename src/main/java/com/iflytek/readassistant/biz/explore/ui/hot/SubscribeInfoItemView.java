/*
 * A card showing one subscription source, with avatar, title, description, follower count,
 * optional background image and a subscribe toggle. bindData fills the card and keeps the bound
 * ArticleSourceInfo. Tapping the card opens SubscribeDetailActivity; tapping the button subscribes
 * or unsubscribes through SubscribeHelper and records statistics chosen by sourceType. Each
 * instance registers with SubscribeStateDispatcher at construction, so state changes for an equal
 * source update its button and count. An ArticleItem passed as extra adds search-result statistics
 * to clicks.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.explore.ui.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.biz.search.ui.SearchEntryPage;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ArticleViewUtils;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeHelper;
import com.iflytek.readassistant.dependency.base.utils.HighlightResult;
import com.iflytek.readassistant.dependency.base.utils.TextHighlighter;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;
import com.iflytek.ys.common.glidewrapper.AvatarTransformation;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.common.ColorUtils;
import com.iflytek.ys.core.util.common.StringUtils;

public final class SubscribeInfoItemView extends FrameLayout implements View.OnClickListener, SubscribeStateObserver {
	
	private ImageView portraitView;
	private ImageView subscribeButton;
	private TextView titleView;
	private TextView descriptionView;
	private TextView subscriberCountView;
	/** 是否高亮标题 **/
	private boolean highlighted = false;
	
	private ArticleSourceInfo subscribeInfo;
	private OnSubscribeChangeListener changeListener;
	/**
	 * Set by bindData; only an ArticleItem value adds the search statistics events in onClick.
	 */
	private Object extra;
	
	/** 数据来源，用于区分埋点 **/
	private int sourceType;
	
	/**
	 * Null when the inflated layout has no background image; bindData then skips loading it.
	 */
	ImageView backgroundView;

	public SubscribeInfoItemView(@NonNull Context context) {
		this(context, R.layout.ra_view_subscribe_info_item);
	}
	
	/**
	 * Any layout may be passed and each view lookup may come back null, so every later use of a
	 * child view checks it first. The constructor also registers this card with
	 * SubscribeStateDispatcher for later state changes.
	 */
	public SubscribeInfoItemView(Context context, int layoutId) {
		super(context);
		LayoutInflater.from(context).inflate(layoutId, this);
		
		portraitView = (ImageView) findViewById(R.id.subscribe_info_img);
		titleView = (TextView) findViewById(R.id.title);
		SkinHelper.with(titleView).setAttr("textHighlight", R.color.ra_color_main);
		descriptionView = (TextView) findViewById(R.id.description);
		subscribeButton = (ImageView) findViewById(R.id.subscribe_btn);
		backgroundView = (ImageView) findViewById(R.id.background_imageview);
		subscriberCountView = (TextView) findViewById(R.id.sub_count);
		
		setOnClickListener(this);
		if (subscribeButton != null) {
			subscribeButton.setOnClickListener(this);
		}
		
		SubscribeStateDispatcher.getInstance().register(this);
	}
	
	/**
	 * 设置数据来源，用于埋点区别
	 * @param sourceType
	 */
	public final void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}
	
	@Override
	public final void onSubscribeStateChanged(ArticleSourceInfo sourceInfo) {
		if (sourceInfo == null) {
			return;
		}
		// Matching uses ArticleSourceInfo.equals, so another instance describing the same source
		// also updates this card; the bound object itself is changed, so whoever holds it sees the
		// new state.
		if (sourceInfo.equals(subscribeInfo)) {
			subscribeInfo.setSubscribed(sourceInfo.isSubscribed());
			if (subscribeButton != null) {
				subscribeButton.setSelected(subscribeInfo.isSubscribed());
			}
			
			// The count is adjusted locally rather than fetched: 120 becomes 121 on subscribe, and
			// on unsubscribe 0 would become -1 and is held at 0.
			if (sourceInfo.isSubscribed()) {
				subscribeInfo.setSubscribeCount(subscribeInfo.getSubscribeCount() + 1);
			} else {
				int subCount = subscribeInfo.getSubscribeCount() - 1;
				if (subCount < 0) {
					subCount = 0;
				}
				subscribeInfo.setSubscribeCount(subCount);
			}
			if (subscriberCountView != null) {
				String subStr = ArticleViewUtils.formatCount(subscribeInfo.getSubscribeCount(), "0");
				subscriberCountView.setText(subStr + "人关注");
			}
		}
	}

	@Override
	public final void onClick(View v) {
		// Tapping the card itself opens the detail screen with the bound info under
		// "EXTRA_SUBSCRIBE_INFO", the key SubscribeDetailActivity reads in onCreate.
		if (v == this) {
			Bundle extras = new Bundle();
			extras.putSerializable("EXTRA_SUBSCRIBE_INFO", subscribeInfo);
			ActivityLauncher.startActivity(v.getContext(), 
					SubscribeDetailActivity.class, extras);
			if (extra instanceof ArticleItem) {
				ArticleItem articleItem = (ArticleItem)extra;
				DataStatisticsHelper.recordOpEventWithExtras("SS01001",
						DripEventBuilder.create()
								.put("d_sortno", "" + articleItem.getSortNo())
								.put("d_pageno", "" + articleItem.getPageNo())
								.put("d_textno", subscribeInfo.getId())
								.put("d_resultfrom", "0")
								.put("i_ssid", articleItem.getSsid())
								.put("d_entrypage", SearchEntryPage.getInstance().getName())
								.put("d_viewtype", "2")
								.put("d_stype", articleItem.getStype())
								.build());
			}
			
		} else if (v.getId() == R.id.subscribe_btn) {
			// 被点击订阅按钮
			String eventId = null;
			
			// The direction of the toggle comes from SubscribeHelper's current state, not from the
			// button's selected flag.
			if (SubscribeHelper.getInstance().isSubscribed(subscribeInfo)) {
				// 取消订阅
				SubscribeHelper.getInstance().unsubscribe(subscribeInfo);
				// When sourceType matches none of the three source constants, eventId stays null
				// and no source event is recorded.
				if (SubscribeInfoSource.HOT == sourceType) {
					eventId = "FT02007";
				} else if (SubscribeInfoSource.FEATURED == sourceType) {
					eventId = "FT02005";
				} else if (SubscribeInfoSource.DETAIL == sourceType) {
					eventId = "FT07003";
				}
				if (!StringUtils.isEmpty(eventId)) {
					DataStatisticsHelper.recordOpEventBuilder(eventId, 
							DripEventBuilder.create().put("d_subscription", subscribeInfo.getName()));
				}
				
				if (extra instanceof ArticleItem) {
					ArticleItem articleItem = (ArticleItem)extra;
					
					DataStatisticsHelper.recordOpEventWithExtras("SS01003", 
							DripEventBuilder.create()
									.put("d_sortno", "" + articleItem.getSortNo())
									.put("d_pageno", "" + articleItem.getPageNo())
									.put("d_textno", subscribeInfo.getId())
									.put("d_resultfrom", "0")
									.put("i_ssid", articleItem.getSsid())
									.put("d_entrypage", SearchEntryPage.getInstance().getName())
									.put("d_stype", articleItem.getStype())
									.build());
				}
			} else {
				// 订阅
				SubscribeHelper.getInstance().subscribe(subscribeInfo);
				if (SubscribeInfoSource.HOT == sourceType) {
					eventId = "FT02006";
				} else if (SubscribeInfoSource.FEATURED == sourceType) {
					eventId = "FT02004";
				} else if (SubscribeInfoSource.DETAIL == sourceType) {
					eventId = "FT07002";
				}
				if (!StringUtils.isEmpty(eventId)) {
					DataStatisticsHelper.recordOpEventBuilder(eventId, 
							DripEventBuilder.create()
									.put("d_subscription", subscribeInfo.getName()));
				}
				
				if (extra instanceof ArticleItem) {
					ArticleItem articleItem = (ArticleItem)extra;
					DataStatisticsHelper.recordOpEventWithExtras("SS01002", 
							DripEventBuilder.create()
									.put("d_sortno", "" + articleItem.getSortNo())
									.put("d_pageno", "" + articleItem.getPageNo())
									.put("d_textno", subscribeInfo.getId())
									.put("d_resultfrom", "0")
									.put("i_ssid", articleItem.getSsid())
									.put("d_entrypage", SearchEntryPage.getInstance().getName())
									.put("d_stype", articleItem.getStype())
									.build());
				}
			}
			// The listener is told after every subscribe or unsubscribe tap, whatever the source
			// type.
			if (changeListener != null) {
				changeListener.onSubscribeChanged();
			}
		}
	}
	

	public final void setChangeListener(OnSubscribeChangeListener listener) {
		changeListener = listener;
	}
	
	public final void bind(ArticleSourceInfo data) {
		bindData(data, null);
	}
	
	/**
	 * 绑定数据
	 * @param data
	 */
	public final void bindData(ArticleSourceInfo data, Object extra) {
		// A null source leaves the card and its stored info as they were.
		if (data == null) {
			return;
		}

		if (titleView != null) {
			// With highlighting on, the title shown is the HTML-marked version held on the data
			// object. It is rebuilt only when missing or when it lacks the current main colour in
			// hex, so a skin change that alters that colour redoes the marking, and the result is
			// stored back on data for the next bind.
			if (highlighted) {
				String highlightColor = ColorUtils.toHexColor(SkinManager.getInstance()
						.getSkinResources().getColor(R.color.ra_color_main));
				
				String markedText = data.getHighlightTitle();
				if (markedText == null || !markedText.contains(highlightColor)) {
					HighlightResult markedInfo = TextHighlighter.highlight(data.getOriginTitle(), highlightColor);
		            data.setHighlightTitle(markedInfo.highlightText);
		            data.setHighlightKeyword(markedInfo.highlightKeyword);
				}
				titleView.setText(Html.fromHtml(data.getHighlightTitle()));
				// The tag keeps the plain title beside the marked text, and the plain branch
				// clears it so a reused card keeps no stale value.
				titleView.setTag(R.id.origin_text_tag, data.getOriginTitle());
			} else {
				titleView.setText(data.getDisplayName());
				titleView.setTag(R.id.origin_text_tag, null);
			}
		}
		if (descriptionView != null) {
			descriptionView.setText(data.getDescription());
		}

		// Replaces any previous binding, including the extra even when it is null.
		subscribeInfo = data;
		this.extra = extra;

		if (portraitView != null) {
			GlideRequestHelper.wrap(Glide.with(this.getContext())).load(data.getImageUrl()).dontAnimate()
					.placeholder(R.drawable.ra_ic_state_portrait_choice_nor)
					.error(R.drawable.ra_ic_state_portrait_choice_nor)
					.transform(new BitmapTransformation[]{new AvatarTransformation(this.getContext())})
					.into(portraitView);
		}
		if (subscribeButton != null) {
			if (SubscribeHelper.getInstance().isSubscribed(data)) {
				subscribeButton.setSelected(true);
			} else {
				subscribeButton.setSelected(false);
			}
			
			// INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
			// for disabled sources.
			if (data.isSubscribeDisabled()) {
				// 不可见
				subscribeButton.setVisibility(View.INVISIBLE);
			} else {
				subscribeButton.setVisibility(View.VISIBLE);
			}
		}
		
		if (subscriberCountView != null) {
			String subStr = ArticleViewUtils.formatCount(subscribeInfo.getSubscribeCount(), "0");
			subscriberCountView.setText(subStr + "人关注");
		}
		
		if (backgroundView != null) {
			GlideRequestHelper.wrap(Glide.with(this.getContext())).load(data.getImageUrl()).asBitmap()
					.into(new BackgroundImageTarget(this));
		}
	}

	/**
	 * 启用高亮
	 */
	public final void enableHighlight() {
		// Affects only later bindData calls, so it must be called before binding.
		this.highlighted  = true;
	}
}
