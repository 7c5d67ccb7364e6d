package com.valmetro.identity.teammember.domain;

import java.io.Serializable;

/**
 * A group that team members belong to, named by its entry in the directory.
 */
public class Group implements Serializable {

	private static final long serialVersionUID = 1L;

	private String m_name;

	public String getName() {
		return m_name;
	}

	public void setName(String name) {
		m_name = name;
	}
}

