/*
 * Saves one Person per command-line argument through the Spring Boot context, then prints what the
 * column helpers return for each distinct name. It also prints a lookup of a name that is not
 * saved and two property-to-column name lookups. The context is closed by try-with-resources once
 * printing ends.
 */
package com.jaldenia.mybatis.plus2.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Saves the names given as arguments and prints what some of the column calls return.
 */
@SpringBootApplication
public class ExampleApplication {

    public static void main(String[] args) {
        // With no arguments the method returns before any context is started, so nothing touches
        // the database.
        if (0 == args.length) {
            System.out.println("Give the names to save as arguments.");
            return;
        }
        try (ConfigurableApplicationContext context = SpringApplication.run(ExampleApplication.class)) {
            PersonService service = context.getBean(PersonService.class);
            for (String name : args) {
                Person person = new Person();
                person.setName(name);
                service.save(person);
            }
            // A LinkedHashSet drops repeated names but keeps their first order, so "a b a" prints
            // a then b, and a shows count 2 with both ids.
            for (String name : new LinkedHashSet<>(Arrays.asList(args))) {
                List<Long> ids = service.listByColumn(Person::getName, name).stream().map(Person::getId).toList();
                System.out.println(name + ": countByColumn " + service.countByColumn(Person::getName, name)
                        + ", ids " + ids);
            }
            System.out.println("existByColumn(name, \"nobody\"): " + service.existByColumn(Person::getName, "nobody"));
            System.out.println("getColumnName(\"name\"): " + service.getColumnName("name")
                    + ", getColumnName(\"id\"): " + service.getColumnName("id"));
        }
    }
}
