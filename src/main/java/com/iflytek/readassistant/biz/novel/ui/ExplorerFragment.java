/*
 * Shows a browsable list of directories and supported document files under external storage and
 * passes chosen file paths to FileDocumentHandler for foreground playback. setupContent wires the
 * views, starts a LocalFileScanner scan and lists the storage root. Each later move goes through
 * navigateTo, which sets currentPath, rebuilds entries with loadEntries and installs a new
 * ExplorerAdapter. A breadcrumb row in pathContainer gets one label per entered level from
 * addPathView. goBack, truncatePathViews and restorePosition unwind that row and pathStack, a
 * stack of saved list positions. The listener and adapter classes are constructed with this
 * fragment, and most of its state is package-private.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.biz.home.main.fragment.BaseLazyFragment;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.novel.model.document.LocalFileScanner;
import com.iflytek.readassistant.biz.novel.model.document.exception.DocumentParseException;
import com.iflytek.readassistant.biz.novel.model.document.filter.FileTypeFilter;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.display.DimensionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * 文件浏览界面
 */
public final class ExplorerFragment extends BaseLazyFragment {
    /**
     * Replaced in setupContent by the external storage directory path. goBack stops at this path,
     * so it is the top level for back navigation.
     */
    String storageRoot = "/sdcard";
    /**
     * Directory whose contents are listed. loadEntries may move it up to a parent when the
     * directory cannot be listed.
     */
    String currentPath = "/sdcard";
    /**
     * Filesystem root. When currentPath equals it, loadEntries hides the back bar and goBack
     * returns false.
     */
    private String rootSeparator = "/";
    static String backLabel = "返回上一层";

    /**
     * Drawable ids stored under the "img" key of each entry map: folders, plain supported files
     * and .epub files.
     */
    static int folderIcon = R.drawable.ra_ic_state_explorer_folder;
    static int fileIcon = R.drawable.ra_ic_state_explorer_file;
    static int epubIcon = R.drawable.ra_ic_state_explorer_epub;
    static int backIcon = R.drawable.ra_ic_state_explorer_back;

    ListView listView;
    private TextView addButton;
    LinearLayout pathContainer;
    private TextView rootPathView;
    HorizontalScrollView pathScrollView;

    private LinearLayout backContainer;
    private TextView backPathView;

    /**
     * Parent of the most recently listed directory, set by loadEntries whenever the back bar is
     * shown. goBack navigates here.
     */
    String parentPath;
    /**
     * Number of checked entries shown on the add button. loadEntries resets it to 0 because every
     * new entry starts unchecked.
     */
    int selectedCount;

    /**
     * One map per listed item with the keys title, path, img, isChecked and currentPath. It is
     * rebuilt completely on each navigation.
     */
    List<Map<String, Object>> entries;

    /**
     * Raw stack of Integer list positions that restorePosition pops from. It is created in
     * setupContent after the first load, so it is null before then.
     */
    Stack pathStack;

    /**
     * When true, a directory that cannot be listed makes loadEntries climb to its parent instead
     * of showing an empty list. It defaults to false and this class never sets it.
     */
    boolean allowParentNavigation;

    private AdapterView.OnItemClickListener itemClickListener = new NovelListItemClickListener(this);

    private View.OnClickListener addClickListener = new AddButtonClickListener(this);

    private View.OnClickListener rootClickListener = new RootPathClickListener(this);

    private View.OnClickListener backClickListener = new BackClickListener(this);

    /**
     * Saves the paths as documents and plays them in the foreground; ExplorerDocumentCallback
     * receives the ready notice. A parse failure dismisses the shared progress dialog and finishes
     * the host activity if the fragment is still attached. Any other exception is only logged.
     */
    void playFiles(List<String> filePaths) {
        try {
            FileDocumentHandler.getInstance().saveFileDocuments(filePaths, PlayMode.playForeground,
                    new ExplorerDocumentCallback(this));
        } catch (DocumentParseException parseException) {
            FileDocumentHandler.getInstance().dismissProgress();
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            Logger.e("ExplorerFragment", parseException.getMessage(), parseException);
        } catch (Exception e) {
            Logger.e("ExplorerFragment", e.getMessage(), e);
        }
    }

