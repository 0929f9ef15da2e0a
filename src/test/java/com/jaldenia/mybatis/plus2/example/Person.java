/*
 * Maps a person row with a generated key and a name; the column names given in the annotations are
 * what getColumnName and getTableField report.
 */
package com.jaldenia.mybatis.plus2.example;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;

/**
 * The example's entity: both columns are named apart from their properties.
 */
public class Person {

    /**
     * IdType.AUTO leaves the key to the database, so id stays null until a save fills it in.
     */
    @TableId(value = "person_id", type = IdType.AUTO)
    private Long id;

    @TableField("person_name")
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
