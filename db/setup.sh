#!/usr/bin/env bash
# Installs and starts MariaDB, the stand-in for the MySQL server that daos/ConnectionProvider
# names (localhost:3306, database aluno, user root), and loads the schema. Safe to run twice.
set -e
cd "$(dirname "$0")/.."
if ! command -v mariadbd >/dev/null; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
mariadb-admin ping >/dev/null 2>&1 || service mariadb start
# The password ConnectionProvider uses; socket login keeps working for this script.
mariadb -e "ALTER USER root@localhost IDENTIFIED VIA unix_socket OR mysql_native_password USING PASSWORD('DB_PASSWORD')"
mariadb < src/main/resources/schema.sql
