package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

import com.iflytek.readassistant.listenreader.R;

/**
 * Click listener for {@link ContentSearchBoxView}
 *
 */
final class SearchBoxClickListener implements View.OnClickListener {

    /**
     * Kept so the input box and its listener are read when the click happens.
     */
    final ContentSearchBoxView searchBoxView;

    SearchBoxClickListener(ContentSearchBoxView searchBoxView) {
        this.searchBoxView = searchBoxView;
    }

    @Override
    public void onClick(View v) {
        // Only the clear button changes anything: it empties the input box through setText(null).
        // Ids not listed fall to default and are ignored.
        switch (v.getId()) {
            case R.id.txtview_search_text_input_box:
                if (searchBoxView.listener != null) {
                    // the listener is only read, the click is not forwarded
                    ContentSearchListener listener = searchBoxView.listener;
                }
                break;
            case R.id.image_view_search_label:
                if (searchBoxView.listener != null) {
                    // the listener is only read, the click is not forwarded
                    ContentSearchListener listener = searchBoxView.listener;
                }
                break;
            case R.id.image_view_clear_input_btn:
                // clear input text
                searchBoxView.inputBox.setText(null);
                break;
            default:
                break;
        }
    }

}
