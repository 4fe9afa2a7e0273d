/* Stand-in for an obfuscated greenDAO-like ORM (org.a.a): the query builder of one entity table.
 * The code only names the type (DatabaseCache.loadList/loadOne); no member is called. */
package org.a.a.d;

/**
 * 实体表的查询构建器
 *
 * @param <T> 实体类型
 */
public class g<T> {
}
