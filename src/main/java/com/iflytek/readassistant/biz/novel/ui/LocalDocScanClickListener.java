/*
 * Handles clicks on the scan page. The add button starts reading the selected scan results, the
 * pause button pauses the running scan, and any other view (the scan state area is also
 * registered) does nothing. For the add button it collects the paths of checked, not-yet-added
 * items and records statistics with their joined file names. When any of those files is a PDF, it
 * makes sure the PDF plugin is downloaded and loaded before handing the paths to the fragment's
 * import.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.app.Activity;
import android.view.View;

import com.iflytek.readassistant.biz.novel.controller.scan.LocalDocScanManager;
import com.iflytek.readassistant.biz.novel.controller.scan.exception.DocumentImportException;
import com.iflytek.readassistant.dependency.dialog.AlertDialogBuilder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.readassistant.dependency.statisitics.event.StatisticsManager;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.novel.library.NovelLibraryDownloadManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class LocalDocScanClickListener implements View.OnClickListener {
    final LocalDocumentScanFragment fragment;

    LocalDocScanClickListener(LocalDocumentScanFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_btn_part:
                // Recorded on every tap, even when the list is empty or nothing is selected.
                DataStatisticsHelper.recordOpEvent("FT14016");
                if (fragment.docItems != null && !fragment.docItems.isEmpty()) {
                    try {
                        List<String> files = new ArrayList<>();
                        for (LocalDocItem item : fragment.docItems) {
                            // Already-added items are skipped even if their checked flag is still
                            // set.
                            if (!item.added && item.checked) {
                                files.add(item.path);
                            }
                        }
                        // When nothing qualifies, the tap ends with a toast and no statistics
                        // beyond the one above.
                        if (files.isEmpty()) {
                            fragment.showToast("请至少选择一个文件");
                            return;
                        }
                        // Only file names are kept and joined with " + ": for example,
                        // "/sdcard/a.txt" and "/sdcard/b.pdf" give "a.txt + b.pdf". A path with no
                        // slash is kept whole because lastIndexOf returns -1 and the substring
                        // starts at 0.
                        StringBuffer docName = new StringBuffer("");
                        for (int i = 0; i < files.size(); i++) {
                            docName.append(files.get(i).substring(files.get(i).lastIndexOf("/") + 1));
                            if (i != files.size() - 1) {
                                docName.append(" + ");
                            }
                        }
                        HashMap<String, String> map = new HashMap<>();
                        map.put("importFile_read_onclick", docName.toString());
                        StatisticsManager.getInstance();
                        StatisticsManager.onEvent(fragment.getContext(), "importFile_read_onclick", map);

                        DataStatisticsHelper.recordOpEventBuilder("FT01003",
                                DripEventBuilder.create().put("d_scene", "1").put("d_name", docName.toString()));
                        // One PDF is enough. The text after the last dot is compared
                        // case-insensitively, so "/x/Book.PDF" counts, while a path with no dot
                        // compares its whole string.
                        boolean isPdf = false;
                        for (int i = 0; i < files.size(); i++) {
                            String path = files.get(i);
                            if (!StringUtils.isEmpty(path)) {
                                String suffix = path.substring(path.lastIndexOf(".") + 1);
                                if (suffix.equalsIgnoreCase("pdf")) {
                                    isPdf = true;
                                    break;
                                }
                            }
                        }
                        if (isPdf) {
                            // If the plugin is both missing and not loaded, a download dialog is
                            // shown that receives the file list. If it is present but not loaded,
                            // it is loaded now, and a failed load aborts with a toast. In every
                            // other case the files go straight to import.
                            boolean needDownload = NovelLibraryDownloadManager.getInstance().isLibMissing("pdf");
                            boolean needLoad = NovelLibraryDownloadManager.getInstance().isLibNotLoaded("pdf");
                            if (needDownload && needLoad) {
                                new AlertDialogBuilder().setMessage("支持PDF格式需要下载9.2MB的插件,\n确定下载吗？")
                                        .setNegativeText("取消").setPositiveText("下载").build()
                                        .setListener(new PdfPluginDownloadAction(fragment, files)).show(fragment.getActivity());
                            } else {
                                if (!needDownload && needLoad) {
                                    boolean ans = NovelLibraryDownloadManager.getInstance().loadLibrary("pdf");
                                    if (!ans) {
                                        ToastHelper.show(fragment.getContext(), "PDF解析插件加载失败");
                                        return;
                                    }
                                }
                                fragment.importFiles(files);
                            }
                        } else {
                            fragment.importFiles(files);
                        }
                    } catch (DocumentImportException e) {
                        FileDocumentHandler.getInstance().dismissProgress();
                        Activity activity = fragment.getActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                        Logger.error("LocalDocumentScanFragment", e.getMessage(), e);
                    } catch (Exception e) {
                        Logger.error("LocalDocumentScanFragment", e.getMessage(), e);
                    }
                }
                break;
            case R.id.scan_pause_btn:
                // Pauses the shared scan manager; the scan keeps its state in that singleton, not
                // in this fragment.
                LocalDocScanManager.getInstance().pauseScan();
                break;
            default:
                break;
        }

    }
}
