/*
 * Database upgrade step that makes sure a default document set exists and moves every existing
 * document into it. init must run before execUpgrade, because it fetches the three shared helpers
 * from DataHelperProvider and execUpgrade uses them. execUpgrade first looks up the default set by
 * its fixed id and stops if the set is found, so a second run changes nothing. Otherwise it
 * inserts the set, reads the stored documents and links each one to the set in a single batch
 * insert.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.cache.helper.DataHelperProvider;
import com.iflytek.readassistant.biz.data.cache.helper.DocumentDbHelper;
import com.iflytek.readassistant.biz.data.cache.helper.DocumentSetDbHelper;
import com.iflytek.readassistant.biz.data.cache.helper.DocumentSetItemDbHelper;
import com.iflytek.readassistant.biz.data.db.upgrade.DbUpgrader;
import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.data.entity.DocumentSetItem;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import org.a.a.a.a_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * 听单升级助手
 */
public final class DocumentSetUpgradeHelper implements DbUpgrader {

	private Context context;
	/**
	 * Despite the field names, this one reads documents, documentSetQuery both reads and inserts
	 * document sets, and documentSetWriter inserts the set-item links.
	 */
	private DocumentDbHelper documentSetHelper;
	private DocumentSetDbHelper documentSetQuery;
	private DocumentSetItemDbHelper documentSetWriter;

	@Override
	public void init() {
		context = ReadAssistantApp.getAppContext();
		documentSetHelper = DataHelperProvider.getDocumentDbHelper(context);
		documentSetQuery = DataHelperProvider.getDocumentSetDbHelper(context);
		documentSetWriter = DataHelperProvider.getDocumentSetItemDbHelper(context);
	}

	@Override
	public boolean shouldUpgrade(a_2 database, int newVersion) {
		// Only the target version is checked and the database handle is not used, so the step is
		// chosen for every upgrade whose new version is 5 or higher.
		return newVersion >= 5;
	}

	@Override
	public void execUpgrade(a_2 database) {
		// 默认听单
		DocumentSet defaultSet = documentSetQuery
				.queryById("1620F99D1181B863141EAC3B13FFC464");
		// An existing default set means the upgrade has already run, and returning here avoids a
		// duplicate set and duplicate links.
		if (defaultSet != null) {
			Logger.debug("DocumentUpgradeHelperV5",
					"execUpgrade()| defaultSet is not null, not need update");
			return;
		}
		defaultSet = new DocumentSet();
		defaultSet
				.setId("1620F99D1181B863141EAC3B13FFC464");
		defaultSet
				.setSyncTime(0L);
		defaultSet.setDescription("");
		defaultSet.setCoverUrl("");
		defaultSet.setName("\u9ed8\u8ba4\u542c\u5355");
		// This second cover URL call overwrites the empty one set two lines above, so the stored
		// cover is this drawable resource URI.
		defaultSet
				.setCoverUrl("android.resource://com.iflytek.readassistant.listenreader/drawable/ra_view_fg_default_document_set");
		defaultSet.setCreateTime(System.currentTimeMillis());
		documentSetQuery.insert(defaultSet);

		// 老版本数据
		List<DocumentItem> docuemntV5s = documentSetHelper.query(0,
				new ItemLoadCallback(this));
		// When there are no documents, the default set is still inserted and is simply left empty.
		if (!CollectionUtils.isEmpty((Collection<?>) docuemntV5s)) {
			List<DocumentSetItem> documentSetItemList = new ArrayList<DocumentSetItem>();
			for (int i = 0; i < docuemntV5s.size(); i++) {
				DocumentItem docuemntV5 = docuemntV5s.get(i);

				DocumentSetItem documentSetItems = new DocumentSetItem();
				documentSetItems
						.setId(UUID.randomUUID().toString());
				documentSetItems
						.setDocumentSetId("1620F99D1181B863141EAC3B13FFC464");
				documentSetItems
						.setDocumentId(docuemntV5.getId());
				// The order follows the position in the query result, so the first document gets
				// 0, the second 1, and so on, and the set keeps the sequence the query returned.
				documentSetItems.setOrder(i);
				documentSetItemList.add(documentSetItems);
			}
			documentSetWriter.insertAll(documentSetItemList);
		}
	}

	@Override
	public void onDowngrade(a_2 database) {
	}
}
