/*
 * Base of a database-backed cache, defined only by its abstract hooks. Subclasses narrow a query
 * object for one or several PARAM values and test whether a database row matches a PARAM. They
 * also convert between DATA and DBDATA in both directions and create the data-access object typed
 * by DBDATA and PARAM.
 */
package com.iflytek.readassistant.biz.data;

import android.content.Context;

import org.a.a.a_2;
import org.a.a.d.g;

import java.util.List;

/**
 * 数据库缓存的基类：子类给出数据访问对象、查询条件和内存实体与数据库实体之间的转换
 *
 * @param <PARAM> 缓存查询时的筛选参数
 * @param <DATA> 内存缓存的实体
 * @param <DBDATA> 数据库实体类型
 */
public abstract class AbstractDbCache<PARAM, DATA, DBDATA> {

    public AbstractDbCache(Context context) {
    }

    /**
     * 按一组参数设置查询条件
     */
    protected abstract void loadList(g<DBDATA> queryBuilder, List<PARAM> params);

    /**
     * 按一个参数设置查询条件
     */
    protected abstract void loadOne(g<DBDATA> queryBuilder, PARAM param);

    /**
     * 数据库实体是否符合参数
     */
    protected abstract boolean matchesParam(DBDATA dbData, PARAM param);

    /**
     * 内存实体转为数据库实体
     */
    public abstract DBDATA toDbEntity(DATA data);

    /**
     * 数据库实体转为内存实体
     */
    protected abstract DATA fromDbEntity(DBDATA dbData);

    /**
     * 创建数据访问对象
     */
    protected abstract a_2<DBDATA, PARAM> createDao();

    /**
     * 新建一个数据库实体并填入内存实体的内容
     */
    protected abstract DBDATA buildDbEntity(DATA data);
}
