/*
 * Extends the MyBatis-Plus service interface with shortcuts that build a fresh lambda query or
 * update wrapper. A caller-supplied Consumer or a single field/value pair fills the wrapper's
 * conditions, and the wrapper then goes to the inherited remove, update, count or list, or to the
 * mapper's selectOne. Most field/value helpers answer a null field or value with false, 0 or null
 * before any wrapper is built. The Consumer overloads serve as the hub: removeByColumn and
 * countByColumn route through them, and both exists methods end in count. The table-metadata
 * methods read MyBatis-Plus TableInfo for the entity class so that getColumnName can map a Java
 * property to its database column.
 */
package com.jaldenia.mybatis.plus2.service;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.TableFieldInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfo;
import com.baomidou.mybatisplus.core.metadata.TableInfoHelper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.service.IService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

/**
 * <p>
 * 业务层封装，扩展原有的一些方法，减少重复代码
 * </p>
 */
public interface IServicePlus<T> extends IService<T> {


    /**
     * A null consumer returns false and deletes nothing. Otherwise the conditions the consumer
     * adds to the empty wrapper become the WHERE clause of the inherited remove.
     */
    default boolean remove(Consumer<LambdaQueryWrapper<T>> lqwFun) {
        if (null == lqwFun) {
            return Boolean.FALSE;
        }
        LambdaQueryWrapper<T> lqw = Wrappers.lambdaQuery();
        lqwFun.accept(lqw);
        return remove(lqw);
    }


    /**
     * 根据column删除记录
     *
     * @param field column
     * @param value value
     * @return boolean
     */
    default boolean removeByColumn(SFunction<T, ?> field, Object value) {
        if (field == null || value == null) {
            return Boolean.FALSE;
        }
        // Typing the lambda parameter selects the Consumer overload instead of remove(Wrapper).
        // For example, a field reference with value 5 deletes the rows whose column equals 5.
        return remove((LambdaQueryWrapper<T> lqw) -> lqw.eq(field, value));
    }


    /**
     * No entity is passed to update here, so the consumer must supply both the set clauses and the
     * conditions. A null consumer returns false.
     */
    default boolean update(Consumer<LambdaUpdateWrapper<T>> luwFun) {
        if (luwFun == null) {
            return Boolean.FALSE;
        }
        LambdaUpdateWrapper<T> luw = Wrappers.lambdaUpdate();
        luwFun.accept(luw);
        return update(luw);
    }

    /**
     * 更新
     *
     * @param field column
     * @param value value
     * @param luwFun LambdaUpdateWrapper
     */
    default boolean updateColumn(SFunction<T, ?> field, Object value, Consumer<LambdaUpdateWrapper<T>> luwFun) {
        if (null == field || null == value || null == luwFun) {
            return Boolean.FALSE;
        }
        LambdaUpdateWrapper<T> luw = Wrappers.lambdaUpdate();
        // The set for field is added before the consumer runs, so the consumer contributes the
        // conditions and any further sets on top of it.
        luw.set(field, value);
        luwFun.accept(luw);
        return update(luw);
    }


    /**
     * 根据实体类(必须)进行更新
     * @param entity 业务类实例, 必须是与当前数据库表存在映射关系的类
     * @param field SFunction<T, ?> 作为查询条件的字段
     * @param value field的值
     * @return boolean
     */
    default <D> boolean updateByColumn(T entity, SFunction<T, ?> field, Object value) {
        if (null == entity || null == field || null == value) {
            return Boolean.FALSE;
        }
        LambdaUpdateWrapper<T> luw = Wrappers.lambdaUpdate();
        // Here field is a WHERE condition rather than a set, and the values written come from
        // entity.
        luw.eq(field, value);
        return update(entity, luw);
    }

    default T get(LambdaQueryWrapper<T> lqw) {
        // This goes to the mapper's selectOne directly rather than through IService.getOne.
        return getBaseMapper().selectOne(lqw);
    }


    default T get(Consumer<LambdaQueryWrapper<T>> queryFun) {
        LambdaQueryWrapper<T> lqw = Wrappers.lambdaQuery();
        // A null consumer leaves the wrapper empty, so the query runs with no conditions. By
        // contrast, count and exists return 0 or false for a null consumer.
        if (null != queryFun) {
            queryFun.accept(lqw);
        }
        return get(lqw);
    }

    /**
     * 根据字段获取实例(单个)
     * @param field 字段
     * @param value 字段值
     * @return T
     */
    default T getByColumn(SFunction<T, ?> field, Object value) {
        // For example, a null value returns null at once, whereas value 5 queries the rows whose
        // column equals 5 and returns at most one entity.
        if (field == null || value == null) {
            return null;
        }
        LambdaQueryWrapper<T> lqw = Wrappers.lambdaQuery();
        lqw.eq(field, value);
        return get(lqw);
    }


    /**
     * 根据条件查询数量
     *
     * @param queryFun Consumer<LambdaQueryWrapper<T>>
     * @return long
     */
    default long count(Consumer<LambdaQueryWrapper<T>> queryFun) {
        // A null consumer yields 0 rather than counting the whole table.
        if (null == queryFun) {
            return 0;
        }
        LambdaQueryWrapper<T> lqw = Wrappers.lambdaQuery();
        queryFun.accept(lqw);
        return count(lqw);
    }

