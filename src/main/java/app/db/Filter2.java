/*
 * A single predicate deciding whether an entity passes the filter.
 */
package app.db;

/**
 * 实体过滤器
 */
public interface Filter2
{
  boolean accept(Object entity);
}
