CREATE TABLE person (
    person_id BIGINT AUTO_INCREMENT PRIMARY KEY,
    person_name VARCHAR(64)
);
