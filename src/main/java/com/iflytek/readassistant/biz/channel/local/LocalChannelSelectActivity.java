/*
 * Shows a city picker in which a RecyclerView lists the located city first and then the loaded
 * cities under sticky letter headers, and a side bar of first letters scrolls to each section.
 * onCreate wires the views, adapter and presenter, keeps the list and side bar invisible, and
 * resets the flags before starting the presenter. The static helpers change this shared state
 * through an activity reference. refreshCityList rebuilds the adapter items, the side bar letters
 * and letterPositions from selectedCity, locating and cityList, then reveals the list, and
 * onLetterChanged reads letterPositions to scroll.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.readassistant.biz.channel.local.header.StickyHeaderDecoration;
import com.iflytek.readassistant.biz.channel.local.quicksidebar.QuickSideBarTipsView;
import com.iflytek.readassistant.biz.channel.local.quicksidebar.QuickSideBarView;
import com.iflytek.readassistant.biz.channel.local.quicksidebar.listener.QuickSideBarListener;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.data.model.Channel;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LocalChannelSelectActivity extends BaseActivity implements QuickSideBarListener {
    QuickSlideAdapter adapter;
    RecyclerView recyclerView;
    QuickSideBarView quickSideBarView;
    QuickSideBarTipsView quickSideBarTipsView;
    /**
     * Maps a first letter to the adapter position of the first item under it; onLetterChanged
     * reads it to scroll.
     */
    HashMap<String, Integer> letterPositions = new HashMap();
    ErrorView errorView;
    List<Channel> cityList;
    Channel currentCity = null;
    /**
     * When null, the top item shows a placeholder text chosen by locating instead of a city.
     */
    Channel selectedCity;
    /**
     * True while location is in progress; refreshCityList uses it to pick between the two
     * placeholder texts.
     */
    boolean locating;
    boolean cityLoaded;
    boolean channelLoaded;
    LocalChannelPresenter presenter;
    private PageTitleView titleView;
    private RequestTask requestTask;
    private LocalChannelListener listener = new SelectActivityListener(this);

    static void showErrorView(LocalChannelSelectActivity activity, String msg) {
        activity.errorView.setVisibility(View.VISIBLE);
        activity.errorView.setErrorText(msg);
        activity.errorView.showErrorWithRefresh((View.OnClickListener) null);
    }

    /**
     * Clears the locating flag; the return value is always false and carries no result.
     */
    static boolean stopLocating(LocalChannelSelectActivity activity) {
        activity.locating = false;
        return false;
    }

    // 首项为定位到的城市，其后为城市列表，并记录各首字母的位置
    static void refreshCityList(LocalChannelSelectActivity activity) {
        ArrayList<String> letters = new ArrayList<>();
        ArrayList items = new ArrayList<>();
        CityItem locatedItem;
        // With no selected city the top item is a text-only entry, so position 0 is filled whether
        // or not a city was located.
        if (activity.selectedCity == null) {
            String text = activity.locating ? "正在定位..." : "定位失败";
            locatedItem = new CityItem(text);
        } else {
            locatedItem = new CityItem(1, activity.selectedCity);
        }
        String letter = locatedItem.getLetter();
        // put overwrites any earlier entry, so the top item's letter maps to position 0 after
        // every rebuild.
        activity.letterPositions.put(letter, 0);
        letters.add(letter);
        items.add(locatedItem);
        List<Channel> cities = activity.cityList;
        if (!CollectionUtils.isEmpty(cities)) {
            // Positions start at 1 because index 0 holds the located item. For Beijing (B),
            // Baoding (B) and Changsha (C), the map gets B to 1 and C to 3, since only the first
            // city of each letter is recorded.
            int position = 1;
            for (Channel city : cities) {
                String cityLetter = city.getFirstLetter();
                if (!activity.letterPositions.containsKey(cityLetter)) {
                    activity.letterPositions.put(cityLetter, position);
                }
                // letters keeps first-seen order without duplicates, so the side bar follows the
                // order of cityList.
                if (!letters.contains(cityLetter)) {
                    letters.add(cityLetter);
                }
                position++;
            }
            List<CityItem> cityItems = CityItem.fromCities(cities);
            if (!CollectionUtils.isEmpty(cityItems)) {
                items.addAll(cityItems);
            }
        }
        activity.adapter.setData(items);
        activity.quickSideBarView.setLetters(letters);
        // The list and side bar were made invisible in onCreate and become visible only here, once
        // data has been set.
        activity.recyclerView.setVisibility(View.VISIBLE);
        activity.quickSideBarView.setVisibility(View.VISIBLE);
        activity.quickSideBarTipsView.setVisibility(View.VISIBLE);
    }

    /**
     * Sets cityLoaded and returns true in every case.
     */
    static boolean markCityLoaded(LocalChannelSelectActivity activity) {
        activity.cityLoaded = true;
        return true;
    }

    static boolean markChannelLoaded(LocalChannelSelectActivity activity) {
        activity.channelLoaded = true;
        return true;
    }

    @Override
    protected void onCreate(Bundle bundles) {
        super.onCreate(bundles);
        setContentView(R.layout.ra_activity_local_select);
        this.titleView = (PageTitleView) findViewById(R.id.page_title_view_article_edit);
        this.titleView.setTitle("城市选择").setTitleSize(17.0F);
        this.errorView = (ErrorView) findViewById(R.id.error_view);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.recyclerView.setVisibility(View.INVISIBLE);
        this.quickSideBarView = (QuickSideBarView) findViewById(R.id.quickSideBarView);
        this.quickSideBarView.setVisibility(View.INVISIBLE);
        this.quickSideBarTipsView = (QuickSideBarTipsView) findViewById(R.id.quickSideBarTipsView);
        this.quickSideBarTipsView.setVisibility(View.INVISIBLE);
        this.quickSideBarView.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new QuickSlideAdapter(this, ((byte) 0));
        this.recyclerView.setAdapter(adapter);
        StickyHeaderDecoration sectionDecoration = new StickyHeaderDecoration(adapter);
        this.recyclerView.addItemDecoration(sectionDecoration);
        this.presenter = new LocalChannelPresenter(this);
        // The listener is set before start so that results the presenter reports reach this
        // activity.
        this.presenter.setListener(listener);

        // The flags are set before start, so anything start triggers sees locating as true and
        // both loaded flags as false.
        this.locating = true;
        this.cityLoaded = false;
        this.channelLoaded = false;
        this.presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.requestTask != null) {
            this.requestTask.cancel();
            this.requestTask = null;
        }
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public final boolean isSideBarEnabled() {
        return true;
    }

    @Override
    public final void onLetterChanged(String s, int x, int y) {
        this.quickSideBarTipsView.showText(s, x, y);
        // A letter without a recorded position still shows the tip but does not scroll.
        if (this.letterPositions.containsKey(s)) {
            // An offset of 0 puts the section's first item at the top of the list.
            int pos = this.letterPositions.get(s);
            ((LinearLayoutManager) this.recyclerView.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
        }
    }

    @Override
    public final void onTipsVisibilityChanged(boolean visible) {
        // 0 and 4 are View.VISIBLE and View.INVISIBLE, so hiding the tips view keeps its layout
        // space.
        this.quickSideBarTipsView.setVisibility(visible ? 0 : 4);
    }

    @Override
    public void finish() {
        super.finish();
    }
}
