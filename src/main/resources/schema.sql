-- The database that daos/ConnectionProvider connects to, with one table a DAO; columns as in
-- each DAO's getFieldsNames and getFieldsSqlTypes.
CREATE DATABASE IF NOT EXISTS aluno;
USE aluno;

CREATE TABLE IF NOT EXISTS Municipio (
    id INT AUTO_INCREMENT PRIMARY KEY,
    nome VARCHAR(100),
    uf CHAR(2)
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS Endereco (
    id INT AUTO_INCREMENT PRIMARY KEY,
    municipio INT
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS Cliente (
    id INT AUTO_INCREMENT PRIMARY KEY,
    nome VARCHAR(100) NOT NULL,
    endereco INT
) ENGINE=InnoDB;
