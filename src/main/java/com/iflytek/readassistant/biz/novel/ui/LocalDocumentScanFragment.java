/*
 * Scan page of the add-local-file screen, which looks for documents on storage in the background
 * and lists them for selection and import. setupContent binds the views and shares one click
 * listener across the add, pause and scan-state areas. It then creates a Handler on the main
 * looper and an empty docItems list before starting the scan task on the thread pool. sendMessage
 * posts work to that handler so it runs on the main thread. The adapter, the listeners and the
 * handler all share the package-visible docItems, selectedCount and views; importing goes through
 * FileDocumentHandler, and destroy stops the scan.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.home.main.fragment.BaseLazyFragment;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.novel.controller.scan.DocScanListener;
import com.iflytek.readassistant.biz.novel.controller.scan.LocalDocScanManager;
import com.iflytek.readassistant.biz.novel.controller.scan.exception.DocumentImportException;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.thread.ThreadPool;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public final class LocalDocumentScanFragment extends BaseLazyFragment {
    private PageTitleView titleView;
    RecyclerView docList;

    LinearLayout addButtonPart;
    private TextView addButton;
    LinearLayout scanStatePart;
    TextView scanFileNumView;
    TextView scanResultNumView;
    private TextView scanPauseButton;

    /**
     * The single data source for LocalDocAdapter; it is null until setupContent, which is why the
     * adapter and listeners check it.
     */
    List<LocalDocItem> docItems;

    /**
     * The number shown on the add button; clearSelection resets it to 0.
     */
    int selectedCount;

    ScanHandler handler;

    DocScanListener scanListener;
    private View.OnClickListener clickListener;

    RecyclerView.Adapter<LocalDocViewHolder> adapter;

    /**
     * The listeners and the adapter are built in the constructor, each holding this fragment, so
     * they exist before any view does.
     */
    public LocalDocumentScanFragment() {
        scanListener = new DocScanCallback(this);
        clickListener = new LocalDocScanClickListener(this);
        adapter = new LocalDocAdapter(this);
    }

    // 通过主线程Handler分发消息
    void sendMessage(int what, Object obj, Bundle bundle) {
        // The handler is only set in setupContent, so calling this earlier throws a
        // NullPointerException.
        Message message = handler.obtainMessage();
        message.what = what;
        message.obj = obj;
        message.setData(bundle);
        handler.sendMessage(message);
    }

    @Override
    public final void setupContent(View contentView) {
        docList = (RecyclerView) findView(R.id.local_doc_list);
        titleView = (PageTitleView) findView(R.id.page_title_view);
        addButtonPart = (LinearLayout) findView(R.id.add_btn_part);
        addButton = (TextView) findView(R.id.add_btn);
        scanStatePart = (LinearLayout) findView(R.id.scan_state_part);
        scanFileNumView = (TextView) findView(R.id.scan_file_num_textview);
        scanResultNumView = (TextView) findView(R.id.scan_result_num_textview);
        scanPauseButton = (TextView) findView(R.id.scan_pause_btn);
        titleView.setVisibility(View.GONE);

        addButtonPart.setOnClickListener(clickListener);
        scanPauseButton.setOnClickListener(clickListener);
        scanStatePart.setOnClickListener(clickListener);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        docList.setLayoutManager(layoutManager);
        // The handler and docItems are created before the scan task starts below, so anything the
        // scan sends already has both in place.
        handler = new ScanHandler(this, Looper.getMainLooper());
        SkinHelper.with(contentView).apply(true);

        //初始化数据
        docItems = new ArrayList<>();
        ThreadPool.EXECUTOR.execute(new StartScanTask(this));
    }

    // 调用导入
    void importFiles(List<String> files) {
        try {
            // Documents are saved with foreground play mode, and ImportCallback receives the
            // outcome.
            FileDocumentHandler.getInstance().saveFileDocuments(files, PlayMode.playForeground, new ImportCallback(this));
        } catch (DocumentImportException e) {
            FileDocumentHandler.getInstance().dismissProgress();
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            Logger.error("LocalDocumentScanFragment", e.getMessage(), e);
        } catch (Exception e) {
            Logger.error("LocalDocumentScanFragment", e.getMessage(), e);
        }
    }

    public final void clearSelection() {
        // Returns quietly when called before setupContent, for example from the pager listener
        // when this page is selected.
        if (docList == null || docItems == null) {
            return;
        }
        // Clears the checked flag on every item, including added ones, then resets the count and
        // button text. Setting the same adapter again forces every row to re-bind with the cleared
        // state.
        if (docList.getAdapter() != null && docItems.size() != 0) {
            int i = 0;
            while (i < docItems.size()) {
                docItems.get(i).checked = false;
                i += 1;
            }
            selectedCount = 0;
            updateButtonText();
            docList.setAdapter(adapter);
        }
    }

    final void updateButtonText() {
        // For example, a selectedCount of 3 shows "开始朗读(3)"; addButton is null before
        // setupContent.
        addButton.setText("开始朗读(" + selectedCount + ")");
    }

	@Override
	public final int getContentLayoutId() {
		return R.layout.ra_fragment_local_doc_scan;
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the scan on the shared manager so the background scan does not outlive the page.
        LocalDocScanManager.getInstance().stopScan();
        if (scanListener != null) {
            scanListener = null;
        }
    }
}
