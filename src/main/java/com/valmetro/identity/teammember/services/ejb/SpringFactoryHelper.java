/*
 * Reads a delimited list of Spring XML config locations from the component's JNDI environment and
 * builds a classpath application context from them, returned as a BeanFactory.
 */
package com.valmetro.identity.teammember.services.ejb;

import javax.naming.NamingException;

import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jndi.JndiTemplate;
import org.springframework.util.StringUtils;

/**
 * Loads the EJB bean factory from the paths configured in JNDI.
 */
public class SpringFactoryHelper {

    public static final String BEAN_FACTORY_PATH_DELIMITERS = ",; \t\n";

    public static BeanFactory loadEjbBeanFactory() throws NamingException {

        String beanFactoryKey = "java:comp/env/ejb/BeanFactoryPath";

        String beanFactoryPath = new JndiTemplate().lookup(beanFactoryKey, String.class);

        // Tokens are trimmed and empty ones are dropped, so doubled or trailing delimiters add no
        // blank paths.
        String[] paths = StringUtils.tokenizeToStringArray(beanFactoryPath, BEAN_FACTORY_PATH_DELIMITERS);
        return new ClassPathXmlApplicationContext(paths);
    }
}