    /**
     * Appends a breadcrumb label for the last path segment: "/storage/emulated/0/Books" shows
     * "Books", and a path without a slash shows in full because lastIndexOf returns -1. A null
     * path adds nothing.
     */
    void addPathView(String path) {
        if (path != null) {
            String name = path.substring(path.lastIndexOf("/") + 1);
            if (name != null) {
                TextView pathView = new TextView(getContext());
                pathView.setText(name);
                SkinHelper.with(pathView).setAttr("textColor", R.color.ra_color_title).apply(true);
                pathView.setGravity(Gravity.CENTER);
                pathView.setPadding(DimensionUtils.dp2px(getContext(), 5.0), 0,
                        DimensionUtils.dp2px(getContext(), 5.0), 0);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                pathContainer.addView(pathView, params);
                // The scroll runnable is posted to this thread's looper instead of being run now,
                // so it runs after this method returns and the new label is attached.
                new Handler().post(new PathScrollRunnable(this));
                // The count is read after the add, so it is this label's 1-based position in the
                // row. The click listener is given that position to identify the label's level.
                int childCount = pathContainer.getChildCount();
                // 点击路径时回到对应层级
                pathView.setOnClickListener(new PathItemClickListener(this, path, childCount));
            }
        }
    }

    /**
     * Order matters here. backContainer and backPathView must be found before loadEntries runs,
     * and addButton must be found before updateAddButton, because both calls dereference these
     * views.
     */
    @Override
    public void setupContent(View view) {
        // 外部存储父目录
        storageRoot = Environment.getExternalStorageDirectory().getPath();

        // 数据扫描
        LocalFileScanner scanner = LocalFileScanner.getInstance();
        getContext();
        scanner.startScan();

        listView = (ListView) view.findViewById(R.id.explorer_fragment_listview);
        addButton = (TextView) view.findViewById(R.id.explorer_fragment_add_btn);
        pathContainer = (LinearLayout) view
                .findViewById(R.id.explorer_fragment_path_part);
        rootPathView = (TextView) view
                .findViewById(R.id.explorer_fragment_rootpath_textview);
        pathScrollView = (HorizontalScrollView) view
                .findViewById(R.id.explorer_fragment_path_horizontal_scrollview);
        backContainer = (LinearLayout) view
                .findViewById(R.id.explorer_fragment_back_part);
        backPathView = (TextView) view
                .findViewById(R.id.explorer_fragment_back_path_text);

        addButton.setOnClickListener(addClickListener);
        updateAddButton();

        backContainer.setOnClickListener(backClickListener);

        // 设置导航根路径文件夹
        rootPathView.setOnClickListener(rootClickListener);
        rootPathView.setText("存储盘");

        // currentPath starts at the storage root, taken as the path of its file Uri.
        currentPath = Uri.fromFile(new File(storageRoot)).getPath();

        // The first load runs before pathStack exists. restorePosition tolerates this by returning
        // early.
        entries = loadEntries();
        ExplorerAdapter explorerAdapter = new ExplorerAdapter(this, getContext());
        listView.setAdapter(explorerAdapter);
        listView.setOnItemClickListener(itemClickListener);
        pathStack = new Stack();

        // 皮肤改变
        SkinManager.getInstance().applySkin(view, true);
    }

