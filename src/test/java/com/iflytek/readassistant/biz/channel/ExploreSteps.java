/*
 * Shared steps for tests that work on the explore page: open builds the explore fragment from the
 * home pager adapter's -1 item and adds it over the home screen's content, and the other methods
 * read tabs, the current page and its list from that fragment. Text reading walks the view tree
 * parent-first and skips anything not shown, so lists come back in layout order and hold only what
 * a user could see. Every method except texts expects open to have run and its fragment to still
 * be attached.
 */
package com.iflytek.readassistant.biz.channel;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.explore.view.ExploreFragment;
import com.iflytek.readassistant.biz.home.main.adapter.HomePagerAdapter;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.listenreader.R;

import java.util.ArrayList;
import java.util.List;

import static com.iflytek.readassistant.biz.ShellTestSupport.find;
import static com.iflytek.readassistant.biz.ShellTestSupport.findText;
import static com.iflytek.readassistant.biz.ShellTestSupport.press;

/**
 * 频道、栏目、天气、资讯、订阅测试共用：资讯页（频道标签和各频道的文章列表）。
 * 首页的ViewPager只有0~2三页，HomePagerAdapter为-1页（"content"）建的资讯页到不了（Home把"content"换成-1，
 * ViewPager把它当成0），所以像HomePagerAdapter那样建出资讯页，放进首页显示
 */
public final class ExploreSteps {

    private ExploreSteps() {
    }

    /** 在首页上打开资讯页，等到频道标签和当前频道的文章显示出来 */
    public static ExploreFragment open(AppDriver driver) throws Exception {
        // The top activity must be the home FragmentActivity; the cast fails if another screen is
        // on top.
        FragmentActivity home = (FragmentActivity) driver.top();
        ExploreFragment explore = (ExploreFragment) new HomePagerAdapter(home.getSupportFragmentManager()).getItem(-1);
        // Marked visible before it is added, as a ViewPager does for its current page, so the
        // fragment behaves as the page on screen.
        explore.setUserVisibleHint(true);
        // commitNow adds the fragment synchronously, so its view exists before the wait below
        // starts polling it.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, explore).commitNow();
        // Waits up to 10 seconds for at least one tab and a current page; the extra two seconds
        // after it let the first articles show.
        driver.runUntil(() -> !tabs(explore).isEmpty() && page(explore) != null, 10000);
        driver.runFor(2000);
        return explore;
    }

    /** 频道标签（按显示的顺序） */
    public static List<String> tabs(ExploreFragment explore) {
        // Id 0 collects every shown TextView under the indicator, one per tab, in display order.
        return texts(explore.getView().findViewById(R.id.magic_indicator), 0);
    }

    /** 当前频道的页面 */
    public static View page(ExploreFragment explore) {
        // Returns null until the explore fragment has a current page, which open waits on.
        Fragment page = (Fragment) explore.getCurrentPage();
        return page == null ? null : page.getView();
    }

    /** 点频道标签，等这个频道的文章显示出来；返回它的页面 */
    public static View selectTab(AppDriver driver, ExploreFragment explore, String name) throws Exception {
        press(driver, findText(explore.getView().findViewById(R.id.magic_indicator), name));
        driver.runFor(3000);
        return page(explore);
    }

    /** 点文章列表的"加载更多" */
    public static void loadMore(AppDriver driver, View page) throws Exception {
        // The footer text's parent is pressed, the row that takes the click, rather than the text
        // itself.
        press(driver, (View) page.findViewById(R.id.list_footer_text).getParent());
        driver.runFor(2000);
    }

    /** 点当前频道的标签（再点一次下拉刷新），等到列表上方的提示出现；返回提示 */
    public static String reselect(AppDriver driver, ExploreFragment explore, String tab) throws Exception {
        View page = page(explore);
        // The tip is taken as the list's second child and captured before the click, so the wait
        // below polls that same view.
        TextView tip = (TextView) ((ArticleListView) find(page, ArticleListView.class)).getChildAt(1);
        // performClick is used here instead of press so the wait for the tip starts right away;
        // the tip must show within 5 seconds.
        findText(explore.getView().findViewById(R.id.magic_indicator), tab).performClick();
        driver.runUntil(() -> tip.isShown(), 5000);
        return tip.getText().toString();
    }

    /** root下显示着的TextView（id为0时不论id）的文字，按View树的顺序 */
    public static List<String> texts(View root, int id) {
        List<String> list = new ArrayList<String>();
        collect(root, id, list);
        return list;
    }

    private static void collect(View view, int id, List<String> list) {
        // isShown() is false when the view or any ancestor is not visible, so a hidden subtree
        // adds nothing and is not walked.
        if (view == null || !view.isShown()) {
            return;
        }
        // Id 0 matches every TextView; the parent's text is added before its children's, giving
        // tree order.
        if (view instanceof TextView && (id == 0 || view.getId() == id)) {
            list.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, list);
            }
        }
    }
}
