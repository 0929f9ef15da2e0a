/*
 * Mapper for Person, gaining its by-column select methods from BaseMapperPlus.
 */
package com.jaldenia.mybatis.plus2.example;

import com.jaldenia.mybatis.plus2.mapper.BaseMapperPlus;
import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PersonMapper extends BaseMapperPlus<Person> {
}
