/*
 * Binds the generic AbstractDbCache to a context with overrides that hold no logic: both load
 * methods do nothing, matchesParam returns false, and toDbEntity, fromDbEntity, buildDbEntity and
 * createDao all return null. Each override is final, and so is the class, so no subclass can
 * replace this behaviour.
 */
package com.iflytek.readassistant.biz.upload;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractDbCache;

import java.util.List;

import org.a.a.d.g;

/**
 * 数据库缓存
 * 
 * 
 * @param <DATA> 内存缓存的实体
 * @param <DBDATA> 数据库实体类型
 * @param <PARAM> 缓存查询时的筛选参数
 */
public final class DatabaseCache<PARAM, DATA, DBDATA> extends AbstractDbCache<PARAM, DATA, DBDATA> {

    public DatabaseCache(Context context) {
        super(context);
    }

    @Override
    protected final void loadList(g<DBDATA> queryBuilder, List<PARAM> params) {

    }

    @Override
    protected final void loadOne(g<DBDATA> queryBuilder, PARAM param) {
    }

    @Override
    protected final boolean matchesParam(DBDATA dbData, PARAM param) {
        return false;
    }

    @Override
    public final DBDATA toDbEntity(DATA data) {
        return null;
    }

    @Override
    protected final DATA fromDbEntity(DBDATA dbData) {
        return null;
    }

    @Override
    protected final org.a.a.a_2<DBDATA, PARAM> createDao() {
        return null;
    }

    @Override
    protected final DBDATA buildDbEntity(DATA data) {
        return null;
    }

}
