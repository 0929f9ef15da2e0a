/*
 * Runs the helpers of BaseMapperPlus and ServiceImplPlus against three saved people, Ann, Bob and
 * Cid. Each helper is checked on a normal call and on a null column, value, entity or condition.
 * Spring injects the mapper and service, and saveRows runs inside each test's transaction, so
 * every test starts from the same three rows. Ann is kept so that tests can compare against her
 * generated id.
 */
package com.jaldenia.mybatis.plus2.example;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.TableFieldInfo;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.transaction.annotation.Transactional;

import java.util.List;
import java.util.function.Consumer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * One test a job, through the example's mapper and service on H2; each test's rows are rolled back.
 */
@SpringBootTest
@Transactional
class ExampleApplicationTest {

    @Autowired
    private PersonMapper mapper;

    @Autowired
    private PersonService service;

    /**
     * Set again before every test, and the save step fills in her database id.
     */
    private Person ann;

    @BeforeEach
    void saveRows() {
        ann = save("Ann");
        save("Bob");
        save("Cid");
    }

    /**
     * Returns the same object it saved, relying on service.save to write the generated id back
     * onto it.
     */
    private Person save(String name) {
        Person person = new Person();
        person.setName(name);
        service.save(person);
        return person;
    }

    /**
     * Reads the row back from the database, so the assertions see what the update wrote rather
     * than the object in memory.
     */
    private String nameOf(Long id) {
        return service.getById(id).getName();
    }

    @Test
    void mapperLooksUpByOneColumn() {
        assertEquals(ann.getId(), mapper.selectOneByColumn(Person::getName, "Ann").getId());
        // A null column gives null instead of an exception.
        assertNull(mapper.selectOneByColumn(null, "Ann"));
        assertEquals(1, mapper.selectByColumn(Person::getName, "Bob").size());
    }

    @Test
    void removes() {
        // A null condition removes nothing and returns false; the count of 3 on the next line
        // confirms no row went.
        assertFalse(service.remove((Consumer<LambdaQueryWrapper<Person>>) null));
        assertEquals(3, service.count());
        assertTrue(service.remove((LambdaQueryWrapper<Person> lqw) -> lqw.eq(Person::getName, "Bob")));
        assertTrue(service.removeByColumn(Person::getName, "Ann"));
        assertEquals(List.of("Cid"), service.list().stream().map(Person::getName).toList());
    }

    @Test
    void updates() {
        assertFalse(service.update((Consumer<LambdaUpdateWrapper<Person>>) null));
        // With a null condition updateColumn returns false, so it never updates every row
        // unfiltered.
        assertFalse(service.updateColumn(Person::getName, "Al", null));
        // A null entity also makes updateByColumn return false before anything is matched.
        assertFalse(service.updateByColumn(null, Person::getName, "Ann"));

        assertTrue(service.update((LambdaUpdateWrapper<Person> luw) -> luw.set(Person::getName, "Al").eq(Person::getId, ann.getId())));
        assertEquals("Al", nameOf(ann.getId()));
        assertTrue(service.updateColumn(Person::getName, "Ada", luw -> luw.eq(Person::getId, ann.getId())));
        assertEquals("Ada", nameOf(ann.getId()));
        Person renamed = new Person();
        renamed.setName("Amy");
        // Matches rows whose name is still "Ada" and writes renamed's name onto them; Bob's count
        // of 1 afterwards shows other rows kept their names.
        assertTrue(service.updateByColumn(renamed, Person::getName, "Ada"));
        assertEquals("Amy", nameOf(ann.getId()));
        assertEquals(1, service.countByColumn(Person::getName, "Bob"));
    }

    @Test
    void getsOne() {
        assertEquals(ann.getId(), service.get(Wrappers.<Person>lambdaQuery().eq(Person::getName, "Ann")).getId());
        assertEquals(ann.getId(), service.get((LambdaQueryWrapper<Person> lqw) -> lqw.eq(Person::getName, "Ann")).getId());
        assertEquals(ann.getId(), service.getByColumn(Person::getName, "Ann").getId());
        assertNull(service.getByColumn(null, "Ann"));
    }

    @Test
    void counts() {
        assertEquals(0, service.count((Consumer<LambdaQueryWrapper<Person>>) null));
        assertEquals(2, service.count((LambdaQueryWrapper<Person> lqw) -> lqw.ne(Person::getName, "Ann")));
        assertEquals(1, service.countByColumn(Person::getName, "Ann"));
    }

    @Test
    void exists() {
        assertTrue(service.exists(Wrappers.<Person>lambdaQuery().eq(Person::getName, "Ann")));
        assertFalse(service.exists(Wrappers.<Person>lambdaQuery().eq(Person::getName, "Dan")));
        // A null condition gives false, which fits count treating null as no match.
        assertFalse(service.exists((Consumer<LambdaQueryWrapper<Person>>) null));
        assertTrue(service.exists((LambdaQueryWrapper<Person> lqw) -> lqw.eq(Person::getName, "Bob")));
        assertTrue(service.existByColumn(Person::getName, "Cid"));
    }

    @Test
    void lists() {
        assertEquals(3, service.list((Consumer<LambdaQueryWrapper<Person>>) null).size());
        assertEquals(1, service.list((LambdaQueryWrapper<Person> lqw) -> lqw.eq(Person::getName, "Ann")).size());
        // A null value gives null, not an empty list.
        assertNull(service.listByColumn(Person::getName, null));
        assertEquals(ann.getId(), service.listByColumn(Person::getName, "Ann").get(0).getId());
        // "Dan" has no row, so only Ann and Bob match and the size is 2.
        assertEquals(2, service.listByColumns(Person::getName, List.of("Ann", "Bob", "Dan")).size());
        // An empty value list gives an empty list rather than null.
        assertEquals(List.of(), service.listByColumns(Person::getName, List.of()));
    }

    @Test
    void readsTableMetadataAndColumnNames() {
        assertEquals("person", service.getTableInfo().getTableName());
        // The field list holds only person_name because the id column is kept apart from the other
        // fields.
        assertEquals(List.of("person_name"), service.getTableFields().stream().map(TableFieldInfo::getColumn).toList());
        assertNull(service.getTableField(null));
        assertEquals("person_name", service.getTableField("name").getColumn());
        assertEquals("person_name", service.getColumnName("name"));
        // getColumnName also resolves the id property, giving person_id.
        assertEquals("person_id", service.getColumnName("id"));
        // A property the entity lacks gives null.
        assertNull(service.getColumnName("age"));
    }
}
