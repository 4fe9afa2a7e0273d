/* Stand-in for the tab indicator library (net.lucode.hackware.magicindicator): supplies the tabs of a
 * CommonNavigator. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * CommonNavigator的数据：tab数、每个tab的标题视图和指示物
 */
public abstract class CommonNavigatorAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    /**
     * 指示物，null为不显示
     */
    public abstract IPagerIndicator getIndicator(Context context);

    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /**
     * 数据变了，navigator重建tab
     */
    public final void notifyDataSetChanged() {
        // The library adapter also has notifyDataSetInvalidated and getTitleWeight (default 1);
        // this stub has neither.
        observable.notifyChanged();
    }
}