    /**
     * Lists currentPath and keeps only directories and the files that FileTypeFilter accepts. It
     * then sorts them with FileEntryComparator and resets the selection. Along the way it shows or
     * hides the back bar, records parentPath and refreshes the add button text.
     */
    private List<Map<String, Object>> loadEntries() {

        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

        File entity = new File(currentPath);

        // listFiles returns null when the path is not a directory or cannot be read, which leads
        // to the else branch below.
        File[] files = entity.listFiles();

        // The back bar shows the current directory path. At "/" there is no parent, so the bar is
        // hidden.
        if (!currentPath.equals(rootSeparator)) {
            backContainer.setVisibility(View.VISIBLE);
            backPathView.setText(entity.getPath());
            parentPath = entity.getParent();
        } else {
            backContainer.setVisibility(View.GONE);
        }

        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                // 只显示文件夹和支持的文件类型
                boolean accepted = file != null
                        && (file.isDirectory() || FileTypeFilter.isSupported(file.getPath()));
                if (!accepted) {
                    continue;
                }

                Map<String, Object> map = new HashMap<String, Object>();
                map.put("title", files[i].getName());
                map.put("path", files[i].getPath());
                if (files[i].isDirectory()) {
                    map.put("img", folderIcon);
                } else {
                    if (FileUtils.isFileType(files[i].getPath(), ".epub")) {
                        map.put("img", epubIcon);
                    } else {
                        map.put("img", fileIcon);
                    }
                }
                map.put("isChecked", false);
                map.put("currentPath", files[i].getPath());

                data.add(map);
            }
        } else {
            // Climbs one level and retries. The recursion ends at the first ancestor that can be
            // listed or at "/", whose parent is null. For example, an unreadable /a/b with the
            // flag set lists /a instead, and currentPath becomes /a. The recursive call sets the
            // back bar and parentPath again for the new directory.
            if (!StringUtils.isEmpty((CharSequence) entity.getParent()) && allowParentNavigation) {
                currentPath = entity.getParent();
                data = loadEntries();
            }
        }

        Collections.sort(data, new FileEntryComparator());
        selectedCount = 0;
        updateAddButton();
        return data;
    }

    /**
     * Swaps in a new adapter instead of updating the old one, so the list shows the new directory
     * from its first row.
     */
    void navigateTo(String path) {
        currentPath = path;
        entries = loadEntries();
        ExplorerAdapter explorerAdapter = new ExplorerAdapter(this, getContext());
        listView.setAdapter(explorerAdapter);
    }

    /**
     * Moves up one level. Returns true when it navigated, and false at the storage root, at "/",
     * before any load, or when the back bar is hidden, so the caller can handle the back action
     * itself.
     */
    public boolean goBack() {

        if (!currentPath.equals(storageRoot)
                && !currentPath.equals(rootSeparator)) {
            if (entries != null) {
                if (backContainer.getVisibility() == View.VISIBLE) {
                    if (parentPath != null) {
                        navigateTo(parentPath);
                    }

                    // Pops the top saved position and selects it in the parent's list. Truncating
                    // from childCount - 1 removes only the last breadcrumb label.
                    restorePosition(0);
                    truncatePathViews(pathContainer.getChildCount() - 1);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Pops index + 1 entries and selects the last one popped. With stack [3, 7, 12] (12 on top)
     * and index 1, it pops 12 and then 7 and selects row 7. An out-of-range index pops nothing. A
     * popped position at or beyond the new adapter's count is dropped without selecting anything.
     */
    void restorePosition(int index) {
        if (pathStack == null || listView == null || pathStack.isEmpty()
                || listView.getAdapter() == null) {
            return;
        }

        if (index >= 0 && index < pathStack.size()) {
            int position = 0;
            for (int i = 0; i <= index; ++i) {
                position = (Integer) pathStack.pop();
            }
            if (position < listView.getAdapter().getCount()) {
                listView.setSelection(position);
            }
        }
    }

    /**
     * The label shows the selected count in parentheses. Because loadEntries calls this, it reads
     * 0 right after each navigation.
     */
    final void updateAddButton() {
        addButton.setText("开始朗读" + "("
                + selectedCount + ")");
    }

    /**
     * Removes labels from startIndex to the end, always taking the current last child so the
     * remaining indexes do not shift. With 5 children and startIndex 2, it removes 3 labels and
     * keeps children 0 and 1. A startIndex equal to the count removes nothing.
     */
    void truncatePathViews(int startIndex) {
        if (startIndex < 0 || startIndex > pathContainer.getChildCount()) {
            return;
        }

        int size = pathContainer.getChildCount();
        for (int i = startIndex; i < size; ++i) {
            pathContainer.removeViewAt(pathContainer.getChildCount() - 1);
        }
    }

    /**
     * Reloads the current directory, but only after setupContent has created the list.
     */
    public void refresh() {
        if (listView != null) {
            navigateTo(currentPath);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.ra_fragment_file_explorer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
