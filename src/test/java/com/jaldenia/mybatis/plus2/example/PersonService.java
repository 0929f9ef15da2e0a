/*
 * Service for Person whose column helpers the example and tests call, running over PersonMapper.
 */
package com.jaldenia.mybatis.plus2.example;

import com.jaldenia.mybatis.plus2.service.impl.ServiceImplPlus;
import org.springframework.stereotype.Service;

@Service
public class PersonService extends ServiceImplPlus<PersonMapper, Person> {
}