    /**
     * 根据column查询数量
     *
     * @param field field
     * @param value value
     * @return long
     */
    default long countByColumn(SFunction<T, ?> field, Object value) {
        if (field == null || value == null) {
            return 0;
        }
        // The explicit parameter type picks the Consumer overload of count; a null field or value
        // yields 0 without querying.
        return count((LambdaQueryWrapper<T> lqw) -> lqw.eq(field, value));
    }


    /**
     * 根据条件判断实例是否存在
     * @param lqw LambdaQueryWrapper<T>
     * @return boolean
     */
    default boolean exists(LambdaQueryWrapper<T> lqw) {
        // Existence is decided by the row count, so any count above 0 means true.
        return count(lqw) > 0;
    }

    /**
     * 根据条件判断实例是否存在
     * @param queryFun Consumer<LambdaQueryWrapper<T>>
     * @return boolean
     */
    default boolean exists(Consumer<LambdaQueryWrapper<T>> queryFun) {
        if (null == queryFun) {
            // A null consumer returns false instead of checking the unconditioned table.
            return Boolean.FALSE;
        }
        LambdaQueryWrapper<T> lqw = Wrappers.lambdaQuery();
        queryFun.accept(lqw);
        return exists(lqw);
    }

    /**
     * 根据字段判断实例是否存在
     * @param field field
     * @param value value
     * @return boolean
     */
    default boolean existByColumn(SFunction<T, ?> field, Object value) {
        if (field == null || value == null) {
            return Boolean.FALSE;
        }
        LambdaQueryWrapper<T> lqw = Wrappers.lambdaQuery();
        lqw.eq(field, value);
        return exists(lqw);
    }


    default List<T> list(Consumer<LambdaQueryWrapper<T>> queryFun) {
        LambdaQueryWrapper<T> lqw = Wrappers.lambdaQuery();
        // A null consumer lists with an empty wrapper, meaning no conditions, rather than
        // returning null.
        if (null != queryFun) {
            queryFun.accept(lqw);
        }
        return list(lqw);
    }

    default List<T> listByColumn(SFunction<T, ?> field, Object value) {
        if (field == null || value == null) {
            // This returns null rather than an empty list, so callers must check before iterating.
            return null;
        }
        LambdaQueryWrapper<T> lqw = Wrappers.lambdaQuery();
        lqw.eq(field, value);
        return list(lqw);
    }

    default List<T> listByColumns(SFunction<T, ?> field, Collection<?> values) {
        if (field == null || values == null) {
            // A null collection returns null.
            return null;
        }
        if (values.isEmpty()) {
            // An empty in list is invalid SQL, so an empty collection matches nothing without a query.
            return new ArrayList<>();
        }
        LambdaQueryWrapper<T> lqw = Wrappers.lambdaQuery();
        // The in condition matches any of the values. For example, values {1, 2} select rows whose
        // column is 1 or 2.
        lqw.in(field, values);
        return list(lqw);
    }


    // TableInfo

    default TableInfo getTableInfo(Class<T> cls) {
        return TableInfoHelper.getTableInfo(cls);
    }

    default TableInfo getTableInfo() {
        // getEntityClass comes from IService and is resolved by the implementing ServiceImpl.
        return getTableInfo(this.getEntityClass());
    }

    default List<TableFieldInfo> getTableFields(Class<T> cls) {
        return getTableInfo(cls).getFieldList();
    }

    default List<TableFieldInfo> getTableFields() {
        return getTableFields(this.getEntityClass());
    }


    default TableFieldInfo getTableField(Class<T> cls, String javaName) {
        // A blank name or a null class returns null before any metadata lookup.
        if (StringUtils.isBlank(javaName) || null == cls) {
            return null;
        }
        TableInfo tableInfo = getTableInfo(cls);
        if (tableInfo != null) {
            List<TableFieldInfo> fieldList = getTableInfo().getFieldList();
            if (CollectionUtils.isNotEmpty(fieldList)) {
                // Matching is by Java property name, not column name, and the first match wins.
                return fieldList.stream()
                        .filter(field -> javaName.equals(field.getProperty()))
                        .findFirst()
                        .orElse(null);
            }
        }
        return null;
    }

    default TableFieldInfo getTableField(String javaName) {
        return getTableField(this.getEntityClass(), javaName);
    }

    /**
     * 根据字段名称获取真实column
     * @param cls cls
     * @param javaName java字段名
     * @return String 因注解可能会导致java字段和实际对应数据库的字段不一致
     */
    default String getColumnName(Class<T> cls, String javaName) {
        // 先从fieldList中找
        TableFieldInfo tableField = getTableField(cls, javaName);
        // The non-key field list is searched first. A miss falls through to the primary-key
        // property, so a key property name gets the key column and a name that matches neither
        // gets null.
        if (null != tableField) {
            return tableField.getColumn();
        }
        // 再从主键找一遍
        TableInfo tableInfo = getTableInfo(cls);
        // If getTableInfo returns null, this check makes the method return null instead of
        // failing.
        if (null != tableInfo && javaName.equals(tableInfo.getKeyProperty())) {
            return tableInfo.getKeyColumn();
        }
        return null;
    }

    default String getColumnName(String javaName) {
        // The entity class is resolved by the implementing service.
        return getColumnName(this.getEntityClass(), javaName);
    }

}
