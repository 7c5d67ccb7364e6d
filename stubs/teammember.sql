-- Sample team members for the tests and the start, matching the people of stubs/directory.ldif.
insert into team_member values ('amiller', 'Anna', 'Miller', 'Director', 'amiller@valmetro.com', '555-0100', null, null, null);
insert into team_member values ('jsmith', 'John', 'Smith', 'Manager', 'jsmith@valmetro.com', '555-0101', 'amiller', 'amiller', null);
insert into team_member values ('bjones', 'Bob', 'Jones', 'Engineer', 'bjones@valmetro.com', '555-0102', 'jsmith', 'amiller', null);
insert into team_member values ('cdavis', 'Carol', 'Davis', 'Senior Engineer', 'cdavis@valmetro.com', '555-0103', 'jsmith', 'amiller', null);
insert into team_member values ('ewilson', 'Emma', 'Wilson', 'Analyst', 'ewilson@valmetro.com', '555-0104', 'amiller', 'jsmith', null);
