#!/usr/bin/env bash
# The start: runs UnboundID's in-memory directory server, standing in for the LDAP directory, loaded
# from stubs/directory.ldif on the port that teammember.properties names, and the OpenEJB standalone
# server with the module from target/classes at ejbd://localhost:4201, its database an in-memory
# HSQLDB loaded with schema.sql and stubs/teammember.sql. Ctrl-C stops both.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/start.classpath
classpath="target/classes:$(cat target/start.classpath)"
port=$(sed -n 's/^teammember\.ldap\.port=//p' src/main/resources/teammember.properties)

java -cp "$classpath" com.unboundid.ldap.listener.InMemoryDirectoryServerTool --port "$port" \
	--baseDN dc=valmetro,dc=com --ldifFile stubs/directory.ldif --useDefaultSchema \
	--additionalBindDN "cn=Directory Manager" --additionalBindPassword secret &
trap 'kill $!' EXIT

mkdir -p target/openejb
java -cp "$classpath" -Dopenejb.home=target/openejb -Dopenejb.deployments.classpath=true \
	"-Dopenejb.deployments.classpath.include=.*/target/classes/" -Dteammember.db.init=true \
	org.apache.openejb.cli.Bootstrap start
