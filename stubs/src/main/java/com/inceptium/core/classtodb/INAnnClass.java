// Stand-in for the com.inceptium host framework: marks the saved, listed and web-exposed members of a record.
package com.inceptium.core.classtodb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface INAnnClass {
    String save() default "0";

    /** 2 text, 3 long, 6 long text. */
    int type() default 2;

    int size() default 254;

    String json_Include() default "0";

    boolean createIndex() default false;

    boolean search_Include() default false;

    boolean exposeOnWeb() default false;
}
