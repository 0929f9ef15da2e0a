/*
 * Concrete service base that joins MyBatis-Plus ServiceImpl with the IServicePlus default methods
 * over a BaseMapperPlus mapper.
 */
package com.jaldenia.mybatis.plus2.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.jaldenia.mybatis.plus2.mapper.BaseMapperPlus;
import com.jaldenia.mybatis.plus2.service.IServicePlus;

public class ServiceImplPlus<M extends BaseMapperPlus<T>, T> extends ServiceImpl<M, T> implements IServicePlus<T> {


}
