/* Stand-in for an obfuscated greenDAO-like ORM (org.a.a): the data access object of one entity table.
 * The code only names the type (DatabaseCache.createDao); no member is called. */
package org.a.a;

/**
 * 实体表的数据访问对象
 *
 * @param <T> 实体类型
 * @param <K> 主键类型
 */
public abstract class a_2<T, K> {
}
