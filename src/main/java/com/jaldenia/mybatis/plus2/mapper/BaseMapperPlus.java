/*
 * Adds two single-column equality lookups to a MyBatis-Plus mapper. Each one builds a fresh lambda
 * query wrapper holding one eq condition and passes it to the inherited selectOne or selectList.
 */
package com.jaldenia.mybatis.plus2.mapper;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;

import java.util.List;

public interface BaseMapperPlus<T> extends BaseMapper<T> {


    /**
     * A null field or null value returns null without running a query.
     */
    default T selectOneByColumn(SFunction<T, ?> field, Object value) {
        if (null == field || null == value) {
            return null;
        }
        LambdaQueryWrapper<T> wrapper = Wrappers.lambdaQuery();
        return selectOne(wrapper.eq(field, value));
    }

    /**
     * 根据字段匹配查找
     * @param column field
     * @param val value
     * @return List<T>
     */
    default List<T> selectByColumn(SFunction<T, ?> column, Object val) {
        // This method has no null check, so the value goes straight into the eq condition.
        LambdaQueryWrapper<T> lqw = Wrappers.lambdaQuery();
        lqw.eq(column, val);
        return selectList(lqw);
    }

}
