create table team_member (
	team_member_id varchar(64) primary key,
	first_name varchar(64),
	last_name varchar(64),
	title varchar(64),
	email varchar(128),
	phone varchar(32),
	supervisor_id varchar(64),
	reviewer_id varchar(64),
	updated_by varchar(64)
);
