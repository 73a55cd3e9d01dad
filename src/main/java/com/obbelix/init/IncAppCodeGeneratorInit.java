/*
 * Implements an app init hook whose init does nothing, returning "com.obbelix" as the single
 * package prefix for finding classes.
 */
package com.obbelix.init;

import com.inceptium.core.app.INAppInitClass;

public class IncAppCodeGeneratorInit implements INAppInitClass {
    @Override
    public void init() {

    }

    @Override
    public String[] getPackagePrefixToFindNewClass() {
        return new String[]{"com.obbelix"};
    }
}
